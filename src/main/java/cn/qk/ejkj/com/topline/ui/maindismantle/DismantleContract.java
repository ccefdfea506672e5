/*
 * Declares the pieces of the red-packet page: the model returns Observables of server responses,
 * the presenter subscribes to them, and the view gets one callback per request carrying a success
 * flag. Each presenter method has a model method of the same name and a matching onX view
 * callback.
 */
package cn.qk.ejkj.com.topline.ui.maindismantle;

import cn.qk.ejkj.com.topline.bean.DismantleBean;
import cn.qk.ejkj.com.topline.bean.ReceivedRedPacketBean;
import cn.qk.ejkj.com.topline.net.BaseResponse;

import com.egee.baselibrary.base.BasePresenter;
import com.egee.baselibrary.base.IBaseModel;
import com.egee.baselibrary.base.IBaseView;

import io.reactivex.Observable;

public interface DismantleContract {

	interface IModel extends IBaseModel {

		Observable<BaseResponse<DismantleBean>> getDismantleData();

		Observable<BaseResponse<ReceivedRedPacketBean>> receivedRedPacket(String redPacketType, String time);

		Observable<BaseResponse> doubleReceived(String recordId);

		/**
		 * The fragment always passes module 2, and passes isShow and isClick as 1 or 0.
		 */
		Observable<BaseResponse> eventStatistics(int adType, int module, int isShow, int isClick);

	}

	interface IView extends IBaseView {

		void onGetDismantleData(boolean success, DismantleBean data);

		/**
		 * redPacketType is the value the request was made with, passed back so the view can tell
		 * which request answered.
		 */
		void onReceivedRedPacket(boolean success, ReceivedRedPacketBean data, String redPacketType);

		void onDoubleReceived(boolean success);

		void onEventStatistics(boolean success);

	}

	abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

		public abstract void getDismantleData();

		public abstract void receivedRedPacket(String redPacketType, String time);

		public abstract void doubleReceived(String recordId);

		public abstract void eventStatistics(int adType, int module, int isShow, int isClick);
	}

}
