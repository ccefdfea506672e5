/*
 * Wraps one nested object describing an Android release: a name, an int version number, an int
 * type code, a content text and a path. Values are only stored and returned; comparing the number
 * against the installed build or acting on the type is done by callers.
 */
package cn.qk.ejkj.com.topline.bean;

public class MineUpdateBean {

    private VersionAndroidSettingBean version_android_setting;

    public VersionAndroidSettingBean getVersion_android_setting() {
        return version_android_setting;
    }

    public void setVersion_android_setting(VersionAndroidSettingBean version_android_setting) {
        this.version_android_setting = version_android_setting;
    }

    public static class VersionAndroidSettingBean {

        private String android_version_name;
        /**
         * An int here, while VersionUpdateBean holds the same key as a String, so the two beans
         * cannot be swapped without converting this value.
         */
        private int android_version_number;
        /**
         * The code gives no meaning to the values; an absent key leaves 0.
         */
        private int android_type;
        private String android_content;
        /**
         * Stored as given, with no check that it is a usable path or address.
         */
        private String android_path;

        public String getAndroid_version_name() {
            return android_version_name;
        }

        public void setAndroid_version_name(String android_version_name) {
            this.android_version_name = android_version_name;
        }

        public int getAndroid_version_number() {
            return android_version_number;
        }

        public void setAndroid_version_number(int android_version_number) {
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
