/*
 * Makes the two network calls that EsccUtil chains. sign posts a JSON body with the user's ID
 * number and name to a signing path under the base IP, then passes the response's result field to
 * the callback. getopenID posts an empty JSON body to an openid path built from constants and
 * three codes, and picks its host from Constant.environmentUrl. Both report through CallBackNet.
 */
package com.symetor.fintech.app.commons.utils;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.Constant;
import com.symetor.fintech.app.commons.bean.OpenIDBean;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.pingan.ai.request.biap.net.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 类描述:签名回调工具类
 */
public class SignUtil {
    /**
     * Content type for getopenID's empty POST body.
     */
    private static final MediaType JSON_2 = MediaType.parse("application/json; charset=utf-8");

    /**
     * Short form that passes null for all the extra signing fields.
     */
    public static void sign(Context context,String IDNumber, String name,String accessKey, final SignUtil.CallBackNet call) {
        sign(context,IDNumber, name, null,  null, null, null, null,null,call);
    }
    /**
     * The body carries IDNumber and name; every other field under txnBodyCom is sent as an empty
     * string.
     */
    public static void sign(final Context context,String IDNumber, String name, String link_batch,String guide_id,String linkno,String signtype,String ql_loginseqno,String openid, final SignUtil.CallBackNet call) {
        JSONObject json=new JSONObject();
        JSONObject group=new JSONObject();
        group.put("accessKey",Constant.accessKey);
        group.put("channelNo",Constant.channelNo);
        group.put("regnCode","");
        group.put("socialCardNumber", IDNumber);  //IDNumber
        group.put("name", name);  //name
        group.put("signNo","");
        group.put("busiSeq","");
        group.put("mobile","");
        group.put("openId","");
        group.put("historyFlag","");
        group.put("qrCode","");
        group.put("returnUrl","");
        // The fields are nested under txnBodyCom, as in
        // {"txnBodyCom":{"accessKey":...,"socialCardNumber":ID,"name":name,...}}.
        json.put("txnBodyCom",group);

        // Posts to Constant.baseIp plus the signing path, so esccInit must have set baseIp first.
        XHttpMangerUtil.sendPost(context,json.toJSONString(),"",Constant.baseIp+"/gsp/mng19067",null,new XHttpMangerUtil.HttpManagerCallback(){
            @Override
            public void onSuccess(String result) {
                JSONObject jsonBean= JSON.parseObject(result);
                if(call!=null){
                    // Forwards only the response's result string, which EsccUtil appends to the
                    // SDK URL or posts to its handler.
                    call.onSuccess(jsonBean.getString("result"));
                }
            }


            @Override
            public void onFailure(String error) {
                // A failure is shown as a toast first and then passed to call.
                ToastUtils.show(context,error,Toast.LENGTH_SHORT);
                if(call!=null){
                    call.onFail(error);
                }
            }

        });
    }

    public interface CallBackNet {
        void onSuccess(String signStr);
        void onFail(String error);
    }

    public static void getopenID(String idType,String prodCode,String sourceType, final SignUtil.CallBackNet call){
        // Path segments in order are channel number, sign number, idType, prodCode and sourceType.
        // The 007 branch in EsccUtil passes 2, 300 and 3.
        String urlHSR="/OPENID/"+Constant.channelNo+"/"+Constant.signNO+"/"+idType+"/"+prodCode+"/"+sourceType;
        Request request;
        // One environmentUrl value picks a host with no token header. Any other value picks a
        // second host and adds the X-TOKEN header.
        if(Constant.environmentUrl.equals("http://203.0.113.10")){
            request= new Request.Builder().url(llbt.ccb.dxga.base.DataCenter.on("http://203.0.113.20:8080")+urlHSR)
                    .post(RequestBody.create(JSON_2, ""))
                    .build();
        }else{
            request= new Request.Builder().url(llbt.ccb.dxga.base.DataCenter.on("https://test-ssc.mohrss.gov.cn/portal/forward/order?service=")+urlHSR)
                    .addHeader("X-TOKEN", Constant.token)
                    .post(RequestBody.create(JSON_2, ""))
                    .build();
        }

        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call1, IOException e) {
                // A network failure passes the IOException message to onFail.
                call.onFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call1, Response response) {
                // A non-2xx response closes the body and fails with the status code as text, for
                // example "500".
                if (response.isSuccessful()) {
                    try {
                        // The body is read once as a string and parsed into an OpenIDBean.
                        OpenIDBean openIDBean=JSONObject.parseObject(response.body().string(),OpenIDBean.class);
                        // Only msgCode 100000 forwards the openid. Other codes and HTTP errors
                        // invoke onFail of call.
                        if(openIDBean.getMsgCode()==100000){
                            call.onSuccess(openIDBean.getResult().getOpenid());
                        } else{
                            call.onFail(String.valueOf(openIDBean.getMsgCode()));
                        }
                    } catch (IOException e) {
                        // A body read error fails with the exception message.
                        call.onFail(e.getMessage());
                    }
                } else {
                    response.close();
                    call.onFail(String.valueOf(response.code()));
                }
            }
        });
    }



}
