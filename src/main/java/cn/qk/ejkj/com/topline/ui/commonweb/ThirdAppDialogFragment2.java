/*
 * Dialog listing third-party apps in a four-column grid under a title, a subtitle and precaution
 * notes. Tapping an app opens its jump path in the system browser and closes the dialog.
 * actionShow packs all the texts and the list into the fragment arguments, and onCreateDialog
 * reads them back to fill the views. The dialog therefore only shows content when it is created
 * with these argument keys.
 */
package cn.qk.ejkj.com.topline.ui.commonweb;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.WXAppIdBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.egee.baselibrary.base.BaseDialogFragment;
import com.egee.baselibrary.util.ActivityUtils;
import com.egee.baselibrary.util.ListUtils;
import com.egee.baselibrary.widget.recyclerview.layoutmanager.WrapGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ThirdAppDialogFragment2 extends BaseDialogFragment implements View.OnClickListener {

    public static void actionShow(FragmentManager manager, String title, String subtitle,
                                  String precautionsTitle, String precautionsContent, List<WXAppIdBean.ThirdApplicationSettingBean> list) {
        ThirdAppDialogFragment2 dialogFragment = new ThirdAppDialogFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("subtitle", subtitle);
        bundle.putString("precautions_title", precautionsTitle);
        bundle.putString("precautions_content", precautionsContent);
        // The list is cast to ArrayList, so callers must pass an ArrayList or this throws
        // ClassCastException. The Bundle needs that type to store the parcelable items.
        bundle.putParcelableArrayList("third_app", (ArrayList<WXAppIdBean.ThirdApplicationSettingBean>) list);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(manager, null);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_fragment_third_app2, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_third_app_title);
        TextView tvSubTitle = contentView.findViewById(R.id.tv_third_app_subtitle);
        TextView tvNotesTitle = contentView.findViewById(R.id.tv_third_app_notes_title);
        TextView tvNotesContent = contentView.findViewById(R.id.tv_third_app_notes_content);
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        contentView.findViewById(R.id.tv_common_dialog_positive).setOnClickListener(this);
        // Without arguments the text views keep their layout defaults and the grid gets no
        // adapter. Only the close button then works.
        if (getArguments() != null) {
            String title = getArguments().getString("title");
            String subTitle = getArguments().getString("subtitle");
            String notesTitle = getArguments().getString("precautions_title");
            String notesContent = getArguments().getString("precautions_content");
            // It is final so the click listener below can read it. The adapter shows this same
            // list, so click positions match its indexes.
            final ArrayList<WXAppIdBean.ThirdApplicationSettingBean> appList = getArguments().getParcelableArrayList("third_app");
            tvTitle.setText(title);
            tvSubTitle.setText(subTitle);
            tvNotesTitle.setText(notesTitle);
            tvNotesContent.setText(notesContent);
            recyclerView.setLayoutManager(new WrapGridLayoutManager(mActivity, 4));
            ThirdAppAdapter2 thirdAppAdapter = new ThirdAppAdapter2(appList);
            thirdAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Guards against a null or empty list and against a position past its end. For
                    // example, position 4 with 4 apps is ignored.
                    if (ListUtils.notEmpty(appList) && appList.size() > position) {
                        ActivityUtils.openUrlWithSystemBrowser(mActivity, appList.get(position).getJump_path());
                        dismiss();
                    }
                }
            });
            recyclerView.setAdapter(thirdAppAdapter);
        }
        // This is an AlertDialog in the custom style, and it can be cancelled by back or by an
        // outside touch.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.dialog_style_custom);
        builder.setView(contentView);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the positive button is wired to this listener, and it just closes the dialog.
        if (v.getId() == R.id.tv_common_dialog_positive) {
            dismiss();
        }
    }
}
