/*
 * Holds one process-wide map from the string keys declared here to activity classes, so code can
 * look up which screen to open by key, and the mapping can be changed by editing map entries
 * alone. The holder class creates the instance lazily and only once.
 */
package com.symetor.fintech.app.commons.storage.memory;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 功能：管理module，将module名称与该模块名称对应。
 * 因此使用时，仅仅变更module的ConcurrentHashMap即可
 */
public class ActivityMapData extends ConcurrentHashMap<String,Class<? extends BaseActivity>> {
     /**
      * Lookup keys for the map; callers put and get classes under these names. Because the map is
      * a ConcurrentHashMap, it rejects null keys and null classes.
      */
     public static final String
             KEY_ACTIVITY_MESSAGENOTI = "MyMessageNotiActivity",
             KEY_ACTIVITY_START_PAGE = "startPageActivity",
             KEY_ACTIVITY_MY_ACCOUNT = "myAccountActivity",
             KEY_ACTIVITY_LOGIN = "loginActivity",
             KEY_ACTIVITY_TUIJIANZHE = "tuiJianZheActivity",
             KEY_ACTIVITY_LEGAL_AUTH = "legalauth",
             KEY_ACTIVITY_PERSONAL_AUTH = "personalauth",
             KEY_ACTIVITY_CHUJIAUTH = "chujiAuthActivity",
             KEY_ACTIVITY_AUTHENACTIVITY = "AuthenActivity",
             KEY_ACTIVITY_PAYMENTPASSWORD = "paymentPasswordActivity",
             KEY_ACTIVITY_FindSOMETHING = "findSomethingActivity",
             KEY_ACTIVITY_MAINACTIVITY = "MainActivity",
             KEY_ACTIVITY_ForgetPwdNewActivity = "ForgetPwdNewActivity",
     KEY_ACTIVITY_DEFAULT_WEBVIEW = "defaultWebview",
             KEY_ACTIVITY_DEFAULT_WEBVIEW_WITHOUT_PHOTO = "defaultWebviewWithoutPhoto",
             KEY_ACTIVITY_BrithCertificate = "BrithDetailActivity",
             KEY_ACTIVITY_MarriageCertificate = "MarryLicenseDetailActivity",
             KEY_ACTIVITY_EMPLOYEEPENSIONINFO="EmployeePensionInfoActivity",
             KEY_ACTIVITY_XZSPACTIVITY="XZSPActivity";

    /**
     * Private, so getInstance is the only way to reach the map.
     */
    private ActivityMapData() {}

    private static final class InstanceHolder {
        private static ActivityMapData instance = new ActivityMapData();
    }

    public static ActivityMapData getInstance() {
        return InstanceHolder.instance;
    }}
