// Stand-in for the MSA device-id SDK's JLibrary (com.bun.miitmdid.core), a device service that
// cannot be had here: InitEntry readies the library that MdidSdkHelper.InitSdk then uses.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    static Context sContext;

    public static void InitEntry(Context context) {
        sContext = context.getApplicationContext();
    }
}
