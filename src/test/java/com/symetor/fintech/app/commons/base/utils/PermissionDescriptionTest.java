/*
 * Checks that showPermissionDialog hands the system request every permission it was given.
 * Robolectric records the permission request as an activity started for result, and the test reads
 * the requested names from that intent's extra.
 */
package com.symetor.fintech.app.commons.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 权限说明框：说明显示后，调用方给出的每一项权限都向系统申请 */
@RunWith(RobolectricTestRunner.class)
public class PermissionDescriptionTest {
    @Test
    public void requestsEveryGivenPermission() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionDescription.getInstance().showPermissionDialog(page, "相机与存储", "拍照并保存照片",
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, "", "", "");
        // The three empty strings passed after the two permissions must not appear. The expected
        // array holds only the camera and storage permissions, in that order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(page).getNextStartedActivityForResult().intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
    }
}
