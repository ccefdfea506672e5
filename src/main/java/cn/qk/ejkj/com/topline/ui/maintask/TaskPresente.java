/*
 * Runs each task-screen request and reports its outcome to the view. Every public method follows
 * the same pattern. It returns silently if mModel or mView is null, takes the Observable from the
 * model, and passes it to RetrofitManager.request with a BaseObserver. The result is then
 * registered with mRxManager. Both onSuccess and onError call the view's matching method with a
 * success flag. Calls that return data also pass that data, or null on the error path. Apart from
 * inherited fields the presenter holds no state, so requests may overlap.
 */
package cn.qk.ejkj.com.topline.ui.maintask;

import cn.qk.ejkj.com.topline.bean.NetErrorBean;
import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.bean.TaskBean;
import cn.qk.ejkj.com.topline.bean.TaskSignInBean;
import cn.qk.ejkj.com.topline.bean.TaskSuccessBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.observer.BaseObserver;

import com.egee.baselibrary.util.ListUtils;

import java.util.List;

public class TaskPresente extends TaskContract.AbstractPresenter {

    @Override
    public void getSignIn() {
        // With no model or view attached, the method returns before any request is built, so the
        // view gets no callback at all, not even a failure.
        if(mModel==null) return;
        if(mView==null) return;
        // The request's result is added to mRxManager, so the presenter's container holds the
        // subscription.
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getSignIn(),new BaseObserver<BaseResponse<TaskSignInBean>>(){
            @Override
            public void onSuccess(BaseResponse<TaskSignInBean> response) {
                // Success depends on the payload, not just on reaching onSuccess. A response whose
                // data is null is reported as onGetSignIn(false, null), which is the same call the
                // error path makes.
                TaskSignInBean taskSignInBean = response.getData();
                mView.onGetSignIn(taskSignInBean!=null,taskSignInBean);
            }

            @Override
            public void onError(NetErrorBean error) {
                // super.onError runs before the view callback, so the base observer's handling of
                // the error always comes first.
                super.onError(error);
                mView.onGetSignIn(false,null);
            }
        }));
    }

    @Override
    public void signIn() {
        if(mModel==null) return;
        if(mView==null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.signIn(),new BaseObserver<BaseResponse<TaskSuccessBean>>(){
            @Override
            public void onSuccess(BaseResponse<TaskSuccessBean> response) {
                TaskSuccessBean taskSuccessBean = response.getData();
                mView.onSignIn(taskSuccessBean!=null,taskSuccessBean);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onSignIn(false,null);
            }
        }));
    }

    @Override
    public void signInDouble(int recordId) {
        if(mModel==null) return;
        if(mView==null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.signInDouble(recordId),new BaseObserver<BaseResponse>(){
            @Override
            public void onSuccess(BaseResponse response) {
                // Any response that reaches onSuccess counts as success; the body of this response
                // is not inspected.
                mView.onSignInDouble(true);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onSignInDouble(false);
            }
        }));
    }

    @Override
    public void getTask() {
        if(mModel==null) return;
        if(mView==null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.getTask(),new BaseObserver<BaseResponse<List<TaskBean>>>(){
            @Override
            public void onSuccess(BaseResponse<List<TaskBean>> response) {
                List<TaskBean> taskBeans = response.getData();
                // The flag comes from ListUtils.notEmpty, but the list is passed as returned. The
                // view can therefore receive false together with a non-null list.
                mView.onGetTask(ListUtils.notEmpty(taskBeans),taskBeans);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onGetTask(false,null);
            }
        }));
    }

    @Override
    public void task(String code) {
        if(mModel==null) return;
        if(mView==null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.task(code),new BaseObserver<BaseResponse<TaskSuccessBean>>(){
            @Override
            public void onSuccess(BaseResponse<TaskSuccessBean> response) {
                TaskSuccessBean taskSuccessBean = response.getData();
                // As with sign-in, a null payload turns a completed request into a failure report;
                // code is only forwarded to the model.
                mView.onTask(taskSuccessBean!=null,taskSuccessBean);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onTask(false,null);
            }
        }));
    }

    @Override
    public void taskDouble(int recordId) {
        if(mModel==null) return;
        if(mView==null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.taskDouble(recordId),new BaseObserver<BaseResponse>(){
            @Override
            public void onSuccess(BaseResponse response) {
                // As in signInDouble, true here means only that onSuccess was reached.
                mView.onTaskDouble(true);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onTaskDouble(false);
            }
        }));
    }

    @Override
    public void receivedRedPacket(String redPacketType, String time) {
        if(mModel==null) return;
        if(mView==null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.receivedRedPacket(redPacketType,time),new BaseObserver<BaseResponse<ReceivedRedPacketBean>>(){
            @Override
            public void onSuccess(BaseResponse<ReceivedRedPacketBean> response) {
                ReceivedRedPacketBean receivedRedPacketBean = response.getData();
                // The packet type is echoed back on both paths so the view can tell which packet
                // this result belongs to.
                mView.onReceivedRedPacket(receivedRedPacketBean!=null,receivedRedPacketBean,redPacketType);
            }

            @Override
            public void onError(NetErrorBean error) {
                super.onError(error);
                mView.onReceivedRedPacket(false,null,redPacketType);
            }
        }));
    }

    @Override
    public void doubleReceived(String recordId) {
        if(mModel==null) return;
        if(mView==null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.doubleReceived(recordId),new BaseObserver<BaseResponse>(){
            @Override
            public void onSuccess(BaseResponse response) {
                // recordId is a String here, unlike the int ids of signInDouble and taskDouble,
                // and it is forwarded unchanged.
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
        if(mModel==null) return;
        if(mView==null) return;
        mRxManager.add(RetrofitManager.getInstance().request(mModel.eventStatistics(adType, module, isShow, isClick),new BaseObserver<BaseResponse>(){
            @Override
            public void onSuccess(BaseResponse response) {
                // Even this statistics call reports back to the view, with true here and false
                // from onError.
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
