package cn.qk.ejkj.com.topline.bean;

/**
 * 签到/任务奖励: the record to double later and the coins received.
 */
public class TaskSuccessBean {

    private int record_id;
    private String amount;

    public int getRecord_id() {
        return record_id;
    }

    public String getAmount() {
        return amount;
    }
}
