/*
 * Form row with a title and an on/off Switch whose state lives in mIsChecked, first taken from
 * SwitchItemBuilder. Each bind writes that state to the recycled Switch. The listener it then
 * attaches keeps mIsChecked in step with the user's taps and passes each change, together with
 * this item, to CheckedChangeListener.
 */
package com.syneren.lib.common.ui.view.table.bean.child;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.R;
import com.syneren.lib.common.ui.view.table.bean.FormItem;

@SuppressWarnings({"ALL", "unused"})
public class FormSwitchItem extends FormItem {
    private String title;
    private boolean mIsChecked;
    private CheckedChangeListener onCheckedChangeListener;

    private FormSwitchItem(SwitchItemBuilder builder) {
        this.setResult(builder.result);
        this.setOnItemClickListener(builder.itemClickListener);
        // The result, click listener and validator go through FormItem's setters, so the validator
        // is later read back through getOnCheckListener.
        this.setOnCheckListener(builder.checkListener);
        title = builder.title;
        mIsChecked = builder.checked;
        this.onCheckedChangeListener = builder.checkedChangeListener;


    }


    @Override
    public int getLayoutID() {
        return R.layout.lib_table_form_switch_item;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder) {

        holder.setText(R.id.tv_title, title);
        Switch switchBtn = holder.getView(R.id.switch_btn);
        // The recycled row's listener is cleared and the state set before the new listener is
        // attached, so binding reports no change to this item or to the row's previous one.
        switchBtn.setOnCheckedChangeListener(null);
        switchBtn.setChecked(mIsChecked);

        switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The new state is stored first, so a later rebind, for example after scrolling,
                // shows the user's choice and not the builder's.
                mIsChecked = isChecked;

                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(FormSwitchItem.this, compoundButton, isChecked);
                }
            }
        });
    }

    /**
     * @return 标题
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return 是否被选中
     */
    public boolean isChecked() {
        return mIsChecked;
    }

    // This changes only the field. A visible Switch shows it after its next bind, for example one
    // requested through update().
    public void setChecked(boolean checked) {
        mIsChecked = checked;
    }

    /**
     * @return 获取选择监听
     */
    public CheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(CheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public int getItemType() {
        // Type key reported through MultiItemEntity, distinct from the photo, single text and
        // radio group rows.
        return 6;
    }


    /**
     * 建造者模块
     */
    public static final class SwitchItemBuilder {
        private Object result;
        private String title;
        private ItemClickListener itemClickListener;
        private CheckValidator checkListener;
        /**
         * Defaults to false, so a built switch starts off unless setChecked(true) is called.
         */
        private boolean checked;
        private CheckedChangeListener checkedChangeListener;

        public SwitchItemBuilder setCheckListener(CheckValidator checkListener) {
            this.checkListener = checkListener;
            return this;
        }

        public SwitchItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SwitchItemBuilder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public FormSwitchItem build() {
            return new FormSwitchItem(this);
        }
    }


    public interface CheckedChangeListener {
        /**
         * Receives the item, the button and the new state, so one listener can serve several
         * switch rows.
         */
        void onCheckedChanged(FormSwitchItem formSwitchItem, CompoundButton buttonView, boolean isChecked);
    }

    public interface OnCheckedChangeListener extends CheckedChangeListener {
    }

}
