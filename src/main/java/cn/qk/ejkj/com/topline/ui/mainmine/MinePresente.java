/*
 * Runs the two mine-screen requests and reports their results to the view. Each method checks that
 * the model and view are attached, wraps the model's Observable in a BaseObserver through
 * RetrofitManager.request, and adds the result to mRxManager. Success requires a non-null payload,
 * and errors run the base handling before reporting false with null.
 */
package cn.qk.ejkj.com.topline.ui.mainmine;

import cn.qk.ejkj.com.topline.bean.MineUpdateBean;
import cn.qk.ejkj.com.topline.bean.MineUserInfoBean;
import cn.qk.ejkj.com.topline.bean.NetErrorBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.observer.BaseObserver;

public class MinePresente extends MineContract.AbstractPresenter {

  @Override
  public void getUserInfo() {
    if (mModel == null || mView == null) {
      return;
    }
    mRxManager.add(RetrofitManager.getInstance().request(mModel.getUserInfo(),
        new BaseObserver<BaseResponse<MineUserInfoBean>>() {
          @Override
          public void onSuccess(BaseResponse<MineUserInfoBean> response) {
            MineUserInfoBean userInfo = response.getData();
            // A response without data is reported as a failure, so the fragment ends its refresh
            // as failed and keeps the old values.
            mView.onGetUserInfo(userInfo != null, userInfo);
          }

          @Override
          public void onError(NetErrorBean bean) {
            super.onError(bean);
            mView.onGetUserInfo(false, null);
          }
        }));
  }

  @Override
  public void update(String key) {
    if (mModel == null || mView == null) {
      return;
    }
    mRxManager.add(RetrofitManager.getInstance().request(mModel.update(key),
        new BaseObserver<BaseResponse<MineUpdateBean>>() {
          @Override
          public void onSuccess(BaseResponse<MineUpdateBean> response) {
            MineUpdateBean mineUpdateBean = response.getData();
            // Success needs both the bean and its version_android_setting, and only that inner
            // setting is passed on. So whenever success is true, the view gets a non-null bean,
            // which onUpdate relies on when it reads the version number.
            mView.onUpdate(mineUpdateBean != null && mineUpdateBean.getVersion_android_setting() != null, mineUpdateBean != null ? mineUpdateBean.getVersion_android_setting() : null);

          }
          @Override
          public void onError(NetErrorBean bean) {
            super.onError(bean);
            mView.onUpdate(false, null);
          }
        }));
  }
}
