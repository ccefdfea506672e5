// Stand-in for the update plug-in's DownloadCallback (org.lzh.framework.updatepluginlib.base): the
// download's progress, on the main thread.
package org.lzh.framework.updatepluginlib.base;

import java.io.File;

public interface DownloadCallback {

    void onDownloadStart();

    void onDownloadComplete(File file);

    void onDownloadProgress(long current, long total);

    void onDownloadError(Throwable t);
}
