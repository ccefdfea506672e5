package cn.qk.ejkj.com.topline.net.observer;

import cn.qk.ejkj.com.topline.MyApplication;
import cn.qk.ejkj.com.topline.bean.NetErrorBean;
import cn.qk.ejkj.com.topline.eventbus.MessageEvent;
import cn.qk.ejkj.com.topline.net.BaseResponse;

import com.egee.baselibrary.eventbus.EventBusUtils;
import com.egee.baselibrary.util.LogUtils;
import com.egee.baselibrary.util.StringUtils;
import com.egee.baselibrary.util.ToastUtil;

import io.reactivex.observers.DisposableObserver;

/**
 * Observes one call: code 200 goes to onSuccess, any other code or a network failure to
 * onError(NetErrorBean), which shows the message and, for an expired login, posts event 105.
 */
public abstract class BaseObserver<T extends BaseResponse> extends DisposableObserver<T> {

    public static final int CODE_SUCCESS = 200;
    /**
     * The envelope code of a missing or unknown token.
     */
    public static final int CODE_LOGIN_EXPIRED = 401;

    public abstract void onSuccess(T response);

    @Override
    public void onNext(T response) {
        if (response.getCode() == CODE_SUCCESS) {
            onSuccess(response);
        } else {
            onError(new NetErrorBean(response.getCode(), response.getMessage()));
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("request failed: " + e);
        onError(new NetErrorBean(-1, "网络异常，请稍后重试"));
    }

    public void onError(NetErrorBean error) {
        if (StringUtils.notEmpty(error.getMessage())) {
            ToastUtil.showToast(MyApplication.getContext(), error.getMessage());
        }
        if (error.getCode() == CODE_LOGIN_EXPIRED) {
            EventBusUtils.post(new MessageEvent(105));
        }
    }

    @Override
    public void onComplete() {
    }
}
