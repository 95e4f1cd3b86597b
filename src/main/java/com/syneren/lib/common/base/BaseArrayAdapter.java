package com.syneren.lib.common.base;

import android.content.Context;

import java.util.List;

/**
 * The same list adapter under the name the grid adapters use.
 */
public abstract class BaseArrayAdapter<T> extends BaseListAdapter<T> {

    public BaseArrayAdapter(Context context, List<T> items) {
        super(context, items);
    }
}
