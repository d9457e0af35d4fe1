/*
 * Collects a user's name, document type, number, nationality and, for one tenancy, a document
 * validity period, then runs one of two identity checks. Choosing the ID card builds a
 * GspUc70010RequestBean and either submits it through AuthPresenter or passes it to
 * AuthIDExampleActivity. Any other type asks for storage and camera permissions and opens the
 * silent liveness screen; when onResume later finds the captured image, it sends an encrypted,
 * signed immigration query. That query's result leads to a cancel or a user-info update. The
 * document type list arrives later from IssueTypeListPresenter, so the type picker does not exist
 * until that response comes in.
 */
package com.symetor.fintech.app.commons.ga.ui.identifyauth;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.fintech.app.commons.auth.immigrate.SilentLivenessActivity;
import com.symetor.fintech.app.commons.auth.immigrate.SilentLivenessImageHolder;
import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.base.utils.encode.MD5Encoder;
import com.symetor.fintech.app.commons.base.widget.topbar.CommonToolBar;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc10004RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc70002RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspUc70010RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx01113ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspUc70002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.RegularStrings;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.AuthPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.AuthUpdateUserInfoPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.ImmigrationQueryPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.IssueTypeListPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAuthUpdateUserInfoView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAuthView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IImmigrationQueryView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IIssueTypeListView;
import com.symetor.fintech.app.commons.ga.ui.R;
import com.symetor.fintech.app.commons.ga.ui.widget.IDInputEdit;
import com.symetor.fintech.app.commons.ga.ui.widget.dialog.iosstyle.DataPickerDialog;
import com.symetor.fintech.app.commons.ga.ui.widget.dialog.iosstyle.DatePickerDialog;
import com.symetor.fintech.app.commons.ga.utils.BitmapToBase64Util;
import com.symetor.fintech.app.commons.ga.utils.DateUtil;
import com.symetor.fintech.app.commons.ga.utils.RSAUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 填写证件信息
 */

public class AuthIDActivity extends BaseActivity implements IImmigrationQueryView, IAuthUpdateUserInfoView, IIssueTypeListView, IAuthView {
    private EditText ed_name;
    private IDInputEdit ed_id;
    private TextView txt_type;
    private Button btn_next;
    private AuthPresenter authPresenter;
    private AuthUpdateUserInfoPresenter authUpdateUserInfoPresenter;
    private GspUc70010RequestBean requestBean;
    /**
     * Set only when the next button takes the non-ID-card path; onResume sends the immigration
     * query only while this is true, so an image in SilentLivenessImageHolder is ignored before
     * then.
     */
    private boolean isFrist = false;
    private List<String> typeDocList = new ArrayList<>();
    private ImmigrationQueryPresenter immigrationQueryPresenter;
    /**
     * Read from the "isCtidScan" extra in initView; when true the screen is limited to the ID card
     * type ("111") and the single China nationality, and the flag is forwarded to
     * AuthIDExampleActivity.
     */
    private boolean isCtidScan = false;
    private String authType;
    /**
     * The "type" intent extra; non-null switches the button to cancel mode and the list key in
     * init, and the value "cancle" makes a successful immigration query cancel the authentication
     * instead of updating user info.
     */
    private String enType;
    /**
     * Overwritten in initVariables with the "from" extra and may become null there, which is why
     * each use checks for null; "personalregister" submits the ID card request directly and, under
     * the validity tenancy, relabels the button.
     */
    private String from = "";

    private LinearLayout ll_nationality, ll_type;

    private TextView txt_nationality, txt_certificate;
    private TextView tv_time_lv0, tv_time_lv1, tv_time_lv2, tv_time_lv3;
    private List<TextView> lvList;
    /**
     * Selected validity level: 0, 1 and 2 add 5, 10 and 20 years to the start date, 3 means
     * long-term, and -1 means none chosen yet, in which case changeTime leaves certexpDate as it
     * is.
     */
    private int time_lv = -1;
    /**
     * Start date as "yyyy-MM-dd" from the date picker; null until a date is picked.
     */
    private String certeffDate;
    private String certexpDate = "";
    /**
     * Document type code sent with the requests; taken from the picked server list entry, or fixed
     * to "111" in the ID-card-only flow.
     */
    private String idType;
    /**
     * Code from nationalityCodes at the index picked in the nationality picker.
     */
    private String nationalityType;
    //国籍选择框
    private DataPickerDialog nationalityDataPickerDialog;
    //三代证国籍
    private String[] nationalitiesCtid = {"中国 CHINA"};
    /**
     * Picker labels; the picker's position is used directly as an index into nationalityCodes, so
     * both arrays must keep the same length and order, repeated entries included.
     */
    private String[] nationalities = new String[]{
            "中国 CHINA", "美国 UNITEDSTATES", "阿富汗 AFGHANISTANA", "阿尔巴尼亚 ALBANIA",
            "阿尔及利亚 ALGERIA", "安道尔 ANDORRA", "安哥拉 ANGOLA", "安提瓜和巴布达 ANTIGUABARBUDA",
            "阿拉伯联合酋长国 ARAB", "阿根廷 ARGENTINA", "亚美尼亚 ARMENIA", "阿鲁巴 ARUBA", "澳大利亚 AUSTRALIA",
            "奥地利 AUSTRIA", "阿塞拜疆共和国 AZERBAIJAN", "巴哈马 BAHAMAS", "巴林 BAHRAIN", "孟加拉国 BANGLADESH",
            "巴巴多斯 BARBADOS", "白俄罗斯 BELARUS", "比利时 BELGIUM", "伯里兹 BELIZE", "伯利兹 BELIZE", "贝宁 BENIN",
            "不丹 BHUTAN", "玻利维亚 BOLIVIA", "波斯尼亚和黑塞哥维那 BOSNIA", "博茨瓦纳 BOTSWANA", "巴西 BRAZIL",
            "保加利亚 BULGARIA", "布基纳法索 BURKINAFASO", "布隆迪 BURUNDI", "文莱 BruneiDarussalam", "柬埔寨 CAMBODIA",
            "喀麦隆 CAMEROON", "加拿大 CANADA", "佛得角 CAPEVERDE", "乍得 CHAD", "智利 CHILE", "哥伦比亚 COLOMBIA",
            "科摩罗 COMOROS", "刚果（布） CONGO", "库克群岛 COOKISLANDS", "科特迪瓦 COTEDLVOIRE", "克罗地亚 CROATIA",
            "古巴共和国 CUBA", "塞浦路斯 CYPRUS", "捷克共和国 CZECHREPUBLIC", "中非共和国 Central Africa Republic",
            "哥斯达黎加 CostaRica", "刚果（金） DEMOCRATIC REPUBLIC OF CONGO", "也门共和国 DEMOCRATICYEMEN", "丹麦 DENMARK",
            "吉布提 DJIBOUTI", "多米尼克 DOMINICA", "多米尼加 DOMINICAN REPUBLIC", "厄瓜多尔 ECUADOR", "埃及 EGYPT",
            "萨尔瓦多 EL SALVADOR", "赤道几内亚 EQUATORIALGUINEA", "厄立特里亚 ERITREA", "爱沙尼亚 ESTONIA", "埃塞俄比亚 ETHIOPIA",
            "斐济 FIJI", "芬兰 FINLAND", "法国 FRANCE", "加蓬 GABON", "冈比亚 GAMBIA", "格鲁吉亚 GEORGIA", "德国 GERMANY",
            "加纳 GHANA", "希腊 GREECE", "格林纳达 GRENADA", "几内亚 GUINEA", "几内亚比绍 GUINEA-BISSAU", "几内亚比绍 GUINEABISSAU",
            "圭亚那 GUYANA", "危地马拉 Guatemala", "海地 HAITI", "荷兰 HOLLAND", "洪都拉斯 HONDURAS", "匈牙利 HUNGARY",
            "冰岛 ICELAND", "印度 INDIA", "印度尼西亚 INDONESIA", "伊朗 IRAN", "伊拉克 IRAQ", "爱尔兰 IRELAND", "以色列 ISRAEL",
            "意大利 ITALY", "牙买加 JAMAICA", "日本 JAPAN", "约旦 JORDAN", "哈萨克斯坦 KAZAKHSTAN", "肯尼亚 KENYA",
            "吉尔吉斯共和国 KIRGIZSTAN", "基里巴斯 KIRIBATI", "韩国 SouthKorea", "科威特 KUWAIT", "朝鲜 NorthKorea", "老挝 LAOS",
            "拉脱维亚 LATVIA", "黎巴嫩 LEBANON", "莱索托 LESOTHO", "利比里亚 LIBERIA", "利比亚 LIBYA", "列支敦士登 LIECHTENSTEIN",
            "立陶宛 LITHUANIA", "卢森堡 LUXEMBOURG", "马其顿 MACEDONIA", "马达加斯加 MADAGASCAR", "马拉维 MALAWI",
            "马来西亚 MALAYSIA", "马尔代夫 MALDIVES", "马里 MALI", "马耳他 MALTA", "马绍尔群岛 MARSHALL ISLANDS", "毛里塔尼亚 MAURITANIA",
            "毛里求斯 MAURITIUS", "墨西哥 MEXICO", "密克罗尼西亚联邦 MICRONESIA", "摩尔多瓦 MOLDOVA", "摩纳哥 MONACO", "蒙古 MONGOLIA",
            "黑山 MONTENEGRO", "摩洛哥 MOROCCO", "莫桑比克 MOZAMBIQUE", "缅甸 MYANMAR", "纳米比亚 NAMIBIAv", "瑙鲁 NAURU",
            "尼泊尔 NEPAL", "新西兰 NEWZEALAND", "尼加拉瓜 NICARAGUA", "尼日尔 NIGER", "尼日利亚 NIGERIA", "挪威 NORWAY", "阿曼 OMAN",
            "巴基斯坦 PAKISTAN", "帕劳 PALAU", "巴勒斯坦 PALESTINE", "巴拿马 PANAMA", "巴布亚新几内亚 PAPUANEWGUINEA", "巴拉圭 PARAGUAY",
            "秘鲁 PERU", "菲律宾 PHILIPPINES", "波兰 POLAND", "葡萄牙 PORTUGAL", "波多黎各 PUERTO RICO", "卡塔尔 QATAR",
            "罗马尼亚 ROMANIA", "俄罗斯 RUSSIA", "卢旺达 RWANDA", "圣基茨和尼维斯 SAINT KITTS", "圣文森特和格林纳丁斯 SAINT VINCENT AND THE GRENADIN",
            "圣卢西亚 SAINTLUCIA", "美属萨摩亚 SAMOA", "圣马力诺 SANMARINO", "圣多美和普林西比 SAOTOMEPRINCIPE", "沙特阿拉伯 SAUDIARABIA",
            "塞内加尔 SENEGAL", "塞尔维亚 SERBIA", "塞舌尔 SEYCHELLES", "塞拉利昂 SIERRALEONE", "新加坡 SINGAPORE", "斯洛伐克 SLOVAKIA",
            "斯洛伐克共和国 SLOVAKREPUBLIC", "斯洛文尼亚 SLOVENIA", "所罗门群岛 SOLOMON ISLANDS", "索马里 SOMALI", "索马里 SOMALIA",
            "南非 SOUTHAFRICA", "西班牙 SPAIN", "斯里兰卡 SRILANKA", "苏丹 SUDAN", "苏里南 SURINAM", "斯威士兰 SWAZILAND", "瑞典 SWEDEN",
            "瑞士 SWITZERLAND", "叙利亚 SYRIA", "塔吉克斯坦 TAJIKISTAN", "坦桑尼亚 TANZANIA", "泰国 THAILAND",
            "南苏丹共和国 THE REPBLIC OF SOUTH SUDAN", "乌干达 THE REPUBLIC OF UGANDA", "东帝汶 TIMOR", "多哥 TOGO", "汤加 TONGA",
            "特立尼达和多巴哥 TRINIDADANDTOBAGO", "突尼斯 TUNISIA", "土耳其 TURKEY", "土库曼斯坦 TURKMENISTAN", "乌克兰 UKRAINE",
            "英国 UNITED KINGDOM", "乌兹别克斯坦 UZBEKISTAN", "乌拉圭 Uruguay", "瓦努阿图 VANUATU", "梵蒂冈 VATICAN", "越南 VIETNAM",
            "委内瑞拉 VENEZUELA", "赞比亚 ZAMBIA", "津巴布韦 ZIMBABWE"};
    private String[] nationalityCodesCtid = {"CHN"};
    /**
     * Codes sent as the nation value, aligned index by index with nationalities.
     */
    private String[] nationalityCodes = new String[]{
            "CHN", "USA", "AFG", "ALB", "DZA", "AND", "AGO", "ATG", "ARE", "ARG", "ARM", "ABW", "AUS", "AUT",
            "AZE", "BHS", "BHR", "BGD", "BRB", "BLR", "BEL", "BLZ", "BLZ", "BEN", "BTN", "BOL", "BIH", "BWA",
            "BRA", "BGR", "BFA", "BDI", "BRN", "KHM", "CMR", "CAN", "CPV", "TCD", "CHL", "COL",
            "COM", "COG", "COK", "CIV", "HRV", "CUB", "CYP", "CZE", "CAF", "CRI", "COD", "YEM", "DNK", "DJI", "DMA", "DOM",
            "ECU", "EGY", "SLV", "GNQ", "ERI", "EST", "ETH", "FJI", "FIN", "FRA", "GAB", "GMB", "GEO", "DEU", "GHA", "GRC",
            "GRD", "GIN", "GNB", "GNB", "GUY", "GTM", "HTI", "NLD", "HND", "HUN", "ISL", "IND", "IDN", "IRN", "IRQ",
            "IRL", "ISR", "ITA", "JAM", "JPN", "JOR", "KAZ", "KEN", "KGZ", "KIR", "KOR", "KWT", "PRK", "LAO", "LVA", "LBN",
            "LSO", "LBR", "LBY", "LIE", "LTU", "LUX", "MKD", "MDG", "MWI", "MYS", "MDV", "MLI", "MLT", "MHL", "MRT", "MUS", "MEX", "FSM", "MDA", "MCO",
            "MNG", "MNE", "MAR", "MOZ", "MMR", "NAM", "NRU", "NPL", "NZL", "NIC", "NER", "NGA", "NOR", "OMN", "PAK", "PLW", "PSE", "PAN", "PNG",
            "PRY", "PER", "PHL", "POL", "PRT", "PRI", "QAT", "ROU", "RUS", "RWA", "KNA", "VCT", "LCA", "WSM", "SMR", "STP", "SAU", "SEN",
            "SRB", "SYC", "SLE", "SGP", "SVK", "SVK", "SVN", "SLB", "SOM", "SOM", "ZAF", "ESP", "LKA", "SDN", "SUR", "SWZ", "SWE", "CHE",
            "SYR", "TJK", "TZA", "THA", "SSD", "UGA", "TLS", "TGO", "TON", "TTO", "TUN", "TUR", "TKM", "UKR", "GBR", "UZB", "URY", "VUT", "VAT",
            "VNM", "VEN", "ZMB", "ZWE"
    };
    // 证件类型选择框
    private DataPickerDialog certificationDataPickerDialog;
    private DatePickerDialog dateDialog;

    @Override
    protected void initVariables() {
        super.initVariables();
        from = getIntent().getStringExtra("from");
        authPresenter = new AuthPresenter(this);
        // The guard avoids a second registration, which EventBus rejects with an exception; the
        // matching unregistration is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void init() {
        super.init();
        immigrationQueryPresenter = new ImmigrationQueryPresenter(this);
        authUpdateUserInfoPresenter = new AuthUpdateUserInfoPresenter(this);
        // List key for the document type request: "CERT_TYPE" by default, switched to "idType"
        // when a "type" extra is present.
        String cerType = "CERT_TYPE";
        if (getIntent() != null) {
            enType = getIntent().getStringExtra("type");
            if (enType != null) {
                // Uses btn_next, which only initView binds, so initView must already have run.
                btn_next.setText("取消认证");
                cerType = "idType";
            }
        }
        // The response arrives in onGetServiceTypeListHttpSuccess, which builds the document type
        // picker.
        new IssueTypeListPresenter(this).getServiceTypeList(cerType);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_auth_id_input;
    }

    @Override
    protected void initView() {
        lvList = new ArrayList<>();
        CommonToolBar toobar = findViewById(R.id.ynga_title_bar_auth_id);
        ed_name = findViewById(R.id.ed_name);
        ed_id = findViewById(R.id.ed_num);
        txt_type = findViewById(R.id.txt_type);
        btn_next = findViewById(R.id.auth_id_next);
        // The activity itself listens to every clickable control; onClick dispatches on the view
        // id.
        btn_next.setOnClickListener(this);

        ll_nationality = findViewById(R.id.ll_nationality);
        ll_nationality.setOnClickListener(this);
        ll_type = findViewById(R.id.ll_type);
        ll_type.setOnClickListener(this);

        txt_nationality = findViewById(R.id.txt_nationality);
        findViewById(R.id.ll_certificate).setOnClickListener(this);
        txt_certificate = findViewById(R.id.txt_certificate);


        tv_time_lv0 = findViewById(R.id.tv_time_lv0);
        tv_time_lv1 = findViewById(R.id.tv_time_lv1);
        tv_time_lv2 = findViewById(R.id.tv_time_lv2);
        tv_time_lv3 = findViewById(R.id.tv_time_lv3);

        tv_time_lv0.setOnClickListener(this);
        tv_time_lv1.setOnClickListener(this);
        tv_time_lv2.setOnClickListener(this);
        tv_time_lv3.setOnClickListener(this);


        lvList.add(tv_time_lv0);
        lvList.add(tv_time_lv1);
        lvList.add(tv_time_lv2);
        lvList.add(tv_time_lv3);

        // A fresh TextView has no id matching any level button, so this only resets all four to
        // the unselected look and never reaches changeTime.
        changeLvUi(new TextView(this));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getBoolean returns false when the key is missing, so the full document flow is the
            // default.
            isCtidScan = bundle.getBoolean("isCtidScan");
        }
        if (isCtidScan) {
            TextView titleTv = findViewById(R.id.title_tv);
            titleTv.setText("人脸认证");
            txt_type.setText("身份证");
            idType = "111";
            // Swapping the arrays before the nationality picker is built below makes the picker
            // show, and map positions into, only the single China entry.
            nationalities = nationalitiesCtid;
            nationalityCodes = nationalityCodesCtid;
            txt_nationality.setText(nationalities[0]);
            nationalityType = nationalityCodes[0];
        }

        nationalityDataPickerDialog = new DataPickerDialog.Builder(this)
                .setTitle("选择国籍")
                .setData(Arrays.asList(nationalities))
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        txt_nationality.setText(itemValue);
                        // position indexes the codes array, relying on its alignment with the
                        // label array shown.
                        nationalityType = nationalityCodes[position];
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create();

        //该租户下需填写证件有效期
        if ("530000000000".equals(MemoryData.getInstance().getTenancyId())) {
            // The tips and validity rows appear only for this tenancy; the next button's
            // validation checks the same tenancy id before requiring both dates.
            findViewById(R.id.auth_tips).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_certificate_t).setVisibility(View.VISIBLE);
            // Removes the button's state-driven elevation animation.
            btn_next.setStateListAnimator(null);
            if (from != null && from.equals("personalregister")) {
                btn_next.setText("完成");
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Image captured by SilentLivenessActivity; this runs on every resume, so the isFrist
            // check keeps it from firing until the non-ID-card path has opened the liveness
            // screen.
            byte[] test = SilentLivenessImageHolder.getImageData();
            if (test != null && test.length > 0 && isFrist) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(test, 0, test.length);
                String name = ed_name.getText().toString();

                String IDNo = ed_id.getText().toString();
                // Plain query text in the form idNumber=X&idType=Y&name=Z&nation=CHN; the
                // timestamp is appended with no separator only for the MD5 input, and the same
                // timestamp goes into the request as its first field.
                String dataString = "idNumber=" + IDNo + "&idType=" + idType + "&name=" + name + "&nation=" + nationalityType;
                Long timeStamp = System.currentTimeMillis();
                String data = dataString + timeStamp;
                String shardString = MD5Encoder.getMD5Str(data);

                // The plain query text, not the timestamped string, is RSA-encrypted with the
                // embedded public key and then Base64-encoded on the next line.
                byte[] bt = RSAUtils.encryptByPublicKey(dataString, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCpoXN8YZ8Z9iL2gYuMj8L48ghkswx+EbjUooKHVAA6DzLNjAD0oFdwnpJECamGx1RpkcC+RkqftJdC3IcvlIEg0Eu0KJVCOwmr6xUvJ/yEuR9ahXfkc3fChrf2hdZ6WPS3d7yx4N9kuEMpRek3iJH3lQoko2QEUH2pfb8M1H+FqQIDAQAB");
                String base64 = RSAUtils.encryptBASE64(bt);

                //签名
                String SIGN_INFO = RSAUtils.sign(shardString, "YOUR_RSA_PRIVATE_KEY");

                String PICTURE = BitmapToBase64Util.bitmapToBase64(bitmap);
                // The request carries, in order, the timestamp, the encrypted query, the RSA
                // signature over the MD5 digest and the Base64 liveness picture.
                GspUc70002RequestBean bean = new GspUc70002RequestBean("" + timeStamp, base64, SIGN_INFO, PICTURE);

                // The result returns in immigrationQuerySuccess.
                immigrationQueryPresenter.queryImmigration(bean);
            }
        } catch (
                Exception e) {
            // A failure in decoding, encryption, signing or encoding lands here before
            // queryImmigration is reached, so no request goes out and only a retry toast is shown.
            e.printStackTrace();
            showToast("认证失败，请重试");
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ll_nationality) {
            nationalityDataPickerDialog.show();
        } else if (viewId == R.id.ll_type) {
            //三代证只有身份证
            if (certificationDataPickerDialog != null) {
                // The type picker exists only after the type list response has arrived; before
                // that the tap does nothing.
                certificationDataPickerDialog.show();
            }
        } else if (viewId == R.id.tv_time_lv0) {
            // Each level button records its level before restyling, since changeLvUi calls
            // changeTime, which reads time_lv.
            time_lv = 0;
            changeLvUi(view);
        } else if (viewId == R.id.tv_time_lv1) {
            time_lv = 1;
            changeLvUi(view);
        } else if (viewId == R.id.tv_time_lv2) {
            time_lv = 2;
            changeLvUi(view);
        } else if (viewId == R.id.tv_time_lv3) {
            time_lv = 3;
            changeLvUi(view);
        } else if (viewId == R.id.ll_certificate) {
            showDateDialog(txt_certificate);
        } else if (viewId == R.id.auth_id_next) {
            // Checks run in order and only the first failure is reported: name present, name
            // format per RegularStrings, a type chosen (the placeholder label still showing means
            // none), number present, then both dates for the validity tenancy.
            String name = ed_name.getText().toString();
            String type = txt_type.getText().toString();
            String idName = ed_id.getText().toString();
            if (TextUtils.isEmpty(name)) {
                showToast("请输入您的真实姓名");
            } else if (!RegularStrings.isLegalContactName(name)) {
                showToast("请输入正确的姓名");
            } else if (type.equals("请选择您的证件种类")) {
                showToast("请选择您的证件类型");
            } else if (TextUtils.isEmpty(idName)) {
                showToast("请输入您的证件号码");
            } else if ("530000000000".equals(MemoryData.getInstance().getTenancyId()) && (TextUtils.isEmpty(certeffDate) || TextUtils.isEmpty(certexpDate))) {
                showToast("有效期不能为空");
            } else {
                if (type.equals("身份证")) {
                    todoAuth(idName, name);
                } else {
                    //非三代身份
                    isFrist = true;
                    this.authType = "06";
                    // Request code 1 covers storage and camera; once granted,
                    // authorizationSuccessful opens the liveness screen and onResume picks up its
                    // image.
                    accessPermissions("", 1, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                    });
                }
            }
        }
    }

    /**
     * Restyles all four level buttons as unselected, then highlights the one whose id matches view
     * and recomputes the expiry date for it.
     */
    private void changeLvUi(View view) {
        for (TextView tv : lvList) {
            tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_lv_button_nor_bg));
            tv.setTextColor(ContextCompat.getColor(this, R.color.c_4E566F));
            if (tv.getId() == view.getId()) {
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_lv_button_slet_bg));
                tv.setTextColor(ContextCompat.getColor(this, R.color.white));
                changeTime();
            }
        }
    }

    private void changeTime() {
        // Nothing happens until a start date exists, so picking a level first only changes the
        // highlight; the date picker calls this again once a date is chosen.
        if (txt_certificate != null && certeffDate != null && !TextUtils.isEmpty(certeffDate)) {
            switch (time_lv) {
                case 0:
                    int lv5year = DateUtil.getDateForString(certeffDate).get(0) + 5;
                    // The year (the first element from DateUtil.getDateForString) is shifted and
                    // the rest kept: substring(4) of "yyyy-MM-dd" is "-MM-dd", so year Y at level
                    // 1 becomes Y+10 with the same month and day.
                    certexpDate = lv5year + certeffDate.substring(4);
                    break;
                case 1:
                    int lv10year = DateUtil.getDateForString(certeffDate).get(0) + 10;
                    certexpDate = lv10year + certeffDate.substring(4);
                    break;
                case 2:
                    int lv20year = DateUtil.getDateForString(certeffDate).get(0) + 20;
                    certexpDate = lv20year + certeffDate.substring(4);
                    break;
                case 3:
                    // Long-term is stored without dashes, while the label below shows "长期"
                    // instead.
                    certexpDate = "99991231";
                    break;
            }
            // The label reads "start 一 end"; showDateDialog later reads its first 10 characters
            // back as the start date.
            txt_certificate.setText(certeffDate + " 一 " + (time_lv == 3 ? "长期" : certexpDate));
        }
    }

    /**
     * 时间选择器
     */
    private void showDateDialog(TextView view) {
        // Both default to today: currentDate seeds the selection and beforeDate caps it, so no
        // start date after today can be picked.
        String currentDate = DateUtil.getToday();
        String beforeDate = DateUtil.getToday();
        // Reuses the start date already shown; empty text or the placeholder "证件有效期" keeps today.
        if (!TextUtils.isEmpty(view.getText().toString().trim()) && !view.getText().toString().equals("证件有效期")) {
            currentDate = view.getText().toString().trim().substring(0, 10);
        }
        // The initial selection is ten years before currentDate's year, with its month and day,
        // and the maximum is today's date.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                certeffDate = date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]);
                // Recomputes the expiry for the level already chosen, if any.
                changeTime();
            }

            @Override
            public void onCancel() {
                // 取消
            }
        }).setSelectYear(DateUtil.getDateForString(currentDate).get(0) - 10)  //默认年份
                .setSelectMonth(DateUtil.getDateForString(currentDate).get(1))    //默认月份
                .setSelectDay(DateUtil.getDateForString(currentDate).get(2))     //默认天数
                .setMaxYear(DateUtil.getDateForString(beforeDate).get(0))        //最大年
                .setMaxMonth(DateUtil.getDateForString(beforeDate).get(1))       //最大月
                .setMaxDay(DateUtil.getDateForString(beforeDate).get(2));        //最大天

        // A new dialog is built on each tap, so its default follows the latest shown date.
        dateDialog = builder.create();
        dateDialog.show();
    }

    private void todoAuth(String idName, String name) {
        authType = "07";
        // 未选择有效期时按空值提交
        String effDate = certeffDate == null ? "" : certeffDate.replace("-", "");
        // Dashes are stripped from both dates, turning "yyyy-MM-dd" into "yyyyMMdd"; without a
        // start date both values are empty, because certexpDate only changes once a start date
        // exists.
        requestBean = new GspUc70010RequestBean(authType, "00", idName, idType, name, nationalityType, effDate, certexpDate.replace("-", ""));
        // authSuccess later reads requestBean, so it is assigned above before this submission;
        // outside the registration flow AuthIDExampleActivity receives the bean and the isCtidScan
        // flag instead.
        if (from != null && from.equals("personalregister")) {
            authPresenter.authNoByGKSDK(requestBean);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", requestBean);
            bundle.putBoolean("isCtidScan", isCtidScan);
            startActivity(AuthIDExampleActivity.class, bundle);
        }

    }

    @Override
    protected void authorizationSuccessful(int requestCode) {
        super.authorizationSuccessful(requestCode);
        startActivity(SilentLivenessActivity.class);
    }

    /**
     * Runs on the main thread for each posted AuthenBean, including those this activity posts in
     * onUpdateSuceess and authSuccess; only the message "已认证" closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isAuthen(AuthenBean bean) {
        if (bean.getMessage().equals("已认证")) {
            finish();
        }
    }

    @Override
    public void onGetServiceTypeListHttpSuccess(GspFsx01113ResponseBean data) {
        initVerifyTypeDialog(data);
    }

/**
 * 初始化证件类型选择框，身份证置顶
 */

    private void initVerifyTypeDialog(GspFsx01113ResponseBean bean) {
        if (bean != null) {
            if (bean.getSelectVenue() != null && bean.getSelectVenue().size() > 0) {
                for (int i = 0; i < bean.getSelectVenue().size(); i++) {
                    // Names are appended in response order, so typeDocList index i matches the
                    // server list's index i.
                    typeDocList.add(bean.getSelectVenue().get(i).getName());
                }
            }
        }
       List<GspFsx01113ResponseBean.SelectVenueBean> list= bean.getSelectVenue();
        //找到三代证位置，置顶
        int position=getIDPosition(list);
        if(position!=-1) {
            // Both lists get the same swap so they stay aligned; with "111" at index 3, entries 0
            // and 3 trade places in each and the ID card shows first.
            Collections.swap(list, 0, position);
            Collections.swap(typeDocList, 0, position);
        }
        // In the ID-card-only flow the picker shows just "身份证", and the listener below then
        // ignores the server list for idType.
        if (isCtidScan) {
            typeDocList.clear();
            typeDocList.add("身份证");
        }

        certificationDataPickerDialog = new DataPickerDialog.Builder(this)
                .setTitle("选择证件类型")
                .setData(typeDocList)
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        txt_type.setText(itemValue);
                        if (isCtidScan) {
                            idType = "111";
                        } else {
                            // position indexes the server list, which matches typeDocList because
                            // of the shared swap above.
                            idType = list.get(position).getValue();
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                }).create();
    }

    private int getIDPosition(List<GspFsx01113ResponseBean.SelectVenueBean> list) {
        // Returns the first index whose value is "111", or -1 for a null, empty or non-matching
        // list.
        if (list == null || list.size() == 0) return -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals("111")) {
                return i;
            }
        }
        return -1;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initVariables.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void immigrationQuerySuccess(GspUc70002ResponseBean result) {
        String codeStr = result.getCode();
        String msg = result.getMsg();
        // Only code "70000" counts as success; any other code shows the server's message.
        if ("70000".equals(codeStr)) {
            // enType comes from the "type" extra read in init.
            if (enType != null && enType.equals("cancle")) {
                cancelAuthen();
            } else {
                sendAuthInfo();
            }
        } else {
            showToast(msg);
        }
    }

    private void cancelAuthen() {
        String type = "";
        // User type 0 maps to "1" and type 1 to "2"; any other type sends an empty string.
        if (MemoryData.getInstance().getUserInfo().getUser_Type() == 0) {
            type = "1";
        } else if (1 == MemoryData.getInstance().getUserInfo().getUser_Type()) {
            type = "2";
        }
        String user_id = MemoryData.getInstance().getUserInfo().getLoginAccountId();
        authUpdateUserInfoPresenter.cancelAuth(user_id, type);
    }

    private void sendAuthInfo() {
        // Sends the form's name and number with type "111" and "01" as the first field, whatever
        // type was picked on screen.
        GspUc10004RequestBean bean = new GspUc10004RequestBean("01", ed_name.getText().toString(),
                "", "111", ed_id.getText().toString(), "", "");
        authUpdateUserInfoPresenter.updateUserInfo(bean);
    }

    @Override
    public void onUpdateSuceess() {
        showToast("认证成功");
        // isAuthen receives this too, so every subscriber with that message closes, this activity
        // included.
        EventBus.getDefault().post(new AuthenBean("已认证"));
        // The cached user info is changed in place with the form's name and the real-name level
        // "RC03".
        UserInfoResponseBean beans = MemoryData.getInstance().getUserInfo();
        beans.setUserName(ed_name.getText().toString());
        beans.setUserRealLvl("RC03");
        finish();

    }

    @Override
    public void onCancelSuccess() {
        // Closes without posting an AuthenBean or changing the cached user info.
        showToast("取消认证成功！");
        finish();
    }

    /*
     * 认证成功后更新本地用户信息
     */
    @Override
    public void authSuccess() {
        showToast("认证成功");
        EventBus.getDefault().post(new AuthenBean("已认证"));
        UserInfoResponseBean beans = MemoryData.getInstance().getUserInfo();
        beans.setCertNo(requestBean.getIdNumber());
        beans.setUserName(requestBean.getName());
        beans.setUserRealLvl("RC03");
        finish();
    }


}
