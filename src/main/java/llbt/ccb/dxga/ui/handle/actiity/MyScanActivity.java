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

import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.ui.bean.ScanBean;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

public class MyScanActivity extends BaseScanActivity {
    private String url;
    private boolean isLogin = false;
    private String type = "";

    public void initView() {
        if (this.getIntent() != null && this.getIntent().getStringExtra("type") != null) {
            this.type = this.getIntent().getStringExtra("type");
        }

        super.initView();
    }

    public void codeResult(String result) {
        LogUtils.e("RESULT-药品", result);
        if (StringUtil.isEmpty(result, true)) {
            Intent intent = new Intent();
            intent.putExtra("result", result.trim());
            this.setResult(1, intent);
            this.finish();
        } else if (result.contains("meetingID")) {
            this.url = result;
            String token = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
            if (!TextUtils.isEmpty(token) && UserInfoUtil.isLogin()) {
                String regionCode = (String) CCBRouter.getInstance().build("/GASPD/getRegionCode").value();
                if (TextUtils.isEmpty(regionCode)) {
                    regionCode = "110000000000";
                }

                this.url = this.url + "&addrCode=" + regionCode.substring(0, 6) + "&appCode=DaXingZhengWu&accessLink=" + token;
                this.startActivity((new Intent(this, DXBaseWebViewActivity.class)).putExtra("url", this.url));
            } else {
                this.startActivity(new Intent(this, LoginActivity.class));
            }
        } else {
            Intent intent;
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
                        String tem = result.split("params=")[1];
                        if (!TextUtils.isEmpty(tem)) {
                            ScanBean b = new Gson().fromJson(tem, ScanBean.class);
                            String newurl = b.getUrl() + "&accessLink=" + url2;
                            // log without the access token
                            LogUtils.e("newurl", b.getUrl());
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
        if (!TextUtils.isEmpty(this.type) && this.type.equals("h5") && TextUtils.equals("1", this.getIntent().getStringExtra("needBack"))) {
            AppManager.getAppManager().finishActivity(DXBaseWebViewActivity.class);
        }

        super.onBackPressed();
    }

    public void onRestart() {
        super.onRestart();
        if (this.isLogin) {
            this.codeResult(this.url);
            this.finish();
        }

    }
}
