/*
 * Builds the mine-screen requests. Each method creates the ApiService.Mine service through the
 * RetrofitManager singleton and returns that service's Observable; MinePresente passes it to
 * RetrofitManager.request.
 */
package cn.qk.ejkj.com.topline.ui.mainmine;

import cn.qk.ejkj.com.topline.bean.MineUpdateBean;
import cn.qk.ejkj.com.topline.bean.MineUserInfoBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.api.ApiService;

import io.reactivex.Observable;

public class MineModel implements MineContract.IModel {

  @Override
  public Observable<BaseResponse<MineUserInfoBean>> getUserInfo() {
    return RetrofitManager.getInstance().createService(ApiService.Mine.class).userInfo();
  }

  @Override
  public Observable<BaseResponse<MineUpdateBean>> update(String key) {
    // The key is forwarded unchanged; MineFragment passes "version_android_setting".
    return RetrofitManager.getInstance().createService(ApiService.Mine.class).update(key);
  }
}
