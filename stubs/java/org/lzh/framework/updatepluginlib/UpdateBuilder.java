// Stand-in for the update plug-in's UpdateBuilder (org.lzh.framework.updatepluginlib), a library no
// registry here serves. check() asks CheckEntity's url on a background thread, reads the answer with
// the UpdateParser and compares its version code with the installed one; a newer version goes, as
// the strategy says, through the check dialog, the download (to the FileCreator's file, reported to
// the download callback) and the install dialog, to the system installer.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.DownloadNotifier;
import org.lzh.framework.updatepluginlib.base.FileCreator;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateBuilder {

    private static final String TAG = "UpdatePlugin";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final UpdateConfig mConfig;
    private CheckNotifier mCheckNotifier;
    private DownloadNotifier mDownloadNotifier;
    private InstallNotifier mInstallNotifier;
    private FileCreator mFileCreator;
    private UpdateStrategy mUpdateStrategy;

    private UpdateBuilder(UpdateConfig config) {
        mConfig = config;
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder(UpdateConfig.getConfig());
    }

    public UpdateBuilder setCheckNotifier(CheckNotifier checkNotifier) {
        mCheckNotifier = checkNotifier;
        return this;
    }

    public UpdateBuilder setDownloadNotifier(DownloadNotifier downloadNotifier) {
        mDownloadNotifier = downloadNotifier;
        return this;
    }

    public UpdateBuilder setInstallNotifier(InstallNotifier installNotifier) {
        mInstallNotifier = installNotifier;
        return this;
    }

    public UpdateBuilder setFileCreator(FileCreator fileCreator) {
        mFileCreator = fileCreator;
        return this;
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy updateStrategy) {
        mUpdateStrategy = updateStrategy;
        return this;
    }

    public void check() {
        Application application = UpdateConfig.application();
        CheckEntity entity = mConfig.getCheckEntity();
        new Thread(() -> {
            try {
                Update update = mConfig.getUpdateParser().parse(request(entity));
                long installed = PackageInfoCompat.getLongVersionCode(
                        application.getPackageManager().getPackageInfo(application.getPackageName(), 0));
                mMainHandler.post(() -> {
                    if (update != null && update.getVersionCode() > installed) {
                        offer(update);
                    } else {
                        finish("no update: installed version " + installed + " is the newest");
                    }
                });
            } catch (Exception e) {
                Log.e(TAG, "update check failed", e);
            }
        }, "update-check").start();
    }

    private static String request(CheckEntity entity) throws IOException {
        HttpUrl.Builder url = HttpUrl.get(entity.getUrl()).newBuilder();
        Request.Builder request = new Request.Builder();
        for (Map.Entry<String, String> header : entity.getHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        if ("GET".equalsIgnoreCase(entity.getMethod())) {
            for (Map.Entry<String, String> param : entity.getParams().entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : entity.getParams().entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            request.method(entity.getMethod().toUpperCase(), form.build());
        }
        try (Response response = CLIENT.newCall(request.url(url.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + entity.getUrl());
            }
            return response.body().string();
        }
    }

    private void offer(Update update) {
        if (!mUpdateStrategy.isShowUpdateDialog(update)) {
            download(update);
            return;
        }
        Activity activity = UpdateConfig.topActivity();
        if (activity == null) {
            finish("no activity to offer version " + update.getVersionName() + " on");
            return;
        }
        mCheckNotifier.attach(this, update);
        showDialog(mCheckNotifier.create(activity));
    }

    /**
     * Downloads the apk on a background thread; the download callback hears of it on the main thread.
     */
    public void download(Update update) {
        File file = mFileCreator.create(update.getVersionName());
        Activity activity = UpdateConfig.topActivity();
        DownloadCallback callback = mUpdateStrategy.isShowDownloadDialog() && activity != null
                ? mDownloadNotifier.create(update, activity) : null;
        if (callback != null) {
            callback.onDownloadStart();
        }
        new Thread(() -> {
            Request request = new Request.Builder().url(update.getUpdateUrl()).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " from " + update.getUpdateUrl());
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                File parent = file.getParentFile();
                if (parent != null && !parent.exists() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    long lastPercent = -1;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        current += read;
                        long percent = total > 0 ? current * 100 / total : current;
                        if (callback != null && percent != lastPercent) {
                            lastPercent = percent;
                            long done = current;
                            mMainHandler.post(() -> callback.onDownloadProgress(done, total));
                        }
                    }
                }
                mMainHandler.post(() -> {
                    if (callback != null) {
                        callback.onDownloadComplete(file);
                    }
                    offerInstall(update, file);
                });
            } catch (IOException e) {
                Log.e(TAG, "download failed", e);
                if (callback != null) {
                    mMainHandler.post(() -> callback.onDownloadError(e));
                }
            }
        }, "update-download").start();
    }

    private void offerInstall(Update update, File file) {
        if (mUpdateStrategy.isAutoInstall()) {
            install(file);
            return;
        }
        Activity activity = UpdateConfig.topActivity();
        if (activity == null) {
            finish("no activity to offer the install of " + file + " on");
            return;
        }
        mInstallNotifier.attach(this, update, file);
        showDialog(mInstallNotifier.create(activity));
    }

    /**
     * Hands the apk to the system installer.
     */
    public void install(File file) {
        Application application = UpdateConfig.application();
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        application.startActivity(intent);
    }

    /**
     * The update run ends here without installing.
     */
    public void finish(String reason) {
        Log.d(TAG, reason);
    }

    private static void showDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.show();
        }
    }
}
