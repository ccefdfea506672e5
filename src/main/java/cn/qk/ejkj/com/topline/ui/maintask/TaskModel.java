/*
 * Supplies the task screen's network calls. Each method gets a service interface from
 * RetrofitManager's shared instance and returns that service's Observable unchanged. It adds no
 * mapping, caching or error handling. Nothing here subscribes; TaskPresente passes each Observable
 * to RetrofitManager.request. The class keeps no state, so its methods may be called in any order.
 */
package cn.qk.ejkj.com.topline.ui.maintask;

import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.bean.TaskBean;
import cn.qk.ejkj.com.topline.bean.TaskSignInBean;
import cn.qk.ejkj.com.topline.bean.TaskSuccessBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.api.ApiService;

import io.reactivex.Observable;

import java.util.List;

public class TaskModel  implements TaskContract.IModel{
    @Override
    public Observable<BaseResponse<TaskSignInBean>> getSignIn() {
        // A new service object is created on every call instead of being kept in a field; the
        // sign-in and task calls go through ApiService.Task.
        return RetrofitManager.getInstance().createService(ApiService.Task.class).getSignIn();
    }

    @Override
    public Observable<BaseResponse<TaskSuccessBean>> signIn() {
        return RetrofitManager.getInstance().createService(ApiService.Task.class).signIn();
    }

    @Override
    public Observable<BaseResponse> signInDouble(int recordId) {
        return RetrofitManager.getInstance().createService(ApiService.Task.class).signInDouble(recordId);
    }

    @Override
    public Observable<BaseResponse<List<TaskBean>>> getTask() {
        return RetrofitManager.getInstance().createService(ApiService.Task.class).getTask();
    }

    @Override
    public Observable<BaseResponse<TaskSuccessBean>> task(String code) {
        return RetrofitManager.getInstance().createService(ApiService.Task.class).task(code);
    }

    @Override
    public Observable<BaseResponse> taskDouble(int recordId) {
        return RetrofitManager.getInstance().createService(ApiService.Task.class).taskDouble(recordId);
    }

    @Override
    public Observable<BaseResponse<ReceivedRedPacketBean>> receivedRedPacket(String redPacketType, String time) {
        // Red packet calls go through ApiService.RedPacket, and both strings are forwarded as
        // given, without checks for null or empty values.
        return RetrofitManager.getInstance().createService(ApiService.RedPacket.class).receivedRedPacket(redPacketType,time);
    }

    @Override
    public Observable<BaseResponse> doubleReceived(String recordId) {
        return RetrofitManager.getInstance().createService(ApiService.RedPacket.class).doubleReceived(recordId);
    }

    @Override
    public Observable<BaseResponse> eventStatistics(int adType, int module, int isShow, int isClick) {
        // Event statistics use the top-level ApiService interface, and the four ints are forwarded
        // in the order received.
        return RetrofitManager.getInstance().createService(ApiService.class).eventStatistics(adType, module, isShow, isClick);
    }
}
