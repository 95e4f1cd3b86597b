package com.syneren.lib.common.media;

import android.app.Activity;
import android.content.Intent;

import com.hz.page.imageedit.internal.glide.GlideImageLoader;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syneren.lib.common.bean.ImageBean;
import com.syneren.lib.common.ui.view.table.bean.child.FormPhotoItem;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the photo pickers (Matisse or PictureSelector) with this app's settings and turns their
 * result into photo items for a form.
 */
public class MediaPicker {

    public static final int REQUEST_CODE_CHOOSE = 23;

    public static void configureMatisse(SelectionCreator creator) {
        creator.imageEngine(new GlideImageLoader())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    public static void configurePicker(PictureSelectionModel model) {
        model.forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * The chosen images of a picker result, each as an ImageBean holding the local path; empty when
     * the result was cancelled or holds nothing.
     */
    @SuppressWarnings("unchecked")
    public static <T extends FormPhotoItem.PhotoEntity> List<T> getPhotoItems(int requestCode, int resultCode, Intent data) {
        List<T> items = new ArrayList<>();
        if (resultCode != Activity.RESULT_OK || data == null) {
            return items;
        }
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths == null) {
            paths = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                paths.add(media.getPath());
            }
        }
        for (String path : paths) {
            items.add((T) new ImageBean(path));
        }
        return items;
    }
}
