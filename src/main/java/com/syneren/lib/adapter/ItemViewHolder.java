/*
 * Wraps one row view so adapters can fill children by id and receive row clicks and long clicks as
 * AdapterView-style item callbacks. The constructor makes the holder the row's click and
 * long-click handler, and the helpers resolve children through findChildView, where id 0 means the
 * row itself. Setters return the holder so calls can be chained.
 */
package com.syneren.lib.adapter;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private final AdapterView.OnItemClickListener onItemClickListener;
    private final AdapterView.OnItemLongClickListener onItemLongClickListener;


    public ItemViewHolder(View itemView,
                AdapterView.OnItemClickListener onItemClickListener,
                AdapterView.OnItemLongClickListener onItemLongClickListener) {
        super(itemView);

        this.onItemClickListener = onItemClickListener;
        this.onItemLongClickListener = onItemLongClickListener;

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

        // Only rows without their own background get the theme's selectable item background.
        // Setting a background resource can replace the view's padding with the drawable's
        // padding, so the four values are saved first and put back afterwards.
        if (itemView.getBackground() == null) {
            TypedValue outValue = new TypedValue();
            Resources.Theme theme = itemView.getContext().getTheme();

            int p_t = itemView.getPaddingTop();
            int p_b = itemView.getPaddingBottom();
            int p_l = itemView.getPaddingLeft();
            int p_r = itemView.getPaddingRight();

            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)) {
                itemView.setBackgroundResource(outValue.resourceId);
            }

            itemView.setPadding(p_l, p_t, p_r, p_b);
        }
    }

    @Override
    public void onClick(View view) {
        if (onItemClickListener != null) {
            int position = getAdapterPosition();
            // getAdapterPosition gives -1 when the holder has no current position in a
            // RecyclerView, such as during removal, and such clicks are dropped. The AdapterView
            // argument is passed as null, and the id comes from getItemId.
            if (position >= 0) {
                onItemClickListener.onItemClick(null, view, position, getItemId());
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (onItemLongClickListener != null) {
            int position = getAdapterPosition();
            if (position >= 0) {
                onItemLongClickListener.onItemLongClick(null, view, position, getItemId());
            }
        }
        // Returns true even with no listener or no position, so the long press is consumed and no
        // click follows it.
        return true;
    }

    private View findChildView(int id) {
        return id == 0 ? itemView : itemView.findViewById(id);
    }

    public ItemViewHolder setVisibility(int id, int visibility) {
        // Values other than VISIBLE, INVISIBLE and GONE fall back to VISIBLE.
        switch (visibility) {
            case View.VISIBLE:
            case View.GONE:
            case View.INVISIBLE:
                break;
            default:
                visibility = View.VISIBLE;
        }
        findChildView(id).setVisibility(visibility);
        return this;
    }

    @SuppressWarnings("unused")
    public ItemViewHolder setText2(int id, CharSequence text) {
        View view = findChildView(id);
        // A view that is not a TextView, or an id that finds nothing, is left alone without error.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    // The name most adapters call; the same as setText2.
    public ItemViewHolder setText(int id, CharSequence text) {
        return setText2(id, text);
    }

    @SuppressWarnings("unused")
    public void setClickListener(int id, View.OnClickListener listener) {
        View view = findChildView(id);
        view.setOnClickListener(listener);
    }

    @SuppressWarnings("unchecked")
    public <T> T getView(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException where the caller
        // assigns the result.
        return (T) findChildView(id);
    }



}
