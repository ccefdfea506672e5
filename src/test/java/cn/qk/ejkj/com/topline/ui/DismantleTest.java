/*
 * Drives the dismantle tab's grid of red packets through the real dialogs and the local server.
 * Each claim taps a packet, opens the dialog's coin and waits for an amount, and the grid images
 * show which packets have been claimed. The tests cover a single claim with doubling, the reset of
 * all nine packets after the ninth claim, and the server's per-hour limit, which one test lowers
 * temporarily through the shared settings.
 */
package cn.qk.ejkj.com.topline.ui;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qk.ejkj.com.topline.AppTestBase;
import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.dialog.RedPacketDialogFragment;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.maindismantle.DismantleFragment;
import cn.qk.ejkj.com.topline.util.FastClickUtils;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 8 (dismantle) and the rules it rests on: the ninth-claim reset and the per-hour limit. */
public class DismantleTest extends AppTestBase {

    private MainActivity mMain;
    private DismantleFragment mDismantle;

    @Before
    public void coinSound() {
        // Robolectric's media player needs information about each source it plays; every source is
        // given a 500 ms duration with no preparation delay, so the coin sound can play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void job8_claimLittlePacketTurnsItClaimedAndDoubles() {
        openDismantle("code-dismantle");
        // The server's default setting allows 20 packets per hour, shown both as remaining and as
        // the hourly total.
        assertEquals("20个", text(mDismantle.requireView(), R.id.tv_dismantle_remain));
        assertEquals("20个", text(mDismantle.requireView(), R.id.tv_dismantle_occurs_hour));

        RedPacketDialogFragment dialog = claim(4);
        String amount = text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_red_packet_detail_money);
        // The remaining count drops by one only after the claim reaches the server, hence the
        // wait.
        waitUntil(() -> "19个".equals(text(mDismantle.requireView(), R.id.tv_dismantle_remain)));
        assertEquals(R.drawable.icon_dismantle_received, itemImage(4));
        // Only the claimed packet changes image; its neighbour stays unclaimed.
        assertEquals(R.drawable.icon_dismantle_not_received, itemImage(3));

        dialog.getDialog().findViewById(R.id.tv_red_packet_detail_double).performClick();
        // Doubling is expected to show exactly twice the first amount; for example, "15" becomes
        // "30".
        String doubled = String.valueOf(Integer.parseInt(amount) * 2);
        waitUntil(() -> doubled.equals(text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_red_packet_detail_money)));
        dialog.getDialog().findViewById(R.id.tv_red_packet_detail_continue).performClick();
        idle();

        tapItem(4);
        // Tapping a claimed packet gives a toast saying it was already claimed, instead of opening
        // a dialog.
        assertEquals("该红包已领取", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ninthClaimResetsAllPackets() {
        openDismantle("code-dismantle-nine");
        // a packet tapped and closed unopened is no claim
        tapItem(0);
        dismantleDialog().dismiss();
        idle();
        for (int i = 0; i < 8; i++) {
            claim(i).dismiss();
            assertEquals(R.drawable.icon_dismantle_received, itemImage(i));
        }
        // the grid's view made again, as a pager does, keeps its nine packets
        FragmentManager fragments = mDismantle.getParentFragmentManager();
        // Detaching and attaching rebuilds the fragment's view, as a pager does, so the packet
        // states must survive the new view.
        fragments.beginTransaction().detach(mDismantle).commitNow();
        fragments.beginTransaction().attach(mDismantle).commitNow();
        idle();
        assertEquals(9, ((RecyclerView) mDismantle.requireView().findViewById(R.id.rv_dismantle)).getAdapter().getItemCount());
        assertEquals(R.drawable.icon_dismantle_received, itemImage(7));
        // The ninth claim turns all nine packets back to unclaimed.
        claim(8).dismiss();
        for (int i = 0; i < 9; i++) {
            assertEquals(R.drawable.icon_dismantle_not_received, itemImage(i));
        }
    }

    @Test
    public void perHourLimitIsRefusedByServerAndShown() {
        JsonObject limits = sServer.settings().getAsJsonObject("little_red_packet_setting");
        // Limiting to one claim per hour; the change goes straight to the server's shared
        // settings.
        limits.addProperty("hour_num", "1");
        try {
            openDismantle("code-dismantle-limit");
            claim(0).dismiss();
            waitUntil(() -> "0个".equals(text(mDismantle.requireView(), R.id.tv_dismantle_remain)));

            tapItem(1);
            // Opening the coin sends a claim that the server refuses, so a limit toast appears and
            // the packet stays unclaimed.
            dismantleDialog().getDialog().findViewById(R.id.iv_red_packet_before_open_coin).performClick();
            waitForToast("本小时红包已拆完，下个小时再来");
            assertEquals(R.drawable.icon_dismantle_not_received, itemImage(1));
        } finally {
            // The default is restored in finally, since later tests in the class use the same
            // server.
            limits.addProperty("hour_num", "20");
        }
    }

    private void openDismantle(String weChatCode) {
        mMain = startAndLogin(weChatCode);
        click(mMain, R.id.rb_main_dismantle);
        mDismantle = mMain.findFragment(DismantleFragment.class);
        // Blank text means the tab's first load has not answered yet; waiting for it avoids
        // tapping an empty grid.
        waitUntil(() -> text(mDismantle.requireView(), R.id.tv_dismantle_remain).length() > 0);
    }

    /** Taps the packet, opens the dialog's coin and waits for the amount. */
    private RedPacketDialogFragment claim(int position) {
        tapItem(position);
        RedPacketDialogFragment dialog = dismantleDialog();
        dialog.getDialog().findViewById(R.id.iv_red_packet_before_open_coin).performClick();
        // The amount text fills in only after the claim call answers.
        waitUntil(() -> text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_red_packet_detail_money).length() > 0);
        return dialog;
    }

    private void tapItem(int position) {
        try {
            java.lang.reflect.Field last = FastClickUtils.class.getDeclaredField("mLastClickTime");
            last.setAccessible(true);
            // Zeroes FastClickUtils' static mLastClickTime before each tap, so a tap soon after
            // the previous one is not swallowed.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        item(position).performClick();
        idle();
    }

    private View item(int position) {
        RecyclerView list = mDismantle.requireView().findViewById(R.id.rv_dismantle);
        // Scrolling first makes sure the holder exists, since findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int itemImage(int position) {
        idle();
        // The background's source resource id tells which image the item shows, claimed or not.
        return shadowOf(item(position).findViewById(R.id.iv_dismantle_item).getBackground()).getCreatedFromResId();
    }

    private RedPacketDialogFragment dismantleDialog() {
        Fragment[] found = new Fragment[1];
        waitUntil(() -> {
            for (Fragment f : mMain.getSupportFragmentManager().getFragments()) {
                // Matches only dismantle-type dialogs that are still added and not being removed;
                // with several matches, the last in the list is kept.
                if (f instanceof RedPacketDialogFragment && f.isAdded() && !f.isRemoving()
                        && RedPacketDialogFragment.TYPE_DISMANTLE_RED_PACKET.equals(f.requireArguments().getString("dialog_type"))) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return (RedPacketDialogFragment) found[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
