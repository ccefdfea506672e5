/*
 * Mixes two binding styles: the public m-prefixed fields map keys through @SerializedName, while
 * avatar and switch_money rely on their field names matching keys exactly.
 */
package cn.qk.ejkj.com.topline.bean;

import com.google.gson.annotations.SerializedName;

public class MineUserInfoBean {

    @SerializedName("id")
    public String mId;
    @SerializedName("nickname")
    public String mNickname;
    @SerializedName("balance")
    public String mBalance;
    @SerializedName("created_at")
    public String mCreatedAt;
    @SerializedName("uid")
    public String mUid;

    /**
     * Renaming either of these private fields breaks binding, unlike the annotated ones above.
     */
    private String avatar;
    private String switch_money;


    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSwitch_money() {
        return switch_money;
    }

    public void setSwitch_money(String switch_money) {
        this.switch_money = switch_money;
    }
}
