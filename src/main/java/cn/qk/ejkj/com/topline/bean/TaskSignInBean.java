/*
 * Holds a flag plus a list of per-day entries; each entry adds a display name, an int status and a
 * reward value to the day number and reward string.
 */
package cn.qk.ejkj.com.topline.bean;

import java.util.List;

public class TaskSignInBean {

    /**
     * No value is given a meaning here; a missing key leaves 0.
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
     * Field declarations are interleaved with accessors, but Java binds by name regardless of
     * position, so the order has no effect on mapping.
     */
    public static class ConfBean {

        /**
         * An int here, unlike the String day in IndexSettingBean's ConfBean, so a key holding a
         * non-numeric string would fail to bind.
         */
        private int day;
        private String reward;

        public String getDay_name() {
            return day_name;
        }

        public void setDay_name(String day_name) {
            this.day_name = day_name;
        }

        /**
         * Plain text kept alongside the numeric day; nothing derives one from the other.
         */
        private String day_name;

        public int getIs_sign_in() {
            return is_sign_in;
        }

        public void setIs_sign_in(int is_sign_in) {
            this.is_sign_in = is_sign_in;
        }

        /**
         * An int whose values are not interpreted in this code; absent means 0.
         */
        private int is_sign_in;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        /**
         * Kept apart from reward; neither string is computed from the other.
         */
        private String reward_value;

        public String getReward_value() {
            return reward_value;
        }

        public void setReward_value(String reward_value) {
            this.reward_value = reward_value;
        }
    }

}
