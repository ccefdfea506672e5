/*
 * Passes each intent WeChat delivers to the SDK through the WxUtils instance built on the app's
 * own id, and closes the screen once it is handled. onCreate handles the launching intent and
 * onNewIntent handles later ones, so an instance that is still open reacts to a second delivery as
 * well.
 */
package cn.qk.ejkj.com.topline.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.qk.ejkj.com.topline.eventbus.MessageEvent;
import cn.qk.ejkj.com.topline.wx.WxUtils;

import com.egee.baselibrary.eventbus.EventBusUtils;
import com.egee.baselibrary.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Receives WeChat's answers. A granted login posts MessageEvent(110, code), which LoginActivity
 * waits for; every answer finishes this screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced so that later getIntent() calls see this delivery rather
        // than the launching one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A false result means the SDK did not take the intent, so the screen is closed here
        // because it has nothing to show.
        if (!WxUtils.getInstance().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.d("WXEntryActivity", "type=" + baseResp.getType() + " errCode=" + baseResp.errCode);
        // Only a successful login answer carries a code to post. Share answers and failed logins
        // are only logged.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusUtils.post(new MessageEvent(110, ((SendAuth.Resp) baseResp).code));
        }
        finish();
    }
}
