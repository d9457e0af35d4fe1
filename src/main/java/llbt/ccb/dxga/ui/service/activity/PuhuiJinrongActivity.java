/*
 * Shows two financial-service entries and wires both in initView. Tapping the first initializes
 * CCBSDK with an app key and two URL/public-key pairs, and only on successful initialization opens
 * the SDK's H5 page with a fixed parameter map. Tapping the second opens DXBaseWebViewActivity on
 * a fixed page passed through DataCenter.on. getLayout supplies the screen's layout.
 */
package llbt.ccb.dxga.ui.service.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.ccbsdk.api.CCBSDK;
import com.ccbsdk.api.ResponseThirdSDKListener;
import com.ccbsdk.api.SDKInitListener;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.video.utils.ToastUtil;

public class PuhuiJinrongActivity extends DxBaseActivity{
    private LinearLayout puhuiHuidongni;
    private LinearLayout puhuiCcb;

    @Override
    protected int getLayout() {
        return R.layout.activity_puhuijinrong;
    }

    @Override
    protected void initView() {
        setTitle("普惠金融");
        puhuiHuidongni = findViewById(R.id.puhui_huidongni);
        puhuiCcb = findViewById(R.id.puhui_ccb);
        // Each tap runs initSDK again. Nothing opens until the SDK reports success through
        // onSuccess.
        puhuiHuidongni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appKey = "YOUR_APP_KEY";
                String sPublicUrl = "https://open.symetor.com/api/android";
                String bPublicUrl = "https://mobile.cityservice.example/getMerchantSign";
                String sPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAgQ6fYsQ+KBx4wVGbsGV1uaCLpZaLMUZRoawliWrUsW59DbIRhq600LOsV5/ogW7M4ZM9wEu2mXyPVP+QOgu1a0liCxfyvpue4F10TDBmCRO3OAE8rq3TkHS+cl1Q1XUSUkzr8jXLesEcaUZY91EUCI6PfAi9B9IRmPN6zB4kNw+6oLoJXAcr/vMOkWlFBchWRKa1PCYVTVEGEKiiHURfPan7VJ1KvlLmp5IPquF58OfspZWlAxrcZWDCqYnywuPhyF3s3kF3pKV4vF6LReVwA1VmZjP86PwvKn3BuEnie0PD79rws1IkIGclXR6MSFgIhLaLQFLNS/unSYADm/jQ2QIDAQAB";
                String bPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnLFHOoMUpxV1fGIHoN6LoPuearHYtyhMygWcthb4gcwIppH2mkke9hk8+D7cgEZ8U2Bb3maa3TXg8wmNtcQOHE1mQFRzzTvMrDA1I9za4jywQbY4ZBOwhOAKIJdCeu2K5FU5ip9ojVBAbn41FXwpBPG0jGnHLV8RvCzDO2NEYax36/O8zSc4byxisy+HBRB6G30EVB654rxBvEoj4KdAA45v6ZxukmtUP5zS89btvDVZMJlJiaEjZXv2hAlYo+DH7pMBx9GS/Q8uuu0ZS0NURVb6sAA2Y7HYUF6Jy0C6l5smYfl9WQTBMqXeAgKdbB2FHmLckNXbraYwOVzYHMXIpwIDAQAB";

                // The arguments go in the order app key, then the b URL and key, then the s URL
                // and key, and must line up with initSDK's parameter order.
                CCBSDK.instance().initSDK(PuhuiJinrongActivity.this, appKey,
                        bPublicUrl, bPublicKey, sPublicUrl, sPublicKey,
                        new SDKInitListener() {
                            @Override
                            public void onSuccess(String s) {
                                String pubcustnum = "YOUR_PUBCUSTNUM";
                                String hasdata = "0";
                                String sdktype = "SDKmarket";
                                String lv1brno = "110000000";
                                Map<String, String> thirdParametersMap = new HashMap<>();
                                // sdkdetail is one query-style string of key=value pairs joined by
                                // "&", for example
                                // "pubcustnum=…&hasdata=0&lv1brno=110000000&sdktype=SDKmarket".
                                // The values are concatenated as they are, without encoding.
                                thirdParametersMap.put("sdkdetail", "pubcustnum=" + pubcustnum
                                        + "&hasdata=" + hasdata
                                        + "&lv1brno=" + lv1brno
                                        + "&sdktype=" + sdktype);
                                thirdParametersMap.put("type", "market");
                                // The map passed here holds exactly two entries, sdkdetail and
                                // type.
                                CCBSDK.instance().intoH5Activity(PuhuiJinrongActivity.this, "CCBInclsvFnSvc", "Main", thirdParametersMap, "");
                            }

                            @Override
                            public void onFailed(String s) {
                                // On failure the SDK's message s is ignored, and only a short
                                // toast appears; no page opens.
                                ToastUtil.makeToastShort("失败");
                            }

                            // H5 results are not handled.
                            @Override
                            public void onReceiveH5Result(String s) {

                            }

                            // Requests from the SDK to invoke other SDKs are ignored in both
                            // overloads.
                            @Override
                            public void invokeOtherSDKWithHandle(String s, String s1, ResponseThirdSDKListener responseThirdSDKListener) {

                            }

                            @Override
                            public void invokeOtherSDKWithHandle(String s, String s1, String s2, Map map) {

                            }
                        });
            }
        });

        puhuiCcb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent licence = new Intent(PuhuiJinrongActivity.this, DXBaseWebViewActivity.class);
                // The page address is wrapped by DataCenter.on and handed to the web view under
                // the extra key "url".
                licence.putExtra("url", DataCenter.on("https://web.cityservice.example/dist/index.html#/aroundMe?ctgry=08"));
                startActivity(licence);
            }
        });
    }
}
