package android.ccb.llbt.ccbgovpaylibrary;

import android.app.AlertDialog;
import llbt.ccb.dxga.base.https.ErrorBody;
import android.ccb.llbt.ccbgovpaylibrary.utils.HttpDialog;
import android.ccb.llbt.ccbgovpaylibrary.utils.PayDataCenter;
import android.ccb.llbt.ccbgovpaylibrary.utils.PayResultCallback;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.symetor.ccbnetpay.message.CcbPayResultListener;
import com.symetor.ccbnetpay.platform.CcbPayAliPlatform;
import com.symetor.ccbnetpay.platform.CcbPayPlatform;
import com.symetor.ccbnetpay.platform.CcbPayUnionPlatform;
import com.symetor.ccbnetpay.platform.CcbPayWechatPlatform;
import com.symetor.ccbnetpay.platform.Platform;
import com.symetor.ccbnetpay.util.CcbPayUtil;

import java.util.HashMap;
import java.util.Map;

public class SDKWebViewActivity extends AppCompatActivity {


    String url = ""; // 页面地址，由Intent传入

    private String selectpay;      //选择的支付方式
    /**
     * Static, so it is shared by every instance and must be set through setListener before a ja or
     * fs link arrives, because it is called there without a null check.
     */
    private static PayResultCallback mcallback;  //支付结果回调
    /**
     * Also stored in PayDataCenter when a js link is handled.
     */
    private String Py_Ordr_No;
    private WebView myWebView;
    /**
     * Payment parameters cut out of the js link; they are passed unchanged to whichever platform
     * builder pay() picks.
     */
    private String params;
    private HttpDialog myDialog;
    private ProgressBar progressBar;
    private CcbPayResultListener listener; // SDK支付结果回调

    //订单状态码对应的文字
    public static Map<String, String> billStatue = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            // Keys are the ordrStCd values from ja and fs links; a code not listed here gives
            // null, and that null is passed to the callback.
            put("1", "待缴费");
            put("2", "成功");
            put("3", "失败");
            put("4", "全部退费");
            put("5", "部分退费");
            put("6", "失效");
            put("9", "取消");
            put("a", "处理中");
            put("b", "待冲正");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdkweb_view);

        // Gives the SDK utility singleton this activity as its context before any payment can
        // start.
        CcbPayUtil.getInstance().setmContext(this);
        myWebView = findViewById(R.id.my_Webview1);

        Intent urlintent = getIntent();
        // Null if the extra is missing; that null is then passed to loadUrl in initViewWebView.
        url = urlintent.getStringExtra("url");
        // 加载进度
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        //获取支付结果
        listener = new CcbPayResultListener() {
            @Override
            public void onSuccess(Map<String, String> result) {
                Log.i("info", "成功 --" + result);
                // 遍历map中的值
                for (Map.Entry<String, String> entry : result.entrySet()) {
                    Log.i("wdk", "key --" + entry.getKey() + "  value --" + entry.getValue());
                }

                // An empty result map leaves the page untouched.
                if (result.size() != 0) {
                    // Only this branch (WeChat) inspects the map. STATUS wins over ERRMSG, which
                    // wins over ERRORMSG, and a map with none of these three does nothing. Every
                    // other method simply asks the page for the result.
                    if ("01".endsWith(selectpay)) {
                        boolean contain = result.containsKey("ERRMSG");
                        boolean containorder = result.containsKey("ERRORMSG");
                        boolean status = result.containsKey("STATUS");

                        if (status) {
                            getResult("");
                        } else if (contain) {
                            ErrorBody item = new ErrorBody();
                            item.setErrCode(result.get("ERRMSG").toString());
                            item.setTraceId("");
                            showHttpDialog(SDKWebViewActivity.this, "交易失败", item);
                        } else if (containorder) {
                            ErrorBody item = new ErrorBody();
                            item.setErrCode(result.get("ERRORMSG").toString());
                            item.setTraceId("");
                            showHttpDialog(SDKWebViewActivity.this, "交易失败", item);
                        }

                    } else {
                        Log.i("wdk", "key --" + "获取订单编号之前");
                        getResult("");
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                Log.i("wdk", "失败 --" + error);
                // The page is not asked for a result when the error is "取消支付", or any suffix of
                // it, since endsWith is used.
                if (!"取消支付".endsWith(error)) {
                    getResult("");
                }
            }
        };
        // Runs after the listener exists, because a js link handled by the WebView starts a
        // payment that uses it.
        initViewWebView();
    }

    private void initViewWebView() {
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        /**
         *  处理网页中JavaScript的window.alert()，并显示加载进度
         */
        myWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(SDKWebViewActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                b.setCancelable(false);
                b.create().show();

                return true;

            }

            /**
             * 显示 进度条
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at 100; any lower value shows it again, so a new page
                // load brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        myWebView.loadUrl(url);
        //拦截网页中的自定义scheme
        myWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 根据url的scheme做不同的处理：js发起支付，ja、fs返回订单状态
                Uri uri = Uri.parse(url);
                if (uri.getScheme().equals("js")) {
                    if (uri.getAuthority().equals("webview")) {
                        System.out.println("js调用了Android的方法");
                        String str = url.substring(url.indexOf("&") + 1, url.lastIndexOf("&"));
                        String s = str.toString().substring(str.toString().indexOf("?") + 1, str.toString().lastIndexOf("\""));

                        params = s.toString();
                        selectpay = uri.getQueryParameter("selectpay");
                        Py_Ordr_No = uri.getQueryParameter("pyOrdrNo");
                        PayDataCenter.getInstance().setPy_Ordr_No(Py_Ordr_No);
                        pay();
                    }
                    // Every js link is consumed, even one whose authority is not webview, so the
                    // WebView never tries to load it.
                    return true;
                } else if (uri.getScheme().equals("ja")) {
                    String ordrs = uri.getQueryParameter("ordrStCd");
                    billStatue.get(ordrs);
                    // The status text goes to the callback, then the activity closes. The fs
                    // branch below does the same.
                    mcallback.getSDKResult(billStatue.get(ordrs));
                    finish();
                    return true;
                }else if (uri.getScheme().equals("fs")) {
                    String ordrs = uri.getQueryParameter("ordrStCd");
                    billStatue.get(ordrs);
                    mcallback.getSDKResult(billStatue.get(ordrs));
                    finish();
                    return true;
                }
                // Ordinary links, and any other scheme, load normally in this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书校验失败时不继续加载
            }

            // 页面加载完成后,调用前端的sdkInterface()
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Fires on every finished page, including pages reached by redirects, so
                // sdkInterface('new') may run more than once.
                isMobilenew("new");
            }
        });
    }

    private void pay() {
        // endsWith matches any suffix of the literal, so "03" or "3" picks App/H5. A value that
        // matches none of the four branches starts no payment.
        if ("03".endsWith(selectpay)) {
            payAppOrH5();
        } else if ("04".endsWith(selectpay)) {  //调SDK支付
            payUnion();
        } else if ("02".endsWith(selectpay)) {  //调SDK支付
            payAli();
        } else if ("01".endsWith(selectpay)) {  //调SDK支付
            payWeChat();
        }
    }

    /**
     * App或H5支付
     */
    public void payAppOrH5() {
        // The only builder here that sets a pay style; the three below rely on the builder's own
        // defaults.
        new CcbPayPlatform.Builder()
                .setActivity(this)
                .setListener(listener)
                .setParams(params)
                .setPayStyle(Platform.PayStyle.APP_OR_H5_PAY)
                .build()
                .pay();
    }

    /**
     * 银联支付
     */
    public void payUnion() {
        new CcbPayUnionPlatform.Builder()
                .setActivity(this)
                .setListener(listener)
                .setParams(params)
                .build()
                .pay();
    }

    public void payAli() {
        new CcbPayAliPlatform.Builder()
                .setActivity(this)
                .setListener(listener)
                .setParams(params)
                .build()
                .pay();
    }

    public void payWeChat() {
        new CcbPayWechatPlatform.Builder()
                .setActivity(this)
                .setListener(listener)
                .setParams(params)
                .build()
                .pay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 通知前端查询支付结果
     */
    public void getResult(String orderId) {
        // API 18 and lower have no evaluateJavascript, so a javascript: URL is posted to the view
        // instead. From 19 up, evaluateJavascript runs it and the returned value is ignored. The
        // two branches cover every level.
        if (Build.VERSION.SDK_INT <= 18) {
            myWebView.post(new Runnable() {
                @Override
                public void run() {
                    myWebView.loadUrl("javascript:payResult()");
                }
            });
        } else if (Build.VERSION.SDK_INT >= 19) {
            myWebView.evaluateJavascript("javascript:payResult()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }


    public void isMobilenew(String methodname) {
        final int versionCode = Build.VERSION.SDK_INT;

        // methodname is placed between single quotes, so "new" becomes
        // javascript:sdkInterface('new').
        final String methodCall = "javascript:sdkInterface('" + methodname + "')";
        if (versionCode <= 18) {
            myWebView.post(new Runnable() {
                @Override
                public void run() {
                    myWebView.loadUrl(methodCall);
                }
            });
        } else if (versionCode >= 19) {
            myWebView.evaluateJavascript(methodCall, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    /**
     * 返回键：网页可回退时先在网页内回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when there is none does the activity
        // handle it.
        if (keyCode == KeyEvent.KEYCODE_BACK && myWebView.canGoBack()) {
            myWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //展示弹窗-- 交易失败
    public void showHttpDialog(Context context, String title, ErrorBody errorBody) {
        //init
        myDialog = new HttpDialog(context);
        // Each call replaces myDialog with a new dialog. The OK handler dismisses whatever
        // myDialog points to at click time.
        myDialog.setTitle(title);
        myDialog.setMessage(errorBody.getErrCode(), errorBody.getTraceId());
        myDialog.setYesOnclickListener("确定", new HttpDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * 设置支付结果回调
     */
    public static void setListener(PayResultCallback resultCallback) {
        // Stored in a static field, so it stays set beyond this activity and applies to later
        // instances.
        mcallback = resultCallback;
    }
}
