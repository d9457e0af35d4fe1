// Stand-in for the app maker's eSafe crypto SDK (com.symetor.crypto.tp.tool.eSafeLib, private).
// Algorithm, for a server stand-in that must read what the app sends:
//   key    = SHA-256 of the key string given to the constructor (UTF-8 bytes) -> 32-byte AES key
//   cipher = AES/CBC/PKCS5Padding with a random 16-byte IV
//   text   = Base64 (standard alphabet, no line breaks) of IV followed by the cipher bytes;
//            the plain text is UTF-8. tran* and syy* use the same algorithm and key.
// Decrypting text that does not decrypt with this key gives null.
package com.symetor.crypto.tp.tool;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class eSafeLib {
    private final String key;

    public eSafeLib(Context context, String key) {
        this.key = key;
    }

    /** True when a key was given and it is Base64 text, as issued keys are. */
    public boolean verify() {
        return key != null && !key.isEmpty() && key.matches("[A-Za-z0-9+/=\\s]+");
    }

    public String tranEncrypt(String plain) {
        return encrypt(plain);
    }

    public String tranDecrypt(String cipherText) {
        return decrypt(cipherText);
    }

    public String syyEncrypt(String plain) {
        return encrypt(plain);
    }

    public String syyDecrypt(String cipherText) {
        return decrypt(cipherText);
    }

    public String getAPP_NAME() {
        return "esafe-standin";
    }

    public String getMP_CODE() {
        return "00";
    }

    public String getSYS_CODE() {
        return "00";
    }

    public String getVersion() {
        return "1.0";
    }

    private SecretKeySpec secretKey() throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    private String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String cipherText) {
        try {
            byte[] in = Base64.getMimeDecoder().decode(cipherText);
            if (in.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }
}
