/*
 * Process-wide list of live activities in the order they were created, kept by BaseActivity, with
 * a call that finishes all of them.
 */
package com.egee.baselibrary.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens: each BaseActivity adds itself when created and removes itself when destroyed.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishAllActivity() {
        // The loop runs over a copy so that changes to the list, such as removeActivity, cannot
        // break it.
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared at once rather than waiting for each onDestroy. The later
        // removeActivity calls then find nothing to remove.
        mActivities.clear();
    }
}
