package cn.qk.ejkj.com.topline.bean;

import java.util.List;

/**
 * 提现金额: the balance in yuan and the amounts that can be withdrawn.
 */
public class WithdrawBean {

    private String switch_money;
    private List<WithdrawalMoneyBean> withdrawal_money;

    public String getSwitch_money() {
        return switch_money;
    }

    public List<WithdrawalMoneyBean> getWithdrawal_money() {
        return withdrawal_money;
    }

    /**
     * amount is text such as "0.30"; selected marks the card the user chose.
     */
    public static class WithdrawalMoneyBean {

        private int id;
        private String amount;
        private boolean selected;

        public int getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
