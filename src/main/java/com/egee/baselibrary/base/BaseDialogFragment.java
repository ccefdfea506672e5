/*
 * Base for dialog fragments that need their host activity and a loading spinner. onAttach stores
 * the host, the spinner is built against it on first use, and onDestroyView dismisses any spinner
 * still showing.
 */
package com.egee.baselibrary.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.egee.baselibrary.dialog.LoadingDialog;

/**
 * Base dialog: keeps its host activity in mActivity and offers the loading dialog.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected FragmentActivity mActivity;
    private LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast assumes the host is a FragmentActivity. Any other context throws
        // ClassCastException here.
        mActivity = (FragmentActivity) context;
    }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        super.onDestroyView();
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
