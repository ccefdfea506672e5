/*
 * Models a full response envelope: a status string, an int code and a data object holding the
 * Android release settings. Callers read getData().getVersion_android_setting() for the release
 * fields, and each level can be null when its key is missing, so every step needs a null check.
 */
package cn.qk.ejkj.com.topline.bean;

public class VersionUpdateBean {

    private String status;
    /**
     * No code here compares status or code with a success value; that check is left to callers.
     */
    private int code;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Same release fields as MineUpdateBean, nested one level deeper inside the envelope.
     */
    public static class DataBean {

        private VersionAndroidSettingBean version_android_setting;

        public VersionAndroidSettingBean getVersion_android_setting() {
            return version_android_setting;
        }

        public void setVersion_android_setting(VersionAndroidSettingBean version_android_setting) {
            this.version_android_setting = version_android_setting;
        }

        /**
         * A separate nested class from MineUpdateBean.VersionAndroidSettingBean, so instances of
         * one cannot be passed where the other is expected.
         */
        public static class VersionAndroidSettingBean {

            private String android_version_name;
            /**
             * Held as a String, so comparing versions means parsing first, e.g.
             * Integer.parseInt("12") gives 12; comparing strings directly would put "9" after
             * "12".
             */
            private String android_version_number;
            private int android_type;
            private String android_content;
            private String android_path;

            public String getAndroid_version_name() {
                return android_version_name;
            }

            public void setAndroid_version_name(String android_version_name) {
                this.android_version_name = android_version_name;
            }

            public String getAndroid_version_number() {
                return android_version_number;
            }

            public void setAndroid_version_number(String android_version_number) {
                this.android_version_number = android_version_number;
            }

            public int getAndroid_type() {
                return android_type;
            }

            public void setAndroid_type(int android_type) {
                this.android_type = android_type;
            }

            public String getAndroid_content() {
                return android_content;
            }

            public void setAndroid_content(String android_content) {
                this.android_content = android_content;
            }

            public String getAndroid_path() {
                return android_path;
            }

            public void setAndroid_path(String android_path) {
                this.android_path = android_path;
            }
        }
    }
}
