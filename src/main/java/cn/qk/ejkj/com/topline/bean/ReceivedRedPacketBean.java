package cn.qk.ejkj.com.topline.bean;

/**
 * 领取红包: the record to double later and the coins received, both as text.
 */
public class ReceivedRedPacketBean {

    private String record_id;
    private String amount;

    public String getRecord_id() {
        return record_id;
    }

    public String getAmount() {
        return amount;
    }
}
