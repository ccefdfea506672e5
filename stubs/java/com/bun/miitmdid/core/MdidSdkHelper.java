// Stand-in for the MSA device-id SDK's MdidSdkHelper (com.bun.miitmdid.core). This machine is a
// device without OAID support unless a run or test gives it one through setDeviceOaid.
package com.bun.miitmdid.core;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class MdidSdkHelper {

    private static volatile String sOaid;

    /**
     * STAND-IN SEAM (not part of the real SDK): the device's OAID; null (the default) is a device
     * without OAID support.
     */
    public static void setDeviceOaid(String oaid) {
        sOaid = oaid;
    }

    /**
     * Answers INIT_ERROR_DEVICE_NOSUPPORT without calling the listener on a device without OAID,
     * or INIT_ERROR_RESULT_DELAY and later OnSupport(true, ids) on a worker thread.
     */
    public static int InitSdk(Context context, boolean isEnableLog, IIdentifierListener listener) {
        if (JLibrary.sContext == null) {
            return ErrorCode.INIT_HELPER_CALL_ERROR;
        }
        final String oaid = sOaid;
        if (oaid == null) {
            if (isEnableLog) {
                Log.d("MdidSdkHelper", "device does not support OAID");
            }
            return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
        }
        IdSupplier supplier = new IdSupplier() {
            @Override
            public boolean isSupported() {
                return true;
            }

            @Override
            public String getOAID() {
                return oaid;
            }
        };
        new Thread(() -> listener.OnSupport(true, supplier), "mdid").start();
        return ErrorCode.INIT_ERROR_RESULT_DELAY;
    }
}
