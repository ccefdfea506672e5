/*
 * Renders each DismantleBean as a grid cell whose image background shows its status: 0 uses the
 * not-received icon and 1 the received icon.
 */
package cn.qk.ejkj.com.topline.ui.maindismantle;

import android.widget.ImageView;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.DismantleBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DismantleAdapter extends BaseQuickAdapter<DismantleBean, BaseViewHolder> {

    public DismantleAdapter(List<DismantleBean> data) {
        super(R.layout.item_dismantle, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DismantleBean item) {
        ImageView ivDismantleItem = helper.getView(R.id.iv_dismantle_item);
        int status = item.getStatus();
        // Any other status sets no background, so a recycled cell keeps the icon it last
        // displayed.
        switch (status) {
            case 0: //未领取
                ivDismantleItem.setBackground(mContext.getResources().getDrawable(R.drawable.icon_dismantle_not_received));
                break;
            case 1: //已领取
                ivDismantleItem.setBackground(mContext.getResources().getDrawable(R.drawable.icon_dismantle_received));
                break;
        }
    }
}
