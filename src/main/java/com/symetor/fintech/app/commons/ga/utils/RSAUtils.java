/*
 * Provides RSA public-key encryption and SHA1withRSA signing over UTF-8 text. Keys are passed as
 * Base64 strings, and each call decodes them and rebuilds them through KeyFactory. encryptBASE64
 * turns raw bytes into single-line Base64, and sign uses it for its result.
 */
package com.symetor.fintech.app.commons.ga.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 加密与签名，密钥为 Base64 文本（公钥 X.509，私钥 PKCS#8）
 */
public class RSAUtils {

    /**
     * Returns raw ciphertext bytes, which callers can pass to encryptBASE64 to get text. With
     * PKCS#1 v1.5 padding the UTF-8 input can be at most the key size in bytes minus 11, for
     * example 117 bytes for a 1024-bit key. Longer input makes doFinal throw.
     */
    public static byte[] encryptByPublicKey(String data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    public static String encryptBASE64(byte[] data) {
        // NO_WRAP keeps the output on one line with no trailing newline, so it can go into a
        // header or a JSON field as it is.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * SHA1withRSA 签名，结果为 Base64
     */
    public static String sign(String data, String privateKey) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(key);
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return encryptBASE64(signature.sign());
    }
}
