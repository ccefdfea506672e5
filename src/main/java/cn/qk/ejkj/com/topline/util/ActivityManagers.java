package cn.qk.ejkj.com.topline.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.qk.ejkj.com.topline.ui.commonweb.CommonWebActivity;
import cn.qk.ejkj.com.topline.ui.login.LoginActivity;
import cn.qk.ejkj.com.topline.ui.withdraw.WithdrawActivity;

import com.egee.baselibrary.util.ActivityUtils;

/**
 * 功能：启动Activity类
 */
public class ActivityManagers {
    /**
     * 以new_task方式跳转登录界面
     *
     * @param context
     */
    public static void startLoginNewTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a non-Activity context such as
        // the application throws. The flag lets this be called from any context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转登录界面
     *
     * @param context
     */
    public static void startLogin(Context context) {
        ActivityUtils.startActivity(context, LoginActivity.class);
    }


    /**
     * 跳转提现界面
     *
     * @param context
     */
    public static void startWithdraw(Context context) {
        ActivityUtils.startActivity(context, WithdrawActivity.class);
    }

    /**
     * 跳转到公共webview页面
     * 无title
     *
     * @param context
     * @param url     url
     */
    public static void startCommonWeb(Context context, String url) {
        startCommonWeb(context, null,  url);
    }


    /**
     * 跳转到公共webview页面
     * 无界面效果
     *
     * @param context
     * @param title   title
     * @param url     url
     */
    public static void startCommonWeb(Context context, String title, String url) {
        // A requestCode of 0 always takes the plain start path, because the private overload only
        // asks for a result when the code is above zero.
        startCommonWeb(context, 0, 0, title, url);
    }

    /**
     * 跳转到公共webview页面
     * 无title
     *
     * @param context
     * @param type    界面类型
     * @param url     url
     */
    public static void startCommonWeb(Context context, int type, String url) {
        startCommonWeb(context, 0, type, null, url);
    }


    /**
     * 跳转到公共webview页面
     *
     * @param context
     * @param type    界面类型
     * @param title   title
     * @param url     url
     */
    public static void startCommonWeb(Context context, int type, String title, String url) {
        startCommonWeb(context, 0, type, title, url);
    }


    /**
     * 跳转公共webview-for-result
     *
     * @param context
     * @param requestCode
     * @param type        界面类型
     * @param url
     */
    public static void startCommonWebForResult(Context context, int requestCode, int type, String url) {
        startCommonWeb(context, requestCode, type, null, url);
    }


    /**
     * 跳转到公共webview页面，requestCode大于0且context为Activity时以for-result方式启动
     *
     * @param context
     * @param requestCode
     * @param type        界面类型
     * @param title       title
     * @param url         url
     */
    private static void startCommonWeb(Context context, int requestCode, int type, String title, String url) {
        // All three extras are always put. When callers omit them, title and url are null and type
        // is 0.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        bundle.putString("url", url);
        // A positive requestCode with a non-Activity context falls back to a plain start, so no
        // result comes back.
        if (requestCode > 0 && context instanceof Activity) {
            ActivityUtils.startActivityForResult((Activity) context, CommonWebActivity.class, bundle, requestCode);
        } else {
            ActivityUtils.startActivity(context, CommonWebActivity.class, bundle);
        }
    }

}
