// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), a library no registry here
// serves. A ViewGroup whose content fills it; pulling the content down past the header's height, or
// autoRefresh(), starts a refresh and tells the OnRefreshListener; finishRefresh() ends it.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * This stub makes the footer but keeps it GONE, and nothing here loads more, unlike the real
 * layout, which pulls up its footer to load more.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private View mHeader;
    private View mFooter;
    private OnRefreshListener mRefreshListener;
    private boolean mRefreshing;
    private boolean mEnableHeaderTranslationContent = true;
    /**
     * This stand-in neither bounces nor loads more; the flags are kept as they are set.
     */
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableAutoLoadMore;
    private float mDownY;
    private boolean mDragging;
    /**
     * How far the header is pulled into view, in px.
     */
    private int mPullOffset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // With no creator set there is no header, so a pull never refreshes (autoRefresh still
        // does); the real layout falls back to its own default header.
        if (sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(context, this).getView();
            mHeader.setVisibility(INVISIBLE);
            addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(context, this).getView();
            mFooter.setVisibility(GONE);
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The content comes from the layout file after the header was added: move the header last so
     * that it is drawn over the content.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mHeader != null) {
            removeView(mHeader);
            addView(mHeader);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Shows the header and tells the listener on the next main-looper turn; false while a refresh
     * is already running.
     */
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        mRefreshing = true;
        updateHeader();
        mHandler.post(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /**
     * In this stub, the refresh ends at once and the header snaps away; the real layout animates
     * the header back.
     */
    public void finishRefresh() {
        mRefreshing = false;
        mPullOffset = 0;
        updateHeader();
    }

    /**
     * The material header shows no result, so success and failure end the same way.
     */
    public void finishRefresh(boolean success) {
        finishRefresh();
    }

    @Override
    public void setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
    }

    @Override
    public void setEnableHeaderTranslationContent(boolean enabled) {
        mEnableHeaderTranslationContent = enabled;
        requestLayout();
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
    }

    private void updateHeader() {
        if (mHeader != null) {
            mHeader.setVisibility(mRefreshing || mPullOffset > 0 ? VISIBLE : INVISIBLE);
        }
        requestLayout();
    }

    private boolean isContent(View child) {
        return child != mHeader && child != mFooter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child) && child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int innerWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(innerWidth, MeasureSpec.makeMeasureSpec(innerHeight, isContent(child) ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        int headerHeight = mHeader == null ? 0 : mHeader.getMeasuredHeight();
        int offset = mRefreshing ? headerHeight : mPullOffset;
        int contentOffset = mEnableHeaderTranslationContent ? offset : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader) {
                child.layout(left, top + offset - headerHeight, right, top + offset);
            } else if (child == mFooter) {
                child.layout(left, bottom - child.getMeasuredHeight(), right, bottom);
            } else {
                child.layout(left, top + contentOffset, right, bottom + contentOffset);
            }
        }
    }

    /**
     * Asks only the direct content children; the real layout finds the scrollable view inside the
     * content, so here a list wrapped in another layout lets a pull start even while the list is
     * scrolled down.
     */
    private boolean canContentScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContent(child) && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && ev.getY() - mDownY > mTouchSlop && !canContentScrollUp()) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return !mRefreshing;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshing) {
                    return false;
                }
                mDragging = true;
                mPullOffset = (int) Math.max(0, (ev.getY() - mDownY) / 2);
                updateHeader();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulledFar = mDragging && mHeader != null && mPullOffset >= mHeader.getMeasuredHeight();
                mDragging = false;
                mPullOffset = 0;
                if (!pulledFar || !autoRefresh()) {
                    updateHeader();
                }
                return true;
            default:
                return mDragging;
        }
    }
}
