/*
 * Row model for the home list. Through MultiItemEntity, a multi-item adapter calls getItemType to
 * choose each row's layout. The other fields hold red-packet and new-user message data, with names
 * matching the JSON keys.
 */
package cn.qk.ejkj.com.topline.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeListBean implements MultiItemEntity {

    /**
     * id : 1
     * redPacketTypeName : 微信红包 (IOS)
     * redPacketState : 0
     * redPacketType : 1
     * nickName : ...
     * time : 1舞  5 分钟前
     * created_at : 2020-02-10 10:24:55
     * newUserMessage : 恭喜新用户注册了喵喵头条APP。
     * newRedPacketTime : 持续领取新的红包,你就是发财大赢家
     * redPacketTitle 任务描述
     */

    private int id;
    private String redPacketTypeName;
    /**
     * redPacketState is an int while redPacketType is a string, for example 0 and "1" in the
     * sample; Gson fails on a non-numeric state.
     */
    private int redPacketState;
    private String redPacketType;
    private String nickName;
    /**
     * Holds ready-made relative-age text for display, unlike created_at, which is a date-time
     * string.
     */
    private String time;
    private String created_at;
    private String newUserMessage;
    private String newRedPacketTime;
    /**
     * Not part of the JSON shown above, so it stays 0 unless setItemType is called. Rows of
     * another kind must set it before the adapter binds them.
     */
    private int itemType = 0;
    private String redPacketTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRedPacketTypeName() {
        return redPacketTypeName;
    }

    public void setRedPacketTypeName(String redPacketTypeName) {
        this.redPacketTypeName = redPacketTypeName;
    }

    public int getRedPacketState() {
        return redPacketState;
    }

    public void setRedPacketState(int redPacketState) {
        this.redPacketState = redPacketState;
    }

    public String getRedPacketType() {
        return redPacketType;
    }

    public void setRedPacketType(String redPacketType) {
        this.redPacketType = redPacketType;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getNewUserMessage() {
        return newUserMessage;
    }

    public void setNewUserMessage(String newUserMessage) {
        this.newUserMessage = newUserMessage;
    }

    public String getNewRedPacketTime() {
        return newRedPacketTime;
    }

    public void setNewRedPacketTime(String newRedPacketTime) {
        this.newRedPacketTime = newRedPacketTime;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Returns the stored itemType as it is; nothing here maps redPacketType or redPacketState to a
     * view type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getRedPacketTitle() {
        return redPacketTitle;
    }

    public void setRedPacketTitle(String redPacketTitle) {
        this.redPacketTitle = redPacketTitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
