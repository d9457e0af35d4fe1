/*
 * Shows an HTML article passed in the launching intent inside a bridge-enabled WebView and manages
 * a favourite toggle on the title bar's right button. initWebView reads the intent extras, wires
 * the WebView and, for a logged-in user, calls isCollect to ask the server whether this item is
 * already saved. Each server reply swaps the button icon and installs a click listener that calls
 * collect or uncollect, so the two keep handing control to each other. Every request raises the
 * shared SelectUtil collection flag before it is sent, and both callbacks lower it again.
 */
package llbt.ccb.dxga.ccbs.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.SelectUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;

import org.json.JSONException;

public class HomeWebViewActivity extends BaseActivity {
    /**
     * Created in initWebView; it is used only after that call.
     */
    BridgeWebView mWebView;
    /**
     * Session token read from shared preferences in initWebView and sent with every favourite
     * request.
     */
    String token;
    /**
     * Item id and title come from intent extras; they fill business_id and business_name in the
     * request bodies.
     */
    private String id;
    private String title;
    private  boolean isCollect=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_web_view);
        // Starts with the unselected icon, so the button reads "not saved" until the isCollect
        // reply arrives.
        getBackgroundLayout().setRightText(0,R.mipmap.collect_button_unselect);

        initWebView();

    }



    private void initWebView() {
        Intent intent=getIntent();
        String baseUrl=intent.getStringExtra("ex_data");
        title=intent.getStringExtra("Get_title");
        id=intent.getStringExtra("id");
        // The stored object is cast to String, so the value saved under "Login_Token" must be a
        // String or the cast throws.
        token=(String)ObjectSaveToSP.getObjectFromShare(getBaseContext(),"Login_Token","Login_Token");

       // A logged-in user gets a status query, which later sets the button's listener; anyone else
       // gets a listener that only opens the login screen.
       if( MyApplication.isLogin){
           isCollect();
       }else getBackgroundLayout().setRightonClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               startActivity(new Intent(HomeWebViewActivity.this, LoginActivity.class));
           }
       });
        getBackgroundLayout().setTitleText(title);
        mWebView=(BridgeWebView) findViewById(R.id.webViewHome);
        mWebView.setWebViewClient(new MyWebViewClient(mWebView));
        mWebView.setDefaultHandler(new myHadlerCallBack());
        mWebView.setWebChromeClient(new WebChromeClient());
        // Only the "infotextview" mode loads content and shows the right button; any other value
        // leaves the WebView empty and the button state untouched.
        switch (baseUrl){
            case "infotextview":Log.d("infotextview", "initWebView: "+baseUrl);
                getBackgroundLayout().setRightVisibility(View.VISIBLE);
                mWebView.getSettings().setDomStorageEnabled(true);
                // 8 * 1024 * 1024 = 8,388,608 bytes of application cache, stored under the app's
                // cache directory.
                mWebView.getSettings().setAppCacheMaxSize(8*1024*1024);
                String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
                mWebView.getSettings().setAppCachePath(appCachePath);
                mWebView.getSettings().setAppCacheEnabled(true);
                // The HTML body comes from the "Get_Memo" extra; the null base URL means the page
                // has no origin of its own for resolving relative links.
                mWebView.loadDataWithBaseURL(null,intent.getStringExtra("Get_Memo"),"text/html","utf-8",null);
                break;
            default:
        }

    }

    /**
     * Sends only the channel fields, tenant and business_id, without the name and type that
     * requestData adds for collect and uncollect.
     */
    private void isCollect(){
        SelectUtil.getInstance().setIsCollection(true);
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectCom = new JSONObject();
        jsonObjectCom.put("txn_itt_chnl_id", "1");
        jsonObjectCom.put("txn_itt_chnl_type", "2");
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("tenant", "110000000000");
        jsonObject2.put("business_id", id);
        jsonObject.put("txnCommCom", jsonObjectCom);
        jsonObject.put("txnBodyCom", jsonObject2);

        XHttpMangerUtil.sendPost(getBaseContext(), jsonObject.toJSONString(), token, DataCenter.URL_FSX04010, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                SelectUtil.getInstance().setIsCollection(false);
                // The login state is refreshed from the HTTP helper on success and failure alike.
                MyApplication.isLogin=XHttpMangerUtil.isLogin();
                org.json.JSONObject jsonObject = null;
                try {
                    jsonObject = new org.json.JSONObject(result);
                String status =jsonObject.getString("Status");
                    // Status "00" is treated as "already saved": the icon turns selected and the
                    // next click removes the item; any other status makes the next click save it.
                    if ("00".equals(status)){
                        isCollect=true;
                        getBackgroundLayout().setRightText(0,R.mipmap.collect_button_select);
                        getBackgroundLayout().setRightonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               uncollect();
                            }
                        });

                    }else {
                        isCollect=false;
                        getBackgroundLayout().setRightonClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                              collect();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                MyApplication.isLogin=XHttpMangerUtil.isLogin();
                SelectUtil.getInstance().setIsCollection(false);

            }
        });
    }

    /**
     * Builds the shared collect/uncollect body and, as a side effect, raises the collection flag,
     * so each caller's callbacks must lower it.
     */
    private JSONObject requestData() {
        SelectUtil.getInstance().setIsCollection(true);
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectCom = new JSONObject();
        jsonObjectCom.put("txn_itt_chnl_id", "1");
        jsonObjectCom.put("txn_itt_chnl_type", "2");
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("tenant", "110000000000");
        jsonObject2.put("business_id", id);
        jsonObject2.put("business_name", title);
        jsonObject2.put("collection_type", "5");
        jsonObject.put("txnCommCom", jsonObjectCom);
        jsonObject.put("txnBodyCom", jsonObject2);

        return jsonObject;
    }
    private void uncollect() {
        // isCollect is set before the request goes out, while the icon and listener change only in
        // onSuccess.
        isCollect=false;
        JSONObject jsonObject = requestData();
        XHttpMangerUtil.sendPost(getBaseContext(), jsonObject.toJSONString(), token, DataCenter.URL_FSX04007, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
              SelectUtil.getInstance().setIsCollection(false);
                getBackgroundLayout().setRightText(0,R.mipmap.collect_button_unselect);
                getBackgroundLayout().setRightonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        collect();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                SelectUtil.getInstance().setIsCollection(false);
            }
        });
    }

    private  void collect() {
        isCollect=true;
        JSONObject jsonObject = requestData();
        XHttpMangerUtil.sendPost(getBaseContext(), jsonObject.toJSONString(), token, DataCenter.URL_FSX04006, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                SelectUtil.getInstance().setIsCollection(false);
                getBackgroundLayout().setRightText(0,R.mipmap.collect_button_select);
                getBackgroundLayout().setRightonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       uncollect();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                SelectUtil.getInstance().setIsCollection(false);
            }
        });
    }

    class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }
    }

    /**
     * Handles bridge messages that reach the default handler by showing their data as a short
     * toast, and only when the page supplied a callback; that callback is never invoked.
     */
    class myHadlerCallBack extends DefaultHandler{
        @Override
        public void handler(String data, CallBackFunction function){
            if(function != null){
                ToastUtils.show(HomeWebViewActivity.this,data, Toast.LENGTH_SHORT);
            }

        }
    }
}
