/*
 * Robolectric tests of the update check. Each test sets the version number in the fake server's
 * settings, then makes the Mine screen's upgrade entry or the start of MainActivity check it. With
 * 11 the entry only toasts that the app is current. With 12 the update dialogs appear, and
 * accepting both leads to an install intent for the downloaded package.
 */
package cn.qk.ejkj.com.topline.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.qk.ejkj.com.topline.AppTestBase;
import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.mainmine.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 13 (version check): Mine's upgrade entry with the same and a newer version, and the start-up check. */
public class VersionCheckTest extends AppTestBase {

    private static void serverVersion(int code) {
        // Edits the settings object that the fake server returns, so any check made after this
        // call sees the new number.
        sServer.settings().getAsJsonObject("version_android_setting").addProperty("android_version_number", code);
    }

    /** The update plug-in's dialog with this message, once it is on screen. */
    private static AlertDialog notice(String message) {
        // A one-slot array, because the lambda can only capture effectively final locals.
        Dialog[] found = new Dialog[1];
        waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // Dialogs that were shown but have since closed are skipped, so an earlier
                // dismissed dialog with the same message is not returned.
                TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
                if (text != null && message.contentEquals(text.getText())) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return (AlertDialog) found[0];
    }

    @Test
    public void job13_mineUpgradeSameVersionIsLatestNewerOneDownloadsAndInstalls() {
        serverVersion(11);
        MainActivity main = startAndLogin("code-upgrade");
        click(main, R.id.rb_main_mine);
        MineFragment mine = main.findFragment(MineFragment.class);
        click(mine, R.id.ll_mine_item6);
        waitForToast("当前已是最新版本");

        serverVersion(12);
        click(mine, R.id.ll_mine_item6);

        notice("修复已知问题，提升稳定性").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        notice("新版本已下载完成，是否立即安装？").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent install = nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file behind the install URI must hold downloaded bytes.
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void mainScreenChecksAtStartUp() {
        serverVersion(12);
        startAndLogin("code-start-up");
        notice("修复已知问题，提升稳定性");
    }
}
