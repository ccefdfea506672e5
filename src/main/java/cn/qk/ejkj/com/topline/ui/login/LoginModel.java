/*
 * Builds the login API service from the shared RetrofitManager on each call and returns its
 * wxLogin Observable unchanged; as a Retrofit observable, the request runs only when
 * LoginPresenter subscribes to it.
 */
package cn.qk.ejkj.com.topline.ui.login;

import cn.qk.ejkj.com.topline.bean.LoginBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.api.ApiService;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.IModel {

    @Override
    public Observable<BaseResponse<LoginBean>> wxLogin(String code, String help_id, String channel) {
        return RetrofitManager.getInstance().createService(ApiService.Login.class).wxLogin(code, help_id, channel);
    }
}
