package com.symetor.fintech.app.commons.authv18;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.symetor.fintech.app.commons.auth.AuthData;
import com.symetor.fintech.app.commons.auth.immigrate.SilentLivenessActivity;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;

/**
 * 刷脸核验入口：保存核验参数，启动活体检测页，结果通过 FaceResultListener 回调。
 * 活体照片需送银行人脸比对服务核验后才有结果（Comm_Auth_Fields、SYS_EVT_TRACE_ID）；
 * 本工程没有接入该比对服务，采集到照片后一律按核验失败回调。
 */
public class FaceAuthManage {
    private static final String TAG = "FaceAuthManage";
    public static final String CODE_PARAM_ERROR = "paramError";
    public static final String CODE_COMPARE_ERROR = "compareError";

    private static final FaceAuthManage INSTANCE = new FaceAuthManage();

    private String uuid;
    private String chnlId;
    private String chnlTxnCd;
    private String name;
    private String idNo;
    private String mobile;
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
        setParams(randomCode, AuthData.getInstance().getSTM_CHNL_ID(), AuthData.getInstance().getSTM_CHNL_TXN_CD(),
                null, name, idNo, mobile);
    }

    /**
     * @param level      活体难度，见 Liveness
     * @param showTips   检测失败时是否提示
     * @param retryCount 检测中断后可重试的次数
     */
    public void startDetect(Activity activity, int level, boolean showTips, int retryCount, FaceResultListener resultListener) {
        if (resultListener == null) {
            return;
        }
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
        FaceResultListener resultListener = listener;
        listener = null;
        if (resultListener == null) {
            return;
        }
        if (image == null || image.length == 0) {
            resultListener.onFail(code, "userCancel".equals(code) ? "已取消刷脸" : "活体检测未通过，请重试");
            return;
        }
        LogUtils.e(TAG, "人脸比对服务未接入，交互码:" + uuid);
        resultListener.onFail(CODE_COMPARE_ERROR, "人脸比对服务不可用");
    }
}
