package cn.qk.ejkj.com.topline.bean;

import java.util.List;

/**
 * The whole third-party app setting: WXAppIdBean's app id plus the dialog's texts and app tiles.
 */
public class ThirdSettingBean extends WXAppIdBean {

    private String title;
    private String subtitle;
    private String precautions_title;
    private String precautions_content;
    /**
     * Gson fills a List field with an ArrayList, which the dialog's arguments need.
     */
    private List<ThirdApplicationSettingBean> third_application_setting;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrecautions_title() {
        return precautions_title;
    }

    public String getPrecautions_content() {
        return precautions_content;
    }

    public List<ThirdApplicationSettingBean> getThird_application_setting() {
        return third_application_setting;
    }
}
