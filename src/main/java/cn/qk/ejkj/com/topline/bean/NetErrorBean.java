package cn.qk.ejkj.com.topline.bean;

/**
 * A failed call: the server's code and message, or -1 and a notice when the network failed.
 */
public class NetErrorBean {

    private int code;
    private String message;

    public NetErrorBean(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
