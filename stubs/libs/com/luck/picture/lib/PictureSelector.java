// Stand-in for PictureSelector (com.github.LuckSiege.PictureSelector), which is not served here.
// The gallery screen belongs to the device, so PictureSelectionModel.forResult starts nothing. The
// result comes back in the Intent handed to the host's onActivityResult: putIntentResult builds it
// (an ArrayList<LocalMedia> under PictureConfig.EXTRA_RESULT_SELECTION), obtainMultipleResult reads
// it. A test builds the Intent with putIntentResult and calls onActivityResult with it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** Starts a gallery selection of the given kind (PictureMimeType.ofImage() ...). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /** The chosen media in a result Intent; empty if it holds none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    /** A result Intent holding the given media. */
    public static Intent putIntentResult(List<LocalMedia> data) {
        return new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(data));
    }

    Activity getActivity() {
        return activity.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }
}
