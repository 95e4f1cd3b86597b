/*
 * Each wrap or debounce overload builds a forwarding listener with a fresh Gate and calls the
 * wrapped listener only when that gate passes; Gate alone holds the timing state. ItemListener is
 * the one named wrapper type, so it can be set on a BaseQuickAdapter as both the row listener and
 * the child-click listener and share a single gate.
 */
package com.syneren.lib.common.ui.custom.listener;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.ui.share.ListDialogFragment;
import com.youth.banner.listener.OnBannerListener;

/**
 * Wraps click listeners so that a second call within INTERVAL_MS of the last one that went
 * through is dropped. Each wrapped listener keeps its own clock, so a tap on one view never blocks
 * another. wrap and debounce are the same thing under two names; a null listener stays null.
 */
public final class DebouncedListeners {

    /**
     * Milliseconds, compared against elapsedRealtime.
     */
    public static final long INTERVAL_MS = 500;

    private DebouncedListeners() {
    }

    /**
     * The clock of one wrapped listener.
     */
    private static final class Gate {
        /**
         * -1 marks that no call has been made yet, so the first call always passes.
         */
        private long last = -1;

        boolean pass() {
            // elapsedRealtime counts from boot and does not jump when the user changes the clock.
            long now = SystemClock.elapsedRealtime();
            // With taps at 1000, 1300 and 1600 ms, the first passes and sets last to 1000, the
            // second is dropped at 300 ms, and the third passes at 600 ms. A dropped call leaves
            // last unchanged, so steady tapping faster than the interval still lets one call
            // through about every 500 ms.
            if (last >= 0 && now - last < INTERVAL_MS) {
                return false;
            }
            last = now;
            return true;
        }
    }

    public static View.OnClickListener wrap(final View.OnClickListener listener) {
        if (listener == null) {
            return null;
        }
        // The gate is made once per wrap call, outside onClick, so it lasts across clicks on this
        // wrapper. Wrapping the same listener twice gives two separate clocks.
        final Gate gate = new Gate();
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gate.pass()) {
                    listener.onClick(v);
                }
            }
        };
    }

    public static AdapterView.OnItemClickListener wrap(final AdapterView.OnItemClickListener listener) {
        if (listener == null) {
            return null;
        }
        final Gate gate = new Gate();
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (gate.pass()) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        };
    }

    /**
     * The result serves as a row listener and as a child-view listener alike.
     */
    public static ItemListener wrap(final BaseQuickAdapter.OnItemClickListener listener) {
        if (listener == null) {
            return null;
        }
        return new ItemListener(listener);
    }

    public static final class ItemListener implements BaseQuickAdapter.OnItemClickListener,
            BaseQuickAdapter.OnItemChildClickListener {
        private final BaseQuickAdapter.OnItemClickListener listener;
        /**
         * Both callbacks share this one gate, so a row tap and a child tap within 500 ms count as
         * repeats.
         */
        private final Gate gate = new Gate();

        private ItemListener(BaseQuickAdapter.OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (gate.pass()) {
                listener.onItemClick(adapter, view, position);
            }
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Child clicks go to the same onItemClick, so the wrapped listener cannot tell them
            // apart from row clicks.
            onItemClick(adapter, view, position);
        }
    }

    public static ListDialogFragment.OnItemSelectListener wrap(final ListDialogFragment.OnItemSelectListener listener) {
        if (listener == null) {
            return null;
        }
        final Gate gate = new Gate();
        return new ListDialogFragment.OnItemSelectListener() {
            @Override
            public void onItemSelected(String item, int index) {
                if (gate.pass()) {
                    listener.onItemSelected(item, index);
                }
            }
        };
    }

    public static View.OnClickListener debounce(View.OnClickListener listener) {
        return wrap(listener);
    }

    public static AdapterView.OnItemClickListener debounce(AdapterView.OnItemClickListener listener) {
        return wrap(listener);
    }

    public static ItemListener debounce(BaseQuickAdapter.OnItemClickListener listener) {
        return wrap(listener);
    }

    /**
     * Banner clicks; a plain lambda passed to debounce needs its listener type named.
     */
    public static OnBannerListener debounce(final OnBannerListener listener) {
        if (listener == null) {
            return null;
        }
        final Gate gate = new Gate();
        return new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (gate.pass()) {
                    listener.OnBannerClick(position);
                }
            }
        };
    }

    public static ItemListener debounceItemClick(BaseQuickAdapter.OnItemClickListener listener) {
        return wrap(listener);
    }

    public static ListDialogFragment.OnItemSelectListener debounceItemSelect(ListDialogFragment.OnItemSelectListener listener) {
        return wrap(listener);
    }
}
