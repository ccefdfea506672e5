/*
 * Robolectric tests that drive the splash, WeChat login and main screens against the shared fake
 * server sServer and the saved preferences. Most tests go through startAndLogin from the base
 * class, which returns the opened MainActivity. The others open SplashActivity themselves and then
 * follow the activity it starts. A test that needs a failed network call points RetrofitManager at
 * a closed local port through a system property. It puts the server's address back in a finally
 * block, because a system property outlives the test.
 */
package cn.qk.ejkj.com.topline.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import cn.qk.ejkj.com.topline.AppTestBase;
import cn.qk.ejkj.com.topline.dialog.RequestPermissionRationaleDialogFragment;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.ui.login.LoginActivity;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.mainhome.HomeFragment;
import cn.qk.ejkj.com.topline.ui.splash.SplashActivity;
import cn.qk.ejkj.com.topline.util.LoginUtils;

import com.egee.baselibrary.util.SpUtils;
import com.fm.openinstall.OpenInstall;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 (start) and 2 (WeChat login). */
public class StartAndLoginTest extends AppTestBase {

    @Test
    public void job2_weChatLoginSavesTokenAndOpensMainWithFirstLoginFlag() {
        // the inviter, then a new user who installed through the inviter's link
        startAndLogin("code-inviter");
        // The inviter's uid as stored after the first login; the new user's login must store a
        // different one.
        String inviterId = SpUtils.getString(app(), "uid");
        LoginUtils.saveToken("");
        // Install data such as {"help_id":"<uid>"} names the inviter, so after the new user logs
        // in the server should count exactly one invite for that uid.
        OpenInstall.setInstallData("{\"help_id\":\"" + inviterId + "\"}");

        MainActivity main = startAndLogin("code-new-user");

        assertTrue(LoginUtils.isLogin());
        assertFalse(inviterId.equals(SpUtils.getString(app(), "uid")));
        HomeFragment home = main.findFragment(HomeFragment.class);
        assertTrue(home.requireArguments().getBoolean("key_first_login"));
        assertEquals(1, sServer.invites(inviterId));
    }

    @Test
    public void loginCallThatCannotReachTheServerToastsAndKeepsTheLoginScreen() {
        grantPermissions();
        open(SplashActivity.class, new Intent());
        LoginActivity login = follow(LoginActivity.class);
        // Port 9 on the loopback address is expected to refuse the connection, so the login call
        // fails; the finally block restores the server address for later tests.
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        try {
            answerWeChatLogin("code-no-server");
            waitForToast("网络异常，请稍后重试");
        } finally {
            System.setProperty(RetrofitManager.BASE_URL_PROPERTY, sServer.baseUrl());
        }
        assertFalse(login.isFinishing());
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void job1_startWithSavedTokenGoesStraightToMain() {
        startAndLogin("code-returning");
        // A second start with the token saved by the login above, so the splash should lead to
        // MainActivity rather than to LoginActivity.
        open(SplashActivity.class, new Intent());
        follow(MainActivity.class);
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void returningJustBeforeTheSplashAdEndsOpensTheNextScreenOnce() {
        grantPermissions();
        // setup() takes the splash through create, start and resume.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        idle();
        // the user leaves while the splash ad shows and comes back just before it is over
        splash.pause().stop();
        // The splash spends 2500 ms in the background and then 3000 ms in the foreground. Exactly
        // one screen may be started over that whole span, so the second query of started
        // activities has to be empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        splash.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedActivity());
        splash.pause().stop().destroy();
    }

    @Test
    public void job1_refusedPermissionsShowRationaleDialog() {
        SplashActivity splash = open(SplashActivity.class, new Intent());
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // One PERMISSION_DENIED for each requested permission, fed back as if the user refused all
        // of them.
        int[] refused = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        idle();

        RequestPermissionRationaleDialogFragment dialog = dialog(splash, RequestPermissionRationaleDialogFragment.class);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStartedActivity().getAction());
        assertTrue(splash.isFinishing());
    }
}
