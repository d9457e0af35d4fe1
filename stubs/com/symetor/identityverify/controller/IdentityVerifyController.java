// Stand-in for the maker's identity-verify module (com.symetor.identityverify): checks bank cards and companies against the
// records it can reach, the server stand-in's seed (govserver/seed.json on the class path: "bankCards" with cardNo, bank,
// name, idcard, mobile; "companies" with corpName, creditCode, legalName, legalCertNo). A check passes only when a record
// matches every element given; the answer comes on the main thread.
package com.symetor.identityverify.controller;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symetor.framework.transaction.indentityverify.controller.IdentityVerifyRequestController.IdentityVerifyResultListener;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IdentityVerifyController {
    private static final IdentityVerifyController INSTANCE = new IdentityVerifyController();
    private static final String CCB = "中国建设银行";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final JSONObject seed = seed();

    public static IdentityVerifyController getInstance(Application application, String esafeKey) {
        return INSTANCE;
    }

    public void startBankCardVerify(Context context, String cardNo, String idNo, String name, String phone,
                                    IdentityVerifyResultListener listener) {
        answer(listener, find("bankCards", "cardNo", cardNo, "idcard", idNo, "name", name, "mobile", phone) != null);
    }

    public void startOtherBankCardVerify(Context context, String cardNo, String idNo, String name, String phone,
                                         IdentityVerifyResultListener listener) {
        JSONObject card = find("bankCards", "cardNo", cardNo, "idcard", idNo, "name", name, "mobile", phone);
        answer(listener, card != null && !CCB.equals(card.getString("bank")));
    }

    public void startCompanyVerify(Context context, String name, String idNo, String companyName, String companyId,
                                   IdentityVerifyResultListener listener) {
        answer(listener, find("companies", "legalName", name, "legalCertNo", idNo, "corpName", companyName,
                "creditCode", companyId) != null);
    }

    public void startCCBCardVerify(Context context, String cardNo, String idNo, String name,
                                   IdentityVerifyResultListener listener) {
        JSONObject card = find("bankCards", "cardNo", cardNo, "idcard", idNo, "name", name);
        answer(listener, card != null && CCB.equals(card.getString("bank")));
    }

    public void startEBankVerify(Context context, String name, String idNo, String phone,
                                 IdentityVerifyResultListener listener) {
        answer(listener, find("bankCards", "name", name, "idcard", idNo, "mobile", phone) != null);
    }

    private void answer(IdentityVerifyResultListener listener, boolean success) {
        handler.post(() -> listener.result(success));
    }

    /** The record of the given kind whose fields equal all the given values (letters in any case), or null. */
    private JSONObject find(String kind, String... fieldsAndValues) {
        JSONArray records = seed.getJSONArray(kind);
        for (int i = 0; records != null && i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            boolean match = true;
            for (int f = 0; f < fieldsAndValues.length && match; f += 2) {
                String value = fieldsAndValues[f + 1];
                match = value != null && !value.trim().isEmpty() && value.trim().equalsIgnoreCase(record.getString(fieldsAndValues[f]));
            }
            if (match) {
                return record;
            }
        }
        return null;
    }

    private static JSONObject seed() {
        try (InputStream in = IdentityVerifyController.class.getClassLoader().getResourceAsStream("govserver/seed.json")) {
            return in == null ? new JSONObject() : JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return new JSONObject();
        }
    }
}
