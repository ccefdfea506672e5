/*
 * Each request method here checks that a model and a view are attached, takes an Observable from
 * the model, and passes it with a BaseObserver to RetrofitManager.request. Whatever request
 * returns is kept in the shared mRxManager. Results reach the view through the matching onXxx
 * callback, which gets a success flag and the payload or null. The flag means a non-null payload,
 * except in getHomeData, where any successful response counts, and in the two calls that carry no
 * payload. If the model or view is missing, the call returns at once and no callback fires.
 */
package cn.qk.ejkj.com.topline.ui.mainhome;

import cn.qk.ejkj.com.topline.bean.ActiveBean;
import cn.qk.ejkj.com.topline.bean.HomeIndexDataBean;
import cn.qk.ejkj.com.topline.bean.IndexSettingBean;
import cn.qk.ejkj.com.topline.bean.MineUserInfoBean;
import cn.qk.ejkj.com.topline.bean.NetErrorBean;
import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.observer.BaseObserver;

import java.util.List;

public class HomePresenter extends HomeContract.AbstractPresenter {

    @Override
    public void getHomeData(int page) {
        // Nothing is sent and onGetHomeData is not called, so a caller showing a loading state
        // gets no completion callback from here.
        if (mModel == null || mView == null) {
            return;
        }

        // mRxManager is inherited and shared by every method of this presenter, so all requests
        // started here are held in the same place.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getHomeData(page),
                new BaseObserver<BaseResponse<HomeIndexDataBean>>() {
            @Override
            public void onSuccess(BaseResponse<HomeIndexDataBean> response) {
                HomeIndexDataBean data = response.data;
                // Unlike the other methods, success is reported as true even when data is null, so
                // onGetHomeData must accept (true, null).
                mView.onGetHomeData(true, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                // The base observer's own error handling runs first; only then is the view told of
                // the failure, always with null data.
                super.onError(bean);
                mView.onGetHomeData(false, null);
            }
        }));
    }

    @Override
    public void getIndexSetting(String key) {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getIndexSetting(key), new BaseObserver<BaseResponse<IndexSettingBean>>() {
            @Override
            public void onSuccess(BaseResponse<IndexSettingBean> response) {
                IndexSettingBean data = response.getData();
                // A successful response with no data is reported as (false, null), the same as a
                // network error.
                mView.onGetIndexSetting(data != null, data);
            }

            @Override
            public void onError(NetErrorBean bean) {
                super.onError(bean);
                mView.onGetIndexSetting(false, null);
            }
        }));
    }

    @Override
    public void getUserInfo() {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getUserInfo(),
                new BaseObserver<BaseResponse<MineUserInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MineUserInfoBean> response) {
                        MineUserInfoBean data = response.getData();
                        // Same rule as getIndexSetting: success requires a non-null
                        // MineUserInfoBean.
                        mView.onGetUserInfo(data != null, data);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onGetUserInfo(false, null);
                    }
                }));
    }

    @Override
    public void receivedRedPacket(String redPacketType, String time) {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.receivedRedPacket(redPacketType, time),
                new BaseObserver<BaseResponse<ReceivedRedPacketBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ReceivedRedPacketBean> response) {
                        ReceivedRedPacketBean data = response.getData();
                        // The type is passed back in both branches so the view can match the result
                        // to the packet it asked for.
                        mView.onReceivedRedPacket(data != null, data, redPacketType);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onReceivedRedPacket(false, null, redPacketType);
                    }
                }));
    }

    @Override
    public void doubleReceived(String recordId) {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.doubleReceived(recordId),
                new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The response body is ignored; only the fact that the call completed is
                        // reported.
                        mView.onDoubleReceived(true);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onDoubleReceived(false);
                    }
                }));
    }

    @Override
    public void eventStatistics(int adType, int module, int isShow, int isClick) {
        if (mModel == null || mView == null) {
            return;
        }

        // The four int flags are forwarded to the model unchanged, and no range check is made
        // here.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.eventStatistics(adType, module, isShow, isClick),
                new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.onEventStatistics(true);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onEventStatistics(false);
                    }
                }));
    }

    @Override
    public void getActiveDialog() {
        if (mModel == null || mView == null) {
            return;
        }

        mRxManager.add(RetrofitManager.getInstance().request(mModel.getActiveDialog(),
                new BaseObserver<BaseResponse<List<ActiveBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ActiveBean>> response) {
                        List<ActiveBean> list = response.getData();
                        // Only a null list counts as failure; an empty list is passed on as a
                        // success.
                        mView.onGetActiveDialog(list != null, list);
                    }

                    @Override
                    public void onError(NetErrorBean bean) {
                        super.onError(bean);
                        mView.onGetActiveDialog(false, null);
                    }
                }));
    }
}
