/*
 * Encrypts request bodies and tokens, and decrypts responses, with eSafeLib. initEncypt stores a
 * key string in the static esafe field. Each encrypt or decrypt call builds a new eSafeLib from
 * that field, so initEncypt must run first. encyptMap tags request paths with the code "01".
 */
package com.symetor.fintech.app.commons.ga.utils;

import android.content.Context;

import com.symetor.crypto.tp.tool.eSafeLib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

/**
 * @describe eSafe加解密工具
 */
public class EncyptUtils {
    // 单例模式
    private static EncyptUtils instance;

    /**
     * esafe加密控件设置
     */
    public static String esafe;

    private EncyptUtils() {
    }

    /**
     * Creates the instance lazily on the first call, with no locking.
     */
    public static EncyptUtils getInstance() {
        if (instance == null) {
            instance = new EncyptUtils();
        }
        return instance;
    }

    /**
     * @describe 初始化加密
     */
    public void initEncypt(String token) {
        EncyptUtils.esafe = token;
    }

    /**
     * 精确到毫秒 yyyyMMddHHmmssSSS
     */
    public String getcurrentTimeMillis17() {
        // A new formatter is made on each call, giving 17 digits down to the millisecond.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");// 设置日期格式
        return df.format(new Date());
    }

    public static LinkedHashMap<String, String> encyptMap = new LinkedHashMap<String, String>() {
        {
            put("/qa-service/qaSrv/register", "01");
            put("/qa-service/qaSrv/getHotWordList", "01");
            put("/qa-service/qaSrv/getHotQuestionList", "01");
            put("/qa-service/qaSrv/saveUserSatisfaction", "01");
            put("/qa-service/qaSrv/logout", "01");
            put("/qa-service/qaSrv/chat", "01"); // 对话接口
            put("/gsp/uc10006", "01");
        }
    };

    /**
     * 获取加密参数 --注意只是request加密
     */
    public String getEncyptRequestBody(Context context, String content) {
        eSafeLib eSafe = new eSafeLib(context, esafe);
        String encStr = eSafe.tranEncrypt(content);// 加密返回的字符串
        return encStr;
    }

    /**
     * 获取加密口令
     *
     * @param token   原始口令
     * @return 口令
     */
    public String getEncyptToken(Context context, String token) {
        // A token that passes the check gets the 17-digit timestamp in front before it is
        // encrypted, so the same token encrypts differently in each millisecond. A token that
        // fails StringUtil.isNotEmpty(token, true) is returned unencrypted.
        if (StringUtil.isNotEmpty(token, true)) {
            token = getcurrentTimeMillis17() + token;
            return getEncyptRequestBody(context, token);
        } else {
            return token;
        }
    }

    /**
     * 解密返回参数
     */
    public String decrypt(Context context, String content) {
        // Uses the same esafe key as encryption, so both need initEncypt to have run.
        eSafeLib eSafe = new eSafeLib(context, esafe);
        String encStr = eSafe.tranDecrypt(content);// 解密
        return encStr;
    }
}
