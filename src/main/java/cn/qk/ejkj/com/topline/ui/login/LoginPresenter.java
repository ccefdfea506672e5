/*
 * Passes the model's wxLogin Observable to RetrofitManager.request with an observer that reports
 * the result to the view, and adds what request returns to mRxManager.
 */
package cn.qk.ejkj.com.topline.ui.login;

import cn.qk.ejkj.com.topline.bean.LoginBean;
import cn.qk.ejkj.com.topline.bean.NetErrorBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.observer.BaseObserver;

public class LoginPresenter extends LoginContract.AbstractPresenter {

    @Override
    public void wxLogin(String code, String help_id, String channel) {
        // Nothing is requested and onWXLogin is not called when either is missing.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance().request(mModel.wxLogin(code, help_id, channel), new BaseObserver<BaseResponse<LoginBean>>() {
            @Override
            public void onSuccess(BaseResponse<LoginBean> response) {
                LoginBean loginBean = response.data;
                // A successful response with null data is reported as a failure, so the view's
                // flag is true only with a usable LoginBean.
                mView.onWXLogin(loginBean != null, loginBean);
            }

            @Override
            public void onError(NetErrorBean errorBean) {
                // super.onError runs the base observer's own error handling before the view is
                // told of the failure.
                super.onError(errorBean);
                mView.onWXLogin(false, null);
            }
        }));
    }
}
