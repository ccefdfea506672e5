/*
 * Claims home-screen packets at 09:30 local time and checks how the claim dialog and the server
 * answer. A test taps a row with tapPacket and opens the coin with open(), which returns the
 * amount. It then doubles the amount through a reward ad or gives up doubling. The balance is
 * checked on the Mine tab, the state of each row in the feed. Other tests cover the server
 * refusing a second claim or a second double, a reward ad that cannot load, and the ad counters
 * that sServer.statistics reports.
 */
package cn.qk.ejkj.com.topline.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.dialog.RedPacketDialogFragment;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.mainhome.HomeFragment;
import cn.qk.ejkj.com.topline.ui.mainmine.MineFragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.egee.baselibrary.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 5 (claiming a home packet) and 16 (ad statistics of the packet dialog), and the claim rules. */
public class RedPacketTest extends HomeTestBase {

    // at 09:30 a new user has the new-user packet and the 08:00 one
    private static final String NEW_USER = "新人专享红包";
    /**
     * packet() finds a row by this title alone, before any ":state" suffix.
     */
    private static final String HOUR = "早安红包";

    @Test
    public void job5_claimDoubleAndNewUserPacket() {
        atLocalTime(9, 30);
        MainActivity main = startAndLogin("code-claim");
        HomeFragment home = home(main);

        RedPacketDialogFragment dialog = tapPacket(main, home, HOUR);
        // The amount is in coins and is needed to check the doubled value and the final balance.
        int amount = Integer.parseInt(open(dialog));
        assertEquals("获得准点红包", text(dialog, R.id.tv_red_packet_detail_title));
        dialog.getDialog().findViewById(R.id.tv_red_packet_detail_double).performClick();
        waitUntil(() -> text(dialog, R.id.tv_red_packet_detail_money).equals(String.valueOf(amount * 2)));
        assertEquals("红包已翻倍", text(dialog, R.id.tv_red_packet_detail_title));
        dialog.getDialog().findViewById(R.id.tv_red_packet_detail_ok).performClick();
        idle();
        // Once claimed, the row reads its title plus ":" and the claimed state.
        waitUntil(() -> rows(home).contains("早安红包:已领取"));

        RedPacketDialogFragment newUser = tapPacket(main, home, NEW_USER);
        int newUserAmount = Integer.parseInt(open(newUser));
        assertEquals("获得新人红包", text(newUser, R.id.tv_red_packet_detail_title));
        // Giving up the double still claims the packet at its plain amount.
        newUser.getDialog().findViewById(R.id.tv_red_packet_detail_give_up_double).performClick();
        waitUntil(() -> rows(home).contains("新人专享红包:已领取"));

        // a claimed packet only toasts
        tapRow(home, NEW_USER);
        waitForToast("该红包已领取");

        main.showMineFragment();
        MineFragment mine = main.findFragment(MineFragment.class);
        // For an amount of 100 and a new-user packet of 50, the balance would be 10000 + 200 + 50
        // = 10250 coins.
        String balance = String.valueOf(10000 + amount * 2 + newUserAmount);
        waitUntil(() -> balance.equals(((TextView) mine.requireView().findViewById(R.id.tv_mine_coin_amount)).getText().toString()));
    }

    @Test
    public void packetIsClaimedAndDoubledOnlyOnce() {
        atLocalTime(9, 30);
        MainActivity main = startAndLogin("code-twice");
        HomeFragment home = home(main);
        RedPacketDialogFragment dialog = tapPacket(main, home, HOUR);
        int amount = Integer.parseInt(open(dialog));

        // two quick taps on "double": two reward ads, the second double-up is refused
        View doubleButton = dialog.getDialog().findViewById(R.id.tv_red_packet_detail_double);
        doubleButton.performClick();
        // Both taps start a reward ad before either claim has answered.
        doubleButton.performClick();
        waitForToast("该奖励已翻倍");
        // Only the first double counts, so the amount ends up doubled once, not quadrupled.
        waitUntil(() -> text(dialog, R.id.tv_red_packet_detail_money).equals(String.valueOf(amount * 2)));

        // the coin tapped again asks for the same packet: refused, and the dialog closes
        open(dialog);
        waitForToast("该红包已领取");
        // After the refusal the dialog removes itself.
        waitUntil(() -> !dialog.isAdded());
    }

    @Test
    public void rewardAdThatFailsToLoadHidesTheLoadingDialog() {
        atLocalTime(9, 30);
        MainActivity main = startAndLogin("code-no-ad");
        RedPacketDialogFragment dialog = tapPacket(main, home(main), HOUR);
        open(dialog);
        // the ad SDK is not set up, so the reward ad cannot load
        Object config = ReflectionHelpers.getStaticField(TTAdSdk.class, "sConfig");
        ReflectionHelpers.setStaticField(TTAdSdk.class, "sConfig", null);
        try {
            dialog.getDialog().findViewById(R.id.tv_red_packet_detail_double).performClick();
            // The loading dialog comes up before the ad request fails.
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
            idle();
            // After the failure the loading dialog is hidden again.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            ReflectionHelpers.setStaticField(TTAdSdk.class, "sConfig", config);
        }
    }

    @Test
    public void expiredPacketToasts() {
        atLocalTime(9, 30);
        MainActivity main = startAndLogin("code-expired");
        HomeFragment home = home(main);
        // The server clock moves to 10:05. On refresh the 08:00 packet comes back expired.
        moveServerClock(Duration.ofMinutes(35));
        click(home, R.id.tv_home_refresh);
        waitUntil(() -> rows(home).contains("早安红包:已过期"));

        tapRow(home, HOUR);
        waitForToast("该红包已过期");
    }

    @Test
    public void job16_packetDialogAdsReachStatistics() {
        atLocalTime(9, 30);
        MainActivity main = startAndLogin("code-ads");
        HomeFragment home = home(main);
        // These four baselines let the test compare increases only, so counts left by earlier
        // tests do not matter.
        int infoShows = sServer.statistics(3, 1, 1, 0);
        int infoClicks = sServer.statistics(3, 1, 0, 1);
        int rewardShows = sServer.statistics(1, 1, 1, 0);
        int rewardClicks = sServer.statistics(1, 1, 0, 1);

        RedPacketDialogFragment dialog = tapPacket(main, home, HOUR);
        waitUntil(() -> sServer.statistics(3, 1, 1, 0) == infoShows + 1);
        // The info ad's view is the first child of the first child in express_container.
        ViewGroup ad = (ViewGroup) ((ViewGroup) dialog.getDialog().findViewById(R.id.express_container)).getChildAt(0);
        ad.getChildAt(0).performClick();
        waitUntil(() -> sServer.statistics(3, 1, 0, 1) == infoClicks + 1);

        int amount = Integer.parseInt(open(dialog));
        ViewGroup content = main.findViewById(android.R.id.content);
        // The child count is taken before the reward video starts, so the video's view can be
        // found by its index.
        int views = content.getChildCount();
        dialog.getDialog().findViewById(R.id.tv_red_packet_detail_double).performClick();
        // the reward video plays over the main screen; a tap on it is a click
        waitUntil(() -> content.getChildCount() == views + 1);
        content.getChildAt(views).performClick();
        waitUntil(() -> sServer.statistics(1, 1, 1, 0) == rewardShows + 1
                && sServer.statistics(1, 1, 0, 1) == rewardClicks + 1);
        waitUntil(() -> text(dialog, R.id.tv_red_packet_detail_money).equals(String.valueOf(amount * 2)));
        // When the video ends its view is removed, and the content view is back to its earlier
        // child count.
        assertEquals(views, content.getChildCount());
    }
}
