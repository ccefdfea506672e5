package cn.qk.ejkj.com.topline.ui;

import android.view.KeyEvent;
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

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 3 (main screen) and the rules it rests on: back twice to exit, event 105 from an expired token. */
public class MainScreenTest extends AppTestBase {

    private static final int[] TABS = {R.id.rb_main_home, R.id.rb_main_dismantle, R.id.rb_main_assist,
            R.id.rb_main_task, R.id.rb_main_mine};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, DismantleFragment.class,
            AssistFragment.class, TaskFragment.class, MineFragment.class};

    /** The one tab fragment on screen. */
    private static Class<?> shownTab(MainActivity main) {
        Class<?> shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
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
        for (int i = TABS.length - 1; i >= 0; i--) {
            click(main, TABS[i]);
            assertEquals(FRAGMENTS[i], shownTab(main));
        }
        // the mine tab refreshed from the server
        TextView nickname = main.findFragment(MineFragment.class).requireView().findViewById(R.id.tv_mine_nickname);
        waitUntil(() -> ("用户" + SpUtils.getString(app(), "uid")).contentEquals(nickname.getText()));

        for (int i = TABS.length - 1; i >= 0; i--) {
            EventBusUtils.post(new MessageEvent(114, 1141 + i));
            idle();
            assertEquals(FRAGMENTS[i], shownTab(main));
        }
    }

    @Test
    public void backOnceHintsTwiceWithin2sFinishesAllScreens() {
        MainActivity main = startAndLogin("code-back");
        click(main, R.id.rb_main_mine);
        click(main.findFragment(MineFragment.class), R.id.tv_mine_withdraw);
        WithdrawActivity withdraw = follow(WithdrawActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        main.dispatchKeyEvent(back);
        idle();
        assertEquals(main.getString(R.string.main_hint_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(back);
        idle();
        assertTrue(main.isFinishing());
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void unknownTokenPostsEvent105AndMainOpensLogin() {
        MainActivity main = startAndLogin("code-expired");
        LoginUtils.saveToken("unknown-token");
        click(main, R.id.rb_main_mine);
        follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
