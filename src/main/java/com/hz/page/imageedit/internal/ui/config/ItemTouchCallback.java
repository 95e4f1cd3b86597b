/*
 * Drives long-press dragging of ImageGridAdapter rows and turns a hint bar into a drop-to-delete
 * target. While a row is dragged, onChildDraw compares its bottom edge with the hint's height
 * above the screen bottom and restyles the hint to match. dragState tracks the release:
 * getAnimationDuration marks it released, the next onChildDraw removes the row if it was dropped
 * over the hint and hides the hint, and clearView resets the state. Moves are handed to the
 * adapter's moveItem, and the last item can be neither dragged nor displaced. Lifting and dropping
 * scale and fade the row's image, while the hint slides in and out.
 */
package com.hz.page.imageedit.internal.ui.config;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.page.imageedit.R;
import com.hz.page.imageedit.internal.statusbar.DisplayUtils;
import com.syneren.lib.common.bean.ImageBean;
import com.hz.page.imageedit.internal.ui.adapter.ImageGridAdapter;

import java.util.List;

public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private final static String TAG = "MyCallBack";
    private Context context;
    private ImageGridAdapter adapter;
    private TextView hintView;
    private List<ImageBean> items;
    /**
     * Only onChildDraw reads this, and dropItem sets it back to 0 at the end of each drag.
     */
    private int dragState = 0;  // 0 = dragging, 1 = released, 2 = release handled.

    public ItemTouchCallback(Context context, List<ImageBean> items, ImageGridAdapter adapter, TextView hintView) {
        this.context = context;
        this.adapter = adapter;
        this.hintView = hintView;
        this.items = items;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int i = 0;
        // The item at items.size() - 1 gets no drag direction, so it cannot be picked up. Every
        // other item may move in all four directions.
        final int dragFlags = viewHolder.getAdapterPosition() < items.size() - 1 ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        // Swipe flags are always 0.
        final int swipeFlags = i;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int fromAdapterPosition = source.getAdapterPosition();
        int toAdapterPosition = target.getAdapterPosition();
        adapter.moveItem(fromAdapterPosition, toAdapterPosition);
        // Returns true even when moveItem ignores a move onto or from the last item.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // A long press on any draggable row starts the drag.
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        int[] loc = new int[2];
        recyclerView.getLocationInWindow(loc);
        // The RecyclerView's window y, plus the item's bottom inside it, plus the drag offset
        // gives the item's bottom edge in window coordinates.
        float y = loc[1] + viewHolder.itemView.getBottom() + dY;
        // Distance between the screen bottom and the dragged item plus the hint view
        float delete = DisplayUtils.getScreenHeight(context) - (y + hintView.getHeight());

        // While dragging, the hint's icon, colour and text are reset on every frame to match which
        // side of the line the item is on.
        if (dragState == 0) {
            if (delete > 0) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.imageedit_delete_close,null);
                drawable.setBounds(0, 0, DisplayUtils.dpToPx(context, 24f), DisplayUtils.dpToPx(context, 24f));
                hintView.setCompoundDrawables(null, drawable, null, null);
                hintView.setBackgroundColor(Color.parseColor("#c8ff0a2b"));
                hintView.setText("拖动到此处，进行删除");
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.imageedit_delete_open,null);
                drawable.setBounds(0, 0, DisplayUtils.dpToPx(context, 24f), DisplayUtils.dpToPx(context, 24f));
                hintView.setCompoundDrawables(null, drawable, null, null);
                hintView.setBackgroundColor(Color.parseColor("#c8d40824"));
                hintView.setText("松手即可删除");
            }
        } else if (dragState == 1) {
            // Setting 2 first makes this block run once per release, because later frames skip
            // both branches.
            dragState = 2;
            // delete <= 0 means the item was released over the hint, so it is removed through the
            // adapter, which also updates the list.
            if (!(delete > 0)) {
                Log.d(TAG, "onChildDraw: 删除 = " + viewHolder.getAdapterPosition());
                // The row is hidden before its removal is sent to the adapter.
                viewHolder.itemView.setVisibility(View.INVISIBLE);
                adapter.removeItem(viewHolder.getAdapterPosition());
            }
            hintView.setVisibility(View.GONE);
            hideHint(hintView);
        }
        // The parent call applies the dX/dY translation that moves the row with the finger.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag lifts the item. The end of the drag is handled in clearView.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.iv_icon);
            liftItem(imageView);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.iv_icon);
        dropItem(imageView);
        // Rebinding every row refreshes the positions held by the click listeners and the padding
        // rule after a move or removal.
        adapter.notifyDataSetChanged();
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // ItemTouchHelper asks for this duration when the released row starts its settle
        // animation. Setting 1 here marks the drag as released for the next onChildDraw.
        dragState = 1;
        return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
    }

    private void liftItem(ImageView imageView) {
        scaleUp(imageView);
        imageView.setAlpha(0.8f);
        hintView.setVisibility(View.VISIBLE);
        showHint(hintView);
    }

    private void dropItem(ImageView imageView) {
        scaleDown(imageView);
        imageView.setAlpha(1.0f);
        dragState = 0;
    }

    private void scaleUp(ImageView imageView) {
        // Scales from 1 to 1.05 around the image centre over 100 ms; fillAfter keeps the enlarged
        // size once the animation ends.
        ScaleAnimation animation = new ScaleAnimation(1, (float) 1.05, 1, (float) 1.05, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(100);
        imageView.startAnimation(animation);
    }

    private void scaleDown(ImageView imageView) {
        // The reverse of scaleUp, bringing the image back to full size.
        ScaleAnimation animation = new ScaleAnimation((float) 1.05, 1, (float) 1.05, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(100);
        imageView.startAnimation(animation);
    }

    private void showHint(TextView hintView) {
        // The hint starts one full hint height below its place and slides up into it over 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, (float) 1, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(200);
        hintView.startAnimation(translateAnimation);
    }

    private void hideHint(TextView hintView) {
        // The hint slides from its place down by its own height over 200 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, (float) 1);
        translateAnimation.setDuration(200);
        hintView.startAnimation(translateAnimation);
    }

}
