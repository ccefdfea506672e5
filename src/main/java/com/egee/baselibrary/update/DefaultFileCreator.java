/*
 * Resolves the download target for a version, preferring the external cache and falling back to
 * the internal cache.
 */
package com.egee.baselibrary.update;

import android.content.Context;

import com.egee.baselibrary.base.BaseApplication;

import org.lzh.framework.updatepluginlib.base.FileCreator;

import java.io.File;

/**
 * Downloads go to the app's cache: update/update_v{versionName}.apk.
 */
public class DefaultFileCreator extends FileCreator {

    @Override
    public File create(String versionName) {
        Context context = BaseApplication.getAppContext();
        // getExternalCacheDir returns null when shared storage is unavailable, which is why the
        // internal cache is used then.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File updateDir = new File(dir, "update");
        updateDir.mkdirs();
        // For example, versionName 2.1.0 gives update/update_v2.1.0.apk.
        return new File(updateDir, "update_v" + versionName + ".apk");
    }
}
