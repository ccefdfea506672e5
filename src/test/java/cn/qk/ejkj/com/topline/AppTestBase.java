/*
 * Drives the real app screens under Robolectric against a local ApiServer. The server starts once
 * per class and its base URL is published through a system property before any screen opens. Each
 * test opens screens with open or follow, which keep their ActivityControllers so that
 * closeScreens can tear them down afterwards, newest first. The waiting helpers advance the main
 * looper in small steps, with short real sleeps in between, until a condition holds, which lets
 * network answers from other threads arrive. startAndLogin chains these helpers into the usual
 * path from splash through a simulated WeChat login to MainActivity.
 */
package cn.qk.ejkj.com.topline;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import apiserver.ApiServer;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.ui.login.LoginActivity;
import cn.qk.ejkj.com.topline.ui.main.MainActivity;
import cn.qk.ejkj.com.topline.ui.splash.SplashActivity;
import cn.qk.ejkj.com.topline.wxapi.WXEntryActivity;

import com.fm.openinstall.OpenInstall;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does: the API server stand-in on 127.0.0.1, MyApplication, then the
 * screens the app opens, with WeChat's answer played through WXEntryActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static and shared by every test in a class, so any change a test makes to its settings lasts
     * until the test undoes it.
     */
    protected static ApiServer sServer;
    /**
     * One list per test instance, in opening order; the teardown walks it backwards.
     */
    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = ApiServer.start();
        // Set before any screen is built, so the app's network layer reads the local server's URL
        // instead of the real one.
        System.setProperty(RetrofitManager.BASE_URL_PROPERTY, sServer.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @After
    public void closeScreens() {
        // Resets OpenInstall's static install data, so one test's value does not carry into the
        // next.
        OpenInstall.setInstallData("");
        for (int i = mControllers.size() - 1; i >= 0; i--) {
            try {
                // A screen the app has already destroyed throws here; that is ignored so that the
                // remaining controllers are still torn down.
                mControllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Screens the app finished are destroyed before a new one opens, as on a device.
        destroyFinished();
        // setup runs create, start, resume and visible, so the returned activity is already on
        // screen.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        mControllers.add(controller);
        // Runs the work that the screen posted while it was starting up.
        idle();
        return controller.get();
    }

    /** Destroys the screens the app finished, as Android does (a finished screen hears no more events). */
    private void destroyFinished() {
        // An explicit iterator is used so that entries can be removed while looping.
        for (Iterator<ActivityController<?>> it = mControllers.iterator(); it.hasNext(); ) {
            ActivityController<?> controller = it.next();
            if (controller.get().isFinishing()) {
                it.remove();
                controller.pause().stop().destroy();
            }
        }
    }

    /** Destroys a screen as the system does when it reclaims one, without finishing it. */
    protected void destroy(Activity screen) {
        for (ActivityController<?> controller : mControllers) {
            if (controller.get() == screen) {
                // Removing inside the for-each is only allowed because the method returns straight
                // after; going on looping would throw ConcurrentModificationException.
                mControllers.remove(controller);
                controller.pause().stop().destroy();
                return;
            }
        }
    }

    /** Opens the screen the app started last; it must be of the given class. */
    protected <T extends Activity> T follow(Class<T> screen) {
        Intent intent = nextStartedActivity();
        // Compares the class name of the started intent, so a test fails at once if the app opened
        // a different screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    protected Intent nextStartedActivity() {
        // The one-element array lets the lambda hand back the intent. getNextStartedActivity takes
        // the intent off the queue, so each started intent is returned once.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void idle() {
        // Runs only the tasks due now and does not move the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting clock time pass, until the condition holds (network calls included). */
    protected static void waitUntil(BooleanSupplier condition) {
        // Each try moves the looper clock forward 50 ms and then sleeps 20 ms of real time. Over
        // 300 tries that is about 15 s of looper time and at least 6 s of real time before the
        // test fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    protected static void waitForToast(String text) {
        // Only the newest toast counts, so an older toast with the same text does not satisfy the
        // wait.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The message carries the id, so a missing view shows which one it was.
        assertNotNull("view " + id, view);
        view.performClick();
        idle();
    }

    protected static void click(Fragment fragment, int id) {
        View view = fragment.requireView().findViewById(id);
        assertNotNull("view " + id, view);
        view.performClick();
        idle();
    }

    /** The dialog fragment the screen shows under the given tag class, once it is shown. */
    protected static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // A one-element array carries the match out of the lambda; the first added fragment of the
        // type wins.
        Object[] found = new Object[1];
        waitUntil(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // The isAdded check skips fragments that were dismissed but are still listed.
                if (type.isInstance(fragment) && fragment.isAdded()) {
                    found[0] = fragment;
                    return true;
                }
            }
            return false;
        });
        return type.cast(found[0]);
    }

    protected static void grantPermissions() {
        // Grants location, phone state and storage ahead of time, so the app's runtime permission
        // checks find them granted.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** WeChat's answer to the login request, as WeChat hands it to WXEntryActivity. */
    protected void answerWeChatLogin(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // Zero is the success code of the WeChat SDK's responses.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=wx";
        // Overrides only the package name, so the message is sent with WeChat's package as its
        // sender.
        Context weChat = new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(weChat, args);
        // send started the entry screen through this context; that intent is taken from the queue
        // and opened under a controller.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        open(WXEntryActivity.class, intent);
    }

    /** From the launcher through the permissions, the splash and the WeChat login to the main screen. */
    protected MainActivity startAndLogin(String weChatCode) {
        // Permissions come first, so the splash screen can move on to login without asking.
        grantPermissions();
        open(SplashActivity.class, new Intent());
        LoginActivity login = follow(LoginActivity.class);
        click(login, R.id.tv_wechat_login);
        // Each code makes a separate login on the server side, so tests pass different codes to
        // tell their users apart.
        answerWeChatLogin(weChatCode);
        return follow(MainActivity.class);
    }
}
