// Stand-in for RxPermissions for RxJava 2 (com.tbruyelle.rxpermissions2): asks Android for the permissions through the activity and emits the answer.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

public class RxPermissions {

    private static final AtomicInteger sRequestCount = new AtomicInteger();

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Emits one Permission, granted only if all the given permissions are granted. Those already
     * granted are not asked again; the others are asked from the user through the activity, and
     * the answer comes once the user has replied.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        String name = TextUtils.join(", ", permissions);
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(new Permission(name, true));
                emitter.onComplete();
                return;
            }
            AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
            launcher.set(mActivity.getActivityResultRegistry().register(
                    "rxpermissions#" + sRequestCount.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher.get().unregister();
                        boolean granted = true;
                        for (String permission : missing) {
                            granted &= Boolean.TRUE.equals(result.get(permission));
                        }
                        emitter.onNext(new Permission(name, granted));
                        emitter.onComplete();
                    }));
            launcher.get().launch(missing.toArray(new String[0]));
        });
    }
}
