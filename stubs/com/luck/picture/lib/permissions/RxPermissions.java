// Stand-in for PictureSelector 2.x (com.luck.picture.lib.permissions.RxPermissions), written from this project's callers.
// PictureSelector bundles its own copy of RxPermissions; this one reuses the RxPermissions stand-in's request fragment.
package com.luck.picture.lib.permissions;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                RxPermissionsFragment.request(activity, permissions, new RxPermissionsFragment.Callback() {
                    @Override
                    public void onResult(List<com.tbruyelle.rxpermissions2.Permission> results) {
                        for (com.tbruyelle.rxpermissions2.Permission p : results) {
                            emitter.onNext(new Permission(p.name, p.granted));
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /** 全部授予时发出 true，否则 false。 */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(new io.reactivex.functions.Predicate<Permission>() {
            @Override
            public boolean test(Permission p) {
                return p.granted;
            }
        }).toObservable();
    }
}
