// Stand-in for the DCS crypto client (com.dean.ccbft.es, private). No SM2/SM4 here; instead, so
// that a server stand-in sharing the init key can read and answer what the app sends:
//   master   = the bytes given to init(key)
//   K(x)     = SHA-256(master || x) as a 32-byte AES key
//   E(k, p)  = Base64 (standard, no line breaks, ASCII bytes) of a random 16-byte IV followed by
//              AES/CBC/PKCS5Padding(k, IV, p); D is its inverse
//   negotiation: work key W = 16 random bytes; keyCipher = E(K(pbe), W); keySM2Cipher = E(K(pubkey), W)
//   data_encrypt_cpa = E(W, data) with W = D(K(pbe), keyCipher); data_decrypt_cpa = D(W, cipher)
// The server gets W from keySM2Cipher with its own public key text and the shared init key.
// userid is not used.
package com.dean.ccbft.es;

import com.dean.ccbft.es.entity.DCSSecException;
import com.dean.ccbft.es.entity.RetCipherKey;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DCSAPPClientAPI {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static byte[] master;

    private DCSAPPClientAPI() {
    }

    public static synchronized boolean init(byte[] key) throws DCSSecException {
        if (key == null || key.length == 0) {
            throw new DCSSecException("empty init key", null);
        }
        master = key.clone();
        return true;
    }

    public static RetCipherKey workkey_nego_and_data_encrypt_cpa(byte[] userid, byte[] pbe, byte[] pubkey, byte[] data)
            throws DCSSecException {
        byte[] work = new byte[16];
        RANDOM.nextBytes(work);
        return new RetCipherKey(crypt(true, derive(pbe), work), crypt(true, derive(pubkey), work));
    }

    public static byte[] data_encrypt_cpa(byte[] userid, byte[] pbe, byte[] keyCipher, byte[] data) throws DCSSecException {
        return crypt(true, crypt(false, derive(pbe), keyCipher), data);
    }

    public static byte[] data_decrypt_cpa(byte[] userid, byte[] pbe, byte[] keyCipher, byte[] cipher) throws DCSSecException {
        return crypt(false, crypt(false, derive(pbe), keyCipher), cipher);
    }

    private static synchronized byte[] derive(byte[] x) throws DCSSecException {
        if (master == null) {
            throw new DCSSecException("init not called", null);
        }
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(master);
            md.update(x);
            return md.digest();
        } catch (Exception e) {
            throw new DCSSecException("key derivation failed", e);
        }
    }

    // encrypt: returns E(key, in); decrypt: in is E(...) text, returns the plain bytes
    private static byte[] crypt(boolean encrypt, byte[] key, byte[] in) throws DCSSecException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec spec = new SecretKeySpec(key, "AES");
            if (encrypt) {
                byte[] iv = new byte[16];
                RANDOM.nextBytes(iv);
                cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(iv));
                byte[] body = cipher.doFinal(in);
                byte[] out = Arrays.copyOf(iv, iv.length + body.length);
                System.arraycopy(body, 0, out, iv.length, body.length);
                return Base64.getEncoder().encode(out);
            }
            byte[] raw = Base64.getMimeDecoder().decode(new String(in, StandardCharsets.US_ASCII));
            cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(raw, 0, 16));
            return cipher.doFinal(raw, 16, raw.length - 16);
        } catch (Exception e) {
            throw new DCSSecException(encrypt ? "encrypt failed" : "decrypt failed", e);
        }
    }
}
