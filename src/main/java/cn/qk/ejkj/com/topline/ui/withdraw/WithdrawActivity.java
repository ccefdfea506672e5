/*
 * Screen for turning the coin balance into a cash withdrawal. A pull-to-refresh load fetches the
 * withdrawal way and the list of amount cards through the presenter, and its callbacks fill the
 * way label, the balance label and the shared mAmountList that the grid adapter draws. Tapping a
 * card stores its id and amount as the current choice, and tapping the "0.30" card also loads and
 * plays a reward video ad. The confirm button sends the way id and money id only after a
 * successful way lookup and a card tap have moved both off -1. A successful withdrawal posts an
 * event and reloads the amounts.
 */
package cn.qk.ejkj.com.topline.ui.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.WithdrawBean;
import cn.qk.ejkj.com.topline.bean.WithdrawWayBean;
import cn.qk.ejkj.com.topline.eventbus.MessageEvent;
import cn.qk.ejkj.com.topline.ttad.config.TTAdManagerHolder;
import cn.qk.ejkj.com.topline.ttad.utils.TToast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.egee.baselibrary.base.BaseMvpActivity;
import com.egee.baselibrary.eventbus.EventBusUtils;
import com.egee.baselibrary.util.DeviceUtils;
import com.egee.baselibrary.util.ListUtils;
import com.egee.baselibrary.util.LogUtils;
import com.egee.baselibrary.util.SpUtils;
import com.egee.baselibrary.widget.recyclerview.layoutmanager.WrapGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithdrawActivity extends BaseMvpActivity<WithdrawPresenter, WithdrawModel> implements WithdrawContract.IView {

    private static final String TAG = WithdrawActivity.class.getSimpleName();

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;
    @BindView(R.id.tv_withdraw_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_withdraw_type)
    TextView mTvWithdrawType;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.tv_withdraw_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_withdraw_notes)
    TextView mTvNotes;
    /**
     * Created in initAmountRecyclerView; selectAmount and onGetAmount call notifyDataSetChanged on
     * it after changing mAmountList.
     */
    private WithdrawAmountAdapter mAmountAdapter;
    /**
     * This list object is handed to the adapter and is cleared and refilled in place, never
     * replaced, so the adapter keeps drawing the current data.
     */
    private List<WithdrawBean.WithdrawalMoneyBean> mAmountList = new ArrayList<>();
    /**
     * Amount text of the chosen card, written only by selectAmount.
     */
    private String mAmount;
    /**
     * Way id from the last successful onGetWay; while it is -1, withdraw() shows a toast and sends
     * nothing.
     */
    private int mWayId = -1;
    /**
     * Server id of the chosen amount card; it stays -1 until a card is selected, and withdraw()
     * checks it before calling the presenter.
     */
    private int mMoneyId = -1;
    /**
     * Index of the last tapped card; selectAmount reads it and does nothing when it is past the
     * end of the current list.
     */
    private int mPosition;

    /**
     * 激励视频
     */
    private TTAdNative mTTAdNative;
    /**
     * Holds the loaded ad only between onRewardVideoAdLoad and the call that shows it, and is set
     * back to null right after.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Slot code that the card tap passes to loadAd together with the vertical orientation.
     */
    private String mVerticalCodeId = "945239489";
    private String mHorizontalCodeId;
    /**
     * Picks the AdSlot branch in loadAd; the true branch also sends an accepted view size of 500
     * by 500.
     */
    private boolean mIsExpress = true; //是否请求模板广告
    /**
     * Limits the "downloading" toast to one showing per download run: the first onDownloadActive
     * sets it and onIdle clears it.
     */
    private boolean mHasShowDownloadActive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribes for the activity's whole life; the matching unregister in onDestroy stops
        // events reaching a destroyed activity.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusUtils.unregister(this);
    }

    /**
     * Receives MessageEvent posts on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_withdraw;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return DeviceUtils.isSDKVersion23AndAbove();
    }

    @Override
    public void initView() {
        super.initView();
        // Each pull, and the auto refresh from initData, sends both requests. Only onGetAmount
        // ends the refresh animation, so the outcome of the way request does not affect it.
        mSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWay();
                getAmount();
            }
        });

        // The grid is built here so that mAmountAdapter exists before selectAmount or onGetAmount
        // use it.
        initAmountRecyclerView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        setActionBarTitle("金币提现");
        // autoRefresh plays the refresh animation and fires the listener set in initView, so the
        // first load takes the same path as a manual pull.
        mSrl.autoRefresh();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_withdraw_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_confirm:
                withdraw();
                break;
        }
    }

    private void initAmountRecyclerView() {
        // Two columns, so the amount cards are laid out in pairs.
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(mContext, 2);
        mRv.setLayoutManager(layoutManager);
        mAmountAdapter = new WithdrawAmountAdapter(mAmountList);
        mAmountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the bounds check so selectAmount reads the same index; a position
                // beyond the list is then ignored by both checks.
                mPosition = position;
                if (ListUtils.notEmpty(mAmountList) && mAmountList.size() > position) {
                    // Tapping the card that is already selected only records it, so the ad is
                    // not loaded again.
                    if (mAmountList.get(position).isSelected()) {
                        selectAmount();
                        return;
                    }

                    // Only an amount string exactly equal to "0.30" loads the ad; "0.3" would not
                    // match. The ad loads asynchronously and selectAmount runs at once, so the
                    // card is selected without waiting for the video.
                    if (mAmountList.get(position).getAmount().equals("0.30")) {
                        loadAd(mVerticalCodeId, TTAdConstant.VERTICAL);
                    }

                    selectAmount();
                }
            }
        });
        mRv.setAdapter(mAmountAdapter);
    }

    /**
     * 选择金额
     */
    private void selectAmount() {
        // Leaves the previous selection in place when the list is empty or the index is past its
        // end.
        if (!ListUtils.notEmpty(mAmountList) || mAmountList.size() <= mPosition) {
            return;
        }

        mAmount = mAmountList.get(mPosition).getAmount();
        mMoneyId = mAmountList.get(mPosition).getId();
        // Leaves exactly one card selected: with four cards and mPosition 2, the flags become
        // false, false, true, false.
        for (int i = 0; i < mAmountList.size(); i++) {
            mAmountList.get(i).setSelected(i == mPosition);
        }
        // A full rebind redraws both the card that was selected before and the new one.
        mAmountAdapter.notifyDataSetChanged();
    }

    /**
     * 获取提现方式
     */
    private void getWay() {
        if (mPresenter == null) {
            return;
        }

        // Only the "wechat" type is requested; the answer comes back in onGetWay.
        mPresenter.way("wechat");
    }

    /**
     * 获取提现方式回调
     *
     * @param isSuccess 是否成功
     * @param bean      数据
     */
    @Override
    public void onGetWay(boolean isSuccess, WithdrawWayBean bean) {
        // On failure the label and mWayId keep their previous values.
        if (isSuccess) {
            // Shows the way name and the nickname joined by a full-width colon.
            mTvWithdrawType.setText(bean.getName() + "：" + bean.getNickname());
            mWayId = bean.getId();
        }
    }

    /**
     * 获取提现金额
     */
    private void getAmount() {
        if (mPresenter == null) {
            return;
        }

        // The result comes back in onGetAmount, which also ends the pull-to-refresh.
        mPresenter.amount();
    }

    /**
     * 获取提现金额回调
     *
     * @param isSuccess 是否成功
     * @param bean      数据
     */
    @Override
    public void onGetAmount(boolean isSuccess, WithdrawBean bean) {
        // Runs before the success check, so the spinner stops on failure too and the refresh is
        // marked as failed when isSuccess is false.
        mSrl.finishRefresh(isSuccess);
        if (isSuccess) {
            // The balance goes through a string resource placeholder, so the currency formatting
            // lives in resources.
            mTvBalance.setText(getString(R.string.placeholder_rmb, bean.getSwitch_money()));
            // Selection flags now come from the response, while mMoneyId and mAmount keep their last
            // values.
            mAmountList.clear();
            // A missing or empty amount list leaves the grid empty instead of failing.
            if (ListUtils.notEmpty(bean.getWithdrawal_money())) {
                mAmountList.addAll(bean.getWithdrawal_money());
            }
            mAmountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 提现
     */
    private void withdraw() {
        // The order of the checks decides which toast appears. For example, if onGetWay failed and
        // a card is selected, only the way toast is shown.
        if (mWayId == -1) {
            showToast("提现方式不能为空");
            return;
        }

        if (mMoneyId == -1) {
            showToast("提现金额不能为空");
            return;
        }

        // Both ids are validated before this point, so no request is sent with -1.
        if (mPresenter == null) {
            return;
        }

        // The dialog stays up until onWithdraw, which hides it on both success and failure.
        showLoadingDialog();
        mPresenter.withdraw(mWayId, mMoneyId);
    }

    /**
     * 提现回调
     *
     * @param isSuccess 是否成功
     * @param msg       消息
     */
    @Override
    public void onWithdraw(boolean isSuccess, String msg) {
        hideLoadingDialog();
        if (isSuccess) {
            // Shows the message text returned by the server.
            showToast(msg);
            // Posts a MessageEvent with code 107 to other subscribers after a successful
            // withdrawal.
            EventBusUtils.post(new MessageEvent(107));
            // Reloads the balance and cards so they reflect the payout; the way label is not
            // fetched again.
            getAmount();
        }
    }

    /**
     * 加载广告
     *
     * @param codeId      视频广告ID
     * @param orientation 视频播放方向
     */
    private void loadAd(String codeId, int orientation) {
        // The dialog is closed by whichever of onError or onRewardVideoAdLoad the SDK calls.
        showLoadingDialog();

        //step2:创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        //step4:创建激励视频广告请求参数AdSlot,具体参数含义参考文档
        String userId = SpUtils.getString(mContext, "uid", "");
        AdSlot adSlot;
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName("双倍奖励激励") //奖励的名称
                    .setRewardAmount(1)  //奖励的数量
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID(userId)//用户id,必传参数
                    .setMediaExtra("media_extra") //附加参数，可选
                    .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setSupportDeepLink(true)
                    .setRewardName("双倍奖励激励") //奖励的名称
                    .setRewardAmount(1)  //奖励的数量
                    .setUserID(userId)//用户id,必传参数
                    .setMediaExtra("media_extra") //附加参数，可选
                    .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                    .build();
        }
        //step5:请求广告，调用激励视频广告异步请求接口
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure only closes the dialog and logs; the amount selection made by the
                // tap stays in place.
                hideLoadingDialog();
                LogUtils.e("Callback --> onError: " + code + ", " + message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有video_loading提示
            @Override
            public void onRewardVideoCached() {
                LogUtils.e("Callback --> onRewardVideoCached");
            }


            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现loading
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                hideLoadingDialog();
                LogUtils.e("Callback --> onRewardVideoAdLoad");
                // The ad is kept only long enough to attach listeners and show it further down.
                mttRewardVideoAd = ttRewardVideoAd;
                // These callbacks only log, including onRewardVerify, so nothing in this screen
                // depends on the reward result.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.d("Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.d("Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.d("Callback --> rewardVideoAd close");
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        LogUtils.d("Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.e("Callback --> rewardVideoAd error");
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName;
                        LogUtils.e("Callback --> " + logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.e("Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
                // Progress toasts for ads that download an app; they use mContext, so they appear
                // over this activity.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            TToast.show(mContext, "下载中，点击下载区域暂停", Toast.LENGTH_LONG);
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(mContext, "下载暂停，点击下载区域继续", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(mContext, "下载失败，点击下载区域重新下载", Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtils.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        TToast.show(mContext, "下载完成，点击下载区域重新下载", Toast.LENGTH_LONG);

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.d("DML", "onInstalled==,fileName=" + fileName + ",appName=" + appName);
                        TToast.show(mContext, "安装完成，点击下载区域打开", Toast.LENGTH_LONG);

                    }
                });


                // Plays the ad as soon as its material has loaded, without waiting for
                // onRewardVideoCached. The field is then cleared so this ad object is not shown a
                // second time.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(mContext, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    TToast.show(mContext, "请先加载广告");
                }
            }
        });

    }
}
