/*
 * Looks up the refresh layout and the list by id in the given root view and assigns them to the
 * fragment's fields. The lookup fails when either view is missing or has the wrong type. unbind
 * nulls both fields and drops the target, and a second unbind throws IllegalStateException.
 */
package cn.qk.ejkj.com.topline.ui.maintask;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.qk.ejkj.com.topline.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the error message when the view cannot be found or
    // cast.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRv = null;
  }
}
