/*
 * Opens a bank SDK's H5 pages for several business types, then answers the face-check and account
 * events those pages send back. toOpenBank checks the caller's identity values and stores them on
 * the shared singleton. It then fills thirdParams, productId, sceneId and closeBtnColor according
 * to type and calls initSDK, which registers HTTP headers and initialises CCBSDK. Once
 * initialisation succeeds, the listener opens the page; page events start a liveness check in face
 * or facePurse, and a verification presenter calls back into this instance, which replies to the
 * page through the saved ResponseThirdSDKListener. One instance holds type, the user values and
 * the pending listener, so a new toOpenBank call made before a flow finishes replaces the state
 * that the pending callbacks read.
 */
package com.symetor.fintech.app.commons.ga.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.symetor.fintech.app.commons.authv18.FaceAuthManage;
import com.symetor.fintech.app.commons.authv18.FaceResultListener;
import com.symetor.fintech.app.commons.authv18.Liveness;
import com.symetor.fintech.app.commons.bank.BankData;
import com.symetor.fintech.app.commons.bank.CreditAKBean;
import com.symetor.fintech.app.commons.base.utils.encode.MD5Encoder;
import com.symetor.fintech.app.commons.base.widget.dialog.BaseDialog;
import com.symetor.fintech.app.commons.base.widget.dialog.DialogFactory;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceVerifyFusionRequest;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsPayOpnActCbRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceVerifyFusionResponse;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsFaceVerificationResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.AppsConvoyFaceVerifyFusionPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.PayOpnActCbPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAppsConvoyFaceVerifyFusion;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IFaceVerificationView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IPayOpnActCbView;
import com.symetor.fintech.app.commons.ga.utils.BitmapToBase64Util;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.symetor.framework.bluenet.util.AppUtils;
import com.symetor.framework.signcontract.model.SignContractSJPX03Model;
import com.ccbsdk.api.CCBSDK;
import com.ccbsdk.api.ResponseThirdSDKListener;
import com.ccbsdk.api.SDKInitListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 功能模块：建行融合接口
 */
public class BankUtils implements IFaceVerificationView, IPayOpnActCbView, IAppsConvoyFaceVerifyFusion {
    /**
     * The single shared instance; every field below belongs to whichever flow toOpenBank or a face
     * check last wrote.
     */
    private static BankUtils bankUtils;
    /**
     * Application context stored by toOpenBank; the presenter callbacks use it for toasts and
     * Glide uses it to load images, so it is not tied to the caller's screen.
     */
    private Context context;
    /**
     * Context saved by face or facePurse when a liveness check succeeds, alongside the other
     * face-flow fields.
     */
    private Context ctx;
    /**
     * Model built from the liveness result; the verification callbacks read its trace id, auth
     * fields, consult, content and encrypted result to build the reply to the page.
     */
    private SignContractSJPX03Model signContractSJPX03Model1;
    /**
     * Listener for the page event that is waiting for a face result. Every verification callback
     * replies through it, so it must be set by face or facePurse before those callbacks run.
     */
    private ResponseThirdSDKListener responseThirdSDKListener1;
    /**
     * Request bean parsed from the page event; supplies the token and Comm_Auth_Fields used in
     * success replies and in the comparison in onFaceVerificationSuccess.
     */
    private CreditAKBean creditAKBean1;
    /**
     * productId, sceneId and closeBtnColor are set by the type branch and read later inside the
     * SDK success callback, so each branch sets them before calling initSDK.
     */
    private String productId;
    private String sceneId;
    private String closeBtnColor;
    /**
     * Parameters handed to the H5 page; each toOpenBank call creates a new map, and each branch
     * clears it before filling it.
     */
    private HashMap<String, String> thirdParams;
    /**
     * Business type string. Besides picking the switch branch, it decides how SDK events and
     * verification results are handled, because those callbacks compare against it.
     */
    private String type;
    private String user_Id;
    private String truename;
    private String idcard;
    private String token;
    private String phone;
    /**
     * Extra values from the Map overload of toOpenBank, read only by the type "2" branch; the
     * other overloads do not reset it.
     */
    private Map<String, String> hdnMap;
    /**
     * Loading dialog shown before the switch; the SDK callbacks set it to null after dismissing
     * it, so it is dismissed at most once.
     */
    private BaseDialog mLoadingDialog;
    /**
     * commAuthFields value taken from the payload of the faceIdentityCheck event.
     */
    private String Comm_Auth_Fields;
    private PayOpnActCbPresenter payOpnActCbPresenter;

    /**
     * Creates the instance on the first call; later calls return the same object together with
     * whatever state it holds.
     */
    public static BankUtils getInstance() {
        if (bankUtils == null) {
            bankUtils = new BankUtils();
        }
        return bankUtils;
    }

    public void toOpenBank(Context context, String type, String user_Id, String truename, String idcard, String token, String phone) {
        // Delegates with empty content, so through this overload types 01, 02 and 03 end at their
        // "参数获取失败" toast.
        toOpenBank(context, type, user_Id, truename, idcard, token, phone, "");
    }

    /**
     * HDN
     * @param context
     * @param type
     * @param user_Id
     * @param truename
     * @param idcard
     * @param token
     * @param phone
     * @param map
     */
    public void toOpenBank(Context context, String type, String user_Id, String truename, String idcard, String token, String phone, Map<String, String> map) {
        // Stored before delegating, because the type "2" branch reads the map from this field and
        // not from a parameter.
        hdnMap = map;
        // The literal "" argument binds to the String overload below, not back to this Map
        // overload, so content is empty on this path as well.
        toOpenBank(context, type, user_Id, truename, idcard, token, phone, "");
    }

    public void toOpenBank(Context context, String type, String user_Id, String truename, String idcard, String token, String phone, String content) {
        // Entry point for every type. content holds a JSON string for 01 to 03 and the digital
        // account id for 04, and the other types ignore it. Any null or empty identity value stops
        // the call here, before any field changes, so a rejected call leaves the previous flow's
        // state in place.
        if (type == null || "".equals(type) || user_Id == null || "".equals(user_Id) || truename == null || "".equals(truename) || idcard == null || "".equals(idcard) || token == null || "".equals(token) || phone == null || "".equals(phone)) {
            Toast.makeText(context, "参数不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        // Only the application context is kept in the field; the caller's own context still goes
        // to the dialog and to initSDK, and the face step later casts that context to Activity.
        this.context = context.getApplicationContext();
        this.type = type;
        this.user_Id = user_Id;
        this.truename = truename;
        this.idcard = idcard;
        this.token = token;
        this.phone = phone;

        thirdParams = new HashMap<>();
        // The dialog is built from the caller's context, so that context must be one that can show
        // a window.
        mLoadingDialog = DialogFactory.getLoadingDialog(context);
        mLoadingDialog.show();
        switch (type) {
            // Type 0 sends fixed channel, product and extension codes together with the user id,
            // token and phone, and opens the Main scene.
            case "0":
                thirdParams.clear();
                //实际传参
                thirdParams.put("uid", user_Id); //用户ID
                thirdParams.put("token", token);
                thirdParams.put("chnlid", "944");  //渠道号
                thirdParams.put("pdid", "0063");
                thirdParams.put("pid", "PrsnlQikLoan");  //产品码
                thirdParams.put("ext", "00087600");
                thirdParams.put("type", "index");
                thirdParams.put("mobile", phone);
                productId = "PrsnlQikLoan";
                sceneId = "Main";
                closeBtnColor = "";
                // The user token goes into the page parameters and, through initSDK, into the
                // C-Dynamic-Password-Foruser header.
                initSDK(context, token);
                break;
            case "01":
                //余额
                if (StringUtil.isNotEmpty(content, true)) {
                    // Type 01 expects content shaped like
                    // {"CrdHldr_Crdt_TpCd":...,"CrdHldr_Crdt_No":...,"CrdHldr_Nm":...,"Txn_Insid":...}.
                    // All four values must pass StringUtil.isNotEmpty before the page opens.
                    LogUtils.e("余额:"+content);
                    JSONObject balanceString = JSON.parseObject(content);
                    String CrdHldr_Crdt_TpCd = balanceString.getString("CrdHldr_Crdt_TpCd");
                    String CrdHldr_Crdt_No = balanceString.getString("CrdHldr_Crdt_No");
                    String CrdHldr_Nm = balanceString.getString("CrdHldr_Nm");
                    String Txn_Insid = balanceString.getString("Txn_Insid");
                    if (StringUtil.isNotEmpty(CrdHldr_Crdt_TpCd, true) && StringUtil.isNotEmpty(CrdHldr_Crdt_No, true) &&
                            StringUtil.isNotEmpty(CrdHldr_Nm, true) &&
                            StringUtil.isNotEmpty(Txn_Insid, true)) {
                        //账户余额查询
                        thirdParams.clear();
                        // The parsed type code is only checked for presence; the value sent is
                        // always "1010".
                        thirdParams.put("CrdHldr_Crdt_TpCd", "1010");
                        thirdParams.put("CrdHldr_Crdt_No", CrdHldr_Crdt_No);
                        thirdParams.put("CrdHldr_Nm", CrdHldr_Nm);
                        // The JSON key Txn_Insid is sent to the page under the key TXN_INSID.
                        thirdParams.put("TXN_INSID", Txn_Insid);
                        productId = "PrsnlQikLoan";
                        sceneId = "TCCQCtctBalInq";
                        closeBtnColor = "#80326772";
                        initSDK(context, token);
                    } else {
                        Toast.makeText(context, "参数不能为空", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "参数获取失败", Toast.LENGTH_LONG).show();
                }
                break;
            case "02":
                //充值
                if (StringUtil.isNotEmpty(content, true)) {
                    // Type 02 reads the same JSON fields as 01 but fixes the type code before the
                    // check, so only the other three values can fail it; it opens the ACCTDrw
                    // scene.
                    thirdParams.clear();
                    LogUtils.e("充值:"+content);
                    JSONObject transferString = JSON.parseObject(content);
                    // Because this value is a non-empty literal, its isNotEmpty test below always
                    // passes.
                    String CrdHldr_Crdt_TpCd = "1010";
                    String CrdHldr_Crdt_No = transferString.getString("CrdHldr_Crdt_No");
                    String CrdHldr_Nm = transferString.getString("CrdHldr_Nm");
                    String Txn_Insid = transferString.getString("Txn_Insid");
                    if (StringUtil.isNotEmpty(CrdHldr_Crdt_TpCd, true) && StringUtil.isNotEmpty(CrdHldr_Crdt_No, true) &&
                            StringUtil.isNotEmpty(CrdHldr_Nm, true) &&
                            StringUtil.isNotEmpty(Txn_Insid, true)) {
                        thirdParams.put("CrdHldr_Crdt_TpCd", CrdHldr_Crdt_TpCd);
                        thirdParams.put("CrdHldr_Crdt_No", CrdHldr_Crdt_No);
                        thirdParams.put("CrdHldr_Nm", CrdHldr_Nm);
                        thirdParams.put("TXN_INSID", Txn_Insid);
                        productId = "PrsnlQikLoan";
                        sceneId = "ACCTDrw";
                        closeBtnColor = "#80326772";
                        initSDK(context, token);
                    } else {
                        Toast.makeText(context, "参数不能为空", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "参数获取失败", Toast.LENGTH_LONG).show();
                }
                break;
            case "03":
                //提现
                if (StringUtil.isNotEmpty(content, true)) {
                    // Type 03 matches type 02 except that it opens the ACCTDep scene and clears
                    // the map after the check instead of before it.
                    LogUtils.e("提现:"+content);
                    JSONObject desrbtnString = JSON.parseObject(content);
                    String CrdHldr_Crdt_TpCd = "1010";
                    String CrdHldr_Crdt_No = desrbtnString.getString("CrdHldr_Crdt_No");
                    String CrdHldr_Nm = desrbtnString.getString("CrdHldr_Nm");
                    String Txn_Insid = desrbtnString.getString("Txn_Insid");
                    if (StringUtil.isNotEmpty(CrdHldr_Crdt_TpCd, true) && StringUtil.isNotEmpty(CrdHldr_Crdt_No, true) &&
                            StringUtil.isNotEmpty(CrdHldr_Nm, true) &&
                            StringUtil.isNotEmpty(Txn_Insid, true)) {
                        thirdParams.clear();
                        thirdParams.put("CrdHldr_Crdt_TpCd", CrdHldr_Crdt_TpCd);
                        thirdParams.put("CrdHldr_Crdt_No", CrdHldr_Crdt_No);
                        thirdParams.put("CrdHldr_Nm", CrdHldr_Nm);
                        thirdParams.put("TXN_INSID", Txn_Insid);
                        productId = "PrsnlQikLoan";
                        sceneId = "ACCTDep";
                        closeBtnColor = "#80326772";
                        initSDK(context, token);
                    } else {
                        Toast.makeText(context, "参数不能为空", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "参数获取失败", Toast.LENGTH_LONG).show();
                }
                break;
            case "04":
                //自助开户
                long versionCode = 0;
                // versionCode is sent as APP_VNo; it stays 0 if the package lookup throws
                // NameNotFoundException.
                try {
                    PackageInfo pi = context.getApplicationContext()
                            .getPackageManager().getPackageInfo(
                                    context.getPackageName(), 0);
                    // getLongVersionCode exists from API 28 (P); older releases only have the int
                    // versionCode field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        versionCode = pi.getLongVersionCode();
                    } else {
                        versionCode =  pi.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("", e.getMessage());
                }
                String deviceId = (String) CCBRouter.getInstance().build("/GASPD/getMyDeviceId").value();
                thirdParams.clear();
                // Member id is "1010" followed by the id card number; for example, idcard "X1"
                // gives "1010X1".
                thirdParams.put("Prtn_Mbsh_ID", "1010" + idcard);
                thirdParams.put("Prtn_Chnl_ID", "0131KFPT201908070002001");
                // For type 04, content is the digital account id and is passed without a check, so
                // an empty string reaches the page as it is.
                thirdParams.put("Digt_Acc_Ar_ID", content);
                thirdParams.put("mblphNo", phone);
                // Location and equipment number are sent as empty strings.
                thirdParams.put("UQPSGPS_Lo", "");
                thirdParams.put("UQPS_Eqmt_No", "");
                thirdParams.put("APP_VNo", String.valueOf(versionCode));
                thirdParams.put("Land_TpCd", "DL001");
                thirdParams.put("CrdHldr_Nm", truename);
                thirdParams.put("CrdHldr_Crdt_No", idcard);
                productId = "DigtAccWlt";
                sceneId = "yngovMain";
                closeBtnColor = "";
                initSDK(context, token);
                break;
            case "1":
                //ETC
                thirdParams.clear();
                // Type 1 sends no page parameters and passes the literal "1" instead of the user
                // token to initSDK, so the dynamic-password header carries "1".
                productId = "ETCOlDstrbtnSvc";
                sceneId = "Main";
                closeBtnColor = "";
                initSDK(context, "1");
                break;
            case "2":
                // Type 2 passes "2" as the header token in the same way. It opens the
                // CCBInclsvFnSvc Main scene.
                thirdParams.clear();
                productId = "CCBInclsvFnSvc";
                sceneId = "Main";
                closeBtnColor = "#80326772";
                // type and sdkdetail are copied only when hdnMap is non-empty; a key missing from
                // hdnMap puts a null value into thirdParams.
                if (null != hdnMap && hdnMap.size() > 0) {
                    thirdParams.put("type", hdnMap.get("type"));
                    thirdParams.put("sdkdetail", hdnMap.get("sdkdetail"));
                }
                initSDK(context, "2");
                break;
            default:
                // Any other type shows a toast and does not initialise the SDK.
                Toast.makeText(context, "type传递不正确", Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * 初始化开放者融合SDK
     *
     * @param context
     * @param token
     */
    private void initSDK(final Context context, String token) {
        // Registers the request headers on CCBSDK and then initialises it with the key, URLs and
        // public keys from BankData; the listener below drives the rest of the flow. The context
        // captured here is the one passed to toOpenBank, not the application context field.
        Map<String, String> header = new HashMap<>();
        //初始化时传递Header
        header.put("c-key-type", "01");
        header.put("c-security-switch", "on");
        header.put("c-security-pri-switch", "on");
        header.put("Content_Type", "application/json;charset=UTF-8");
        // Receives whatever toOpenBank passed as the token: the user token for types 0 to 04, or
        // "1" or "2" for types 1 and 2.
        header.put("C-Dynamic-Password-Foruser", token);
        // App, tenancy, business and referer values come from the BankData singleton, which must
        // already hold them at this point.
        header.put("C-App-Id", BankData.getInstance().getcAppId());
        header.put("Connection", "keep-alive");
        header.put("C-Tenancy-Id", BankData.getInstance().getcTenancyId());
        header.put("C-Business-Id", BankData.getInstance().getcBusinessId());
        header.put("Referer", BankData.getInstance().getReferer());
        header.put("bucketId", "");
        CCBSDK.setSignRequestHTTPHeader(header);
        CCBSDK.instance().initSDK(
                context,
                BankData.getInstance().getOpenbank_key(),
                BankData.getInstance().getBpublic_url(),
                BankData.getInstance().getBpublickey(),
                BankData.getInstance().getSpublic_url(),
                BankData.getInstance().getSpublickey(),

                new SDKInitListener() {
                    // Bean parsed from the latest page event in this listener; face and facePurse
                    // copy it into creditAKBean1 when a liveness check succeeds.
                    private CreditAKBean creditAKBean;

                    @Override
                    public void onSuccess(String s) {
                        // Dismissing and then clearing the field means that a second callback
                        // finds no dialog to dismiss.
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                            mLoadingDialog = null;
                        }

                        // Type 04 opens a customized H5 activity whose class name depends on
                        // whether the app's package name contains "hebei"; closeBtnColor is not
                        // used on that path. Every other type opens the standard H5 activity with
                        // closeBtnColor.
                        if ("04".equals(type)) {
                            String pkgName = AppUtils.getPackageName(context);
                            if (!TextUtils.isEmpty(pkgName) && pkgName.contains("hebei")) {
                                CCBSDK.instance().intoCustomizedH5Activity(context, productId, sceneId, thirdParams, "com.hanweb.android.hebeijishiban.activity.CCBH5CustomActivity");
                            } else {
                                CCBSDK.instance().intoCustomizedH5Activity(context, productId, sceneId, thirdParams, "llbt.ccb.ynga.CCBH5CustomActivity");
                            }
                        } else {
                            Log.i("initSdkOnSuccess", "验证开发者成功回调结果: " + s);
                            // Only the keys of thirdParams are logged, not their values.
                            LogUtils.e("h5参数","productId:"+productId+",sceneId:"+sceneId+",thirdParams:"+thirdParams.keySet());
                            CCBSDK.instance().intoH5Activity(context, productId, sceneId, thirdParams, closeBtnColor);
                        }
                    }

                    @Override
                    public void onFailed(String s) {
                        // The failure string is expected to be JSON with a Head object containing
                        // Sys_Evt_Trace_Id, Txn_Rsp_Inf and Txn_Rsp_Cd_Dsc. If parsing or any
                        // lookup throws JSONException, the error is only printed and no toast
                        // appears.
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                            mLoadingDialog = null;
                        }
                        Log.i("initSdkOnFailed", "验证开发者失败回调结果: " + s);
                        String errorMsg = null;
                        try {
                            org.json.JSONObject object = new org.json.JSONObject(s);
                            org.json.JSONObject head = object.getJSONObject("Head");
                            String Sys_Evt_Trace_Id = (String) head.get("Sys_Evt_Trace_Id");//全局跟踪号
                            String Txn_Rsp_Inf = (String) head.get("Txn_Rsp_Inf");//错误状态信息
                            String Txn_Rsp_Cd_Dsc = (String) head.get("Txn_Rsp_Cd_Dsc");//错误状态码
                            Log.i("initSdkOnFailed", "全局跟踪号:" + Sys_Evt_Trace_Id);
                            Log.i("initSdkOnFailed", "错误状态信息:" + Txn_Rsp_Inf);
                            Log.i("initSdkOnFailed", "错误状态码:" + Txn_Rsp_Cd_Dsc);
                            // An empty trace id is replaced, so the toast reads, for example,
                            // "全局跟踪号:无跟踪号,响应码:...,响应信息:...".
                            if (TextUtils.isEmpty(Sys_Evt_Trace_Id)) {
                                Sys_Evt_Trace_Id = "无跟踪号";
                            }
                            errorMsg = "全局跟踪号:" + Sys_Evt_Trace_Id + ",响应码:" + Txn_Rsp_Cd_Dsc + ",响应信息:" + Txn_Rsp_Inf;
                            Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void invokeOtherSDKWithHandle(String eventId, String params, ResponseThirdSDKListener responseThirdSDKListener) {
                        // Page events are handled only for types 0 and 04; for any other type the
                        // listener is never answered.
                        Log.i("收到h5传递过来数据：", eventId + ":" + params);
                        // Type 0 treats every event id as a face request and parses the whole
                        // params string into CreditAKBean.
                        if ("0".equals(type)) {
                            creditAKBean = JSON.parseObject(params, CreditAKBean.class);
                            face(responseThirdSDKListener, creditAKBean, context);
                        } else if ("04".equals(type)) {
                            //自助开户
                            if ("faceIdentityCheck".equalsIgnoreCase(eventId)) {
                                // faceIdentityCheck: params is mapped onto the bean's data part,
                                // and commAuthFields must be present in params because its value
                                // is read with toString.
                                creditAKBean = new CreditAKBean();
                                creditAKBean.setData(JSON.parseObject(params, CreditAKBean.DataBean.class));
                                ResponseThirdSDKListener listener = responseThirdSDKListener;
                                Map<String, Object> faceThird = (Map<String, Object>) JSON.parse(params);
                                Comm_Auth_Fields = faceThird.get("commAuthFields").toString();
                                facePurse(listener, creditAKBean, context);
                            } else if ("openAccountRlt".equalsIgnoreCase(eventId)) {
                                // openAccountRlt reports the new wallet to the backend as bound
                                // ("1"), then acknowledges the page with a plain text message that
                                // names the event.
                                String jsonStr = "开户成功回传---" + eventId;
                                Map<String, Object> openAccount = (Map<String, Object>) JSON.parse(params);
                                String Digt_Acc_Ar_ID = openAccount.get("Digt_Acc_Ar_ID").toString();
                                //0取消绑定 1绑定
                                requestResultWalletInfoTo(Digt_Acc_Ar_ID, "1");
                                responseThirdSDKListener.onRespSDKWithHandle(jsonStr);
                            } else if ("cancelAccount".equals(eventId)) {
                                //注销
                                Map<String, Object> openAccount = (Map<String, Object>) JSON.parse(params);
                                // cancelAccount is matched case-sensitively, unlike the two events
                                // above; it reports the wallet as unbound ("0").
                                String Digt_Acc_Ar_ID = openAccount.get("Digt_Acc_Ar_ID").toString();
                                requestResultWalletInfoTo(Digt_Acc_Ar_ID, "0");
                            } else {
                                // Any other event of type 04 gets a plain acknowledgement naming
                                // the event id.
                                String jsonStr = "其它情况回传---" + eventId;
                                responseThirdSDKListener.onRespSDKWithHandle(jsonStr);
                                Log.i("响应给h5数据：", jsonStr);
                            }
                        }
                    }

                    // This four-argument variant and onReceiveH5Result below only write to the
                    // log.
                    @Override
                    public void invokeOtherSDKWithHandle(String s, String s1, String s2, Map map) {
                        Log.e("invokeOtherSDKWi", s + s1 + s2 + map.toString());
                    }

                    @Override
                    public void onReceiveH5Result(String s) {
                        Log.e("onReceiveH5Result", s);
                    }
                });
    }

    /**
     * 人脸识别
     * @param responseThirdSDKListener
     * @param creditAKBean
     * @param context
     */
    private void face(ResponseThirdSDKListener responseThirdSDKListener, CreditAKBean creditAKBean, Context context) {
        // Fetches a random code, runs liveness detection, and on success sends the result to the
        // server for verification. The reply to the page comes later from
        // appsConvoyFaceVerifyFusionHttpSuccess or appsConvoyFaceVerifyFusionHttpFailure. A
        // failure before that point answers the page at once through responseFail.
        AuthUtils authUtils = new AuthUtils();
        authUtils.getFaceRandomCode((isSuccess, faceRandomCode) -> {
            if (isSuccess) {
                // setParamsV2 runs before startDetect so that detection uses this random code and
                // the stored name, id card and phone.
                FaceAuthManage.instance().setParamsV2(faceRandomCode, truename, idcard, phone);
                // The cast requires the context given to toOpenBank to be an Activity.
                FaceAuthManage.instance().startDetect((Activity) context, Liveness.LIVENESS_NORMAL, true, 3, new FaceResultListener() {
                    @Override
                    public void onSuccess(String guid, String info) {
                        // This flow's data is saved on the singleton before the request is sent,
                        // because the presenter callbacks receive no parameters that carry it.
                        creditAKBean1 = creditAKBean;
                        ctx = context;
                        responseThirdSDKListener1 = responseThirdSDKListener;
                        signContractSJPX03Model1 = AuthUtils.getSignContractSJPX03Model(idcard, truename, info);
                        // The presenter reports back to this instance through the
                        // IAppsConvoyFaceVerifyFusion callbacks further down.
                        AppsConvoyFaceVerifyFusionPresenter cnvFacePre = new AppsConvoyFaceVerifyFusionPresenter(BankUtils.this);
                        cnvFacePre.validation(new AppsConvoyFaceVerifyFusionRequest(signContractSJPX03Model1.getComm_Auth_Fields(), signContractSJPX03Model1.getSYS_EVT_TRACE_ID(), "5", "", "true"));
                    }

                    @Override
                    public boolean onFail(String Errcode, String msg) {
                        // A failed detection shows a toast and replies at once with the failure
                        // JSON through the listener of this event.
                        Toast.makeText(context, "人脸验证失败", Toast.LENGTH_SHORT).show();
                        responseFail(responseThirdSDKListener);
                        return true;
                    }
                });
            } else {
                responseFail(responseThirdSDKListener);
            }
        });
    }

    /**
     * 人脸识别
     * @param responseThirdSDKListener
     * @param creditAKBean
     * @param context
     */
    private void facePurse(ResponseThirdSDKListener responseThirdSDKListener, CreditAKBean creditAKBean, Context context) {
        // Follows the same steps as face and serves the faceIdentityCheck event of type 04. The
        // failure replies differ: a failed detection sends the failure JSON without a toast and
        // also stores the listener in responseThirdSDKListener1.
        AuthUtils authUtils = new AuthUtils();
        authUtils.getFaceRandomCode((isSuccess, faceRandomCode) -> {
            if (isSuccess) {
                FaceAuthManage.instance().setParamsV2(faceRandomCode, truename, idcard, phone);
                FaceAuthManage.instance().startDetect((Activity) context, Liveness.LIVENESS_NORMAL, true, 3, new FaceResultListener() {
                    @Override
                    public void onSuccess(String guid, String info) {
                        creditAKBean1 = creditAKBean;
                        ctx = context;
                        responseThirdSDKListener1 = responseThirdSDKListener;
                        signContractSJPX03Model1 = AuthUtils.getSignContractSJPX03Model(idcard, truename, info);
                        AppsConvoyFaceVerifyFusionPresenter cnvFacePre = new AppsConvoyFaceVerifyFusionPresenter(BankUtils.this);
                        cnvFacePre.validation(new AppsConvoyFaceVerifyFusionRequest(signContractSJPX03Model1.getComm_Auth_Fields(), signContractSJPX03Model1.getSYS_EVT_TRACE_ID(), "5", "", "true"));
                    }

                    @Override
                    public boolean onFail(String Errcode, String msg) {
                        Map<String, String> map = new HashMap<>();
                        map.put("status", "fail");
                        map.put("ErrCode", "");
                        map.put("ErrMsg", "人脸认证失败");
                        String responseMsg = JSON.toJSONString(map);
                        Log.i("SwipyRefreshLayout", "失败------ " + responseMsg);
                        responseThirdSDKListener1 = responseThirdSDKListener;
                        responseThirdSDKListener1.onRespSDKWithHandle(responseMsg);
                        return true;
                    }
                });
            } else {
                Log.i("SwipyRefreshLayout", "失败------ 随机码获取失败");
                // If the random code cannot be fetched, detection never starts and the page
                // receives the failure JSON.
                responseFail(responseThirdSDKListener);
            }
        });
    }

    /**
     * Sends a JSON object with status "fail", an empty ErrCode and the ErrMsg text to the listener
     * passed in, not to the stored one.
     */
    private void responseFail(ResponseThirdSDKListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("status", "fail");
        map.put("ErrCode", "");
        map.put("ErrMsg", "人脸认证失败");
        listener.onRespSDKWithHandle(JSON.toJSONString(map));
    }

    /**
     * Encodes the bytes as Base64 without line breaks; on any exception it returns the empty
     * string.
     */
    private String stringsByImage(byte[] bytes) {
        String bitmapBytes = "";
        try {
            bitmapBytes = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapBytes;
    }

    /**
     * 人脸识别校验成功
     *
     * @param checkCode
     */
    @Override
    public void onFaceVerificationSuccess(int checkCode, AppsFaceVerificationResponseBean appsFaceVerificationResponseBean) {
        // Only checkCode 1 is handled; any other code sends nothing to the page. Success needs
        // response code "0" and Comm_Auth_Fields equal to the value in creditAKBean1, so an
        // earlier face check must have set that bean and responseThirdSDKListener1.
        if (checkCode == 1) {
            if (appsFaceVerificationResponseBean != null && !TextUtils.isEmpty(appsFaceVerificationResponseBean.getCode()) && appsFaceVerificationResponseBean.getCode().equals("0") && creditAKBean1.getData().getComm_Auth_Fields().equals(appsFaceVerificationResponseBean.getComm_Auth_Fields())) {
                Map<String, String> map = new HashMap<>();
                // For 04 the status map is filled, and for 01 the result, secret, auth fields and
                // encrypted result; for any other type the page receives an empty JSON object.
                if ("04".equals(type)) {
                    map.put("status", "succ");
                    map.put("Consult", signContractSJPX03Model1.getConsult());
                    map.put("Content", signContractSJPX03Model1.getContent());
                    map.put("SYS_EVT_TRACE_ID", signContractSJPX03Model1.getSYS_EVT_TRACE_ID());
                    map.put("Comm_Auth_Fields", signContractSJPX03Model1.getComm_Auth_Fields());
                    map.put("Crdt_No", signContractSJPX03Model1.getCrdt_No());
                    map.put("result", signContractSJPX03Model1.toString());
                    String responseMsg = JSON.toJSONString(map);
                } else if ("01".equals(type)) {
                    //回传
                    map.put("result", "1");
                    map.put("secret", MD5Encoder.getMD5Str(creditAKBean1.getData().getToken() + "_SUCCESS_CCB")); //token + "_SUCCESS_CCB" 的MD5结果
                    map.put("Comm_Auth_Fields", creditAKBean1.getData().getComm_Auth_Fields());
                    map.put("Enc_Rslt_Info", signContractSJPX03Model1.getEnc_Rslt_Info());
                }
                responseThirdSDKListener1.onRespSDKWithHandle(JSON.toJSONString(map));
            } else {
                // A null response, a code other than "0" or mismatched auth fields all produce the
                // failure JSON and a toast.
                Map<String, String> map = new HashMap<>();
                map.put("status", "fail");
                map.put("ErrCode", "");
                map.put("ErrMsg", "人脸认证失败");
                String responseMsg = JSON.toJSONString(map);
                Log.i("SwipyRefreshLayout", "失败------ " + responseMsg);
                responseThirdSDKListener1.onRespSDKWithHandle(responseMsg);
                Toast.makeText(context, "人脸验证失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 人脸识别校验失败
     *
     * @param requestCode
     */
    @Override
    public void onFaceVerificationFail(int requestCode) {
        //失败返回
        Map<String, String> map = new HashMap<>();
        // Sends the failure JSON through the stored listener whatever requestCode is, then shows a
        // toast using the application context.
        map.put("status", "fail");
        map.put("ErrCode", "");
        map.put("ErrMsg", "人脸认证失败");
        String responseMsg = JSON.toJSONString(map);
        Log.i("SwipyRefreshLayout", "失败------ " + responseMsg);
        responseThirdSDKListener1.onRespSDKWithHandle(responseMsg);
        Toast.makeText(context, "人脸验证失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * This and the next three view callbacks are empty, so presenter loading states and presenter
     * toasts are not shown.
     */
    @Override
    public void setNetworkStackTag(int hashcode) {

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

    /**
     * The presenter started by requestResultWalletInfoTo delivers its result here, and the result
     * is dropped.
     */
    @Override
    public void queryPayOpnActCblSuccess(String url) {

    }

    @Override
    public void appsConvoyFaceVerifyFusionHttpSuccess(AppsConvoyFaceVerifyFusionResponse appsConvoyFaceVerifyFusionResponse) {
        // Answers the page after server verification, where code "0" means success. Unlike
        // onFaceVerificationSuccess, this callback does not compare Comm_Auth_Fields.
        if (appsConvoyFaceVerifyFusionResponse != null && !TextUtils.isEmpty(appsConvoyFaceVerifyFusionResponse.getCode()) && appsConvoyFaceVerifyFusionResponse.getCode().equals("0")) {
            Map<String, String> map = new HashMap<>();
            // For 04 the map holds status "succ" plus the liveness model's fields and its
            // toString, and it is sent by the shared reply after this if-block.
            if ("04".equals(type)) {
                map.put("status", "succ");
                map.put("Consult", signContractSJPX03Model1.getConsult());
                map.put("Content", signContractSJPX03Model1.getContent());
                map.put("SYS_EVT_TRACE_ID", signContractSJPX03Model1.getSYS_EVT_TRACE_ID());
                map.put("Comm_Auth_Fields", signContractSJPX03Model1.getComm_Auth_Fields());
                map.put("Crdt_No", signContractSJPX03Model1.getCrdt_No());
                map.put("result", signContractSJPX03Model1.toString());
                String responseMsg = JSON.toJSONString(map);
            } else if ("0".equals(type)) {
                //回传
                map.put("result", "1");
                // For type 0 the reply waits for the verification picture, so it is sent from the
                // Glide callbacks and not from the shared reply below.
                map.put("secret", MD5Encoder.getMD5Str(creditAKBean1.getData().getToken() + "_SUCCESS_CCB")); //token + "_SUCCESS_CCB" 的MD5结果
                map.put("Comm_Auth_Fields", creditAKBean1.getData().getComm_Auth_Fields());
                map.put("Enc_Rslt_Info", signContractSJPX03Model1.getEnc_Rslt_Info());
                // This token comes from the router path, not from the token field set by
                // toOpenBank.
                String token = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
                // The token is appended after "&" as C-Dynamic-Password-Foruser, and the picture
                // is loaded through the application context.
                Glide.with(context).asBitmap().load(appsConvoyFaceVerifyFusionResponse.getPicUrl() + "&C-Dynamic-Password-Foruser=" + token).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The image is added as Base64 only when the load succeeds; a failed load
                        // sends the same map without it.
                        map.put("image", BitmapToBase64Util.bitmapToBase64(resource));
                        responseThirdSDKListener1.onRespSDKWithHandle(JSON.toJSONString(map));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        responseThirdSDKListener1.onRespSDKWithHandle(JSON.toJSONString(map));
                    }
                });
                // Returning here keeps the shared reply below from answering the page before the
                // image is ready.
                return;
            }
            // Types other than 0 and 04 arrive here with an empty map and send {}.
            responseThirdSDKListener1.onRespSDKWithHandle(JSON.toJSONString(map));
        } else {
            // A null response or a code other than "0" produces the failure JSON and a toast.
            Map<String, String> map = new HashMap<>();
            map.put("status", "fail");
            map.put("ErrCode", "");
            map.put("ErrMsg", "人脸认证失败");
            String responseMsg = JSON.toJSONString(map);
            Log.i("SwipyRefreshLayout", "失败------ " + responseMsg);
            responseThirdSDKListener1.onRespSDKWithHandle(responseMsg);
            Toast.makeText(context, "人脸验证失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void appsConvoyFaceVerifyFusionHttpFailure() {
        // A failed verification request answers the page with the same failure JSON and a toast.
        Map<String, String> map = new HashMap<>();
        map.put("status", "fail");
        map.put("ErrCode", "");
        map.put("ErrMsg", "人脸认证失败");
        String responseMsg = JSON.toJSONString(map);
        Log.i("SwipyRefreshLayout", "失败------ " + responseMsg);
        responseThirdSDKListener1.onRespSDKWithHandle(responseMsg);
        Toast.makeText(context, "人脸验证失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 钱包开户账户添加结果  0取消绑定 1绑定
     * @param Digt_Acc_Ar_ID
     */
    public void requestResultWalletInfoTo(String Digt_Acc_Ar_ID, String opr_Ind) {
        // Reports a wallet bind ("1") or unbind ("0") to the backend, using the logged-in user
        // held in MemoryData. That user must already be loaded, because its fields are read
        // directly.
        AppsPayOpnActCbRequestBean appsPayOpnActCbRequestBean = new AppsPayOpnActCbRequestBean();
        UserInfoResponseBean bean = MemoryData.getInstance().getUserInfo();
        appsPayOpnActCbRequestBean.setUsr_ID(bean.getLoginAccountId());//用户ID
        appsPayOpnActCbRequestBean.setCst_Nm(bean.getName());//客户姓名
        appsPayOpnActCbRequestBean.setCrdt_No(bean.getCertNo());//证件号码
        String userMobile = bean.getUserMobile();
        // A missing mobile number is sent as an empty string instead of null.
        if (TextUtils.isEmpty(userMobile)) {//手机号
            userMobile = "";
        }
        appsPayOpnActCbRequestBean.setMblPh_No(userMobile);
        appsPayOpnActCbRequestBean.setWlt_Idr_TDCD(Digt_Acc_Ar_ID);//钱包识别码
        appsPayOpnActCbRequestBean.setOpr_Ind(opr_Ind);//操作标识 0取消绑定 1绑定
        // Each call creates a new presenter with this instance as its view, so its result arrives
        // at queryPayOpnActCblSuccess.
        payOpnActCbPresenter = new PayOpnActCbPresenter(BankUtils.this);
        payOpnActCbPresenter.queryPayUrl(appsPayOpnActCbRequestBean);
    }
}
