/*
 * Runs each withdrawal request through RetrofitManager with a BaseObserver, keeps the subscription
 * in mRxManager, and reports the outcome to the view. For the way and amount requests, a success
 * response with null data reaches the view as a failure. Every error reaches the view as a false
 * callback after BaseObserver's own handling. All three methods return without a request or
 * callback when either model or view is null.
 */
package cn.qk.ejkj.com.topline.ui.withdraw;

import cn.qk.ejkj.com.topline.bean.NetErrorBean;
import cn.qk.ejkj.com.topline.bean.WithdrawBean;
import cn.qk.ejkj.com.topline.bean.WithdrawWayBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.observer.BaseObserver;

public class WithdrawPresenter extends WithdrawContract.AbstractPresenter {

    /**
     * 获取提现方式
     *
     * @param type wechat
     */
    @Override
    public void way(String type) {
        // Returning here means no callback at all, so onGetWay is not called and the label keeps
        // its old text.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.way(type), new BaseObserver<BaseResponse<WithdrawWayBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<WithdrawWayBean> response) {
                        WithdrawWayBean bean = response.getData();
                        // A response without data counts as failure, so the view never receives
                        // true together with a null bean.
                        mView.onGetWay(bean != null, bean);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        // BaseObserver's error handling runs first, then the view is told the
                        // lookup failed.
                        super.onError(error);
                        mView.onGetWay(false, null);
                    }
                }));
    }

    /**
     * 获取提现金额
     */
    @Override
    public void amount() {
        // Returning here skips onGetAmount, so the refresh that called this is not finished by it.
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.amount(), new BaseObserver<BaseResponse<WithdrawBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<WithdrawBean> response) {
                        WithdrawBean bean = response.getData();
                        // The same rule as way(): true is reported only with a non-null bean,
                        // which onGetAmount reads straight away.
                        mView.onGetAmount(bean != null, bean);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onGetAmount(false, null);
                    }
                }));
    }

    /**
     * 提现
     *
     * @param way_id   提现方式ID
     * @param money_id 提现金额ID
     */
    @Override
    public void withdraw(int way_id, int money_id) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager.getInstance()
                .request(mModel.withdraw(way_id, money_id), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Success does not look at the data; only the server message is passed on
                        // for the toast.
                        mView.onWithdraw(true, response.getMessage());
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        // Reports failure with a null message; the activity only hides its loading
                        // dialog in this case.
                        mView.onWithdraw(false, null);
                    }
                }));
    }
}
