/*
 * Hosts a web page: it extends the base web view screen by showing an animated loading image,
 * loading a URL that getUrl extends with the signed-in user's details as query parameters, and
 * handling phone links. Phone handling is split across two calls. startPhoneService stores the
 * number and asks for the call permission. authorizationSuccessful later reads that stored number
 * and shows a confirmation dialog that opens the dialer.
 */
package llbt.ccb.dxga.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.base.widget.dialog.YesOrNoDialog;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.symetor.fintech.router_annotation.JXRouter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.constant.IConstants;

@JXRouter(path = "/APP/EmployeePensionInfoActivity")
public class DXBaseWebViewActivity extends BaseWebViewActivity {
	/**
	 * Request code passed with the permission request and matched again in
	 * authorizationSuccessful.
	 */
	public static final int CALL_PHONE = 1002;
	private String mTelNumber;

	@Override
	protected void initView() {
		super.initView();
		// RESOURCE keeps only the decoded image in Glide's disk cache. super.initView runs before
		// the inherited loadingImg and baseWebView are used here.
		RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		Glide.with(this).load(R.mipmap.icon_webview_loading).apply(requestOptions).into(loadingImg);
		baseWebView.loadUrl(getUrl(url));
	}

	private final String[] callPermission = {Manifest.permission.CALL_PHONE};

	@Override
	protected void startPhoneService(String telNumber) {
		// Stored before asking for permission, because the grant arrives later in
		// authorizationSuccessful, which reads this field.
		mTelNumber = telNumber;
		accessPermissions("获取拨打电话权限", CALL_PHONE, callPermission);
	}

	@Override
	protected void authorizationSuccessful(int permissionsrequestCode) {
		super.authorizationSuccessful(permissionsrequestCode);
		if (permissionsrequestCode == CALL_PHONE) {
			if (!StringUtil.isEmpty(mTelNumber, true)) {
				// Any tel: prefix is removed for display in the dialog and added back once when
				// building the Uri, so input with or without the prefix ends up with a single tel:
				// scheme.
				mTelNumber = mTelNumber.replace("tel:", "");
				new YesOrNoDialog(mActivity, "拨打电话", mTelNumber, (requestCode, isPositive) -> {
					if (isPositive) {
						// ACTION_DIAL only opens the dialer with the number filled in; the user
						// still places the call.
						Intent intent = new Intent(Intent.ACTION_DIAL);
						Uri data = Uri.parse("tel:" + mTelNumber);
						intent.setData(data);
						startActivity(intent);
					}
				}).show();
			}
		}
	}

	public static String getUrl(String url) {
		if (url == null || !url.contains("token")) {
			UserInfoResponseBean bean = MemoryData.getInstance().getUserInfo();
			// 传参
			String tken = "";
			if (UserInfoUtil.isLogin()) {
				// The token is fetched through the router only when logged in; otherwise it stays
				// empty.
				tken = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
			}
			String trueName = bean.getName();
			if (trueName != null && trueName != "") {
				try {
					trueName = URLEncoder.encode(trueName, "utf-8");
				} catch (UnsupportedEncodingException e) {
					LogUtils.e("COMM", e.getMessage());
				}
			}
			String corpNme = bean.getCorpName();
			if (!StringUtil.isEmpty(corpNme,true)) {
				try {
					// Spaces are stripped before URL encoding, so a company name with spaces is
					// sent joined together.
					corpNme = corpNme.replace(" ", "");
					corpNme = URLEncoder.encode(corpNme, "utf-8");
				} catch (UnsupportedEncodingException e) {
					LogUtils.e("COMM", e.getMessage());
				}
			}

			String usco = bean.getCertificateSno();
			String applyerType = "";
			// User types 10 and 0 give applyerType 1 and certificateType 111; any other type gives
			// 2 and 001.
			if (bean.getUser_Type() == 10 || bean.getUser_Type() == 0) {
				applyerType = "1";
			} else {
				applyerType = "2";
			}
			String certificateType = "";
			if (bean.getUser_Type() == 10 || bean.getUser_Type() == 0) {
				certificateType = "111";
			} else {
				certificateType = "001";
			}
			String param = "userid=" + bean.getLoginAccountId() + "&token=" + tken + "&username="
					+ trueName + "&phone=" + bean.getUserMobile() + "&cardNo="
					+ bean.getIdcard() + "&companyName=" + corpNme + "&socialNumber="
					+ usco + "&applyerType=" + applyerType + "&certificateType=" + certificateType + "";

            // Logged-out users get literal null placeholders instead of their details, and
            // applyerType and certificateType are left out.
            if(!UserInfoUtil.isLogin()){
                 param = "userid=null&token=null&username=null&phone=null&cardNo=null&companyName=null&socialNumber=null";
            };

			// A null, empty or literal "null" url falls back to baseWebUrl from
			// IConstants.BASE_URL_COM.
			if (url == null || url.isEmpty() || "null".equals(url)) {
				url = IConstants.BASE_URL_COM.get("baseWebUrl") + "?" + param;
			} else {
				boolean isContains = url.contains("?");
				boolean isEnd = url.endsWith("?");
				boolean isAndEnd = url.endsWith("&");
				if (!isContains) {
					url += "?" + param;
				} else if (isEnd) {
					url += param;
				} else {
					if (isEnd || isAndEnd) {
						url += param;
					} else {
						url += "&" + param;
					}
				}
			}
		}
		return url;
	}
}
