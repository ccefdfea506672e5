/*
 * Forwards a click to onSingleClick only when more than the interval has passed since the last
 * forwarded click, with 2000 ms as the default interval. Each listener instance keeps its own
 * timestamp, unlike the single shared one in FastClickUtils.
 */
package cn.qk.ejkj.com.topline.util;

import android.view.View;

/**
 * 规定点击时间内的点击只返回一个
 */
public abstract class OnCountClickListener implements View.OnClickListener {

    private long mLastClickTime;

    //点击间隔时长 ： 默认两秒
    private long timeInterval = 2000;

    /**
     * 带时长过滤的点击监听器
     */
    public OnCountClickListener() {
    }

    /**
     * 带时长过滤的点击监听器
     */
    public OnCountClickListener(long interval) {
        timeInterval = interval;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastClickTime > timeInterval) {
            onSingleClick();
            mLastClickTime = currentTimeMillis;
        }
    }

    /**
     * 持续时长后的点击的返回回调方法
     */
    protected abstract void onSingleClick();
}
