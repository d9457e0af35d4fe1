// Stand-in for PictureSelector 2.x (com.luck.picture.lib.permissions.RxPermissions), written from this project's callers.
// PictureSelector bundles its own copy of RxPermissions; this one asks through the RxPermissions stand-in.
package com.luck.picture.lib.permissions;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class RxPermissions {
    private final com.tbruyelle.rxpermissions2.RxPermissions delegate;

    public RxPermissions(Activity activity) {
        delegate = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
    }

    public Observable<Permission> requestEach(String... permissions) {
        return delegate.requestEach(permissions).map(new Function<com.tbruyelle.rxpermissions2.Permission, Permission>() {
            @Override
            public Permission apply(com.tbruyelle.rxpermissions2.Permission p) {
                return new Permission(p.name, p.granted);
            }
        });
    }

    /** 全部授予时发出 true，否则 false。 */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(new Predicate<Permission>() {
            @Override
            public boolean test(Permission p) {
                return p.granted;
            }
        }).toObservable();
    }
}
