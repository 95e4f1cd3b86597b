// Stand-in for BaseRecyclerViewAdapterHelper 2.x, class provider.BaseItemProvider: binds and
// handles clicks for one view type of a MultipleItemRvAdapter.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {

    public Context mContext;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** Called on a row click when the adapter has no OnItemClickListener. */
    public void onClick(V helper, T data, int position) {
    }
}
