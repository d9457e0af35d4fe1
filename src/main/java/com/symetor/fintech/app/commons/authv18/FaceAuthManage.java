/*
 * Singleton that carries face-check parameters from setParams or setParamsV2 into a liveness run
 * and turns the captured image into a success payload. startDetect validates the stored values,
 * keeps the result listener and launches SilentLivenessActivity. That page calls onLivenessResult,
 * which takes and clears the listener so each run reports once. The parameters stay stored across
 * runs until they are set again.
 */
package com.symetor.fintech.app.commons.authv18;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.auth.AuthData;
import com.symetor.fintech.app.commons.auth.immigrate.SilentLivenessActivity;

/**
 * 刷脸核验入口：保存核验参数，启动活体检测页，结果通过 FaceResultListener 回调。
 * 采集到照片后回调 onSuccess("000000", info)：info 的 Comm_Auth_Fields 带照片与核验的姓名、证件号，
 * SYS_EVT_TRACE_ID 为交互码；比对由调用方凭它们向后台查询（faceVerifyQuery / faceVerifyFusion）。
 */
public class FaceAuthManage {
    public static final String CODE_SUCCESS = "000000";
    public static final String CODE_PARAM_ERROR = "paramError";

    private static final FaceAuthManage INSTANCE = new FaceAuthManage();

    /**
     * Interaction code. It is returned as SYS_EVT_TRACE_ID in the success info.
     */
    private String uuid;
    private String chnlId;
    private String chnlTxnCd;
    private String name;
    private String idNo;
    private String mobile;
    /**
     * Held only between startDetect and onLivenessResult. A second startDetect before the result
     * replaces it, and the earlier listener then never hears back.
     */
    private FaceResultListener listener;

    private FaceAuthManage() {
    }

    public static FaceAuthManage instance() {
        return INSTANCE;
    }

    /**
     * @param uuid      交互码（刷脸前向后台获取）
     * @param chnlId    渠道号
     * @param chnlTxnCd 渠道交易码
     * @param extra     保留参数
     */
    public void setParams(String uuid, String chnlId, String chnlTxnCd, String extra, String name, String idNo, String mobile) {
        this.uuid = uuid;
        this.chnlId = chnlId;
        this.chnlTxnCd = chnlTxnCd;
        this.name = name;
        this.idNo = idNo;
        this.mobile = mobile;
    }

    public void setParamsV2(String randomCode, String name, String idNo, String mobile) {
        // The channel id and transaction code come from AuthData, so only the code, name, id
        // number and mobile vary per call.
        setParams(randomCode, AuthData.getInstance().getSTM_CHNL_ID(), AuthData.getInstance().getSTM_CHNL_TXN_CD(),
                null, name, idNo, mobile);
    }

    /**
     * @param level      活体难度，见 Liveness
     * @param showTips   检测失败时是否提示
     * @param retryCount 检测中断后可重试的次数
     */
    public void startDetect(Activity activity, int level, boolean showTips, int retryCount, FaceResultListener resultListener) {
        // With no listener the call does nothing at all, not even the parameter check.
        if (resultListener == null) {
            return;
        }
        // mobile may be empty, and every other stored value is required. A failure is reported
        // synchronously through onFail with paramError, before any page opens.
        if (activity == null || TextUtils.isEmpty(uuid) || TextUtils.isEmpty(chnlId) || TextUtils.isEmpty(chnlTxnCd)
                || TextUtils.isEmpty(name) || TextUtils.isEmpty(idNo)) {
            resultListener.onFail(CODE_PARAM_ERROR, "刷脸参数不完整");
            return;
        }
        listener = resultListener;
        Intent intent = new Intent(activity, SilentLivenessActivity.class);
        intent.putExtra(SilentLivenessActivity.EXTRA_FACE_AUTH, true);
        intent.putExtra(SilentLivenessActivity.EXTRA_LEVEL, level);
        intent.putExtra(SilentLivenessActivity.EXTRA_TIPS, showTips);
        intent.putExtra(SilentLivenessActivity.EXTRA_RETRY, retryCount);
        activity.startActivity(intent);
    }

    /**
     * 活体检测页结束时调用，image 为空表示没有采集到照片
     */
    public void onLivenessResult(String code, byte[] image) {
        // Taking and clearing the listener first turns any repeated call into a no-op.
        FaceResultListener resultListener = listener;
        listener = null;
        if (resultListener == null) {
            return;
        }
        // The page's code is passed through. "userCancel" gets the cancel text; any other code,
        // such as "livenessError|5", gets the retry text.
        if (image == null || image.length == 0) {
            resultListener.onFail(code, "userCancel".equals(code) ? "已取消刷脸" : "活体检测未通过，请重试");
            return;
        }
        // JSONObject(true) keeps insertion order, so the keys serialise as name, idNo, photo, and
        // the photo is Base64 without line breaks. Comm_Auth_Fields carries this object as a JSON
        // string nested inside info.
        JSONObject fields = new JSONObject(true).fluentPut("name", name).fluentPut("idNo", idNo)
                .fluentPut("photo", Base64.encodeToString(image, Base64.NO_WRAP));
        JSONObject info = new JSONObject(true).fluentPut("Comm_Auth_Fields", fields.toJSONString())
                .fluentPut("SYS_EVT_TRACE_ID", uuid);
        resultListener.onSuccess(CODE_SUCCESS, info.toJSONString());
    }
}
