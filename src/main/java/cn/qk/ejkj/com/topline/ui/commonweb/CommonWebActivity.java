/*
 * Loads the URL from the intent into a WebView and titles the screen with the "title" extra,
 * falling back to the page's own title. The page calls a JS bridge to fetch an invite help_id or
 * third-party app settings through the presenter. The results come back to onGetInviteUrl and
 * onGetThirdIndexSetting, which hide the loading dialog and open the matching sheet. The bridge
 * can also post a tab-switch event and close this screen.
 */
package cn.qk.ejkj.com.topline.ui.commonweb;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.HelpInviteBean;
import cn.qk.ejkj.com.topline.bean.ThirdSettingBean;
import cn.qk.ejkj.com.topline.eventbus.MessageEvent;

import com.egee.baselibrary.base.BaseMvpActivity;
import com.egee.baselibrary.eventbus.EventBusUtils;
import com.egee.baselibrary.util.StringUtils;

/**
 * 公共网页: shows the "url" extra under the "title" extra (or the page's own title). The page's JS
 * bridge asks for the invite share, the third-party apps dialog and a main tab switch.
 */
public class CommonWebActivity extends BaseMvpActivity<CommonWebPresenter, CommonWebModel> implements CommonWebContract.IView {

    /**
     * Pages reach the bridge methods as window.wst.getInviteUrl(...) and similar calls.
     */
    private static final String JS_INTERFACE_NAME = "wst";

    private WebView mWebView;
    private String mTitle;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView() {
        super.initView();
        mWebView = findViewById(R.id.webView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The bridge needs JavaScript enabled, which is why setJavaScriptEnabled comes first.
        mWebView.addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
        // Links open inside this page.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // mTitle holds the "title" extra. The page title is used only when that extra is
                // empty or missing, so a given title is never overwritten.
                if (StringUtils.isEmpty(mTitle)) {
                    setActionBarTitle(title);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With no extras, nothing is loaded and the title stays unset until a page supplies one.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mTitle = bundle.getString("title");
            if (StringUtils.notEmpty(mTitle)) {
                setActionBarTitle(mTitle);
            }
            mWebView.loadUrl(bundle.getString("url"));
        }
    }

    @Override
    public void onGetInviteUrl(boolean succeed, HelpInviteBean result) {
        // Hidden on failure too, since the bridge call showed it before the request.
        hideLoadingDialog();
        if (succeed) {
            // Only help_id is passed on; the invite sheet builds its share from it.
            InviteDialogFragment2.actionShow(getSupportFragmentManager(), result.getHelp_id());
        }
    }

    @Override
    public void onGetThirdIndexSetting(boolean succeed, ThirdSettingBean result) {
        hideLoadingDialog();
        // The whole settings bean is not passed; its texts and the list of app tiles are unpacked
        // into the dialog's arguments.
        if (succeed) {
            ThirdAppDialogFragment2.actionShow(getSupportFragmentManager(), result.getTitle(), result.getSubtitle(),
                    result.getPrecautions_title(), result.getPrecautions_content(), result.getThird_application_setting());
        }
    }

    /**
     * Called by the page on a background thread, so each call moves to the main thread.
     */
    public class JsInterface {
        @JavascriptInterface
        public void getInviteUrl(final String inviteCode) {
            // Bridge methods run on the WebView's own thread, not the main thread, so UI work and
            // the presenter call are posted to the main thread.
            runOnUiThread(() -> {
                showLoadingDialog();
                mPresenter.getInviteUrl(inviteCode);
            });
        }

        @JavascriptInterface
        public void getThirdIndexSetting(final String ordersn) {
            runOnUiThread(() -> {
                showLoadingDialog();
                mPresenter.getThirdIndexSetting(ordersn);
            });
        }

        /**
         * tabId: 1141 首页, 1142 拆红包, 1143 助力, 1144 任务, 1145 我的
         */
        @JavascriptInterface
        public void switchMainTab(final int tabId) {
            runOnUiThread(() -> {
                // Event 114 carries the tab id as its msg. The page then finishes so the main
                // screen is shown with that tab.
                EventBusUtils.post(new MessageEvent(114, tabId));
                finish();
            });
        }
    }
}
