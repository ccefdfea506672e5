package cn.qk.ejkj.com.topline.wx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.qk.ejkj.com.topline.MyApplication;
import cn.qk.ejkj.com.topline.bean.WXAppIdBean;

import com.egee.baselibrary.util.LogUtils;
import com.egee.baselibrary.util.StringUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import io.reactivex.schedulers.Schedulers;

/**
 * WeChat Open SDK helper: login authorisation and web-page shares. getInstance() works with the
 * app's own WeChat app id; getInstance(WXAppIdBean, type) with the one the server's third-party
 * setting gives. WeChat answers through wxapi.WXEntryActivity.
 */
public class WxUtils {

    /**
     * 应用自己的微信 AppID
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String SCOPE_USER_INFO = "snsapi_userinfo";
    private static final String LOGIN_STATE = "topline_wx_login";
    /**
     * 分享缩略图边长(px)
     */
    private static final int THUMB_SIZE = 120;

    private static WxUtils mInstance;
    private static WxUtils mThirdInstance;

    private final String mAppId;
    private final IWXAPI mApi;

    private WxUtils(String appId) {
        mAppId = appId;
        mApi = WXAPIFactory.createWXAPI(MyApplication.getContext(), appId, true);
        mApi.registerApp(appId);
    }

    public static synchronized WxUtils getInstance() {
        if (mInstance == null) {
            mInstance = new WxUtils(WX_APP_ID);
        }
        return mInstance;
    }

    /**
     * Registers the app id of the server's third-party setting; without one the app's own id is
     * used. type is the scene the caller shares to (0 friends, 1 moments) and does not change the id.
     */
    public static synchronized WxUtils getInstance(WXAppIdBean wxAppIdBean, int type) {
        String appId = wxAppIdBean == null ? null : wxAppIdBean.getApp_id();
        if (StringUtils.isEmpty(appId)) {
            return getInstance();
        }
        if (mThirdInstance == null || !appId.equals(mThirdInstance.mAppId)) {
            mThirdInstance = new WxUtils(appId);
        }
        return mThirdInstance;
    }

    /**
     * Hands an intent that WeChat sent to the SDK, which calls the handler back.
     */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        return mApi.handleIntent(intent, handler);
    }

    /**
     * 微信授权登录，结果由 WXEntryActivity 以 MessageEvent(110, code) 发出
     */
    public void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = SCOPE_USER_INFO;
        req.state = LOGIN_STATE;
        if (!mApi.sendReq(req)) {
            LogUtils.d("WxUtils", "login request not sent");
        }
    }

    /**
     * 分享网页到微信
     *
     * @param type 0 好友, 1 朋友圈
     */
    public void shareWebpageToWx(String url, String title, String describe, String imageUrl, int type) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        final WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = describe;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = type == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (StringUtils.isEmpty(imageUrl)) {
            sendShare(req);
            return;
        }
        // The thumbnail is fetched off the main thread; the share goes without one if that fails.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                message.thumbData = loadThumb(imageUrl);
                sendShare(req);
            }
        });
    }

    private void sendShare(SendMessageToWX.Req req) {
        if (!mApi.sendReq(req)) {
            LogUtils.d("WxUtils", "share request not sent");
        }
    }

    private static byte[] loadThumb(String imageUrl) {
        try (InputStream in = new URL(imageUrl).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return out.toByteArray();
        } catch (Exception e) {
            LogUtils.d("WxUtils", "thumb: " + e.getMessage());
            return null;
        }
    }
}
