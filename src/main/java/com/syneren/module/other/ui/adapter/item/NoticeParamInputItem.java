/*
 * Form row that edits the value of one template parameter: it labels the row with the parameter
 * name, shows its hint and writes every edit straight into the NoticeTemplateParam. After each
 * edit it reports the change to an optional listener, so the fragment can refresh its preview. The
 * param object is stored as the EditText's tag and read back both in the watcher and in
 * commitValue.
 */
package com.syneren.module.other.ui.adapter.item;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.ui.adapter.multi.FormItem2;
import com.syneren.module.other.OtherResources;
import com.syneren.module.other.bean.NoticeTemplateParam;

public class NoticeParamInputItem implements FormItem2{

    private NoticeTemplateParam param;

    private EditText saveValue;

    public interface ValueChangeListener{
        void onValueChanged(View edit,NoticeTemplateParam param,String value);
    }

    private ValueChangeListener listener;

    public NoticeParamInputItem(NoticeTemplateParam param,ValueChangeListener listener){
        this.param=param;
        this.listener=listener;
    }

    /**
     * Copies the value from the param tagged on the last bound EditText; bind must have run first,
     * since saveValue is null before it.
     */
    public void commitValue(){
        NoticeTemplateParam param=(NoticeTemplateParam)saveValue.getTag();
        this.param.setValue(param.getValue());
    }

    @Override
    public int getLayoutId() {
        return OtherResources.Layout.module_other_item_input;
    }

    @Override
    public void bind(BaseViewHolder helper) {
        // The holder is kept out of recycling so its EditText and tag stay tied to this item while
        // the user types.
        helper.setIsRecyclable(false);
        helper.setText(OtherResources.Id.item_form_key,param.getName());
        saveValue=helper.getView(OtherResources.Id.item_form_edit_content);
        saveValue.setHint(param.getHint());
        saveValue.setTag(param);
        // The previous watcher is removed, and the new one is added only after setText, so filling
        // in the saved value neither writes into another param nor fires the listener.
        TextWatcher oldWatcher=(TextWatcher)saveValue.getTag(OtherResources.Id.item_form_edit_content);
        if(oldWatcher!=null){
            saveValue.removeTextChangedListener(oldWatcher);
        }
        saveValue.setText(((NoticeTemplateParam)saveValue.getTag()).getValue());
        TextWatcher watcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                NoticeTemplateParam param=(NoticeTemplateParam)saveValue.getTag();
                param.setValue(editable.toString());
                if(listener!=null){
                    listener.onValueChanged(saveValue,(NoticeTemplateParam)saveValue.getTag(),editable.toString());
                }
            }
        };
        saveValue.addTextChangedListener(watcher);
        saveValue.setTag(OtherResources.Id.item_form_edit_content,watcher);
    }

    @Override
    public int getItemType() {
        return OtherResources.Layout.module_other_item_input;
    }
}
