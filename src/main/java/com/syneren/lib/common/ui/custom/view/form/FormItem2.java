/*
 * A mutable bean that describes one form row for FormAdapter. Through MultiItemEntity, getItemType
 * tells the base adapter which registered layout to inflate. The adapter reads the remaining
 * fields according to that type.
 */
package com.syneren.lib.common.ui.custom.view.form;

import android.graphics.drawable.Drawable;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Plain data holder. itemType chooses the FormAdapter layout: 1 to 6, or 257 for
 * empty. options and checkedIndex are read only for type 6. hidden collapses the row whatever its
 * type.
 */
public class FormItem2 implements MultiItemEntity {

    /**
     * Must be one of the types FormAdapter registers; the default 0 matches none of them.
     */
    private int itemType;

    /**
     * Label shown for types 1 to 5; type 6 shows hint instead.
     */
    private String key;

    /**
     * Shown in types 1 to 5. For type 2, whether it is empty also decides the text alignment.
     */
    private String text;

    private String hint;

    /**
     * Read only by type 4. When it is null, FormAdapter falls back to a default button drawable.
     */
    private Drawable background;

    /**
     * Read only by type 1, where a value of 1 switches the text to end alignment.
     */
    private int lines;

    /**
     * Read only by type 2.
     */
    private int maxLines;

    private String options[];

    /**
     * Index of the radio button checked when the row binds; the default 0 checks the first option.
     */
    private int checkedIndex;

    /**
     * Attached to the RadioGroup for type 6 rows.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener;

    private boolean hidden;

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }

    public String getHint() {
        return hint;
    }

    public Drawable getBackground() {
        return background;
    }

    public int getLines() {
        return lines;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public String[] getOptions() {
        return options;
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public boolean isHidden() {
        return hidden;
    }

    public RadioGroup.OnCheckedChangeListener getCheckedChangeListener() {
        return checkedChangeListener;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public void setOptions(String[] options) {
        this.options = options;
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }

    public void setCheckedChangeListener(RadioGroup.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

}
