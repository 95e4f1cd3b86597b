/*
 * Base adapter for list widgets, backed by a list of items, that reuses row views through a
 * ViewHolder stored in each view's tag. getView asks the subclass's createView for a new row only
 * when no view is offered for reuse. It wraps that row in a ViewHolder and then calls bindView
 * with the position and item on every call. The holder caches findViewById results by id, so
 * repeated binds skip the tree search.
 */
package com.syneren.lib.common.ui.custom.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewHolderAdapter<T> extends BaseAdapter {

    private List<T> items;

    public ViewHolderAdapter() {
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    public ViewHolderAdapter(List<T> items) {
        // The caller's list is kept as is, not copied, so outside changes show up here but need
        // notifyDataSetChanged; a null list becomes an empty ArrayList.
        this.items = items;

        if (items == null) {
            this.items = new ArrayList<>();
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void addItems(List<T> newItems) {
        // Appends in place and then refreshes; a null newItems makes addAll throw
        // NullPointerException.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A row is built only when no view is offered for reuse. Otherwise the holder comes back
        // from the tag set in the ViewHolder constructor, so any reused view must have been
        // created by this adapter.
        if (view == null) {
            View v = createView(viewGroup, viewGroup.getContext(), i, getViewType(i));
            viewHolder = new ViewHolder(v);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Binding runs on both paths, so bindView must set everything a row shows, or values from
        // a reused row remain.
        bindView(viewHolder, i, getItem(i));
        return viewHolder.getItemView();
    }

    // view type handed to createView; subclasses may override
    public int getViewType(int position) {
        return 0;
    }

    protected abstract View createView(ViewGroup parent, Context context, int position, int viewType);

    protected abstract void bindView(ViewHolder holder, int position, T entity);

    public static class ViewHolder {

        private SparseArray<View> views;
        private View itemView;

        public ViewHolder(View itemView) {
            views = new SparseArray<>();
            this.itemView = itemView;
            // Storing itself as the tag is what lets getView recover the holder from a reused
            // view.
            this.itemView.setTag(this);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int id) {
            // A cached null counts as a miss, so an id that is absent from the row is searched
            // again on every call.
            View v = views.get(id);
            if (v == null) {
                v = itemView.findViewById(id);
                views.put(id, v);
            }
            // The cast is unchecked: the caller's expected type decides T, and a mismatch throws
            // ClassCastException at the call site.
            return (T) v;
        }

        public View getItemView() {
            return itemView;
        }

        public void setText(int tvId, String text) {
            // Throws NullPointerException if the id is not in the row, or ClassCastException if
            // that view is not a TextView.
            TextView textView = findView(tvId);
            textView.setText(text);
        }
    }
}
