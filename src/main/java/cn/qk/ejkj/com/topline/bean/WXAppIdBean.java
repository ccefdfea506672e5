package cn.qk.ejkj.com.topline.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方应用设置: the WeChat app id that invites are shared through.
 */
public class WXAppIdBean {

    private String app_id;

    public String getApp_id() {
        return app_id;
    }

    /**
     * One third-party app tile: its logo, name and the link it opens. Parcelable so a list of them
     * travels in a dialog's arguments.
     */
    public static class ThirdApplicationSettingBean implements Parcelable {

        private String app_name;
        private String pic_path;
        private String jump_path;

        public String getApp_name() {
            return app_name;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getJump_path() {
            return jump_path;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the reads in createFromParcel.
            dest.writeString(this.app_name);
            dest.writeString(this.pic_path);
            dest.writeString(this.jump_path);
        }

        public static Parcelable.Creator<ThirdApplicationSettingBean> CREATOR = new Parcelable.Creator<ThirdApplicationSettingBean>() {
            @Override
            public ThirdApplicationSettingBean createFromParcel(Parcel source) {
                ThirdApplicationSettingBean bean = new ThirdApplicationSettingBean();
                bean.app_name = source.readString();
                bean.pic_path = source.readString();
                bean.jump_path = source.readString();
                return bean;
            }

            @Override
            public ThirdApplicationSettingBean[] newArray(int size) {
                return new ThirdApplicationSettingBean[size];
            }
        };
    }
}
