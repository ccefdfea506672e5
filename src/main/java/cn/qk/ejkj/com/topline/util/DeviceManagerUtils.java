/*
 * Reads device facts from the platform: locale, SDK level, model, brand, Android ID, IMEI, and an
 * OAID held by MyApplication, plus MD5 forms of the two IDs. getUid picks one identifier based on
 * the OS version and caches it in shared preferences under "uid". Later calls then return the
 * stored value without asking the system again. getIMEI needs the READ_PHONE_STATE permission and
 * returns an empty string when the permission is missing.
 */
package cn.qk.ejkj.com.topline.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import cn.qk.ejkj.com.topline.MyApplication;

import com.egee.baselibrary.util.LogUtils;
import com.egee.baselibrary.util.SpUtils;
import com.egee.baselibrary.util.StringUtils;

import java.util.Locale;
import java.util.UUID;

public class DeviceManagerUtils {

    private static final String TAG = "DeviceUtils";

    /**
     * 获取当前的系统语言
     *
     * @return
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * 获取语言列表
     *
     * @return
     */
    public static Locale[] getLanguageList() {
        return Locale.getAvailableLocales();
    }


    /**
     * 获取 int 当前系统的 SDK 版本
     *
     * @return
     */
    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }


    /**
     * 6.0及以上系统权限需要动态申请
     *
     * @return
     */
    public static boolean isSDKVersion23AndAbove() {
        // True on API 23 and above, the levels at which dangerous permissions are granted at
        // runtime.
        return getSDKVersion() >= Build.VERSION_CODES.M;
    }

    /**
     * 获取系统型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }


    /**
     * 获取手机的品牌
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }


    /**
     * Android 获取设备的ID
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        try {
            // Reads ANDROID_ID through Settings.System using the Secure key name; any exception is
            // printed and an empty string is returned instead.
            return Settings.System.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 获取设备的ID
     *
     * @param context
     * @return MD5
     */
    public static String getAndroidIdMd5(Context context) {
        // An empty or null ID makes MD5Utils.MD5 return null rather than a hash.
        return MD5Utils.MD5(getAndroidId(context));
    }


    /**
     * 获取IMEI，需要读取手机状态权限；api 28以上不再获取，返回空串
     *
     * @param context
     * @return
     */
    public static String getIMEI(Context context) {
        String imei = "";
        // Without the permission no telephony call is made and the empty string is returned.
        if (StringUtils.isEmpty(imei) &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                        PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // API 26 to 28 use getImei and older levels use getDeviceId. API 29 and above call
                // neither, so the result stays empty there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        imei = telephonyManager.getImei();
                    }
                } else {
                    imei = telephonyManager.getDeviceId();
                }
            }
        }
        LogUtils.d(TAG, "系统版本：api" + getSDKVersion() + "，imei：" + imei);
        return imei;
    }


    /**
     * 获取IMEI 的MD5
     *
     * @param context
     * @return
     */
    public static String getIMeiMD5(Context context) {
        return MD5Utils.MD5(getIMEI(context));
    }


    /**
     * 获取唯一标识：Android 10及以上用AndroidId（获取不到则随机生成UUID），以下用IMEI
     *
     * @param context context
     * @return uid
     */
    public static String getUid(Context context) {
        //判断是否已经获取过，如获取过直接返回
        String uid = SpUtils.getString(context, "uid");
        // A non-empty cached value is returned as is, so once saved the identifier stays fixed
        // across calls.
        if (StringUtils.notEmpty(uid)) {
            return uid;
        }
        //没有获取过，则重新获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//Android 10
            uid = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            //Android Id没有获取到则随机生成一个
            if (!StringUtils.notEmpty(uid)) {
                UUID uuid = UUID.randomUUID();
                uid = uuid.toString();
            }
        } else {
            // Below API 29 the IMEI is used. If it is empty, the empty string is saved, the cache
            // check above does not accept it, and the next call tries again.
            uid = getIMEI(context);
        }
        //存一下到sp里端
        SpUtils.saveString(context, "uid", uid);
        return uid;
    }


    /**
     * @return oaid
     */
    public static String getOaid() {
        // When OAID is not supported, the result is a message text carrying MyApplication's error
        // code, returned as an ordinary String just like a real OAID.
        if (MyApplication.isSupportOaid()) {
            return MyApplication.getOaid();
        } else {
            return "获取失败，ErrorCode: " + MyApplication.getErrorCode();
        }
    }
}
