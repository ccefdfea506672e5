package cn.qk.ejkj.com.topline.util;

import android.content.Context;

import cn.qk.ejkj.com.topline.MyApplication;

import com.bun.miitmdid.core.ErrorCode;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Asks the MSA device-id library for the OAID. The id goes to AppIdsUpdater; a device or library
 * that gives none is reported through MyApplication.setIsSupportOaid(false, ...).
 */
public class MiitHelper implements IIdentifierListener {

    private final AppIdsUpdater mAppIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        mAppIdsUpdater = appIdsUpdater;
    }

    /**
     * The ids arrive later through OnSupport, possibly on a worker thread; any other answer of the
     * library is its error code.
     */
    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        if (code != ErrorCode.INIT_ERROR_RESULT_DELAY) {
            MyApplication.setIsSupportOaid(false, code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (!isSupport || supplier == null) {
            MyApplication.setIsSupportOaid(false);
            return;
        }
        if (mAppIdsUpdater != null) {
            mAppIdsUpdater.OnIdsAvalid(supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}
