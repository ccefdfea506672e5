/*
 * Declares the login screen's view, presenter and model roles: the presenter starts wxLogin, the
 * model returns the network Observable for it, and the view receives the outcome through onWXLogin
 * as a success flag plus the parsed LoginBean.
 */
package cn.qk.ejkj.com.topline.ui.login;

import cn.qk.ejkj.com.topline.bean.LoginBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;

import com.egee.baselibrary.base.BasePresenter;
import com.egee.baselibrary.base.IBaseModel;
import com.egee.baselibrary.base.IBaseView;

import io.reactivex.Observable;

public interface LoginContract {
    interface IView extends IBaseView {
        void onWXLogin(boolean flag, LoginBean loginBean);
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        public abstract void wxLogin(String code, String help_id, String channel);
    }

    interface IModel extends IBaseModel {
        Observable<BaseResponse<LoginBean>> wxLogin(String code, String help_id, String channel);
    }
}
