/*
 * Builds each request by creating a Retrofit service interface from the RetrofitManager singleton
 * and calling the matching endpoint method. The Observable is returned to the presenter, which
 * passes it to RetrofitManager.request. Dismantle data uses ApiService.Dismantle, opening and
 * doubling use ApiService.RedPacket, and statistics use ApiService itself.
 */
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
    public Observable<BaseResponse<ReceivedRedPacketBean>> receivedRedPacket(String redPacketType, String time) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.RedPacket.class)
                .receivedRedPacket(redPacketType, time);
    }

    /**
     * Returns a raw BaseResponse because callers check only success or failure, not a payload.
     */
    @Override
    public Observable<BaseResponse> doubleReceived(String recordId) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.RedPacket.class)
                .doubleReceived(recordId);
    }

    @Override
    public Observable<BaseResponse> eventStatistics(int adType, int module, int isShow, int isClick) {
        return RetrofitManager
                .getInstance()
                .createService(ApiService.class)
                .eventStatistics(adType, module, isShow, isClick);
    }
}
