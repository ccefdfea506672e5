/*
 * Binds HomeFragment's views and clicks. The constructor finds each required view in the inflated
 * layout and assigns it to the fragment's fields. Both clickable views forward to onViewClicked
 * through DebouncingOnClickListener. They are kept in fields so unbind can remove their listeners.
 * unbind nulls every field, and a second call throws IllegalStateException.
 */
package cn.qk.ejkj.com.topline.ui.mainhome;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qk.ejkj.com.topline.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view2131296849;

  private View view2131296861;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error that is raised when the layout lacks
    // this id.
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mTvHomeNextPunctual = Utils.findRequiredViewAsType(source, R.id.tv_home_next_punctual, "field 'mTvHomeNextPunctual'", TextView.class);
    target.mTvSendRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_home_red_packet_send_num, "field 'mTvSendRedPacket'", TextView.class);
    target.mTvSurplusRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_home_red_packet_surplus_num, "field 'mTvSurplusRedPacket'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_home_big_red_packet, "field 'mTvHomeBigRedPacket' and method 'onViewClicked'");
    target.mTvHomeBigRedPacket = Utils.castView(view, R.id.tv_home_big_red_packet, "field 'mTvHomeBigRedPacket'", TextView.class);
    view2131296849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_refresh, "method 'onViewClicked'");
    view2131296861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once the views are gone.
    target.mViewStatusBar = null;
    target.mRv = null;
    target.mTvHomeNextPunctual = null;
    target.mTvSendRedPacket = null;
    target.mTvSurplusRedPacket = null;
    target.mTvHomeBigRedPacket = null;

    view2131296849.setOnClickListener(null);
    view2131296849 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
