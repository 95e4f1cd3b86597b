/*
 * Describes a bottom navigation bar as an ordered item list, and turns each item into a tab
 * fragment and an icon pair. Each AppBottomBarItem resolves its fragment through RouterManager
 * routes in a fixed order. It tries funcType 0x1104 first, then a fixed pageType, then the bundle
 * from FunctionRouter.buildBundle, and falls back to an empty placeholder route. The outer class
 * lazily indexes item positions by type under a lock, and isHaveTodoListFuncType queries that
 * index.
 */
package com.syneren.lib.common.bean.config.layout;

import android.os.Bundle;
import android.util.SparseArray;

import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.arouter.FunctionRouter;
import com.syneren.lib.common.arouter.RouterManager;
import com.syneren.lib.common.bean.IFunctionItem;
import com.syneren.lib.common.bean.config.AppPageType;
import com.syneren.lib.common.bean.config.EmbededPicConfig;
import com.syneren.lib.common.bean.config.SourceConfig;
import com.syneren.lib.common.ui.base.BaseFragment;
import com.syneren.lib.common.ui.fragment.ToolbarFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppLayoutWithBottomBar implements Serializable {

    /**
     * One tab. pageType selects a fixed page unless it is Unknown or None; in that case funcType
     * and the item itself drive routing.
     */
    public static class AppBottomBarItem implements IFunctionItem, Serializable {
        public int funcType;
        public int pageType;
        public String text;
        public EmbededPicConfig pic;
        public int number;
        public SourceConfig source;
        public boolean isSelected;

        /**
         * Checks are ordered, so funcType 0x1104 wins even when pageType is set. Any case not
         * matched below ends at the placeholder route.
         */
        public BaseFragment getFragment() {
            // 扩展功能
            if (funcType == 0x1104) {
                return (BaseFragment) RouterManager.getInstance()
                        .build("/module_common/fragment/empty_app_func_type")
                        .navigation();
            }
            // 固定页面
            else if (pageType != AppPageType.Unknown && pageType != AppPageType.None) {
                // Only four page codes have routes. Another real code, for example 5, matches no
                // case and reaches the placeholder.
                switch (pageType) {
                    case AppPageType.Common_HomePage:
                        return (BaseFragment) RouterManager.getInstance()
                                .build("/module_home/fragment/home")
                                .navigation();
                    case AppPageType.Common_Workbench:
                        return (BaseFragment) RouterManager.getInstance()
                                .build("/module_work/fragment/work")
                                .navigation();
                    case AppPageType.Common_Mine:
                        return (BaseFragment) RouterManager.getInstance()
                                .build("/module_me/fragment/person")
                                .navigation();
                    case AppPageType.JS_HomePage:
                        return (BaseFragment) RouterManager.getInstance()
                                .build("/module_home/fragment/js_home")
                                .navigation();
                }
            } else {
                // Routing is decided by the bundle built for this item, read through its keys
                // "type", "isNeedToolbar", "path" and "bundle".
                Bundle bundle = FunctionRouter.buildBundle(funcType, text, this);
                int type = bundle.getInt("type", 0);
                boolean isNeedToolbar = bundle.getBoolean("isNeedToolbar");
                String path = bundle.getString("path");
                Bundle routerBundle = bundle.getParcelable("bundle");
                // Only type 2 yields a real page; 0, 1 and any other value fall through to the
                // placeholder. With a toolbar, the path is wrapped in a ToolbarFragment titled
                // with text.
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        if (isNeedToolbar) {
                            return ToolbarFragment.newInstance(text, path, routerBundle);
                        } else {
                            return (BaseFragment) RouterManager.getInstance()
                                    .build(path)
                                    .navigation();
                        }
                }
            }
            return (BaseFragment) RouterManager.getInstance()
                    .build("/module_common/fragment/empty_app_func_type")
                    .navigation();
        }

        /**
         * Returns a two-element array, pressed drawable first and normal drawable second. With no
         * pic, both entries are 0, which Android never uses as a resource id.
         */
        public int[] getPicRes(){
            if (pic != null){
                switch (pic.type){
                    case EmbededPicConfig.Type.bottom_bar_0001:
                        return new int[]{LibResources.Drawable2.bottom_bar_0001_press, LibResources.Drawable2.bottom_bar_0001_normal};
                    case EmbededPicConfig.Type.bottom_bar_0002:
                        return new int[]{LibResources.Drawable2.bottom_bar_0002_press, LibResources.Drawable2.bottom_bar_0002_normal};
                    case EmbededPicConfig.Type.bottom_bar_0003:
                        return new int[]{LibResources.Drawable2.bottom_bar_0003_press, LibResources.Drawable2.bottom_bar_0003_normal};
                    case EmbededPicConfig.Type.bottom_bar_0004:
                        return new int[]{LibResources.Drawable2.bottom_bar_0004_press, LibResources.Drawable2.bottom_bar_0004_normal};
                    case EmbededPicConfig.Type.bottom_bar_0005:
                        return new int[]{LibResources.Drawable2.bottom_bar_0005_press, LibResources.Drawable2.bottom_bar_0005_normal};
                    case EmbededPicConfig.Type.bottom_bar_0006:
                        return new int[]{LibResources.Drawable2.bottom_bar_0006_press, LibResources.Drawable2.bottom_bar_0006_normal};
                    case EmbededPicConfig.Type.bottom_bar_0007:
                        return new int[]{LibResources.Drawable2.bottom_bar_0007_press, LibResources.Drawable2.bottom_bar_0007_normal};
                    case EmbededPicConfig.Type.bottom_bar_0008:
                        return new int[]{LibResources.Drawable2.bottom_bar_0008_press, LibResources.Drawable2.bottom_bar_0008_normal};
                    default:
                        return new int[]{LibResources.Drawable2.bottom_bar_default_press, LibResources.Drawable2.bottom_bar_default_normal};

                }
            }
            return new int[]{0, 0};
        }

        /**
         * getId, getCount and getUrl return null for bar items.
         */
        @Override
        public String getId() {
            return null;
        }

        @Override
        public int getType() {
            return funcType;
        }

        @Override
        public String getCount() {
            return null;
        }

        @Override
        public String getTitle() {
            return text;
        }

        @Override
        public String getUrl() {
            return null;
        }

        @Override
        public SourceConfig getSource() {
            return source;
        }
    }

    /**
     * Items in bar order; each list index is the position stored in the index below. It must be
     * non-null before the index is first built.
     */
    public List<AppBottomBarItem> bottomBar;

    /**
     * Final lock object that guards the lazy index build.
     */
    private final Object mLock = new Object[0];
    /**
     * Transient, so it is skipped during serialization and rebuilt on first access afterwards.
     */
    private transient SparseArray<List<Integer>> mPagePositionSparseArray;

    /**
     * Builds the index once and then returns that same instance, so later changes to bottomBar are
     * not reflected. For example, items with pageType 1, then funcType 2 with pageType 0, then
     * pageType 1 give key 1 → [0, 2] and key 2 → [1].
     */
    public SparseArray<List<Integer>> getFuncTypePositionSparseArray() {
        synchronized (mLock) {
            if (mPagePositionSparseArray == null) {
                mPagePositionSparseArray = new SparseArray<>(bottomBar.size());
                for (int i = 0; i < bottomBar.size(); i++) {
                    if (bottomBar.get(i).pageType != AppPageType.Unknown && bottomBar.get(i).pageType != AppPageType.None) {
                        putPagePositionSparseArray(mPagePositionSparseArray, bottomBar.get(i).pageType, i);
                    } else {
                        putPagePositionSparseArray(mPagePositionSparseArray, bottomBar.get(i).funcType, i);
                    }
                }
            }
            return mPagePositionSparseArray;
        }
    }

    public boolean isHaveTodoListFuncType() {
        SparseArray<List<Integer>> funcTypePositionSparseArray = getFuncTypePositionSparseArray();
        int[] todoListFuncTypes = getTodoListFuncTypes();
        for (int todoListFuncType : todoListFuncTypes) {
            int index = funcTypePositionSparseArray.indexOfKey(todoListFuncType);
            if (index >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a fresh single-element array on each call, so a caller can modify it without
     * affecting other callers.
     */
    public static int[] getTodoListFuncTypes() {
        return new int[]{2};
    }

    /**
     * Appends a position under key and creates the list the first time the key is seen. Positions
     * arrive in ascending order.
     */
    private void putPagePositionSparseArray(
            SparseArray<List<Integer>> sparseArray,
            int key,
            int value) {
        List<Integer> list = sparseArray.get(key);
        if (list == null) {
            list = new ArrayList<>();
            list.add(value);
            sparseArray.put(key, list);
        } else {
            list.add(value);
        }
    }
}
