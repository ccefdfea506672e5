/*
 * Connects MineFragment's fields and click handler to its inflated layout. The constructor looks
 * up each required id in source, casts it where a typed field exists, and assigns it to the
 * target. For clickable ids, it also keeps the View in a private field and sets a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind reverses all of this and
 * can run only once.
 */
package cn.qk.ejkj.com.topline.ui.mainmine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qk.ejkj.com.topline.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, which marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners. The withdraw button and
   * the six items have no field on the fragment.
   */
  private View mPortraitView;
  private View mIdView;
  private View mWithdrawView;
  private View mItem1View;
  private View mItem2View;
  private View mItem3View;
  private View mItem4View;
  private View mItem5View;
  private View mItem6View;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or has the wrong type; the quoted text
    // names the field in that error.
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
    target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_top_bg, "field 'mIvTopBg'", ImageView.class);
    target.mViewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'mViewStatusBar'");
    View view;
    // The portrait is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_mine_portraint, "field 'mIvPortraint' and method 'onViewClicked'");
    target.mIvPortraint = Utils.castView(view, R.id.iv_mine_portraint, "field 'mIvPortraint'", ImageView.class);
    mPortraitView = view;
    // The debouncing listener suppresses repeated rapid clicks, so a double tap does not open a
    // page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is forwarded, so onViewClicked can dispatch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_id, "field 'mTvId' and method 'onViewClicked'");
    target.mTvId = Utils.castView(view, R.id.tv_mine_id, "field 'mTvId'", TextView.class);
    mIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCoinAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_coin_amount, "field 'mTvCoinAmount'", TextView.class);
    target.mTvYuanAmount = Utils.findRequiredViewAsType(source, R.id.tv_mine_yuan_amount, "field 'mTvYuanAmount'", TextView.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_mine_version_name, "field 'mTvVersionName'", TextView.class);
    // The withdraw button is looked up only for its click; the description mentions only the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_mine_withdraw, "method 'onViewClicked'");
    mWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_item1, "method 'onViewClicked'");
    mItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_item2, "method 'onViewClicked'");
    mItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_item3, "method 'onViewClicked'");
    mItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_item4, "method 'onViewClicked'");
    mItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_item5, "method 'onViewClicked'");
    mItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_item6, "method 'onViewClicked'");
    mItem6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Makes unbind single-use: a second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the fragment reads null, so code that touches these views
    // after unbind sees null.
    target.mSrl = null;
    target.mIvTopBg = null;
    target.mViewStatusBar = null;
    target.mIvPortraint = null;
    target.mTvNickname = null;
    target.mTvId = null;
    target.mTvCoinAmount = null;
    target.mTvYuanAmount = null;
    target.mTvVersionName = null;

    // Each listener is removed before its reference is dropped, so these views can no longer call
    // back into the fragment.
    mPortraitView.setOnClickListener(null);
    mPortraitView = null;
    mIdView.setOnClickListener(null);
    mIdView = null;
    mWithdrawView.setOnClickListener(null);
    mWithdrawView = null;
    mItem1View.setOnClickListener(null);
    mItem1View = null;
    mItem2View.setOnClickListener(null);
    mItem2View = null;
    mItem3View.setOnClickListener(null);
    mItem3View = null;
    mItem4View.setOnClickListener(null);
    mItem4View = null;
    mItem5View.setOnClickListener(null);
    mItem5View = null;
    mItem6View.setOnClickListener(null);
    mItem6View = null;
  }
}
