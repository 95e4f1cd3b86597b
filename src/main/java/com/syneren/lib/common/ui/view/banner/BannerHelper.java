/*
 * Sets up a RecyclerView as a paged horizontal banner and runs auto play as a Runnable that posts
 * itself again on the view. Call with, then adapter, then build: build hands the adapter to the
 * view, and the Runnable reads its item count. setAutoPlay can follow at any time. The attach and
 * detach callbacks start and stop the Runnable, while the autoPlay flag keeps the choice across
 * detaches.
 */
package com.syneren.lib.common.ui.view.banner;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Turns a RecyclerView into a horizontal banner: one item per page, snapping to pages, and with
 * auto play turning to the next page (after the last, back to the first) every few seconds while
 * the view is attached.
 */
public class BannerHelper implements View.OnAttachStateChangeListener {

    /**
     * Delay in milliseconds before the first turn and between turns.
     */
    private static final long INTERVAL = 3000;

    private final RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager layoutManager;
    private boolean autoPlay;
    /**
     * Posts itself again after every run, so one post keeps the loop going until removeCallbacks;
     * with one item or none it only waits. Example with 4 items: first visible 3 gives (3 + 1) % 4
     * = 0, back to the first.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter.getItemCount();
            if (count > 1) {
                recyclerView.smoothScrollToPosition((layoutManager.findFirstVisibleItemPosition() + 1) % count);
            }
            recyclerView.postDelayed(this, INTERVAL);
        }
    };

    private BannerHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static BannerHelper with(RecyclerView recyclerView) {
        return new BannerHelper(recyclerView);
    }

    public BannerHelper adapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerHelper build() {
        layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnAttachStateChangeListener(this);
        return this;
    }

    public BannerHelper setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        // Removing first keeps at most one post pending, so repeated calls don't speed up the
        // turns; a detached view gets no post until it is attached.
        recyclerView.removeCallbacks(next);
        if (autoPlay && recyclerView.isAttachedToWindow()) {
            recyclerView.postDelayed(next, INTERVAL);
        }
        return this;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        setAutoPlay(autoPlay);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Stops the loop but leaves autoPlay set, so the next attach resumes it.
        recyclerView.removeCallbacks(next);
    }
}
