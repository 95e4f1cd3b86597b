/*
 * Binds a list of items to one row layout and serves both a RecyclerView and a ListView-style
 * AdapterView from the same class. Both paths build rows through inflateViewHolder and fill them
 * through bindItemAt, which hands each item to the subclass's convert. getView keeps the holder in
 * the row's tag so recycled rows skip inflation. setItems and addItems notify the RecyclerView
 * observers and the ListAdapter DataSetObservers together.
 */
package com.syneren.lib.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListRecyclerAdapter<T> extends RecyclerView.Adapter implements ListAdapter {
    /**
     * Holds the ListAdapter observers, which are separate from RecyclerView's own observer list
     * and are fired only by notifyDataChanged.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    private AdapterView.OnItemClickListener    itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;

    protected abstract void convert(ItemViewHolder holder, T item, int position);

    private final List<T> items;
    private final int layoutId;

    @SuppressWarnings("unused")
    public ListRecyclerAdapter(int layoutId) {
        setHasStableIds(false);
        items = new ArrayList<>();
        this.layoutId = layoutId;
    }

    @SuppressWarnings("unused")
    public ListRecyclerAdapter(Collection<T> datas, int layoutId) {
        setHasStableIds(false);
        // The collection must be a List, or this throws ClassCastException. It is kept as the
        // backing list itself, so changes made to it elsewhere show up without any notification.
        items = (List<T>) datas;
        this.layoutId = layoutId;
    }

    @SuppressWarnings("unused")
    public ListRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Holders capture the listener when they are inflated, so rows created before this call
        // keep the previous one.
        itemClickListener = listener;
        return this;
    }

    public ItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false),
                itemClickListener,
                itemLongClickListener);
    }

    public void bindItemAt(ItemViewHolder holder, int position) {
        // Positions at or past the end pass a null item to convert instead of throwing.
        convert(holder, position < items.size() ? items.get(position) : null, position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public ListRecyclerAdapter<T> setItems(Collection<T> items) {
        // Copying first lets callers pass getItems() itself; without the copy, clear() would empty
        // the source too and addAll would add nothing.
        List<T> source = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(source);
        notifyDataSetChanged();
        notifyDataChanged();
        return this;
    }

    public ListRecyclerAdapter<T> addItems(int position, Collection<T> items) {
        // position must lie between 0 and the current size, or the list throws
        // IndexOutOfBoundsException. With 3 items, position 3 appends at the end.
        this.items.addAll(position, items);
        notifyDataSetChanged();
        notifyDataChanged();
        return this;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    public void notifyDataChanged() {
        dataSetObservable.notifyChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView != null) {
            // Only one view type exists, so any recycled row carries the ItemViewHolder stored in
            // its tag by the branch below.
            holder = (ItemViewHolder) convertView.getTag();
        } else {
            holder = inflateViewHolder(parent, getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        }
        bindItemAt(holder, position);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public T getItem(int position) {
        // Unlike bindItemAt, an out-of-range position throws here.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemAt((ItemViewHolder) holder, position);
    }

}
