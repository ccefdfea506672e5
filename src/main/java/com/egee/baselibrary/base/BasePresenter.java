package com.egee.baselibrary.base;

import java.lang.reflect.ParameterizedType;

/**
 * MVP presenter: holds its model and view while the screen lives, and its subscriptions in mRxManager.
 */
public abstract class BasePresenter<M, V> {

    protected M mModel;
    protected V mView;
    protected RxManager mRxManager = new RxManager();

    public void attach(M model, V view) {
        mModel = model;
        mView = view;
    }

    /**
     * Ends the running requests and drops model and view.
     */
    public void detach() {
        mRxManager.clear();
        mModel = null;
        mView = null;
    }

    /**
     * Creates the index-th type argument of owner's generic superclass, e.g. P or M of
     * {@code MainActivity extends BaseMvpActivity<MainPresenter, MainModel>}.
     */
    @SuppressWarnings("unchecked")
    static <T> T newTypeArgument(Object owner, int index) {
        try {
            ParameterizedType type = (ParameterizedType) owner.getClass().getGenericSuperclass();
            return ((Class<T>) type.getActualTypeArguments()[index]).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + owner.getClass().getName() + " type argument " + index, e);
        }
    }
}
