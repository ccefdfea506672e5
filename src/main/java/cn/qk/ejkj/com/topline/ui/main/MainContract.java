/*
 * Declares empty view, presenter and model roles so MainActivity can fill BaseMvpActivity's
 * presenter and model type parameters.
 */
package cn.qk.ejkj.com.topline.ui.main;

import com.egee.baselibrary.base.BasePresenter;
import com.egee.baselibrary.base.IBaseModel;
import com.egee.baselibrary.base.IBaseView;

public interface MainContract {
    interface IView extends IBaseView {

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

    }

    interface IModel extends IBaseModel {

    }
}
