/*
 * Shows the user's avatar, nickname, ID, coin balance and converted yuan amount, and links to web
 * pages, withdrawal and an update check. User info is fetched through the presenter in three
 * cases: on pull-to-refresh, once automatically when data is first initialised, and when an event
 * of type 107 arrives. The reply comes back in onGetUserInfo, which fills the views and saves
 * balance and switch_money in shared preferences, so the next refresh animates from those values.
 * The update flow runs from a click, to a loading dialog, to presenter.update, to onUpdate, which
 * compares version codes before starting the update library.
 */
package cn.qk.ejkj.com.topline.ui.mainmine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.MineUpdateBean;
import cn.qk.ejkj.com.topline.bean.MineUserInfoBean;
import cn.qk.ejkj.com.topline.eventbus.MessageEvent;
import cn.qk.ejkj.com.topline.ui.withdraw.WithdrawActivity;
import cn.qk.ejkj.com.topline.util.ActivityManagers;
import cn.qk.ejkj.com.topline.util.AnimatorUtils;

import com.egee.baselibrary.base.BaseMvpFragment;
import com.egee.baselibrary.eventbus.EventBusUtils;
import com.egee.baselibrary.update.CustomUpdateStrategy;
import com.egee.baselibrary.update.DefaultDownloadNotifier;
import com.egee.baselibrary.update.DefaultFileCreator;
import com.egee.baselibrary.update.DefaultInstallNotifier;
import com.egee.baselibrary.update.DefaultUpdateNotifier;
import com.egee.baselibrary.util.ClipboardUtils;
import com.egee.baselibrary.util.ImageLoader;
import com.egee.baselibrary.util.LogUtils;
import com.egee.baselibrary.util.PackageUtils;
import com.egee.baselibrary.util.ScreenUtils;
import com.egee.baselibrary.util.SizeUtils;
import com.egee.baselibrary.util.SpUtils;
import com.egee.baselibrary.util.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lzh.framework.updatepluginlib.UpdateBuilder;

/**
 * 我的界面
 */
public class MineFragment extends BaseMvpFragment<MinePresente, MineModel> implements MineContract.IView {

  @BindView(R.id.view_status_bar)
  View mViewStatusBar;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout mSrl;
  @BindView(R.id.iv_mine_top_bg)
  ImageView mIvTopBg;
  @BindView(R.id.iv_mine_portraint)
  ImageView mIvPortraint;
  @BindView(R.id.tv_mine_nickname)
  TextView mTvNickname;
  @BindView(R.id.tv_mine_id)
  TextView mTvId;
  @BindView(R.id.tv_mine_coin_amount)
  TextView mTvCoinAmount;
  @BindView(R.id.tv_mine_yuan_amount)
  TextView mTvYuanAmount;
  @BindView(R.id.tv_mine_version_name)
  TextView mTvVersionName;
  /**
   * The last user info that loaded successfully. It stays null until the first success, and the
   * ID-copy tap does nothing while it is null.
   */
  private MineUserInfoBean mUserInfoBean;
  /**
   * The raw balance string from the last successful fetch, or "0" before one.
   */
  private String mBalance = "0";

  public static MineFragment newInstance() {
    return new MineFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered in onCreate and unregistered in onDestroy, so events are delivered for the
    // fragment's whole lifetime, not only while it is resumed.
    EventBusUtils.register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusUtils.unregister(this);
  }

  /**
   * Delivery on the main thread lets refreshData start UI-related work directly; event types other
   * than 107 are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    LogUtils.d("EventBus", event.toString());
    switch (event.getType()) {
      case 107: //刷新余额
        refreshData();
        break;
    }
  }

  public void refreshData() {
    getUserInfo();
  }

  @Override
  public void initView(View view) {
    super.initView(view);
    //设置相关属性高度
    ViewUtils.setHeight(mViewStatusBar, ScreenUtils.getStatusBarHeight());
    // The top image is the status bar height plus 185dp, so it covers the area behind the status
    // bar as well as the header.
    ViewUtils.setHeight(mIvTopBg, ScreenUtils.getStatusBarHeight() + SizeUtils.dp2px(185));
    //刷新监听
    mSrl.setOnRefreshListener(refreshLayout -> {
      getUserInfo();
    });
  }

  /**
   * Sets the version label to "v" plus the package version name. autoRefresh then fires the
   * refresh listener above, which makes the first user info request.
   */
  @Override
  public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    //初始化版本号
    mTvVersionName.setText("v" + PackageUtils.getVersionName(mActivity));
    //刷新数据
    mSrl.autoRefresh();
  }

  /**
   * Every id listed here is routed to this method, and the switch picks the action. The web
   * entries open fixed pages through ActivityManagers.startCommonWeb.
   */
  @OnClick({R.id.iv_mine_portraint, R.id.tv_mine_id, R.id.tv_mine_withdraw, R.id.ll_mine_item1, R.id.ll_mine_item2, R.id.ll_mine_item3, R.id.ll_mine_item4, R.id.ll_mine_item5, R.id.ll_mine_item6})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_mine_portraint: //个人信息
        ActivityManagers.startCommonWeb(mActivity, "https://api.topline.example:443/webview/my_profile.html");
        break;

      case R.id.tv_mine_id: //复制id
        // Copying needs a successful fetch first; before that, the tap is ignored with no toast.
        if (mUserInfoBean != null) {
          ClipboardUtils.copyTextToClipboard(mActivity, mUserInfoBean.mUid);
          showToast("ID已复制");
        }
        break;

      case R.id.tv_mine_withdraw: //提现
        startActivity(WithdrawActivity.class);
        break;

      case R.id.ll_mine_item1: //我的账单
        ActivityManagers.startCommonWeb(mActivity, "https://api.topline.example:443/webview/bill.html");
        break;

      case R.id.ll_mine_item2: //提现记录
        ActivityManagers.startCommonWeb(mActivity, "https://api.topline.example:443/webview/withdrawal_record.html");
        break;

      case R.id.ll_mine_item3: //系统消息
        ActivityManagers.startCommonWeb(mActivity, "https://api.topline.example:443/webview/message.html");
        break;

      case R.id.ll_mine_item4: //隐私协议
        ActivityManagers.startCommonWeb(mActivity, "https://api.topline.example:443/webview/privacy_agreement.html");
        break;

      case R.id.ll_mine_item5: //用户协议
        ActivityManagers.startCommonWeb(mActivity, "https://api.topline.example:443/webview/user_agreement.html");
        break;

      case R.id.ll_mine_item6: //版本升级
        update();
        break;
    }
  }

  /**
   * 获取用户信息
   */
  private void getUserInfo() {
    // Without a presenter, no request is made and onGetUserInfo is not called.
    if (mPresenter == null) {
      return;
    }
    mPresenter.getUserInfo();
  }

  @Override
  public void onGetUserInfo(boolean success, MineUserInfoBean userInfo) {
    // Called before the success check, so the refresh indicator stops both on failure and on
    // success.
    mSrl.finishRefresh(success);
    if (success) {
      this.mUserInfoBean = userInfo;
      ImageLoader.loadCircle(mActivity, userInfo.getAvatar(), mIvPortraint);
      mTvNickname.setText(userInfo.mNickname);
      mTvId.setText(getString(R.string.placeholder_member_id, userInfo.mUid));
      mBalance = userInfo.mBalance;
      // Animates from the last saved balance to the new one, from 0 when none is saved yet. Both
      // are parsed with Integer.parseInt, so both must be decimal integer strings.
      AnimatorUtils.setNumberAnimatorInt(mTvCoinAmount, Integer.parseInt(SpUtils.getString(getContext(), "balance", "0")), Integer.parseInt(mBalance));
      // The yuan amount animates from the saved switch_money string (default "0") to the new one;
      // both are passed as strings.
      AnimatorUtils.setNumberAnimatorStringYuan(mTvYuanAmount, SpUtils.getString(getContext(), "switch_money", "0"), userInfo.getSwitch_money());
      // Saving after the animations start makes these the starting values next time. For example,
      // with "120" saved and "150" received, the count animates from 120 to 150 and then "150" is
      // stored.
      SpUtils.saveString(getContext(), "balance", mBalance);
      SpUtils.saveString(getContext(), "switch_money", userInfo.getSwitch_money());
    }
  }


  /**
   * 版本升级
   */
  private void update() {
    if (mPresenter == null) {
      return;
    }
    // The dialog shown here is hidden in onUpdate, which the presenter calls on both success and
    // error.
    showLoadingDialog();
    mPresenter.update("version_android_setting");
  }

  @Override
  public void onUpdate(boolean success, MineUpdateBean.VersionAndroidSettingBean bean) {
    hideLoadingDialog();
    if (success) {
      // Only a server version number strictly greater than the installed versionCode starts the
      // update flow. For example, 12 against 11 starts it, while 11 against 11 shows the toast. On
      // failure, bean is null and this check is skipped.
      if (bean.getAndroid_version_number() > PackageUtils.getVersionCode(mActivity)) {
        checkUpdate();
      } else {
        showToast("当前已是最新版本");
      }
    }
  }

  public void checkUpdate() {
    // Hands the flow to the update library, using the Default notifiers and file creator with
    // CustomUpdateStrategy. Nothing from onUpdate is passed in.
    UpdateBuilder.create()
        .setCheckNotifier(new DefaultUpdateNotifier())
        .setDownloadNotifier(new DefaultDownloadNotifier())
        .setInstallNotifier(new DefaultInstallNotifier())
        .setFileCreator(new DefaultFileCreator())
        .setUpdateStrategy(new CustomUpdateStrategy())
        .check();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Paired with onPageEnd in onPause, so the analytics page "mine" is timed only while the
    // fragment is resumed.
    MobclickAgent.onPageStart("mine");
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("mine");
  }

  @Override
  protected int getLayoutResID() {
    return R.layout.fragment_mine;
  }

  @Override
  public boolean isLazyFragment() {
    return true;
  }
}
