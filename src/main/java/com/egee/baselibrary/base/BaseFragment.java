/*
 * initView runs each time a view is created, while initData is guarded by mDataLoaded so it runs
 * once per view. For a lazy fragment created hidden, the first onHiddenChanged(false) performs
 * that load instead. onDestroyView resets the guard, so a recreated view loads again.
 */
package com.egee.baselibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.egee.baselibrary.dialog.LoadingDialog;
import com.egee.baselibrary.util.ActivityUtils;
import com.egee.baselibrary.util.ToastUtil;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base tab: inflates getLayoutResID(), binds the views through the class's ButterKnife _ViewBinding,
 * runs initView(view), then initData(savedInstanceState) - at once, or for a lazy fragment when it is
 * first shown.
 */
public abstract class BaseFragment extends SupportFragment {

    protected FragmentActivity mActivity;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;
    private boolean mDataLoaded;
    /**
     * This is kept from onViewCreated so a delayed lazy load still passes initData the saved state
     * from that view's creation.
     */
    private Bundle mSavedInstanceState;

    protected abstract int getLayoutResID();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host is a FragmentActivity. Any other context throws
        // ClassCastException.
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        mSavedInstanceState = savedInstanceState;
        // Non-lazy fragments load now, and lazy ones load now only if already visible. For
        // example, a lazy tab added hidden skips this and loads on its first show.
        if (!isLazyFragment() || !isHidden()) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The getView() check keeps a show that comes before the view exists from loading early.
        // onViewCreated loads in that case.
        if (!hidden && getView() != null) {
            loadData();
        }
    }

    private void loadData() {
        if (!mDataLoaded) {
            mDataLoaded = true;
            initData(mSavedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        mUnbinder.unbind();
        // This is reset so the next view created for this fragment runs initData again.
        mDataLoaded = false;
        super.onDestroyView();
    }

    public void initView(View view) {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /**
     * A lazy fragment that starts hidden loads its data when first shown.
     */
    public boolean isLazyFragment() {
        return false;
    }

    public void startActivity(Class<?> cls) {
        ActivityUtils.startActivity(mActivity, cls);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(mActivity, msg);
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mActivity);
        }
        if (!mActivity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
