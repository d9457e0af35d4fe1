/*
 * Singleton wrapper around the eSafe library for request and response bodies. init stores the
 * context, key, global encryption flag and the URL substrings that skip encryption. Every encrypt,
 * decrypt or code getter then fetches an eSafeLib from ESafeKeyUtils using those stored values and
 * delegates to it, so init has to run before any of them.
 */
package com.symetor.fintech.app.commons.safe.encode;

import android.content.Context;

import com.symetor.crypto.tp.tool.eSafeLib;

public class EncryptUtils {
    private static volatile EncryptUtils instance = null;
    private Context mContext;
    private String mEsafekey;
    private boolean mIsEncrpty;
    /**
     * This field is overwritten on every call with the instance from ESafeKeyUtils rather than
     * being cached once.
     */
    private eSafeLib eSafeLib;
    /**
     * Holds the URL substrings whose requests are exempt from encryption while the global flag is
     * on.
     */
    private String[] mNotEncryptedUrls;

    /**
     * 单例获取加解密工具对象
     */
    public static EncryptUtils getInstance(){
        if(instance == null){
            synchronized (EncryptUtils.class){
                if(instance==null){
                    instance = new EncryptUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context mContext,String esafe_key,boolean mIsEncrpty,String[] mNotEncryptedUrls){
        this.mContext = mContext;
        this.mEsafekey = esafe_key;
        this.mIsEncrpty = mIsEncrpty;
        this.mNotEncryptedUrls = mNotEncryptedUrls;
    }

    /**
     * 设置加密状态
     */
    public void setEncrpty(Boolean mIsEncrpty) {
        this.mIsEncrpty = mIsEncrpty;
    }

    /**
     * 获取加密状态
     */
    public boolean isEncrpty(){

        return mIsEncrpty;
    }

    public boolean isEncrypted(String url){
        boolean isEncrypted=mIsEncrpty;
        // When encryption is off, the list is never consulted and false is returned. When it is
        // on, any substring match makes the result false; for example, "/login" in the list
        // exempts ".../user/login?x=1".
        if(isEncrpty()&&mNotEncryptedUrls!=null){
            for(int i = 0; i< mNotEncryptedUrls.length; i++){
                if(url.contains(mNotEncryptedUrls[i])){
                    isEncrypted = false;
                }
            }
        }

        return isEncrypted;
    }

    /**
     * 加密请求报文，返回加密后报文
     */

    public String encyptRequestBody(String encryptBody){
        eSafeLib = ESafeKeyUtils.getInstance(mContext,mEsafekey);
        return eSafeLib.tranEncrypt(encryptBody);
    }

    /**
     * 解密返回报文，返回解密后报文
     */
    public String decryptResponseBody(String decryptBody){
        eSafeLib = ESafeKeyUtils.getInstance(mContext,mEsafekey);
        return eSafeLib.tranDecrypt(decryptBody);
    }

    /**
     * This pair calls the library's syyEncrypt and syyDecrypt instead of tranEncrypt and
     * tranDecrypt, on an instance fetched the same way.
     */
    public String syyEncyptRequestBody(String encryptBody){
        eSafeLib = ESafeKeyUtils.getInstance(mContext,mEsafekey);
        return eSafeLib.syyEncrypt(encryptBody);
    }

    public String syyDecryptResponseBody(String decryptBody){
        eSafeLib = ESafeKeyUtils.getInstance(mContext,mEsafekey);
        return eSafeLib.syyDecrypt(decryptBody);
    }

    /**
     * These getters return identification values reported by the same library instance, each
     * fetched afresh from ESafeKeyUtils.
     */
    public String getSYS_CODE(){
        eSafeLib = ESafeKeyUtils.getInstance(mContext,mEsafekey);
        return eSafeLib.getSYS_CODE();
    }

    public String getAPP_NAME(){
        eSafeLib = ESafeKeyUtils.getInstance(mContext,mEsafekey);
        return eSafeLib.getAPP_NAME();
    }
    public String getMP_CODE(){
        eSafeLib = ESafeKeyUtils.getInstance(mContext,mEsafekey);
        return eSafeLib.getMP_CODE();
    }
    public String getSEC_VERSION(){
        eSafeLib = ESafeKeyUtils.getInstance(mContext,mEsafekey);
        return eSafeLib.getVersion();
    }
}
