/*
 * Gathers static factories, each starting a small fluent builder for one kind of form row, and a
 * helper that turns sections into the flat, numbered row list a table shows. Each builder wraps
 * the row's own builder. Its build or inDefault creates the row and then sets fields the row
 * builder doesn't, such as the index, input type, arrow or enabled flag. Many factories and
 * setters only forward to another, so a row built through any of the names comes out the same.
 * toItems should run after every row is built, since it writes their section, row and position
 * numbers.
 */
package com.syneren.lib.common.ui.view.table;

import android.content.Context;

import com.syneren.lib.common.ui.view.table.bean.FormItem;
import com.syneren.lib.common.ui.view.table.bean.FormSection;
import com.syneren.lib.common.ui.view.table.bean.TableFormEntity;
import com.syneren.lib.common.ui.view.table.bean.child.FormPhotoItem;
import com.syneren.lib.common.ui.view.table.bean.child.FormRadioGroupItem;
import com.syneren.lib.common.ui.view.table.bean.child.FormSingleTextItem;
import com.syneren.lib.common.ui.view.table.bean.child.FormSwitchItem;
import com.syneren.lib.common.ui.view.table.bean.child.FormTextItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the form rows of a TableView and flattens the sections into its data. The forms were
 * written against several names for these factories and chained setters (FormItemFactory,
 * FormItemBuilder, FormItems); those classes only inherit from this one.
 *
 * <p>The int given with a text row is its type: it is stored as the row's index (TableConfig
 * picks rows by it) and is also the number of lines the row shows.</p>
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class FormBuilder {

    // Protected so subclasses can be declared; every member here is static.
    protected FormBuilder() {
    }

    // ---- text rows ----

    /** A one-line row: title on the left, info on the right. */
    public static TextBuilder item(String title) {
        // Type 1 gives index 1 and one line.
        return new TextBuilder(title, 1, FormItem.ORIENTATION_TYPE_HORIZONTAL);
    }

    // type sets both the row's index and its line count, as in the TextBuilder constructor.
    public static TextBuilder typedItem(String title, int type) {
        return new TextBuilder(title, type, FormItem.ORIENTATION_TYPE_HORIZONTAL);
    }

    /** The info text sits under the title, type lines high. */
    public static TextBuilder typedVerticalItem(String title, int type) {
        return new TextBuilder(title, type, FormItem.ORIENTATION_TYPE_VERTICAL);
    }

    public static TextBuilder verticalItem(String title) {
        // Type 0 is stored as index 0, but TextBuilder clamps the line count to 1.
        return new TextBuilder(title, 0, FormItem.ORIENTATION_TYPE_VERTICAL);
    }

    // inputItem, textAreaItem, both text methods, multiText and input only forward to item,
    // typedItem or typedVerticalItem.
    public static TextBuilder inputItem(String title, int type) {
        return typedItem(title, type);
    }

    public static TextBuilder textAreaItem(String title, int type) {
        return typedVerticalItem(title, type);
    }

    public static TextBuilder text(String title, int type) {
        return typedItem(title, type);
    }

    public static TextBuilder text(String title) {
        return item(title);
    }

    public static TextBuilder multiText(String title, int type) {
        return typedVerticalItem(title, type);
    }

    public static TextBuilder input(String title, int type) {
        return typedItem(title, type);
    }

    /** A row picked from a list or a dialog. */
    public static TextBuilder selectItem(String title) {
        // Returns the same builder as item(title), as select does.
        return item(title);
    }

    public static TextBuilder select(String title) {
        return item(title);
    }

    // ---- other rows ----

    /** A title-only row, such as the label above a photo grid. */
    public static LabelBuilder titleItem(String title) {
        // The type stays 0 until style or setTopMargin sets it.
        return new LabelBuilder(title);
    }

    public static LabelBuilder label(String title) {
        return titleItem(title);
    }

    public static SwitchBuilder switchItem(String title, boolean checked) {
        return new SwitchBuilder(title, checked);
    }

    /** Two radio buttons labelled by the first two options. */
    public static RadioBuilder radioGroupItem(String title, String[] options, FormRadioGroupItem.SelectedItemListener listener) {
        return new RadioBuilder(title, options, listener);
    }

    /** A photo grid; addItem is the trailing "+" cell. */
    public static PhotoBuilder photoItem(Context context, FormPhotoItem.PhotoEntity addItem, FormPhotoItem.PhotoClickListener listener) {
        // The grid starts with a limit of 9 photos and with deleting allowed; see PhotoBuilder.
        return new PhotoBuilder(context, addItem, listener);
    }

    public static PhotoBuilder photo(Context context, FormPhotoItem.PhotoEntity addItem, FormPhotoItem.PhotoClickListener listener) {
        return photoItem(context, addItem, listener);
    }

    // ---- table data ----

    /**
     * Flattens the sections into table rows and records each row's section and row numbers; the
     * first row of a section is its header and the last its footer. Empty sections add no rows.
     */
    public static List<TableFormEntity> toEntries(List<FormSection> sections) {
        // toEntries, toEntities and the one-argument toItems are the same call with
        // keepEmptySections false.
        return toItems(sections, false);
    }

    public static List<TableFormEntity> toItems(List<FormSection> sections) {
        return toItems(sections, false);
    }

    public static List<TableFormEntity> toEntities(List<FormSection> sections) {
        return toItems(sections, false);
    }

    /**
     * keepEmptySections true still counts an empty section, so the section after it is not the
     * first one and gets its gap.
     */
    public static List<TableFormEntity> toItems(List<FormSection> sections, boolean keepEmptySections) {
        List<TableFormEntity> entries = new ArrayList<>();
        // By default this counts only sections that add rows, so section numbers have no gaps.
        int sectionIndex = 0;
        for (FormSection section : sections) {
            List<FormItem> items = section.getFormItemList();
            // A null row list is treated like an empty one.
            if (items == null || items.isEmpty()) {
                // Example with sections of sizes 2, 0, 1: with false the last section gets number
                // 1, with true number 2; its one row has row 0 and rowSize 1, and is both header
                // and footer.
                if (keepEmptySections) {
                    sectionIndex++;
                }
                continue;
            }
            for (int row = 0; row < items.size(); row++) {
                FormItem item = items.get(row);
                item.setSection(sectionIndex);
                item.setRow(row);
                item.setRowSize(items.size());
                item.setHeader(row == 0);
                item.setFooter(row == items.size() - 1);
                // The position is read before the add, so it is the row's index in the returned
                // list: 0, 1, 2 in the example above.
                item.setPosition(entries.size());
                entries.add(item);
            }
            sectionIndex++;
        }
        return entries;
    }

    // ---- builders ----

    public static class TextBuilder {
        private final FormTextItem.Builder builder = new FormTextItem.Builder();
        /**
         * Row type, written to the row's index by build; it also sets the line count.
         */
        private int type;
        /**
         * Passed to the row unchanged when setInputType is never called.
         */
        private int inputType = -1;
        /**
         * Kept only so build knows whether to show the arrow; the listener itself goes to the row
         * builder.
         */
        private FormItem.ItemClickListener clickListener;

        TextBuilder(String title, int type, int orientation) {
            this.type = type;
            builder.setTitle(title).setOrientation(orientation);
            // Example: type 3 gives 3 initial and 3 max lines; type 0 or below gives 1.
            setLineCount(Math.max(1, type));
        }

        public TextBuilder info(String info) {
            builder.setInfo(info);
            return this;
        }

        public TextBuilder setInfo(String info) {
            return info(info);
        }

        public TextBuilder hint(String hint) {
            builder.setHint(hint);
            return this;
        }

        public TextBuilder setHint(String hint) {
            return hint(hint);
        }

        /** -1 means no limit. */
        public TextBuilder maxLength(int maxLength) {
            builder.setMaxLength(maxLength);
            return this;
        }

        public TextBuilder setMaxLength(int maxLength) {
            return maxLength(maxLength);
        }

        public TextBuilder result(Object result) {
            builder.setResult(result);
            return this;
        }

        public TextBuilder setResult(Object result) {
            return result(result);
        }

        /**
         * Goes to the row builder's setEnable; unlike the other builders here, build does not
         * force text rows to be enabled.
         */
        public TextBuilder setEnabled(boolean enabled) {
            builder.setEnable(enabled);
            return this;
        }

        /**
         * Sets both initial and max lines. A later inIndex resets them to its type, so call this
         * after inIndex to keep a different count.
         */
        public TextBuilder setLineCount(int lines) {
            builder.setInitLines(lines).setMaxLines(lines);
            return this;
        }

        public TextBuilder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        /** Sets the row type. */
        public TextBuilder inIndex(int type) {
            this.type = type;
            // Same clamp as the constructor, so the lines follow the new type.
            return setLineCount(Math.max(1, type));
        }

        public TextBuilder onItemClick(FormItem.ItemClickListener listener) {
            this.clickListener = listener;
            builder.setOnItemClickListener(listener);
            return this;
        }

        /**
         * This and the next three setters only forward to onItemClick.
         */
        public TextBuilder onItemClickListener(FormItem.ItemClickListener listener) {
            return onItemClick(listener);
        }

        public TextBuilder setOnItemClickListener(FormItem.ItemClickListener listener) {
            return onItemClick(listener);
        }

        public TextBuilder setItemClickListener(FormItem.ItemClickListener listener) {
            return onItemClick(listener);
        }

        public TextBuilder clickListener(FormItem.ItemClickListener listener) {
            return onItemClick(listener);
        }

        public TextBuilder onCheck(FormItem.CheckValidator validator) {
            builder.setOnCheckListener(validator);
            return this;
        }

        /**
         * This and the next three setters only forward to onCheck.
         */
        public TextBuilder onCheckListener(FormItem.CheckValidator validator) {
            return onCheck(validator);
        }

        public TextBuilder setOnCheckListener(FormItem.CheckValidator validator) {
            return onCheck(validator);
        }

        public TextBuilder setCheckValidator(FormItem.CheckValidator validator) {
            return onCheck(validator);
        }

        public TextBuilder validator(FormItem.CheckValidator validator) {
            return onCheck(validator);
        }

        /** A row that can be tapped shows the arrow. */
        public FormTextItem build() {
            // Index and input type are set on the built row, after the row builder has run.
            FormTextItem item = builder.build();
            item.setIndex(type);
            item.setInputType(inputType);
            if (clickListener != null) {
                item.showArrow();
            }
            return item;
        }

        /**
         * Same as build.
         */
        public FormTextItem inDefault() {
            return build();
        }
    }

    public static class LabelBuilder {
        private final String title;
        private int type;

        LabelBuilder(String title) {
            this.title = title;
        }

        /** Sets the row type. */
        public LabelBuilder style(int type) {
            // Stored here and written to the row's index at build.
            this.type = type;
            return this;
        }

        public LabelBuilder setTopMargin(int type) {
            // Sets the same type as style; no margin is changed here.
            return style(type);
        }

        public FormSingleTextItem build() {
            FormSingleTextItem item = new FormSingleTextItem.SingleTextItemBuilder().setTitle(title).build();
            item.setIndex(type);
            // Rows from this builder and from the switch, radio and photo builders always come out
            // enabled.
            item.setEnable(true);
            return item;
        }
    }

    public static class SwitchBuilder {
        private final FormSwitchItem.SwitchItemBuilder builder = new FormSwitchItem.SwitchItemBuilder();

        SwitchBuilder(String title, boolean checked) {
            builder.setTitle(title).setChecked(checked);
        }

        public SwitchBuilder onCheckListener(FormItem.CheckValidator validator) {
            builder.setCheckListener(validator);
            return this;
        }

        public FormSwitchItem build() {
            FormSwitchItem item = builder.build();
            item.setEnable(true);
            return item;
        }
    }

    public static class RadioBuilder {
        private final FormRadioGroupItem.RadioGroupItemBuilder builder = new FormRadioGroupItem.RadioGroupItemBuilder();

        RadioBuilder(String title, String[] options, FormRadioGroupItem.SelectedItemListener listener) {
            // All three arguments go straight to the row builder.
            builder.setTitle(title).setRds(options).setSelectedListener(listener);
        }

        /** The option checked at first. */
        public RadioBuilder inIndex(int checked) {
            builder.setRadioPosition(checked);
            return this;
        }

        public RadioBuilder onCheck(FormItem.CheckValidator validator) {
            builder.setCheckListener(validator);
            return this;
        }

        /**
         * Serves as build for this row; it also sets the row enabled.
         */
        public FormRadioGroupItem inDefault() {
            FormRadioGroupItem item = builder.build();
            item.setEnable(true);
            return item;
        }
    }

    public static class PhotoBuilder {
        private final FormPhotoItem.PhotoItemBuilder builder;

        PhotoBuilder(Context context, FormPhotoItem.PhotoEntity addItem, FormPhotoItem.PhotoClickListener listener) {
            builder = new FormPhotoItem.PhotoItemBuilder(context, addItem);
            // The defaults are at most 9 photos and deleting allowed; maxCount replaces the 9.
            builder.setMaxPhoto(9).setCanDelete(true).setPhotoClickListener(listener);
        }

        /** Photos already chosen; entries without a path are left out. */
        public PhotoBuilder images(List<? extends FormPhotoItem.PhotoEntity> images) {
            // A null list adds nothing; otherwise each entry goes to addSelected in list order.
            if (images != null) {
                for (FormPhotoItem.PhotoEntity image : images) {
                    builder.addSelected(image);
                }
            }
            return this;
        }

        public PhotoBuilder setImages(List<? extends FormPhotoItem.PhotoEntity> images) {
            return images(images);
        }

        public PhotoBuilder image(FormPhotoItem.PhotoEntity image) {
            // Adds one more entry the same way as images.
            builder.addSelected(image);
            return this;
        }

        public PhotoBuilder maxCount(int maxCount) {
            builder.setMaxPhoto(maxCount);
            return this;
        }

        public FormPhotoItem build() {
            FormPhotoItem item = builder.build();
            item.setEnable(true);
            return item;
        }

        /**
         * Same as build.
         */
        public FormPhotoItem inDefault() {
            return build();
        }
    }
}
