/*
 * Holds the account record returned by login as public string fields, each bound to a JSON key by
 * @SerializedName, so Java names can change freely but the annotation strings must match the
 * server keys.
 */
package cn.qk.ejkj.com.topline.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录
 */
public class LoginNewBean {

    @SerializedName("id")
    public String mId;
    @SerializedName("no")
    public String mNo;
    @SerializedName("name")
    public String mName;
    @SerializedName("mobile")
    public String mMobile;
    @SerializedName("invite_code")
    public String mInviteCode;
    /**
     * Balance, ids and timestamps all arrive as strings; nothing here parses or checks them.
     */
    @SerializedName("balance")
    public String mBalance;
    @SerializedName("state")
    public String mState;
    @SerializedName("team_id")
    public String mTeamId;
    @SerializedName("group_id")
    public String mGroupId;
    @SerializedName("cheat_rule_id")
    public String mCheatRuleId;
    @SerializedName("created_at")
    public String mCreatedAt;
    @SerializedName("updated_at")
    public String mUpdatedAt;
}
