// Stand-in for the ad SDK's TTDislikeDialogAbstract (com.bytedance.sdk.openadsdk): the base of an
// app's own dislike dialog, shown by the express ad's dislike control.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
