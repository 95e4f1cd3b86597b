package com.syneren.lib.common.ui.custom.permission;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

/**
 * Runtime permissions for one activity. request emits a single Boolean: true when every permission
 * is granted. Permissions already granted answer at once; the others are asked for through a
 * headless fragment added to the activity, which receives the system's answer.
 */
public class PermissionHelper {
    private static final String TAG = "PermissionHelper";

    private FragmentActivity activity;
    private PermissionFragment fragment;

    private PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionHelper create(FragmentActivity activity) {
        return new PermissionHelper(activity);
    }

    public Observable<Boolean> request(String... permissions) {
        if (activity == null) {
            return Observable.just(false);
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        PermissionFragment fragment = getFragment();
        AsyncSubject<Boolean> subject = AsyncSubject.create();
        fragment.ask(missing.toArray(new String[0]), subject);
        return subject;
    }

    /**
     * Drops the activity and removes the headless fragment; later requests answer false.
     */
    public void release() {
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag(TAG);
            if (fragment != null && !fm.isStateSaved()) {
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        activity = null;
    }

    /**
     * The headless fragment is added with commit, not commitNow, since a request may come while the
     * manager runs a transaction (a fragment asking as its view is created); it asks once added.
     */
    private PermissionFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fragment == null) {
            fragment = (PermissionFragment) fm.findFragmentByTag(TAG);
        }
        if (fragment == null) {
            fragment = new PermissionFragment();
            fm.beginTransaction().add(fragment, TAG).commit();
        }
        return fragment;
    }

    public static class PermissionFragment extends Fragment {
        private int nextCode = 1;
        private final android.util.SparseArray<AsyncSubject<Boolean>> requests = new android.util.SparseArray<>();
        /** Requests made before the fragment was added, by request code. */
        private final android.util.SparseArray<String[]> pending = new android.util.SparseArray<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            for (int i = 0; i < pending.size(); i++) {
                requestPermissions(pending.valueAt(i), pending.keyAt(i));
            }
            pending.clear();
        }

        void ask(String[] permissions, AsyncSubject<Boolean> subject) {
            int code = nextCode++ & 0xff;
            requests.put(code, subject);
            if (isAdded()) {
                requestPermissions(permissions, code);
            } else {
                pending.put(code, permissions);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            AsyncSubject<Boolean> subject = requests.get(requestCode);
            if (subject == null) {
                return;
            }
            requests.remove(requestCode);
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
