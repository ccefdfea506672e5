package cn.qk.ejkj.com.topline.bean;

/**
 * 提现方式: its id for the withdrawal, its name and the account's nickname.
 */
public class WithdrawWayBean {

    private int id;
    private String name;
    private String nickname;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }
}
