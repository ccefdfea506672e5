// Stand-in for SmartRefreshLayout's MaterialHeader (com.scwang.smartrefresh.header): a spinning
// progress circle in the scheme colour.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends ProgressBar implements RefreshHeader {

    public MaterialHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }

    /**
     * Tints the circle with the first of the colours.
     */
    public MaterialHeader setColorSchemeResources(int... colorIds) {
        if (colorIds.length > 0) {
            setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorIds[0])));
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
