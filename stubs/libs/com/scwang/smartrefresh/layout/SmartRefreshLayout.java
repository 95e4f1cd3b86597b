// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), class SmartRefreshLayout: wraps a
// content view (usually a RecyclerView) with a header and a footer. Pulling down at the top (or
// autoRefresh) starts a refresh and calls onRefresh; pulling up at the bottom, scrolling a
// RecyclerView to its end (auto load more) or autoLoadMore starts loading and calls onLoadMore.
// finishRefresh / finishLoadMore end them; setNoMoreData stops further loading.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Lays header, content and footer out as a vertical LinearLayout in this stub and only shows or
 * hides the header and footer, so the content shrinks while they show; SmartRefreshLayout is its
 * own ViewGroup and slides them in from beyond the content's edges.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mRefreshHeader;
    private RefreshFooter mRefreshFooter;
    private View mContent;
    private int[] mPrimaryColors;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollDrag;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private OnRefreshLoadMoreListener mListener;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mTouchY;
    /** 1 while pulling the header down, -1 while pulling the footer up, 0 otherwise. */
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUpChildren();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUpChildren();
    }

    /** Adds the missing header (first) and footer (last); the content takes the remaining height. */
    private void setUpChildren() {
        if (mRefreshHeader != null && mRefreshFooter != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mRefreshHeader == null) {
            mRefreshHeader = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
        }
        if (mRefreshFooter == null) {
            mRefreshFooter = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
        }
        if (mPrimaryColors != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
        View header = mRefreshHeader.getView();
        header.setVisibility(mRefreshing ? VISIBLE : GONE);
        if (header.getParent() == null) {
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mContent != null) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = 0;
            lp.weight = 1f;
            mContent.setLayoutParams(lp);
            if (mContent instanceof RecyclerView) {
                ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                            autoLoadMore();
                        }
                    }
                });
            }
        }
        View footer = mRefreshFooter.getView();
        footer.setVisibility(mLoading ? VISIBLE : GONE);
        if (footer.getParent() == null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mRefreshFooter.setNoMoreData(mNoMoreData);
    }

    // ---- settings ----

    @Override
    public SmartRefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(primaryColors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(primaryColors);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Lets the content be dragged past its ends even when refresh and load more are off. */
    @Override
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    // ---- actions ----

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        setUpChildren();
        mRefreshing = true;
        mRefreshHeader.getView().setVisibility(VISIBLE);
        mRefreshHeader.onStartAnimator(this, mRefreshHeader.getView().getHeight(), mTriggerDistance);
        // onRefresh is called at once and on the same call stack in this stub, while
        // SmartRefreshLayout first animates the header open.
        if (mListener != null) {
            mListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mRefreshing || mLoading) {
            return false;
        }
        setUpChildren();
        mLoading = true;
        mRefreshFooter.getView().setVisibility(VISIBLE);
        mRefreshFooter.onStartAnimator(this, mRefreshFooter.getView().getHeight(), mTriggerDistance);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends the refresh; a new first page also clears the "no more data" state. */
    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mRefreshing) {
            mRefreshing = false;
            // The delay returned by onFinish is ignored in this stub and the header hides at once;
            // SmartRefreshLayout waits that delay before closing it. finishLoadMore does the same
            // with the footer.
            mRefreshHeader.onFinish(this, success);
            mRefreshHeader.getView().setVisibility(GONE);
        }
        setNoMoreData(false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        if (mLoading) {
            mLoading = false;
            mRefreshFooter.onFinish(this, success);
            mRefreshFooter.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    // ---- drag gesture ----

    private boolean contentCanScroll(int direction) {
        return mContent != null && mContent.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (mDragDirection == 0 && Math.abs(dy) > mTouchSlop && !mRefreshing && !mLoading) {
                    if (dy > 0 && (mEnableRefresh || mEnableOverScrollDrag) && !contentCanScroll(-1)) {
                        mDragDirection = 1;
                    } else if (dy < 0 && (mEnableLoadMore || mEnableOverScrollDrag) && !contentCanScroll(1)) {
                        mDragDirection = -1;
                    }
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0 || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mTouchY;
                if (mDragDirection == 0 && Math.abs(dy) > mTouchSlop && !mRefreshing && !mLoading) {
                    mDragDirection = dy > 0 ? 1 : -1;
                }
                float percent = Math.abs(dy) / mTriggerDistance;
                if (mDragDirection > 0 && mEnableRefresh && mRefreshHeader != null) {
                    mRefreshHeader.getView().setVisibility(VISIBLE);
                    // Dragging only shows the header or footer and hands it the raw finger
                    // distance in this stub; the content itself never moves, whereas
                    // SmartRefreshLayout moves the content with a damped offset.
                    mRefreshHeader.onMoving(true, percent, (int) dy, mTriggerDistance, mTriggerDistance);
                } else if (mDragDirection < 0 && mEnableLoadMore && mRefreshFooter != null) {
                    mRefreshFooter.getView().setVisibility(VISIBLE);
                    mRefreshFooter.onMoving(true, percent, (int) -dy, mTriggerDistance, mTriggerDistance);
                }
                return mDragDirection != 0;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float dy = ev.getY() - mTouchY;
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(dy) >= mTriggerDistance;
                int direction = mDragDirection;
                mDragDirection = 0;
                if (direction > 0 && !(released && autoRefresh()) && !mRefreshing && mRefreshHeader != null) {
                    mRefreshHeader.getView().setVisibility(GONE);
                } else if (direction < 0 && !(released && autoLoadMore()) && !mLoading && mRefreshFooter != null) {
                    mRefreshFooter.getView().setVisibility(GONE);
                }
                return direction != 0;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }
}
