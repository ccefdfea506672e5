/*
 * Gson model for a paged apprentice list. The top-level "list" object holds the paging data and a
 * "data" array of apprentice rows, and every field is read into a public String through
 * @SerializedName.
 */
package cn.qk.ejkj.com.topline.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApprenticeListBean {


    /**
     * list : {"current_page":"1","data":[{"mobile":"...","name":"张三","no":"ap_awdasdqwdasdqqw","type":"0","user_id":"476","amount":"0"}],"first_page_url":"/api/apprentice/list?page=1","from":"1","last_page":"1","last_page_url":"/api/apprentice/list?page=1","next_page_url":"","path":"/api/apprentice/list","per_page":"10","prev_page_url":"","to":"1","total":"1"}
     */

    @SerializedName("list")
    public ListBean mList;

    
    /**
     * Page wrapper. Numbers such as current_page, per_page and total arrive as strings, so callers
     * must parse them; for example, per_page "10" means ten rows per page.
     */
    public static class ListBean {
        /**
         * current_page : 1
         * data : [{"mobile":"...","name":"张三","no":"ap_awdasdqwdasdqqw","type":"0","user_id":"476","amount":"0"}]
         * first_page_url : /api/apprentice/list?page=1
         * from : 1
         * last_page : 1
         * last_page_url : /api/apprentice/list?page=1
         * next_page_url :
         * path : /api/apprentice/list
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
        /**
         * In the sample, next_page_url is empty when current_page equals last_page (both "1"),
         * which marks the final page.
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
         * Null if the response omits "data"; an empty JSON array gives an empty list.
         */
        @SerializedName("data")
        public List<DataBean> mData;

        
        /**
         * One apprentice row. user_id and amount are strings too, for example "476" and "0".
         */
        public static class DataBean {
            /**
             * mobile : ...
             * name : 张三
             * no : ap_awdasdqwdasdqqw
             * type : 0
             * user_id : 476
             * amount : 0
             */

            @SerializedName("mobile")
            public String mMobile;
            @SerializedName("name")
            public String mName;
            @SerializedName("no")
            public String mNo;
            /**
             * Kept as the raw string from the server, for example "0" in the sample.
             */
            @SerializedName("type")
            public String mType;
            @SerializedName("user_id")
            public String mUserId;
            @SerializedName("amount")
            public String mAmount;
        }
    }
}
