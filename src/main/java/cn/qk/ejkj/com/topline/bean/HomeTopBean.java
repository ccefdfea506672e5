/*
 * Gson model for the home header: visit counts for today, yesterday, this week and last week, a
 * notice, the current price, the balance and a list of tiered billing steps. Every value is a
 * string, for example balance "0.00", so callers parse before doing any maths. Only the nested
 * step entry is Parcelable, so step entries can travel in a Bundle or Intent while the outer bean
 * cannot.
 */
package cn.qk.ejkj.com.topline.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeTopBean {

    /**
     * today_visit : 2
     * yesterday_visit : 0
     * week_visit : 2
     * last_week_visit : 0
     * notice : 公告 努力
     * step_billing_list : [{"start_valid_visit":"5000","price":"0.01"},{"start_valid_visit":"10000","price":"0.02"},{"start_valid_visit":"30000","price":"0.1"},{"start_valid_visit":"50000","price":"0.2"}]
     * price : 0.01
     * balance : 0.00
     */

    private String today_visit;
    private String yesterday_visit;
    private String week_visit;
    private String last_week_visit;
    private String notice;
    private String price;
    private String balance;
    /**
     * In the sample, the tiers rise with start_valid_visit: 5000 at 0.01, 10000 at 0.02, 30000 at
     * 0.1 and 50000 at 0.2. The order comes from the server, and nothing here sorts it.
     */
    private List<StepBillingListBean> step_billing_list;

    public String getToday_visit() {
        return today_visit;
    }

    public void setToday_visit(String today_visit) {
        this.today_visit = today_visit;
    }

    public String getYesterday_visit() {
        return yesterday_visit;
    }

    public void setYesterday_visit(String yesterday_visit) {
        this.yesterday_visit = yesterday_visit;
    }

    public String getWeek_visit() {
        return week_visit;
    }

    public void setWeek_visit(String week_visit) {
        this.week_visit = week_visit;
    }

    public String getLast_week_visit() {
        return last_week_visit;
    }

    public void setLast_week_visit(String last_week_visit) {
        this.last_week_visit = last_week_visit;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<StepBillingListBean> getStep_billing_list() {
        return step_billing_list;
    }

    public void setStep_billing_list(List<StepBillingListBean> step_billing_list) {
        this.step_billing_list = step_billing_list;
    }

    /**
     * Parcelable billing step. The fields are written and read by hand, so both sides must stay in
     * the same order.
     */
    public static class StepBillingListBean implements Parcelable{
        /**
         * start_valid_visit : 5000
         * price : 0.01
         */

        private String start_valid_visit;
        private String price;

        public String getStart_valid_visit() {
            return start_valid_visit;
        }

        public void setStart_valid_visit(String start_valid_visit) {
            this.start_valid_visit = start_valid_visit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Returns 0 because the entry holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as start_valid_visit then price. createFromParcel reads in that same order,
            // so adding a field means changing both in step.
            dest.writeString(this.start_valid_visit);
            dest.writeString(this.price);
        }


        /**
         * Android looks up this field by the name CREATOR when unparcelling; renaming it breaks
         * reading the entries back.
         */
        public static Parcelable.Creator<StepBillingListBean> CREATOR = new Creator<StepBillingListBean>() {
            @Override
            public StepBillingListBean createFromParcel(Parcel source) {
                StepBillingListBean stepBillingListBean = new StepBillingListBean();
                stepBillingListBean.start_valid_visit = source.readString();
                stepBillingListBean.price = source.readString();
                return stepBillingListBean;
            }

            @Override
            public StepBillingListBean[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, as the Parcelable
                // contract expects.
                return new StepBillingListBean[size];
            }
        };

    }
}
