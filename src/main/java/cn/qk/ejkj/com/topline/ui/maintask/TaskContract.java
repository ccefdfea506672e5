/*
 * Declares the three sides of the task screen's MVP wiring. The model returns an RxJava Observable
 * of BaseResponse for each server call, and the presenter exposes one trigger per call. The view
 * gets one callback per call, named on plus the call's name, with a success flag and, where the
 * call returns data, the payload. Adding an operation therefore means adding a matching member in
 * all three.
 */
package cn.qk.ejkj.com.topline.ui.maintask;

import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.bean.TaskBean;
import cn.qk.ejkj.com.topline.bean.TaskSignInBean;
import cn.qk.ejkj.com.topline.bean.TaskSuccessBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;

import com.egee.baselibrary.base.BasePresenter;
import com.egee.baselibrary.base.IBaseModel;
import com.egee.baselibrary.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface TaskContract {

    /**
     * TaskFragment calls each trigger and then expects the matching IView callback with the
     * result.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, TaskContract.IView> {

        public abstract void getSignIn();

        public abstract void signIn();

        /**
         * TaskFragment passes the record id stored from an earlier successful signIn result.
         */
        public abstract void signInDouble(int recordId);

        public abstract void getTask();

        public abstract void task(String code);

        /**
         * Takes the record id stored from a successful task or receivedRedPacket result.
         */
        public abstract void taskDouble(int recordId);

        public abstract void receivedRedPacket(String redPacketType, String time);

        /**
         * Unlike signInDouble and taskDouble, the record id here is passed as a String.
         */
        public abstract void doubleReceived(String recordId);

        /**
         * TaskFragment passes an ad type of 1 or 3 and a module of 1 or 3. Exactly one of isShow
         * and isClick is 1.
         */
        public abstract void eventStatistics(int adType, int module, int isShow, int isClick);

    }

    interface IModel extends IBaseModel {

        //获取签到页面信息
        Observable<BaseResponse<TaskSignInBean>> getSignIn();

        //签到
        Observable<BaseResponse<TaskSuccessBean>> signIn();

        //签到翻倍
        Observable<BaseResponse> signInDouble(int recordId);

        //获取任务列表
        Observable<BaseResponse<List<TaskBean>>> getTask();

        //完成任务
        Observable<BaseResponse<TaskSuccessBean>> task(String code);

        //完成任务翻倍
        Observable<BaseResponse> taskDouble(int recordId);

        //新人开始领取
        Observable<BaseResponse<ReceivedRedPacketBean>> receivedRedPacket(String redPacketType, String time);

        //新人翻倍
        Observable<BaseResponse> doubleReceived(String recordId);

        /**
         * Calls typed on a raw BaseResponse give the view only a success flag and no payload.
         */
        Observable<BaseResponse> eventStatistics(int adType, int module, int isShow, int isClick);

    }

    interface IView extends IBaseView {

        void onGetSignIn(boolean success, TaskSignInBean data);

        void onSignIn(boolean success, TaskSuccessBean data);

        void onSignInDouble(boolean success);

        void onGetTask(boolean success, List<TaskBean> data);

        void onTask(boolean success, TaskSuccessBean data);

        void onTaskDouble(boolean success);

        /**
         * The red packet type is passed back with the result, and TaskFragment does not read it.
         */
        void onReceivedRedPacket(boolean success, ReceivedRedPacketBean data, String redPacketType);

        void onDoubleReceived(boolean success);

        void onEventStatistics(boolean success);

    }

}
