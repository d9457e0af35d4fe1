/*
 * Builds one gateway request in a fixed order. The Builder's constructor stores the uri and at
 * once sets all standard headers. Setters then fill the common part (default channel codes,
 * optional paging), the body object and optional files, and build() makes the constructor. The
 * constructor wraps the common part and body in a GARequestBean, which
 * getRequestBodyFromRequestBean serialises to JSON with fastjson, while the file list serves
 * multipart uploads. Because headers are taken when the Builder is created, token, timestamp and
 * session reflect that moment, not the send time.
 */
package com.symetor.fintech.app.commons.ga.http.constructor;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.http.bean.request.GARequestBean;
import com.symetor.fintech.app.commons.ga.http.constant.Hosts;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.http.constructor.BaseRequestConstructor;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.symetor.fintech.app.commons.safe.encode.EncryptUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Gateway request: standard headers, and the body bean wrapped in a GARequestBean.
 */
public class GARequestConstructor extends BaseRequestConstructor {
    private final GARequestBean requestBean;
    private final List<File> files;

    public GARequestConstructor(Builder builder) {
        super(builder);
        requestBean = new GARequestBean();
        requestBean.setTxnCommCom(builder.requestCommonBean);
        requestBean.setTxnBodyCom(builder.requestBodyBean);
        // This is the builder's own list, not a copy, so files added to that builder later also
        // appear here.
        files = builder.files;
    }

    public GARequestBean getRequestBean() {
        return requestBean;
    }

    public List<File> getFiles() {
        return files;
    }

    @Override
    public RequestBody getRequestBodyFromRequestBean() {
        // Serialises requestBean on each call, so changes made to the body object after build are
        // still sent.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(requestBean));
    }

    /**
     * Standard gateway headers (as LogoutRequestConstructor sets them).
     */
    private static void presetHeaders(Builder builder, String uri) {
        // Token, dynamic password and staff id come from router paths and may each be null; a null
        // token or password is passed to addHeader as null.
        Object token = CCBRouter.getInstance().build("/GASPD/getToken").value();
        Object dynamicPassword = CCBRouter.getInstance().build("/GASPD/getDynamicPassword").value();
        Object session = CCBRouter.getInstance().build("/GASPD/getStaffid").value();
        // A null or empty staff id falls back to the logged-in user's login account id from
        // MemoryData.
        if (session == null || "".equals(session)) {
            session = MemoryData.getInstance().getUserInfo().getLoginAccountId();
        }
        builder.addHeader("Content_Type", "application/json")
                .addHeader("C-Tenancy-Id", MemoryData.getInstance().getTenancyId())
                .addHeader("C-App-Id", MemoryData.getInstance().getAppId())
                .addHeader("Referer", Hosts.getInstance().getBaseIp())
                .addHeader("C-Business-Id", GetBusinessIdUtil.getBusinessId(1))
                .addHeader("C-Dynamic-Password-Foruser", token != null ? token.toString() : null)
                .addHeader("C-Dynamic-Password", dynamicPassword != null ? dynamicPassword.toString() : null)
                .addHeader("C-Timestamp", String.valueOf(System.currentTimeMillis()))
                .addHeader("bucketId", "GSP_PUBLIC");
        // A session is sent only when it is non-null. Its text is Base64-encoded with
        // Base64.DEFAULT, which ends in a line break, then URL-encoded; for "ab" that is "YWI=\n"
        // and then "YWI%3D%0A".
        if (session != null) {
            builder.addHeader("c-encode-session-info", URLEncoder.encode(Base64.encodeToString(session.toString().getBytes(), Base64.DEFAULT)));
        }
        // The three extra security switches are set only for uris that EncryptUtils reports as
        // encrypted.
        if (EncryptUtils.getInstance().isEncrypted(uri)) {
            builder.addHeader("c-key-type", "01")
                    .addHeader("c-security-switch", "on")
                    .addHeader("c-security-pri-switch", "on");
        }
    }

    private static GARequestBean.RequestCommonBean newCommonBean() {
        GARequestBean.RequestCommonBean bean = new GARequestBean.RequestCommonBean();
        bean.setTxnIttChnlCgyCode("AC02C008");
        bean.setTxnIttChnlId("C0081234567890987654321");
        return bean;
    }

    public static class Builder extends BaseRequestConstructor.BaseBuilder<Builder> {
        /**
         * Each Builder starts from its own fresh common bean, so builders never share channel
         * codes or paging.
         */
        private GARequestBean.RequestCommonBean requestCommonBean = newCommonBean();
        private Object requestBodyBean;
        private final List<File> files = new ArrayList<>();

        public Builder(String uri) {
            setUri(uri);
            presetHeaders(this, uri);
        }

        public Builder setRequestBodyBean(Object requestBodyBean) {
            this.requestBodyBean = requestBodyBean;
            return this;
        }

        /**
         * Writes into the current common bean, so calling this after the bean overload below puts
         * the paging into the caller's bean; for example, 2 and 20 are sent as "2" and "20".
         */
        public Builder setRequestCommonBean(int pageNum, int pageSize) {
            requestCommonBean.settPageJump(String.valueOf(pageNum));
            requestCommonBean.settRecInPage(String.valueOf(pageSize));
            return this;
        }

        /**
         * Paging and trace id from the caller; the channel codes are kept when it leaves them out.
         */
        public Builder setRequestCommonBean(GARequestBean.RequestCommonBean requestCommonBean) {
            // Only a null channel id copies both default channel codes in; a bean with an id but
            // no category code keeps its null category. The argument is dereferenced, so null
            // throws.
            if (requestCommonBean.txnIttChnlId == null) {
                requestCommonBean.setTxnIttChnlId(this.requestCommonBean.txnIttChnlId);
                requestCommonBean.setTxnIttChnlCgyCode(this.requestCommonBean.txnIttChnlCgyCode);
            }
            this.requestCommonBean = requestCommonBean;
            return this;
        }

        /**
         * Files sent as multipart parts (GAApiHelper.postFile); xUtils names every part "file".
         */
        public Builder addFileParts(String name, List<File> files) {
            // Appends, so repeated calls add up; a null list throws in addAll.
            this.files.addAll(files);
            return this;
        }

        @Override
        public GARequestConstructor build() {
            return new GARequestConstructor(this);
        }
    }

    /**
     * Business id of a request; the same rule as commons.ga.utils.GetBusinessIdUtil.
     */
    public static class GetBusinessIdUtil {
        public static String getBusinessId(int sequenceNumber) {
            return com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil.getBusinessId(sequenceNumber);
        }
    }
}
