/*
 * Fetches an access link for a logged-in user, caches it in shared preferences and then hands it
 * to the view. getAccessLink builds the request headers and sends them through GspFsxApiHelper,
 * with this presenter as the callback. Both outcomes end in the same view method. Success stores
 * and passes on the returned string. Failure, including the not-logged-in case, stores and passes
 * on an empty string.
 */
package llbt.ccb.dxga.bean.http.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;
import com.symetor.fintech.app.commons.router2.CCBRouter;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.viewinterface.IAcessLinkView;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

public class AccessLinkPresenter extends GAHttpPresenter<IAcessLinkView> {
    /**
     * This field is static, so every instance shares it. It is passed to GetBusinessIdUtil to
     * build the business id header, and nothing in this class changes it.
     */
    private static int sequenceNumber=1;
    private static final int REQUEST_CODE_ONE=1000;
    private Context context;
    public AccessLinkPresenter(IAcessLinkView httpView) {
        super(httpView);
    }
    public void getAccessLink(Context context){
        // The context is assigned before the login check because the callbacks need it to reach
        // shared preferences, and the logged-out branch calls onHttpFailure straight away.
        this.context=context;
        // When the user is logged out, no request is sent. The failure path runs directly, so the
        // view still receives an empty link.
        if(!UserInfoUtil.isLogin()){
            onHttpFailure(1,"");
        }else {
            Map<String,String> map=new HashMap<>();
            map.put("c-key-type","01");
            map.put("bucketId","");
            map.put("Content_Type","application/json");
            map.put("C-App-Id","YOUR_APP_ID");
            map.put("C-Tenancy-Id","110000000000");
            map.put("C-Business-Id",GetBusinessIdUtil.getBusinessId(sequenceNumber));
            map.put("Referer","https://service.example");
            String token = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
            // When the router returns a null or empty token, the dynamic password header is left
            // out entirely rather than sent empty.
            if(!TextUtils.isEmpty(token)){
                map.put("C-Dynamic-Password-Foruser",token);
            }
            GspFsxApiHelper.getInstance().getAccessLink(REQUEST_CODE_ONE,map,this);
        }
    }

    @Override
    public void onHttpFailure(int requestCode, String errorMsg) {
          SharedPreferencesUtils.getInstance(context).saveAcessLink("");
          mView.getAcessLinkSuccess("");
    }

    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
        SharedPreferencesUtils.getInstance(context).saveAcessLink((String) data);
        mView.getAcessLinkSuccess((String) data);
    }
}
