/*
 * Builds identifiers and parsed models for the face-authentication signing flow. Static helpers
 * parse a contract model from JSON and compose a local random code from a timestamp plus eight
 * random characters. An instance instead requests a code from the server through a presenter and
 * relays the outcome to a single listener. The instance passes itself to the presenter as its
 * view, so the presenter's success or failure callback reaches whichever listener the latest
 * request stored.
 */
package com.symetor.fintech.app.commons.ga.ui.utils;

import com.symetor.fintech.app.commons.ga.http.bean.request.AppsConvoyFaceAuthFieldsRequest;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsConvoyFaceAuthFieldsResponse;
import com.symetor.fintech.app.commons.ga.http.presenter.AppsConvoyFaceAuthFieldsPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAppsConvoyFaceAuthFields;
import com.symetor.framework.signcontract.model.SignContractSJPX03Model;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 获取刷脸信息工具
 *
 */
public class AuthUtils implements IAppsConvoyFaceAuthFields {

    /** 完整格式流水号:年月日时分秒毫秒 */
    public static String FORMAT_FULL_SN = "yyyyMMddHHmmssSSS";

    /**
     * Shared across calls; this SecureRandom supplies the character indexes used by getRandomCode.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 通过刷脸签章获取借款信息
     * @param card_No 证件号码
     * @param cst_Nm 客户姓名
     * @param text2 JSON数据
     * @return
     */
    public static SignContractSJPX03Model getSignContractSJPX03Model(String card_No, String cst_Nm, String text2){
        Gson gson = new Gson();
        SignContractSJPX03Model mSignContractSJPX03Model = null;
        try {
            // If Gson throws, the model stays null. If Gson yields null (for example on empty
            // input), the first setter throws, the exception is caught and null is returned, so
            // callers must check for null.
            mSignContractSJPX03Model = gson.fromJson(text2, SignContractSJPX03Model.class);
            mSignContractSJPX03Model.setCrdt_No(card_No);
            mSignContractSJPX03Model.setCst_Nm(cst_Nm);
        }catch (Exception e){
            e.printStackTrace();
        }
        return mSignContractSJPX03Model;
    }

    /**
     * 刷脸交互前,需要获取随机码
     * 由随机数+标志位组成
     * @return
     */
    public static String getFaceRandomCode(){
        // Concatenates 17 timestamp digits, 8 random characters and the literal suffix, giving 17
        // + 8 + 2 = 27 characters while the pattern is unchanged.
        return getCurrentTimeYMDHMSS() + getRandomCode() + "01";
    }

    /**
     * 交互-获取交互码
     *
     * @param mFaceRandomListener
     */
    private FaceRandomListener mListener;
    public void getFaceRandomCode(FaceRandomListener mFaceRandomListener){
        // Only the most recent listener is kept, so a second call before the first response
        // arrives sends both results to the new listener.
        mListener = mFaceRandomListener;
        AppsConvoyFaceAuthFieldsPresenter mPresenter = new AppsConvoyFaceAuthFieldsPresenter(this);
        mPresenter.validation(new AppsConvoyFaceAuthFieldsRequest("01"));
    }

    // 获取时间串
    public static String getCurrentTimeYMDHMSS() {
        // A new formatter is made per call because SimpleDateFormat holds mutable state. The
        // pattern is read from the non-final FORMAT_FULL_SN each time.
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_FULL_SN, Locale.getDefault());
        return sdf.format(new Date());
    }
    // 随机字串
    public static String getRandomCode() {
        String randomcode = "";
        String model = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        char[] m = model.toCharArray();
        for (int j = 0; j < 8; j++) {
            // 62 matches the alphabet length, so each of the 8 picks indexes one of its
            // characters.
            char c = m[RANDOM.nextInt(62)];// 保证随机数在0--61之间
            randomcode = randomcode + c;
        }

        return randomcode;
    }

    /**
     * 刷脸交互结果监听回调
     *
     */
    public interface FaceRandomListener{
        void onResult(boolean getRandomResult , String uuid);
    }
    @Override
    public void setNetworkStackTag(int tag) {

    }
    @Override
    public void showToast(String type) {

    }
    @Override
    public void appsConvoyFaceAuthFieldsHttpSuccess(AppsConvoyFaceAuthFieldsResponse appsConvoyFaceAuthFieldsResponse) {
        if (mListener != null){
            mListener.onResult(true, appsConvoyFaceAuthFieldsResponse.getUuid());
        }
    }
    @Override
    public void appsConvoyFaceAuthFieldsHttpFailure() {
        if (mListener != null){
            // Failure reports false with an empty id, so listeners never receive a null id from
            // this path.
            mListener.onResult(false, "");
        }
    }
    @Override
    public void onHttpLoadingDialogShow() {

    }
    @Override
    public void onHttpLoadingDialogDismiss() {
    }
}
