/*
 * Passes each model Observable with a BaseObserver to RetrofitManager.request and adds the result
 * to mRxManager, then reports the outcome to the view. Every method returns without sending a
 * request if the model or the view is absent. The dismantle-data and packet-opening calls report
 * success only when the response carries data; doubling and statistics treat any onSuccess as
 * success. onError runs BaseObserver's own handling first and then reports false.
 */
package cn.qk.ejkj.com.topline.ui.maindismantle;

import cn.qk.ejkj.com.topline.bean.DismantleBean;
import cn.qk.ejkj.com.topline.bean.NetErrorBean;
import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.observer.BaseObserver;

public class DismantlePresenter extends DismantleContract.AbstractPresenter {

    @Override
    public void getDismantleData() {
        if (mModel == null || mView == null) {
            return;
        }
        // The result of request is held by mRxManager, the holder that BasePresenter provides for
        // this presenter.
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.getDismantleData(), new BaseObserver<BaseResponse<DismantleBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<DismantleBean> response) {
                        DismantleBean data = response.data;
                        // A response with null data gives onGetDismantleData(false, null), the
                        // same call as a network error.
                        mView.onGetDismantleData(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onGetDismantleData(false, null);
                    }
                }));
    }

    @Override
    public void receivedRedPacket(String redPacketType, String time) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.receivedRedPacket(redPacketType, time), new BaseObserver<BaseResponse<ReceivedRedPacketBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ReceivedRedPacketBean> response) {
                        ReceivedRedPacketBean data = response.getData();
                        // redPacketType is the method argument captured by the observer, returned
                        // to the view unchanged.
                        mView.onReceivedRedPacket(data != null, data, redPacketType);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        // super.onError runs before the view is told, so the base error handling
                        // always happens first.
                        super.onError(error);
                        mView.onReceivedRedPacket(false, null, redPacketType);
                    }
                }));
    }

    @Override
    public void doubleReceived(String recordId) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.doubleReceived(recordId), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The response body is not inspected; reaching onSuccess alone counts as
                        // success.
                        mView.onDoubleReceived(true);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onDoubleReceived(false);
                    }
                }));
    }

    @Override
    public void eventStatistics(int adType, int module, int isShow, int isClick) {
        if (mModel == null || mView == null) {
            return;
        }
        mRxManager.add(RetrofitManager
                .getInstance()
                .request(mModel.eventStatistics(adType, module, isShow, isClick), new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Reported for completeness; the view ignores this result.
                        mView.onEventStatistics(true);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        mView.onEventStatistics(false);
                    }
                }));
    }
}
