/*
 * Binds FormItem rows of several view types in a multi-item RecyclerView adapter, choosing which
 * child item and which views to fill from the row's view type. Text rows fill a label plus a value
 * with its hint. Image and header rows load the value as an image path through GlideUtils. Title
 * rows show or hide a subtitle. Select rows build a nested two-column grid of checkbox options.
 * Tapping an option other than the current one writes its id into the FormSelectSubItem, rebinds
 * the whole list and then notifies the OnOptionSelectedListener.
 */
package com.syneren.lib.common.recycle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.log.GlideUtils;

import java.util.List;

public class FormAdapter extends BaseMultiItemQuickAdapter<FormItem, BaseViewHolder> {

    /**
     * Receives the id of a newly chosen option in a select row.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int id);
    }

    /**
     * Protected, so instances come from subclasses, which can also override bindFormItem. The base
     * adapter starts with a null data list.
     */
    protected FormAdapter() {
        super(null);
    }

    /**
     * The base adapter's bind hook; it only forwards to bindFormItem so that subclasses can change
     * binding in one place.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, FormItem formItem) {
        bindFormItem(baseViewHolder, formItem);
    }


    /**
     * Switches on the holder's view type rather than on the item. Each case reads only the child
     * item for that kind. If that child is null, nothing is bound and the recycled views keep
     * whatever they showed before. View types not listed here get no binding at all.
     */
    protected void bindFormItem(BaseViewHolder helper, FormItem item) {
        switch (helper.getItemViewType()) {
            case FormItem.ITEM_TYPE_HORIZONTAL_TEXT:
            case FormItem.ITEM_TYPE_HORIZONTAL_TEXT_SHOW_ALL:
            case FormItem.ITEM_TYPE_HORIZONTAL_TEXT_SHOW_ALL_1:
                FormTextValueItem textValueItem = item.getFormTextValueItem();
                if (textValueItem != null) {
                    TextView textView = helper.getView(LibResources.IdRes.tv_value);
                    textView.setHint(textValueItem.getHint());
                    // The layout's drawables are kept on first bind, so a recycled row that hid
                    // them shows them again for an item that wants them.
                    Drawable[] drawables = (Drawable[]) textView.getTag(LibResources.IdRes.tv_value);
                    if (drawables == null) {
                        drawables = textView.getCompoundDrawablesRelative();
                        textView.setTag(LibResources.IdRes.tv_value, drawables);
                    }
                    // Clearing all four sides hides the end drawable. The restore uses the
                    // relative setter, matching the start, top, end, bottom order in which the
                    // drawables were saved.
                    if (!textValueItem.isShowEndDrawable()) {
                        textView.setCompoundDrawables(null, null, null, null);
                    } else {
                        textView.setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3]);
                    }
                    textView.setText(textValueItem.getValue());
                    helper.setText(LibResources.IdRes.tv_text, textValueItem.getText());
                }
                break;
            case FormItem.ITEM_TYPE_HORIZONTAL_IMG:
            case FormItem.ITEM_TYPE_HORIZONTAL_HEADER:
                textValueItem = item.getFormTextValueItem();
                if (textValueItem != null) {
                    TextView textView = helper.getView(LibResources.IdRes.tv_value);
                    textView.setHint(textValueItem.getHint());
                    // A non-empty value is treated as an image path. The text is set to a single
                    // space so that the text view is no longer empty and its hint stays hidden
                    // while the image is shown.
                    if (!TextUtils.isEmpty(textValueItem.getValue())) {
                        ImageView iv = helper.getView(LibResources.IdRes.iv_icon);
                        GlideUtils.loadImage(textValueItem.getValue(), iv);
                        textView.setText(" ");
                    }
                    else {
                        // With no image, the text is cleared so the hint shows, and the icon is
                        // cleared so a recycled row does not keep the previous image.
                        textView.setText(null);
                        helper.setImageDrawable(LibResources.IdRes.iv_icon, null);
                    }
                    helper.setText(LibResources.IdRes.tv_text, textValueItem.getText());
                }
                break;
            case FormItem.ITEM_TYPE_VERTICAL_TEXT:
            case FormItem.ITEM_TYPE_VERTICAL_TEXT_SHOW_ALL:
                textValueItem = item.getFormTextValueItem();
                if (textValueItem != null) {
                    TextView textView = helper.getView(LibResources.IdRes.tv_value);
                    textView.setHint(textValueItem.getHint());
                    textView.setText(textValueItem.getValue());
                    helper.setText(LibResources.IdRes.tv_text, textValueItem.getText());
                }
                break;
            case FormItem.ITEM_TYPE_VERTICAL_TITLE:
                FormTitleSubItem titleSubItem = item.getFormTitleSubItem();
                if (titleSubItem != null) {
                    helper.setText(LibResources.IdRes.tv_title, titleSubItem.getTitle());
                    if (!TextUtils.isEmpty(titleSubItem.getSubTitle())) {
                        // In this holder, setGone's boolean means visible. True shows the
                        // subtitle, and false at the else branch removes it from the layout.
                        helper.setGone(LibResources.IdRes.tv_sub_title, true);
                        helper.setText(LibResources.IdRes.tv_sub_title, titleSubItem.getSubTitle());
                    }
                    else {
                        helper.setGone(LibResources.IdRes.tv_sub_title, false);
                    }
                }
                break;
            case FormItem.ITEM_TYPE_HORIZONTAL_SELECT:
                FormSelectSubItem selectSubItem = item.getFormSelectSubItem();
                if (selectSubItem != null) {
                    helper.setText(LibResources.IdRes.tv_text, selectSubItem.getTitle());
                    RecyclerView rvSelect = helper.getView(LibResources.IdRes.rv_select);
                    // A new SelectAdapter is made on every bind. It holds the option list and the
                    // selected id as they are at this bind, so it is replaced rather than updated
                    // when the selection changes.
                    SelectAdapter adapter = new SelectAdapter(mContext, selectSubItem.getOptions(),
                            selectSubItem.getSelectedId()).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Only a change of selection acts, so tapping the option that is
                            // already checked does nothing. The id is written to the sub item
                            // before notifyDataSetChanged, so the rebind creates a grid that
                            // checks the new option. The listener is called last, after the data
                            // and the views are updated.
                            if (selectSubItem.getOptions().get(i).getId() != selectSubItem.getSelectedId()) {
                                selectSubItem.setSelectedId(selectSubItem.getOptions().get(i).getId());
                                FormAdapter.this.notifyDataSetChanged();
                                if (listener != null) {
                                    listener.onOptionSelected(selectSubItem.getOptions().get(i).getId());
                                }
                            }
                        }
                    });
                    // Staggered grid with two vertical columns, set again on every bind together
                    // with the new adapter.
                    rvSelect.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    rvSelect.setAdapter(adapter);
                }
                break;
        }
    }


    /**
     * May stay null; a selection then still updates the item and the list, and only the callback
     * is skipped.
     */
    private OnOptionSelectedListener listener;

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }


    /**
     * Grid adapter for the options of one select row. A click does not change its own selectedId;
     * it only forwards the position, and the outer adapter's rebind supplies a fresh instance with
     * the new selection.
     */
    private class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.SelectViewHolder> {

        class SelectViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private CheckBox checkBox;

            public SelectViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(LibResources.IdRes.textView);
                checkBox = (CheckBox) itemView.findViewById(LibResources.IdRes.checkBox);
            }
        }

        private Context context;
        private List<FormSelectSubItem.Option> options;
        private int selectedId;
        private AdapterView.OnItemClickListener itemClickListener;

        public SelectAdapter(Context context, List<FormSelectSubItem.Option> options, int selectedId) {
            this.context = context;
            this.options = options;
            this.selectedId = selectedId;
        }

        public SelectAdapter setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        @Override
        public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent so that layout params apply, but not attached; the
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(LibResources.LayoutRes.lv_select_item, parent, false);
            return new SelectViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final SelectViewHolder holder, final int position) {
            FormSelectSubItem.Option option = options.get(position);
            holder.titleView.setText(option.getText());

            // Both branches set the check state, so a recycled holder never keeps an earlier
            // check. For example, with selectedId 3, only the option whose id is 3 is checked.
            if (option.getId() == selectedId) {
                holder.checkBox.setChecked(true);
            }
            else {
                holder.checkBox.setChecked(false);
            }

            // The listener captures the position at bind time. It passes a null AdapterView, and
            // getItemId(position) returns RecyclerView's NO_ID because this adapter does not
            // override it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(null, v, position, getItemId(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }
}
