// Stand-in for the update plug-in's InstallNotifier (org.lzh.framework.updatepluginlib.base): the
// dialog that offers to install the downloaded apk; its buttons answer through
// sendToInstall/sendUserCancel.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

public abstract class InstallNotifier {

    protected Update update;
    private UpdateBuilder mBuilder;
    private File mFile;

    /**
     * Called by the plug-in before create.
     */
    public final void attach(UpdateBuilder builder, Update update, File file) {
        mBuilder = builder;
        this.update = update;
        mFile = file;
    }

    public abstract Dialog create(Activity activity);

    public void sendToInstall() {
        mBuilder.install(mFile);
    }

    public void sendUserCancel() {
        mBuilder.finish("user cancelled the install of " + update.getVersionName());
    }
}
