/*
 * Drives the home tab against the fake server with a shifted local clock, and checks its counters,
 * its next-slot label and its feed rows. Each test first pins the wall clock with atLocalTime, so
 * that the server's hourly slots fall at known times. It then logs in with its own code and waits
 * in home() until the feed has rows. The server settings sit in the static sServer, so a test that
 * edits them puts them back in a finally block.
 */
package cn.qk.ejkj.com.topline.ui;

import android.app.Dialog;
import android.widget.RadioGroup;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.mainhome.HomeFragment;

import com.egee.baselibrary.dialog.LoadingDialog;
import com.egee.baselibrary.util.SpUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job 4 (the home feed) and the hour rule of its next-packet label. */
public class HomeFeedTest extends HomeTestBase {

    @Test
    public void job4_homeFeedShowsCountsRowsAndReloadsAtTheNextSlot() {
        // At 07:30 no slot has begun yet and 08:00 is next, so the counters read 0 sent and 8
        // left.
        atLocalTime(7, 30);
        MainActivity main = startAndLogin("code-feed");
        HomeFragment home = home(main);
        assertEquals("下一个整点红包：08:00", text(home, R.id.tv_home_next_punctual));
        assertEquals("已发红包 0 个", text(home, R.id.tv_home_red_packet_send_num));
        assertEquals("剩余红包 8 个", text(home, R.id.tv_home_red_packet_surplus_num));
        // no hourly packet yet: the refresh says so, and the rows stay one per local id
        click(home, R.id.tv_home_refresh);
        waitForToast("红包正在路上");
        // The uid saved at login goes into the welcome row's text. rows() returns the rows in
        // adapter order, so this list checks their order as well as their texts.
        String uid = SpUtils.getString(app(), "uid");
        List<String> local = Arrays.asList("欢迎 用户" + uid + " 加入，红包每小时准时发放！", "新人专享红包",
                "每天准点发红包，记得按时来领取", "拆红包、签到、做任务都能赚金币", "金币满0.3元即可提现到微信");
        assertEquals(local, rows(home));
        // The home load has already saved the starting balance of 10000 coins.
        assertEquals("10000", SpUtils.getString(app(), "balance"));

        // the timer reloads the feed after the 08:00 slot has begun
        moveServerClock(Duration.ofMinutes(31));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        // idle() runs the timer that has come due, and waitUntil then waits for the reloaded
        // counters.
        idle();
        waitUntil(() -> text(home, R.id.tv_home_red_packet_send_num).equals("已发红包 1 个"));
        assertEquals("下一个整点红包：10:00", text(home, R.id.tv_home_next_punctual));
        List<String> withPacket = new ArrayList<>(local);
        // The hourly packet is appended after the five local rows.
        withPacket.add("早安红包");
        assertEquals(withPacket, rows(home));

        // the pulsing big packet leads to the Assist tab
        click(home, R.id.tv_home_big_red_packet);
        // The big packet's click changes the main screen's checked bottom tab, not just the
        // fragment.
        assertEquals(R.id.rb_main_assist, ((RadioGroup) main.findViewById(R.id.rg_main)).getCheckedRadioButtonId());
    }

    @Test
    public void timerReloadIsDroppedWithTheDestroyedScreen() {
        atLocalTime(7, 30);
        MainActivity main = startAndLogin("code-feed-destroyed");
        home(main);
        // The activity is destroyed before the timer comes due, so the reload would fire on a dead
        // screen.
        destroy(main);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        idle();
        // no reload starts on the destroyed home tab: its loading dialog does not come up
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A LoadingDialog still showing would mean that a reload started.
            assertFalse(dialog instanceof LoadingDialog && dialog.isShowing());
        }
    }

    @Test
    public void homeLoadsWhenTheServerHasNoNextSlot() {
        // The old slot setting is kept so that the finally block can restore it. An empty array
        // leaves the server with no next slot.
        JsonElement slots = sServer.settings().get("hour_red_packet_setting");
        sServer.settings().add("hour_red_packet_setting", new JsonArray());
        try {
            HomeFragment home = home(startAndLogin("code-no-slot"));
            // With no slots the home tab still loads, and it shows 0 packets left.
            waitUntil(() -> "剩余红包 0 个".equals(text(home, R.id.tv_home_red_packet_surplus_num)));
        } finally {
            sServer.settings().add("hour_red_packet_setting", slots);
        }
    }

    @Test
    public void nextPacketLabelSaysTomorrowOnceTheDaysLastSlotHasBegun() {
        // At 22:30 every slot of the day has begun, so all 8 count as sent and the label points to
        // the next day's 08:00.
        atLocalTime(22, 30);
        HomeFragment home = home(startAndLogin("code-late"));
        assertEquals("下一个整点红包：明天 08:00", text(home, R.id.tv_home_next_punctual));
        assertEquals("已发红包 8 个", text(home, R.id.tv_home_red_packet_send_num));
    }
}
