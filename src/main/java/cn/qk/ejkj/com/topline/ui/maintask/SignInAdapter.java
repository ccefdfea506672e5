/*
 * Binds each sign-in day entry to an R.layout.item_task_sign_in row, showing its day name and
 * reward text and choosing a top drawable from the entry's sign-in state. TaskFragment shows it as
 * a seven-column grid in the task list header and reacts only to taps on entries whose state is 2.
 */
package cn.qk.ejkj.com.topline.ui.maintask;

import android.widget.TextView;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.TaskSignInBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SignInAdapter extends BaseQuickAdapter<TaskSignInBean.ConfBean, BaseViewHolder> {

    public SignInAdapter(List<TaskSignInBean.ConfBean> data) {
        super(R.layout.item_task_sign_in, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskSignInBean.ConfBean item) {
        helper.setText(R.id.tv_sign_in_day, item.getDay_name());
        TextView tvSignInAward = helper.getView(R.id.tv_sign_in_award);
        tvSignInAward.setText(item.getReward_value());
        // States 1, 2 and 3 each select their own drawable above the reward text. Any other value
        // matches no case and leaves the drawable untouched, so a recycled row keeps whatever it
        // showed last.
        switch (item.getIs_sign_in()) {
            case 1:
                tvSignInAward.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sign_in_rp1, 0, 0);
                break;
            case 2:
                tvSignInAward.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sign_in_rp2, 0, 0);
                break;
            case 3:
                tvSignInAward.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.sign_in_rp3, 0, 0);
                break;
        }
    }

}
