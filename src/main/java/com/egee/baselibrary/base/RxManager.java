package com.egee.baselibrary.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Collects a presenter's subscriptions so they end together when its screen is destroyed.
 */
public class RxManager {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void add(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * Disposes every collected subscription.
     */
    public void clear() {
        mDisposables.clear();
    }
}
