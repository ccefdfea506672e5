// Stand-in for the update plug-in's UpdateStrategy (org.lzh.framework.updatepluginlib.base): which
// steps of an update ask the user and which show progress.
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateStrategy {

    /**
     * True: the CheckNotifier's dialog asks before downloading; false: the download starts at once.
     */
    public abstract boolean isShowUpdateDialog(Update update);

    /**
     * True: install without the InstallNotifier's dialog.
     */
    public abstract boolean isAutoInstall();

    /**
     * False: download without the DownloadNotifier's callbacks.
     */
    public abstract boolean isShowDownloadDialog();
}
