package cn.qk.ejkj.com.topline.bean;

/**
 * 微信登录: the user's id, the bearer token for later calls and whether this login created the user.
 */
public class LoginBean {

    private String id;
    private String token;
    private boolean is_first;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public boolean isIs_first() {
        return is_first;
    }
}
