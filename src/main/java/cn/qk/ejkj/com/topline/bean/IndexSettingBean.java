/*
 * Holds a settings payload as a tree of plain mutable objects: three nested setting objects and
 * two lists, each reached through a getter and setter that store and return the same reference
 * with no checks or copying. Nothing is computed here; the nested static classes only give the
 * data its shape, and their snake_case field names are what a mapper binding by field name matches
 * against keys. Any key that is absent leaves its field at the Java default, null for objects,
 * strings and lists and 0 for the int flag, so readers must test before use.
 */
package cn.qk.ejkj.com.topline.bean;

import java.util.List;

public class IndexSettingBean {

    private LittleRedPacketSettingBean little_red_packet_setting;

    private SignInSettingBean sign_in_setting;
    private RedPacketMaxAmountSettingBean red_packet_max_amount_setting;

    /**
     * Plain strings in received order; the code attaches no structure or limit to them.
     */
    private List<String> new_user_message_setting;
    /**
     * Entries keep the order of the source array; no sorting or overlap check is done on their
     * time ranges.
     */
    private List<HourRedPacketSettingBean> hour_red_packet_setting;

    public LittleRedPacketSettingBean getLittle_red_packet_setting() {
        return little_red_packet_setting;
    }

    public void setLittle_red_packet_setting(LittleRedPacketSettingBean little_red_packet_setting) {
        this.little_red_packet_setting = little_red_packet_setting;
    }

    public SignInSettingBean getSign_in_setting() {
        return sign_in_setting;
    }

    public void setSign_in_setting(SignInSettingBean sign_in_setting) {
        this.sign_in_setting = sign_in_setting;
    }

    public RedPacketMaxAmountSettingBean getRed_packet_max_amount_setting() {
        return red_packet_max_amount_setting;
    }

    public void setRed_packet_max_amount_setting(RedPacketMaxAmountSettingBean red_packet_max_amount_setting) {
        this.red_packet_max_amount_setting = red_packet_max_amount_setting;
    }

    public List<String> getNew_user_message_setting() {
        return new_user_message_setting;
    }

    public void setNew_user_message_setting(List<String> new_user_message_setting) {
        this.new_user_message_setting = new_user_message_setting;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean's
     * contents too.
     */
    public List<HourRedPacketSettingBean> getHour_red_packet_setting() {
        return hour_red_packet_setting;
    }

    public void setHour_red_packet_setting(List<HourRedPacketSettingBean> hour_red_packet_setting) {
        this.hour_red_packet_setting = hour_red_packet_setting;
    }

    /**
     * Both values are kept as strings, so numeric use needs parsing first, e.g.
     * Integer.parseInt("3") gives 3, while a null or non-numeric value throws.
     */
    public static class LittleRedPacketSettingBean {

        private String day_num;
        private String hour_num;

        public String getDay_num() {
            return day_num;
        }

        public void setDay_num(String day_num) {
            this.day_num = day_num;
        }

        public String getHour_num() {
            return hour_num;
        }

        public void setHour_num(String hour_num) {
            this.hour_num = hour_num;
        }
    }

    /**
     * Same shape as the top level of TaskSignInBean, but its ConfBean carries only day and reward,
     * with day as a String rather than an int.
     */
    public static class SignInSettingBean {

        /**
         * An int whose values get no meaning in this code; a missing key leaves it at 0.
         */
        private int is_sign_in_open;
        private List<ConfBean> conf;

        public int getIs_sign_in_open() {
            return is_sign_in_open;
        }

        public void setIs_sign_in_open(int is_sign_in_open) {
            this.is_sign_in_open = is_sign_in_open;
        }

        public List<ConfBean> getConf() {
            return conf;
        }

        public void setConf(List<ConfBean> conf) {
            this.conf = conf;
        }

        /**
         * One entry per element of conf; day is a String here, so matching it against an int day
         * elsewhere needs conversion.
         */
        public static class ConfBean {

            private String day;
            private String reward;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }
        }
    }

    /**
     * Five amounts stored as raw strings with no conversion between them; login_red_packet and
     * login_red_packet_rmb are separate values and neither is derived from the other here.
     */
    public static class RedPacketMaxAmountSettingBean {

        private String new_user_red_packet;
        private String hour_red_packet;
        private String little_red_packet;
        private String login_red_packet;
        private String login_red_packet_rmb;

        public String getNew_user_red_packet() {
            return new_user_red_packet;
        }

        public void setNew_user_red_packet(String new_user_red_packet) {
            this.new_user_red_packet = new_user_red_packet;
        }

        public String getHour_red_packet() {
            return hour_red_packet;
        }

        public void setHour_red_packet(String hour_red_packet) {
            this.hour_red_packet = hour_red_packet;
        }

        public String getLittle_red_packet() {
            return little_red_packet;
        }

        public void setLittle_red_packet(String little_red_packet) {
            this.little_red_packet = little_red_packet;
        }

        public String getLogin_red_packet() {
            return login_red_packet;
        }

        public void setLogin_red_packet(String login_red_packet) {
            this.login_red_packet = login_red_packet;
        }

        public String getLogin_red_packet_rmb() {
            return login_red_packet_rmb;
        }

        public void setLogin_red_packet_rmb(String login_red_packet_rmb) {
            this.login_red_packet_rmb = login_red_packet_rmb;
        }
    }

    /**
     * start_time and end_time stay unparsed strings; no format, ordering or range check is made
     * between them.
     */
    public static class HourRedPacketSettingBean {

        private String title;
        private String note;
        private String start_time;
        private String end_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
