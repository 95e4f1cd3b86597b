/*
 * Lists documents as one plain text row each: createView builds a full-width TextView with fixed
 * size, colour and vertical padding, and bindView fills it with the document name.
 */
package com.syneren.module.common.docs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syneren.lib.common.bean.DocBean;
import com.syneren.lib.common.ui.custom.view.adapter.ViewHolderAdapter;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DocTextAdapter extends ViewHolderAdapter<DocBean>{
    public DocTextAdapter(List<DocBean> items) {
        super(items);
    }

    @Override
    protected View createView(ViewGroup parent, Context context, int type, int position) {
        TextView view = new TextView(context);
        view.setTextSize(13);
        view.setTextColor(Color.parseColor("#ff1f51db"));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Four density-independent pixels are converted to pixels through AutoSizeUtils so the top
        // and bottom padding scale with the screen.
        int dp4 = AutoSizeUtils.dp2px(context, 4);
        view.setPadding(0, dp4, 0, dp4);
        return view;
    }

    @Override
    protected void bindView(ViewHolder holder, int pos, DocBean data) {
        // The cast holds because createView only ever returns a TextView.
        TextView view = (TextView) holder.getItemView();
        view.setText(data.getDocName());
    }
}
