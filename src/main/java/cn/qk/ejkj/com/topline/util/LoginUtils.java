package cn.qk.ejkj.com.topline.util;

import cn.qk.ejkj.com.topline.MyApplication;

import com.egee.baselibrary.util.SpUtils;
import com.egee.baselibrary.util.StringUtils;

/**
 * The login token, kept in shared preferences: saved by a successful login, sent with every call.
 */
public class LoginUtils {

    private static final String KEY_TOKEN = "token";

    public static String getToken() {
        return SpUtils.getString(MyApplication.getContext(), KEY_TOKEN);
    }

    public static boolean isLogin() {
        return StringUtils.notEmpty(getToken());
    }

    public static void saveToken(String token) {
        SpUtils.saveString(MyApplication.getContext(), KEY_TOKEN, token);
    }
}
