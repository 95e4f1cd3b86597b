/*
 * Full-screen image viewer: it takes a list of image paths and a start index from the intent and
 * shows each image as a zoomable PhotoView page in a pager. A "current/total" counter follows the
 * visible page. Tapping an image or the back button closes the screen. A path that names an
 * existing local file is loaded as a File; any other string is handed to the image loader as it
 * is.
 */
package com.syneren.lib.common.ui.base.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.chrisbanes.photoview.PhotoView;
import com.hz.page.imageedit.internal.statusbar.StatusBarUtils;
import com.syneren.lib.common.LibResources;
import com.syneren.lib.common.R2;
import com.syneren.lib.common.image.ImageLoader2;
import com.syneren.lib.common.ui.base.BaseActivity;
import com.syneren.lib.common.ui.custom.listener.DebouncedListeners;
import com.syneren.lib.common.ui.custom.view.viewpager.ViewListPagerAdapter;
import com.syneren.lib.common.ui.custom.view.viewpager.ViewPager2;

import java.io.File;
import java.util.ArrayList;

/**
 * 查看大图界面
 */
@Route(path = "/module_common/activity/image_look")
public class ImageLookActivity extends BaseActivity {

    /**
     * Read from the "list" string-list extra in initView; both the pager adapter and the counter
     * total use it.
     */
    private ArrayList<String> imagePaths;
    @BindView(R2.id.ViewPager2)
    ViewPager2 mViewPager;
    @BindView(R2.id.tv_postion)
    TextView tv_postion;
    @Autowired
    int position;

    @Override
    protected void setupWindow() {
        super.setupWindow();
        StatusBarUtils.setLightStatusBar(this,true);
    }

    @Override
    protected void initData() {
        setContentView(LibResources.LayoutRes.activity_look_image);
        // Black window background behind the images.
        getWindow().setBackgroundDrawableResource(LibResources.ColorRes.black);
    }

    @Override
    protected void initView() {
        imagePaths = getIntent().getStringArrayListExtra("list");

        mViewPager.setAdapter(new ViewListPagerAdapter(imagePaths) {

            @Override
            protected View createView(ViewGroup parent, int position, Object data) {
                return createPhotoView(parent, position, (String) data);
            }

            @Override
            protected void bindView(View view, int position, Object data) {
                bindPhotoView(view, position, (String) data);
            }

            protected View createPhotoView(ViewGroup parent, int position, String url) {
                PhotoView imageView = new PhotoView(parent.getContext());
                // A debounced tap on any image closes the viewer.
                imageView.setOnClickListener(DebouncedListeners.debounce(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }));
                return imageView;
            }

            protected void bindPhotoView(View view, int position, String path) {
                File file = new File(path);
                // Only a path naming an existing file is loaded as a File; otherwise the raw
                // string goes to the loader.
                if (file.exists()) {
                    ImageLoader2.display(view, file);
                }else {
                    ImageLoader2.display(view, path);
                }
            }
        });
        updatePositionText(position);

        // 设置要显示的位置
        if (position >= 0 && position < imagePaths.size()) {
            // Only in-range indexes move the pager: with 5 images, indexes 0 to 4 are applied and
            // 5 is ignored.
            mViewPager.setCurrentItem(position);
        }

        findViewById(LibResources.IdRes.btn_back).setOnClickListener(DebouncedListeners.debounce(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        }));

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

                // Keeps the counter in step with the page index i passed to onPageSelected.
                updatePositionText(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }
        });
    }

    private void updatePositionText(int i) {

        // Shows the index one-based, so page 0 of 4 images reads "1/4".
        tv_postion.setText((i+1)+"/"+imagePaths.size());
    }

}
