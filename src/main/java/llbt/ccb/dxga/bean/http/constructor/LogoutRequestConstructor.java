/*
 * Builds the HTTP request for a logout call: the Builder's constructor fills a fixed set of
 * headers the moment it is created, and build() hands the token and the caller's payload to a new
 * LogoutRequestConstructor. Header values are read once, at construction, from router lookups,
 * in-memory session data and host settings, so a builder made before those are populated sends
 * whatever they held then. The payload is turned into JSON only when getRequestBodyFromRequestBean
 * is called.
 */
package llbt.ccb.dxga.bean.http.constructor;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.http.constant.Hosts;
import com.symetor.fintech.app.commons.ga.http.constructor.GARequestConstructor;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.http.constructor.BaseRequestConstructor;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.symetor.fintech.app.commons.safe.encode.EncryptUtils;

import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LogoutRequestConstructor extends BaseRequestConstructor {

    private Object RequestString;
    private String token;
    public LogoutRequestConstructor(Builder builder) {
        super(builder);
        // Both values are copied once, so later changes to the builder do not reach a request that
        // is already built.
        RequestString=builder.RequestString;
        token=builder.token;
    }

    @Override
    public RequestBody getRequestBodyFromRequestBean() {
        // fastjson serializes whatever object was set: a bean or map becomes a JSON object, while
        // a plain String is written as a quoted JSON string literal rather than passed through as
        // raw JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),JSON.toJSONString(RequestString));
    }

    public String getToken() {
        return token;
    }


    public static class Builder extends BaseRequestConstructor.BaseBuilder<Builder> {

        private String token;

        private Object RequestString;

        public Object getRequestString() {
            return RequestString;
        }

        @Override
        public LogoutRequestConstructor build() {
            return new LogoutRequestConstructor(this);
        }

        public static final String HEADER_KEY_APP_ID = "C-App-Id";
        private static final String HEADER_KEY_BUSINESS_ID = "C-Business-Id";
        public static final String HEADER_KEY_BUCKET_ID = "bucketId";
        private static final String HEADER_KEY_ENCODE_SESSION_INFO = "c-encode-session-info";
        private static final String HEADER_KEY_OPENTOKEN = "C-Dynamic-Password";
        private static final String HEADER_KEY_TOKEN = "C-Dynamic-Password-Foruser";
        /**
         * Delegates with a null URI, so setUri(null) runs and the encryption check below is asked
         * about null.
         */
        public Builder() {
            this(null);
        }

        private static final String HEADER_KEY_REFERER = "Referer";
        private static final String HEADER_KEY_TENANCY_ID = "C-Tenancy-Id";

        private static final String HEADER_KEY_C_KEY_TYPE = "c-key-type";
        private static final String HEADER_KEY_C_SECURITY_SWITCH = "c-security-switch";
        private static final String HEADER_KEY_C_SECURITY_PRI_SWITCH = "c-security-pri-switch";
        private static final String HEADER_KEY_C_TIMESTAMP = "C-Timestamp";

        public Builder(String uri) {
            setUri(uri);
            setHeaders(new HashMap<String, String>() {
                {
                    // This runs inside the anonymous map's initializer but assigns the enclosing
                    // Builder's token field, which build() later copies into the request; the
                    // per-user password header below reuses the same value.
                    token= (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
                    put("Content_Type","application/json");
                    put(HEADER_KEY_TENANCY_ID, MemoryData.getInstance().getTenancyId());
                    put(HEADER_KEY_APP_ID, MemoryData.getInstance().getAppId());
                    put(HEADER_KEY_REFERER, Hosts.getInstance().getBaseIp());
                    put(HEADER_KEY_BUSINESS_ID, GARequestConstructor.GetBusinessIdUtil.getBusinessId(1));
                    put(HEADER_KEY_TOKEN,  token);

                    put(HEADER_KEY_OPENTOKEN, (String) CCBRouter.getInstance().build("/GASPD/getDynamicPassword").value());
                    put(HEADER_KEY_C_TIMESTAMP, getTimestamp());
                    put(HEADER_KEY_BUCKET_ID, "GSP_PUBLIC");
                    String value= (String) CCBRouter.getInstance().build("/GASPD/getStaffid").value();
                    // fall back to the logged-in user's account id when no staff id is available
                    if (StringUtil.isEmpty(value, true)) {
                        if (MemoryData.getInstance().getUserInfo() != null) {
                            if(StringUtil.isNotEmpty(MemoryData.getInstance().getUserInfo().getLoginAccountId(), true)) {
                                value = MemoryData.getInstance().getUserInfo().getLoginAccountId();
                            }
                        }
                    }

                    // The header is left out only when value is null; a blank value still produces
                    // it.
                    if (value != null) {
                        // The bytes are Base64-encoded with Base64.DEFAULT, which appends a line
                        // break, then URL-encoded so the text fits a header; for example, the
                        // break becomes %0A and '=' padding becomes %3D.
                        put(HEADER_KEY_ENCODE_SESSION_INFO, URLEncoder.encode(Base64.encodeToString(value.getBytes(), Base64.DEFAULT)));
                    }
                    // The three security headers are added together, and only for URIs that
                    // EncryptUtils reports as encrypted.
                    if (EncryptUtils.getInstance().isEncrypted(uri)){
                        put(HEADER_KEY_C_KEY_TYPE, "01");
                        put(HEADER_KEY_C_SECURITY_SWITCH, "on");
                        put(HEADER_KEY_C_SECURITY_PRI_SWITCH, "on");
                    }
                }
            });
        }
        /**
         * Epoch milliseconds as a decimal string, taken once per builder because the constructor
         * calls it.
         */
        public static String getTimestamp() {
            java.util.Date date = new java.util.Date();
            String timestamp = String.valueOf(date.getTime());
            return timestamp;
        }
        /**
         * Returns this so the call chains into build(); the object is stored as given and
         * serialized later.
         */
        public Builder setRequestString(Object RequestString) {
            this.RequestString = RequestString;
            return this;
        }
    }
}
