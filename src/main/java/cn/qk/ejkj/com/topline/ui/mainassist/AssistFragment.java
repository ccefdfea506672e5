/*
 * Shows a help page in a WebView inside a pull-to-refresh layout, and loads it first with the
 * user's login token as a query parameter. Every navigation goes through loadUrl, which exposes
 * JsInterface to page script only when the target's host matches the host of ASSIST_URL and
 * removes it for any other URL. A pull gesture reloads the page, and the refresh indicator stops
 * once loading progress reaches 100. Page start and end are reported to MobclickAgent on resume
 * and pause.
 */
package cn.qk.ejkj.com.topline.ui.mainassist;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.ui.commonweb.InviteDialogFragment2;
import cn.qk.ejkj.com.topline.util.LoginUtils;

import com.egee.baselibrary.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

public class AssistFragment extends BaseFragment {

    /**
     * Base page address; isAssistHost compares other URLs against its host, so changing it changes
     * which pages get the bridge.
     */
    private static final String ASSIST_URL = "https://api.example:443/webview/help_to_get_cash.html";
    /**
     * Name under which JsInterface is visible to page JavaScript; loadUrl adds and removes the
     * bridge by this same name.
     */
    private static final String JS_INTERFACE_NAME = "wst";

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSrl;

    public static AssistFragment newInstance() {
        return new AssistFragment();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_assist;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        WebSettings mWebSetting = mWebView.getSettings();
        mWebSetting.setDefaultTextEncodingName("utf-8");
        mWebSetting.setJavaScriptEnabled(true);// 支持js
        mWebSetting.setUseWideViewPort(true);// 使用宽视口
        mWebSetting.setAllowFileAccess(true); // 设置可以访问文件
        mWebSetting.setTextZoom(100); // 设置默认字体大小
        mWebSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mWebSetting.setDomStorageEnabled(true);
        // With LOAD_NO_CACHE every load and reload fetches from the network rather than the
        // WebView cache.
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mSrl.setOnRefreshListener(refreshLayout -> mWebView.reload());
        mWebView.addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
        // Returning true after calling loadUrl stops the WebView from navigating by itself, so
        // each clicked link passes through the host check first.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // mSrl is null after the view binding is cleared, so a late progress callback must
                // not touch it.
                if (newProgress == 100 && mSrl != null) {
                    mSrl.finishRefresh();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void autoRefresh() {
        mWebView.reload();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The token is appended as-is; for a token "abc" the request is ASSIST_URL followed by
        // "?token=abc".
        loadUrl(ASSIST_URL + "?token=" + LoginUtils.getToken());
    }

    /**
     * Bridge decision runs before the load starts, so the new page sees the interface only if its
     * host passes isAssistHost.
     */
    private void loadUrl(String url) {
        if (isAssistHost(url)) {
            mWebView.addJavascriptInterface(new JsInterface(), JS_INTERFACE_NAME);
        } else {
            mWebView.removeJavascriptInterface(JS_INTERFACE_NAME);
        }
        mWebView.loadUrl(url);
    }

    /**
     * True only for http or https URLs whose host equals the ASSIST_URL host, ignoring case; port
     * and path are not compared. A null URL, a file URL or a URL on another host gives false.
     */
    private boolean isAssistHost(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String assistHost = Uri.parse(ASSIST_URL).getHost();
        return scheme != null && host != null
                && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host.equalsIgnoreCase(assistHost);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("assist");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("assist");
    }

    public class JsInterface {
        @JavascriptInterface
        public void inviteHelp(String inviteCode) {
            // Called from page script as wst.inviteHelp(code) and opens the invite-code dialog
            // with that code.
            InviteDialogFragment2.actionShow(getFragmentManager(), inviteCode); //输入邀请码
        }
    }
}
