package cn.qk.ejkj.com.topline.ui.commonweb;

import cn.qk.ejkj.com.topline.bean.HelpInviteBean;
import cn.qk.ejkj.com.topline.bean.ThirdSettingBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;

import com.egee.baselibrary.base.BasePresenter;
import com.egee.baselibrary.base.IBaseModel;
import com.egee.baselibrary.base.IBaseView;

import io.reactivex.Observable;

/**
 * Links the common web page, its presenter and model for what the page asks through its JS bridge.
 */
public interface CommonWebContract {
    interface IView extends IBaseView {
        /**
         * succeed is true only when response data is non-null.
         */
        void onGetInviteUrl(boolean succeed, HelpInviteBean result);

        void onGetThirdIndexSetting(boolean succeed, ThirdSettingBean result);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void getInviteUrl(String inviteCode);

        public abstract void getThirdIndexSetting(String ordersn);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<HelpInviteBean>> getInviteUrl(String inviteCode);

        Observable<BaseResponse<ThirdSettingBean>> getThirdIndexSetting(String ordersn);
    }
}
