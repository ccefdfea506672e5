package com.egee.baselibrary.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Tab with a presenter: P and M are created from the type arguments and attached in onCreate, and
 * detached (requests disposed) on destroy.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseMvpFragment<P extends BasePresenter, M extends IBaseModel> extends BaseFragment {

    protected P mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = BasePresenter.newTypeArgument(this, 0);
        mPresenter.attach(BasePresenter.<M>newTypeArgument(this, 1), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        mPresenter.detach();
        super.onDestroy();
    }
}
