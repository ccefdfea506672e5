/*
 * Builds the common web page's two invite requests from ApiService.Invite on RetrofitManager's
 * shared client. Each call returns an Observable that the presenter subscribes to.
 */
package cn.qk.ejkj.com.topline.ui.commonweb;

import cn.qk.ejkj.com.topline.bean.HelpInviteBean;
import cn.qk.ejkj.com.topline.bean.ThirdSettingBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.api.ApiService;

import io.reactivex.Observable;

public class CommonWebModel implements CommonWebContract.IModel {

    @Override
    public Observable<BaseResponse<HelpInviteBean>> getInviteUrl(String inviteCode) {
        // createService rebuilds Retrofit only when the base URL setting has changed, so calling
        // it on each request reuses the same instance.
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).helpInvite(inviteCode);
    }

    @Override
    public Observable<BaseResponse<ThirdSettingBean>> getThirdIndexSetting(String ordersn) {
        // ordersn goes out as the "ordersn" query parameter on the same third_setting path that
        // wxAppId queries by key.
        return RetrofitManager.getInstance().createService(ApiService.Invite.class).thirdSetting(ordersn);
    }
}
