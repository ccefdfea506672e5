/*
 * Defines the contract for the mine screen in three parts. The view receives user info and update
 * results, each with a success flag. The abstract presenter exposes the two actions, and the model
 * returns an RxJava Observable of a BaseResponse for each.
 */
package cn.qk.ejkj.com.topline.ui.mainmine;

import cn.qk.ejkj.com.topline.bean.MineUpdateBean;
import cn.qk.ejkj.com.topline.bean.MineUserInfoBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;

import com.egee.baselibrary.base.BasePresenter;
import com.egee.baselibrary.base.IBaseModel;
import com.egee.baselibrary.base.IBaseView;

import io.reactivex.Observable;

public interface MineContract {

  interface IView extends IBaseView {

    //获取用户信息
    void onGetUserInfo(boolean success, MineUserInfoBean userInfo);

    //升级
    void onUpdate(boolean success, MineUpdateBean.VersionAndroidSettingBean bean);
  }

  /**
   * The generic arguments bind the presenter to this IModel and IView, which is where the mModel
   * and mView used by MinePresente get their types.
   */
  abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

    //获取用户信息
    public abstract void getUserInfo();

    //升级
    public abstract void update(String key);
  }

  interface IModel extends IBaseModel {

    //获取用户信息
    Observable<BaseResponse<MineUserInfoBean>> getUserInfo();

    //升级
    Observable<BaseResponse<MineUpdateBean>> update(String key);
  }
}
