/*
 * Assigns the fragment's two text views and its grid from the inflated view by ID when
 * constructed, and sets them to null on unbind. A missing view or a wrong view type fails at
 * binding time rather than on first use. After unbind those fragment fields are null until a new
 * binding is made.
 */
package cn.qk.ejkj.com.topline.ui.maindismantle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qk.ejkj.com.topline.R;

public class DismantleFragment_ViewBinding implements Unbinder {
    private DismantleFragment target;

    public DismantleFragment_ViewBinding(DismantleFragment target, View source) {
        this.target = target;

        target.tvDismantleRemain = Utils.findRequiredViewAsType(source, R.id.tv_dismantle_remain, "field 'tvDismantleRemain'", TextView.class);
        target.tvDismantleOccursHour = Utils.findRequiredViewAsType(source, R.id.tv_dismantle_occurs_hour, "field 'tvDismantleOccursHour'", TextView.class);
        target.rvDismantle = Utils.findRequiredViewAsType(source, R.id.rv_dismantle, "field 'rvDismantle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DismantleFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDismantleRemain = null;
        target.tvDismantleOccursHour = null;
        target.rvDismantle = null;
    }
}
