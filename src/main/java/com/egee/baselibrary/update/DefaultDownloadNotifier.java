/*
 * Supplies the update plug-in with a progress dialog for each download and the callback that
 * drives it. The dialog is set up non-cancelable on a 0 to 100 scale, shown when the download
 * starts, updated in percent and dismissed on completion or error.
 */
package com.egee.baselibrary.update;

import android.app.Activity;
import android.app.ProgressDialog;

import com.egee.baselibrary.util.ToastUtil;

import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/**
 * Shows the download's progress in percent; a failed download is toasted.
 */
public class DefaultDownloadNotifier extends DownloadNotifier {

    @Override
    @SuppressWarnings("deprecation")
    public DownloadCallback create(Update update, Activity activity) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("正在下载 v" + update.getVersionName());
        dialog.setMax(100);
        dialog.setCancelable(false);
        return new DownloadCallback() {
            @Override
            public void onDownloadStart() {
                // The dialog is not shown if the activity is already finishing.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            }

            @Override
            public void onDownloadComplete(File file) {
                dialog.dismiss();
            }

            @Override
            public void onDownloadProgress(long current, long total) {
                // Percent is computed in long and then cast. For example, 3,500,000 of 7,000,000
                // bytes gives 50. A zero or unknown total shows 0 instead of dividing by zero.
                dialog.setProgress(total > 0 ? (int) (current * 100 / total) : 0);
            }

            @Override
            public void onDownloadError(Throwable t) {
                dialog.dismiss();
                ToastUtil.showToast(activity, "下载失败：" + t.getMessage());
            }
        };
    }
}
