/*
 * Shows a list of FormItem2 rows in a RecyclerView, using a different layout for each item type.
 * convert hands each item to bindItem. bindItem first collapses or restores the row according to
 * the item's hidden flag, then fills that layout's views from the item's fields. Types 1 and 2
 * share one layout and differ only in how text alignment and line limits are set. Type 257 maps to
 * an empty layout that gets no per-type binding.
 */
package com.syneren.lib.common.ui.custom.view.form;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.custom.drawable.ButtonDrawables;
import com.syneren.lib.common.ui.custom.drawable.ShapeBuilder;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class FormAdapter extends BaseMultiItemQuickAdapter {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        // The cast expects every data element to be a FormItem2; any other object throws
        // ClassCastException here.
        bindItem(baseViewHolder, (FormItem2) item);
    }

    public FormAdapter() {
        // The adapter starts with no data, so rows appear only after a list is handed to the base
        // adapter.
        super(null);
        // Types 1 and 2 use the same text layout; bindItem tells them apart by alignment and line
        // handling.
        addItemType(1, LibResources.LayoutRes.item_form_text);
        addItemType(2, LibResources.LayoutRes.item_form_text);
        addItemType(3, LibResources.LayoutRes.item_form_edit);
        addItemType(4, LibResources.LayoutRes.item_form_btn);
        addItemType(5, LibResources.LayoutRes.item_form_edit_content);
        addItemType(6, LibResources.LayoutRes.item_form_radio_group);
        // Type 257 has no case in bindItem's switch, so binding it only runs the hidden/visible
        // handling.
        addItemType(257, LibResources.LayoutRes.item_form_empty);
    }

    protected void bindItem(BaseViewHolder baseViewHolder, FormItem2 item) {
        // Setting the view GONE alone can still leave room for the row, so its layout params are
        // also shrunk to 0x0 to take it out of the list.
        if (item.isHidden()) {//不可见
            // A holder whose view is not VISIBLE was already collapsed by an earlier bind, so the
            // resize is skipped.
            if (baseViewHolder.itemView.getVisibility() != View.VISIBLE) {
                return;
            }
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
            p.height = 0;
            p.width = 0;
            baseViewHolder.itemView.setVisibility(View.GONE);
            baseViewHolder.itemView.setLayoutParams(p);
            return;
        }
        // A recycled holder may have been collapsed for a hidden item, so full width, wrapped
        // height and visibility are restored before every visible bind.
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        baseViewHolder.itemView.setVisibility(View.VISIBLE);
        baseViewHolder.itemView.setLayoutParams(p);

        switch (item.getItemType()) {
            // Type 1 gives the text a fixed line count. With exactly one line the text is aligned
            // to the end; with any other count, for example 3, it is aligned to the start.
            case 1:
                baseViewHolder.setText(LibResources.IdRes.item_form_key, item.getKey());
                baseViewHolder.setText(LibResources.IdRes.item_form_text, item.getText());
                TextView ms = baseViewHolder.getView(LibResources.IdRes.item_form_text);
                ms.setHint(item.getHint());
                ms.setLines(item.getLines());
                if (item.getLines() == 1) {
                    ms.setGravity(Gravity.END);
                } else {
                    ms.setGravity(Gravity.START);
                }
                break;
            case 2:
                baseViewHolder.setText(LibResources.IdRes.item_form_key, item.getKey());
                baseViewHolder.setText(LibResources.IdRes.item_form_text, item.getText());
                TextView tv = baseViewHolder.getView(LibResources.IdRes.item_form_text);
                // Type 2 aligns by content instead: empty text, where the hint shows, sits at the
                // end, and real text starts at the start. The height is capped by maxLines, not
                // fixed.
                if (TextUtils.isEmpty(item.getText())) {
                    tv.setGravity(Gravity.END);
                } else {
                    tv.setGravity(Gravity.START);
                }
                tv.setHint(item.getHint());
                tv.setMaxLines(item.getMaxLines());
                break;
            case 3:
                baseViewHolder.setText(LibResources.IdRes.item_form_key, item.getKey());
                baseViewHolder.setText(LibResources.IdRes.item_form_edit_content, item.getText());
                EditText ed = baseViewHolder.getView(LibResources.IdRes.item_form_edit_content);
                ed.setHint(item.getHint());
                // Puts the cursor after the text just set, so a reused EditText does not keep a
                // caret position left over from its previous item.
                ed.setSelection(ed.getText().length());
                // The rounded 4dp grey background is built anew on every bind.
                ed.setBackground(ShapeBuilder.create()
                        .setCornerRadius(AutoSizeUtils.dp2px(baseViewHolder.itemView.getContext(), 4))
                        .setSolidColor(Color.parseColor("#F0F2F5")).build());
                break;
            case 4:
                baseViewHolder.setText(LibResources.IdRes.item_form_key, item.getKey());
                View btn = baseViewHolder.setText(LibResources.IdRes.item_form_btn, item.getText()).getView(LibResources.IdRes.item_form_btn);
                // A background set on the item takes precedence; without one the button gets a
                // default drawable with the same grey and 4dp radius.
                btn.setBackground(item.getBackground() != null ? item.getBackground() : ButtonDrawables.createButtonDrawable(Color.parseColor("#F0F2F5"), AutoSizeUtils.dp2px(baseViewHolder.itemView.getContext(), 4)));
                break;
            case 5:
                // Type 5 binds exactly like type 3 but into the multi-line edit layout.
                baseViewHolder.setText(LibResources.IdRes.item_form_key, item.getKey());
                baseViewHolder.setText(LibResources.IdRes.item_form_edit_content, item.getText());
                EditText ed2 = baseViewHolder.getView(LibResources.IdRes.item_form_edit_content);
                ed2.setHint(item.getHint());
                ed2.setSelection(ed2.getText().length());
                ed2.setBackground(ShapeBuilder.create()
                        .setCornerRadius(AutoSizeUtils.dp2px(baseViewHolder.itemView.getContext(), 4))
                        .setSolidColor(Color.parseColor("#F0F2F5")).build());
                break;
            case 6:
                // Type 6 uses the hint, not the key, as its label. options must hold at least two
                // entries, and checkedIndex must name an existing child of the group, because
                // getChildAt returns null for an out-of-range index.
                baseViewHolder.setText(LibResources.IdRes.item_form_key, item.getHint());
                baseViewHolder.setText(LibResources.IdRes.rb1, item.getOptions()[0]);
                baseViewHolder.setText(LibResources.IdRes.rb2, item.getOptions()[1]);
                RadioGroup rg = baseViewHolder.getView(LibResources.IdRes.rg);
                ((RadioButton) rg.getChildAt(item.getCheckedIndex())).setChecked(true);
                // The item's listener is attached after the initial check is set, so setting that
                // check during binding is not reported to this item's listener.
                rg.setOnCheckedChangeListener(item.getCheckedChangeListener());
                break;
        }
    }
}
