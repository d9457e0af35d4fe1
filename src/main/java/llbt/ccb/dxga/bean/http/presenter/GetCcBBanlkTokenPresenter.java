/*
 * Exchanges the cached access link for a token. getBlankToken puts the link from shared
 * preferences into an Fsx12004 request body, builds signed headers and sends them with fsx12004.
 * The signature is the lowercase hex SHA-256 of app key, secret, nonce and timestamp. These are
 * read from static fields that getBlankToken renews just before signing, so the signed values
 * match the values sent. On success, the reply token is saved to shared preferences and given to
 * the view. Any failure, including a reply that cannot be read, goes to getCCbTokenFail.
 */
package llbt.ccb.dxga.bean.http.presenter;

import android.content.Context;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;
import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Fsx12004RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx12004ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IGetCcbBlankTokenView;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

public class GetCcBBanlkTokenPresenter extends GAHttpPresenter<IGetCcbBlankTokenView> {
    private static final int REQUEST_CODE_QUERY=1000;

    /**
     * nonce and timestamp are static and are renewed for each request in getBlankToken. The same values
     * are signed in getSingnture and sent as headers.
     */
    private static int sequenceNumber=1;
    private static String nonce="cb";
    /**
     * Until the first getBlankToken call, these fields hold their initial values, and a direct
     * getSingnture call signs those values.
     */
    private static String timestamp=System.currentTimeMillis()+"";
    private Context context;
    public GetCcBBanlkTokenPresenter(IGetCcbBlankTokenView httpView) {
        super(httpView);
    }
    public void getBlankToken(Context context){
        Fsx12004RequestBean requestBean=new Fsx12004RequestBean();
        Fsx12004RequestBean.BodyDataBean bodyDataBean=new Fsx12004RequestBean.BodyDataBean();
        // Reads the access link that AccessLinkPresenter saved. If that presenter stored an empty
        // string after a failure, the empty string is sent as the token.
        bodyDataBean.setToken(SharedPreferencesUtils.getInstance(context).getAcessLink());
        requestBean.setBodyData(bodyDataBean);
        requestBean.setReqType("post");
        requestBean.setSignSwitch("1");
        requestBean.setServerCode("01");
        requestBean.setReqUrl(IConstants.BASE_URL_COM.get("ccbLogin"));
        // A random UUID with its four dashes removed gives 32 hex characters, so each request gets
        // a new nonce.
        nonce=UUID.randomUUID().toString().replace("-","");
        timestamp=System.currentTimeMillis()+"";
        Map<String,String> maps=new HashMap<>();
        maps.put("c-key-type","01");
        maps.put("appkey",MyApplication.appkey);
        // getSingnture reads the static nonce and timestamp, so it must run after both are renewed
        // above. Moving this line earlier would sign the previous request's values.
        maps.put("signature",getSingnture());
        maps.put("timestamp",timestamp);
        maps.put("nonce",nonce);
        maps.put("Content_Type","application/json");
        maps.put("C-App-Id","YOUR_APP_ID");
        maps.put("C-Tenancy-Id","110000000000");
        maps.put("C-Business-Id",GetBusinessIdUtil.getBusinessId(sequenceNumber));
        maps.put("Referer","https://mobile.example");
        maps.put("C-Dynamic-Password-Foruser", "");
        // The context is stored before sending so that onHttpSuccess can reach shared preferences.
        this.context=context;
        GspFsxApiHelper.getInstance().fsx12004(requestBean,maps,REQUEST_CODE_QUERY,this);
    }
    public static String getSingnture(){
        // The parts are joined in the order app key, secret, nonce, timestamp, with no separators.
        // Changing the order or adding a separator changes the digest.
        String sign=MyApplication.appkey+MyApplication.secret+nonce+timestamp;
        return getSHA256(sign);
    }
    public static String getSHA256(String str){
        MessageDigest messageDigest;
        // If either exception is caught, this stays empty, and the signature header is then an
        // empty string.
        String encodestr = "";
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            // The digest is 32 bytes, which byte2Hex turns into 64 hex characters.
            messageDigest.update(str.getBytes("UTF-8"));
            encodestr = byte2Hex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodestr;
    }
    private static String byte2Hex(byte[] bytes){
        StringBuffer stringBuffer = new StringBuffer();
        String temp = null;
        for (int i=0;i<bytes.length;i++){
            // Masking with 0xFF maps a negative byte into 0..255. For example, byte -1 becomes 255
            // and gives "ff" instead of "ffffffff".
            temp = Integer.toHexString(bytes[i] & 0xFF);
            // For example, byte 10 gives "a", which is padded to "0a" so every byte takes exactly
            // two characters.
            if (temp.length()==1){
                //得到一位的进行补0操作
                stringBuffer.append("0");
            }
            stringBuffer.append(temp);
        }
        return stringBuffer.toString();
    }


    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
         switch (requestCode){
             case REQUEST_CODE_QUERY:
                // Any exception here, such as a wrong reply type or a null token read, is reported
                // as a failure.
                try {
                    Fsx12004ReponseBean fsx12004Response= (Fsx12004ReponseBean) data;
                    SharedPreferencesUtils.getInstance(context).saveBlankToken(fsx12004Response.getToken());
                    mView.getCcbTokenSuccess(fsx12004Response.getToken());
                }catch (Exception e){
                    mView.getCCbTokenFail();
                }

                break;
         }
    }

    @Override
    public void onHttpFailure(int requestCode, String errorMsg) {
        super.onHttpFailure(requestCode, errorMsg);
        // Network failures and bad replies both end in the same view call.
        mView.getCCbTokenFail();
    }
}
