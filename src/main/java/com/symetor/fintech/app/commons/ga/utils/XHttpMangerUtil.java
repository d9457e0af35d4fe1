/*
 * Sends JSON requests to the gateway through xUtils and turns each reply into callback calls.
 * Every send method first builds its RequestParams with generalParams. That method picks an
 * encryption type by matching the URL against EncyptUtils.encyptMap, sets the fixed and signed
 * headers, and encrypts the token or body. Replies in the C-API-Status envelope go to one of the
 * generalAnalyticLogic overloads or to an inline copy of that routing. Customer-service replies
 * use their own msgHead parsing. Static state is shared by all calls: appkey and secret feed the
 * signature, timestamp and nonce are renewed per signed request, a counter drives the business id,
 * and isLogin is cleared when the server reports an expired dynamic password.
 */
package com.symetor.fintech.app.commons.ga.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.bean.ErrorInfoBean;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

/**
 * XUtils的Get请求Post请求
 */
public class XHttpMangerUtil {
    /**
     * Set by callers before any request to the two signed paths, because generalParams sends it as
     * the appkey header and getSingnture hashes it. A null value enters the hash as the text
     * "null" through string concatenation.
     */
    public static String appkey;
    /**
     * Never sent as a header; it only enters the signature hash, placed right after appkey.
     */
    public static String secret;
    /**
     * Reset to null at the start of each generalParams call and then given the map value of the
     * first encyptMap key found in the URL. "1" encrypts the token, "2" encrypts the body, and "3"
     * does both. Any other matched value only adds the C-Key-Type header.
     */
    private static String encyptType;
    /**
     * Renewed for each signed request, so that request carries the same value both in the header
     * and inside the signature.
     */
    private static String timestamp = String.valueOf(System.currentTimeMillis());
    /**
     * Replaced by a random UUID string just before each signed request. The initial value is only
     * hashed if getSingnture is called before any signed request has been built.
     */
    private static String nonce = "cb";
    /**
     * Incremented at the start of each generalParams call and passed to
     * GetBusinessIdUtil.getBusinessId for the C-Business-Id header, so the first request uses 2.
     */
    private static int sequenceNumber = 1;
    /**
     * Cleared by the response handlers when the server reports an expired dynamic password. Other
     * code reads and sets it through isLogin and setLogin.
     */
    private static boolean isLogin;

    public static boolean isLogin() {
        return isLogin;
    }

    public  static void setLogin(boolean login) {
        isLogin = login;
    }

    /**
     * Steps, in order: pick encyptType, add the fixed and signed headers, apply caller headers,
     * encrypt the token or body, then set the JSON body and a 25-second connect timeout. context
     * is used only when EncyptUtils is called in the encrypting branches; sendCustomerService
     * passes null here. bucketID is sent only for unsigned URLs, and most callers pass "". headers
     * is non-null only from the headers overload of sendPost.
     */
    private static RequestParams generalParams(Context context, String requestBody, String token, final String url, String appId, String bucketID, HashMap<String, String> headers) {

        // Incremented before the header is built, so two requests never share a counter value
        // unless the int wraps.
        sequenceNumber++;//请求热事务ID用
        // The returned instance is discarded; the call is made before the static encyptMap field
        // is read.
        EncyptUtils.getInstance();
        LinkedHashMap<String, String> encyptMap = EncyptUtils.encyptMap;
        encyptType = null;
        // The test is a substring match in the LinkedHashMap's insertion order, and the first hit
        // wins. Example: with keys "gsp/a" then "gsp", the URL "x/gsp/a/b" takes the value stored
        // for "gsp/a". A null or empty map leaves encyptType null, and no encryption happens
        // below.
        if (encyptMap != null && !encyptMap.isEmpty()) {
            for (Map.Entry<String, String> entry : encyptMap.entrySet()) {
                if (url.contains(entry.getKey())) {
                    encyptType = entry.getValue();
                    break;
                }
            }
        }

        RequestParams params = new RequestParams(url);
        //判断是否需要公钥
        if (encyptType != null) {
            // Added for any matched type, including values outside 1 to 3. The dynamic-password
            // branch below may set it again with the same value.
            params.addHeader("C-Key-Type", "01");
        }
        // These two paths get the appkey, signature, timestamp and nonce headers and no bucketId
        // header. Every other URL gets bucketId instead. The two static fields must be assigned
        // before getSingnture runs, because the hash reads them directly.
        if (url.contains("gsp/fsx06034") || url.contains("gsp/fsx12004")) {
            timestamp = String.valueOf(System.currentTimeMillis());
            nonce = UUID.randomUUID().toString();
            params.addHeader("appkey", appkey);
            params.addHeader("signature", getSingnture());
            params.addHeader("timestamp", timestamp);
            params.addHeader("nonce", nonce);
        } else {
            params.addHeader("bucketId", bucketID);
        }
        // These headers use addHeader. The caller-header loop and the encryption steps below use
        // setHeader, which replaces an existing header of the same name, so a caller map can
        // override these values.
        params.addHeader("Content_Type", "application/json");
        params.addHeader("C-App-Id", appId);
        params.addHeader("C-Tenancy-Id", "110000000000");
        // The business id is derived from the counter just incremented. The tenancy id is the same
        // fixed value on every request.
        params.addHeader("C-Business-Id", GetBusinessIdUtil.getBusinessId(sequenceNumber));
        params.addHeader("Referer", "https://gov-portal.example");
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // The dynamic-password key is compared case-insensitively; every other caller
                // header is copied as given.
                if (entry.getKey().equalsIgnoreCase("C-Dynamic-Password-Foruser")) {
                    // For types 1 and 3 the caller's value is encrypted here, and the token
                    // parameter keeps its value. The headers overload passes "" as token, so the
                    // token step below does not overwrite this header. With type 3 it still
                    // encrypts the body.
                    if ("1".equals(encyptType) || "3".equals(encyptType)) {
                        params.setHeader("C-Key-Type", "01");
                        String encrypt = EncyptUtils.getInstance().getEncyptToken(context, entry.getValue());
                        params.setHeader(entry.getKey(), encrypt);
                    } else {
                        // Otherwise a non-empty value is set here and copied into token. With no
                        // encryption type, the final else branch below writes the same value
                        // again. With type 2 that branch is skipped and this header stays as set
                        // here.
                        if (entry.getValue() != null && !"".equals(entry.getValue())) {
                            token = entry.getValue();
                            params.setHeader(entry.getKey(), token);
                        }
                    }
                } else {
                    params.setHeader(entry.getKey(), entry.getValue());
                }
            }
        }

        //如果需要加密，需要将内容先加密再发送
        if (token != null && !token.equals("") && "1".equals(encyptType)) {
            String encyptToken = EncyptUtils.getInstance().getEncyptToken(context, token);
            params.setHeader("C-Dynamic-Password-Foruser", encyptToken);
        } else if ("2".equals(encyptType)) {
            // The body is replaced by the encrypted text from EncyptUtils, so the log line and
            // setBodyContent below both see the encrypted form.
            requestBody = EncyptUtils.getInstance().getEncyptRequestBody(context, requestBody);
        } else if ("3".equals(encyptType)) {
            if (token != null && !token.equals("")) {
                String encyptToken = EncyptUtils.getInstance().getEncyptToken(context, token);
                params.setHeader("C-Dynamic-Password-Foruser", encyptToken);
            }
            requestBody = EncyptUtils.getInstance().getEncyptRequestBody(context, requestBody);
        } else {
            if (token != null && !token.equals("")) {
                params.setHeader("C-Dynamic-Password-Foruser", token);
            }
        }
        // Set after encryption so the encrypted body, when there is one, is what goes on the wire.
        // uploadFile later sets a multipart request body on the same params.
        params.setAsJsonContent(true);
        params.setBodyContent(requestBody);//参数转化成Json
        //连接超时时间
        params.setConnectTimeout(25 * 1000);
        // For types 2 and 3 the logged body is the encrypted form, not the caller's JSON.
        LogUtils.e("请求报文：","sendPost: " + url + "#requestBody:" + requestBody);
        return params;
    }

    /**
     * SHA-256 hex of appkey, secret, nonce and timestamp joined with no separators, read from the
     * static fields at call time. It must run after nonce and timestamp are set for the request,
     * or the signature will not match those headers.
     */
    public static String getSingnture() {
        return getSHA256(appkey + secret + nonce + timestamp);
    }

    /**
     * On success the result is 64 lowercase hex characters, because the digest is 32 bytes. If the
     * algorithm or charset is unavailable, it prints the stack trace and returns "", so the
     * signature header would be empty.
     */
    public static String getSHA256(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(str.getBytes("UTF-8"));
            return byte2Hex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    //字节数组转为小写十六进制字符串
    private static String byte2Hex(byte[] bytes) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // The 0xff mask treats the byte as unsigned. Byte -1 becomes 255 and gives "ff", not
            // "ffffffff". Values below 16 give one digit and are padded: 10 gives "a", written as
            // "0a". Each byte therefore yields exactly two characters.
            String temp = Integer.toHexString(bytes[i] & 0xff);
            if (temp.length() == 1) {
                stringBuffer.append("0");
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }


    //抽取此次接口请求
    private static void generalAnalyticLogic(String result, Context context, Class clz, HttpManagerCallback httpCallback) {
        // The branches are tested in this order: "00" with a callback, "01" with the exact
        // expired-password description, "01" with either of two response codes, then everything
        // else. A null callback means no branch calls anything, so the reply is parsed and then
        // dropped.
        try {
            // The envelope must hold all four keys; getString throws JSONException if any is
            // missing. That exception is printed and reported to the callback as a failure.
            JSONObject jsonObject = new JSONObject(result);
            //得到状态码
            String apistatus = jsonObject.getString("C-API-Status");
            String responseDesc = jsonObject.getString("C-Response-Desc");
            LogUtils.e("状态码::"+apistatus);
            String data = jsonObject.getString("C-Response-Body");
            //自定义状态码
            String responseCode = jsonObject.getString("C-Response-Code");
            if (apistatus.equals("00") && httpCallback != null) {
                LogUtils.e("httpManagerCallback != null");
                //请求成功
                if (data != null && !data.equals("")) {
                    LogUtils.e("data != null"+data);
                    com.alibaba.fastjson.JSONObject dataJson = JSON.parseObject(data);
                    String status = dataJson.getString("Status");
                    if (status != null && status.equals("00")) {
                        //请求成功
                        httpCallback.onSuccess(data);
                    } else {
                        String errorInfo = dataJson.getString("Error_Info");
                        // When Error_Info is present, it is mapped onto ErrorInfoBean with Gson. A
                        // non-empty Message is reported as the failure text. An empty Message
                        // sends the body to onSuccess even though Status was not "00".
                        if (errorInfo != null) {
                            LogUtils.e("errorInfo != null");
                            Gson gson = new Gson();
                            ErrorInfoBean errorInfoBean = gson.fromJson(errorInfo, new TypeToken<ErrorInfoBean>() {
                            }.getType());
                            if (errorInfoBean != null && !errorInfoBean.Message.isEmpty()) {
                                httpCallback.onFailure(errorInfoBean.Message);
                            } else {
                                httpCallback.onSuccess(data);
                            }
                        } else {
                            LogUtils.e("errorInfo == null");
                            //请求成功因为没有指定格式可以不解析，直接返回json文件
                            httpCallback.onSuccess(data);
                        }
                    }
                } else {
                    // An empty body string under status "00" is still reported as a success, with
                    // "" as the result.
                    httpCallback.onSuccess(data);
                }
                LogUtils.e("niu", "請求成功格式化result=" + data);
            }
            //等于01 ，是在AuthFilter中动态密钥验证不通过
            else if (apistatus.equals("01") && responseDesc.equals("AuthFilter occur Exception : dynamic password for user incorrect or expired")) {
                //动态密钥过期
                if (httpCallback != null) {
                    // Runs only when the description matches the expected text exactly. The
                    // callback hears the re-login message first, then the login flag is cleared.
                    // Only when clz is given are all activities finished and clz started, using
                    // the caller's context.
                    httpCallback.onFailure("长时间未操作,请重新登录");
                    setLogin(false);
                    if (clz != null) {
                        //关闭所有页面，显示刚刚启动的页面
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(context, clz);
                        //如果不是用context调用的startActivity，就需要用addFlags
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
            else if (apistatus.equals("01") && "999999999999".equals(responseCode)) {
                if (httpCallback != null) {
                    httpCallback.onFailure("服务器开小差啦，请稍后再试(>_<)");
                }
            } else if (apistatus.equals("01") && "YCEYN0810004".equals(responseCode)) {
                if (httpCallback != null) {
                    httpCallback.onFailure("YCEYN0810004");
                }
            }
            else {
                if (httpCallback != null) {
                    if (responseDesc != null) {
                        //取方括号中的内容
                        Pattern pattern = Pattern.compile("(?<=\\[).*?(?=\\])");
                        //创建匹配器
                        Matcher matcher = pattern.matcher(responseDesc);
                        // Collects each bracketed segment without its brackets. Example:
                        // "[E01][Balance too low]" gives ["E01", "Balance too low"], and the
                        // message is "Balance too low". With zero, one or three or more segments,
                        // the whole description is reported.
                        List<String> list = new ArrayList<>();
                        while (matcher.find()) {
                            list.add(matcher.group());
                        }
                        String msg = list.size() == 2 ? list.get(1) : responseDesc;
                        httpCallback.onFailure(msg);
                    } else {
                        httpCallback.onFailure("请求失败");
                    }
                }
            }
        } catch (JSONException e) {
            // Raised when result is not JSON or lacks one of the four envelope keys. The caller
            // then gets the generic failure text.
            e.printStackTrace();
            if (httpCallback != null) {
                httpCallback.onFailure("请求失败");
            }
        }
    }

    //抽取此次接口请求
    private static void generalAnalyticLogic(String result, Context context, Class clz, int requestCode, HttpCallback httpCallback) {
        // Same routing as the HttpManagerCallback overload, but every call passes requestCode
        // back, so one HttpCallback can tell several requests apart. It differs in two ways: it
        // does not log a formatted success, and on JSONException it only prints the trace, so the
        // callback hears nothing.
        try {
            JSONObject jsonObject = new JSONObject(result);
            //得到状态码
            String apistatus = jsonObject.getString("C-API-Status");
            String responseDesc = jsonObject.getString("C-Response-Desc");
            LogUtils.e("状态码::"+apistatus);
            String data = jsonObject.getString("C-Response-Body");
            //自定义状态码
            String responseCode = jsonObject.getString("C-Response-Code");
            if (apistatus.equals("00") && httpCallback != null) {
                LogUtils.e("httpManagerCallback != null");
                //请求成功
                if (data != null && !data.equals("")) {
                    LogUtils.e("data != null"+data);
                    com.alibaba.fastjson.JSONObject dataJson = JSON.parseObject(data);
                    String status = dataJson.getString("Status");
                    if (status != null && status.equals("00")) {
                        //请求成功
                        httpCallback.onHttpSuccess(requestCode, data);
                    } else {
                        String errorInfo = dataJson.getString("Error_Info");
                        if (errorInfo != null) {
                            LogUtils.e("errorInfo != null");
                            Gson gson = new Gson();
                            ErrorInfoBean errorInfoBean = gson.fromJson(errorInfo, new TypeToken<ErrorInfoBean>() {
                            }.getType());
                            if (errorInfoBean != null && !errorInfoBean.Message.isEmpty()) {
                                httpCallback.onHttpFailure(requestCode, errorInfoBean.Message);
                            } else {
                                httpCallback.onHttpSuccess(requestCode, data);
                            }
                        } else {
                            LogUtils.e("errorInfo == null");
                            //请求成功因为没有指定格式可以不解析，直接返回json文件
                            httpCallback.onHttpSuccess(requestCode, data);
                        }
                    }
                } else {
                    httpCallback.onHttpSuccess(requestCode, data);
                }
            }
            //等于01 ，是在AuthFilter中动态密钥验证不通过
            else if (apistatus.equals("01") && responseDesc.equals("AuthFilter occur Exception : dynamic password for user incorrect or expired")) {
                //动态密钥过期
                if (httpCallback != null) {
                    httpCallback.onHttpFailure(requestCode, "长时间未操作,请重新登录");
                    setLogin(false);
                    if (clz != null) {
                        //关闭所有页面，显示刚刚启动的页面
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent = new Intent(context, clz);
                        //如果不是用context调用的startActivity，就需要用addFlags
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            }
            else if (apistatus.equals("01") && "999999999999".equals(responseCode)) {
                if (httpCallback != null) {
                    httpCallback.onHttpFailure(requestCode, "服务器开小差啦，请稍后再试(>_<)");
                }
            } else if (apistatus.equals("01") && "YCEYN0810004".equals(responseCode)) {
                if (httpCallback != null) {
                    httpCallback.onHttpFailure(requestCode, "YCEYN0810004");
                }
            }
            else {
                if (httpCallback != null) {
                    if (responseDesc != null) {
                        //取方括号中的内容
                        Pattern pattern = Pattern.compile("(?<=\\[).*?(?=\\])");
                        //创建匹配器
                        Matcher matcher = pattern.matcher(responseDesc);
                        List<String> list = new ArrayList<>();
                        while (matcher.find()) {
                            list.add(matcher.group());
                        }
                        String msg = list.size() == 2 ? list.get(1) : responseDesc;
                        httpCallback.onHttpFailure(requestCode, msg);
                    } else {
                        httpCallback.onHttpFailure(requestCode, "请求失败");
                    }
                }
            }
        } catch (JSONException e) {
            // Unlike the other overload, a malformed envelope produces no callback here.
            e.printStackTrace();
        }
    }

    /**
     * Uses the fixed app id, an empty bucket id and no extra headers. An empty or null response
     * body triggers no callback at all. A transport error reports the connection message with the
     * exception text appended.
     */
    public static void sendPost(Context context, String requestBody, String token, final String url, Class clz, final int requestCode, final HttpCallback httpCallback) {
        final RequestParams params = generalParams(context, requestBody, token, url, "GSP_APP_001", "", null);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The dialog is dismissed before parsing, so it closes whether the envelope turns
                // out to be a success or a failure.
                LoadingDialog.getInstance().dissMissLoadingDialog();
                LogUtils.e("返回报文",requestBody+params.toString() + "onSuccess: " + result);
                if (result != null && !result.equals("")) {
                    generalAnalyticLogic(result, context, clz, requestCode, httpCallback);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                if (httpCallback != null) {
                    httpCallback.onHttpFailure(requestCode, "服务器连接错误!" + ex.getMessage());
                }
                LogUtils.e(params.toString()+requestBody+"::服务器连接错误!" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Returns the xUtils Cancelable so callers can abort. onCancelled is empty, so a cancelled
     * request notifies nobody. Two URL patterns skip the envelope parsing and the dialog dismissal
     * and call onSuccess directly without a null check on the callback.
     */
    public static Callback.Cancelable sendPost(Context context, String requestBody, String token, final String url, Class clz, final HttpManagerCallback httpManagerCallback) {
        final RequestParams params = generalParams(context, requestBody, token, url, "GSP_APP_001", "", null);
        return x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (url.contains("gsp/fsx12004")) {
                    // A text-level unwrap. The quote before "{" and after "}" is dropped, then
                    // every backslash is removed. Example: {"a":"{\"b\":1}"} becomes
                    // {"a":{\"b\":1}} after the two replacements and {"a":{"b":1}} after the
                    // backslash removal.
                    result = result.replaceAll("\"\\{", "{").
                            replaceAll("\\}\"", "}").replaceAll("\\\\", "");
                    httpManagerCallback.onSuccess(result);
                }else if (url.contains("auth/crtAccessLinkForUserTmp")){
                    httpManagerCallback.onSuccess(result);
                }else {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    LogUtils.e("返回报文",requestBody+params.toString() + "onSuccess: " + result);
                    if (result != null && !result.equals("")) {
                        generalAnalyticLogic(result, context, clz, httpManagerCallback);
                    }
                }
                // Runs after every branch; for the fsx12004 path it logs the rewritten result.
                LogUtils.e("niu", "請求成功1:result=" + result);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                if (httpManagerCallback != null) {
                    httpManagerCallback.onFailure("服务器连接错误!" + ex.getMessage());
                }
                LogUtils.e("niu", ":請求失敗!" + ex.getMessage() + params.toString() + requestBody);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Passes "" as the token, so a dynamic password reaches the request only through the headers
     * map, where generalParams encrypts or copies it.
     */
    public static void sendPost(Context context, String requestBody, HashMap<String, String> headers, final String url, Class clz, final HttpManagerCallback httpManagerCallback) {
        final RequestParams params = generalParams(context, requestBody, "", url, "GSP_APP_001", "", headers);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                LogUtils.e("返回报文：","onSuccess: " + result);
                if (result != null && !result.equals("")) {
                    generalAnalyticLogic(result, context, clz, httpManagerCallback);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                if (httpManagerCallback != null) {
                    httpManagerCallback.onFailure("服务器连接错误!" + ex.getMessage());
                }
                LogUtils.e(params.toString()+requestBody+"服务器连接错误!" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Same parameter builder as the POST methods, including the JSON body content. On error it
     * reports to the callback but does not log.
     */
    public static void sendGet(Context context, String requestBody, String token, final String url, Class clz, final HttpManagerCallback httpManagerCallback) {
        final RequestParams params = generalParams(context, requestBody, token, url, "GSP_APP_001", "", null);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                LogUtils.e("返回报文:" + result);
                if (result != null && !result.equals("")) {
                    generalAnalyticLogic(result, context, clz, httpManagerCallback);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                if (httpManagerCallback != null) {
                    httpManagerCallback.onFailure("服务器连接错误!" + ex.getMessage());
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Returns true when the URL contains any key of the map, using the same substring test as
     * generalParams. It returns false for a null or empty map.
     */
    private static boolean isNotEncrypt(LinkedHashMap<String, String> encyptMap, String url) {
        if (encyptMap != null && !encyptMap.isEmpty()) {
            for (Map.Entry<String, String> entry : encyptMap.entrySet()) {
                if (url.contains(entry.getKey())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 客服接口处理
     * @param context
     * @param requestBody 最外部框架
     * @param url 请求地址
     * @param httpManagerCallback 回调
     */
    public static void sendCustomerService(Context context, String requestBody, final String url, final HttpManagerCallback httpManagerCallback) {
        // Passes a null context, so generalParams can use it only if an encryption branch runs.
        // The response handler uses this method's own context for decryption.
        final RequestParams params = generalParams(null, requestBody, "", url, "GSP_APP_001",  "", null);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // This method never touches the loading dialog.
                LogUtils.e("返回报文:" + result);
                if (result != null && !result.equals("")) {
                    //判断此接口是否需要加密
                    if (!isNotEncrypt(EncyptUtils.getInstance().encyptMap, url)) {
                        result = EncyptUtils.getInstance().decrypt(context, result);
                    }
                    //解析返回报文
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);
                    com.alibaba.fastjson.JSONObject jsonHead = jsonObject.getJSONObject("msgHead");
                    if (jsonHead != null) {
                        String sysTxStatus = jsonHead.getString("sys_tx_status");
                        String checkNumStr = jsonHead.getString("sys_resp_code");
                        if (sysTxStatus != null && sysTxStatus.equals("00") && checkNumStr != null && checkNumStr.equals("200")){
                            //请求成功
                            if (httpManagerCallback != null) {
                                httpManagerCallback.onSuccess(result);
                            }
                        } else {
                            String sysRespDesc = jsonHead.getString("sys_resp_desc");
                            // A missing description becomes "", so onFailure always receives a
                            // non-null string here.
                            sysRespDesc = sysRespDesc == null ? "" : sysRespDesc;
                            if (httpManagerCallback != null) {
                                httpManagerCallback.onFailure(sysRespDesc);
                            }
                        }
                    }
                } else {
                    if (httpManagerCallback != null) {
                        httpManagerCallback.onFailure("请求失败");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (httpManagerCallback != null) {
                    httpManagerCallback.onFailure("服务器连接错误!" + ex.getMessage());
                }
                LogUtils.e(params.toString()+ requestBody+"服务器连接错误!" + ex.getMessage());
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }



    /**
     * 上传单个或多个文件
     *
     * @param context
     */
    public static void uploadFile(Context context, String requestBody, String token, List<File> files, final String url, String bucketId, String appId, Class clz, final HttpManagerCallback httpCallback) {
        // The caller supplies the app id and bucket id, and the bucket id is sent only for
        // unsigned URLs. Every file becomes a multipart part with the same field name "file",
        // encoded as UTF-8. requestBody still passes through generalParams, so it can be encrypted
        // and logged there.
        final RequestParams params = generalParams(context, requestBody, token, url, appId, bucketId, null);
        List<KeyValue> fileList = new ArrayList<>();
        for (File f : files) {
            KeyValue keyValue = new KeyValue("file", f);
            fileList.add(keyValue);
        }
        LogUtils.e("files:::" + fileList);
        params.setRequestBody(new MultipartBody(fileList, "UTF-8"));
        params.setMultipart(true);
        LogUtils.e("body:::" + params.toString() + params.getBodyContent());
        LogUtils.e("params","sendPost: " + params.toString() + requestBody);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // No loading dialog is dismissed on any upload outcome.
                LogUtils.e("返回报文:","onSuccess: " + result);
                if (result != null && !result.equals("")) {
                    generalAnalyticLogic(result, context, clz, httpCallback);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (httpCallback != null) {
                    httpCallback.onFailure("服务器连接错误!" + ex.getMessage());
                }
                LogUtils.e(params.toString() + requestBody+"服务器连接错误!" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 统一使用
     */
    public static Callback.Cancelable sendPostService(Context context, String requestBody, String token, final String url, final Class clz, final HttpManagerCallback httpManagerCallback) {
        // Parses the envelope inline and skips the nested Status and Error_Info check. Under "00"
        // with a callback, C-Response-Body goes straight to onSuccess. The failure branches match
        // generalAnalyticLogic, including the JSONException report. It returns the Cancelable for
        // the caller.
        final RequestParams params = generalParams(context, requestBody, token, url, "GSP_APP_001", "", null);
        return x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                LogUtils.e("params","sendPost: " + params.toString() + requestBody+result);
                if (result != null && !result.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        //得到状态码
                        String apistatus = jsonObject.getString("C-API-Status");
                        String responseDesc = jsonObject.getString("C-Response-Desc");
                        LogUtils.e("状态码::"+apistatus);
                        String data = jsonObject.getString("C-Response-Body");
                        //自定义状态码
                        String responseCode = jsonObject.getString("C-Response-Code");
                        if (apistatus.equals("00") && httpManagerCallback != null) {
                            //请求成功
                            if (url.contains("")) {
                                httpManagerCallback.onSuccess(data);
                            }
                        }
                        //等于01 ，是在AuthFilter中动态密钥验证不通过
                        else if (apistatus.equals("01") && responseDesc.equals("AuthFilter occur Exception : dynamic password for user incorrect or expired")) {
                            //动态密钥过期
                            if (httpManagerCallback != null) {
                                httpManagerCallback.onFailure("长时间未操作,请重新登录");
                                setLogin(false);
                                if (clz != null) {
                                    //关闭所有页面，显示刚刚启动的页面
                                    AppManager.getAppManager().finishAllActivity();
                                    Intent intent = new Intent(context, clz);
                                    //如果不是用context调用的startActivity，就需要用addFlags
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                        }
                        else if (apistatus.equals("01") && "999999999999".equals(responseCode)) {
                            if (httpManagerCallback != null) {
                                httpManagerCallback.onFailure("服务器开小差啦，请稍后再试(>_<)");
                            }
                        }
                        else if (apistatus.equals("01") && "YCEYN0810004".equals(responseCode)) {
                            if (httpManagerCallback != null) {
                                httpManagerCallback.onFailure("YCEYN0810004");
                            }
                        } else {
                            if (httpManagerCallback != null) {
                                if (responseDesc != null) {
                                    //取方括号中的内容
                                    Pattern pattern = Pattern.compile("(?<=\\[).*?(?=\\])");
                                    //创建匹配器
                                    Matcher matcher = pattern.matcher(responseDesc);
                                    // Same bracket extraction as in generalAnalyticLogic: only
                                    // exactly two bracketed segments cause the second to replace
                                    // the whole description.
                                    List<String> list = new ArrayList<>();
                                    while (matcher.find()) {
                                        list.add(matcher.group());
                                    }
                                    String msg = list.size() == 2 ? list.get(1) : responseDesc;
                                    httpManagerCallback.onFailure(msg);
                                } else {
                                    httpManagerCallback.onFailure("请求失败");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (httpManagerCallback != null) {
                            httpManagerCallback.onFailure("请求失败");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                if (httpManagerCallback != null) {
                    httpManagerCallback.onFailure("服务器连接错误!" + ex.getMessage());
                }

                LogUtils.e(params.toString() + requestBody+"服务器连接错误!" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 与sendPostService相同的请求及返回处理
     */
    public static void mySendPostService(Context context, String requestBody, String token, final String url, final Class clz, final HttpManagerCallback httpManagerCallback) {
        // Handles replies exactly as sendPostService does, but returns nothing, so the caller has
        // no handle to cancel the request.
        final RequestParams params = generalParams(context, requestBody, token, url, "GSP_APP_001", "", null);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                LogUtils.e("params","sendPost: " + params.toString() + requestBody+result);
                if (result != null && !result.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        //得到状态码
                        String apistatus = jsonObject.getString("C-API-Status");
                        String responseDesc = jsonObject.getString("C-Response-Desc");
                        LogUtils.e("状态码::"+apistatus);
                        String data = jsonObject.getString("C-Response-Body");
                        //自定义状态码
                        String responseCode = jsonObject.getString("C-Response-Code");
                        if (apistatus.equals("00") && httpManagerCallback != null) {
                            //请求成功
                            if (url.contains("")) {
                                httpManagerCallback.onSuccess(data);
                            }
                        }
                        //等于01 ，是在AuthFilter中动态密钥验证不通过
                        else if (apistatus.equals("01") && responseDesc.equals("AuthFilter occur Exception : dynamic password for user incorrect or expired")) {
                            //动态密钥过期
                            if (httpManagerCallback != null) {
                                httpManagerCallback.onFailure("长时间未操作,请重新登录");
                                setLogin(false);
                                if (clz != null) {
                                    //关闭所有页面，显示刚刚启动的页面
                                    AppManager.getAppManager().finishAllActivity();
                                    Intent intent = new Intent(context, clz);
                                    //如果不是用context调用的startActivity，就需要用addFlags
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                        }
                        else if (apistatus.equals("01") && "999999999999".equals(responseCode)) {
                            if (httpManagerCallback != null) {
                                httpManagerCallback.onFailure("服务器开小差啦，请稍后再试(>_<)");
                            }
                        }
                        else if (apistatus.equals("01") && "YCEYN0810004".equals(responseCode)) {
                            if (httpManagerCallback != null) {
                                httpManagerCallback.onFailure("YCEYN0810004");
                            }
                        } else {
                            if (httpManagerCallback != null) {
                                if (responseDesc != null) {
                                    //取方括号中的内容
                                    Pattern pattern = Pattern.compile("(?<=\\[).*?(?=\\])");
                                    //创建匹配器
                                    Matcher matcher = pattern.matcher(responseDesc);
                                    List<String> list = new ArrayList<>();
                                    while (matcher.find()) {
                                        list.add(matcher.group());
                                    }
                                    String msg = list.size() == 2 ? list.get(1) : responseDesc;
                                    httpManagerCallback.onFailure(msg);
                                } else {
                                    httpManagerCallback.onFailure("请求失败");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (httpManagerCallback != null) {
                            httpManagerCallback.onFailure("请求失败");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                if (httpManagerCallback != null) {
                    httpManagerCallback.onFailure("服务器连接错误!" + ex.getMessage());
                }

                LogUtils.e(params.toString() + requestBody+"服务器连接错误!" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * A request may end with neither method called: an empty response or a failed
     * customer-service msgHead lookup leaves both untouched. Cancellation is not reported
     * either.
     */
    public interface HttpManagerCallback {
        /**
         * Receives the C-Response-Body text for envelope replies. It receives the whole reply for
         * customer-service requests and for the two special URLs, where the fsx12004 reply is
         * unwrapped first.
         */
        void onSuccess(String result);

        /**
         * Receives a fixed message, a bracket-extracted or raw server description, a raw response
         * code, or the connection-error text with the exception message appended.
         */
        void onFailure(String errorInfo);
    }
}
