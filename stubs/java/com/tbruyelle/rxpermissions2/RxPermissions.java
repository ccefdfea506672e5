// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), a library no registry here serves.
// Permissions already held count as granted; the others are asked for with the system request from
// a headless fragment, and the user's answer is combined into one Permission.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = RxPermissions.class.getName();

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Emits one Permission for all of them: granted only when every one is, with the rationale
     * flag set when any refused one may be explained and asked again. Subscribe on the main thread.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitCombined(emitter, permissions, new ArrayList<>());
                return;
            }
            requestFragment().request(missing.toArray(new String[0]), grantResults -> {
                List<String> refused = new ArrayList<>();
                for (int i = 0; i < missing.size(); i++) {
                    if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        refused.add(missing.get(i));
                    }
                }
                emitCombined(emitter, permissions, refused);
            });
        });
    }

    private void emitCombined(ObservableEmitter<Permission> emitter, String[] permissions, List<String> refused) {
        if (emitter.isDisposed()) {
            return;
        }
        boolean rationale = false;
        for (String permission : refused) {
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission);
        }
        emitter.onNext(new Permission(TextUtils.join(", ", permissions), refused.isEmpty(), rationale));
        emitter.onComplete();
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    interface ResultCallback {
        void onResult(int[] grantResults);
    }

    /**
     * Headless fragment that makes the system request and receives its answer.
     */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        private ResultCallback mCallback;

        void request(String[] permissions, ResultCallback callback) {
            mCallback = callback;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || mCallback == null) {
                return;
            }
            ResultCallback callback = mCallback;
            mCallback = null;
            callback.onResult(grantResults);
        }
    }
}
