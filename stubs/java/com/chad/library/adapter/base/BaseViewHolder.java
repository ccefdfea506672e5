// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (com.chad.library.adapter.base):
// a row's views by id, and the child views whose clicks go to the adapter's item-child listener.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Clicks on this child view go to the adapter's OnItemChildClickListener, with the row's
     * position among the data (headers not counted).
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        view.setOnClickListener(v -> {
            int position = getLayoutPosition() - mAdapter.getHeaderLayoutCount();
            if (mAdapter.getOnItemChildClickListener() != null && position >= 0) {
                mAdapter.getOnItemChildClickListener().onItemChildClick(mAdapter, v, position);
            }
        });
        return this;
    }
}
