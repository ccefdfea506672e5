package cn.qk.ejkj.com.topline.bean;

import java.util.List;

/**
 * 首页数据: today's punctual packet counts, the next slot ("HH:mm:ss"), the new-user packet, the
 * welcome messages and the hourly packets that have fallen due, newest first.
 */
public class HomeIndexDataBean {

    private String sendNum;
    private String surplusNum;
    private String nextTime;
    private String nextTitle;
    private String nextTypeName;
    private NewUserRedPacketBean newUserRedPacket;
    private List<String> newUserMessage;
    private List<HourRedPacketListBean> hourRedPacketList;

    public String getSendNum() {
        return sendNum;
    }

    public String getSurplusNum() {
        return surplusNum;
    }

    public String getNextTime() {
        return nextTime;
    }

    public String getNextTitle() {
        return nextTitle;
    }

    public String getNextTypeName() {
        return nextTypeName;
    }

    public NewUserRedPacketBean getNewUserRedPacket() {
        return newUserRedPacket;
    }

    public List<String> getNewUserMessage() {
        return newUserMessage;
    }

    public List<HourRedPacketListBean> getHourRedPacketList() {
        return hourRedPacketList;
    }

    /**
     * state is text: "1" not yet received, "2" received.
     */
    public static class NewUserRedPacketBean {

        private String state;
        private String title;
        private String type_name;

        public String getState() {
            return state;
        }

        public String getTitle() {
            return title;
        }

        public String getType_name() {
            return type_name;
        }
    }

    /**
     * state 1 not yet received, 2 received, 3 expired. time is the slot's start, which the claim
     * sends back; created_at is the same moment, shown in the row.
     */
    public static class HourRedPacketListBean {

        private String created_at;
        private String time;
        private String title;
        private String type_name;
        private int state;

        public String getCreated_at() {
            return created_at;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getType_name() {
            return type_name;
        }

        public int getState() {
            return state;
        }
    }
}
