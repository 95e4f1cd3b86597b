/*
 * Answers BaseAdapter's count, item and id calls from one list, so subclasses only build rows.
 * setItems, and its alias setData, swap the list and call notifyDataSetChanged so the list view
 * queries again.
 */
package com.syneren.lib.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter over a list of items. Subclasses build their rows in getView with inflater.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. A non-null
        // list is kept, not copied, so changes the caller makes to it show up once
        // notifyDataSetChanged runs.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces the items and redraws the list.
     */
    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return getItems();
    }

    public void setData(List<T> data) {
        setItems(data);
    }
}
