package com.egee.baselibrary.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Which process of the app is running.
 */
public class ProcessUtils {

    /**
     * The main process is the one named after the package (":push"-like processes are not).
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
