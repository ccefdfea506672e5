/*
 * Binds each TaskBean to an R.layout.item_task row with its name, its description and an action
 * button whose label, text colour and background follow the task's status. The button is
 * registered as a child-click target, so its taps reach the item-child listener that TaskFragment
 * sets. That listener branches on the same status and code values used here.
 */
package cn.qk.ejkj.com.topline.ui.maintask;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.TaskBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public TaskAdapter(List<TaskBean> data) {
        super(R.layout.item_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        helper.setText(R.id.tv_task_title, item.getName());
        helper.setText(R.id.tv_task_subtitle, item.getDescription());
        // Without this registration, taps on the button would not reach TaskFragment's
        // setOnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_task_btn);
        TextView tvTaskBtn = helper.getView(R.id.tv_task_btn);
        // For status 1 the label depends on the code (1001, 1002, 1003), and any other code keeps
        // the button's existing text, while the colour and background are shared by every code.
        // Status 2 shows the claim label and status 3 the grey finished style. Any other status
        // leaves the button as it was.
        switch (item.getStatus()) {
            case 1:
                switch (item.getCode()) {
                    case "1001":
                        tvTaskBtn.setText("去完成");
                        break;
                    case "1002":
                        tvTaskBtn.setText("去邀请");
                        break;
                    case "1003":
                        tvTaskBtn.setText("去提现");
                        break;
                }

                tvTaskBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvTaskBtn.setBackgroundResource(R.drawable.shape_task_btn_bg1);
                break;
            case 2:
                tvTaskBtn.setText("领取");
                tvTaskBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvTaskBtn.setBackgroundResource(R.drawable.shape_task_btn_bg2);
                break;
            case 3:
                tvTaskBtn.setText("已完成");
                tvTaskBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_ababab));
                tvTaskBtn.setBackgroundResource(R.drawable.shape_task_btn_bg3);
                break;
        }
    }

}
