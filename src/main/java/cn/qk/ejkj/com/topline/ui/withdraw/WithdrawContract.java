/*
 * Connects the withdrawal screen's model, view and presenter. The model returns one Observable per
 * request, the presenter runs it, and the view receives each outcome as a success flag plus data.
 * The three requests are the way lookup, the amount list and the withdrawal itself.
 */
package cn.qk.ejkj.com.topline.ui.withdraw;

import cn.qk.ejkj.com.topline.bean.WithdrawBean;
import cn.qk.ejkj.com.topline.bean.WithdrawWayBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;

import com.egee.baselibrary.base.BasePresenter;
import com.egee.baselibrary.base.IBaseModel;
import com.egee.baselibrary.base.IBaseView;

import io.reactivex.Observable;

public interface WithdrawContract {

    interface IModel extends IBaseModel {

        Observable<BaseResponse<WithdrawWayBean>> way(String type);

        Observable<BaseResponse<WithdrawBean>> amount();

        /**
         * Untyped BaseResponse, because the caller reads only the message on success.
         */
        Observable<BaseResponse> withdraw(int way_id, int money_id);
    }

    interface IView extends IBaseView {

        void onGetWay(boolean isSuccess, WithdrawWayBean bean);

        void onGetAmount(boolean isSuccess, WithdrawBean bean);

        void onWithdraw(boolean isSuccess, String msg);
    }

    abstract class AbstractPresenter extends BasePresenter<WithdrawContract.IModel, WithdrawContract.IView> {

        /**
         * 获取提现方式
         *
         * @param type wechat
         */
        public abstract void way(String type);

        /**
         * 获取提现金额
         */
        public abstract void amount();

        /**
         * 提现
         *
         * @param way_id   提现方式ID
         * @param money_id 提现金额ID
         */
        public abstract void withdraw(int way_id, int money_id);
    }
}
