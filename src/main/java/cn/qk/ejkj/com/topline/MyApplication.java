/*
 * Sets up the app's shared services when the process starts: logging, default pull-to-refresh
 * header and footer, Umeng analytics, Bugly crash reporting, the update checker, the EventBus
 * index, the loading dialog style, the ad SDK holder, OpenInstall and the MSA device-id library.
 * After those, it starts an OAID request. onCreate stores the instance in a static field before
 * any setup runs, so the static getters work only from that point on. The OAID result comes back
 * through a callback that writes static fields, and the static getters read those fields from
 * anywhere in the app.
 */
package cn.qk.ejkj.com.topline;

import android.content.Context;

import cn.qk.ejkj.com.topline.bean.VersionUpdateBean;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.observer.BaseObserver;
import cn.qk.ejkj.com.topline.ttad.config.TTAdManagerHolder;
import cn.qk.ejkj.com.topline.util.LoginUtils;
import cn.qk.ejkj.com.topline.util.MiitHelper;

import com.bun.miitmdid.core.JLibrary;
import com.egee.baselibrary.base.BaseApplication;
import com.egee.baselibrary.dialog.LoadingDialog;
import com.egee.baselibrary.eventbus.EventBusUtils;
import com.egee.baselibrary.util.GsonUtils;
import com.egee.baselibrary.util.LogUtils;
import com.egee.baselibrary.util.ProcessUtils;
import com.fm.openinstall.OpenInstall;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

public class MyApplication extends BaseApplication {

    /**
     * Set once in onCreate and never cleared; it is null before onCreate runs.
     */
    private static MyApplication mApplication;
    /**
     * Null until the MiitHelper callback delivers ids.
     */
    private static String oaid;
    /**
     * Stays 0 unless the two-argument setIsSupportOaid is called, so getErrorCode returns "0" by
     * default.
     */
    private static int errorCode;
    /**
     * Defaults to true until one of the setters reports otherwise.
     */
    private static boolean isSupportOaid = true;

    public static synchronized MyApplication getInstance() {
        return mApplication;
    }

    /**
     * Throws NullPointerException if called before onCreate has assigned mApplication.
     */
    public static Context getContext() {
        return mApplication.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the init calls so that any of them using getInstance or getContext see
        // this instance.
        mApplication = this;
        initLogger();
        initSmartRefreshLayout();
        initUmeng();
        initBugly();
        initUpdatePlugin();
        initEventBus();
        initLoading();
        initTTAdSdk();
        initOpenInstall();
        // Loads the MSA library entry point right before the OAID request that follows.
        initMsaMdid();

        //获取oaid
        new MiitHelper(appIdsUpdater).getDeviceIds(getApplicationContext());

    }

    private void initMsaMdid() {
        try {
            // Failures are printed and swallowed, so startup continues even if the library cannot
            // initialise.
            JLibrary.InitEntry(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 日志
     */
    private void initLogger() {
        // Passes BuildConfig.DEBUG, which is false in this release build.
        LogUtils.init(BuildConfig.DEBUG);
    }

    /**
     * 下拉刷新、上拉加载的默认样式
     */
    private void initSmartRefreshLayout() {
        // Registered globally, so every SmartRefreshLayout created after this point gets this
        // header by default.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each layout that receives this header also has overscroll bounce and content
                // translation under the header turned off.
                layout.setEnableOverScrollBounce(false);
                layout.setEnableHeaderTranslationContent(false);
                return new MaterialHeader(context).setColorSchemeResources(R.color.colorPrimary);
            }
        });
        // These static footer texts must be set before any ClassicsFooter is built, which is why
        // they come ahead of the footer creator.
        ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.smart_refresh_layout_classicsfooter_loading);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.smart_refresh_layout_classicsfooter_nothing);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setEnableOverScrollBounce(false);
                // Auto load more lets the footer start loading on its own when the list reaches
                // its end.
                layout.setEnableAutoLoadMore(true);
                return new ClassicsFooter(context).setDrawableSize(15);
            }
        });
    }

    /**
     * Umeng 统计
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
    }

    /**
     * Bugly 页面崩溃搜集
     */
    private void initBugly() {
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // Crash reports are uploaded only from the main process, as ProcessUtils.isMainProcess
        // decides.
        strategy.setUploadProcess(ProcessUtils.isMainProcess(this));
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 应用更新
     */
    private void initUpdatePlugin() {
        CheckEntity entity = new CheckEntity();
        // The update check calls api/index/setting under the Retrofit base URL with the query
        // key=version_android_setting.
        entity.setUrl(RetrofitManager.getBaseUrl() + "api/index/setting");

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // The token is read once here at startup, so this header keeps whatever
        // LoginUtils.getToken returned when onCreate ran.
        headers.put("Authorization", "Bearer " + LoginUtils.getToken());
        entity.setHeaders(headers);
        Map<String, String> params = new HashMap<>();
        params.put("key", "version_android_setting");
        entity.setParams(params);
        entity.setMethod("GET");

        UpdateConfig.getConfig()
                .setCheckEntity(entity)
                .setUpdateParser(new UpdateParser() {
                    // Always returns a non-null Update. If the JSON fails to map, the code is not
                    // CODE_SUCCESS, or data or version_android_setting is missing, the Update
                    // keeps its default fields.
                    @Override
                    public Update parse(String source) {
                        LogUtils.d(source);

                        Update update = new Update();
                        VersionUpdateBean bean = GsonUtils.jsonToBean(source, VersionUpdateBean.class);
                        if (bean != null && bean.getCode() == BaseObserver.CODE_SUCCESS) {
                            if (bean.getData() != null && bean.getData().getVersion_android_setting() != null) {
                                VersionUpdateBean.DataBean.VersionAndroidSettingBean versionAndroidSetting = bean.getData().getVersion_android_setting();
                                // A value of "12" becomes version code 12; a non-integer string
                                // such as "1.1.1" makes Integer.parseInt throw
                                // NumberFormatException out of parse.
                                update.setVersionCode(Integer.parseInt(versionAndroidSetting.getAndroid_version_number()));
                                update.setVersionName(versionAndroidSetting.getAndroid_version_name());
                                update.setUpdateContent(versionAndroidSetting.getAndroid_content());
                                update.setUpdateUrl(versionAndroidSetting.getAndroid_path());
                                // Type 2 marks a forced update; any other value, such as 1, leaves
                                // it optional.
                                update.setForced(versionAndroidSetting.getAndroid_type() == 2);
                                update.setIgnore(false);
                            }
                        }
                        return update;
                    }
                });
    }

    /**
     * EventBus
     */
    private void initEventBus() {
        // Passes the MyEventBusIndex subscriber index together with the debug flag.
        EventBusUtils.openIndex(BuildConfig.DEBUG, new MyEventBusIndex());
    }

    /**
     * Loading
     */
    private void initLoading() {
        LoadingDialog.init(R.style.dialog_style_loading);
    }

    /**
     * 头条SDK
     */
    private void initTTAdSdk(){
        TTAdManagerHolder.init(this);
    }

    /**
     * openinstall 渠道
     */
    private void initOpenInstall(){
        // OpenInstall is initialised only in the host process; any other process skips it.
        if (OpenInstall.isMainProcess(getApplicationContext())) {
            //初始化openinstall（仅宿主进程初始化）
            OpenInstall.init(this);
            OpenInstall.setDebug(BuildConfig.DEBUG);
        }
    }

    /**
     * Created along with the instance, before onCreate, so it is already set when the OAID request
     * is made.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(String ids) {
            LogUtils.e("ids="+ids);
            oaid = ids;
        }
    };

    /**
     * 是否支持oaid
     */
    public static void setIsSupportOaid(boolean isSupportOaid){
        // Leaves errorCode unchanged; only the two-argument overload records a code.
        MyApplication.isSupportOaid = isSupportOaid;
    }
    public static boolean isSupportOaid(){
        return isSupportOaid;
    }

    public static String getOaid() {
        return oaid;
    }

    /**
     * oaid获取错误码
     */
    public static void setIsSupportOaid(boolean isSupportOaid,int errorCode){
        MyApplication.isSupportOaid = isSupportOaid;
        MyApplication.errorCode = errorCode;
    }

    /**
     * Converts the stored int to text, giving "0" when no code was ever set.
     */
    public static String getErrorCode(){
        return String.valueOf(errorCode);
    }
}
