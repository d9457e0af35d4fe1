/*
 * Keeps login state in step across several stores: router-backed /GASPD settings, the static
 * MyApplication flag, XHttpMangerUtil, MemoryData and DataCenter. saveUser writes the token and
 * account fields to each store, and cleanUser blanks them. isLogin reads the token back through
 * the router, so it judges login by a non-empty token alone.
 */
package com.symetor.fintech.app.commons.ga.http.utils.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import com.symetor.fintech.app.commons.base.utils.refresh_management.RefreshManagementUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.router2.CCBRouter;

import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;

public class UserInfoUtil {

    /**
     * user login bean save util
     *
     * @param token        token
     * @param userInfoBean user info bean
     */
    public static void saveUser(String token, UserInfoResponseBean userInfoBean) {
        CCBRouter.getInstance().build("/GASPD/setToken").withString("token", token).go();
        // 旧页面读的登录状态
        llbt.ccb.dxga.base.MyApplication.isLogin = true;
        XHttpMangerUtil.setLogin(true);
        // getLoginNo feeds both loginNo and account, and getAcctType feeds accountType here and
        // userType in the four-argument overload.
        CCBRouter.getInstance().build("/GASPD/setLoginNo").withString("loginNo", userInfoBean.getLoginNo()).go();
        CCBRouter.getInstance().build("/GASPD/setAccountType").withString("accountType", userInfoBean.getAcctType()).go();
        CCBRouter.getInstance().build("/GASPD/setLoginAccountId").withString("loginAccountId", userInfoBean.getLoginAccountId()).go();
        CCBRouter.getInstance().build("/GASPD/setAccount").withString("account", userInfoBean.getLoginNo()).go();

        MemoryData.getInstance().setUserInfo(userInfoBean);
        // 旧页面（ccbs）读的用户信息：同一答复按 UserInfo 的字段名再读一遍
        DataCenter.getInstance().setBean(JSON.parseObject(JSON.toJSONString(userInfoBean), UserInfo.class));

        //用户状态改变后调用刷新
        RefreshManagementUtils.getInstance().setAccountStatusRefresh();
    }

    /**
     * Runs the two-argument save first, then adds accessToken, uuid and userType; loginNo,
     * loginAccountId and account are written a second time with the same values.
     */
    public static void saveUser(String token, UserInfoResponseBean userInfoBean, String accessToken, String uuid) {
        saveUser(token, userInfoBean);
        CCBRouter.getInstance().build("/GASPD/setAccessToken").withString("accessToken", accessToken).go();
        CCBRouter.getInstance().build("/GASPD/setUuid").withString("uuid", uuid).go();
        CCBRouter.getInstance().build("/GASPD/setLoginNo").withString("loginNo", userInfoBean.getLoginNo()).go();
        CCBRouter.getInstance().build("/GASPD/setLoginAccountId").withString("loginAccountId", userInfoBean.getLoginAccountId()).go();
        CCBRouter.getInstance().build("/GASPD/setAccount").withString("account", userInfoBean.getLoginNo()).go();
        CCBRouter.getInstance().build("/GASPD/setUserType").withString("userType", userInfoBean.getAcctType()).go();

    }

    /**
     * user info clean up util
     */
    public static void cleanUser() {
        //用户状态改变后调用刷新
        RefreshManagementUtils.getInstance().setAccountStatusRefresh();

        // Empty strings are written rather than null; once getToken returns this blank token,
        // isLogin reports false.
        CCBRouter.getInstance().build("/GASPD/setToken").withString("token", "").go();
        llbt.ccb.dxga.base.MyApplication.isLogin = false;
        XHttpMangerUtil.setLogin(false);
        CCBRouter.getInstance().build("/GASPD/setLoginNo").withString("loginNo", "").go();
        CCBRouter.getInstance().build("/GASPD/setAccountType").withString("accountType", "").go();
        CCBRouter.getInstance().build("/GASPD/setAccessToken").withString("accessToken", "").go();
        CCBRouter.getInstance().build("/GASPD/setUuid").withString("uuid", "").go();
        // The cached user becomes a fresh empty bean rather than null, and its picture path is
        // then set to empty.
        MemoryData.getInstance().setUserInfo(new UserInfoResponseBean());
        MemoryData.getInstance().getUserInfo().setPicPath("");
    }

    /**
     * is login util
     *
     * @return true OR false
     */
    public static boolean isLogin() {
        CCBRouter.getInstance().build("/GASPD/getToken");
        CCBRouter.getInstance().build("/GASPD/getToken").value();
        // Null and empty both count as logged out; the result depends only on the router value,
        // not on MyApplication.isLogin or XHttpMangerUtil.
        String token = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
        return !TextUtils.isEmpty(token);
    }
}
