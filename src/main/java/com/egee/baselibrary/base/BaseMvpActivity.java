package com.egee.baselibrary.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Screen with a presenter: P and M are created from the type arguments and attached before the
 * base onCreate runs initView/initData, and detached (requests disposed) on destroy.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseMvpActivity<P extends BasePresenter, M extends IBaseModel> extends BaseActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = BasePresenter.newTypeArgument(this, 0);
        mPresenter.attach(BasePresenter.<M>newTypeArgument(this, 1), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detach();
        super.onDestroy();
    }
}
