// Stand-in for youth banner 1.4.x (com.youth.banner), class Banner: a ViewPager of images loaded
// through the given ImageLoader, with a title bar (TextView with id "bannerTitle") and dot
// indicator, auto play every delayTime ms, and taps reported to the OnBannerListener.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout implements ViewPager.OnPageChangeListener {

    // banner styles (BannerConfig)
    private static final int NOT_INDICATOR = 0;
    private static final int CIRCLE_INDICATOR = 1;
    private static final int NUM_INDICATOR_TITLE = 3;
    private static final int CIRCLE_INDICATOR_TITLE = 4;
    private static final int CIRCLE_INDICATOR_TITLE_INSIDE = 5;
    // indicator gravities (BannerConfig)
    private static final int LEFT = 5;
    private static final int RIGHT = 7;

    private int bannerStyle = CIRCLE_INDICATOR;
    private int delayTime = 2000;
    private boolean isAutoPlay = true;
    private int indicatorGravity = Gravity.CENTER;
    private List<String> titles = new ArrayList<>();
    private List<?> imageUrls = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private final ViewPager viewPager;
    private final LinearLayout titleBar;
    private final TextView bannerTitle;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1 && isAutoPlay) {
                // Goes from the last page straight back to page 0, so ViewPager scrolls back
                // across every page. The library's banner instead pads the pager with copies of
                // the first and last image, so it keeps looping forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
                handler.postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    /**
     * Reads none of the layout attributes, such as the delay time or auto play. These keep the
     * field defaults until the setters run, unlike the library's banner, which takes them from
     * XML.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(0x44000000);
        titleBar.setPadding(dp(10), 0, dp(10), 0);
        bannerTitle = new TextView(context);
        int titleId = getResources().getIdentifier("bannerTitle", "id", context.getPackageName());
        if (titleId != 0) {
            bannerTitle.setId(titleId);
        }
        bannerTitle.setTextColor(0xFFFFFFFF);
        bannerTitle.setTextSize(15);
        bannerTitle.setSingleLine(true);
        titleBar.addView(bannerTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        indicator = new LinearLayout(context);
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(indicator, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(36), Gravity.BOTTOM));
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles = titles;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            throw new IllegalArgumentException("Please set the PageTransformer class", e);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    /** 5 left, 6 centre, 7 right. */
    public Banner setIndicatorGravity(int type) {
        indicatorGravity = type == LEFT ? Gravity.LEFT : type == RIGHT ? Gravity.RIGHT : Gravity.CENTER;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    /** Builds the pages from the images and titles given so far, and starts auto play. */
    public Banner start() {
        stopAutoPlay();
        imageViews.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            final int position = i;
            View view = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (view == null) {
                view = new ImageView(getContext());
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(i), view);
            }
            if (listener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnBannerClick(position);
                    }
                });
            }
            imageViews.add(view);
        }
        setUpStyle();
        viewPager.removeOnPageChangeListener(this);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(0);
        updateIndicatorAndTitle(0);
        if (isAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    private void setUpStyle() {
        boolean showTitle = bannerStyle >= NUM_INDICATOR_TITLE && titles != null && !titles.isEmpty();
        // Style 2 has no constant here. For style 2 neither flag is set, so the whole bar is
        // hidden, and style 3 shows the title alone. The library's banner shows a page number such
        // as 1/5 for both styles.
        boolean showDots = (bannerStyle == CIRCLE_INDICATOR || bannerStyle == CIRCLE_INDICATOR_TITLE
                || bannerStyle == CIRCLE_INDICATOR_TITLE_INSIDE) && imageViews.size() > 1;
        titleBar.setVisibility(bannerStyle == NOT_INDICATOR || (!showTitle && !showDots) ? GONE : VISIBLE);
        bannerTitle.setVisibility(showTitle ? VISIBLE : GONE);
        titleBar.setGravity(Gravity.CENTER_VERTICAL | (showTitle ? Gravity.LEFT : indicatorGravity));
        indicator.removeAllViews();
        if (showDots) {
            for (int i = 0; i < imageViews.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                indicator.addView(dot, lp);
            }
        }
    }

    private void updateIndicatorAndTitle(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
        // With fewer titles than images, later pages keep the last title set. The library's banner
        // throws at start() when a title style gets different numbers of titles and images.
        if (titles != null && position < titles.size()) {
            bannerTitle.setText(titles.get(position));
        }
    }

    public void startAutoPlay() {
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(position);
        }
        updateIndicatorAndTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = imageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
