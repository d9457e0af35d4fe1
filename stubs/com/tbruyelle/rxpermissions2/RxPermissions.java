// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions2.RxPermissions), written from this project's callers.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private final Activity activity;

    /**
     * The library attaches its own headless fragment here, when it is constructed. This stub
     * instead adds a new fragment for each request in RxPermissionsFragment.request.
     */
    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                RxPermissionsFragment.request(activity, permissions, new RxPermissionsFragment.Callback() {
                    @Override
                    public void onResult(List<Permission> results) {
                        for (Permission p : results) {
                            emitter.onNext(p);
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /** 所有权限合成一项：名字以逗号连接，全部授予才算授予。 */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                RxPermissionsFragment.request(activity, permissions, new RxPermissionsFragment.Callback() {
                    @Override
                    public void onResult(List<Permission> results) {
                        boolean granted = true;
                        List<String> names = new ArrayList<>();
                        for (Permission p : results) {
                            granted &= p.granted;
                            names.add(p.name);
                        }
                        emitter.onNext(new Permission(TextUtils.join(", ", names), granted));
                        emitter.onComplete();
                    }
                });
            }
        });
    }
}
