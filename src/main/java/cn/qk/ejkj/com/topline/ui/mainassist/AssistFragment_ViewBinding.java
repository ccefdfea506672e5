/*
 * Assigns AssistFragment's refresh layout and WebView fields from the inflated view by ID, and
 * sets them back to null on unbind. findRequiredViewAsType fails at binding time if a view is
 * missing or has the wrong type.
 */
package cn.qk.ejkj.com.topline.ui.mainassist;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qk.ejkj.com.topline.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssistFragment_ViewBinding implements Unbinder {
    private AssistFragment target;

    public AssistFragment_ViewBinding(AssistFragment target, View source) {
        this.target = target;

        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        AssistFragment target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSrl = null;
        target.mWebView = null;
    }
}
