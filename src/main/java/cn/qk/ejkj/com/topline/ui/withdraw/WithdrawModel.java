/*
 * Builds each withdrawal request from the app's Retrofit service interface and returns it as an
 * Observable for the presenter to run. It keeps no state and asks RetrofitManager for the service
 * on every call.
 */
package cn.qk.ejkj.com.topline.ui.withdraw;

import cn.qk.ejkj.com.topline.bean.WithdrawBean;
import cn.qk.ejkj.com.topline.bean.WithdrawWayBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.api.ApiService;

import io.reactivex.Observable;

public class WithdrawModel implements WithdrawContract.IModel {

    /**
     * 获取提现方式
     *
     * @param type wechat
     */
    @Override
    public Observable<BaseResponse<WithdrawWayBean>> way(String type) {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class)
                .withdrawWay(type);
    }

    /**
     * 获取提现金额
     */
    @Override
    public Observable<BaseResponse<WithdrawBean>> amount() {
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class)
                .withdrawAmount();
    }

    /**
     * 提现
     *
     * @param way_id   提现方式ID
     * @param money_id 提现金额ID
     */
    @Override
    public Observable<BaseResponse> withdraw(int way_id, int money_id) {
        // Both ids are passed to the service unchanged; the activity checks that neither is -1
        // before this is reached.
        return RetrofitManager.getInstance().createService(ApiService.Withdraw.class)
                .withdraw(way_id, money_id);
    }
}
