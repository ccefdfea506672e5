/*
 * Gson model for the apprentice summary: first- and second-level apprentice counts, the invite
 * code, total and today's earnings, and a nested commission setting. With no @SerializedName, Gson
 * matches JSON keys to the private field names, so renaming a field breaks its mapping. All counts
 * and amounts are strings that callers must parse.
 */
package cn.qk.ejkj.com.topline.bean;

/**
 * 徒弟数
 */
public class ApprenticeNumsBean {


    /**
     * first_num : 1
     * second_num : 1
     * invite_code : ...
     * total_amount : 0
     * enlightening_setting : {"first_commission":"1.1","second_commission":"0.2"}
     */

    private String first_num;
    private String second_num;
    private String invite_code;
    private String total_amount;
    /**
     * today_amount is not in the sample JSON above; it stays null when the server omits it.
     */
    private String today_amount;
    private EnlighteningSettingBean enlightening_setting;

    public String getFirst_num() {
        return first_num;
    }

    public void setFirst_num(String first_num) {
        this.first_num = first_num;
    }

    public String getSecond_num() {
        return second_num;
    }

    public void setSecond_num(String second_num) {
        this.second_num = second_num;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getToday_amount() {
        return today_amount;
    }

    public void setToday_amount(String today_amount) {
        this.today_amount = today_amount;
    }

    public EnlighteningSettingBean getEnlightening_setting() {
        return enlightening_setting;
    }

    public void setEnlightening_setting(EnlighteningSettingBean enlightening_setting) {
        this.enlightening_setting = enlightening_setting;
    }

    /**
     * Commission rate for each level, kept as strings such as "1.1" for the first level and "0.2"
     * for the second.
     */
    public static class EnlighteningSettingBean {
        /**
         * first_commission : 1.1
         * second_commission : 0.2
         */

        private String first_commission;
        private String second_commission;

        public String getFirst_commission() {
            return first_commission;
        }

        public void setFirst_commission(String first_commission) {
            this.first_commission = first_commission;
        }

        public String getSecond_commission() {
            return second_commission;
        }

        public void setSecond_commission(String second_commission) {
            this.second_commission = second_commission;
        }
    }
}
