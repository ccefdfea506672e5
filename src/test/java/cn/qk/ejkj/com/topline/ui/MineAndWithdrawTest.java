/*
 * Covers the Mine tab (user info, refresh, copying the ID and its entry links) and the withdraw
 * screen (choosing an amount, the client checks, the server's answers). Every test logs in and
 * closes the new user's login packet with closeLoginPacket before it acts. Tests that edit the
 * static server settings, such as the coin rate, the payout way type or a preselected amount,
 * restore them in a finally block, so the tests that follow see the defaults. openWithdraw waits
 * until both withdraw loads have answered before any tap. The tall screen qualifier gives the
 * amount list and the pull gesture room on screen.
 */
package cn.qk.ejkj.com.topline.ui;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.qk.ejkj.com.topline.AppTestBase;
import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.ui.commonweb.CommonWebActivity;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.mainmine.MineFragment;
import cn.qk.ejkj.com.topline.ui.withdraw.WithdrawActivity;

import com.egee.baselibrary.dialog.LoadingDialog;
import com.egee.baselibrary.util.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.qk.ejkj.com.topline.ui.TaskTest.assertBalance;
import static cn.qk.ejkj.com.topline.ui.TaskTest.closeLoginPacket;
import static cn.qk.ejkj.com.topline.ui.TaskTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12 (mine) and 14 (withdraw), and the rules they rest on. */
@Config(qualifiers = "w360dp-h1200dp")
public class MineAndWithdrawTest extends AppTestBase {

    @Test
    public void job12_mineShowsUserRefreshesCopiesAndOpensEntries() {
        MainActivity main = closeLoginPacket(startAndLogin("mine"));
        String uid = SpUtils.getString(app(), "uid");
        // Each new user starts with 10000 coins.
        assertBalance(main, "10000");
        View mine = main.findFragment(MineFragment.class).requireView();
        assertEquals("用户" + uid, text(mine, R.id.tv_mine_nickname));
        assertEquals("ID：" + uid, text(mine, R.id.tv_mine_id));
        // At the default coin_rate of 10000, 10000 coins read as about 1.0 yuan.
        waitUntil(() -> "约为1.0元".equals(text(mine, R.id.tv_mine_yuan_amount)));

        JsonObject settings = sServer.settings();
        // Halving the rate to 5000 turns the same 10000 coins into about 2.0 yuan, but only after
        // a refresh fetches the new rate.
        settings.addProperty("coin_rate", 5000);
        try {
            pull(mine.findViewById(R.id.smartRefreshLayout));
            waitUntil(() -> "约为2.0元".equals(text(mine, R.id.tv_mine_yuan_amount)));
        } finally {
            settings.addProperty("coin_rate", 10000);
        }

        // Tapping the ID row copies the bare uid, without the label, to the clipboard.
        mine.findViewById(R.id.tv_mine_id).performClick();
        waitForToast("ID已复制");
        assertEquals(uid, clipboard().getPrimaryClip().getItemAt(0).getText().toString());

        // entries and pages are parallel arrays. Each entry opens the web page at the same index.
        int[] entries = {R.id.iv_mine_portraint, R.id.ll_mine_item1, R.id.ll_mine_item2, R.id.ll_mine_item3,
                R.id.ll_mine_item4, R.id.ll_mine_item5};
        String[] pages = {"my_profile", "bill", "withdrawal_record", "message", "privacy_agreement", "user_agreement"};
        for (int i = 0; i < entries.length; i++) {
            idle();
            mine.findViewById(entries[i]).performClick();
            // nextStartedActivity takes the intent the tap just started, so each pass checks only
            // its own page.
            Intent web = nextStartedActivity();
            assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").endsWith("/webview/" + pages[i] + ".html"));
        }
        idle();
        mine.findViewById(R.id.tv_mine_withdraw).performClick();
        assertEquals(WithdrawActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineLoadsWhenNoBalanceWasSavedYet() {
        MainActivity main = closeLoginPacket(startAndLogin("mine-fresh"));
        // as on a fresh install whose Mine tab loads before the home tab has saved a balance
        app().getSharedPreferences("sp_data", Context.MODE_PRIVATE).edit().remove("balance").remove("switch_money").commit();
        main.showMineFragment();
        // The Mine tab's own load saves the balance again.
        waitUntil(() -> "10000".equals(SpUtils.getString(app(), "balance")));
        assertBalance(main, "10000");
    }

    @Test
    public void copyIdCopiesNothingBeforeTheFirstLoad() {
        MainActivity main = closeLoginPacket(startAndLogin("mine-copy-early"));
        main.showMineFragment();
        // The tap comes before the Mine tab has loaded a user.
        main.findFragment(MineFragment.class).requireView().findViewById(R.id.tv_mine_id).performClick();
        idle();
        // Neither a clip nor the copied toast appears.
        assertFalse(clipboard().hasPrimaryClip());
        assertNotEquals("ID已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job14_withdrawSelectsAmountConfirmsAndReloads() {
        MainActivity main = closeLoginPacket(startAndLogin("withdraw"));
        String uid = SpUtils.getString(app(), "uid");
        WithdrawActivity withdraw = openWithdraw(main);
        assertEquals("微信：用户" + uid, text(withdraw, R.id.tv_withdraw_type));
        RecyclerView amounts = withdraw.findViewById(R.id.recyclerView);
        // The first of the six amounts is 0.30.
        assertEquals("0.30", text(amounts.getChildAt(0), R.id.tv_withdraw_amount_item_amount));

        // 0.30 plays the reward ad: the loading dialog stands until the ad has loaded
        amounts.getChildAt(0).performClick();
        // The loading dialog is already showing straight after the tap, before the looper runs.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        idle();
        // Once idle() lets the ad load, the dialog closes and the row counts as selected.
        assertFalse(loading.isShowing());
        assertEquals(R.drawable.shape_withdraw_amount_item_bg_selected, background(amounts, 0));
        assertEquals(R.drawable.shape_withdraw_amount_item_bg_normal, background(amounts, 1));

        click(withdraw, R.id.tv_withdraw_confirm);
        // 0.30 yuan at 10000 coins a yuan is 3000 coins: 1.00 - 0.30 = 0.70 yuan, and 10000 - 3000
        // = 7000 coins.
        waitForToast("提现申请已提交，0.30元将转入微信零钱");
        waitUntil(() -> "0.70元".equals(text(withdraw, R.id.tv_withdraw_balance)));
        View mine = main.findFragment(MineFragment.class).requireView();
        waitUntil(() -> "7000".equals(text(mine, R.id.tv_mine_coin_amount)));
    }

    @Test
    public void withdrawWithoutWayOrAmountToastsItsCheck() {
        MainActivity main = closeLoginPacket(startAndLogin("withdraw-checks"));
        WithdrawActivity withdraw = openWithdraw(main);
        // Confirming with no amount selected fails the amount check first.
        click(withdraw, R.id.tv_withdraw_confirm);
        waitForToast("提现金额不能为空");
        withdraw.finish();

        // Retyping the first payout way as alipay makes the server refuse it, and the withdraw
        // screen then has no way.
        JsonObject wechat = sServer.settings().getAsJsonArray("withdrawal_way_setting").get(0).getAsJsonObject();
        wechat.addProperty("type", "alipay");
        try {
            withdraw = openWithdraw(main);
            waitForToast("暂不支持该提现方式");
        } finally {
            wechat.addProperty("type", "wechat");
        }
        ((RecyclerView) withdraw.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        click(withdraw, R.id.tv_withdraw_confirm);
        waitForToast("提现方式不能为空");
    }

    @Test
    public void tappingTheAmountTheServerPreselectedSubmitsIt() {
        // The server marks the second amount, 1.00, as selected.
        JsonObject one = sServer.settings().getAsJsonArray("withdrawal_money_setting").get(1).getAsJsonObject();
        one.addProperty("selected", true);
        try {
            WithdrawActivity withdraw = openWithdraw(closeLoginPacket(startAndLogin("withdraw-preselected")));
            RecyclerView amounts = withdraw.findViewById(R.id.recyclerView);
            assertEquals(R.drawable.shape_withdraw_amount_item_bg_selected, background(amounts, 1));
            // Tapping the row that is already selected keeps it chosen, and 1.00 is submitted.
            amounts.getChildAt(1).performClick();
            click(withdraw, R.id.tv_withdraw_confirm);
            waitForToast("提现申请已提交，1.00元将转入微信零钱");
        } finally {
            one.remove("selected");
        }
    }

    @Test
    public void withdrawBeyondTheBalanceShowsTheServersRefusal() {
        MainActivity main = closeLoginPacket(startAndLogin("withdraw-too-much"));
        WithdrawActivity withdraw = openWithdraw(main);
        ((RecyclerView) withdraw.findViewById(R.id.recyclerView)).getChildAt(2).performClick();
        click(withdraw, R.id.tv_withdraw_confirm);
        waitForToast("余额不足，当前约1.00元");
        // The refusal leaves the coin balance unchanged at 10000.
        assertBalance(main, "10000");
    }

    /**
     * From the Mine tab's withdraw button to the withdraw screen once both of its loads have answered:
     * the amounts, and the payout way (its label, or the server's refusal of the way).
     */
    private WithdrawActivity openWithdraw(MainActivity main) {
        // idle() lets the Mine tab lay out before its withdraw button is tapped.
        main.showMineFragment();
        idle();
        main.findFragment(MineFragment.class).requireView().findViewById(R.id.tv_mine_withdraw).performClick();
        WithdrawActivity withdraw = follow(WithdrawActivity.class);
        RecyclerView amounts = withdraw.findViewById(R.id.recyclerView);
        // Both loads have answered once all six amount rows exist and the way label is set, or
        // once the refusal toast for the way has shown.
        waitUntil(() -> amounts.getChildCount() == 6 && (!text(withdraw, R.id.tv_withdraw_type).isEmpty()
                || "暂不支持该提现方式".equals(ShadowToast.getTextOfLatestToast())));
        return withdraw;
    }

    private static int background(RecyclerView amounts, int position) {
        View item = amounts.getChildAt(position).findViewById(R.id.ll_withdraw_amount_item);
        // getCreatedFromResId returns the drawable resource behind the row's background, so the
        // selected and normal shapes can be compared.
        return shadowOf(item.getBackground()).getCreatedFromResId();
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** A finger pulling the list down far enough to refresh. */
    private static void pull(View layout) {
        // Every event carries the same timestamp, so the gesture has no duration.
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y 100, moves to 150 and then to 1200, and lifts at 1200. This is
        // a drag of 1100 px down.
        float[] ys = {100, 150, 1200};
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, ys[2], 0));
        idle();
    }
}
