/*
 * Bottom-sheet dialog that asks the server for invite share content for an id and then shares it
 * as a web page through WxUtils. A tap closes the sheet, records the invite type and starts two
 * chained requests: first the invite content, then the app-id setting. The loading dialog stays up
 * across both requests and is hidden when either one fails or the second one finishes. The fields
 * carry state between these steps, so the type and the invite bean are set before the share runs.
 */
package cn.qk.ejkj.com.topline.ui.commonweb;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import cn.qk.ejkj.com.topline.R;
import cn.qk.ejkj.com.topline.bean.InviteBean;
import cn.qk.ejkj.com.topline.bean.NetErrorBean;
import cn.qk.ejkj.com.topline.bean.WXAppIdBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;
import cn.qk.ejkj.com.topline.net.RetrofitManager;
import cn.qk.ejkj.com.topline.net.api.ApiService;
import cn.qk.ejkj.com.topline.net.observer.BaseObserver;
import cn.qk.ejkj.com.topline.wx.WxUtils;

import com.egee.baselibrary.base.BaseDialogFragment;

public class InviteDialogFragment2 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreateDialog and sent with the invite request. It stays null if
     * no arguments were set.
     */
    private String mId;
    /**
     * Set by the last click, 3 for friends and 2 for moments. It decides whether the app-id
     * request runs and how the share is built.
     */
    private int mInviteType;
    private InviteBean mInviteBean;

    public static void actionShow(FragmentManager manager, String id) {
        newInstance(id).show(manager, null);
    }

    public static InviteDialogFragment2 newInstance(String id) {
        InviteDialogFragment2 dialogFragment = new InviteDialogFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(mActivity, R.layout.dialog_fragment_invite, null);
        contentView.findViewById(R.id.tv_invite_wx_friends).setOnClickListener(this);
        contentView.findViewById(R.id.tv_invite_wx_moments).setOnClickListener(this);
        contentView.findViewById(R.id.tv_invite_cancel).setOnClickListener(this);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
        // The bottom style and the window params below pin the sheet to the screen bottom at full
        // width and content height.
        Dialog dialog = new Dialog(mActivity, R.style.dialog_style_bottom);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Every button closes the sheet, cancel included, before any request starts.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_invite_wx_friends:
                // Friends maps to type 3 and moments to type 2, and onGetWxAppId switches on these
                // same values.
                invite(3);
                break;
            case R.id.tv_invite_wx_moments:
                invite(2);
                break;
            default:
                break;
        }
    }

    private void invite(int type) {
        mInviteType = type;
        showLoadingDialog();
        // This only fetches the invite content. onInvite chains the app-id request after the
        // content arrives.
        RetrofitManager.getInstance().request(
                RetrofitManager.getInstance().createService(ApiService.Invite.class).invite(mId),
                new BaseObserver<BaseResponse<InviteBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<InviteBean> o) {
                        InviteBean invite = o.getData();
                        onInvite(invite != null, invite);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        onInvite(false, null);
                    }
                });
    }

    public void onInvite(boolean succeed, InviteBean result) {
        if (succeed) {
            mInviteBean = result;
            // For any other type nothing more runs, and the loading dialog is not hidden on this
            // path.
            if (mInviteType == 2 || mInviteType == 3) {
                getWxAppId();
            }
        } else {
            hideLoadingDialog();
        }
    }

    private void getWxAppId() {
        RetrofitManager.getInstance().request(
                RetrofitManager.getInstance().createService(ApiService.Invite.class).wxAppId("third_application_setting"),
                new BaseObserver<BaseResponse<WXAppIdBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<WXAppIdBean> o) {
                        WXAppIdBean wxAppIdBean = o.getData();
                        onGetWxAppId(wxAppIdBean != null, wxAppIdBean);
                    }

                    @Override
                    public void onError(NetErrorBean error) {
                        super.onError(error);
                        onGetWxAppId(false, null);
                    }
                });
    }

    public void onGetWxAppId(boolean succeed, WXAppIdBean result) {
        // Loading ends here whatever the outcome, and nothing is shared on failure.
        hideLoadingDialog();
        if (succeed) {
            switch (mInviteType) {
                case 2: {
                    // Moments (type 2) uses the default WxUtils instance with type 1, so the
                    // fetched setting is not passed on. Friends (type 3) gets WxUtils from that
                    // setting with type 0.
                    shareWebpageToWx(null, 1);
                    break;
                }
                case 3: {
                    shareWebpageToWx(result, 0);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 分享到微信好友/朋友圈
     */
    private void shareWebpageToWx(WXAppIdBean wxAppIdBean, int type) {
        // The chain only reaches this point after onInvite stored a non-null bean.
        if (mInviteBean != null) {
            String url = mInviteBean.getUrl();
            String title = mInviteBean.getTitle();
            String describe = mInviteBean.getDescribe();
            String shareImg = mInviteBean.getShare_img();
            // With no setting the plain WxUtils instance is used. Otherwise one is obtained from
            // the setting and the type.
            WxUtils wxUtils = wxAppIdBean == null ? WxUtils.getInstance() : WxUtils.getInstance(wxAppIdBean, type);
            wxUtils.shareWebpageToWx(url, title, describe, shareImg, type);
        }
    }
}
