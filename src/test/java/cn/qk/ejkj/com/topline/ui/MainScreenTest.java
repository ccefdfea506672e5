/*
 * Checks the main screen's five-tab bottom bar, the press back twice to exit rule, and the
 * redirect to login when the token is unknown. BottomBarClicks is a Robolectric shadow of
 * MobclickAgent.onEventObject, and the Config instruments that class so the shadow takes effect.
 * The shadow collects the bottom-bar button names in a static list instead of sending them. TABS
 * and FRAGMENTS are parallel arrays: the tab button at an index shows the fragment at the same
 * index. shownTab asserts that no more than one tab fragment is visible at a time.
 */
package cn.qk.ejkj.com.topline.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cn.qk.ejkj.com.topline.AppTestBase;
import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.eventbus.MessageEvent;
import cn.qk.ejkj.com.topline.ui.login.LoginActivity;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.mainassist.AssistFragment;
import cn.qk.ejkj.com.topline.ui.maindismantle.DismantleFragment;
import cn.qk.ejkj.com.topline.ui.mainhome.HomeFragment;
import cn.qk.ejkj.com.topline.ui.mainmine.MineFragment;
import cn.qk.ejkj.com.topline.ui.maintask.TaskFragment;
import cn.qk.ejkj.com.topline.ui.withdraw.WithdrawActivity;
import cn.qk.ejkj.com.topline.util.LoginUtils;

import com.egee.baselibrary.eventbus.EventBusUtils;
import com.egee.baselibrary.util.SpUtils;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3 (main screen) and the rules it rests on: back twice to exit, event 105 from an expired token. */
@Config(shadows = MainScreenTest.BottomBarClicks.class, instrumentedPackages = "com.umeng.analytics.MobclickAgent")
public class MainScreenTest extends AppTestBase {

    /** Records the button names of the bottom-bar analytics events instead of sending them. */
    @Implements(MobclickAgent.class)
    public static class BottomBarClicks {
        /**
         * The list is static, so it keeps entries across tests. The tab test clears it before each
         * sequence it counts.
         */
        static final List<Object> sNames = new ArrayList<>();

        @Implementation
        protected static void onEventObject(Context context, String eventId, Map<String, Object> map) {
            // Events other than the bottom-bar click are dropped without being recorded.
            if ("Um_Event_BottomNaviClick".equals(eventId)) {
                sNames.add(map.get("Um_Key_ButtonName"));
            }
        }
    }

    /**
     * The buttons are in bar order, from the home tab to the mine tab, matching FRAGMENTS index
     * for index.
     */
    private static final int[] TABS = {R.id.rb_main_home, R.id.rb_main_dismantle, R.id.rb_main_assist,
            R.id.rb_main_task, R.id.rb_main_mine};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, DismantleFragment.class,
            AssistFragment.class, TaskFragment.class, MineFragment.class};

    /** The one tab fragment on screen. */
    private static Class<?> shownTab(MainActivity main) {
        // This stays null when no tab is visible. assertNull fails as soon as a second visible tab
        // turns up.
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Dialog fragments are fragments too, but they are not tabs, so they are skipped.
            if (fragment.isAdded() && !fragment.isHidden() && !(fragment instanceof DialogFragment)) {
                assertNull("one tab shown", shown);
                shown = fragment.getClass();
            }
        }
        return shown;
    }

    @Test
    public void job3_bottomBarAndEvent114SwitchTabs() {
        MainActivity main = startAndLogin("code-tabs");
        assertEquals(HomeFragment.class, shownTab(main));
        BottomBarClicks.sNames.clear();
        // The walk runs from mine back to home. Since home starts out shown, every click here is a
        // real switch.
        for (int i = TABS.length - 1; i >= 0; i--) {
            click(main, TABS[i]);
            assertEquals(FRAGMENTS[i], shownTab(main));
        }
        // The names come in the order of the reverse walk: mine, task, assist, dismantle, home.
        List<Object> names = List.of("我的", "任务", "助力领现金", "拆红包", "乐红包");
        assertEquals(names, BottomBarClicks.sNames);
        // the mine tab refreshed from the server
        TextView nickname = main.findFragment(MineFragment.class).requireView().findViewById(R.id.tv_mine_nickname);
        waitUntil(() -> ("用户" + SpUtils.getString(app(), "uid")).contentEquals(nickname.getText()));

        // each switch is counted, and its tab refreshed, once; so is the tab already shown
        BottomBarClicks.sNames.clear();
        // The Assist WebView's reload count is taken as a baseline, so only the reloads caused
        // below are counted.
        WebView assist = main.findFragment(AssistFragment.class).requireView().findViewById(R.id.webView);
        int reloads = shadowOf(assist).getReloadInvocations();
        for (int i = TABS.length - 1; i >= 0; i--) {
            // Code 1141 + i selects tab i. The walk goes from 1145 (mine) down to 1141 (home), the
            // same as the clicks above.
            EventBusUtils.post(new MessageEvent(114, 1141 + i));
            idle();
            assertEquals(FRAGMENTS[i], shownTab(main));
        }
        assertEquals(names, BottomBarClicks.sNames);
        // Exactly one switch in the loop reaches Assist, so the page reloads once.
        assertEquals(reloads + 1, shadowOf(assist).getReloadInvocations());
        // Clicking Assist and then posting 1143 while it is shown both reload it, which adds two
        // more reloads. This makes 3 in total.
        click(main, R.id.rb_main_assist);
        EventBusUtils.post(new MessageEvent(114, 1143));
        idle();
        assertEquals(reloads + 3, shadowOf(assist).getReloadInvocations());
        // 7 names are recorded: the 5 from the loop plus the click and the event on the tab that
        // was already shown.
        assertEquals(7, BottomBarClicks.sNames.size());
    }

    @Test
    public void backOnceHintsTwiceWithin2sFinishesAllScreens() {
        MainActivity main = startAndLogin("code-back");
        click(main, R.id.rb_main_mine);
        click(main.findFragment(MineFragment.class), R.id.tv_mine_withdraw);
        WithdrawActivity withdraw = follow(WithdrawActivity.class);
        // The same down event is dispatched twice. No clock advances between the two presses, so
        // they fall within the 2 s window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        main.dispatchKeyEvent(back);
        idle();
        // The first press only shows the hint, and the main screen stays open.
        assertEquals(main.getString(R.string.main_hint_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(back);
        idle();
        assertTrue(main.isFinishing());
        // The second press also finishes the withdraw screen that was opened above the main
        // screen.
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void unknownTokenPostsEvent105AndMainOpensLogin() {
        MainActivity main = startAndLogin("code-expired");
        // The server does not know this token, so the Mine tab's refresh request is refused.
        LoginUtils.saveToken("unknown-token");
        click(main, R.id.rb_main_mine);
        // follow asserts that the login screen was started, and the main screen finishes behind
        // it.
        follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
