/*
 * Grid adapter for the withdrawal amount cards. Each card shows its amount, a badge only for
 * "0.30", and selected or normal colours taken from the item's own flag. It keeps no selection
 * state of its own; the activity sets the flags and calls notifyDataSetChanged.
 */
package cn.qk.ejkj.com.topline.ui.withdraw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.WithdrawBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.egee.baselibrary.util.ViewUtils;

import java.util.List;

public class WithdrawAmountAdapter extends BaseQuickAdapter<WithdrawBean.WithdrawalMoneyBean, BaseViewHolder> {

    public WithdrawAmountAdapter(List<WithdrawBean.WithdrawalMoneyBean> data) {
        super(R.layout.item_withdraw_amount, data);
    }

    /**
     * 实现布局
     *
     * @param helper view
     * @param item   数据
     */
    @Override
    protected void convert(BaseViewHolder helper, WithdrawBean.WithdrawalMoneyBean item) {
        View view = helper.getView(R.id.tv_withdraw_amount_badge);
        LinearLayout layout = helper.getView(R.id.ll_withdraw_amount_item);
        TextView amount = helper.getView(R.id.tv_withdraw_amount_item_amount);
        TextView yuan = helper.getView(R.id.tv_withdraw_amount_item_yuan);
        // Uses the same exact string test that makes the activity load the reward video.
        ViewUtils.setIsVisible(view, item.getAmount().equals("0.30"));
        // A selected card gets the selected background and white amount and unit text; any other
        // card gets the normal background and color_FF1E39 text.
        layout.setBackgroundResource(item.isSelected() ? R.drawable.shape_withdraw_amount_item_bg_selected : R.drawable.shape_withdraw_amount_item_bg_normal);
        amount.setTextColor(ContextCompat.getColor(mContext, item.isSelected() ? R.color.white : R.color.color_FF1E39));
        amount.setText(item.getAmount());
        yuan.setTextColor(ContextCompat.getColor(mContext, item.isSelected() ? R.color.white : R.color.color_FF1E39));
    }
}
