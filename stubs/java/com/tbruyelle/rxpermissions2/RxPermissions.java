// Stand-in for RxPermissions (RxJava 2): request(...) emits true once every permission is granted.
// Missing permissions are asked for through a headless fragment of the activity (or of the
// fragment) and the answer is emitted from its onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            // This stub emits true for an empty permission list, where the library throws
            // IllegalArgumentException. Below Android M it emits false when a permission is not
            // granted, where the library treats every permission as granted there.
            if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                emitter.onNext(missing.isEmpty());
                emitter.onComplete();
                return;
            }
            FragmentManager fm = activity != null ? activity.getSupportFragmentManager()
                    : fragment.getChildFragmentManager();
            PermissionsFragment requester = (PermissionsFragment) fm.findFragmentByTag(TAG);
            if (requester == null) {
                requester = new PermissionsFragment();
                fm.beginTransaction().add(requester, TAG).commitNow();
            }
            requester.ask(missing.toArray(new String[0]), granted -> {
                emitter.onNext(granted);
                emitter.onComplete();
            });
        });
    }

    /** Headless fragment that asks for permissions and hands back whether all were granted. */
    public static class PermissionsFragment extends Fragment {

        interface Callback {
            void onResult(boolean granted);
        }

        private static final int REQUEST_CODE = 42;
        private Callback callback;

        void ask(String[] permissions, Callback callback) {
            // This stub keeps only one pending callback. A second request made before the first is
            // answered replaces it, so the first Observable never emits, unlike the library, which
            // tracks each permission separately.
            this.callback = callback;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            Callback pending = callback;
            callback = null;
            pending.onResult(granted);
        }
    }
}
