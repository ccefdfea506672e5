// Stand-in for the update plug-in's CheckNotifier (org.lzh.framework.updatepluginlib.base): the
// dialog that offers a new version; its buttons answer through sendDownloadRequest/sendUserCancel.
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {

    protected Update update;
    private UpdateBuilder mBuilder;

    /**
     * Called by the plug-in before create.
     */
    public final void attach(UpdateBuilder builder, Update update) {
        mBuilder = builder;
        this.update = update;
    }

    public abstract Dialog create(Activity activity);

    public void sendDownloadRequest() {
        mBuilder.download(update);
    }

    public void sendUserCancel() {
        mBuilder.finish("user cancelled the update to " + update.getVersionName());
    }
}
