/*
 * Singleton that applies the DCS client encryption to network bodies.
 * workkey_nego_and_data_encrypt takes a pbe value from RandomNumberUtils.newGuid20, negotiates a
 * work key with the ECS public key and encrypts the body, then stores the key cipher and the pbe
 * through router calls. encrypt and decrypt later read those values back through the same routes.
 * The mode number decides where they live: mode 3 uses one global key cipher and pbe, while mode 1
 * keeps them per URL under "keyCipherTemp" and "pbeTemp" names. isDCSEncrypted picks the mode for
 * a URL from the configured table and otherwise falls back to the default.
 */
package com.symetor.fintech.app.commons.safe.encode;

import android.util.Base64;

import com.symetor.fintech.app.commons.router.CCBRouter;
import com.symetor.fintech.app.commons.safe.utils.RandomNumberUtils;
import com.symetor.fintech.router_annotation.JXRouter;
import com.dean.ccbft.es.DCSAPPClientAPI;
import com.dean.ccbft.es.entity.DCSSecException;
import com.dean.ccbft.es.entity.RetCipherKey;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class DCSEncryptUtils {
    /**
     * The field is volatile so that the double-checked locking in getInstance publishes a fully
     * built instance to other threads.
     */
    private static volatile DCSEncryptUtils dCSEncryptUtils;
    private boolean mIsEncrpty;
    /**
     * This is the default mode that isDCSEncrypted returns when no URL entry matches; it is 0
     * until setDCSEncrypt is called.
     */
    private int mIsDCSEncrypt = 0;
    /**
     * Maps a URL substring to the mode used for any URL that contains it.
     */
    private Map<String,Integer> DCSEncryptedUrls = new HashMap<>();
    private Map<String,String> mHeardes = new HashMap<>();

    public Map<String, String> getHeardes() {
        return mHeardes;
    }

    public void setHeardes(Map<String, String> mHeardes) {
        this.mHeardes = mHeardes;
    }

    public static DCSEncryptUtils getInstance(){
        if(dCSEncryptUtils == null){
            synchronized (DCSEncryptUtils.class){
                if(dCSEncryptUtils==null){
                    dCSEncryptUtils = new DCSEncryptUtils();
                }
            }
        }
        return dCSEncryptUtils;
    }

    public Boolean init(String DCSKey) throws DCSSecException {
        // The key string is converted to bytes with the platform default charset before it is
        // passed to the client library.
        return DCSAPPClientAPI.init(DCSKey.getBytes());
    }

    public void setEncrpty(Boolean mIsEncrpty) {
        this.mIsEncrpty = mIsEncrpty;
    }

    /**
    * 获取加密状态
    */
    public boolean isEncrpty(){
        return mIsEncrpty;
    }
    @JXRouter(path = "DCSEncryptUtils/Workkey")
    public String workkey_nego_and_data_encrypt(String userid,String pubkey,String body,int mIsDCSEncrypt,String urlHead) {
        try {
            RetCipherKey ret = null;
            String pbeTemp = RandomNumberUtils.newGuid20();
            // Mode 3 stores the key cipher and pbe in the global slots, which encrypt reads and
            // which decrypt reads for every mode other than 1.
            if (mIsDCSEncrypt == 3) {
                ret = DCSAPPClientAPI.workkey_nego_and_data_encrypt_cpa(userid.getBytes(), pbeTemp.getBytes(),
                    pubkey.getBytes(), body.getBytes());
                CCBRouter.getInstance().build("/GASPD/setKeyCipher")
                        .withString("keyCipher", new String(ret.getKeyCipher()))
                        .go();
                CCBRouter.getInstance().build("/GASPD/setPbe")
                        .withString("pbe", pbeTemp)
                        .go();
            }else if(mIsDCSEncrypt==1){
                // Mode 1 saves the values under names built from urlHead, so decrypt must receive
                // the same string as requestUrl to find them. For example, urlHead "/pay" stores
                // the values under "keyCipherTemp/pay" and "pbeTemp/pay".
                ret = DCSAPPClientAPI.workkey_nego_and_data_encrypt_cpa(userid.getBytes(), pbeTemp.getBytes(),
                        pubkey.getBytes(), body.getBytes());
                CCBRouter.getInstance().build("/GASPD/setObjectToShare")
                        .withString("spName","keyCipherTemp"+urlHead)
                        .withString("key","keyCipherTemp"+urlHead)
                        .withString("object", new String(ret.getKeyCipher()))
                        .go();
                        CCBRouter.getInstance().build("/GASPD/setObjectToShare")
                        .withString("spName","pbeTemp"+urlHead)
                        .withString("key","pbeTemp"+urlHead)
                        .withString("object", pbeTemp)
                        .go();
            }

            // The caller receives getKeySM2Cipher from the result, while getKeyCipher is the part
            // stored above for later calls.
            return new String(ret.getKeySM2Cipher());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, whether from the router or the client library, ends in an empty
            // string instead of propagating.
            return "";
        }
    }

    public void setDCSEncrypt(int isDCSEncrypt) {
        this.mIsDCSEncrypt = isDCSEncrypt;
    }
    public int isDCSEncrypt(){
        return mIsDCSEncrypt;
    }

    public void setDCSEncryptedUrls(HashMap<String, Integer> DCSEncryptedUrls) {
        this.DCSEncryptedUrls = DCSEncryptedUrls;
    }
    public String encrypt(String userid,String keycipher,String body) {
        try {
            // The global key cipher is used when the caller passes an empty keycipher. The pbe
            // always comes from the global slot, so a mode-3 negotiation has to have stored it
            // first.
            String keyCipher = (String) CCBRouter.getInstance().build("/GASPD/getKeyCipher").value();
            String pbe = (String) CCBRouter.getInstance().build("/GASPD/getPbe").value();
            return new String(DCSAPPClientAPI.data_encrypt_cpa(userid.getBytes(), pbe.getBytes(),
                    keycipher.isEmpty()? keyCipher.getBytes():keycipher.getBytes(), body.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
    public String encrypt(String userid,String body) {

        return encrypt(userid,"", body);

    }

    public String decrypt(String userid,String keycipher,String body,int mIsDCSEncrypt,String requestUrl) {
        String pbe;
        String keyCipher;
        // Mode 1 reads the per-URL values stored during negotiation, and every other mode reads
        // the global slots.
        if (mIsDCSEncrypt == 1) {
            pbe = (String) CCBRouter.getInstance().build("/GASPD/getObjectFromShare")
                    .withString("spName","pbeTemp"+requestUrl)
                    .withString("key","pbeTemp"+requestUrl).value();
            keyCipher = (String) CCBRouter.getInstance().build("/GASPD/getObjectFromShare")
                    .withString("spName","keyCipherTemp"+requestUrl)
                    .withString("key","keyCipherTemp"+requestUrl).value();
        } else {
            pbe = (String) CCBRouter.getInstance().build("/GASPD/getPbe").value();
            keyCipher = (String) CCBRouter.getInstance().build("/GASPD/getKeyCipher").value();
        }
        String s="";
        try {
            // The body is Base64-decoded before decryption; if anything throws, the initial empty
            // value of s is returned.
            s =  new String(DCSAPPClientAPI.data_decrypt_cpa("".getBytes(), pbe.getBytes(),
                keyCipher.getBytes(), decodeToString(body).getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
    public String decrypt(String userid,String body,int isDCSEncrypt,String requestUrl) {
        return decrypt(userid,"",body, isDCSEncrypt, requestUrl);
    }
    /**
     *base64编码
     */
    public String encodeToString(String s) {
        try {
            // Base64.DEFAULT breaks long output into lines and ends it with a newline.
            return Base64.encodeToString(s.getBytes("UTF-8"), Base64.DEFAULT);
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    static public String decodeToString(String s) {
        try {
            // The decoded bytes are turned back into a string with the platform default charset.
            return new String(Base64.decode(s.getBytes("UTF-8"), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public int isDCSEncrypted(String url){
        int isDCSEncrypted = mIsDCSEncrypt;
        // When there is no URL, or the table is null or empty, the default mode is returned.
        if(url==null||DCSEncryptedUrls==null||DCSEncryptedUrls.isEmpty()){
            return isDCSEncrypted;
        }else {
            for (Map.Entry<String,Integer> entry: DCSEncryptedUrls.entrySet()) {
                // Matching is by substring and stops at the first hit. HashMap iteration order is
                // unspecified, so when two keys both occur in a URL, either value may win. For
                // example, the table {"/pay": 1} gives mode 1 for ".../pay/order".
                if(url.contains(entry.getKey())){
                    isDCSEncrypted = entry.getValue();
                    break;
                }
            }
            return isDCSEncrypted;
        }
    }

    public String encyptRequestBody(String encryptBody){
        return encrypt("", encryptBody);
    }


    public String decryptResponseBody(String decryptBody, int mIsDCSEncrypt,String requestUrl){
        return decrypt("", decryptBody, mIsDCSEncrypt, requestUrl);
    }

    public String workkey_nego_and_data_encrypt(String urlHead,String body,int mIsDCSEncrypt) {
        // Reads the ECS public key stored during initialisation and negotiates with an empty user
        // id.
        String ECSPublicKey = (String) CCBRouter.getInstance().build("/GASPD/getECSPublicKey").value();
        return workkey_nego_and_data_encrypt("",ECSPublicKey,body, mIsDCSEncrypt, urlHead);
    }
}
