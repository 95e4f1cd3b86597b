/*
 * Form row that shows one text title and is made with SingleTextItemBuilder. Alignment, color and
 * size are kept on the item with getters and setters, but binding writes only the title into
 * tv_title.
 */
package com.syneren.lib.common.ui.view.table.bean.child;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.R;
import com.syneren.lib.common.ui.view.table.bean.FormItem;

/**
 * <strong>单个纯文本</strong>表单项，不存在左右两边的文本显示
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class FormSingleTextItem extends FormItem {

    private String title;
    private int align;  // 对齐方式，见 TEXT_ALIGN_*
    private String color;
    private String size;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    // Holds a TEXT_ALIGN_* value, which getGravity turns into a Gravity constant; for example,
    // TEXT_ALIGN_CENTER becomes Gravity.CENTER.
    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    private FormSingleTextItem(SingleTextItemBuilder builder) {
        this.setTitle(builder.title);
        this.setIndex(builder.index);
        this.setColor(builder.color);
        this.setSize(builder.size);
        // The builder has setters only for title and align, so color and size start null and align
        // starts at 0, which equals TEXT_ALIGN_LEFT.
        this.setAlign(builder.align);

        this.onItemClickListener = builder.itemClickListener;
        this.onCheckListener = builder.checkListener;

    }
    @Override
    public int getLayoutID() {
        return R.layout.lib_table_form_single_item_text;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder) {
        holder.setText(R.id.tv_title, title);
    }

    @Override
    public int getItemType() {
        // Type key reported through MultiItemEntity, distinct from the photo, switch and radio
        // group rows.
        return 4;
    }

    /**
     * 建造者模块
     */
    public static final class SingleTextItemBuilder {
        private String title;
        private int index;
        private String color;
        private String size;
        private int align;

        private ItemClickListener itemClickListener;
        private CheckValidator checkListener;

        public SingleTextItemBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
        public SingleTextItemBuilder setAlign(int align) {
            this.align = align;
            return this;
        }
        public FormSingleTextItem build() {
            return new FormSingleTextItem(this);
        }
    }
}
