/*
 * Declares the Retrofit calls the app makes, grouped by screen. Each returns an Observable of
 * BaseResponse that RetrofitManager.request runs with a BaseObserver. Calls that return nothing
 * use a raw BaseResponse, because the observer only checks the envelope's code. A record id from a
 * receive or sign-in result is what the matching double call sends back later.
 */
package cn.qk.ejkj.com.topline.net.api;

import cn.qk.ejkj.com.topline.bean.ActiveBean;
import cn.qk.ejkj.com.topline.bean.DismantleBean;
import cn.qk.ejkj.com.topline.bean.HelpInviteBean;
import cn.qk.ejkj.com.topline.bean.HomeIndexDataBean;
import cn.qk.ejkj.com.topline.bean.IndexSettingBean;
import cn.qk.ejkj.com.topline.bean.InviteBean;
import cn.qk.ejkj.com.topline.bean.LoginBean;
import cn.qk.ejkj.com.topline.bean.MineUpdateBean;
import cn.qk.ejkj.com.topline.bean.MineUserInfoBean;
import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.bean.TaskBean;
import cn.qk.ejkj.com.topline.bean.TaskSignInBean;
import cn.qk.ejkj.com.topline.bean.TaskSuccessBean;
import cn.qk.ejkj.com.topline.bean.ThirdSettingBean;
import cn.qk.ejkj.com.topline.bean.WXAppIdBean;
import cn.qk.ejkj.com.topline.bean.WithdrawBean;
import cn.qk.ejkj.com.topline.bean.WithdrawWayBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The API server's calls, relative to RetrofitManager's base URL; one group per screen.
 */
public interface ApiService {

    /**
     * 广告事件统计: adType 1 reward video, 3 info ad; module is the screen; one of isShow/isClick is 1.
     */
    @FormUrlEncoded
    @POST("api/statistics/event")
    Observable<BaseResponse> eventStatistics(@Field("ad_type") int adType, @Field("module") int module,
                                             @Field("is_show") int isShow, @Field("is_click") int isClick);

    /**
     * The LoginBean returned here carries the token; RetrofitManager sends the stored token on
     * every later call as "Bearer <token>".
     */
    interface Login {
        @FormUrlEncoded
        @POST("api/login/wechat")
        Observable<BaseResponse<LoginBean>> wxLogin(@Field("code") String code, @Field("help_id") String helpId,
                                                    @Field("channel") String channel);
    }

    interface Home {
        /**
         * page is sent as a query parameter; the hourly packets come back newest first.
         */
        @GET("api/index/home")
        Observable<BaseResponse<HomeIndexDataBean>> getHomeData(@Query("page") int page);

        /**
         * Uses the same path as Mine.update. The key chooses which setting the server returns, and
         * each method parses it into its own bean.
         */
        @GET("api/index/setting")
        Observable<BaseResponse<IndexSettingBean>> getIndexSetting(@Query("key") String key);

        /**
         * Returns a list of posters; the caller shows a dialog only for those with state 1.
         */
        @GET("api/index/active")
        Observable<BaseResponse<List<ActiveBean>>> getActiveDialog();
    }

    interface Mine {
        @GET("api/user/info")
        Observable<BaseResponse<MineUserInfoBean>> userInfo();

        @GET("api/index/setting")
        Observable<BaseResponse<MineUpdateBean>> update(@Query("key") String key);
    }

    /**
     * receivedRedPacket's record_id, which is text, is what doubleReceived sends back.
     */
    interface RedPacket {
        /**
         * type: new_user_red_packet, hour_red_packet (time: the packet's slot) or little_red_packet.
         */
        @FormUrlEncoded
        @POST("api/red_packet/receive")
        Observable<BaseResponse<ReceivedRedPacketBean>> receivedRedPacket(@Field("type") String type,
                                                                          @Field("time") String time);

        @FormUrlEncoded
        @POST("api/red_packet/double")
        Observable<BaseResponse> doubleReceived(@Field("record_id") String recordId);
    }

    interface Dismantle {
        @GET("api/red_packet/little")
        Observable<BaseResponse<DismantleBean>> getDismantleData();
    }

    interface Task {
        @GET("api/sign_in/index")
        Observable<BaseResponse<TaskSignInBean>> getSignIn();

        /**
         * Has no form fields, so it is not form-encoded; the server works from the bearer token
         * alone.
         */
        @POST("api/sign_in/sign")
        Observable<BaseResponse<TaskSuccessBean>> signIn();

        /**
         * The record id comes from TaskSuccessBean, where it is an int, unlike the red packet's
         * String id.
         */
        @FormUrlEncoded
        @POST("api/sign_in/double")
        Observable<BaseResponse> signInDouble(@Field("record_id") int recordId);

        /**
         * Each TaskBean's status tells whether the task is to do, has its reward waiting, or has
         * been rewarded.
         */
        @GET("api/task/list")
        Observable<BaseResponse<List<TaskBean>>> getTask();

        @FormUrlEncoded
        @POST("api/task/receive")
        Observable<BaseResponse<TaskSuccessBean>> task(@Field("code") String code);

        @FormUrlEncoded
        @POST("api/task/double")
        Observable<BaseResponse> taskDouble(@Field("record_id") int recordId);
    }

    interface Withdraw {
        @GET("api/withdrawal/way")
        Observable<BaseResponse<WithdrawWayBean>> withdrawWay(@Query("type") String type);

        @GET("api/withdrawal/money")
        Observable<BaseResponse<WithdrawBean>> withdrawAmount();

        /**
         * wayId comes from WithdrawWayBean.getId, and moneyId from the WithdrawalMoneyBean the
         * user selected.
         */
        @FormUrlEncoded
        @POST("api/withdrawal/apply")
        Observable<BaseResponse> withdraw(@Field("way_id") int wayId, @Field("money_id") int moneyId);
    }

    interface Invite {
        /**
         * id: the help id (the inviter's invite code) that the shared link carries.
         */
        @GET("api/invite/content")
        Observable<BaseResponse<InviteBean>> invite(@Query("id") String id);

        /**
         * Returns the help_id that the invite sheet shares.
         */
        @GET("api/invite/help")
        Observable<BaseResponse<HelpInviteBean>> helpInvite(@Query("invite_code") String inviteCode);

        /**
         * Uses the same path as thirdSetting, looked up by key, and parses only app_id.
         */
        @GET("api/invite/third_setting")
        Observable<BaseResponse<WXAppIdBean>> wxAppId(@Query("key") String key);

        /**
         * Uses the same path, looked up by order number. ThirdSettingBean extends WXAppIdBean, so
         * app_id is read here as well, along with the dialog's texts and tiles.
         */
        @GET("api/invite/third_setting")
        Observable<BaseResponse<ThirdSettingBean>> thirdSetting(@Query("ordersn") String ordersn);
    }
}
