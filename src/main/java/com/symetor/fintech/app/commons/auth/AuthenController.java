/*
 * Dispatches an identity check by type code and reports the outcome through a single
 * AuthenCallBack. Type 4 takes the face path: fetch an interaction code, store it with the name
 * and id number in FaceAuthManage, run liveness capture, then post the captured fields to a
 * backend query and accept only a matching reply. Types 2 and 3 go to CloudAuthManage bank-card or
 * company verification, but only when its parameter model is present. Every other type, or a
 * missing model, fails at once. Success is always reported with no result objects.
 */
package com.symetor.fintech.app.commons.auth;

import android.app.Activity;
import android.app.Application;

import com.symetor.fintech.app.commons.authv18.FaceAuthManage;
import com.symetor.fintech.app.commons.authv18.FaceResultListener;
import com.symetor.fintech.app.commons.authv18.Liveness;
import com.symetor.fintech.app.commons.cloudauth.CloudAuthListener;
import com.symetor.fintech.app.commons.cloudauth.CloudAuthManage;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceVerifyQueryRequest;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceVerifyQueryResponse;
import com.symetor.fintech.app.commons.ga.http.presenter.AppsConvoyFaceVerifyQueryPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAppsConvoyFaceVerifyQueryView;
import com.symetor.fintech.app.commons.ga.ui.utils.AuthUtils;
import com.symetor.framework.signcontract.model.SignContractSJPX03Model;

/**
 * 身份核查入口：type 1 在线身份核查，2 银行卡，3 法人，4 刷脸核查。
 * 银行卡和法人核查交给 CloudAuthManage（云认证）；刷脸核查为调用方所给姓名、证件号做活体检测（FaceAuthManage），
 * 再由后台比对（faceVerifyQuery）；在线身份核查需要的第三方服务本工程没有接入，按核查失败回调。
 * 核查只返回是否通过，成功时不带结果对象。
 */
public class AuthenController {

    /**
     * Lazily created shared instance. The controller keeps no per-call state, so one instance
     * serves all callers.
     */
    private static AuthenController controller;

    public static AuthenController getController() {
        if (controller == null) {
            controller = new AuthenController();
        }
        return controller;
    }

    /**
     * Only the arguments the chosen type needs are read: type 4 reads activity, name, idNo and
     * mobile; type 2 adds bankCardNo; type 3 adds corpName and corpNo. application and title are
     * not read on any path. callBack is used without a null check.
     */
    public void authenFromTypes(int type, Application application, Activity activity, String title,
                                String name, String idNo, String corpName, String corpNo,
                                String mobile, String bankCardNo, final AuthenCallBack callBack) {
        // The face check is chosen before CloudAuthManage is touched, so it runs even when cloud
        // auth has no parameter model.
        if (type == 4) {
            authenByFace(activity, name, idNo, mobile, callBack);
            return;
        }
        CloudAuthManage manage = CloudAuthManage.instance();
        // For example, type 1 fails here with the unavailable message, and so does type 2 when the
        // parameter model is null.
        if ((type != 2 && type != 3) || manage.getParameterModel() == null) {
            callBack.identifyFail("身份核查服务不可用");
            return;
        }
        // Adapts the cloud-auth listener to AuthenCallBack and passes the error text through
        // unchanged.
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

    /**
     * 刷脸核查：取交互码，活体检测采集照片，再由后台比对照片与 name、idNo；
     * 答复 code 为 "0" 且 uuid、cardNo 与所送的核验信息、证件号一致才算通过
     */
    private void authenByFace(final Activity activity, final String name, final String idNo, final String mobile,
                              final AuthenCallBack callBack) {
        // getFaceRandomCode reports a flag and the interaction code. A false flag ends the check
        // before any capture starts.
        new AuthUtils().getFaceRandomCode((flag, uuid) -> {
            if (!flag) {
                callBack.identifyFail("人脸验证失败");
                return;
            }
            // Parameters must be stored before startDetect. startDetect rejects the run with
            // paramError when the code, channel values, name or idNo are empty, and that rejection
            // arrives through onFail below.
            FaceAuthManage.instance().setParamsV2(uuid, name, idNo, mobile);
            FaceAuthManage.instance().startDetect(activity, Liveness.LIVENESS_NORMAL, true, 3, new FaceResultListener() {
                @Override
                public void onSuccess(String code, String info) {
                    // Builds the request model from idNo, name and the info JSON produced by
                    // FaceAuthManage. Its Comm_Auth_Fields and SYS_EVT_TRACE_ID are sent, and
                    // Comm_Auth_Fields is used again to check the reply.
                    final SignContractSJPX03Model model = AuthUtils.getSignContractSJPX03Model(idNo, name, info);
                    new AppsConvoyFaceVerifyQueryPresenter(new IAppsConvoyFaceVerifyQueryView() {
                        @Override
                        public void appsConvoyFaceVerifyQueryHttpSuccess(AppsConvoyFaceVerifyQueryResponse response) {
                            // Passes only when all of these hold: a reply exists, its code is "0",
                            // its uuid equals the Comm_Auth_Fields that was sent, and its cardNo
                            // equals idNo. A null reply or any mismatch fails with the generic
                            // face message.
                            if (response != null && "0".equals(response.getCode())
                                    && model.getComm_Auth_Fields().equals(response.getUuid()) && idNo.equals(response.getCardNo())) {
                                callBack.identifySuccess();
                            } else {
                                callBack.identifyFail("人脸验证失败");
                            }
                        }

                        @Override
                        public void appsConvoyFaceVerifyQueryHttpFailure() {
                            callBack.identifyFail("人脸验证失败");
                        }

                        // The network-tag, loading and toast hooks are empty, so this query shows
                        // no progress UI and registers no cancel tag.
                        @Override
                        public void setNetworkStackTag(int tag) {
                        }

                        @Override
                        public void onHttpLoadingDialogShow() {
                        }

                        @Override
                        public void onHttpLoadingDialogDismiss() {
                        }

                        @Override
                        public void showToast(String msg) {
                        }
                    }).validation(new AppsConvoyFaceVerifyQueryRequest(model.getComm_Auth_Fields(), model.SYS_EVT_TRACE_ID, idNo, name));
                }

                @Override
                public boolean onFail(String code, String msg) {
                    // Forwards the liveness failure text unchanged, for example the cancel message
                    // after a back press. FaceAuthManage does not read the returned false.
                    callBack.identifyFail(msg);
                    return false;
                }
            });
        });
    }
}
