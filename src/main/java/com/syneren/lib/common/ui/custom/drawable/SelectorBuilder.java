/*
 * Collects drawable and state-set pairs in two parallel lists, in insertion order, and turns them
 * into a StateListDrawable on build. Creating a builder through of() records a first pair, and
 * each addState call appends another. The State constants wrap the platform state attributes. The
 * UN_ variants hold the negated id, which StateListDrawable reads as a state that must be off.
 */
package com.syneren.lib.common.ui.custom.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.ArrayList;

/**
 * Selector 创建器
 *
 */
public class SelectorBuilder {
    /**
     * Index i here matches index i in drawables; addState appends to both lists, so they stay the
     * same length.
     */
    private ArrayList<State[]> stateSets = new ArrayList<>();
    private ArrayList<Drawable> drawables = new ArrayList<>();

    public static SelectorBuilder of(Drawable drawable, State... state) {
        return new SelectorBuilder(drawable,state);
    }

    private SelectorBuilder(Drawable drawable, State ... states){
        addState(drawable,states);
    }

    public SelectorBuilder addState(Drawable drawable, State ... states){
        drawables.add(drawable);
        stateSets.add(states);
        return this;
    }

    /**
     * Entries go in list order, and StateListDrawable picks the first one whose states all match.
     * A pair with no states therefore matches everything and hides any pair added after it.
     */
    public Drawable build() {
        StateListDrawable drawable = new StateListDrawable();
        int size = drawables.size();

        for (int i = 0; i < size; i++) {
            drawable.addState(toStateArray(stateSets.get(i)), drawables.get(i));
        }
        return drawable;
    }

    /**
     * Maps each constant to its attribute id; an empty state set yields an empty array, which
     * matches any view state.
     */
    private int[] toStateArray(State[] stateSet) {
        int[] result = new int[stateSet.length];
        int i = 0;
        for (State state : stateSet) {
            result[i++] = state.state;
        }
        return result;
    }

    /**
     * Each platform state appears twice: as the plain attribute, which requires the state, and as
     * the negated UN_ form, which requires its absence.
     */
    public enum State {
        ABOVE_ANCHOR(android.R.attr.state_above_anchor),
        UN_ABOVE_ANCHOR(-android.R.attr.state_above_anchor),
        ACCELERATED(android.R.attr.state_accelerated),
        UN_ACCELERATED(-android.R.attr.state_accelerated),
        ACTIVATED(android.R.attr.state_activated),
        UN_ACTIVATED(-android.R.attr.state_activated),
        ACTIVE(android.R.attr.state_active),
        UN_ACTIVE(-android.R.attr.state_active),
        CHECKABLE(android.R.attr.state_checkable),
        UN_CHECKABLE(-android.R.attr.state_checkable),
        CHECKED(android.R.attr.state_checked),
        UN_CHECKED(-android.R.attr.state_checked),
        DRAG_CAN_ACCEPT(android.R.attr.state_drag_can_accept),
        UN_DRAG_CAN_ACCEPT(-android.R.attr.state_drag_can_accept),
        DRAG_HOVERED(android.R.attr.state_drag_hovered),
        UN_DRAG_HOVERED(-android.R.attr.state_drag_hovered),
        EMPTY(android.R.attr.state_empty),
        UN_EMPTY(-android.R.attr.state_empty),
        ENABLED(android.R.attr.state_enabled),
        UN_ENABLED(-android.R.attr.state_enabled),
        EXPANDED(android.R.attr.state_expanded),
        UN_EXPANDED(-android.R.attr.state_expanded),
        FIRST(android.R.attr.state_first),
        UN_FIRST(-android.R.attr.state_first),
        FOCUSED(android.R.attr.state_focused),
        UN_FOCUSED(-android.R.attr.state_focused),
        HOVERED(android.R.attr.state_hovered),
        UN_HOVERED(-android.R.attr.state_hovered),
        LAST(android.R.attr.state_last),
        UN_LAST(-android.R.attr.state_last),
        LONG_PRESSABLE(android.R.attr.state_long_pressable),
        UN_LONG_PRESSABLE(-android.R.attr.state_long_pressable),
        MIDDLE(android.R.attr.state_middle),
        UN_MIDDLE(-android.R.attr.state_middle),
        MULTILINE(android.R.attr.state_multiline),
        UN_MULTILINE(-android.R.attr.state_multiline),
        PRESSED(android.R.attr.state_pressed),
        UN_PRESSED(-android.R.attr.state_pressed),
        SELECTED(android.R.attr.state_selected),
        UN_SELECTED(-android.R.attr.state_selected),
        SINGLE(android.R.attr.state_single),
        UN_SINGLE(-android.R.attr.state_single),
        WINDOW_FOCUSED(android.R.attr.state_window_focused),
        UN_WINDOW_FOCUSED(-android.R.attr.state_window_focused);
        /**
         * The id handed to StateListDrawable, negative for the UN_ constants.
         */
        private int state;

        State(int state) {
            this.state = state;
        }
    }
}
