/*
 * Builds a RecyclerView of MediaSlot rows and tracks which slot the user is adding images to. Call
 * addSlot first, then build. Tapping a row's select button records that slot as current and calls
 * the slot's own listener. The caller later passes the chosen images to appendImages, which adds
 * them to the current slot and refreshes only that row.
 */
package com.syneren.lib.common.ui.custom.view.media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syneren.lib.common.ui.custom.view.LinearLayoutManagerWrapper;
import com.syneren.lib.log.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class MediaPicker {
    private MediaAdapter adapter;
    private List<MediaSlot> slots = new ArrayList<>();
    private MediaSlot current;
    private RecyclerView recyclerView;

    private MediaPicker() {
    }

    public static MediaPicker create() {
        return new MediaPicker();
    }

    public MediaPicker addSlot(MediaSlot slot) {
        slots.add(slot);
        return this;
    }

    public RecyclerView build(Context context, boolean deletable) {
        recyclerView = new RecyclerView(context);
        // The adapter is constructed from the same slots list that addSlot fills.
        adapter = new MediaAdapter(slots, deletable);
        recyclerView.setLayoutManager(new LinearLayoutManagerWrapper(context));
        recyclerView.setNestedScrollingEnabled(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MediaSlot slot = (MediaSlot) adapter.getItem(position);
                if (slot == null) return;
                // A slot with no remaining capacity shows a toast and is not made current, so a
                // later appendImages still targets the previously current slot.
                if (slot.getRemaining() <= 0) {
                    ToastHelper.showToast("已达最大数量！");
                    return;
                }
                // remember the slot so appendImages adds to it
                current = slot;
                slot.clickListener.onSlotSelected(slot);
            }
        });
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public List<MediaSlot> getSlots() {
        return slots;
    }

    public void appendImages(List<MediaItem> items) {
        // Nothing happens until a select button has been tapped, which also means build has
        // already run.
        if (current == null) return;
        current.selected.addAll(items);
        // MediaSlot does not override equals, so indexOf finds the row by identity.
        adapter.notifyItemChanged(adapter.getData().indexOf(current));
    }

    public interface OnSlotClickListener {
        void onSlotSelected(MediaSlot slot);
    }
}
