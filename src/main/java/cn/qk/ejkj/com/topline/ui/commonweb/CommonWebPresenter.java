/*
 * Presenter for the common web screen that fetches invite-link data and third-party index settings
 * through the model and passes each result to the view. Each method wraps a model call with
 * RetrofitManager and registers the subscription with mRxManager. The response then becomes a
 * success flag plus a bean for the view.
 */
package cn.qk.ejkj.com.topline.ui.commonweb;

import cn.qk.ejkj.com.topline.bean.HelpInviteBean;
import cn.qk.ejkj.com.topline.bean.NetErrorBean;
import cn.qk.ejkj.com.topline.bean.ThirdSettingBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.observer.BaseObserver;

public class CommonWebPresenter extends CommonWebContract.AbstractPresenter {

    @Override
    public void getInviteUrl(String inviteCode) {
        // Both the model and the view must be attached. Otherwise the call is skipped and the view
        // gets no callback at all.
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(
                    mModel.getInviteUrl(inviteCode),
                    new BaseObserver<BaseResponse<HelpInviteBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<HelpInviteBean> o) {
                            HelpInviteBean invite = o.getData();
                            // A response with no data counts as a failure, so the view only sees
                            // true together with a non-null bean.
                            mView.onGetInviteUrl(invite != null, invite);
                        }

                        @Override
                        public void onError(NetErrorBean error) {
                            // The base observer runs its own error handling first, and then the
                            // view gets false and null.
                            super.onError(error);
                            mView.onGetInviteUrl(false, null);
                        }
                    }));
        }
    }

    @Override
    public void getThirdIndexSetting(String ordersn) {
        if (mModel != null && mView != null) {
            mRxManager.add(RetrofitManager.getInstance().request(
                    mModel.getThirdIndexSetting(ordersn),
                    new BaseObserver<BaseResponse<ThirdSettingBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<ThirdSettingBean> o) {
                            ThirdSettingBean settingBean = o.getData();
                            // The setting result follows the same rule: success is reported only
                            // when the data is non-null.
                            mView.onGetThirdIndexSetting(settingBean != null, settingBean);
                        }

                        @Override
                        public void onError(NetErrorBean error) {
                            super.onError(error);
                            mView.onGetThirdIndexSetting(false, null);
                        }
                    }));
        }
    }
}
