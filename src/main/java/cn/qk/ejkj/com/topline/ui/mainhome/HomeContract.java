/*
 * Declares the model, view and presenter roles for the home screen's model-view-presenter split.
 * Each of the seven model requests returns an RxJava Observable of a BaseResponse. Each one also
 * has a presenter method of the same name and an on-prefixed view callback that reports a success
 * flag together with the result.
 */
package cn.qk.ejkj.com.topline.ui.mainhome;

import cn.qk.ejkj.com.topline.bean.ActiveBean;
import cn.qk.ejkj.com.topline.bean.HomeIndexDataBean;
import cn.qk.ejkj.com.topline.bean.IndexSettingBean;
import cn.qk.ejkj.com.topline.bean.MineUserInfoBean;
import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;

import com.egee.baselibrary.base.BasePresenter;
import com.egee.baselibrary.base.IBaseModel;
import com.egee.baselibrary.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;

public interface HomeContract {
    /**
     * Results arrive wrapped in BaseResponse. doubleReceived and eventStatistics use the raw type,
     * so callers get no typed payload from them.
     */
    interface IModel extends IBaseModel {
        /**
         * 获取首页数据
         */
        Observable<BaseResponse<HomeIndexDataBean>> getHomeData(int page);

        /**
         * 检查活动弹窗
         */
        Observable<BaseResponse<List<ActiveBean>>> getActiveDialog();

        /**
         * 设置初始化数据
         */
        Observable<BaseResponse<IndexSettingBean>> getIndexSetting(String key);

        /**
         * 领取红包
         */
        Observable<BaseResponse<ReceivedRedPacketBean>> receivedRedPacket(String redPacketType, String time);

        /**
         * 红包翻倍
         */
        Observable<BaseResponse> doubleReceived(String recordId);

        /**
         * 事件统计
         */
        Observable<BaseResponse> eventStatistics(int adType, int module, int isShow, int isClick);

        /**
         * 获取用户信息
         */
        Observable<BaseResponse<MineUserInfoBean>> getUserInfo();
    }

    /**
     * In each callback the boolean says whether the request succeeded. onReceivedRedPacket also
     * takes the packet type, which the presenter receives as an argument to receivedRedPacket and
     * has to pass through.
     */
    interface IView extends IBaseView {
        /**
         * 获取首页数据
         */
        void onGetHomeData(boolean success, HomeIndexDataBean result);

        /**
         * 获取活动弹窗
         */
        void onGetActiveDialog(boolean success, List<ActiveBean> result);

        /**
         * 获取配置信息
         */
        void onGetIndexSetting(boolean success, IndexSettingBean result);

        /**
         * 领取红包
         */
        void onReceivedRedPacket(boolean success, ReceivedRedPacketBean result,String redPacketType);

        /**
         * 翻倍领取
         */
        void onDoubleReceived(boolean success);

        /**
         * 事件统计
         */
        void onEventStatistics(boolean success);

        /**
         * 获取用户信息
         */
        void onGetUserInfo(boolean success, MineUserInfoBean userInfo);
    }

    /**
     * Each abstract method takes the same parameters as its matching model method. BasePresenter's
     * generic parameters tie implementations to this contract's model and view.
     */
    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
        /**
         * 获取首页数据
         */
        public abstract void getHomeData(int page);

        /**
         * 检查活动弹窗
         */
        public abstract void getActiveDialog();

        /**
         * 设置初始化数据
         */
        public abstract void getIndexSetting(String key);

        /**
         * 领取红包
         */
        public abstract void receivedRedPacket(String redPacketType, String time);

        /**
         * 红包翻倍
         */
        public abstract void doubleReceived(String recordId);

        /**
         * 事件统计
         */
        public abstract void eventStatistics(int adType, int module, int isShow, int isClick);


        /**
         * 获取用户信息
         */
        public abstract void getUserInfo();

    }
}
