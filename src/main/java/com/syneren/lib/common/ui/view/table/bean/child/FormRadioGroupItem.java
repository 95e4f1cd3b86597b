/*
 * Form row with a title and two radio buttons whose labels come from rds. RadioPosition holds the
 * checked choice: 0, 1, or -1 for none. RadioGroupItemBuilder collects the values and the private
 * constructor copies them. Binding shows the stored choice, then attaches a listener that writes
 * each user change back into RadioPosition and passes the checked button's text to
 * SelectedItemListener.
 */
package com.syneren.lib.common.ui.view.table.bean.child;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.R;
import com.syneren.lib.common.ui.view.table.bean.FormItem;

@SuppressWarnings({"ALL", "unused"})
public class FormRadioGroupItem extends FormItem {

    private String title;
    private String[] rds;
    private int RadioPosition;
    private SelectedItemListener onSelectedItemListener;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getRds() {
        return rds;
    }

    public void setRds(String[] rds) {
        this.rds = rds;
    }

    public int getRadioPosition() {
        return RadioPosition;
    }

    public void setRadioPosition(int radioPosition) {
        RadioPosition = radioPosition;
    }

    public SelectedItemListener getOnSelectedItemListener() {
        return onSelectedItemListener;
    }

    public void setOnSelectedItemListener(SelectedItemListener onSelectedItemListener) {
        this.onSelectedItemListener = onSelectedItemListener;
    }

    @Override
    public int getLayoutID() {
        return R.layout.lib_table_form_radio_group_item;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder) {
        holder.setText(R.id.tv_title, this.title);
        // rds must hold at least two labels, and only the first two are shown.
        holder.setText(R.id.rb1, this.rds[0]);
        holder.setText(R.id.rb2, this.rds[1]);

        RadioGroup rg = holder.getView(R.id.rg);

        // The listener is detached before the stored check is restored, so showing the choice on a
        // recycled row reports no selection.
        rg.setOnCheckedChangeListener(null);
        if (RadioPosition != -1){
            // RadioPosition is used as a child index of the group, while the listener below maps
            // rb1 to 0 and any other id to 1.
            RadioButton rb = (RadioButton) rg.getChildAt(RadioPosition);
            rb.setChecked(true);
        } else {
            rg.clearCheck();
        }


        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = holder.getView(checkedId);
                if (checkedId == R.id.rb1){
                    RadioPosition = 0;
                }else {
                    RadioPosition = 1;
                }
                if (onSelectedItemListener != null) {
                    // The listener gets the button's label, not its index; getRadioPosition gives
                    // the index.
                    onSelectedItemListener.onSelected(rb.getText().toString());
                }
            }
        });

    }

    @Override
    public int getItemType() {
        // Type key reported through MultiItemEntity, distinct from the photo, switch and single
        // text rows.
        return 7;
    }


    private FormRadioGroupItem(RadioGroupItemBuilder builder) {
        title = builder.title;
        index = builder.index;
        this.rds = builder.rds;
        this.RadioPosition = builder.radioPosition;
        this.onSelectedItemListener = builder.selectedListener;
        onCheckListener = builder.checkListener;
    }
    /**
     * 建造者模块
     */
    public static final class RadioGroupItemBuilder {
        private String title;
        private int index;
        private String[] rds;
        /**
         * Starts at -1, so a built item shows no choice until setRadioPosition is called.
         */
        private int radioPosition = -1;
        private SelectedItemListener selectedListener;
        private FormItem.CheckValidator checkListener;



        public RadioGroupItemBuilder setRds(String[] rds) {
            this.rds = rds ;
            return this;
        }
        public RadioGroupItemBuilder setRadioPosition(int radioPosition) {
            this.radioPosition = radioPosition;
            return this;
        }
        public RadioGroupItemBuilder setSelectedListener(SelectedItemListener selectedListener) {
            this.selectedListener = selectedListener;
            return this;
        }

        public RadioGroupItemBuilder setCheckListener(CheckValidator checkListener) {
            this.checkListener = checkListener;
            return this;
        }

        public RadioGroupItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public FormRadioGroupItem build() {
            return new FormRadioGroupItem(this);
        }
    }

    public interface SelectedItemListener {
        void onSelected(String text);
    }

    public interface OnRadioCheckedListener extends SelectedItemListener {
    }
}
