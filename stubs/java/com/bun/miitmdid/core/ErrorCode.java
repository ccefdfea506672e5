// Stand-in for the MSA device-id SDK's ErrorCode (com.bun.miitmdid.core): what InitSdk answers.
package com.bun.miitmdid.core;

public class ErrorCode {

    public static final int INIT_ERROR_MANUFACTURER_NOSUPPORT = 1008611;
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;
    public static final int INIT_ERROR_LOAD_CONFIGFILE = 1008613;
    /**
     * The ids come later, through the listener.
     */
    public static final int INIT_ERROR_RESULT_DELAY = 1008614;
    public static final int INIT_HELPER_CALL_ERROR = 1008615;
}
