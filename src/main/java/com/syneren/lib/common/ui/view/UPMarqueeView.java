/*
 * ViewFlipper that cycles its children as a vertical marquee, loading its in and out animations
 * when it is constructed. setViews replaces all children with the given views, gives each a click
 * listener that reports its index, and starts flipping. The flip interval is 2000 ms.
 */
package com.syneren.lib.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.syneren.lib.common.LibResources;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {

    /**
     * While false, the animations keep the durations defined in their resources and animDuration
     * is not applied.
     */
    private boolean customDuration = false;
    private int flipInterval = 2000;    // 每条公告滚动速率
    private int animDuration = 500;     // 滚动动画播放时间
    private Context context;

    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Only the XML constructor exists, so the view is created by inflation.
     */
    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context, attrs, 0);
    }

    private void initAnimations(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;

        setFlipInterval(flipInterval);

        // 进入动画
        Animation animationIn = AnimationUtils.loadAnimation(this.context, LibResources.AnimRes.anim_marquee_in);
        if (customDuration) {
            animationIn.setDuration(animDuration);
        }
        setInAnimation(animationIn);

        // 退出动画
        Animation animationOut = AnimationUtils.loadAnimation(this.context, LibResources.AnimRes.anim_marquee_out);
        if (customDuration) {
            animationOut.setDuration(animDuration);
        }
        setOutAnimation(animationOut);
    }

    /**
     * 启动翻转
     */
    public void setViews(final List<View> views) {
        // A null or empty list leaves the current children and flipping untouched.
        if (views == null || views.size() == 0) return;

        removeAllViews();

        for (int i = 0; i < views.size(); i++) {
            // Each listener captures its own final copy of the index, so it reports the right
            // position.
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setOnItemClickListener can be called
                    // before or after setViews.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position, views.get(position));
                    }
                }
            });

            // 设置翻转的View
            ViewGroup parent = (ViewGroup) views.get(i).getParent();
            // A view must be detached from any previous parent before addView, or addView throws
            // an IllegalStateException.
            if (parent != null) {
                parent.removeView(views.get(i));
            }
            addView(views.get(i));
        }

        startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
