/*
 * Shows a red-packet reward dialog in stages: a closed packet with a coin button, a flip
 * animation, then a detail panel with the amount, while login packets skip straight to a separate
 * amount panel. The fragment does not decide amounts: tapping the coin only notifies the host
 * through OnClickListener, and the flip starts when the host calls openRedPacket while the dialog
 * is showing. The double button loads and shows a reward video; closing it fires onDoubleClick,
 * and the host then calls doubleCoin. A feed ad is requested as soon as the dialog is built and
 * placed in a container, and show or click events of both ads go to OnStatisticsListener.
 */
package cn.qk.ejkj.com.topline.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.ttad.config.TTAdManagerHolder;
import cn.qk.ejkj.com.topline.util.AnimatorUtils;
import cn.qk.ejkj.com.topline.util.OnCountClickListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.egee.baselibrary.base.BaseDialogFragment;
import com.egee.baselibrary.util.LogUtils;
import com.egee.baselibrary.util.SpUtils;
import com.egee.baselibrary.widget.animation.RotateYAnimation;

import java.util.List;

/**
 * Title: RedPacketDialogFragment
 * <p>
 * Description: 开红包弹窗
 */
public class RedPacketDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Log tag passed to LogUtils in the ad callbacks.
     */
    private static final String TAG = RedPacketDialogFragment.class.getSimpleName();

    /**
     * Bundle keys written by the newInstance methods and read in onCreateDialog; the coin amount
     * and money keys are read only for the login type.
     */
    public static final String KEY_DIALOG_TITLE = "dialog_title";
    public static final String KEY_DIALOG_TYPE = "dialog_type";
    public static final String KEY_COIN_AMOUNT = "coin_amount";
    public static final String KEY_MONEY = "coin_to_money";

    /**
     * 新用户红包
     */
    public static final String TYPE_NEW_USER = "type_new_user_red_packet";

    /**
     * 登录红包
     */
    public static final String TYPE_LOGIN_RED_PACKET = "type_login_red_packet";
    /**
     * 定时红包
     */
    public static final String TYPE_PUNCTUAL_RED_PACKET = "type_punctual_red_packet";
    /**
     * 打卡红包
     */
    public static final String TYPE_SIGN_IN_RED_PACKET = "type_sign_in_red_packet";
    /**
     * 拆红包红包
     */
    public static final String TYPE_DISMANTLE_RED_PACKET = "type_dismantle_red_packet";

    /**
     * Set from the arguments in onCreateDialog and stays null when there are none; doubleCoin
     * takes its own type parameter instead of this field.
     */
    private String dialogType;

    /**
     * Both listeners are stored before show, so they are already in place when onCreateDialog
     * wires the clicks and starts the feed ad load. They live only in fields, not in the arguments
     * Bundle, so a fragment rebuilt from its arguments has them null; every use checks for that.
     */
    public static RedPacketDialogFragment actionShow(FragmentManager manager, String title, String type, OnClickListener listener, OnStatisticsListener onStatisticsListener) {
        RedPacketDialogFragment fragment = RedPacketDialogFragment.newInstance(title, type);
        fragment.setOnClickListener(listener);
        fragment.setOnStatisticsListener(onStatisticsListener);
        // Shown with a null tag, so this fragment cannot be found again by tag through the
        // manager.
        fragment.show(manager, null);
        return fragment;
    }

    /**
     * Stores only title and type; for the login type onCreateDialog also reads coin amount and
     * money, which this version leaves out of the Bundle.
     */
    public static RedPacketDialogFragment newInstance(String title, String type) {
        RedPacketDialogFragment fragment = new RedPacketDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DIALOG_TITLE, title);
        args.putString(KEY_DIALOG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets no statistics listener, so ad show and click events from this dialog are dropped by the
     * null checks.
     */
    public static RedPacketDialogFragment actionShow(FragmentManager manager, String title, String type, String coinAmount, String money, OnClickListener listener) {
        RedPacketDialogFragment fragment = RedPacketDialogFragment.newInstance(title, type, coinAmount, money);
        fragment.setOnClickListener(listener);
        fragment.show(manager, null);
        return fragment;
    }

    /**
     * Used for the login type, whose panel shows the coin amount and the money value right away
     * without the flip stage.
     */
    public static RedPacketDialogFragment newInstance(String title, String type, String coinAmount, String money) {
        RedPacketDialogFragment fragment = new RedPacketDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DIALOG_TITLE, title);
        args.putString(KEY_DIALOG_TYPE, type);
        args.putString(KEY_COIN_AMOUNT, coinAmount);
        args.putString(KEY_MONEY, money);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * View references kept from onCreateDialog so openRedPacket, doubleCoin and the animation
     * listener can switch panels and texts later.
     */
    private ImageView mIvBeforeOpenCoin;
    private RelativeLayout mRlRedPacketDetail;
    private TextView tvRedPacketDetailMoney;
    private TextView mTvDetailTitle;
    private TextView mTvNewUserTitle;
    private TextView mTvNewUserYuanAmount;
    private TextView mTvNewUserCoinAmount;
    private TextView mTvDetailGiveUpDouble;
    private TextView mTvDetailDouble;
    private TextView mTvDetailOk;
    private TextView mTvDetailContinue;
    private ConstraintLayout mClBeforeOpen;
    private ConstraintLayout mClNewUser;
    /**
     * The dialog built in onCreateDialog; openRedPacket acts only while it is showing, and the
     * flip listener turns off outside-touch cancelling.
     */
    private AlertDialog mDialog;
    /**
     * Non-null from the moment a flip starts until stopAnim clears it on dismiss; openRedPacket
     * uses it as a guard so at most one flip starts per showing.
     */
    private Animation mAnimation;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog built below hosts the view.
        View view = View.inflate(mActivity, R.layout.dialog_red_packet, null);
        mClBeforeOpen = view.findViewById(R.id.cl_red_packet_before_open);
        mIvBeforeOpenCoin = view.findViewById(R.id.iv_red_packet_before_open_coin);
        TextView tvRedPacketBeforeOpenTitle = view.findViewById(R.id.tv_red_packet_before_open_title);
        mRlRedPacketDetail = view.findViewById(R.id.rl_red_packet_detail);
        tvRedPacketDetailMoney = view.findViewById(R.id.tv_red_packet_detail_money);
        TextView tvRedPacketDetailCoin = view.findViewById(R.id.tv_red_packet_detail_coin);
        mTvDetailGiveUpDouble = view.findViewById(R.id.tv_red_packet_detail_give_up_double);
        mTvDetailTitle = view.findViewById(R.id.tv_red_packet_detail_title);
        mTvDetailDouble = view.findViewById(R.id.tv_red_packet_detail_double);
        mTvDetailOk = view.findViewById(R.id.tv_red_packet_detail_ok);
        mTvDetailContinue = view.findViewById(R.id.tv_red_packet_detail_continue);

        mClNewUser = view.findViewById(R.id.cl_red_packet_new_user);
        mTvNewUserTitle = view.findViewById(R.id.tv_red_packet_new_user_title);
        mTvNewUserYuanAmount = view.findViewById(R.id.tv_red_packet_new_user_yuan_amount);
        mTvNewUserCoinAmount = view.findViewById(R.id.tv_red_packet_new_user_coin_amount);
        TextView tvRedPacketNewUserCoin = view.findViewById(R.id.tv_red_packet_new_user_coin);
        TextView tvRedPacketNewUserReceive = view.findViewById(R.id.tv_red_packet_new_user_look);

        // The font is loaded from assets each time the dialog is built and applied only to the
        // amount text views.
        Typeface typeface = Typeface.createFromAsset(mActivity.getAssets(), "fonts/LIHEI.otf");
        tvRedPacketDetailMoney.setTypeface(typeface);
        tvRedPacketDetailCoin.setTypeface(typeface);
        mTvNewUserCoinAmount.setTypeface(typeface);
        tvRedPacketNewUserCoin.setTypeface(typeface);

        // Tapping the coin does not open the packet itself; it only asks the host through
        // onOpenRedPacketClick, and the flip runs once the host calls openRedPacket.
        mIvBeforeOpenCoin.setOnClickListener(new OnCountClickListener() {
            @Override
            protected void onSingleClick() {
                if (mOnClickListener != null) {
                    mOnClickListener.onOpenRedPacketClick();
                }
            }
        });
        // The remaining buttons share onClick, which dispatches on the view id.
        tvRedPacketNewUserReceive.setOnClickListener(this);
        mTvDetailDouble.setOnClickListener(this);
        mTvDetailGiveUpDouble.setOnClickListener(this);
        mTvDetailOk.setOnClickListener(this);
        mTvDetailContinue.setOnClickListener(this);

        // The container is looked up before loadAd1, which clears it at once and later fills it
        // from the render callback.
        mExpressContainer = view.findViewById(R.id.express_container);
        loadAd1();

        // Outside-touch cancelling starts enabled here and is then set per dialog type below.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(view);
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(true);

        // With no arguments the title is not set and both panels keep their layout visibility.
        if (getArguments() != null) {
            String title = getArguments().getString(KEY_DIALOG_TITLE);
            dialogType = getArguments().getString(KEY_DIALOG_TYPE);

            tvRedPacketBeforeOpenTitle.setText(title);

            // A login packet skips the closed stage: its amount panel shows at once and cannot be
            // closed by touching outside. The money text is formatted through the coin_to_cash
            // string resource.
            if (TYPE_LOGIN_RED_PACKET.equals(dialogType)) {
                // 登录红包
                mDialog.setCanceledOnTouchOutside(false);
                String coinAmount = getArguments().getString(KEY_COIN_AMOUNT);
                String money = getArguments().getString(KEY_MONEY);

                mClNewUser.setVisibility(View.VISIBLE);
                mClBeforeOpen.setVisibility(View.GONE);

                mTvNewUserTitle.setText(title);
                mTvNewUserYuanAmount.setText(getString(R.string.coin_to_cash, money));
                mTvNewUserCoinAmount.setText(coinAmount);
            } else {
                mDialog.setCanceledOnTouchOutside(true);
                mClNewUser.setVisibility(View.GONE);
                mClBeforeOpen.setVisibility(View.VISIBLE);
            }
            // The detail panel is hidden in both branches; only the end of the flip animation
            // reveals it.
            mRlRedPacketDetail.setVisibility(View.GONE);
        }

        return mDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_red_packet_detail_ok:
            case R.id.tv_red_packet_detail_continue:
            // These three buttons just close the dialog; onDismiss then cancels any flip.
            case R.id.tv_red_packet_detail_give_up_double:
                // 确定 放弃双倍奖励
                dismiss();
                break;
            // The dialog is dismissed first, then the host is told through onOthersClick.
            case R.id.tv_red_packet_new_user_look:
                // 去看看
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onOthersClick();
                }
                break;
            // Only starts the reward video; the doubling happens later, when the ad closes, the
            // host gets onDoubleClick and calls doubleCoin. If the ad fails to load, only the
            // loading dialog is hidden and no callback follows.
            case R.id.tv_red_packet_detail_double:
                // 双倍领取
                loadAd2();
                break;

            default:
                break;
        }
    }

    /**
     * 开红包
     *
     * @param coinAmount 金币数
     * @param title      显示标题
     */
    public void openRedPacket(String coinAmount, String title) {
        // Does nothing unless the dialog is showing. The coin sound plays on every accepted call,
        // even when the guard below stops a second flip.
        if (mDialog != null && mDialog.isShowing()) {
            //播放金币下落音频
            MediaPlayer down = MediaPlayer.create(mActivity, R.raw.coin_down);
            // The player frees itself when playback completes, so no reference is kept here.
            down.setOnCompletionListener(MediaPlayer::release);
            down.start();

            // A flip has already started during this showing, so it is not restarted.
            if (mAnimation != null) {
                return;
            }
            startAnim(coinAmount, title);
        }
    }

    /**
     * 双倍领取
     */
    public void doubleCoin(String coinAmount, String title, String type) {
        // coinAmount must be a plain integer string or parseInt throws NumberFormatException. It
        // is the original amount: for "50" the text counts from 50 up to 100.
        int coin = Integer.parseInt(coinAmount);
        AnimatorUtils.setNumberAnimatorInt(tvRedPacketDetailMoney, coin, coin * 2);
        mTvDetailTitle.setText(title);
        // The give-up button is hidden for every type; the type then picks which of the other
        // buttons remain.
        mTvDetailGiveUpDouble.setVisibility(View.GONE);
        // Switching on a String needs a non-null type, otherwise a NullPointerException is thrown.
        // Types not listed leave the double, OK and continue buttons as they were.
        switch (type) {
            // For the dismantle type only the continue button is left; it just dismisses.
            case TYPE_DISMANTLE_RED_PACKET:
                // 拆红包
                mTvDetailDouble.setVisibility(View.GONE);
                mTvDetailOk.setVisibility(View.GONE);
                mTvDetailContinue.setVisibility(View.VISIBLE);
                break;

            case TYPE_SIGN_IN_RED_PACKET:
            // For sign-in and punctual packets only the OK button is left; it just dismisses.
            case TYPE_PUNCTUAL_RED_PACKET:
                // 打卡 定时
                mTvDetailDouble.setVisibility(View.GONE);
                mTvDetailOk.setVisibility(View.VISIBLE);
                mTvDetailContinue.setVisibility(View.GONE);
                break;

            default:
                break;
        }


    }

    /**
     * 翻转动画
     */
    private void startAnim(String coinAmount, String title) {
        // The flip runs on the coin image; its listener swaps the closed panel for the detail
        // panel when it ends.
        mAnimation = new RotateYAnimation(720, 1500, new DecelerateInterpolator());
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Outside-touch cancelling is turned off and the closed panel is disabled so the
                // dialog cannot be closed or tapped during the flip.
                mDialog.setCanceledOnTouchOutside(false);
                mClBeforeOpen.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the flip the dialog stays non-cancellable from outside, so it closes only
                // through the buttons; the amount is shown as given, not doubled.
                mDialog.setCanceledOnTouchOutside(false);
                mClBeforeOpen.setVisibility(View.GONE);
                mRlRedPacketDetail.setVisibility(View.VISIBLE);
                mTvDetailTitle.setText(title);
                tvRedPacketDetailMoney.setText(coinAmount);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // mAnimation stays set after the animation ends, which keeps openRedPacket from starting a
        // second flip.
        mIvBeforeOpenCoin.startAnimation(mAnimation);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs before the base class so a running flip is cancelled and the guard reset whenever
        // the dialog goes away.
        stopAnim();
        super.onDismiss(dialog);
    }

    private void stopAnim() {
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }
    }

    /**
     * Host callbacks; may be null, since every call site checks first.
     */
    private OnClickListener mOnClickListener;

    /**
     * 监听
     *
     * @param listener 监听对象
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    /**
     * Set by the five-argument actionShow or the setter below; may be null.
     */
    private OnStatisticsListener mOnStatisticsListener;

    /**
     * 广告统计点击监听
     *
     * @param onStatisticsListener 统计监听对象
     */
    public void setOnStatisticsListener(OnStatisticsListener onStatisticsListener) {
        mOnStatisticsListener = onStatisticsListener;
    }

    /**
     * onOpenRedPacketClick comes from the coin tap, onDoubleClick from closing the reward video,
     * and onOthersClick from the new-user button after the dialog is dismissed.
     */
    public interface OnClickListener {
        /**
         * 开红包监听
         */
        void onOpenRedPacketClick();

        /**
         * 双倍领取
         */
        void onDoubleClick();

        /**
         * 其他点击
         */
        void onOthersClick();
    }

    /**
     * The feed ad events come from bindAdListener1, and the reward ad events from the listener set
     * in loadAd2.
     */
    public interface OnStatisticsListener {
        /**
         * 信息流广告展示
         */
        void onInfoAdShow();

        /**
         * 信息流广告点击
         */
        void onInfoAdClick();

        /**
         * 激励广告显示
         */
        void onInspireAdShow();

        /**
         * 激励广告点击
         */
        void onInspireAdClick();
    }

    // 以下为穿山甲广告

    private TTAdNative mTTAdNative1;
    /**
     * 保存该广告的引用
     */
    private TTNativeExpressAd mTTAd1;

    private TTAdDislike mTTAdDislike;

    /**
     * 是否已提示下载中
     */
    private boolean mHasShowDownloadActive1 = false;

    /**
     * 广告布局
     */
    private FrameLayout mExpressContainer;


    /**
     * 记录拉取广告的时间
     */
    private long startTime = 0;

    /**
     * 加载信息流广告
     */
    private void loadAd1() {
        //声明广告manager
        mTTAdNative1 = TTAdManagerHolder.get().createAdNative(mActivity);
        // Clearing the container before the request keeps no earlier ad view on screen while the
        // new one loads.
        mExpressContainer.removeAllViews();
        //请求广告
        AdSlot adSlot1 = new AdSlot.Builder()
                .setCodeId("YOUR_FEED_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(278f, 0)
                .build();
        // The load is asynchronous: an error empties the container, and a result is bound and
        // rendered, with its view added only when rendering succeeds.
        mTTAdNative1.loadNativeExpressAd(adSlot1, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.d(TAG, "load error : " + code + ", " + message);
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // With an empty result nothing is rendered and mTTAd1 keeps its previous value.
                if (list == null || list.size() == 0) {
                    return;
                }
                mTTAd1 = list.get(0);
                // Listeners are bound before render so the render success and failure callbacks
                // are received.
                bindAdListener1(mTTAd1);
                // Marks the render start; both render callbacks log the elapsed milliseconds from
                // here.
                startTime = System.currentTimeMillis();
                mTTAd1.render();
            }
        });
    }

    /**
     * 广告监听
     */
    private void bindAdListener1(TTNativeExpressAd ad) {
        // Show and click are forwarded to the statistics listener; a successful render puts the ad
        // view into the container.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
                LogUtils.d(TAG, "广告被点击");
                if (mOnStatisticsListener != null) {
                    mOnStatisticsListener.onInfoAdClick();
                }
            }

            @Override
            public void onAdShow(View view, int i) {
                LogUtils.d(TAG, "广告展示");
                if (mOnStatisticsListener != null) {
                    mOnStatisticsListener.onInfoAdShow();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.e("render fail:" + (System.currentTimeMillis() - startTime));
                LogUtils.d(TAG, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.d(TAG, "width=" + width + "，height=" + height);
                LogUtils.e("render suc:" + (System.currentTimeMillis() - startTime));
                LogUtils.d(TAG, "渲染成功");
                // Emptying the container first keeps exactly one ad view in it after each
                // successful render.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //使用默认个性化模板中默认dislike弹出样式
        bindDislike1(ad, false);
        // The download listener is attached only to download-type ads; other ads return here after
        // the dislike binding.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtils.d(TAG, "点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes,
                                         String fileName, String appName) {
                // The flag is never reset in this listener, so the downloading message is logged
                // at most once per fragment.
                if (!mHasShowDownloadActive1) {
                    mHasShowDownloadActive1 = true;
                    LogUtils.d(TAG, "下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes,
                                         String fileName, String appName) {
                LogUtils.d(TAG, "下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes,
                                         String fileName, String appName) {
                LogUtils.d(TAG, "下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.d(TAG, "安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName,
                                           String appName) {
                LogUtils.d(TAG, "点击安装");
            }
        });
    }

    /**
     * 设置dislike弹窗
     *
     * @param useCustom 是否使用自定义dislike弹窗
     */
    private void bindDislike1(TTNativeExpressAd ad, boolean useCustom) {
        // This class calls it only with false, so the default dislike callback path is used; the
        // custom path needs filter words and returns without setting a dialog when there are none.
        if (useCustom) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            // The dialog is built from the ad's filter words, and choosing one empties the ad
            // container.
            DislikeDialog dislikeDialog1 = new DislikeDialog(mActivity, words);
            dislikeDialog1.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    LogUtils.d(TAG, "点击 " + filterWord.getName());
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog1);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Choosing a reason empties the container, which removes the ad view; cancel only
                // logs.
                LogUtils.d(TAG, "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                LogUtils.d(TAG, "点击取消 ");
            }

            @Override
            public void onRefuse() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the feed ad is kept for destruction here; the reward ad reference is dropped right
        // after it is shown.
        if (mTTAd1 != null) {
            mTTAd1.destroy();
        }
    }

    // 以下为激励广告

    private TTAdNative mTTAdNative;
    /**
     * 激励广告
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * 是否有下载
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * 是否是模板广告
     */
    private boolean mIsExpress = true;

    /**
     * Code id used by both slot variants in loadAd2.
     */
    private String mVerticalCodeId = "YOUR_REWARD_CODE_ID";
    /**
     * 横屏传codeId
     */
    private String mHorizontalCodeId;

    /**
     * 激励广告
     */
    private void loadAd2() {
        // The loading dialog is hidden in onError or onRewardVideoAdLoad.
        showLoadingDialog();
        // A new ad native is created on every double tap, so each tap makes its own load request.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mActivity);

        // The stored value under key uid is passed as the ad user id, with an empty string when
        // none is stored.
        String userId = SpUtils.getString(mActivity, "uid", "");
        AdSlot adSlot;
        // The two slots differ only in the 500 by 500 express size, which the express variant
        // sets.
        if (mIsExpress) {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mVerticalCodeId)
                    .setSupportDeepLink(true)
                    .setRewardName("双倍奖励激励")
                    .setRewardAmount(1)
                    .setExpressViewAcceptedSize(500, 500)
                    .setUserID(userId)
                    .setMediaExtra("media_extra")
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mVerticalCodeId)
                    .setSupportDeepLink(true)
                    .setRewardName("双倍奖励激励")
                    .setRewardAmount(1)
                    .setUserID(userId)
                    .setMediaExtra("media_extra")
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
        }
        //加载激励视频广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure the loading dialog is hidden and nothing else happens, so
                // onDoubleClick never fires and no doubling follows.
                hideLoadingDialog();
                LogUtils.e("Callback --> onError: " + code + ", " + message);
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.e("Callback --> onRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                hideLoadingDialog();
                LogUtils.e("Callback --> onRewardVideoAdLoad");
                // The loaded ad is stored, its listeners are bound, and it is shown at once below.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogUtils.d("Callback --> rewardVideoAd show");
                        if (mOnStatisticsListener != null) {
                            mOnStatisticsListener.onInspireAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.d("Callback --> rewardVideoAd bar click");
                        if (mOnStatisticsListener != null) {
                            mOnStatisticsListener.onInspireAdClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // 激励广告关闭
                        if (mOnClickListener != null) {
                            // The host is notified whenever the video closes; completion, skipping
                            // and reward verification only log in this listener.
                            mOnClickListener.onDoubleClick();
                        }
                        LogUtils.d("Callback --> rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.d("Callback --> rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.e("Callback --> rewardVideoAd error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName;
                        LogUtils.e("Callback --> " + logString);
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.e("Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resetting on idle lets the downloading message log again for the next
                        // download of this ad.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            LogUtils.d(TAG, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogUtils.d(TAG, "下载暂停，点击下载区域继续");

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogUtils.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogUtils.d(TAG, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogUtils.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                        LogUtils.d(TAG, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogUtils.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                        LogUtils.d(TAG, "安装完成，点击下载区域打开");
                    }
                });
                //在获取到广告后展示
                if (mttRewardVideoAd != null) {
                    // The ad is shown right after loading and its reference is cleared, so a later
                    // tap on double loads a fresh one.
                    mttRewardVideoAd.showRewardVideoAd(mActivity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                    mttRewardVideoAd = null;
                } else {
                    LogUtils.d(TAG, "请先加载广告");
                }
            }
        });
    }
}
