package cn.qk.ejkj.com.topline.ui.maindismantle;

import cn.qk.ejkj.com.topline.bean.DismantleBean;
import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.api.ApiService;

import io.reactivex.Observable;

public class DismantleModel implements DismantleContract.IModel {

    @Override
    public Observable<BaseResponse<DismantleBean>> getDismantleData() {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.Dismantle.class)
                .getDismantleData();
    }

    @Override
    public Observable<BaseResponse<ReceivedRedPacketBean>> receivedRedPacket(String eventKey, String eventValue) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.RedPacket.class)
                .receivedRedPacket(eventKey, eventValue);
    }

    @Override
    public Observable<BaseResponse> doubleReceived(String recordId) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.RedPacket.class)
                .doubleReceived(recordId);
    }

    @Override
    public Observable<BaseResponse> eventStatistics(int event, int eventMain, int eventSub, int isAdd) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .eventStatistics(event, eventMain, eventSub, isAdd);
    }
}
