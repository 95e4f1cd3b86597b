// Stand-in for Matisse (com.zhihu.android:matisse), which is not served here.
// The picker screen belongs to the device, so SelectionCreator.forResult starts nothing. The
// results come back in the Intent handed to the host's onActivityResult, as the real picker returns
// them: an ArrayList<Uri> under "extra_result_selection" and an ArrayList<String> of file paths
// under "extra_result_selection_path" (see EXTRA_RESULT_SELECTION*). A test builds such an Intent
// and calls onActivityResult with it; obtainResult and obtainPathResult read it back.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** Intent extra of the result: ArrayList of the chosen content Uris. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    /** Intent extra of the result: ArrayList of the chosen files' paths. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    /** A selection whose result goes to the activity's onActivityResult. */
    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    /** A selection whose result goes to the fragment's onActivityResult. */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    /** The chosen content Uris in a result Intent, or null if it holds none. */
    public static List<Uri> obtainResult(Intent data) {
        return data == null ? null : data.<Uri>getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
    }

    /** The chosen files' paths in a result Intent, or null if it holds none. */
    public static List<String> obtainPathResult(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    /** Starts a selection limited to the given media types. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }

    Fragment getFragment() {
        return fragment.get();
    }
}
