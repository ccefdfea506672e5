/*
 * Robolectric tests of the task tab: the daily sign-in grid, the red packet dialogs with their
 * double step, and the buttons of the task rows, checked against the fake server's balances.
 * Helpers find views by id in a dialog, activity or view, and they poll with waitUntil until the
 * server's answers are bound. Before each tap, resetFastClick zeroes the last click time that
 * FastClickUtils keeps, so earlier taps do not affect it. Balances start at 10000 coins, and each
 * test adds up what its packets granted, for example 10000 + 100 for the sign-in + 100 for its
 * double = 10200.
 */
package cn.qk.ejkj.com.topline.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.qk.ejkj.com.topline.AppTestBase;
import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.dialog.RedPacketDialogFragment;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.ui.commonweb.CommonWebActivity;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.mainhome.HomeFragment;
import cn.qk.ejkj.com.topline.ui.mainmine.MineFragment;
import cn.qk.ejkj.com.topline.ui.maintask.TaskFragment;
import cn.qk.ejkj.com.topline.ui.withdraw.WithdrawActivity;
import cn.qk.ejkj.com.topline.util.FastClickUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 (sign-in) and 11 (task list), and the task rules they rest on. */
@Config(qualifiers = "w360dp-h1200dp")
public class TaskTest extends AppTestBase {

    @Before
    public void setUp() {
        // Each test starts from the real clock; the claim test replaces it with a fixed time.
        sServer.setClock(Clock.systemDefaultZone());
        // Gives every media source an empty MediaInfo, since Robolectric's shadow media player
        // fails on a data source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void job10_signInTodayRewardsAndDoubles() {
        MainActivity main = closeLoginPacket(startAndLogin("task-sign-in"));
        Dialog packet = signInToday(main);
        assertEquals("获得签到奖励", text(packet, R.id.tv_red_packet_detail_title));
        RecyclerView grid = signInGrid(main);
        // the grid reloads from the server after the sign-in
        waitUntil(() -> topDrawable(grid.getChildAt(0)) == R.drawable.sign_in_rp1);
        assertEquals("+100", text(grid.getChildAt(0), R.id.tv_sign_in_award));
        assertEquals(View.VISIBLE, grid.getVisibility());

        // a double that does not reach the server leaves the reward as it was
        doubleUnreachable(packet);
        assertEquals("获得签到奖励", text(packet, R.id.tv_red_packet_detail_title));
        // Still 100, not 200, after the failed double.
        assertEquals("100", text(packet, R.id.tv_red_packet_detail_money));
        packet.findViewById(R.id.tv_red_packet_detail_double).performClick();
        waitUntil(() -> "签到奖励翻倍".equals(text(packet, R.id.tv_red_packet_detail_title)));
        waitUntil(() -> "200".equals(text(packet, R.id.tv_red_packet_detail_money)));
        // 10000 starting coins + 100 for signing in + 100 for the double.
        assertBalance(main, "10200");
    }

    @Test
    public void doubleUpIsRefusedTheSecondTime() {
        MainActivity main = closeLoginPacket(startAndLogin("task-double-twice"));
        Dialog packet = signInToday(main);
        View twice = packet.findViewById(R.id.tv_red_packet_detail_double);
        twice.performClick();
        // The second click asks to double a reward that is already doubled; the balance of 10000 +
        // 100 + 100 proves that only one double went through.
        twice.performClick();
        waitForToast("该奖励已翻倍");
        assertBalance(main, "10200");
    }

    @Test
    public void job11_goButtonsOpenTheirScreensAndEvent107ReloadsTheList() {
        MainActivity main = closeLoginPacket(startAndLogin("task-go"));
        RecyclerView list = taskList(main);
        // Rows 1 to 3 start with the go style; row 4 is the video task that opens in the web
        // screen below.
        assertButton(task(list, 1), "去完成", R.drawable.shape_task_btn_bg1);
        assertButton(task(list, 2), "去邀请", R.drawable.shape_task_btn_bg1);
        assertButton(task(list, 3), "去提现", R.drawable.shape_task_btn_bg1);

        tap(task(list, 1));
        assertTrue(main.<RadioButton>findViewById(R.id.rb_main_home).isChecked());
        // Each go button leaves the task tab, so the tab is shown again before the next row is
        // tapped.
        main.showTaskFragment();
        tap(task(taskList(main), 2));
        assertTrue(main.<RadioButton>findViewById(R.id.rb_main_assist).isChecked());
        main.showTaskFragment();
        tap(task(taskList(main), 4));
        Intent web = nextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(sServer.baseUrl() + "webview/task-video.html", web.getStringExtra("url"));
        RecyclerView tasks = taskList(main);
        tap(task(tasks, 3));
        // a withdrawal posts event 107, which reloads the list: task 1003 is then done
        WithdrawActivity withdraw = follow(WithdrawActivity.class);
        RecyclerView amounts = withdraw.findViewById(R.id.recyclerView);
        // the way loads beside the amounts; a confirm before it has answered is refused
        waitUntil(() -> amounts.getChildCount() == 6 && !text(withdraw, R.id.tv_withdraw_type).isEmpty());
        // The second of the six amounts.
        amounts.getChildAt(1).performClick();
        click(withdraw, R.id.tv_withdraw_confirm);
        // the reload may bind task 1003 to another row, so the row is looked up again each time
        waitUntil(() -> task(tasks, 3) != null && "领取".equals(text(task(tasks, 3), R.id.tv_task_btn)));
        assertButton(task(tasks, 3), "领取", R.drawable.shape_task_btn_bg2);
    }

    @Test
    public void job11_claimGoesThroughNewUserPacketOrTaskCall() {
        // 10:30 local time, so the home list offers the morning packet that hourPacket looks for.
        sServer.setClock(Clock.fixed(LocalDate.now().atTime(10, 30).atZone(ZoneId.systemDefault()).toInstant(),
                ZoneId.systemDefault()));
        MainActivity main = closeLoginPacket(startAndLogin("task-claim"));
        // an hourly packet claimed at home makes task 1001 (the new-user packet) ready
        RecyclerView home = main.findFragment(HomeFragment.class).requireView().findViewById(R.id.recyclerView);
        waitUntil(() -> hourPacket(home) != null);
        hourPacket(home).performClick();
        Dialog hour = openPacket(main);
        // The balance after the hourly packet: 10000 plus the granted amount, read from the dialog
        // because it varies.
        int coins = 10000 + Integer.parseInt(text(hour, R.id.tv_red_packet_detail_money));
        // Declining the double keeps the hourly amount single in the final sum.
        hour.findViewById(R.id.tv_red_packet_detail_give_up_double).performClick();

        RecyclerView list = taskList(main);
        assertButton(task(list, 1), "领取", R.drawable.shape_task_btn_bg2);
        tap(task(list, 1));
        Dialog newUser = openPacket(main);
        assertEquals("完成任务奖励", text(newUser, R.id.tv_red_packet_detail_title));
        int amount = Integer.parseInt(text(newUser, R.id.tv_red_packet_detail_money));
        // The new-user packet grants a varying amount between 1500 and 3000 coins.
        assertTrue(amount >= 1500 && amount <= 3000);
        doubleUnreachable(newUser);
        assertEquals(String.valueOf(amount), text(newUser, R.id.tv_red_packet_detail_money));
        // the double plays the reward ad, whose show completes task 1004
        newUser.findViewById(R.id.tv_red_packet_detail_double).performClick();
        waitUntil(() -> "任务红包翻倍".equals(text(newUser, R.id.tv_red_packet_detail_title)));
        newUser.findViewById(R.id.tv_red_packet_detail_ok).performClick();
        waitUntil(() -> "已完成".equals(text(task(list, 1), R.id.tv_task_btn)));
        assertButton(task(list, 1), "已完成", R.drawable.shape_task_btn_bg3);

        main.showTaskFragment();
        waitUntil(() -> "领取".equals(text(task(list, 4), R.id.tv_task_btn)));
        tap(task(list, 4));
        Dialog video = openPacket(main);
        // The video task pays a fixed 300, which becomes 600 once doubled.
        assertEquals("300", text(video, R.id.tv_red_packet_detail_money));
        waitUntil(() -> "已完成".equals(text(task(list, 4), R.id.tv_task_btn)));
        doubleUnreachable(video);
        assertEquals("300", text(video, R.id.tv_red_packet_detail_money));
        video.findViewById(R.id.tv_red_packet_detail_double).performClick();
        waitUntil(() -> "任务红包翻倍".equals(text(video, R.id.tv_red_packet_detail_title)));
        // The hourly amount counts once, the new-user amount twice and 300 twice; for example, an
        // hourly 50 and a new-user 2000 give 10050 + 4000 + 600 = 14650.
        assertBalance(main, String.valueOf(coins + 2 * amount + 600));
    }

    /** Closes the packet that a first login shows. */
    static MainActivity closeLoginPacket(MainActivity main) {
        // idle runs the queued dismissal before the caller goes on.
        dialog(main, RedPacketDialogFragment.class).dismiss();
        idle();
        return main;
    }

    /**
     * Signs in on the first day of the grid, which must still show the not-signed drawable
     * sign_in_rp2, and returns the opened packet, whose amount is 100.
     */
    private Dialog signInToday(MainActivity main) {
        RecyclerView grid = signInGrid(main);
        assertEquals(R.drawable.sign_in_rp2, topDrawable(grid.getChildAt(0)));
        resetFastClick();
        grid.getChildAt(0).performClick();
        Dialog packet = openPacket(main);
        assertEquals("100", text(packet, R.id.tv_red_packet_detail_money));
        return packet;
    }

    /** Taps "double" while the server cannot be reached: the reward ad's show statistic and the double fail. */
    private static void doubleUnreachable(Dialog packet) {
        // Counts the toasts first, so the wait needs exactly two new ones whatever earlier steps
        // showed.
        int toasts = ShadowToast.shownToastCount();
        // A closed loopback port; the finally block restores the address even when the wait times
        // out, so later calls reach the fake server.
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        try {
            packet.findViewById(R.id.tv_red_packet_detail_double).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() == toasts + 2);
        } finally {
            System.setProperty(RetrofitManager.BASE_URL_PROPERTY, sServer.baseUrl());
        }
    }

    /** Opens the shown red packet and waits for the amount that the server granted. */
    private static Dialog openPacket(MainActivity main) {
        Dialog packet = dialog(main, RedPacketDialogFragment.class).getDialog();
        // The coin on the unopened packet starts the open.
        packet.findViewById(R.id.iv_red_packet_before_open_coin).performClick();
        waitUntil(() -> packet.findViewById(R.id.rl_red_packet_detail).getVisibility() == View.VISIBLE);
        return packet;
    }

    private static RecyclerView taskList(MainActivity main) {
        main.showTaskFragment();
        RecyclerView list = main.findFragment(TaskFragment.class).requireView().findViewById(R.id.recyclerView);
        // Six adapter items, the header plus the task rows, with row 4 bound to a view, so that
        // task() can reach rows 1 to 4.
        waitUntil(() -> list.getAdapter().getItemCount() == 6 && task(list, 4) != null);
        return list;
    }

    private static RecyclerView signInGrid(MainActivity main) {
        RecyclerView list = taskList(main);
        // The sign-in grid is a RecyclerView nested in the header row at position 0; it is ready
        // once all seven day cells are laid out.
        RecyclerView grid = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
        waitUntil(() -> grid.getChildCount() == 7);
        return grid;
    }

    /** The row of the n-th task (the header row comes first). */
    private static View task(RecyclerView list, int n) {
        // Null when no view holder is bound at that position, as for a row off screen or not yet
        // loaded, so callers wait on it rather than assert at once.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(n);
        return holder == null ? null : holder.itemView;
    }

    private static View hourPacket(RecyclerView home) {
        // Scans only the rows currently attached as children, matching the morning packet's label.
        // It gives null until that row appears, which the wait in the claim test relies on.
        for (int i = 0; i < home.getChildCount(); i++) {
            View row = home.getChildAt(i);
            if ("上午红包".equals(text(row, R.id.tv_home_red_packet_content_1))) {
                return row.findViewById(R.id.cl_home_message_red_packet_not_received);
            }
        }
        return null;
    }

    private static void tap(View row) {
        resetFastClick();
        row.findViewById(R.id.tv_task_btn).performClick();
        idle();
    }

    private static void assertButton(View row, String text, int background) {
        TextView button = row.findViewById(R.id.tv_task_btn);
        assertEquals(text, button.getText().toString());
        // Compares the resource id that the background drawable was inflated from, as
        // Robolectric's shadow records it.
        assertEquals(background, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    static void assertBalance(MainActivity main, String coins) {
        // Switches to the Mine tab and waits until its coin count shows exactly this string.
        main.showMineFragment();
        View mine = main.findFragment(MineFragment.class).requireView();
        waitUntil(() -> coins.equals(text(mine, R.id.tv_mine_coin_amount)));
    }

    private static int topDrawable(View day) {
        TextView award = day.findViewById(R.id.tv_sign_in_award);
        // Index 1 of the compound drawables (left, top, right, bottom) is the top one, which the
        // grid swaps after a sign-in.
        return shadowOf(award.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    static String text(Object root, int id) {
        // Anything that is not a Dialog or an Activity is cast to View, so another type throws
        // ClassCastException; a missing id gives null, not an exception.
        View view = root instanceof Dialog ? ((Dialog) root).findViewById(id)
                : root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static void resetFastClick() {
        try {
            // setLong with a null target works only on a static long field; any reflective
            // failure, such as a renamed field, surfaces as an AssertionError.
            Field last = FastClickUtils.class.getDeclaredField("mLastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
