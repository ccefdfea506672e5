/*
 * Shows a standard AlertDialog about a permission request, with its title, message and two button
 * labels taken from string resources. Each button dismisses the dialog and then calls
 * onPositiveClick or onNegativeClick on the listener set through setOnClickListener; with no
 * listener the dialog just closes.
 */
package cn.qk.ejkj.com.topline.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import cn.qk.ejkj.com.topline.R;

import com.egee.baselibrary.base.BaseDialogFragment;

public class RequestPermissionRationaleDialogFragment extends BaseDialogFragment {

    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onPositiveClick();
        void onNegativeClick();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // No custom style is passed here, unlike the other dialogs, so the default alert dialog
        // theme of the context is used.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(R.string.dialog_request_permission_rationale_title)
                .setMessage(R.string.dialog_request_permission_rationale_message)
                .setNegativeButton(R.string.dialog_request_permission_rationale_negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        if (mOnClickListener != null) mOnClickListener.onNegativeClick();
                    }
                })
                .setPositiveButton(R.string.dialog_request_permission_rationale_positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        if (mOnClickListener != null) mOnClickListener.onPositiveClick();
                    }
                });

        AlertDialog dialog = builder.create();
        // Outside touches do not close it, so the choice normally arrives through one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
