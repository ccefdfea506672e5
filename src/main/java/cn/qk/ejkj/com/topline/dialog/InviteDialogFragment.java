/*
 * Shows a full-width dialog pinned to the bottom of the screen with two share-target buttons and a
 * cancel button. Each button dismisses the dialog, and the first two also forward to the matching
 * OnClickListener method when a listener has been set through setOnClickListener, which actionShow
 * itself does not call. An outside touch also closes it.
 */
package cn.qk.ejkj.com.topline.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.qk.ejkj.com.topline.R;

import com.egee.baselibrary.base.BaseDialogFragment;

public class InviteDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public interface OnClickListener {
        void onWXFriendsClick();
        void onWXMomentsClick();
    }

    private OnClickListener mOnClickListener;
    private int mInviteType;

    public static void actionShow(FragmentManager fm) {

        InviteDialogFragment dialogFragment = new InviteDialogFragment();
        dialogFragment.show(fm, null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = View.inflate(mActivity, R.layout.dialog_fragment_invite, null);
        TextView tvWXFriends = dialogView.findViewById(R.id.tv_invite_wx_friends);
        TextView tvWXMoments = dialogView.findViewById(R.id.tv_invite_wx_moments);
        TextView tvCancel = dialogView.findViewById(R.id.tv_invite_cancel);
        tvWXFriends.setOnClickListener(this);
        tvWXMoments.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Built from the bottom style; the window attributes below then stretch it across the
        // screen and anchor it to the bottom edge.
        Dialog dialog = new Dialog(mActivity, R.style.dialog_style_bottom);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);

        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // MATCH_PARENT width and WRAP_CONTENT height make the dialog span the screen width
            // while being only as tall as its three options.
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_invite_wx_friends: {

                // Each share option closes the dialog before notifying, and does nothing more when
                // no listener is set.
                dismiss();
                if (mOnClickListener != null) mOnClickListener.onWXFriendsClick();
                break;
            }

            case R.id.tv_invite_wx_moments: {

                dismiss();
                if (mOnClickListener != null) mOnClickListener.onWXMomentsClick();
                break;
            }

            case R.id.tv_invite_cancel: {

                dismiss();
                break;
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
