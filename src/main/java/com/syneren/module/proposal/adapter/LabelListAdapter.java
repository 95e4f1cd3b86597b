/*
 * Shows a list of label strings in a ListView. It uses the same holder-in-tag reuse as the image
 * adapter: a row's TextView is looked up once, then reused whenever the row is recycled.
 */
package com.syneren.module.proposal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syneren.lib.common.base.BaseListAdapter;
import com.syneren.module.proposal.R;

import java.util.List;

public class LabelListAdapter extends BaseListAdapter  {
    public LabelListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelViewHolder holder = null;
        if (convertView == null) {
            // The layout is inflated with a null parent, and the holder goes into the tag for
            // later reuse.
            convertView = inflater.inflate(R.layout.item_label, null);
            holder = new LabelViewHolder();
            holder.textView=(TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (LabelViewHolder) convertView.getTag();
        }
        // Items must be Strings, since any other type fails the cast here.
        String label = (String) getItem(position);
        holder.textView.setText(label);
        return convertView;
    }

    class LabelViewHolder {
        private TextView textView;
    }
}
