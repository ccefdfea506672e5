package cn.qk.ejkj.com.topline.net;

/**
 * The server's envelope: code 200 on success, a message, and the call's data.
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
