/*
 * Links WithdrawActivity's annotated fields to the views in its layout and sends confirm-button
 * taps to onViewClicked; unbind undoes both. The one-argument constructor searches the window's
 * decor view. Each lookup fails if its id is missing or the view has the wrong type. Only the
 * confirm view is kept here, because unbind must remove its click listener.
 */
package cn.qk.ejkj.com.topline.ui.withdraw;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.qk.ejkj.com.topline.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawActivity_ViewBinding implements Unbinder {
    private WithdrawActivity target;

    private View mTvConfirmView;

    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        target.mSrl = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSrl'", SmartRefreshLayout.class);
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_balance, "field 'mTvBalance'", TextView.class);
        target.mTvWithdrawType = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_type, "field 'mTvWithdrawType'", TextView.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_withdraw_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_withdraw_confirm, "field 'mTvConfirm'", TextView.class);
        mTvConfirmView = view;
        // The debouncing listener ignores taps that arrive too close together, so a quick double
        // tap does not start two withdrawals.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_notes, "field 'mTvNotes'", TextView.class);
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSrl = null;
        target.mTvBalance = null;
        target.mTvWithdrawType = null;
        target.mRv = null;
        target.mTvConfirm = null;
        target.mTvNotes = null;

        // Removing the listener stops the view from holding a reference to the activity after
        // unbind.
        mTvConfirmView.setOnClickListener(null);
        mTvConfirmView = null;
    }
}
