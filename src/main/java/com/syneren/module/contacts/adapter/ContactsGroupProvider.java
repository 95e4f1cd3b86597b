/*
 * Renders one contacts group row: name, category count, icon and a grid of deputy categories, with
 * an optional toggle that folds the grid to the first getMaxFoldedNum entries. Two maps keyed by
 * adapter position keep state across rebinds. foldedCounts records how many categories were last
 * shown, and expandedStates holds true while the group is folded. Each bind builds a fresh grid
 * adapter and calls updateFold, and a toggle click flips the stored flag before calling updateFold
 * again. Category taps are forwarded to the listener.
 */
package com.syneren.module.contacts.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.syneren.lib.common.base.BaseArrayAdapter;
import com.syneren.lib.common.ui.custom.drawable.ShapeBuilder;
import com.syneren.lib.log.DensityUtils;
import com.syneren.lib.log.GlideUtils;
import com.syneren.module.contacts.R;
import com.syneren.module.contacts.bean.ContactsGroup;
import com.syneren.module.contacts.bean.DeputyCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsGroupProvider extends BaseItemProvider {

    private Map<Integer, Integer> foldedCounts = new HashMap<>();
    private Map<Integer, Boolean> expandedStates = new HashMap<>();
    private OnCategoryClickListener listener;

    @Override
    public int viewType() {
        // Must match GroupAdapter.getGroupViewType, which returns 100 for every group, so this
        // provider renders every row.
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.module_contacts_item_contact_group;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        convertGroup(helper, (ContactsGroup) data, position);
    }

    public ContactsGroupProvider(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    public void convertGroup(BaseViewHolder helper, final ContactsGroup group, final int position) {
        helper.setText(R.id.tv_name, group.getName());
        // The count shown is the number of categories in the group, and 0 when the list is null.
        if (group.getDeputyCategoryList() != null)
            helper.setText(R.id.tv_count, "" + group.getDeputyCategoryList().size());
        else
            helper.setText(R.id.tv_count, "0");

        GlideUtils.loadImage(group.getIcon(), (ImageView) helper.getView(R.id.iv_icon));

        final GridView gridView = (GridView) helper.getView(R.id.grid_view);
        // A new adapter is made on each bind and updateFold fills it from the saved state, so a
        // recycled row shows the state of its new position.
        final CategoryGridAdapter gridAdapter = new CategoryGridAdapter(mContext, new ArrayList<DeputyCategory>());
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DeputyCategory deputyCategory = (DeputyCategory) parent.getItemAtPosition(position);
                if (null != listener) {
                    listener.onCategoryClick(deputyCategory);
                }
            }
        });

        final TextView unfold = (TextView) helper.getView(R.id.tv_unfold);
        updateFold(group, position, unfold, gridAdapter);
        if (canFold(group)) {
            unfold.setVisibility(View.VISIBLE);
            unfold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a foldable group the key is present after the first updateFold, so this
                    // flips folded to expanded or back; updateFold then redraws from the new flag.
                    if (expandedStates.containsKey(position)) {
                        //切换折叠状态
                        boolean state = expandedStates.get(position) != null && expandedStates.get(position);
                        expandedStates.put(position, !state);
                    }
                    updateFold(group, position, unfold, gridAdapter);
                }
            });
        } else {
            unfold.setVisibility(View.GONE);
            unfold.setOnClickListener(null);
        }
    }

    private void updateFold(ContactsGroup group, int position, TextView unfold, CategoryGridAdapter gridAdapter) {
        // -1 marks a position not yet rendered, and a null stored count reads as 0.
        int size = foldedCounts.containsKey(position) ? (foldedCounts.get(position) == null ? 0 : foldedCounts.get(position)) : -1;
        boolean state = expandedStates.containsKey(position) && (expandedStates.get(position) != null && expandedStates.get(position));

        List<DeputyCategory> deputyCategories = new ArrayList<>();
        if (canFold(group)) {
            //展开时显示全部，收缩时截断
            String txt;
            boolean isFold;
            //尚未展示
            if (size == -1) {
                // The first render of a foldable group always starts folded and records the flag
                // as true.
                txt = "展开";
                isFold = true;
                expandedStates.put(position, isFold);
                deputyCategories = group.getDeputyCategoryList().subList(0, group.getMaxFoldedNum());
            } else if (size == group.getDeputyCategoryList().size()) {
                if (state) {
                    txt = "展开";
                    isFold = true;
                    expandedStates.put(position, isFold);
                    deputyCategories = group.getDeputyCategoryList().subList(0, group.getMaxFoldedNum());
                } else {
                    txt = "收缩";
                    isFold = false;
                    expandedStates.put(position, isFold);
                    deputyCategories = group.getDeputyCategoryList();
                }
            }
            else {
                if (state) {
                    txt = "展开";
                    isFold = true;
                    expandedStates.put(position, isFold);
                    deputyCategories = group.getDeputyCategoryList().subList(0, group.getMaxFoldedNum());
                } else {
                    txt = "收缩";
                    isFold = false;
                    expandedStates.put(position, isFold);
                    deputyCategories = group.getDeputyCategoryList();
                }
            }
            // The label is underlined across its whole length and tinted red while folded, grey
            // while expanded.
            SpannableString spannableString = new SpannableString(txt);
            spannableString.setSpan(new UnderlineSpan(), 0, txt.length(), 0);
            unfold.setText(spannableString);
            if (isFold)
                unfold.setTextColor(Color.parseColor("#CF1A09"));
            else
                unfold.setTextColor(Color.parseColor("#989898"));
        }
        else {
            // A group that cannot fold shows every category, or none when the list is null, and
            // has no toggle.
            deputyCategories = group.getDeputyCategoryList() != null ? group.getDeputyCategoryList() : new ArrayList<DeputyCategory>();
        }
        // Recorded for every group, foldable or not, so a later bind of this position no longer
        // takes the first-render branch.
        foldedCounts.put(position, deputyCategories.size());
        gridAdapter.setItems(deputyCategories);
    }

    private boolean canFold(ContactsGroup group) {
        // The strict greater-than keeps subList(0, getMaxFoldedNum()) within bounds and hides the
        // toggle when the list fits exactly; for example, 6 categories with a maximum of 6 cannot
        // fold.
        return group.isCanFold() && group.getDeputyCategoryList() != null && group.getDeputyCategoryList().size() > group.getMaxFoldedNum();
    }

    //分组item点击
    public interface OnCategoryClickListener {
        void onCategoryClick(DeputyCategory item);
    }

    private static class CategoryGridAdapter extends BaseArrayAdapter<DeputyCategory> {

        private Drawable background;

        public CategoryGridAdapter(Context context, List list) {
            super(context, list);
            // One rounded, light grey background drawable is built per adapter and set on each
            // cell.
            background = ShapeBuilder.createWithShape(0)
                    .setCornerRadius(DensityUtils.dp2px(4))
                    .setSolidColor(Color.parseColor("#eeeeee"))
                    .build();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CategoryViewHolder vh;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.module_contacts_item_contact_group_item, parent, false);
                vh = new CategoryViewHolder();
                vh.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(vh);
            } else {
                vh = (CategoryViewHolder) convertView.getTag();
            }

            DeputyCategory category = items.get(position);
            vh.nameView.setText(category.getName());
            vh.nameView.setBackground(background);

            return convertView;
        }

        private static class CategoryViewHolder {
            private TextView nameView;
        }
    }
}
