/*
 * Builds the dialog the update plug-in shows when its check finds a newer version, with the
 * server's update text as the message. The positive button asks the plug-in to start the download
 * through sendDownloadRequest.
 */
package com.egee.baselibrary.update;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

/**
 * Tells of a new version: "update now" starts the download; "later" only when it isn't forced.
 */
public class DefaultUpdateNotifier extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        // A forced update drops Back-cancel and the "later" button, leaving the download as the
        // only choice.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 v" + update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setCancelable(!update.isForced())
                .setPositiveButton("立即更新", (dialog, which) -> sendDownloadRequest());
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", (dialog, which) -> sendUserCancel());
        }
        AlertDialog dialog = builder.create();
        // Outside touches never close it, so the answer comes from a button or, when allowed, from
        // Back.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
