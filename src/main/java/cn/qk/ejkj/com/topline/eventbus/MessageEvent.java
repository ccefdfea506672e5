package cn.qk.ejkj.com.topline.eventbus;

/**
 * App event posted through EventBusUtils: 105 login expired, 107 balance changed, 110 WeChat auth
 * code (msg), 114 switch the main tab (msg: the tab id).
 */
public class MessageEvent {

    private int type;
    private Object msg;

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, Object msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public Object getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "MessageEvent{type=" + type + ", msg=" + msg + "}";
    }
}
