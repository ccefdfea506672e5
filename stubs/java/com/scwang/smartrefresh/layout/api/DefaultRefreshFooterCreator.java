// Stand-in for SmartRefreshLayout's DefaultRefreshFooterCreator (com.scwang.smartrefresh.layout.api):
// makes the footer of every SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreator {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
