/*
 * End-to-end checks of the assist tab's web page and of the common web screen, both driven through
 * the JavaScript bridge object they register as "wst". Bridge calls are made from a separate
 * thread, as a page would make them, and their effects are awaited on the main looper. Dialogs and
 * outgoing intents are then checked against the settings that the local server returns.
 */
package cn.qk.ejkj.com.topline.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import cn.qk.ejkj.com.topline.AppTestBase;
import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.ui.commonweb.CommonWebActivity;
import cn.qk.ejkj.com.topline.ui.commonweb.InviteDialogFragment2;
import cn.qk.ejkj.com.topline.ui.commonweb.ThirdAppDialogFragment2;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.mainassist.AssistFragment;
import cn.qk.ejkj.com.topline.ui.mainmine.MineFragment;
import cn.qk.ejkj.com.topline.util.LoginUtils;
import cn.qk.ejkj.com.topline.wx.WxUtils;

import com.egee.baselibrary.util.SpUtils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 (assist) and 15 (common web page), with the assist page's host check. */
public class AssistAndWebTest extends AppTestBase {

    @Test
    public void job9_helpPageInviteSharesToWeChatFriendsWithServerAppId() throws Exception {
        // After login, opening the assist tab loads a page whose URL ends with the saved login
        // token.
        MainActivity main = startAndLogin("code-assist");
        WebView web = openAssist(main);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("?token=" + LoginUtils.getToken()));
        // the token travels only over https
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        AssistFragment assist = main.findFragment(AssistFragment.class);
        // The reload count is taken before the refresh, so the wait below only passes on a new
        // reload.
        int reloads = shadowOf(web).getReloadInvocations();
        ((SmartRefreshLayout) assist.requireView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        waitUntil(() -> shadowOf(web).getReloadInvocations() > reloads);

        AssistFragment.JsInterface page = (AssistFragment.JsInterface) shadowOf(web).getJavascriptInterface("wst");
        String uid = SpUtils.getString(app(), "uid");
        // Clearing WxUtils' static mThirdInstance forces the share to build a new instance, which
        // must take its app id from the server settings.
        Field third = WxUtils.class.getDeclaredField("mThirdInstance");
        third.setAccessible(true);
        third.set(null, null);
        // Clearing the log keeps earlier SDK messages from satisfying the wait below.
        ShadowLog.clear();
        fromPage(() -> page.inviteHelp(uid));
        dialog(main, InviteDialogFragment2.class).getDialog().findViewById(R.id.tv_invite_wx_friends).performClick();

        // WeChat is absent: the Open SDK refuses the share request that WxUtils sends.
        waitUntil(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.startsWith("sendReq failed")));
        Field appId = WxUtils.class.getDeclaredField("mAppId");
        appId.setAccessible(true);
        // Reading mThirdInstance again returns the instance that the share created.
        assertEquals(thirdAppSetting().get("app_id").getAsString(), appId.get(third.get(null)));
    }

    @Test
    public void assistPageHonoursOnlyHttpLinksOfItsHost() {
        WebView web = openAssist(startAndLogin("code-assist-host"));
        // The host is taken from the page the tab loaded, so the checks follow whatever server the
        // test runs against.
        String host = Uri.parse(shadowOf(web).getLastLoadedUrl()).getHost();
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The same host appears only in the path here, so this link counts as foreign: it still
        // loads, but the bridge is removed.
        client.shouldOverrideUrlLoading(web, "https://elsewhere.example/" + host + "/page.html");
        assertEquals("https://elsewhere.example/" + host + "/page.html", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("wst"));
        // An upper-case host still matches, so the host comparison ignores case and the bridge
        // comes back.
        client.shouldOverrideUrlLoading(web, "https://" + host.toUpperCase() + "/webview/rules.html");
        assertNotNull(shadowOf(web).getJavascriptInterface("wst"));
        // A file: link on the same host is refused the bridge, so the scheme is checked as well as
        // the host.
        client.shouldOverrideUrlLoading(web, "file://" + host + "/webview/rules.html");
        assertNull(shadowOf(web).getJavascriptInterface("wst"));
    }

    @Test
    public void job15_commonWebPageCarriesOutWhatThePageAsks() throws Exception {
        MainActivity main = startAndLogin("code-web");
        click(main, R.id.rb_main_mine);
        click(main.findFragment(MineFragment.class), R.id.ll_mine_item1);
        CommonWebActivity web = follow(CommonWebActivity.class);
        WebView view = web.findViewById(R.id.webView);
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/webview/bill.html"));
        // Feeding a page title through the chrome client must set it as the action bar title.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "我的账单");
        assertEquals("我的账单", web.getSupportActionBar().getTitle());
        CommonWebActivity.JsInterface page = (CommonWebActivity.JsInterface) shadowOf(view).getJavascriptInterface("wst");

        String uid = SpUtils.getString(app(), "uid");
        fromPage(() -> page.getInviteUrl(uid));
        InviteDialogFragment2 sheet = dialog(web, InviteDialogFragment2.class);
        // The uid passed by the page reaches the sheet as its "id" argument.
        assertEquals(uid, sheet.requireArguments().getString("id"));
        sheet.dismiss();

        fromPage(() -> page.getThirdIndexSetting("order-1"));
        RecyclerView tiles = dialog(web, ThirdAppDialogFragment2.class).getDialog().findViewById(R.id.recyclerView);
        // Two tiles are expected, one for each entry in the server's third_application_setting
        // list; the second is then tapped.
        waitUntil(() -> tiles.getChildCount() == 2);
        tiles.getChildAt(1).performClick();
        Intent browser = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Tapping the tile must open a VIEW intent for that entry's jump_path.
        assertEquals(thirdAppSetting().getAsJsonArray("third_application_setting").get(1).getAsJsonObject()
                .get("jump_path").getAsString(), browser.getDataString());

        // The tab code the page sends must close the web screen and select the task tab on the
        // main screen.
        fromPage(() -> page.switchMainTab(1144));
        waitUntil(web::isFinishing);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_task)).isChecked());
    }

    private WebView openAssist(MainActivity main) {
        click(main, R.id.rb_main_assist);
        return main.findFragment(AssistFragment.class).requireView().findViewById(R.id.webView);
    }

    private static JsonObject thirdAppSetting() {
        // This is the live settings object on the server, so edits made through it change what the
        // app receives.
        return sServer.settings().getAsJsonObject("third_application_setting");
    }

    /** The page calls its bridge on the WebView's own thread, not the main one. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // join waits for the bridge method to return; any UI work it posts runs on a later looper
        // idle.
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
    }
}
