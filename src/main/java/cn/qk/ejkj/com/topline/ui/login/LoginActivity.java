/*
 * Runs the WeChat sign-in screen: a tap on the login button asks WxUtils to start authorization,
 * and the resulting code comes back later as an EventBus MessageEvent of type 110. The activity
 * then reads OpenInstall install data for an optional help_id and passes code, help_id and the
 * build's channel to LoginPresenter. The outcome returns in onWXLogin. On success it stores the
 * token and the "uid" preference that MainActivity reads for analytics, logs a login event, and
 * opens MainActivity with the "key_first_login" flag before closing itself.
 */
package cn.qk.ejkj.com.topline.ui.login;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.qk.ejkj.com.topline.BuildConfig;
import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.LoginBean;
import cn.qk.ejkj.com.topline.bean.OpenBean;
import cn.qk.ejkj.com.topline.eventbus.MessageEvent;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.util.LoginUtils;
import cn.qk.ejkj.com.topline.wx.WxUtils;

import com.egee.baselibrary.base.BaseMvpActivity;
import com.egee.baselibrary.eventbus.EventBusUtils;
import com.egee.baselibrary.util.GsonUtils;
import com.egee.baselibrary.util.LogUtils;
import com.egee.baselibrary.util.ScreenUtils;
import com.egee.baselibrary.util.SpUtils;
import com.egee.baselibrary.util.StringUtils;
import com.egee.baselibrary.util.ViewUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.IView {

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public boolean isTranslucentStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy tie the EventBus subscription to this
        // activity's life; without the second call the bus would keep a reference to a destroyed
        // activity and still deliver events to it.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread, so the loading dialog and the navigation started from here run
     * on the UI thread; other event types, and type 110 events whose message is not a String, are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        LogUtils.d("EventBus", messageEvent.toString());
        // 110: 微信授权返回的code
        if (messageEvent.getType() == 110) {
            if (messageEvent.getMsg() != null && messageEvent.getMsg() instanceof String) {
                final String code = (String) messageEvent.getMsg();
                // The login request waits until the install data arrives, because help_id comes
                // from it; code is final so the anonymous adapter can capture it.
                OpenInstall.getInstall(new AppInstallAdapter() {
                    @Override
                    public void onInstall(AppData appData) {
                        String helpId = null;
                        String data = appData.getData();
                        // help_id stays null when the install data is empty or does not parse into
                        // an OpenBean, and the login still goes ahead with a null help_id.
                        if (StringUtils.notEmpty(data)) {
                            OpenBean openBean = GsonUtils.jsonToBean(data, OpenBean.class);
                            if (openBean != null) {
                                helpId = openBean.getHelp_id();
                            }
                        }
                        wxLogin(code, helpId);
                    }
                });
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Sizes the spacer view to the status bar's height, matching the translucent status bar
        // requested above.
        ViewUtils.setHeight(findViewById(R.id.view_status_bar), ScreenUtils.getStatusBarHeight(this));
    }

    @OnClick({
            R.id.tv_wechat_login
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat_login:
                requestWXLogin();
                break;
        }
    }

    private void requestWXLogin() {
        WxUtils.getInstance().login();
    }

    private void wxLogin(String code, String helpId) {
        // Without a presenter the method returns before the loading dialog is shown.
        if (mPresenter == null) {
            return;
        }
        showLoadingDialog();
        mPresenter.wxLogin(code, helpId, BuildConfig.CHANNEL_ID);
    }

    @Override
    public void onWXLogin(boolean flag, LoginBean loginBean) {
        // The dialog is hidden on both outcomes; on failure nothing else happens and the user
        // stays here to try again. flag is true only when the presenter received a non-null
        // LoginBean, so loginBean is safe to dereference below.
        hideLoadingDialog();
        if (flag) {
            LoginUtils.saveToken(loginBean.getToken());
            SpUtils.saveString(mContext, "uid", loginBean.getId());
            //友盟统计:登陆成功
            Map<String, Object> map = new HashMap<>();
            map.put("$Um_Key_LoginType", "微信登录");
            map.put("$Um_Key_UserID", loginBean.getId());
            MobclickAgent.onEventObject(LoginActivity.this, "Um_Event_LoginSuc", map);

            Bundle bundle = new Bundle();
            bundle.putBoolean("key_first_login", loginBean.isIs_first());
            startActivity(MainActivity.class, bundle);
            // Finishing after starting MainActivity takes the login screen off the back stack, so
            // Back from the main screen does not come here.
            finish();
        }
    }

    /**
     * 上报设备信息给后台,结果不做处理
     *
     * @param imeiMd5      imei的md5
     * @param androidIdMd5 AndroidID的md5
     * @param oaid         oaid
     */
    private void getQTTCallBack(String imeiMd5, String androidIdMd5, String oaid) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://api.example/api/qtt/callback?imei_md5=" + imeiMd5 + "&android_id_md5=" + androidIdMd5 + "&oaid=" + oaid)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

            }
        });
    }
}
