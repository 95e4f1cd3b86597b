/*
 * Pager adapter that turns each list element into a page view and reuses views the pager has
 * removed instead of creating new ones. Subclasses supply createView for new views and bindView,
 * which runs for every page shown, new or reused. All positions share one recycled list, so any
 * recycled view must suit any item.
 */
package com.syneren.lib.common.ui.custom.view.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewListPagerAdapter<T> extends PagerAdapter {
    protected List<T> items;
    protected List<View> recycledViews = new ArrayList<>();

    public ViewListPagerAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the view itself, as instantiateItem returns it, so it can be stored
        // for reuse before it is removed.
        recycledViews.add((View) object);
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final T item = items.get(position);

        // 优先复用已回收的视图
        View itemV;
        if (!recycledViews.isEmpty()) {
            itemV = recycledViews.remove(0);
        } else {
            itemV = createView(container, position, item);
        }
        // Binding runs for reused views too, so bindView must reset every piece of state a
        // previous item left behind.
        bindView(itemV, position, item);

        container.addView(itemV);
        return itemV;
    }

    protected abstract View createView(ViewGroup container, int position, T item);

    protected abstract void bindView(View view, int position, T item);

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
