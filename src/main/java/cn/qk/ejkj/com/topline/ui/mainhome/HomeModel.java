/*
 * Supplies HomeContract's model calls. Each method gets the matching ApiService interface from
 * RetrofitManager's shared instance and returns its Observable unchanged, so threading and error
 * handling are left to the caller.
 */
package cn.qk.ejkj.com.topline.ui.mainhome;

import cn.qk.ejkj.com.topline.bean.ActiveBean;
import cn.qk.ejkj.com.topline.bean.HomeIndexDataBean;
import cn.qk.ejkj.com.topline.bean.IndexSettingBean;
import cn.qk.ejkj.com.topline.bean.MineUserInfoBean;
import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class HomeModel implements HomeContract.IModel {
    @Override
    public Observable<BaseResponse<HomeIndexDataBean>> getHomeData(int page) {
        // The page is passed through unchanged. HomeFragment always asks for page 1.
        return RetrofitManager.getInstance().createService(ApiService.Home.class).getHomeData(page);
    }

    @Override
    public Observable<BaseResponse<IndexSettingBean>> getIndexSetting(String key) {
        return RetrofitManager.getInstance().createService(ApiService.Home.class)
                .getIndexSetting(key);
    }

    /**
     * User info uses the Mine service group. The other calls use Home, RedPacket or the root
     * ApiService.
     */
    @Override
    public Observable<BaseResponse<MineUserInfoBean>> getUserInfo() {
        return RetrofitManager.getInstance().createService(ApiService.Mine.class)
                .userInfo();
    }

    @Override
    public Observable<BaseResponse<ReceivedRedPacketBean>> receivedRedPacket(String redPacketType, String time) {
        return RetrofitManager.getInstance().createService(ApiService.RedPacket.class)
                .receivedRedPacket(redPacketType, time);
    }

    /**
     * The raw BaseResponse carries no typed body for this call.
     */
    @Override
    public Observable<BaseResponse> doubleReceived(String recordId) {
        return RetrofitManager.getInstance().createService(ApiService.RedPacket.class)
                .doubleReceived(recordId);
    }

    @Override
    public Observable<BaseResponse<List<ActiveBean>>> getActiveDialog() {
        return RetrofitManager.getInstance().createService(ApiService.Home.class)
                .getActiveDialog();
    }

    /**
     * All four ints are passed through unchanged. HomeFragment always sends a module of 1.
     */
    @Override
    public Observable<BaseResponse> eventStatistics(int adType, int module, int isShow, int isClick) {
        return RetrofitManager.getInstance().createService(ApiService.class)
                .eventStatistics(adType, module, isShow, isClick);
    }
}
