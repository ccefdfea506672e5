// Stand-in for the update plug-in's UpdateConfig (org.lzh.framework.updatepluginlib), a library no
// registry here serves: the app-wide check request and parser, and the foreground activity the
// notifiers' dialogs are shown on.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.CheckEntity;

import java.lang.ref.WeakReference;

public class UpdateConfig {

    private static final UpdateConfig sConfig = new UpdateConfig();
    private static Application sApplication;
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    private CheckEntity mCheckEntity;
    private UpdateParser mUpdateParser;

    public static UpdateConfig getConfig() {
        application();
        return sConfig;
    }

    public UpdateConfig setCheckEntity(CheckEntity checkEntity) {
        mCheckEntity = checkEntity;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        mUpdateParser = updateParser;
        return this;
    }

    CheckEntity getCheckEntity() {
        return mCheckEntity;
    }

    UpdateParser getUpdateParser() {
        return mUpdateParser;
    }

    /**
     * The running application; the first time (per application) it starts following its activities.
     */
    static Application application() {
        Application application;
        try {
            application = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
        if (application != null && application != sApplication) {
            sApplication = application;
            application.registerActivityLifecycleCallbacks(new ActivityTracker());
        }
        return application;
    }

    /**
     * The activity last created or resumed and not yet destroyed, or null.
     */
    static Activity topActivity() {
        Activity activity = sTopActivity.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }

    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sTopActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            sTopActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (sTopActivity.get() == activity) {
                sTopActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
