/*
 * Builds the dialog the update plug-in shows once the download has finished. Its buttons report
 * the choice back through the plug-in's sendToInstall and sendUserCancel.
 */
package com.egee.baselibrary.update;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

/**
 * Asks to install the downloaded version: "install now"; "later" only when it isn't forced.
 */
public class DefaultInstallNotifier extends InstallNotifier {

    @Override
    public Dialog create(Activity activity) {
        // For a forced update the dialog cannot be closed with Back and gets no "later" button, so
        // installing is the only choice.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("安装新版本 v" + update.getVersionName())
                .setMessage("新版本已下载完成，是否立即安装？")
                .setCancelable(!update.isForced())
                .setPositiveButton("立即安装", (dialog, which) -> sendToInstall());
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", (dialog, which) -> sendUserCancel());
        }
        AlertDialog dialog = builder.create();
        // Outside touches never close it, even for an optional update, so the answer comes from a
        // button or from Back.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
