package com.egee.baselibrary.update;

import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * Every step asks the user: the update notice, the download progress, then the install question.
 */
public class CustomUpdateStrategy extends UpdateStrategy {

    @Override
    public boolean isShowUpdateDialog(Update update) {
        return true;
    }

    @Override
    public boolean isAutoInstall() {
        return false;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }
}
