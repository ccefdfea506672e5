/*
 * Shows a launch screen that first requests location, phone-state and storage permissions. It then
 * loads and shows a splash ad and finally opens MainActivity or LoginActivity, depending on
 * LoginUtils.isLogin(). Control runs from initData through requestPermissions and
 * permissionGranted into loadSplashAd. The ad outcomes that end the screen (load error, timeout,
 * skip, countdown end, or a view that cannot be shown) all call goToMainActivity, which schedules
 * the jump on mHandler. A refused permission instead shows a non-cancelable dialog, and both of
 * its buttons finish the activity. mForceGoMain, set in onStop, makes a later return to the
 * foreground schedule navigation.
 */
package cn.qk.ejkj.com.topline.ui.splash;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.dialog.RequestPermissionRationaleDialogFragment;
import cn.qk.ejkj.com.topline.ttad.config.TTAdManagerHolder;
import cn.qk.ejkj.com.topline.ttad.utils.UIUtils;
import cn.qk.ejkj.com.topline.ui.login.LoginActivity;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.util.LoginUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.egee.baselibrary.base.BaseActivity;
import com.egee.baselibrary.util.ActivityUtils;
import com.egee.baselibrary.util.LogUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class SplashActivity extends BaseActivity {
    private static final String TAG = "SplashActivity";
    private TTAdNative mTTAdNative;
    private FrameLayout mSplashContainer;
    // 开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;
    //创建HandlerMyHandler对象
    private MyHandler mHandler = new MyHandler(this);
    //页面停止后再回到前台时直接跳转
    private boolean mForceGoMain;
    /**
     * Kept so that onDestroy can dispose the permission request if the activity is destroyed
     * before the result arrives.
     */
    private Disposable mRxPermissionsSubscribe;
    //此处开屏代码位
    private String mCodeId = "YOUR_SPLASH_CODE_ID";
    /**
     * Selects which of the two AdSlot builds loadSplashAd uses; it is read from the is_express
     * intent extra, which defaults to false.
     */
    private boolean mIsExpress = false;

    @Override
    protected void onResume() {
        super.onResume();
        //判断是否该跳转到主页面
        if (mForceGoMain) {
            goToMainActivity();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set in onStop rather than onPause, so only a stop (activity no longer visible) arms the
        // forced navigation.
        mForceGoMain = true;
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRxPermissionsSubscribe != null && !mRxPermissionsSubscribe.isDisposed()) {
            mRxPermissionsSubscribe.dispose();
        }
        if (mHandler != null) {
            // A null token removes every pending callback and message on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mSplashContainer = findViewById(R.id.splash_container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The rest of the launch flow, including creating the ad loader, waits for the permission
        // result.
        requestPermissions();
        String[] deviceInfo = getTestDeviceInfo(this);
        LogUtils.e("deviceInfo=" + Arrays.toString(deviceInfo));
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        mRxPermissionsSubscribe = rxPermissions
                .requestEachCombined(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        // requestEachCombined emits one Permission that merges all five requests,
                        // so granted is true only if every one was granted. Any refusal leads to
                        // the same dialog, whether or not a rationale may be shown.
                        if (permission.granted) {
                            permissionGranted();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            permissionDenied();
                        } else {
                            permissionDenied();
                        }
                    }
                });
    }

    private void permissionGranted() {
        // mTTAdNative must exist before loadSplashAd runs. getExtraInfo must run before it too, so
        // that the intent's code id and express flag reach the AdSlot.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        getExtraInfo();
        loadSplashAd();
    }

    private void initUmeng() {
        //组件初始化方法，设备类型为手机
        UMConfigure.init(mContext, UMConfigure.DEVICE_TYPE_PHONE, null);
        //日志加密设置
        UMConfigure.setEncryptEnabled(false);
        //页面数据采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //不捕获应用内的异常
        MobclickAgent.setCatchUncaughtExceptions(false);
    }

    /**
     * A static nested Handler with an empty handleMessage; it is used only to post the delayed
     * navigation runnable. It is built in a field initializer with the no-argument Handler
     * constructor, so it binds to the looper of the thread that creates the activity.
     */
    private static class MyHandler extends Handler {
        private WeakReference<Context> mWr;

        public MyHandler(Context context) {
            mWr = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    public static String[] getTestDeviceInfo(Context context) {
        // Returns the device id followed by the MAC. Both values are assigned only after both
        // lookups succeed. If context is null or either lookup throws, both entries stay null and
        // the exception is dropped.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                String androidId = DeviceConfig.getDeviceIdForGeneral(context);
                String mac = DeviceConfig.getMac(context);
                deviceInfo[0] = androidId;
                deviceInfo[1] = mac;
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    private void getExtraInfo() {
        Intent intent = getIntent();
        // Without an intent, mCodeId and mIsExpress keep their field defaults.
        if (intent == null) {
            return;
        }
        String rit = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(rit)) {
            mCodeId = rit;
        }
        mIsExpress = intent.getBooleanExtra("is_express", false);
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        AdSlot adSlot;
        // Both slot types request an image size of 1080 by 1920. Only the express build also
        // passes a view size, which it takes from UIUtils screen measurements.
        int width = 1080;
        int height = 1920;

        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高，单位dp
            float expressViewWidth = UIUtils.getScreenWidthDp(this);
            float expressViewHeight = UIUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height)
                    .build();
        }

        // AD_TIME_OUT (3000) is passed as the load timeout. If no ad arrives in time, onTimeout
        // runs and the screen moves on.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.d(TAG, message);
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                LogUtils.d(TAG, "onTimeout");
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtils.d(TAG, "onSplashAdLoad");
                // A null ad makes the callback return here without showing anything or scheduling
                // navigation.
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // The ad view is added only if it exists, the container was found and the activity
                // is not finishing. Otherwise navigation is scheduled, though the interaction
                // listener below is still attached.
                if (view != null && mSplashContainer != null && !SplashActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                } else {
                    goToMainActivity();
                }
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtils.d(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtils.d(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtils.d(TAG, "onAdSkip");
                        // Skip and countdown end both lead to navigation, while clicks and
                        // impressions are only logged.
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtils.d(TAG, "onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                LogUtils.d(TAG, "下载中...");
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.d(TAG, "下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            LogUtils.d(TAG, "下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            LogUtils.d(TAG, "下载完成...");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            LogUtils.d(TAG, "安装完成...");
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    private void goToMainActivity() {
        // Navigation runs 1000 ms after the last call: a pending runnable is replaced, and
        // onDestroy clears one that is still pending.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The target screen is chosen when the runnable fires, not when it is posted, so a
                // change in login state during the delay is respected.
                startActivity(LoginUtils.isLogin() ? MainActivity.class : LoginActivity.class);
                // finish() removes the splash screen from the back stack, so going back from the
                // next screen does not return here.
                mSplashContainer.removeAllViews();
                finish();
            }
        }, 1000);
    }

    private void permissionDenied() {
        RequestPermissionRationaleDialogFragment fragment = new RequestPermissionRationaleDialogFragment();
        fragment.setOnClickListener(new RequestPermissionRationaleDialogFragment.OnClickListener() {
            @Override
            public void onNegativeClick() {
                finish();
            }

            @Override
            public void onPositiveClick() {
                ActivityUtils.openAppSettings(mContext);
                finish();
            }
        });
        // Non-cancelable, so neither back nor an outside tap can dismiss it. Both buttons finish
        // the activity, and the positive one opens the app's settings first.
        fragment.setCancelable(false);
        fragment.show(getSupportFragmentManager(), getClass().getSimpleName());
    }
}
