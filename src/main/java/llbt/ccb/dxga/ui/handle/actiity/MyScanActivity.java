/*
 * Handles the text decoded from a scanned code and routes it by its content. Meeting links on a
 * configured host get region and token parameters and open in DXBaseWebViewActivity. Pharmacy
 * codes carry a JSON "params" payload; if its url is on a configured host, the stored access link
 * is added and the result either goes back to the caller (type "h5") or opens in the web view.
 * Other http(s) links open in the web view when they contain a configured base, and in an outside
 * viewer otherwise. Plain text goes back with result code 1. Users who are not logged in are sent
 * to LoginActivity.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.symetor.fintech.app.commons.base.utils.stack.AppManager;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.constant.Hosts;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.picture.scan.BaseScanActivity;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.ui.bean.ScanBean;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

public class MyScanActivity extends BaseScanActivity {
    private String url;
    private boolean isLogin = false;
    private String type = "";

    public void initView() {
        // type is read before the base setup runs. A null intent or a missing extra leaves it as
        // an empty string.
        if (this.getIntent() != null && this.getIntent().getStringExtra("type") != null) {
            this.type = this.getIntent().getStringExtra("type");
        }

        super.initView();
    }

    public void codeResult(String result) {
        LogUtils.e("RESULT-药品", result);
        // When StringUtil.isEmpty, called with its second argument true, reports the text as
        // empty, the trimmed text goes back with result code 1 and the screen closes.
        if (StringUtil.isEmpty(result, true)) {
            Intent intent = new Intent();
            intent.putExtra("result", result.trim());
            this.setResult(1, intent);
            this.finish();
        } else if (result.contains("meetingID") && isTrustedHost(result)) {
            this.url = result;
            String token = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
            if (!TextUtils.isEmpty(token) && UserInfoUtil.isLogin()) {
                String regionCode = (String) CCBRouter.getInstance().build("/GASPD/getRegionCode").value();
                // This default applies when no region code is set. Only the code's first six
                // characters are sent as addrCode.
                if (TextUtils.isEmpty(regionCode)) {
                    regionCode = "110000000000";
                }

                // Example: a region code ABCDEFGHIJKL gives addrCode=ABCDEF, followed by the fixed
                // appCode and the token as accessLink.
                this.url = this.url + "&addrCode=" + regionCode.substring(0, 6) + "&appCode=DaXingZhengWu&accessLink=" + token;
                this.startActivity((new Intent(this, DXBaseWebViewActivity.class)).putExtra("url", this.url));
            } else {
                this.startActivity(new Intent(this, LoginActivity.class));
            }
        } else {
            Intent intent;
            // Text that is not http(s) is either a pharmacy code (it contains "pmy_id" or
            // "pharmacy") or plain text returned to the caller.
            if (!result.startsWith("http://") && !result.startsWith("https://")) {
                if (!result.contains("pmy_id") && !result.contains("pharmacy")) {
                    intent = new Intent();
                    intent.putExtra("result", result.trim());
                    this.setResult(1, intent);
                    this.finish();
                } else {
                    this.url = result;
                    String url2 = SharedPreferencesUtils.getInstance(this).getAcessLink();
                    if (!TextUtils.isEmpty(url2) && UserInfoUtil.isLogin()) {
                        // The JSON is whatever follows the first "params=", up to any second one.
                        // For x?params={...} that is {...}. Without the marker, tem is empty and
                        // nothing further happens.
                        String[] parts = result.split("params=");
                        String tem = parts.length > 1 ? parts[1] : "";
                        if (!TextUtils.isEmpty(tem)) {
                            ScanBean b;
                            try {
                                b = new Gson().fromJson(tem, ScanBean.class);
                            } catch (JsonParseException e) {
                                b = null;
                            }
                            // JSON that fails to parse, or a url not on a configured host, stops
                            // here without any message and leaves the scanner open.
                            if (b == null || !isTrustedHost(b.getUrl())) {
                                return;
                            }
                            String newurl = b.getUrl() + "&accessLink=" + url2;
                            // log without the access token
                            LogUtils.e("newurl", b.getUrl());
                            // When the caller asked for "h5", the link goes back with result code
                            // 11 instead of a new web view being opened.
                            if (!TextUtils.isEmpty(this.type) && this.type.equals("h5")) {
                                Intent intent2 = new Intent();
                                intent2.putExtra("url", newurl);
                                this.setResult(11, intent2);
                                this.finish();
                            } else if (b != null) {
                                this.startActivity((new Intent(this, DXBaseWebViewActivity.class)).putExtra("url", newurl));
                            }
                        }
                    } else {
                        this.startActivity(new Intent(this, LoginActivity.class));
                    }
                }
            } else if (!result.contains(Hosts.getInstance().getBaseIp()) && !result.contains(Hosts.getInstance().getBaseUrl())) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse(result));
                this.startActivity(intent);
            } else {
                intent = new Intent(this, DXBaseWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", result.trim());
                intent.putExtras(bundle);
                this.startActivity(intent);
            }
        }

    }

    public void onBackPressed() {
        // When the scanner was opened from h5 with needBack set to "1", leaving it also closes
        // DXBaseWebViewActivity through AppManager.
        if (!TextUtils.isEmpty(this.type) && this.type.equals("h5") && TextUtils.equals("1", this.getIntent().getStringExtra("needBack"))) {
            AppManager.getAppManager().finishActivity(DXBaseWebViewActivity.class);
        }

        super.onBackPressed();
    }

    public void onRestart() {
        super.onRestart();
        // When isLogin is true, the saved url is processed again on return to this screen, and the
        // scanner then closes.
        if (this.isLogin) {
            this.codeResult(this.url);
            this.finish();
        }

    }

    private boolean isTrustedHost(String link) {
        if (link == null) {
            return false;
        }
        String host = Uri.parse(link.trim()).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return host.equalsIgnoreCase(hostOf(Hosts.getInstance().getBaseIp()))
                || host.equalsIgnoreCase(hostOf(Hosts.getInstance().getBaseUrl()));
    }

    private String hostOf(String base) {
        if (TextUtils.isEmpty(base)) {
            return null;
        }
        return Uri.parse(base.contains("://") ? base : "http://" + base).getHost();
    }
}
