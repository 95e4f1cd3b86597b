/*
 * A read-only text row for a form list. A Builder collects the title, info text, hint, alignments,
 * orientation, line counts, listeners and enabled flag, and build() copies them into the item,
 * including the index, result, listeners and enable fields of the FormItem base. onBindViewHolder
 * fills the row from the layout named by getLayoutID, showing either the vertical or the
 * horizontal info view depending on orientation. setInfo is the only setter that also calls
 * update(); the others just store the value, and onBindViewHolder reads the fields it uses on the
 * next bind.
 */
package com.syneren.lib.common.ui.view.table.bean.child;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.view.table.bean.FormItem;

public class FormTextItem extends FormItem {

    /// 标题
    private String title;

    /// 信息
    private String info;

    ///信息的对齐方式
    private int infoTextAlign;

    ///文本的方向
    private int orientation;

    ///提示语
    private String hint;

    ///提示语的对齐方式
    private int hintTextAlign;

    /////初始化显示高度
    private int initLines;

    ///最大高度
    private int maxLines;

    ///最大长度
    private int maxLength;


    /**
     * Stored from the builder and read back through inputLineFeed(); the row binding does not use
     * it.
     */
    private boolean inputLineFeed;

    ///输入类型，-1 为不限
    private int inputType;

    /**
     * Takes all state from the builder; index, result, onItemClickListener, onCheckListener and
     * enable are fields of the FormItem base and are filled here too.
     */
    public FormTextItem(Builder builder) {
        this.title = builder.title;
        this.index = builder.index;
        this.info = builder.info;
        this.infoTextAlign = builder.infoTextAlign;
        this.orientation = builder.orientation;
        this.hint = builder.hint;
        this.hintTextAlign = builder.hintTextAlign;
        this.initLines = builder.initLines;
        this.maxLines = builder.maxLines;
        this.maxLength = builder.maxLength;
        this.result = builder.result;
        this.inputLineFeed = builder.inputLineFeed;
        this.onItemClickListener = builder.onItemClickListener;
        this.onCheckListener = builder.onCheckListener;
        this.enable = builder.enable;
    }

    @Override
    public int getLayoutID() {
        return LibResources.LayoutRes.lib_table_form_item_text;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        // Set on every bind because the holder's view may be reused from another item, so a
        // disabled state must not carry over.
        holder.itemView.setEnabled(enable);

        holder.setText(LibResources.IdRes.tv_title, title);
        TextView horInfoView = (TextView) holder.getView(LibResources.IdRes.tv_hor_info);
        TextView verInfoView = (TextView) holder.getView(LibResources.IdRes.tv_ver_info);
        // Only the value 2 selects the vertical info view; any other value, including the builder
        // default 0, selects the horizontal one.
        if (orientation == 2) {
            verInfoView.setVisibility(View.VISIBLE);
            // Invisible rather than gone, so the empty view still keeps the arrow at the row end.
            horInfoView.setVisibility(View.INVISIBLE);
            // With null or empty info the hint is what shows, so its alignment is passed to
            // getGravity instead of the info alignment.
            if (TextUtils.isEmpty(info)) {
                verInfoView.setGravity(getGravity(hintTextAlign));
            } else {
                verInfoView.setGravity(getGravity(infoTextAlign));
            }
            verInfoView.setText(info);
            verInfoView.setHint(hint);
            // setLines fixes both the minimum and maximum line count, and the following
            // setMaxLines raises only the maximum, so the view starts initLines tall and can grow
            // to maxLines; swapping the two calls would cap it at initLines.
            verInfoView.setLines(initLines);
            verInfoView.setMaxLines(maxLines);
        } else {
            // Both views' visibility is switched, so a recycled row shows only the horizontal view.
            verInfoView.setVisibility(View.GONE);
            horInfoView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(info)) {
                horInfoView.setGravity(getGravity(hintTextAlign));
            } else {
                horInfoView.setGravity(getGravity(infoTextAlign));
            }
            horInfoView.setText(info);
            horInfoView.setHint(hint);
            horInfoView.setLines(initLines);
            horInfoView.setMaxLines(maxLines);
        }

        // arrowType comes from the base class: 1 hides the arrow view, any other value shows it,
        // and both branches set it so a reused row is reset.
        if (arrowType == 1) {
            holder.setGone(LibResources.IdRes.iv_array, true);
        } else {
            holder.setGone(LibResources.IdRes.iv_array, false);
        }
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    /**
     * The only setter that calls update(); changes made through the other setters appear only when
     * the row is bound again.
     */
    public void setInfo(String info) {
        this.info = info;
        update();
    }

    public int getInfoTextAlign() {
        return infoTextAlign;
    }

    public void setInfoTextAlign(int infoTextAlign) {
        this.infoTextAlign = infoTextAlign;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getHintTextAlign() {
        return hintTextAlign;
    }

    public void setHintTextAlign(int hintTextAlign) {
        this.hintTextAlign = hintTextAlign;
    }

    public int getInitLines() {
        return initLines;
    }

    public void setInitLines(int initLines) {
        this.initLines = initLines;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public boolean inputLineFeed() {
        return inputLineFeed;
    }

    public void setInputLineFeed(boolean inputLineFeed) {
        this.inputLineFeed = inputLineFeed;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    /**
     * The same constant 3 is returned for both orientations, which share one layout and differ
     * only in which info view is visible.
     */
    @Override
    public int getItemType() {
        return 3;
    }


    /**
     * Fields left unset keep Java defaults: null strings, 0 for alignments, orientation and line
     * counts, so an unconfigured row is horizontal; only enable defaults to true.
     */
    public static class Builder {
        private String title;
        private int index;
        private String info;
        private int infoTextAlign;
        private int orientation;
        private String hint;
        private int hintTextAlign;
        private int initLines;
        private int maxLines;
        private int maxLength;

        private Object result;
        private boolean inputLineFeed;
        private ItemClickListener onItemClickListener;
        private CheckValidator onCheckListener;
        private boolean enable = true;

        public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setInfo(String info) {
            this.info = info;
            return this;
        }

        public Builder setInfoTextAlign(int infoTextAlign) {
            this.infoTextAlign = infoTextAlign;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setHintTextAlign(int hintTextAlign) {
            this.hintTextAlign = hintTextAlign;
            return this;
        }

        public Builder setResult(Object result) {
            this.result = result;
            return this;
        }

        public Builder setInitLines(int initLines) {
            this.initLines = initLines;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setInputLineFeed(boolean inputLineFeed) {
            this.inputLineFeed = inputLineFeed;
            return this;
        }

        public Builder setOnItemClickListener(ItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public Builder setOnCheckListener(CheckValidator onCheckListener) {
            this.onCheckListener = onCheckListener;
            return this;
        }

        /**
         * Each call creates a new item from the builder's current values, so one builder can
         * produce several items.
         */
        public FormTextItem build() {
            return new FormTextItem(this);
        }
    }
}
