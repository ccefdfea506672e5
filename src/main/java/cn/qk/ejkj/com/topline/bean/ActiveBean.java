package cn.qk.ejkj.com.topline.bean;

/**
 * 活动弹窗: one poster of the active list. state 1 shows its dialog; webview_link opens on click.
 */
public class ActiveBean {

    private int state;
    private String img;
    private String webview_link;

    public int getState() {
        return state;
    }

    public String getImg() {
        return img;
    }

    public String getWebview_link() {
        return webview_link;
    }
}
