package cn.qk.ejkj.com.topline;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final boolean ISDEBUG = false;
    public static final String APPLICATION_ID = "cn.qk.ejkj.com.topline";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "shh02";
    public static final int VERSION_CODE = 11;
    public static final String VERSION_NAME = "1.1.1";
    public static final String CHANNEL_ID = "21";
    public static final String BASE_URL = "https://api.app.example:443/";
}
