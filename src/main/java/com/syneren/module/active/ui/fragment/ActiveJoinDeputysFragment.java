/*
 * Shows the names passed in the "DeputyNameList" argument as a four-column grid, with a count
 * label such as "5人" above it. initViews reads the list once, hands it to the private adapter,
 * adds spacing around the cells, and then sets the count. Every cell draws its name on one rounded
 * white background that the adapter shares. A missing argument leaves the list null, and the label
 * then reads "0人".
 */
package com.syneren.module.active.ui.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.ui.base.fragment.BaseFragment;
import com.syneren.lib.common.ui.custom.drawable.ShapeBuilder;
import com.syneren.lib.log.DensityUtils;
import com.syneren.module.active.R;
import com.syneren.module.active.R2;

import java.util.List;

@Route(path = "/module_active/fragment/deputyList")
public class ActiveJoinDeputysFragment extends BaseFragment {

    @BindView(R2.id.tv_count)
    TextView tv_count;

    @BindView(R2.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Set only from the arguments in initViews, and stays null when the fragment has no arguments
     * or the key is absent.
     */
    List<String> selectedNames;

    @Override
    protected int contentLayoutId() {
        return R.layout.module_active_fragment_active_join_deputy;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // This must run before the adapter is created, because the adapter is built around
        // whatever list is held at that moment.
        if (getArguments() != null) {
            selectedNames = getArguments().getStringArrayList("DeputyNameList");
        }

        // Four names per row; a fifth name starts a second row.
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recycler_view.setAdapter(new DeputyGridAdapter(selectedNames));
        // Gives each cell 15dp of space on its left and below, so the grid gets left gaps and row
        // gaps but no top or right padding.
        recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = DensityUtils.dp2px(15f);
                outRect.bottom = DensityUtils.dp2px(15f);
            }
        });

        // A null list counts as zero, so the text is "0人" rather than an exception.
        tv_count.setText((selectedNames == null ? 0 : selectedNames.size()) + "人");
    }

    @Override
    public String getTitle() {
        return "参加代表";
    }

    /**
     * Binds plain name strings into the white-background grid item layout.
     */
    private static final class DeputyGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Built once per adapter and set on every name view, so all cells share one Drawable
         * instance.
         */
        private Drawable background = ShapeBuilder
            .create()
            .setCornerRadius(DensityUtils.dp2px(2))
            .setSolidColor(Color.parseColor("#FFFFFF"))
            .build();

        public DeputyGridAdapter(List<String> data) {
            super(R.layout.module_active_item_deputy_grid_with_bg_white, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            showName(helper, item);
        }

        protected void showName(BaseViewHolder helper, String name) {
            TextView tv = helper.getView(R.id.tv_name);
            tv.setText(name);
            // The background is set again on each bind, so recycled views always end up with the
            // rounded white shape.
            tv.setBackground(background);
        }
    }
}
