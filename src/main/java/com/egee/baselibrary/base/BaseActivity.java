/*
 * Common base for the app's screens. onCreate registers the screen with AppManager and applies the
 * status-bar choices before the layout is inflated, and onDestroy undoes the binding and
 * registration. Subclasses steer it by overriding the three boolean hooks, which are read only
 * during onCreate, so their result later makes no difference. The base also gives shared helpers
 * for starting screens, showing toasts and one lazily created loading dialog per screen.
 */
package com.egee.baselibrary.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.egee.baselibrary.dialog.LoadingDialog;
import com.egee.baselibrary.update.CustomUpdateStrategy;
import com.egee.baselibrary.update.DefaultDownloadNotifier;
import com.egee.baselibrary.update.DefaultFileCreator;
import com.egee.baselibrary.update.DefaultInstallNotifier;
import com.egee.baselibrary.update.DefaultUpdateNotifier;
import com.egee.baselibrary.util.ActivityUtils;
import com.egee.baselibrary.util.AppManager;
import com.egee.baselibrary.util.ToastUtil;

import me.yokeyword.fragmentation.SupportActivity;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

/**
 * Base screen: sets the status bar, inflates getLayoutResID(), binds the views through the class's
 * ButterKnife _ViewBinding, then runs initView() and initData(savedInstanceState).
 */
public abstract class BaseActivity extends SupportActivity {

    protected Activity mContext;
    private Unbinder mUnbinder;
    private LoadingDialog mLoadingDialog;

    protected abstract int getLayoutResID();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set before any hook runs, so initView and initData can already use it.
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // Status-bar flags are applied before setContentView, so the content is laid out with them
        // from the start.
        initStatusBar();
        setContentView(getLayoutResID());
        // Binding has to follow setContentView because the views it looks up exist only once the
        // layout is inflated. The Unbinder is kept for onDestroy.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        // The update check runs last, after the screen's own setup, and only for screens whose
        // isDetectVersionUpdate returns true.
        if (isDetectVersionUpdate()) {
            detectVersionUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        // A loading dialog still showing is dismissed before the window goes away.
        hideLoadingDialog();
        // This relies on onCreate having completed, since mUnbinder is assigned there.
        mUnbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public void initView() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Content is drawn under a translucent status bar; the screen keeps its own spacer for it.
     */
    public boolean isTranslucentStatusBar() {
        return false;
    }

    /**
     * Dark status bar icons on a light background (API 23 and above).
     */
    public boolean isStatusBarLightMode() {
        return false;
    }

    /**
     * Checks for a new version, as MyApplication configured the update plug-in, when the screen opens.
     */
    public boolean isDetectVersionUpdate() {
        return false;
    }

    private void initStatusBar() {
        Window window = getWindow();
        if (isTranslucentStatusBar()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The light-icon flag exists only from API 23, so older devices skip it. It is OR-ed into
        // the current flags so the other visibility bits stay as they are.
        if (isStatusBarLightMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void detectVersionUpdate() {
        // A fresh UpdateBuilder is built on each call with this library's notifiers, file creator
        // and strategy, and check() starts the version query.
        UpdateBuilder.create()
                .setCheckNotifier(new DefaultUpdateNotifier())
                .setDownloadNotifier(new DefaultDownloadNotifier())
                .setInstallNotifier(new DefaultInstallNotifier())
                .setFileCreator(new DefaultFileCreator())
                .setUpdateStrategy(new CustomUpdateStrategy())
                .check();
    }

    public void setActionBarTitle(String title) {
        // getSupportActionBar returns null when the theme has no action bar, and then the title is
        // not set.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void startActivity(Class<?> cls) {
        ActivityUtils.startActivity(this, cls);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        ActivityUtils.startActivity(this, cls, bundle);
    }

    public void showToast(int resId) {
        // The resource id is resolved to its string and handed to the String overload.
        showToast(getString(resId));
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void showLoadingDialog() {
        // The dialog is created on first use and reused for the rest of the screen's life.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // Nothing is shown while the screen is finishing, and a dialog already up is not shown
        // again, so repeated calls leave one dialog.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // This does nothing when the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
