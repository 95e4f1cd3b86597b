/*
 * Form row holding a block of text that is either edited in an EditText or, when not editable,
 * shown read-only in a TextView on a dark background. The item keeps its own content string so the
 * text survives rebinds, and it remembers the last bound views so getText can read the EditText
 * afterwards. The fragment uses one instance for the free-text message, limited to 2000
 * characters, and another, non-editable one for the template preview.
 */
package com.syneren.module.other.ui.adapter.item;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.ui.adapter.multi.FormItem2;
import com.syneren.module.other.OtherResources;

public class ContentInputItem implements FormItem2 {

    private String content;
    private boolean editable=true;
    /**
     * With the two-argument constructor this stays Integer.MAX_VALUE, so the length filter in bind
     * puts no practical limit on input.
     */
    private int maxLength=Integer.MAX_VALUE;

    private EditText editText;
    private TextView textView;

    public ContentInputItem(String content,boolean editable){
        this.content=content;
        this.editable=editable;
    }
    public ContentInputItem(String content,boolean editable,int maxLength){
        this.content=content;
        this.editable=editable;
        this.maxLength=maxLength;
    }

    /**
     * Clears the text and makes the row editable again; maxLength is kept, and the change shows
     * only on the next bind.
     */
    public void reset(){
        content=null;
        editable=true;
    }

    public void setContent(String content){
        this.content=content;
    }

    /**
     * Reads the live EditText rather than content, so bind must have run first or editText is
     * null; in read-only mode it still reads the hidden EditText.
     */
    public String getText(){
        return editText.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return OtherResources.Layout.module_other_item_input_v;
    }

    @Override
    public void bind(BaseViewHolder helper) {
        editText=helper.getView(OtherResources.Id.item_form_edit_content);
        textView=helper.getView(OtherResources.Id.item_form_tv_content);
        if(!editable){
            textView.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            textView.setText(content);
            textView.setBackgroundResource(OtherResources.Color2.backgroundDark);
        }else{
            textView.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
            // Typing is copied into content, so a later bind (e.g. after notifyDataSetChanged) shows
            // the typed text instead of wiping it. The watcher of an earlier bind is removed first.
            TextWatcher oldWatcher=(TextWatcher)editText.getTag(OtherResources.Id.item_form_edit_content);
            if(oldWatcher!=null){
                editText.removeTextChangedListener(oldWatcher);
            }
            editText.setText(content);
            TextWatcher watcher=new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    content=s.toString();
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(OtherResources.Id.item_form_edit_content,watcher);
            // Replaces any filters set by an earlier bind on this view, capping input at maxLength
            // characters.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    @Override
    public int getItemType() {
        return OtherResources.Layout.module_other_item_input_v;
    }
}
