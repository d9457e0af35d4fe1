/*
 * Shows a web page in a JS-bridge WebView, either straight from an address or as news markup
 * fetched from the server. onCreate reads the "type" extra. For "url" it loads the "data" extra as
 * an address and hides the background layout. For "html" it treats "data" as a news id and posts
 * it to the detail endpoint, and a successful reply's memo markup goes to setWebView. A loading
 * dialog is shown before either path and is dismissed by MyWebViewClient when a page finishes, or
 * by the request's failure callback.
 */
package llbt.ccb.dxga.ccbs.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.home.bean.NewsBean;
import llbt.ccb.dxga.ui.user.LoginActivity;

public class MyWebviewActivity extends BaseActivity {

	/**
	 * Assigned by MyWebviewActivity_ViewBinding from R.id.webview, so it stays package-visible and
	 * non-final.
	 */
	@BindView(R.id.webview)
	BridgeWebView webview;
	private String url;
	/**
	 * Either "url" or "html"; setWebView reads it again to choose its load mode, so it must be set
	 * before any call there.
	 */
	private String type;
	/**
	 * Set only on the "html" path.
	 */
	private String newsId;
	private String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_webview);
		if (getIntent() != null) {
			type = getIntent().getStringExtra("type");
			// This dialog is dismissed in MyWebViewClient.onPageFinished, and that client is
			// installed on both the "url" and "html" paths.
			LoadingDialog.getInstance().showLoadingDialog(this);
			// A type of any other value starts no load at all.
			if (type.equals("url")) {
				url = getIntent().getStringExtra("data");
				setWebView(url);
				getBackgroundLayout().setVisibility(View.GONE);
			} else if (type.equals("html")) {
				newsId = getIntent().getStringExtra("data");
				getData(newsId);
			}
			// The "parm1" extra becomes the bar title on both paths, after the load has already
			// begun.
			title = getIntent().getStringExtra("parm1");
			getBackgroundLayout().setTitleText(title);
		}
	}

	/**
	 * Posts {"txnBodyCom":{"id":newsId}} to the news detail endpoint. On failure the message is
	 * shown and the dialog is dismissed.
	 */
	private void getData(String newsId) {
		// 请求新闻详情接口
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonObject1 = new JSONObject();
		jsonObject1.put("id", newsId);
		jsonObject.put("txnBodyCom", jsonObject1);
		XHttpMangerUtil.sendPost(this, jsonObject.toJSONString(), "",
				DataCenter.URL_FSX11005, LoginActivity.class,
				new XHttpMangerUtil.HttpManagerCallback() {
					@Override
					public void onSuccess(String json) {
						// Nothing is loaded when the reply is empty or its memo is empty; the
						// markup sits in the bean's date object as get_memo.
						if (!TextUtils.isEmpty(json)) {
							NewsBean bean = mGson.fromJson(json,
									NewsBean.class);
							if (bean != null
									&& !TextUtils.isEmpty(bean.getDate()
											.getGet_memo())) {
								setWebView(bean.getDate().getGet_memo());
							}
						}

					}

					@Override
					public void onFailure(String msg) {
						LoadingDialog.getInstance().dissMissLoadingDialog();
						ToastUtils.show(MyWebviewActivity.this, msg, Toast.LENGTH_SHORT);
					}
				});

	}

	/**
	 * 加载新闻详情
	 */
	private void setWebView(String urlString) {

		// The default JS handler and app cache are set only for "html"; the markup
		// is loaded with a null base URL.
		if (type.equals("html")) {
			// Installing MyWebViewClient is what later closes the loading dialog once the markup
			// has rendered.
			webview.setWebViewClient(new MyWebViewClient(webview));
			webview.setDefaultHandler(new myHadlerCallBack());// 设置默认处理通过js注册的myhandlercallback类中的handler方法
			webview.setWebChromeClient(new WebChromeClient());
			// -- web settings ---
			webview.getSettings().setDomStorageEnabled(true);
			// 1024 * 1024 * 8 = 8,388,608 bytes of app cache, kept under the app's cache directory
			// set just below.
			webview.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
			String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
			webview.getSettings().setAppCachePath(appCachePath);
			webview.getSettings().setAppCacheEnabled(true);
			webview.loadDataWithBaseURL(null, urlString, "text/html", "utf-8",
					null);

		} else {

			// The url path only installs the client and loads the address; none of the settings
			// above are applied here.
			webview.setWebViewClient(new MyWebViewClient(webview));
			webview.loadUrl(urlString);
		}
	}

	/**
	 * 用来设置加载结束一些动作
	 */
	class MyWebViewClient extends BridgeWebViewClient {
		public MyWebViewClient(BridgeWebView webView) {
			super(webView);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			LoadingDialog.getInstance().dissMissLoadingDialog();
		}

	}

	/**
	 * 用来处理执行js传递的参数
	 */
	class myHadlerCallBack extends DefaultHandler {

		@Override
		public void handler(String data, CallBackFunction function) {

			if (function != null) {
				ToastUtils.show(MyWebviewActivity.this, data, Toast.LENGTH_SHORT);
			}
		}

	}

}
