// Stand-in for the OpenInstall attribution SDK (com.fm.openinstall), a service that cannot be had
// here. getInstall answers with the install data it was given through setInstallData (none by default).
package com.fm.openinstall;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {

    private static final String TAG = "OpenInstall";

    private static String sData = "";
    private static boolean sInitialized;
    private static boolean sDebug;

    /**
     * STAND-IN SEAM (not part of the real SDK): the custom data the install was attributed with, as
     * the service would hand it back; a test or run sets it before getInstall.
     */
    public static void setInstallData(String data) {
        sData = data == null ? "" : data;
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = Process.myPid();
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }

    public static void init(Context context) {
        sInitialized = true;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /**
     * Answers on the main looper, as the service's reply would come; without init there is no
     * attribution and the data is empty.
     */
    public static void getInstall(AppInstallAdapter adapter) {
        AppData appData = new AppData(sInitialized ? sData : "");
        if (sDebug) {
            Log.d(TAG, "getInstall data=" + appData.getData());
        }
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(appData));
    }
}
