/*
 * Gson model for the result of opening a red packet; field names match the JSON keys.
 */
package cn.qk.ejkj.com.topline.bean;

/**
 * @Description 拆红包
 */
public class DismantleBean {

    /**
     * status : 1
     * surplus_num : 99
     * hour_limit : 100
     * hour_receive_num : 1
     */

    private int status;
    /**
     * Counts are strings. In the sample, surplus_num 99 equals hour_limit 100 minus
     * hour_receive_num 1.
     */
    private String surplus_num;
    private String hour_limit;
    private String hour_receive_num;

    /**
     * status is an int, so Gson throws if the server sends a non-numeric value.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSurplus_num() {
        return surplus_num;
    }

    public void setSurplus_num(String surplus_num) {
        this.surplus_num = surplus_num;
    }

    public String getHour_limit() {
        return hour_limit;
    }

    public void setHour_limit(String hour_limit) {
        this.hour_limit = hour_limit;
    }

    public String getHour_receive_num() {
        return hour_receive_num;
    }

    public void setHour_receive_num(String hour_receive_num) {
        this.hour_receive_num = hour_receive_num;
    }
}
