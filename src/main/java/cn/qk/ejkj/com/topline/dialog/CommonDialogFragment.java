/*
 * Shows a one-button notice dialog whose title, body and button text come from the arguments
 * bundle. Both actionShow overloads funnel into the five-argument one, which writes the three
 * strings under fixed keys, attaches the optional positive-button callback and shows the fragment.
 * onCreateDialog reads the same keys back into the three text views. The positive button is the
 * only view given a click handler, and outside touches are ignored.
 */
package cn.qk.ejkj.com.topline.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import cn.qk.ejkj.com.topline.R;

import com.egee.baselibrary.base.BaseDialogFragment;

public class CommonDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public interface OnPositiveClickListener {
        void onClick();
    }

    private OnPositiveClickListener mOnPositiveClickListener;

    public static void actionShow(FragmentManager fm,
                                  String title,
                                  String content,
                                  String positive) {

        // Passes a null callback, so tapping the button just closes the dialog.
        actionShow(fm, title, content, positive, null);
    }

    /**
     * 展示自定义提示弹窗
     * @param title dialog标题
     * @param content dialog内容
     * @param positive 正向按钮内容
     * @param onPositiveClickListener 监听正向按钮的点击
     */
    public static void actionShow(FragmentManager fm,
                                  String title,
                                  String content,
                                  String positive,
                                  OnPositiveClickListener onPositiveClickListener) {

        CommonDialogFragment dialogFragment = new CommonDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("common_dialog_title", title);
        bundle.putString("common_dialog_content", content);
        bundle.putString("common_dialog_positive", positive);
        dialogFragment.setArguments(bundle);
        // The setter is private, so outside code can attach a callback only through this method.
        dialogFragment.setOnPositiveClickListener(onPositiveClickListener);
        dialogFragment.show(fm,null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View dialogView = View.inflate(mActivity, R.layout.dialog_fragment_common2, null);
        TextView tvTitle = dialogView.findViewById(R.id.tv_common_dialog_title);
        TextView tvContent = dialogView.findViewById(R.id.tv_common_dialog_content);
        TextView tvPositive = dialogView.findViewById(R.id.tv_common_dialog_positive);
        tvPositive.setOnClickListener(this);

        Bundle bundle = getArguments();
        // Without arguments the three text views keep whatever text the layout defines.
        if (bundle != null) {
            String title = bundle.getString("common_dialog_title");
            String content = bundle.getString("common_dialog_content");
            String positive = bundle.getString("common_dialog_positive");
            tvTitle.setText(title);
            tvContent.setText(content);
            tvPositive.setText(positive);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // Unlike the poster dialog, an outside touch does not dismiss this one.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {

        // Only the positive button has this listener attached, so the switch has a single case.
        switch (v.getId()) {

            case R.id.tv_common_dialog_positive: {

                // The dialog closes first, then the callback runs if one was supplied.
                dismiss();
                if (mOnPositiveClickListener != null) {
                    mOnPositiveClickListener.onClick();
                }
                break;
            }
        }
    }

    private void setOnPositiveClickListener(OnPositiveClickListener onPositiveClickListener) {
        this.mOnPositiveClickListener = onPositiveClickListener;
    }
}
