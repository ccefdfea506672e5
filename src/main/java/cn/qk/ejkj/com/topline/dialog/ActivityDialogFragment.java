/*
 * Shows a poster image in a custom-styled alert dialog that closes on an outside touch, on its
 * close icon or on the poster itself, and only the poster tap reports back to the caller.
 * actionShow builds the fragment through newInstance, which stores the image path in the arguments
 * bundle, then attaches the callback and shows it. onCreateDialog later reads that path back and
 * hands it to ImageLoader.load for the poster view.
 */
package cn.qk.ejkj.com.topline.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import cn.qk.ejkj.com.topline.R;

import com.egee.baselibrary.base.BaseDialogFragment;
import com.egee.baselibrary.util.ImageLoader;

/**
 * 活动弹出框
 */
public class ActivityDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Held only on this instance and never written to the arguments bundle, unlike the poster
     * path.
     */
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick();
    }

    public static ActivityDialogFragment actionShow(FragmentManager fm,
                                                    String posterImgPath,
                                                    OnClickListener onClickListener) {

        ActivityDialogFragment fragment = ActivityDialogFragment.newInstance(posterImgPath);
        fragment.setOnClickListener(onClickListener);
        fragment.show(fm,null);
        return fragment;
    }

    // 主页 - 弹出框
    public static ActivityDialogFragment newInstance(String posterImgPath) {

        ActivityDialogFragment fragment = new ActivityDialogFragment();
        Bundle b = new Bundle();
        // This key must match the one read in onCreateDialog; a null path is stored as given.
        b.putString("key_poster_img_path", posterImgPath);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = View.inflate(mActivity, R.layout.dialog_fragment_home_activity, null);
        ImageView ivPoster = dialogView.findViewById(R.id.iv_poster);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        ivPoster.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // With no arguments the poster view gets no image, but the dialog is still built and
        // shown.
        if (getArguments() != null) {
            String posterImgPath = getArguments().getString("key_poster_img_path");
            ImageLoader.load(mActivity, posterImgPath, ivPoster);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_poster: {

                // The dialog is dismissed before the callback runs, so the callback fires after
                // the dismissal has been requested.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick();
                }
                break;
            }

            case R.id.iv_close: {

                dismiss();
                break;
            }
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }
}
