/*
 * Form row showing a title, the chosen value (or the hint while text is null) and a select
 * indicator, where tapping anywhere on the row runs the click listener. Its state is set by the
 * owner and appears only on the next bind.
 */
package com.syneren.module.other.ui.adapter.item;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.ui.adapter.multi.FormItem2;
import com.syneren.module.other.OtherResources;

public class SelectItem implements FormItem2 {

    private String title;
    private String hint;
    private String text;

    private boolean enabled=true;

    private View.OnClickListener clickListener;

    public SelectItem(String title,String hint){
        this.title=title;
        this.hint=hint;
    }

    public void setText(String text){
        this.text=text;
    }
    public void setEnabled(boolean enabled){
        this.enabled=enabled;
    }
    public void setClickListener(View.OnClickListener listener){
        clickListener=listener;
    }

    @Override
    public int getLayoutId() {
        return OtherResources.Layout.module_other_item_select;
    }

    @Override
    public void bind(BaseViewHolder helper) {
        helper.setText(OtherResources.Id.item_form_key,title);
        TextView item_form_text = helper.getView(OtherResources.Id.item_form_text);
        item_form_text.setText(text);
        item_form_text.setHint(hint);
        // When disabled, the row gets a null listener and the select indicator is hidden, so taps
        // do nothing.
        helper.itemView.setOnClickListener(enabled?clickListener:null);
        helper.getView(OtherResources.Id.item_form_btn_select).setVisibility(!enabled?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemType() {
        return OtherResources.Layout.module_other_item_select;
    }
}
