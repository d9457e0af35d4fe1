/*
 * Encrypts a string with AES and returns the ciphertext as single-line Base64, for callers that
 * need an encoded value in this package. The public encode method checks its input and handles
 * errors, and the private encrypt method does the cipher work.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private final static String ALGORITHM = "AES";
    private final static String ALGORITHMSTR = "AES/ECB/PKCS7Padding";

    /**
     * Returns src unchanged when it is null or empty or the key is null or empty, and returns ""
     * if encryption throws. A key whose byte length is not a valid AES size (16, 24 or 32) makes
     * cipher init throw, so the result is "". With PKCS7 padding, a 5-byte input gives 16 bytes of
     * ciphertext, which is 24 Base64 characters.
     */
    public static String encode(String src, String encryptKey) {
        String strs = "";
        String enString = src;

        if (!TextUtils.isEmpty(src) && encryptKey != null && !encryptKey.isEmpty()) {
            try {
                // 加密
                byte[] bytes = encrypt(encryptKey, src);
                String enc = Base64.encodeToString(bytes, Base64.DEFAULT);
                // Base64.DEFAULT inserts line breaks, so they are stripped to keep the value on
                // one line.
                if (enc.contains("\n")) {
                    enString = enc.replace("\n", "");
                } else {
                    enString = enc;
                }
            }catch(Exception e){
                e.printStackTrace();
                enString = strs;
            }
        }
        return enString;
    }

    private static byte[] encrypt(String encryptKey, String content) throws Exception {

        // 创建密匙
        SecretKeySpec key = new SecretKeySpec(encryptKey.getBytes(),ALGORITHM);

        // 创建密码器
        Cipher cipher = Cipher.getInstance(ALGORITHMSTR);

        // 初始化
        cipher.init(Cipher.ENCRYPT_MODE,key);
        // 加密
        return cipher.doFinal(content.getBytes("UTF-8"));
    }

}
