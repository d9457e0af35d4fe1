package com.symetor.fintech.app.commons.auth;

import android.app.Activity;
import android.app.Application;

import com.symetor.fintech.app.commons.cloudauth.CloudAuthListener;
import com.symetor.fintech.app.commons.cloudauth.CloudAuthManage;

/**
 * 身份核查入口：type 1 在线身份核查，2 银行卡，3 法人，4 刷脸核查。
 * 银行卡和法人核查交给 CloudAuthManage（云认证）；在线身份核查和刷脸核查需要的第三方服务
 * 本工程没有接入，按核查失败回调。核查服务只返回是否通过，成功时不带结果对象。
 */
public class AuthenController {

    private static AuthenController controller;

    public static AuthenController getController() {
        if (controller == null) {
            controller = new AuthenController();
        }
        return controller;
    }

    public void authenFromTypes(int type, Application application, Activity activity, String title,
                                String name, String idNo, String corpName, String corpNo,
                                String mobile, String bankCardNo, final AuthenCallBack callBack) {
        CloudAuthManage manage = CloudAuthManage.instance();
        if ((type != 2 && type != 3) || manage.getParameterModel() == null) {
            callBack.identifyFail("身份核查服务不可用");
            return;
        }
        CloudAuthListener listener = new CloudAuthListener() {
            @Override
            public void authSuccess() {
                callBack.identifySuccess();
            }

            @Override
            public void authFail(String error) {
                callBack.identifyFail(error);
            }
        };
        if (type == 2) {
            manage.startBankCardVerify(activity, bankCardNo, idNo, name, mobile, listener);
        } else {
            manage.startCompanyVerify(activity, name, idNo, corpName, corpNo, listener);
        }
    }
}
