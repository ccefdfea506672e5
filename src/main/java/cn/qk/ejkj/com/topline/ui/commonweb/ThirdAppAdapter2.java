/*
 * RecyclerView adapter for the third-party app grid that binds each setting entry's logo image and
 * app name into an item_third_app_dialog cell.
 */
package cn.qk.ejkj.com.topline.ui.commonweb;

import android.widget.ImageView;
import android.widget.TextView;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.WXAppIdBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.egee.baselibrary.util.ImageLoader;

import java.util.List;

public class ThirdAppAdapter2 extends BaseQuickAdapter<WXAppIdBean.ThirdApplicationSettingBean, BaseViewHolder> {

    public ThirdAppAdapter2(List<WXAppIdBean.ThirdApplicationSettingBean> data) {
        super(R.layout.item_third_app_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WXAppIdBean.ThirdApplicationSettingBean item) {
        ImageView appImg = helper.getView(R.id.iv_third_app_app_logo);
        TextView appName = helper.getView(R.id.tv_third_app_app_name);
        // The logo path goes to ImageLoader as given and loads into the cell's image view using
        // the adapter's context.
        ImageLoader.load(mContext, item.getPic_path(), appImg);
        appName.setText(item.getApp_name());
    }
}
