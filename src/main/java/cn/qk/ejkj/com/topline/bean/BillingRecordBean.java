/*
 * Gson model for one page of bill records: top-level paging fields plus a "data" array of bill
 * rows. Each row has a nested billable object that names what the bill is for. All values, the
 * amount included, are read as strings through @SerializedName.
 */
package cn.qk.ejkj.com.topline.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillingRecordBean {
    
    /**
     * current_page : 1
     * data : [{"amount":"2.5","billable":{"bill_title":"任务名称","id":"877"},
     * "billable_id":"877","billable_type":"App\\Models\\TaskOrder",
     * "created_at":"2020-02-06 10:53:47","date":"2020-02-06","id":"872","type":"1",
     * "updated_at":"2020-02-06 10:53:47","user_id":"2"}]
     * first_page_url : /api/bill/list?page=1
     * from : 1
     * last_page : 1
     * last_page_url : /api/bill/list?page=1
     * next_page_url :
     * path : /api/bill/list
     * per_page : 10
     * prev_page_url :
     * to : 1
     * total : 1
     */

    @SerializedName("current_page")
    public String mCurrentPage;
    @SerializedName("first_page_url")
    public String mFirstPageUrl;
    @SerializedName("from")
    public String mFrom;
    @SerializedName("last_page")
    public String mLastPage;
    @SerializedName("last_page_url")
    public String mLastPageUrl;
    @SerializedName("next_page_url")
    public String mNextPageUrl;
    @SerializedName("path")
    public String mPath;
    @SerializedName("per_page")
    public String mPerPage;
    @SerializedName("prev_page_url")
    public String mPrevPageUrl;
    @SerializedName("to")
    public String mTo;
    @SerializedName("total")
    public String mTotal;
    /**
     * Null if the response has no "data" key; an empty page gives an empty list.
     */
    @SerializedName("data")
    public List<DataBean> mData;

    /**
     * One bill row. amount is a decimal string such as "2.5", and type is a code string such as
     * "1".
     */
    public static class DataBean {
        /**
         * amount : 2.5
         * billable : {"bill_title":"任务名称","id":"877"}
         * billable_id : 877
         * billable_type : App\Models\TaskOrder
         * created_at : 2020-02-06 10:53:47
         * date : 2020-02-06
         * id : 872
         * type : 1
         * updated_at : 2020-02-06 10:53:47
         * user_id : 2
         */

        @SerializedName("amount")
        public String mAmount;
        @SerializedName("billable")
        public BillableBean mBillable;
        /**
         * In the sample, billable_id "877" equals billable.id, and billable_type
         * "App\Models\TaskOrder" names the server-side kind of the billed item.
         */
        @SerializedName("billable_id")
        public String mBillableId;
        @SerializedName("billable_type")
        public String mBillableType;
        /**
         * In the sample, created_at and updated_at hold date-time text such as "2020-02-06
         * 10:53:47", while date holds only the day.
         */
        @SerializedName("created_at")
        public String mCreatedAt;
        @SerializedName("date")
        public String mDate;
        @SerializedName("id")
        public String mId;
        @SerializedName("type")
        public String mType;
        @SerializedName("updated_at")
        public String mUpdatedAt;
        @SerializedName("user_id")
        public String mUserId;

        /**
         * Short view of the billed item: its title for display and its id.
         */
        public static class BillableBean {
            /**
             * bill_title : 任务名称
             * id : 877
             */

            @SerializedName("bill_title")
            public String mBillTitle;
            @SerializedName("id")
            public String mId;
        }
    }
}
