/*
 * Fetches a service agreement by protocolId and, on success, opens a screen showing its name and
 * content through an implicit intent. The caller must be an Activity, because the screen is
 * started with startActivityForResult using request code 1. On failure the server's message is
 * shown in a dialog. Nothing is returned; all results happen inside the anonymous callback.
 */
package llbt.ccb.dxga.request;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.utils.HttpCallback;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.base.constant.ConstantsAccount;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetServiceAgreement {
    public static void getServiceAgreement(final Activity context, String protocolId) {
        Map<String, String> map = new HashMap<>();
        map.put("protocolId", protocolId);
        XHttpMangerUtil.sendPost(context, JSON.toJSONString(RequestBody.getRequestBody(map)), "",
                ConstantsAccount.URL_UC99003, LoginActivity.class, 0, new HttpCallback() {
                    @Override
                    public void onHttpFinished(int formCount) {
                    }

                    @Override
                    public void onHttpSuccess(final int formCount, String response) {
                        try {
                            // The response must be a JSON object holding both protocolName and
                            // protocolContent. If either key is missing, getString throws
                            // JSONException, the trace is printed and no screen opens.
                            JSONObject data = new JSONObject(response);
                            String protocolName = data.getString("protocolName");
                            String protocolContent = data.getString("protocolContent");
                            // The target is found by this action plus category, not by class, so
                            // some activity must declare both in its intent filter. Otherwise
                            // startActivityForResult throws ActivityNotFoundException, which this
                            // catch does not handle.
                            Intent intent = new Intent("llbt.ccb.dxga.ACTION_START");
                            intent.addCategory("llbt.ccb.dxga.USAVIEW");
                            intent.putExtra("Protocol_Name", protocolName);
                            intent.putExtra("Protocol_Content", protocolContent);
                            context.startActivityForResult(intent, 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onHttpFailure(final int formCount, String RetMessage) {
                        // Shows RetMessage as it arrives, so the dialog text comes from the
                        // failure callback unchanged.
                        Utils.getInstance().showDialog(context, RetMessage);
                    }
                });
    }


}
