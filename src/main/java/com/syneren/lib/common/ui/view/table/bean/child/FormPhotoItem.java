/*
 * Form row that shows chosen photos in a three-column grid, followed by one add entry kept as the
 * last element of selectedList. PhotoItemBuilder gathers the limit, the delete option, the initial
 * photos and the click listener; the constructor then appends the add entry. On its first bind,
 * onBindViewHolder builds an ImageAdapter over that same list. addImage and addAllImage insert
 * before the add entry, and the adapter's delete button removes from the list; getSelectedList and
 * changeToPaths strip the last element before handing photos out. A tap on the add entry goes to
 * PhotoClickListener.onPhotoClick, and a tap on a photo goes to onPhotoPreview.
 */
package com.syneren.lib.common.ui.view.table.bean.child;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syneren.lib.common.R;
import com.syneren.lib.common.ui.custom.view.FixImageView;
import com.syneren.lib.common.ui.view.table.bean.FormItem;
import com.syneren.lib.log.AppInfo;
import com.syneren.lib.log.ClickGuard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择表单项
 * <p>列表的最后一项固定为添加图片的Item项（addImageItem），
 * 需要在泛型中定义正确的&lt;T&gt;类型</p>
 */
@SuppressWarnings({"unused","unchecked"})
public class FormPhotoItem<T extends FormPhotoItem.PhotoEntity> extends FormItem {

    // 默认显示的最后一个"+"号的资源路径
    public static String defaultAddPath =
            "android.resource://" + AppInfo.getAppPackageName()
            + "/" + R.mipmap.lib_table_ic_add_photo;

    // Created on the first bind and kept afterwards. Before that it is null, and addImage and
    // addAllImage change only the list.
    private ImageAdapter adapter;
    // Stays 0 unless the builder's setMaxPhoto is called, and then getAvailableSize returns 0.
    private int maxPhoto;
    private boolean isCanDelete;
    private boolean isShowProgress;
    private List<T> selectedList;
    private PhotoClickListener onPhotoClickListener;

    // 这个默认列表最后一项的添加按钮Item项
    private T addImageItem;

    private FormPhotoItem(PhotoItemBuilder builder) {
        setIndex(builder.maxPhotoIndex);
        maxPhoto = builder.maxPhoto;
        isCanDelete = builder.canDelete;
        isShowProgress = builder.showProgress;
        // The builder's list is kept, not copied, so a list passed to setSelectedList also ends
        // with the add entry after build().
        this.selectedList = builder.selectedList;
        this.onPhotoClickListener = builder.photoClickListener;
        this.onCheckListener = builder.checkListener;
        addImageItem = (T) builder.addImageItem;
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        // 默认在最后一项显示 + 号等
        selectedList.add(addImageItem);
    }

    /**
     * 在最后一个元素之前【插入】图片
     * 注意：不准将最后一个元素(+)删除，不然无法增加图片了
     *
     * @param obj 之前定义的需要设置的泛型的类型
     */
    public void addImage(T obj) {
        // Example: two photos plus the add entry give a size of 3, so the new photo goes to index
        // 2 and the add entry moves to 3. The range change then covers 4 - 2 = 2 rows, so both
        // rows rebind with their new positions. Nothing here checks maxPhoto; getAvailableSize
        // tells how many more photos fit.
        int insertIndex = selectedList.size() - 1;
        selectedList.add(insertIndex, obj);
        if (adapter != null) {
            adapter.notifyItemInserted(insertIndex);
            adapter.notifyItemRangeChanged(insertIndex,
                    selectedList.size() - insertIndex);
        }
    }

    /**
     * 在最后一个元素(+)之前【插入】多张图片
     * 注意：不准将最后一个元素(+)删除，不然无法增加图片了
     *
     * @param List 之前定义的需要设置的泛型的类型列表
     */
    public void addAllImage(List<T> List) {
        if (List == null || List.isEmpty()) {
            return;
        }
        // Example: one photo plus the add entry, and three photos added. They are inserted at
        // index 1, then 5 - 1 = 4 rows from index 1 rebind, the last of them being the add entry.
        int insertIndex = selectedList.size() - 1;
        selectedList.addAll(insertIndex, List);
        if (adapter != null) {
            adapter.notifyItemRangeInserted(insertIndex, List.size());
            adapter.notifyItemRangeChanged(insertIndex,
                    selectedList.size() - insertIndex);
        }
    }

    public List<T> getSelectedList() {
        // 由于现在这个选择的列表后面增加了一个默认的+号，将它去除后再返回
        List<T> result = new ArrayList(selectedList);
        result.remove(result.size() - 1);
        return result;
    }

    /**
     * 可添加的到上限的图片数量
     * @return 可添加的图片数量
     */
    public int getAvailableSize() {
        // Counts photos only, without the add entry. For example, maxPhoto 9 with 4 photos gives 9
        // - 4 = 5, and more photos than the limit give 0 instead of a negative number.
        int size = selectedList.size() - 1;
        return Math.max(0, maxPhoto - size);
    }
    @Override
    public int getLayoutID() {
        return R.layout.lib_table_form_photo_item;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder) {
        RecyclerView recyclerView = holder.getView(R.id.recycler_photo_grid_view);
        // A new three-column GridLayoutManager is set on every bind, because the RecyclerView
        // comes from a recycled row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter and its click listener are made once per item and reattached on later binds,
        // so they keep working on the same selectedList.
        if (adapter == null) {
            adapter = new ImageAdapter(this);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 点在隐藏的图片上上了 点在 +上 点在照片上
                    if (isAddIconGone(position)) {
                        return;
                    }

                    // The count here is the adapter's, and it includes the add entry.
                    if (isAddIcon(position, adapter.getItemCount())) {
                        if (onPhotoClickListener != null) {
                            if (ClickGuard.isRapidClick()) {
                                // 防止多次快速点击
                                return;
                            }
                            onPhotoClickListener.onPhotoClick(FormPhotoItem.this);
                        }
                    } else {
                        if (onPhotoClickListener != null) {
                            // 防止多次快速点击
                            if (ClickGuard.isRapidClick()) {
                                return;
                            }
                            // The paths from changeToPaths leave out the add entry. The position
                            // still indexes them correctly, because every photo sits before that
                            // entry.
                            onPhotoClickListener.onPhotoPreview(
                                    changeToPaths(adapter.getData()), position);
                        }
                    }

                }
            });
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * 位置等于最大值的项被隐藏
     *
     * @param position 位置点
     * @return 如果是被隐藏起来的图片，返回true，否则返回false
     */
    private boolean isAddIconGone(int position) {
        // Example: maxPhoto 3 with three photos gives [p0, p1, p2, add]. The add entry lands at
        // index 3, which bindItem hides, so a tap there is ignored.
        return (position == maxPhoto);
    }

    /**
     * @param position 当前点的位置
     * @param adapterCount 适配器中列表的长度
     * @return 当显示为+（显示的最后一项，即小于最大值的时）或位置不小于最大值时，返回true，否则返回false
     */
    private boolean isAddIcon(int position, int adapterCount) {
        // Example: maxPhoto 3 with [p0, add] makes position 1 the last one, so it counts as add,
        // and position 0 does not. Positions past maxPhoto, which only happen when more photos
        // than the limit were added, also count as add and go to onPhotoClick instead of preview.
        if (position < maxPhoto) {
            // 小于明示要显示的条数的情况下，最后一项显示"+"号
            return position == adapterCount - 1;
        }
        return position >= maxPhoto;
    }

    /**
     * 将点击查看的图片列表中的最后一项去掉（最后一项是+号等）
     * @param obList Adapter中原始的列表
     * @return 去掉+（默认显示的最后一项）的真实路径列表
     */
    private List<String> changeToPaths(List<T> obList) {
        List<String> result = new ArrayList<>();
        for (PhotoEntity item : obList) {
            result.add(item.getPath());
        }
        // Removing the last path drops the add entry, so this expects the list to contain it.
        result.remove(result.size() - 1);
        return result;
    }

    @Override
    public int getItemType() {
        // Type key this row reports through MultiItemEntity. It differs from the keys of the
        // single text, switch and radio group rows.
        return 5;
    }

    /**
     * 实现此接口即可
     */
    public interface PhotoEntity {
        String getID();
        /**
         * getPath feeds both the Glide load in bindItem and the preview path list; getID is not
         * read in this class.
         */
        String getPath();
    }

    public interface PhotoClickListener {
        void onPhotoClick(FormPhotoItem formItem);
        void onPhotoPreview(List<String> paths, int currentPosition);
    }

    // Other names the forms use for the photo entry and the photo listener.
    public interface Photo extends PhotoEntity {
    }

    public interface PhotoItem extends Photo {
    }

    // Both PhotoClickListener callbacks are forwarded to onAdd and onPreview, so an implementer
    // writes only those two.
    public interface OnPhotoListener extends PhotoClickListener {
        void onAdd(FormPhotoItem item);

        void onPreview(List<String> urls, int position);

        @Override
        default void onPhotoClick(FormPhotoItem formItem) {
            onAdd(formItem);
        }

        @Override
        default void onPhotoPreview(List<String> paths, int currentPosition) {
            onPreview(paths, currentPosition);
        }
    }

    // Only the add tap is renamed, to onPhotoAdd; onPhotoPreview must still be implemented.
    public interface OnPhotoClickListener extends PhotoClickListener {
        void onPhotoAdd(FormPhotoItem item);

        @Override
        default void onPhotoClick(FormPhotoItem formItem) {
            onPhotoAdd(formItem);
        }
    }

    /**
     * 建造者模块
     */
    public static final class PhotoItemBuilder<T extends PhotoEntity> {
        private int maxPhotoIndex;
        private int maxPhoto;
        private boolean canDelete;
        private boolean showProgress;
        private PhotoClickListener photoClickListener;
        private CheckValidator checkListener;
        private List<T> selectedList = new ArrayList<>();

        @SuppressWarnings("unused")
        private Context context;
        private T addImageItem;

        public PhotoItemBuilder(Context context, T defaultImageItem) {
            this.context = context;
            this.addImageItem = defaultImageItem;
        }

        public PhotoItemBuilder setMaxPhoto(int maxPhoto) {
            this.maxPhoto = maxPhoto;
            return this;
        }

        public PhotoItemBuilder setCanDelete(boolean canDelete) {
            this.canDelete = canDelete;
            return this;
        }

        public PhotoItemBuilder setShowProgress(boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        public PhotoItemBuilder setSelectedList(List<T> selectedList) {
            // An empty list is replaced as well as null, so a caller's empty list is not the one
            // the item later fills.
            if (selectedList == null || selectedList.isEmpty()) {
                selectedList = new ArrayList<>();
            }
            this.selectedList = selectedList;
            return this;
        }

        public PhotoItemBuilder addSelected(T selected) {
            // Entries that are null or have an empty path are skipped without notice, so every
            // kept photo has a path to load.
            if (selected == null || TextUtils.isEmpty(selected.getPath())) {
                return this;
            }
            if (selectedList == null) {
                selectedList = new ArrayList<>();
            }
            selectedList.add(selected);
            return this;
        }

        public PhotoItemBuilder setPhotoClickListener(PhotoClickListener photoClickListener) {
            this.photoClickListener = photoClickListener;
            return this;
        }

        public FormPhotoItem build() {
            return new FormPhotoItem(this);
        }
    }

    public final class ImageAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        private int maxPhoto;
        private boolean canDelete;
        private boolean showProgress;

        public ImageAdapter(FormPhotoItem formPhotoItem) {
            super(R.layout.lib_table_form_photo_item_item_photo, formPhotoItem.selectedList);
            // The limit and flags are copied once here, so an adapter built earlier does not see
            // later values.
            maxPhoto = formPhotoItem.maxPhoto;
            canDelete = formPhotoItem.isCanDelete;
            showProgress = formPhotoItem.isShowProgress;
        }

        @Override
        protected void convert(BaseViewHolder helper, T item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, final T item) {
            // The adapter position is the index into getData(). It picks the image to load,
            // decides whether the cell is the add entry or hidden, and is the target of delete.
            final int position = holder.getAdapterPosition();

            // Positions at or past maxPhoto have iv_icon hidden and no padding; earlier ones show
            // it with 16 px padding on each side. With maxPhoto 3 and three photos, the add entry
            // at index 3 is the one hidden.
            if (position >= maxPhoto) {
                holder.setGone(R.id.iv_icon, false);
                holder.itemView.setPadding(0, 0, 0, 0);

            } else {
                holder.setGone(R.id.iv_icon, true);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setPadding(16, 16, 16, 16);
            }
            FixImageView imageView = (FixImageView) holder.getView(R.id.iv_icon);

            // The add entry is loaded the same way, from the path of the addImageItem given to the
            // builder. defaultAddPath is an android.resource URI for the library's add-photo
            // mipmap.
            Glide.with(holder.itemView.getContext()).load(getData().get(position).getPath()).into(imageView);

            ImageView imageDelete = (ImageView) holder.getView(R.id.iv_delete);
            // The add entry, and any cell past the limit, gets no delete button. Its listener is
            // also cleared, so a recycled view does not keep an earlier target.
            if (canDelete && !isAddButton(position, getItemCount())) {
                imageDelete.setVisibility(View.VISIBLE);
                imageDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getData() is the item's selectedList, so the removal also shows up in
                        // getSelectedList. The range change rebinds every following row so each
                        // one captures its new position; for example, deleting index 0 of [p0, p1,
                        // add] rebinds 2 - 0 = 2 rows.
                        getData().remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, getItemCount() - position);
                    }
                });

            } else {
                imageDelete.setVisibility(View.GONE);
                imageDelete.setOnClickListener(null);
            }

        }

        /**
         * @param position 点击的位置(position从0开始，且 +号所在的位置是
         *                 size - 1)
         * @param itemSize 这里的适配器中列表的长度
         * @return 如果显示+号图片或位置不小于最大值，返回true，其它返回false
         */
        private boolean isAddButton(int position, int itemSize) {
            // Same rule as FormPhotoItem.isAddIcon, here used while binding instead of on a tap.
            if (position < maxPhoto) {
                return position == itemSize - 1;
            } else {
                return position >= maxPhoto;
            }
        }
    }

    /**
     * 图片的路径类
     */
    public static final class ImageBean implements PhotoEntity, Serializable {
        private String path;
        private String id;

        /**
         * @param id 图片的ID
         * @param path 图片的路径
         */
        public ImageBean(String id, String path) {
            this.id = id;
            this.path = path;
        }

        /**
         * Leaves the id null.
         */
        public ImageBean(String path) {
            this.path = path;
        }

        @Override
        public String getID() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
