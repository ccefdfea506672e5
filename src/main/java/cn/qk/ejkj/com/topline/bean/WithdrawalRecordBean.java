/*
 * Maps one page of withdrawal records: a wrapper with the key "list" holds paging data plus a data
 * array of record entries. Every value, including page numbers, counts and amounts, is bound as a
 * String through @SerializedName, so callers parse before doing arithmetic or comparing.
 */
package cn.qk.ejkj.com.topline.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawalRecordBean {

    /**
     * Null when the response lacks "list", and then every paging and record field is unreachable.
     */
    @SerializedName("list")
    public ListBean mList;

    public static class ListBean {

        /**
         * Page numbers and counts come in as strings; Integer.parseInt on a null or empty value
         * throws, so guard it before using these numbers to decide whether to load more.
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
        /**
         * Stored as given; nothing here builds or checks these page addresses.
         */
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
         * Null rather than empty when "data" is missing, so loops over it need a null check.
         */
        @SerializedName("data")
        public List<DataBean> mData;

        public static class DataBean {

            @SerializedName("id")
            public String mId;
            @SerializedName("user_id")
            public String mUserId;
            @SerializedName("bill_title")
            public String mBillTitle;
            @SerializedName("withdrawal_mode_id")
            public String mWithdrawalModeId;
            @SerializedName("out_biz_no")
            public String mOutBizNo;
            @SerializedName("order_id")
            public String mOrderId;
            /**
             * A string amount with no currency or decimal handling here; arithmetic on it needs
             * parsing, e.g. new BigDecimal("1.50").
             */
            @SerializedName("amount")
            public String mAmount;
            @SerializedName("remark")
            public String mRemark;
            @SerializedName("state")
            public String mState;
            @SerializedName("created_at")
            public String mCreatedAt;
            @SerializedName("updated_at")
            public String mUpdatedAt;
            @SerializedName("date")
            public String mDate;
        }
    }
}
