package cn.qk.ejkj.com.topline.ui;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.qk.ejkj.com.topline.AppTestBase;
import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.dialog.RedPacketDialogFragment;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.mainhome.HomeFragment;
import cn.qk.ejkj.com.topline.util.FastClickUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.robolectric.Shadows.shadowOf;

/** The home screen's clock, texts and rows, for the home tests. */
public abstract class HomeTestBase extends AppTestBase {

    private static final TimeZone ZONE = TimeZone.getDefault();

    @Before
    public void coinSound() {
        // RedPacketDialogFragment plays R.raw.coin_down when a packet opens
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /**
     * The app reads the local wall clock (TimeUtils.getNetworkTime falls back to it): pick the time
     * zone in which it now reads hh:mm, and run the server's clock in the same zone.
     */
    static void atLocalTime(int hour, int minute) {
        long now = Instant.now().getEpochSecond() / 60;
        long offset = Math.floorMod(hour * 60 + minute - now, 24 * 60);
        offset = offset > 12 * 60 ? offset - 24 * 60 : offset;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+",
                Math.abs(offset) / 60, Math.abs(offset) % 60)));
        sServer.setClock(Clock.system(ZoneId.systemDefault()));
    }

    static void moveServerClock(Duration by) {
        sServer.setClock(Clock.offset(Clock.system(ZoneId.systemDefault()), by));
    }

    static String text(HomeFragment home, int id) {
        return ((TextView) home.requireView().findViewById(id)).getText().toString();
    }

    /** The feed's rows: the welcome and chat texts, a packet's title and, once claimed or expired, its state. */
    static List<String> rows(HomeFragment home) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count(home); i++) {
            View row = row(home, i);
            TextView content = row.findViewById(R.id.tv_home_red_packet_content_1);
            if (content == null) {
                TextView welcome = row.findViewById(R.id.tv_home_message_welcome);
                rows.add(((TextView) (welcome != null ? welcome : row.findViewById(R.id.cl_home_message_chat_content))).getText().toString());
            } else {
                rows.add(content.getText() + (content.getVisibility() == View.VISIBLE ? ""
                        : ":" + ((TextView) row.findViewById(R.id.tv_red_packet_state)).getText()));
            }
        }
        return rows;
    }

    static int count(HomeFragment home) {
        return ((RecyclerView) home.requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    static View row(HomeFragment home, int position) {
        RecyclerView rv = home.requireView().findViewById(R.id.recyclerView);
        waitUntil(() -> {
            rv.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row of the packet with this title (the welcome row may come later than the others). */
    static int packet(HomeFragment home, String title) {
        List<String> rows = rows(home);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).split(":")[0].equals(title)) {
                return i;
            }
        }
        throw new AssertionError(title + " not in " + rows);
    }

    static HomeFragment home(MainActivity main) {
        HomeFragment home = main.findFragment(HomeFragment.class);
        waitUntil(() -> home.getView() != null && count(home) > 0);
        return home;
    }

    /** Taps an unclaimed packet row and returns the dialog it opens. */
    static RedPacketDialogFragment tapPacket(MainActivity main, HomeFragment home, String title) {
        tapRow(home, title);
        // a new user's login packet dialog may be open too
        RedPacketDialogFragment[] found = new RedPacketDialogFragment[1];
        waitUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof RedPacketDialogFragment && fragment.isAdded() && !RedPacketDialogFragment.TYPE_LOGIN_RED_PACKET
                        .equals(fragment.requireArguments().getString(RedPacketDialogFragment.KEY_DIALOG_TYPE))) {
                    found[0] = (RedPacketDialogFragment) fragment;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a packet row, FastClickUtils' 2 s guard reset. */
    static void tapRow(HomeFragment home, String title) {
        ReflectionHelpers.setStaticField(FastClickUtils.class, "mLastClickTime", 0L);
        row(home, packet(home, title)).findViewById(R.id.cl_home_message_red_packet_not_received).performClick();
        idle();
    }

    /** Taps the coin (its own 2 s guard reset) and waits for the flip to reveal the amount. */
    static String open(RedPacketDialogFragment dialog) {
        View coin = dialog.getDialog().findViewById(R.id.iv_red_packet_before_open_coin);
        ReflectionHelpers.setField(shadowOf(coin).getOnClickListener(), "mLastClickTime", 0L);
        coin.performClick();
        waitUntil(() -> dialog.getDialog().findViewById(R.id.rl_red_packet_detail).getVisibility() == View.VISIBLE);
        return text(dialog, R.id.tv_red_packet_detail_money);
    }

    static String text(RedPacketDialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }
}
