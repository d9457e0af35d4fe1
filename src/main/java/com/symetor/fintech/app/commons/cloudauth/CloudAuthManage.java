/*
 * Runs identity checks through the verification SDK from one shared manager. initCloudAuth must
 * run first with an Application and a non-empty key; it stores both, creates the CloudAuthModel
 * and runs the SDK's application setup. Each start method then validates the ID number, records
 * the request in the model and hands it to IdentityVerifyController. A fresh callback forwards the
 * pass or fail result to the caller's CloudAuthListener. When validation fails, the method shows a
 * toast or logs an error and returns without calling the listener.
 */
package com.symetor.fintech.app.commons.cloudauth;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.symetor.cloudauthentication.application.CloudAuthenticationApplication;
import com.symetor.common.param.CommonParam;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.framework.transaction.indentityverify.controller.IdentityVerifyRequestController;
import com.symetor.identityverify.controller.IdentityVerifyController;

public class CloudAuthManage {

    private String TAG="CloudAuthManage";
    private Application application;
    private CloudAuthModel model;

    // 每次核查带自己的回调：结果交给发起这次核查的 listener，单例不留住它
    private IdentityVerifyRequestController.IdentityVerifyResultListener resultListener(final CloudAuthListener listener) {
        // The failure text is model.type plus the fail string, read when the result arrives. An
        // EBank check, for example, fails with "EBank" followed by that string, unless a later
        // check has changed the type by then.
        return new IdentityVerifyRequestController.IdentityVerifyResultListener() {
            @Override
            public void result(boolean success) {
                if(listener!=null){
                    if(success){
                        listener.authSuccess();
                    }else{
                        listener.authFail(model.type+application.getResources().getString(R.string.fail));
                    }
                }
            }
        };
    }

    private CloudAuthManage(){}

    /**
     * The instance is created once, on the first call to instance(), through class initialization.
     */
    private static class CloudAuthManageHolder {
        static CloudAuthManage instance = new CloudAuthManage();
    }

    public static CloudAuthManage instance() {
        return CloudAuthManageHolder.instance;
    }

    /**
     * With a null application or an empty key, this only logs and leaves any earlier setup in
     * place. A valid call replaces the model.
     */
    public void initCloudAuth(Application application,String esafeKey){
        if(application!=null&&!TextUtils.isEmpty(esafeKey)){
            this.application=application;
            model=new CloudAuthModel(esafeKey);
            CloudAuthenticationApplication cloudAuthenticationApplication = new CloudAuthenticationApplication();
            cloudAuthenticationApplication.onCreate(application);
            CommonParam.init(application);
        }else {
            LogUtils.e(TAG,"Application:"+application+"  ;"+"esafeKey:"+esafeKey);
        }
    }


    public void startCCBCardVerify(Context mContext, String CRD_NO, String Crdt_No, String CUST_NAME,
                                      CloudAuthListener listener){
        // A false result means the manager is not initialized or the ID is bad; the listener is
        // then never called.
        if(!checkParameter(mContext,Crdt_No)){
            return;
        }
        model.bank("CCB",CRD_NO,Crdt_No,CUST_NAME,"");
        IdentityVerifyController.getInstance(application, model.esafeKey)
                .startCCBCardVerify(mContext,  CRD_NO,  Crdt_No,  CUST_NAME,resultListener(listener));
    }


    public void startOtherBankCardVerify(Context mContext, String CRD_NO, String Crdt_No, String CUST_NAME,
                                         String MBTELNO,CloudAuthListener listener){
        if(!checkParameter(mContext,Crdt_No)){
            return;
        }
        model.bank("OtherBank",CRD_NO,Crdt_No,CUST_NAME,MBTELNO);
        IdentityVerifyController.getInstance(application, model.esafeKey).
                startOtherBankCardVerify(mContext,  CRD_NO,  Crdt_No,  CUST_NAME,  MBTELNO,resultListener(listener));
    }


    public void startBankCardVerify(Context mContext, String CRD_NO, String Crdt_No, String CUST_NAME,
                                    String MBTELNO,CloudAuthListener listener){
        if(!checkParameter(mContext,Crdt_No)){
            return;
        }
        model.bank("Bank",CRD_NO,Crdt_No,CUST_NAME,MBTELNO);
        IdentityVerifyController.getInstance(application, model.esafeKey)
                .startBankCardVerify(mContext,  CRD_NO,  Crdt_No,  CUST_NAME,MBTELNO,resultListener(listener));
    }


    public void startEBankVerify(Context mContext, String Crdt_No, String CUST_NAME, String MBTELNO,CloudAuthListener listener){
        if(!checkParameter(mContext,Crdt_No)){
            return;
        }
        // There is no card number here, so the model records an empty one. The SDK call takes the
        // name before the ID.
        model.bank("EBank","",Crdt_No,CUST_NAME,MBTELNO);
        IdentityVerifyController.getInstance(application, model.esafeKey)
                .startEBankVerify(mContext,  CUST_NAME,Crdt_No,MBTELNO,resultListener(listener));
    }


    public void startCompanyVerify(Context mContext, String name, String cardid, String companyName
            , String companyid,CloudAuthListener listener){
        // The company check validates the person's ID number with the same 18-character rule.
        if(!checkParameter(mContext,cardid)){
            return;
        }
        model.company(name,cardid,companyName,companyid);
        IdentityVerifyController.getInstance(application, model.esafeKey)
                .startCompanyVerify(mContext, name,  cardid,  companyName, companyid,resultListener(listener));
    }

    /**
     * Checks run in order: initialization first (log only), then an empty ID, then the pattern,
     * each with its own toast. The empty check comes first so null never reaches matchID.
     */
    private  boolean checkParameter(Context mContext, String Crdt_No){
        boolean result=true;
        if(application==null){
            LogUtils.e(TAG,"please initCloudAuth CloudAuthManage first");
            result=false;
        }else if(TextUtils.isEmpty(Crdt_No)){
            CloudAuthUtils.showToast(mContext,mContext.getResources().getString(R.string.id_is_null));
            result=false;
        }else if(!CloudAuthUtils.matchID(Crdt_No)){
            CloudAuthUtils.showToast(mContext,mContext.getResources().getString(R.string.id_match_error));
            result=false;
        }
        return result;
    }

    /**
     * Returns the most recently recorded request, or null before a successful initCloudAuth.
     */
    public CloudAuthModel getParameterModel(){
        return model;
    }
}
