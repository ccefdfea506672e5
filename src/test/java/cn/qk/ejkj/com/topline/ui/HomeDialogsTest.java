/*
 * Checks the dialogs the main screen shows after login: the packet on a first login, the activity
 * posters from active_setting, and the cases where no login packet may appear. Tests edit the
 * server's shared settings or its base URL where a case needs it and put them back afterwards.
 * Dialogs are found by scanning the activity's fragment list until the expected ones are added.
 */
package cn.qk.ejkj.com.topline.ui;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.qk.ejkj.com.topline.AppTestBase;
import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.dialog.ActivityDialogFragment;
import cn.qk.ejkj.com.topline.dialog.RedPacketDialogFragment;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.ui.commonweb.CommonWebActivity;
import cn.qk.ejkj.com.topline.ui.login.LoginActivity;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.mainmine.MineFragment;
import cn.qk.ejkj.com.topline.ui.splash.SplashActivity;
import cn.qk.ejkj.com.topline.util.LoginUtils;

import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 (first-login packet) and 7 (activity posters), and the first-login-only rule. */
public class HomeDialogsTest extends AppTestBase {

    /**
     * Waits until exactly count posters are added; the list is rebuilt on every try, so partial
     * matches from earlier tries do not build up.
     */
    private static List<ActivityDialogFragment> posters(MainActivity main, int count) {
        List<ActivityDialogFragment> posters = new ArrayList<>();
        waitUntil(() -> {
            posters.clear();
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ActivityDialogFragment && fragment.isAdded()) {
                    posters.add((ActivityDialogFragment) fragment);
                }
            }
            return posters.size() == count;
        });
        return posters;
    }

    @Test
    public void job6_firstLoginShowsLoginPacketWhoseButtonOpensMine() {
        MainActivity main = startAndLogin("code-first");
        RedPacketDialogFragment packet = dialog(main, RedPacketDialogFragment.class);
        TextView coins = packet.requireDialog().findViewById(R.id.tv_red_packet_new_user_coin_amount);
        TextView yuan = packet.requireDialog().findViewById(R.id.tv_red_packet_new_user_yuan_amount);
        // The amounts shown are 10000 coins and "1" yuan, formatted through the coin_to_cash
        // string.
        assertEquals("10000", coins.getText().toString());
        assertEquals(main.getString(R.string.coin_to_cash, "1"), yuan.getText().toString());

        packet.requireDialog().findViewById(R.id.tv_red_packet_new_user_look).performClick();
        idle();
        // The button must switch to the Mine tab and close the packet.
        assertFalse(main.findFragment(MineFragment.class).isHidden());
        assertFalse(packet.isAdded());
    }

    @Test
    public void job7_postersPerActiveEntryOpenTheirHttpLinks() {
        JsonObject noLink = new JsonObject();
        // An entry with no link but state 1 must still get a poster, and tapping it must open
        // nothing.
        noLink.addProperty("img", sServer.baseUrl() + "static/active-no-link.png");
        noLink.addProperty("webview_link", "");
        noLink.addProperty("state", 1);
        sServer.settings().getAsJsonArray("active_setting").add(noLink);
        startAndLogin("code-posters");
        // a returning user: the saved token opens the main screen straight away
        open(SplashActivity.class, new Intent());
        MainActivity main = follow(MainActivity.class);

        List<String> opened = new ArrayList<>();
        // Two posters are expected, one for each active entry in the settings.
        for (ActivityDialogFragment poster : posters(main, 2)) {
            poster.requireDialog().findViewById(R.id.iv_poster).performClick();
            idle();
            Intent intent = shadowOf(app()).getNextStartedActivity();
            // Only taps that started a screen are recorded, so the entry with no link adds
            // nothing.
            if (intent != null) {
                assertEquals(CommonWebActivity.class.getName(), intent.getComponent().getClassName());
                opened.add(intent.getStringExtra("url"));
            }
        }
        assertEquals(List.of(sServer.baseUrl() + "webview/active-sign-in.html"), opened);
        sServer.settings().getAsJsonArray("active_setting").remove(noLink);
    }

    @Test
    public void firstLoginWhoseSettingCallFailsShowsNoLoginPacket() {
        grantPermissions();
        open(SplashActivity.class, new Intent());
        click(follow(LoginActivity.class), R.id.tv_wechat_login);
        // A new code, so this is a first login.
        answerWeChatLogin("code-first-no-server");
        Intent intent = nextStartedActivity();
        // a screen callback that throws reaches RxJava's error handler, which crashes the app
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Port 9 on the local machine is expected to refuse connections, so every call the main
        // screen makes fails straight away.
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        try {
            MainActivity main = open(MainActivity.class, intent);
            waitForToast("网络异常，请稍后重试");
            // every call of the screen fails at once (connection refused); let their answers in
            long end = System.currentTimeMillis() + 1000;
            waitUntil(() -> System.currentTimeMillis() > end);
            assertEquals(List.of(), crashes);
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                assertFalse(fragment instanceof RedPacketDialogFragment);
            }
        } finally {
            // Restores the error handler and the server URL even if an assertion fails.
            RxJavaPlugins.reset();
            System.setProperty(RetrofitManager.BASE_URL_PROPERTY, sServer.baseUrl());
        }
    }

    @Test
    public void loginPacketOnlyOnFirstLoginNotOnSecondWithSameCode() {
        dialog(startAndLogin("code-twice"), RedPacketDialogFragment.class);
        // Overwrites the saved token, so the next start goes through login again instead of
        // straight to the main screen.
        LoginUtils.saveToken("");
        MainActivity main = startAndLogin("code-twice");
        // Waiting for a poster shows that the main screen's dialogs have appeared before the check
        // for the packet.
        dialog(main, ActivityDialogFragment.class);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof RedPacketDialogFragment);
        }
    }
}
