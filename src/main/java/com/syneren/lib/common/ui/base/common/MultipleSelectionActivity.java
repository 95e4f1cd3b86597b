/*
 * Multi-choice list screen: it takes a title and a parcelable list of Selection items from the
 * intent, shows a check mark on each chosen row, and toggles a row on every tap. The menu button
 * returns the chosen items to the caller under "data" with RESULT_OK and closes the screen.
 * Subclasses can change the adapter, the tap behaviour or the menu through the protected hooks.
 */
package com.syneren.lib.common.ui.base.common;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.ui.base.activity.RecyclerListActivity;
import com.syneren.lib.common.ui.custom.view.SectionDividerDecoration;
import com.syneren.lib.log.ClickGuard;

/**
 * 多选
 */
@Route(path = "/module_common/activity/multiple_selection")
public class MultipleSelectionActivity extends RecyclerListActivity {

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The rest of this screen casts adapter to BaseSelectionAdapter, so an override must still
        // return one.
        return createSelectionAdapter();
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle2(getIntent().getStringExtra("title"));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggleItem(position);
            }
        });

        // 禁用刷新和加载更多
        refreshLayout.setEnableLoadMore(false);
        // The list is fixed for the life of the screen, because all items arrive at once through
        // the intent.
        refreshLayout.setEnableRefresh(false);
        statusLayoutManager.showContent();

        // Items from the "data" extra become the whole list in one step.
        adapter.setNewData(getIntent().<Selection>getParcelableArrayListExtra("data"));
        recyclerView.addItemDecoration(new SectionDividerDecoration());
    }

    protected BaseSelectionAdapter createSelectionAdapter() {

        return new BaseSelectionAdapter(LibResources.LayoutRes.item_selection_multiple) {
            @Override
            protected void convert(BaseViewHolder helper, Selection item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, Selection item) {
                // The check icon is visible only for selected rows; toggleSelection redraws every
                // row, so the icon updates right after a tap.
                helper.setVisible(LibResources.IdRes.item_iv_select,
                        isSelected(helper.getAdapterPosition()));
                helper.setText(LibResources.IdRes.item_tv_value, item.value());
            }
        };
    }

    /**
     * 切换选中状态
     *
     * @param position the actual item position in adapter.
     */
    protected void toggleItem(int position) {
        ((BaseSelectionAdapter) adapter).toggleSelection(position);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        initMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void initMenu(Menu menu) {
        getMenuInflater().inflate(LibResources.MenuRes.menu_text_btn, menu);
        // Retitles the first entry of the text-button menu as the select action that submits the
        // choice.
        menu.getItem(0).setTitle(getString(LibResources.StringRes.menu_select));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Rapid repeat taps are consumed and return true without submitting a second time.
        if (ClickGuard.isRapidClick()) return true;
        if (item.getItemId() == LibResources.IdRes.menu_text_btn) {
            submitSelection();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 提交数据，并关闭页面
     */
    protected void submitSelection() {
        BaseSelectionAdapter adapter = (BaseSelectionAdapter) this.adapter;
        // Selected items go back in the order they were ticked; the list is empty if nothing was
        // chosen.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("data", adapter.getSelectedItems()));
        // Closes the screen after the result has been set.
        onBackPressed();
    }
}
