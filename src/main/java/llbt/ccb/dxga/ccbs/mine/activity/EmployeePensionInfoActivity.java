/*
 * Shows the detail screen for one bound social-insurance account, chosen by the "type" intent
 * extra, and lets the user unbind it. onCreate reads the extra and binds views through initView.
 * Type "6" then posts a single query in initData6, whose reply goes straight to updateView. Other
 * types go through initData: for "1", "5" and "3" it pulls identifiers from the first reply and
 * passes them to getDetails for a second POST that ends in updateView, and for "4" it renders the
 * first reply directly. Every request pairs the same txnCommCom header with a type-specific
 * txnBodyCom and is sent through XHttpMangerUtil.sendPost with the token from shared preferences.
 * Fields filled along this path (areano, prov_staff_id, ginsengArea, ginsengType) are read later
 * by onClick to build the payment-query page URL, and unbinding runs from the confirm dialog into
 * untied.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.AppManager;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.CardBean;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.bean.CityCodeForAccount;
import llbt.ccb.dxga.third.chat.util.Utils;
import llbt.ccb.dxga.utils.CommonUtils;

/**
 * 社保账户详情
 * 1 ：养老保险
 * 3 ：失业保险
 * 4 ：医疗保险
 * 5 ：机关事业养老保险
 * 6 ：城乡居民养老保险
 */

public class EmployeePensionInfoActivity extends BaseActivity implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener {
    /**
     * Every branch in the class compares this with equals on the field itself, so the code past
     * onCreate's empty check relies on it being non-null. Besides the documented codes, initData
     * also has a branch for "2".
     */
    private String type;// 判断 1,养老保险 3,失业保险 4,医疗保险 5,机关事业养老保险 6,城乡居民养老保险
    /**
     * The left column holds row labels and the right column holds values. For types 5 and 6,
     * updateView rewrites the left labels, so the same view means different things per type.
     */
    private TextView tv_left01, tv_left02, tv_left03, tv_left04, tv_left05, tv_left06, tv_left07, tv_left08;
    /**
     * The meaning depends on the type. For example, tv_right02 shows the masked ID number for
     * types 1 and 4, but gender for type 5.
     */
    private TextView tv_right01, tv_right02, tv_right03, tv_right1, tv_right2, tv_right3, tv_right4, tv_right8, tv_right88, tv_right888, tv_right8888;
    private TextView tv_left00;
    private TextView tv_right00;

    /**
     * layout04 is the tappable entry that opens the payment-query web page; onCreate shows it only
     * when the isShow extra is true. layout08 is made visible only by the type 5 branch of
     * updateView.
     */
    private LinearLayout layout02, layout03, layout04, layout08;

    /**
     * Set from the first reply of initData for types 1 and 5. It is then passed to getDetails and
     * used as AreaNumber in the URLs built in onClick for those types.
     */
    private String areano;
    /**
     * Filled differently per type: from the reply's prov_staff_id for types 1 and 5, from
     * ins_number for type 3, and from the matching card's getNo() for type 4. onClick sends it as
     * EmployeeNumbers or healthInsuranceNumber.
     */
    private String prov_staff_id;
    /**
     * The unemployment, pension and medical sections; initView shows one and hides the others for
     * types 1, 3 and 4.
     */
    private LinearLayout shiye_ll;
    private LinearLayout yanglao_ll;
    private LinearLayout yiliao_ll;
    private Context mContext;
    /**
     * Read in onCreate and replaced with "" when absent. It can still be null only if onCreate
     * returned early on an empty type; in that case untied takes its re-login branch.
     */
    private String token;
    private UserInfo bean;
    /**
     * Created at the start of initData. updateView uses its getCardType() table in the type 4
     * branch, which is only reached through initData, so the field is set by then.
     */
    private CityCodeForAccount cityCodeForAccount;
    /**
     * Set only by the type 4 branch of initData, from the last matching card. It selects the query
     * URL there and the web page in onClick; while it is "", none of those comparisons match.
     */
    private String ginsengType = "";
    /**
     * Medical insurance area for type 4. initData6 and the type 6 branch of onClick use local
     * variables of the same name, so they never touch this field.
     */
    private String ginsengArea = "";
    /**
     * Taken from the cached user bean in onCreate. If it is empty, no data request is made at all.
     */
    private String idCard;
    /**
     * Extra label rows that only the type 5 branch of updateView makes visible.
     */
    private TextView tv_left0666;
    private TextView tv_left066;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title and layout are set before the type check, so even an empty type shows the bare
        // screen with its unbind button.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_pension);
        setTitle("账户详情");
        bean = DataCenter.getInstance().getBean();

        mContext = this;

        // The shared top-right button is repurposed here as the unbind action; its click goes to
        // onClick, which asks for confirmation.
        TextView ib_right_btn = findView(R.id.ib_top_right_btn);
        ib_right_btn.setText("解绑");
        ib_right_btn.setTextColor(getBaseContext().getResources().getColor(R.color.app_blue));
        ib_right_btn.setVisibility(View.VISIBLE);

        ib_right_btn.setOnClickListener(this);

        type = getIntent().getStringExtra("type");
        // Without a type there is nothing to query. Returning here leaves isShow, the views and
        // token unset, and no request is sent.
        if (type == null || type.equals("")) {
            return;
        }
        // This must be read before layout04's visibility is decided just below.
        isShow = getIntent().getBooleanExtra("isShow", false);
        layout04 = findView(R.id.layout04);
        if (isShow) {
            layout04.setVisibility(View.VISIBLE);
        } else {
            layout04.setVisibility(View.GONE);
        }

        // Registers the payment-query entry so taps reach onClick's layout04 case.
        findView(R.id.layout04).setOnClickListener(this);

        // Must run before any request is sent, because every response callback writes into the
        // views bound here.
        initView();
        //获取 idCard
        idCard = DataCenter.getInstance().getBean().getIdcard();
        // The token is stored under the same key name for both preference file and entry. A
        // missing value becomes "" so it can be passed on to sendPost.
        token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");
        if (token == null) token = "";

        // A missing ID card number stops loading with a toast, since every query body carries it.
        if (idCard == null || TextUtils.isEmpty(idCard)) {
            ToastUtils.show(getBaseContext(), "身份证信息有误", Toast.LENGTH_SHORT);
            return;
        }
        // Type 6 uses a single-step query with its own request shape; every other type goes
        // through initData.
        if (type.equals("6")) {
            initData6();
        } else {
            initData();
        }
    }

    /**
     * Looks up the area of the type 6 card in the cached card list and posts one query with the
     * user's ID number and name; the reply is rendered by updateView.
     */
    private void initData6() {
        List<CardBean> lists = DataCenter.getInstance().getBean().getCardnumber2();
        String ginsengArea = "";
        // No break here, so if several cards have type "6", the last one's area wins. When none
        // match, the area is sent as "".
        for (int i = 0; i < lists.size(); i++) {
            if ("6".equals(lists.get(i).getType())) {
                ginsengArea = lists.get(i).getGinsengArea();
            }
        }
        LoadingDialog.getInstance().showLoadingDialog(mContext);//正在加载

        String url = DataCenter.URL_MNG30063;
        JSONObject json = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        // The same literal header values are put into every request in this class.
        txnCommCom.put("tRecInPage", "15");
        txnCommCom.put("tPageJump", "3");
        txnCommCom.put("tStsTraceId", "110567890");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");

        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("chann_id", "1");
        // The ID number is read again from DataCenter instead of from idCard, although onCreate
        // has already checked that it is not empty.
        txnBodyCom.put("citizen_idnt_no", DataCenter.getInstance().getBean().getIdcard());
        txnBodyCom.put("matter_id", "1");
        txnBodyCom.put("nm", DataCenter.getInstance().getBean().getUser_Name());
        txnBodyCom.put("ovrl_zon", ginsengArea);

        json.put("txnCommCom", txnCommCom);
        json.put("txnBodyCom", txnBodyCom);

        // The field type, which is "6" here, selects the branch updateView uses; a failure only
        // shows the error text as a toast.
        XHttpMangerUtil.sendPost(mContext, json.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String json) {
                updateView(type, json);
            }

            @Override
            public void onFailure(String error) {
                showShortToast(error);
            }
        });
    }

    /**
     * Binds every view the class uses, including the fields declared further down, and then sets
     * which section is visible for the current type. Types 2, 5 and 6 keep the layout's default
     * visibility.
     */
    private void initView() {
        tv_left00 = findView(R.id.tv_left00);
        tv_left01 = findView(R.id.tv_left01);
        tv_left02 = findView(R.id.tv_left02);
        tv_left03 = findView(R.id.tv_left03);
        tv_left04 = findView(R.id.tv_left04);
        tv_left05 = findView(R.id.tv_left05);
        tv_left06 = findView(R.id.tv_left06);
        tv_left07 = findView(R.id.tv_left07);
        tv_left08 = findView(R.id.tv_left08);
        tv_left066 = findViewById(R.id.tv_left066);
        tv_left0666 = findViewById(R.id.tv_left0666);
        // Like the two lines above, this uses findViewById rather than the base class's findView
        // helper.
        tv_left06666 = findViewById(R.id.tv_left06666);

        tv_right00 = findView(R.id.tv_right00);
        tv_right01 = findView(R.id.tv_right01);
        tv_right02 = findView(R.id.tv_right02);
        tv_right03 = findView(R.id.tv_right03);
        tv_right1 = findView(R.id.tv_right1);
        tv_right2 = findView(R.id.tv_right2);
        tv_right3 = findView(R.id.tv_right3);
        tv_right4 = findView(R.id.tv_right4);
        tv_right8 = findView(R.id.tv_right8);
        tv_right88 = findView(R.id.tv_right88);
        tv_right888 = findView(R.id.tv_right888);
        tv_right8888 = findView(R.id.tv_right8888);


        // These rows belong to the unemployment section and are filled only by the type 3 branch
        // of updateView.
        tv_right11 = findView(R.id.tv_right11);
        tv_right12 = findView(R.id.tv_right12);
        tv_right13 = findView(R.id.tv_right13);
        tv_right14 = findView(R.id.tv_right14);
        tv_right15 = findView(R.id.tv_right15);
        tv_right16 = findView(R.id.tv_right16);

        // These rows belong to the medical section and are filled only by the type 4 branch of
        // updateView.
        tv_right41 = findView(R.id.tv_right41);
        tv_right42 = findView(R.id.tv_right42);
        tv_right43 = findView(R.id.tv_right43);
        tv_right44 = findView(R.id.tv_right44);
        tv_right45 = findView(R.id.tv_right45);
        tv_right46 = findView(R.id.tv_right46);
        tv_right47 = findView(R.id.tv_right47);
        tv_right48 = findView(R.id.tv_right48);
        tv_right49 = findView(R.id.tv_right49);
        tv_right51 = findView(R.id.tv_right51);
        tv_right52 = findView(R.id.tv_right52);

        shiye_ll = findView(R.id.shiye_ll);
        yanglao_ll = findView(R.id.yanglao_ll);
        yiliao_ll = findView(R.id.yiliao_ll);

        layout02 = findView(R.id.layout02);
        layout03 = findView(R.id.layout03);

        //5
        layout08 = findView(R.id.layout08);
        // The separator of the layout08 row; updateView shows both of them together for type 5.
        view08 = findView(R.id.view08);
        if ("1".equals(type)) {
            shiye_ll.setVisibility(View.GONE);
            yiliao_ll.setVisibility(View.GONE);
            yanglao_ll.setVisibility(View.VISIBLE);
        } else if ("3".equals(type)) {
            shiye_ll.setVisibility(View.VISIBLE);
            yanglao_ll.setVisibility(View.GONE);
            yiliao_ll.setVisibility(View.GONE);
        } else if ("4".equals(type)) {
            shiye_ll.setVisibility(View.GONE);
            yanglao_ll.setVisibility(View.GONE);
            yiliao_ll.setVisibility(View.VISIBLE);
            // Medical accounts also hide layout03.
            layout03.setVisibility(View.GONE);
        }

    }

    /**
     * 按账户类型查询账户基本信息
     */
    private void initData() {
        //获取员工编号和区域代码
        cityCodeForAccount = new CityCodeForAccount();
        LoadingDialog.getInstance().showLoadingDialog(this);//正在加载
        //姓名
        String username = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "UserName", "UserName");

        // Stays "" for type "2", and for type "4" when ginsengType is none of 310, 390 or 391,
        // because those paths assign no URL.
        String url = "";
        JSONObject json = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        txnCommCom.put("tRecInPage", "15");
        txnCommCom.put("tPageJump", "3");
        txnCommCom.put("tStsTraceId", "110567890");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        // This if stands apart from the chain that follows. For type "1" none of the later
        // branches match, so this body is kept as it is.
        if (type.equals("1")) {//养老
            url = DataCenter.URL_PENSION_ACCOUNT;
            txnBodyCom.put("social_sec_num", idCard);
            txnBodyCom.put("insurance_type", "110");
            txnBodyCom.put("name", "");
            txnBodyCom.put("chann_id", "111");
            txnBodyCom.put("matter_id", "111");
        }
        // Same request as type 1 except insurance_type "120", and both are sent to
        // URL_PENSION_ACCOUNT.
        if (type.equals("5")) {// 机关事业养老
            url = DataCenter.URL_PENSION_ACCOUNT;
            txnBodyCom.put("social_sec_num", idCard);
            txnBodyCom.put("insurance_type", "120");
            txnBodyCom.put("name", "");
            txnBodyCom.put("chann_id", "111");
            txnBodyCom.put("matter_id", "111");
        } else if (type.equals("3")) {// 失业
            url = DataCenter.URL_MNG30050;
            txnBodyCom.put("name", "");
            txnBodyCom.put("matter_id", " 12434765");
            txnBodyCom.put("chann_id", "1");
            txnBodyCom.put("idno", idCard);
        } else if (type.equals("2")) {
            /**
             * 操作：获取初始化信息
             * 必要字段
             * cert_type：证件类型
             * idno：证件号码
             * name：姓名
             * chann_id：渠道
             * matter_id：事项
             */
            txnBodyCom.put("name", username);
            // The leading space in the matter_id value appears in the type 3 and type 4 bodies
            // too; getDetails sends it without the space.
            txnBodyCom.put("matter_id", " 12434765");
            txnBodyCom.put("chann_id", "1");
            txnBodyCom.put("cert_type", "01");
            txnBodyCom.put("idno", idCard);
        } else if (type.equals("4")) {//医疗
            // Loops over every card without a break, so the last card of type "4" supplies the
            // area, type and number used below and later in onClick.
            List<CardBean> lists = DataCenter.getInstance().getBean().getCardnumber2();
            for (int i = 0; i < lists.size(); i++) {
                if ("4".equals(lists.get(i).getType())) {
                    ginsengArea = lists.get(i).getGinsengArea();
                    ginsengType = lists.get(i).getGinsengType();
                    prov_staff_id = lists.get(i).getNo();
                }
            }
            // Example: ginsengType "310" posts to URL_MNG19036, while "390" or "391" posts to
            // URL_MNG19040.
            if ("310".equals(ginsengType)) {
                url = DataCenter.URL_MNG19036;
            } else if ("390".equals(ginsengType) || "391".equals(ginsengType)) {
                url = DataCenter.URL_MNG19040;
            }

            txnBodyCom.put("Crdt_Tp", "1010");
            // The card number found above goes out as Idv_ID. It is null if no type 4 card was
            // found.
            txnBodyCom.put("Idv_ID", prov_staff_id);
            txnBodyCom.put("mblph_no", DataCenter.getInstance().getBean().getMobile());
            txnBodyCom.put("crdt_no", idCard);
            txnBodyCom.put("Insrd_City", ginsengArea);
            txnBodyCom.put("matter_id", " 12434765");
        }

        json.put("txnCommCom", txnCommCom);
        json.put("txnBodyCom", txnBodyCom);
        // The reply is parsed once here to pick the next step. Only types 1, 5 and 3 need a second
        // query, because their first reply carries the keys that query needs.
        XHttpMangerUtil.sendPost(getBaseContext(), json.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String json) {
                JSONObject object = JSON.parseObject(json);
                if (type.equals("1") || type.equals("5")) {// 养老
                    // Both values are kept in fields as well as passed on, because onClick builds
                    // the payment-query URL from them later.
                    areano = object.getString("areano");
                    prov_staff_id = object.getString("prov_staff_id");
                    getDetails(areano, prov_staff_id);
                } else if (type.equals("3")) {// 失业
                    // For unemployment the person number comes from ins_number; no area is needed,
                    // so getDetails gets "".
                    prov_staff_id = object.getString("ins_number");
                    getDetails("", prov_staff_id);
                } else if (type.equals("2")) {
                    // Type "2" only logs the reply and never calls updateView.
                    LogUtils.e(json);
                } else if (type.equals("4")) {// 医疗
                    LogUtils.e(json);
                    // The medical query already returns the display fields, so it skips
                    // getDetails.
                    updateView(type, json);
                }
            }

            @Override
            public void onFailure(String error) {
                showShortToast(error);
            }
        });

    }

    /**
     * Second request stage, called only from initData for types 1, 5 and 3 with the area and
     * person number from the first reply. The parameters shadow the fields of the same names.
     */
    private void getDetails(String areano, String prov_staff_id) {
        LoadingDialog.getInstance().showLoadingDialog(this);//正在加载
        // Guards the token again before it is handed to sendPost.
        if (token == null) token = "";
        String url = "";
        JSONObject json = new JSONObject();

        // Type 1 repeats the identifiers under its own field names with insurance_type "110", the
        // same value initData sends for this type.
        if (type.equals("1")) {// 社保
            url = DataCenter.URL_PENSION_DETAILS;
            JSONObject txnCommCom = new JSONObject();
            txnCommCom.put("tRecInPage", "15");
            txnCommCom.put("tPageJump", "3");
            txnCommCom.put("tStsTraceId", "110567890");
            txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
            txnCommCom.put("txnIttChnlCgyCode", "AC02C001");

            JSONObject txnBodyCom = new JSONObject();

            txnBodyCom.put("social_sec_num", idCard);
            txnBodyCom.put("prov_staff_id", prov_staff_id);
            txnBodyCom.put("areano", areano);
            txnBodyCom.put("insurance_type", "110");
            txnBodyCom.put("member_id", "11");
            txnBodyCom.put("chann_id", "111");
            txnBodyCom.put("matter_id", "111");

            json.put("txnCommCom", txnCommCom);
            json.put("txnBodyCom", txnBodyCom);
        } else if (type.equals("5")) {// 机关事业养老
            url = DataCenter.URL_MNG17004;
            JSONObject txnCommCom = new JSONObject();
            txnCommCom.put("tRecInPage", "15");
            txnCommCom.put("tPageJump", "3");
            txnCommCom.put("tStsTraceId", "110567890");
            txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
            txnCommCom.put("txnIttChnlCgyCode", "AC02C001");

            JSONObject txnBodyCom = new JSONObject();
            txnBodyCom.put("idno", idCard);//公民身份证号码
            // The type 5 service expects the person number and area under its own long field
            // names.
            txnBodyCom.put("ahr_crerun_pnsn_ins_idv_id", prov_staff_id);
            txnBodyCom.put("lnd_adiv_cd", areano);
            txnBodyCom.put("matter_id", "111");// 事项
            txnBodyCom.put("member_id", "11");// 级别
            txnBodyCom.put("pnsn_ins_cvr_tp", "120");// 养老险（机关事业单位）

            json.put("txnCommCom", txnCommCom);
            json.put("txnBodyCom", txnBodyCom);
        } else if (type.equals("3")) {// 失业
            url = DataCenter.URL_MNG30049;
            JSONObject txnCommCom = new JSONObject();
            txnCommCom.put("tRecInPage", "15");
            txnCommCom.put("tPageJump", "3");
            txnCommCom.put("tStsTraceId", "110567890");
            txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
            txnCommCom.put("txnIttChnlCgyCode", "AC02C001");

            JSONObject txnBodyCom = new JSONObject();
            txnBodyCom.put("idno", idCard);
            // The unemployment detail is keyed by the ins_number value that initData stored in
            // prov_staff_id.
            txnBodyCom.put("ins_number", prov_staff_id);
            txnBodyCom.put("chann_id", "1");
            txnBodyCom.put("matter_id", "12434765");

            json.put("txnCommCom", txnCommCom);
            json.put("txnBodyCom", txnBodyCom);
        }

        // Every detail reply is rendered with the current field type.
        XHttpMangerUtil.sendPost(getBaseContext(), json.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {

            @Override
            public void onSuccess(String json) {
                updateView(type, json);
            }

            @Override
            public void onFailure(String error) {
                showShortToast(error);
            }
        });
    }

    private TextView tv_right11, tv_right12, tv_right13, tv_right14, tv_right15, tv_right16;
    /**
     * tv_right50 is not bound in initView.
     */
    private TextView tv_right41, tv_right42, tv_right43, tv_right44, tv_right45, tv_right46, tv_right47, tv_right48, tv_right49, tv_right50, tv_right51, tv_right52;
    /**
     * Like tv_left066 and tv_left0666, this is shown only for type 5.
     */
    private TextView tv_left06666;
    /**
     * Separator paired with layout08.
     */
    private View view08;

    /**
     * Parses the reply with fastjson and writes it into the shared views according to type; the
     * type parameter shadows the field of the same name. Types 1, 3 and 4 skip null values. Types
     * 5 and 6 turn text values into "" but write amounts without a check.
     */
    private void updateView(String type, String json) {
        JSONObject object = JSON.parseObject(json);
        if (type.equals("1")) {
            String name = object.getString("name");
            if (name != null) tv_right00.setText(name);
            String gender = object.getString("gender");
            if (gender != null) tv_right01.setText(gender);

            String ins_number = object.getString("ins_number");//社保号
            if (ins_number != null) tv_right1.setText(ins_number);
            // The row shows Utils.hideCardNo of the cached ID, then keeps characters 0 to 3 and
            // from index 14 on, with ten asterisks between. For an 18-character value that is 4 +
            // 10 + 4 = 18 characters: the first four and last four stay visible. The result must
            // be at least 14 characters long.
            String no = Utils.hideCardNo(DataCenter.getInstance().getBean().getIdcard());
            tv_right02.setText(no.substring(0,4) + "**********"+ no.substring(14));

            String insured_unit = object.getString("insured_unit");//单位

            if (insured_unit != null) tv_right03.setText(insured_unit);
            String year_personal_account = object.getString("year_personal_account");
            // Money values are shown with the "元" suffix; the reply's text is used as it is, with
            // no number formatting.
            if (year_personal_account != null)
                tv_right2.setText(year_personal_account + "元");
            String current_total_account = object.getString("current_total_account");//当前金额
            if (current_total_account != null)
                tv_right3.setText(current_total_account + "元");
            String last_year_amount = object.getString("last_year_amount");
            if (last_year_amount != null)
                tv_right4.setText(last_year_amount + "元");
        } else if (type.equals("5")) {//机关事业单位养老
            // Type 5 reuses the type 1 rows, so every left label is replaced. Values then land in
            // different views: tv_right1 holds the unit name and tv_right2 the masked ID.
            tv_left00.setText("个人编号");
            tv_left01.setText("姓名");
            tv_left02.setText("性别");
            tv_left03.setText("出生日期");
            tv_left04.setText("单位名称");
            tv_left05.setText("身份证号");
            tv_left06.setText("截至上年末个人账户部分本息");
            tv_left07.setText("截至当前个人账户总额");

            // Shows the four extra amount rows (tv_right8 through tv_right8888) that only this
            // type fills.
            layout08.setVisibility(View.VISIBLE);
            view08.setVisibility(View.VISIBLE);
            tv_left066.setVisibility(View.VISIBLE);
            tv_left0666.setVisibility(View.VISIBLE);
            tv_left06666.setVisibility(View.VISIBLE);

            String idv_id = object.getString("idv_id");
            // A missing text field shows as empty instead of keeping the layout's placeholder.
            idv_id = (idv_id == null ? "" : idv_id);
            tv_right00.setText(idv_id);

            String nm = object.getString("nm");
            nm = (nm == null ? "" : nm);
            tv_right01.setText(nm);
            String gnd = object.getString("gnd");
            gnd = (gnd == null ? "" : gnd);
            tv_right02.setText(gnd);

            String brth_dt = object.getString("brth_dt");
            brth_dt = (brth_dt == null ? "" : brth_dt);
            tv_right03.setText(brth_dt);

            String unit_nm = object.getString("unit_nm");
            unit_nm = (unit_nm == null ? "" : unit_nm);
            tv_right1.setText(unit_nm);

            // The idno value is expected to be present and at least 14 characters long; it goes
            // through the same 4-plus-10-asterisks masking as type 1.
            String no = object.getString("idno");
            tv_right2.setText(no.substring(0,4) + "**********"+ no.substring(14));

            String endto_lstyrend_idac_part_pnint = object.getString("endto_lstyrend_idac_part_pnint");
            tv_right3.setText(endto_lstyrend_idac_part_pnint + "元");

            String endto_cur_idac_tamt = object.getString("endto_cur_idac_tamt");
            tv_right4.setText(endto_cur_idac_tamt + "元");

            String endto_lstyrend_idac_acm_store_amt = object.getString("endto_lstyrend_idac_acm_store_amt");
            tv_right8.setText(endto_lstyrend_idac_acm_store_amt + "元");
            String endto_lstyrend_idac_bookentr_part_amt = object.getString("endto_lstyrend_idac_bookentr_part_amt");
            tv_right88.setText(endto_lstyrend_idac_bookentr_part_amt + "元");
            String endto_cur_idac_acm_store_amt = object.getString("endto_cur_idac_acm_store_amt");
            tv_right888.setText(endto_cur_idac_acm_store_amt + "元");
            String endto_cur_idac_bookentr_acm_store_amt = object.getString("endto_cur_idac_bookentr_acm_store_amt");
            tv_right8888.setText(endto_cur_idac_bookentr_acm_store_amt + "元");

        } else if (type.equals("6")) {//城乡居民养老
            // Type 6 relabels the rows again. Here tv_right00 holds the masked ID number from the
            // reply's citizen_idnt_no, and tv_right4 holds a category, not an amount.
            tv_left00.setText("公民身份号码");
            tv_left01.setText("姓名");
            tv_left02.setText("性别");
            tv_left03.setText("出生日期");
            tv_left04.setText("村委会");
            tv_left05.setText("城乡居民养老保险个人账户总额");
            tv_left06.setText("老农保个人账户总额");
            tv_left07.setText("特殊人群类别");

            String no = object.getString("citizen_idnt_no");
            // The same masking as above: the first four characters, ten asterisks, then everything
            // from index 14.
            tv_right00.setText(no.substring(0,4) + "**********"+ no.substring(14));

            String nm = object.getString("nm");
            nm = (nm == null ? "" : nm);
            tv_right01.setText(nm);
            String gnd = object.getString("gnd");
            gnd = (gnd == null ? "" : gnd);
            tv_right02.setText(gnd);

            String brth_dt = object.getString("brth_dt");
            brth_dt = (brth_dt == null ? "" : brth_dt);
            tv_right03.setText(brth_dt);

            String village_committee = object.getString("village_committee");
            village_committee = (village_committee == null ? "" : village_committee);
            tv_right1.setText(village_committee);

            String urban_and_rural_rsdnt_pnsn_ins_idac_tamt = object.getString("urban_and_rural_rsdnt_pnsn_ins_idac_tamt");
            // Two account totals are shown, one for the resident pension and one for the old rural
            // pension, each with "元".
            tv_right2.setText(urban_and_rural_rsdnt_pnsn_ins_idac_tamt + "元");

            String old_farmer_insurance_idac_tamt = object.getString("old_farmer_insurance_idac_tamt");
            tv_right3.setText(old_farmer_insurance_idac_tamt + "元");

            String spcl_crd_cgy = object.getString("spcl_crd_cgy");
            tv_right4.setText(spcl_crd_cgy);
        } else if (type.equals("3")) {//失业
            // Unemployment data comes in the feedetail array, and only its first entry is shown. A
            // missing or empty array returns without changing any view.
            JSONArray jsons = object.getJSONArray("feedetail");

            if (jsons == null || jsons.size() == 0) {
                return;
            }
            JSONObject obj = jsons.getJSONObject(0);
            String name = obj.getString("name");
            if (name != null) tv_right00.setText(name);
            String gender = obj.getString("gender");
            if (gender != null) tv_right01.setText(gender);
            String ins_number = obj.getString("prov_staff_id");
            // The reply's prov_staff_id only decides whether this row is filled. The text shown is
            // hideCardNo of the cached ID card, not the reply value.
            if (ins_number != null) {
                String no = Utils.hideCardNo(DataCenter.getInstance().getBean().getIdcard());
                tv_right02.setText(no);
            }
            String company_name = obj.getString("company_name");
            if (company_name != null) tv_right03.setText(company_name);
            String insured_date = obj.getString("insured_date");
            // Expects at least eight characters in year-month-day digit order, for example
            // "20150301" becomes "2015-03-01".
            if (insured_date != null) {
                String year = insured_date.substring(0, 4);
                String month = insured_date.substring(4, 6);
                String day = insured_date.substring(6, 8);
                tv_right11.setText(year + "-" + month + "-" + day);
            }
            String payment_months = obj.getString("payment_months");
            // Month counts are suffixed with "月"; remain_month below does the same.
            if (payment_months != null) tv_right12.setText(payment_months + "月");
            String cumulative_months = obj.getString("cumulative_months");
            if (cumulative_months != null) tv_right13.setText(cumulative_months + "月");
            String total_payment_months = obj.getString("total_payment_months");
            if (total_payment_months != null) tv_right14.setText(total_payment_months + "月");
            String is_getting_unemp_ins = obj.getString("is_getting_unemp_ins");
            if (is_getting_unemp_ins != null) tv_right15.setText(is_getting_unemp_ins);
            String remain_month = obj.getString("remain_month");
            if (remain_month != null) tv_right16.setText(remain_month + "月");

        } else if (type.equals("4")) {//医疗
            //姓名
            String Nm = object.getString("Nm");
            // Medical replies use their own key spelling, such as "Nm" here and IPEM_-prefixed
            // keys below.
            if (Nm != null) tv_right00.setText(Nm);

            // 性别
            String gnd = object.getString("gnd");
            tv_right01.setText(gnd);
            tv_right01.setText(gnd);
            // 证件号码
            String idNo = object.getString("IPEM_RgsCtf_Pts_No");
            // Same masking as the pension branch, but applied to the ID number from the reply.
            if (idNo != null) tv_right02.setText(idNo.substring(0,4) + "**********"+ idNo.substring(14));
            //年龄
            String Age = object.getString("Age");
            // Age is suffixed with "岁".
            if (Age != null) tv_right41.setText(Age + "岁");

            //常住地址
            String IPEM_Rgs_Lnd = object.getString("IPEM_Rgs_Lnd");
            if (IPEM_Rgs_Lnd != null) tv_right42.setText(IPEM_Rgs_Lnd);

            //电话号码
            String IPEM_Rgs_Ctc_Tel = object.getString("IPEM_Rgs_Ctc_Tel");
            if (IPEM_Rgs_Ctc_Tel != null) tv_right43.setText(IPEM_Rgs_Ctc_Tel);

            //参保地
            String Insrd_City = object.getString("Insrd_City");
            if (Insrd_City != null) tv_right44.setText(Insrd_City);

            //参保类别
            String Stff_Cgy = object.getString("Stff_Cgy");
            if (Stff_Cgy != null) tv_right45.setText(Stff_Cgy);

            //参保状态
            String Insrd_St = object.getString("Insrd_St");
            if (Insrd_St != null) tv_right46.setText(Insrd_St);

            // 个人编号
            String Idv_ID = object.getString("Idv_ID");
            if (Idv_ID != null) tv_right47.setText(Idv_ID);
            // 卡号：无标签的位置
            String CardNo = object.getString("CardNo");
            if (CardNo != null) tv_right48.setText(CardNo);

            //证件类型 IPEM_RgsCtf_Pts_Tp
            String IPEM_RgsCtf_Pts_Tp = object.getString("IPEM_RgsCtf_Pts_Tp");
            // The ID type code is translated through cityCodeForAccount's card type table, which
            // initData created before this request was sent.
            if (IPEM_RgsCtf_Pts_Tp != null)
                tv_right49.setText(cityCodeForAccount.getCardType().get(IPEM_RgsCtf_Pts_Tp));

            //手机号码 IPEM_Rgs_MblPh_No
            String IPEM_Rgs_MblPh_No = object.getString("IPEM_Rgs_MblPh_No");
            if (IPEM_Rgs_MblPh_No != null) tv_right51.setText(IPEM_Rgs_MblPh_No);
            //余额 AcBa
            String AcBa = object.getString("AcBa");
            // The medical account balance, suffixed with "元" like the other amounts.
            if (AcBa != null) tv_right52.setText(AcBa + "元");
        }
    }

    /**
     * Handles two clicks. The unbind button opens a confirmation dialog, and the layout04 row
     * opens the payment-query page in HomeWebviewActivity, passing the page URL under the "url"
     * key.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_top_right_btn:
                // Request code 0 is the value that onDialogButtonClick maps to untied, and this
                // activity receives the button result.
                new AlertDialogCustom(EmployeePensionInfoActivity.this, "温馨提示", "确定要解除绑定吗？", true, 0, EmployeePensionInfoActivity.this).show();
                break;
            case R.id.layout04:
                // The ID number is read again because it is embedded in the URLs below.
                idCard = DataCenter.getInstance().getBean().getIdcard();
                Bundle bundle = new Bundle();
                if ("3".equals(type)) {
                    CommonUtils.getUrl(this, DataCenter.baseUrl + "/sybxjfmx??");
                    // The unemployment page gets the person number, user name, ID number, phone,
                    // user id and token as query parameters, all joined as plain strings.
                    bundle.putString("url", DataCenter.baseUrl + "sybxjfmx?" +
                            "EmployeeNumbers=" + prov_staff_id + "&matterid=rs-yn-cx-008&username=" + DataCenter.getInstance().getBean().getUser_Name()
                            + "&cardNo=" + DataCenter.getInstance().getBean().getIdcard() + "&phone=" + DataCenter.getInstance().getBean().getMobile() + "&userid=" + DataCenter.getInstance().getBean().getUser_Id() + "&token=" + token);
                } else if ("1".equals(type)) {
                    // Pension accounts also send AreaNumber, taken from the areano that the first
                    // initData reply stored.
                    CommonUtils.getUrl(this, DataCenter.baseUrl + "/rensheting?");
                    bundle.putString("url", DataCenter.baseUrl + "rensheting?" +
                            "AreaNumber=" + areano
                            + "&EmployeeNumbers=" + prov_staff_id + "&matterid=rs-yn-cx-010&username=" + DataCenter.getInstance().getBean().getUser_Name()
                            + "&cardNo=" + DataCenter.getInstance().getBean().getIdcard() + "&phone=" + DataCenter.getInstance().getBean().getMobile() + "&userid=" + DataCenter.getInstance().getBean().getUser_Id() + "&token=" + token);
                } else if ("5".equals(type)) {// 养老
                    //机关事业养老保险缴费查询
                    CommonUtils.getUrl(this, DataCenter.baseUrl + "/organEndowmentPaymentQuery?");
                    // Same parameters as type 1 but a different page. Areano and prov_staff_id
                    // come from the type 5 reply in initData.
                    bundle.putString("url", DataCenter.baseUrl + "organEndowmentPaymentQuery?" +
                            "AreaNumber=" + areano
                            + "&EmployeeNumbers=" + prov_staff_id + "&matterid=rs-yn-cx-010&username=" + DataCenter.getInstance().getBean().getUser_Name()
                            + "&cardNo=" + DataCenter.getInstance().getBean().getIdcard() + "&phone=" + DataCenter.getInstance().getBean().getMobile() + "&userid=" + DataCenter.getInstance().getBean().getUser_Id() + "&token=" + token);
                } else if ("6".equals(type)) {
                    //城乡居民养老保险缴费查询
                    CommonUtils.getUrl(this, DataCenter.baseUrl + "/countyEndowmentPaymentQuery?");

                    // Type 6 never stores area or number in fields, so both are read again from
                    // the card list. If several cards match, the later put overwrites the earlier
                    // url.
                    List<CardBean> lists = DataCenter.getInstance().getBean().getCardnumber2();
                    for (int i = 0; i < lists.size(); i++) {
                        if ("6".equals(lists.get(i).getType())) {
                            String ginsengArea = lists.get(i).getGinsengArea();
                            String prov_staff_id = lists.get(i).getNo();
                            bundle.putString("url", DataCenter.baseUrl + "countyEndowmentPaymentQuery?" +
                                    "AreaNumber=" + ginsengArea
                                    + "&EmployeeNumbers=" + prov_staff_id + "&matterid=rs-yn-cx-010&username=" + DataCenter.getInstance().getBean().getUser_Name()
                                    + "&cardNo=" + DataCenter.getInstance().getBean().getIdcard() + "&phone=" + DataCenter.getInstance().getBean().getMobile() + "&userid=" + DataCenter.getInstance().getBean().getUser_Id() + "&token=" + token);
                        }
                    }
                } else if ("4".equals(type)) {
                    //医保查询
                    if ("390".equals(ginsengType)) {
                        // Here the string returned by CommonUtils.getUrl is the URL prefix, and
                        // the area, number and matterid are appended to it.
                        String url = CommonUtils.getUrl(this, DataCenter.baseUrl + "countryInsuranceInquire?") +
                                "&healthInsuranceArea=" + ginsengArea + "&healthInsuranceNumber=" + prov_staff_id + "&matterid=7FC7C8226BFC69C9E05311ECC480C539";
                        bundle.putString("url", url);
                    } else if ("310".equals(ginsengType) || "391".equals(ginsengType)) {
                        String url = CommonUtils.getUrl(this, DataCenter.baseUrl + "cityInsuranceInquire?") +
                                "&healthInsuranceArea=" + ginsengArea + "&healthInsuranceNumber=" + prov_staff_id + "&matterid=7FC7C8226BFE69C9E05311ECC480C539";
                        bundle.putString("url", url);
                    }
                }
                // For type "2", or type "4" with any other ginsengType, the bundle reaches
                // HomeWebviewActivity without a url entry.
                startActivity(HomeWebviewActivity.class, bundle);
                break;
        }
    }

    /**
     * Sends the unbind request for the card matching the current type. Without a token it logs the
     * user out instead: it closes every activity, clears both login flags and starts LoginActivity
     * in a new task.
     */
    private void untied() {
        if (token == null) {
            token = "";
            ToastUtils.show(mContext, "Token失效，请重新登录。", Toast.LENGTH_SHORT);
            AppManager.getAppManager().finishAllActivity();
            MyApplication.isLogin = false;
            XHttpMangerUtil.setLogin(false);
            Intent intent = new Intent(mContext, LoginActivity.class);
            // NEW_TASK is added because every activity has just been finished before this start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }

        JSONObject json = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        txnCommCom.put("tRecInPage", "15");
        txnCommCom.put("tPageJump", "3");
        txnCommCom.put("tStsTraceId", "110567890");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");

        JSONObject txnBodyCom = new JSONObject();
        List<CardBean> lists = DataCenter.getInstance().getBean().getCardnumber2();
        String id = "";
        // No break, so the last card whose type equals the current type supplies the ID. If none
        // matches, "" is sent.
        for (int i = 0; i < lists.size(); i++) {
            CardBean cardBean = lists.get(i);
            if (type.equals(cardBean.getType())) {
                id = cardBean.getiD();
            }
        }
        txnBodyCom.put("ID", id);
        // cardType simply repeats the type for the five documented codes. Any other type, such as
        // "2", sends no cardType.
        if (type.equals("1")) {
            txnBodyCom.put("cardType", "1");
        } else if (type.equals("3")) {
            txnBodyCom.put("cardType", "3");
        } else if (type.equals("4")) {
            txnBodyCom.put("cardType", "4");
        } else if (type.equals("5")) {
            txnBodyCom.put("cardType", "5");
        } else if (type.equals("6")) {
            txnBodyCom.put("cardType", "6");
        }

        txnBodyCom.put("operateType", "unBinding");

        json.put("txnCommCom", txnCommCom);
        json.put("txnBodyCom", txnBodyCom);

        // Unbinding goes to URL_UC10103 with operateType "unBinding" and the same common header as
        // the queries.
        XHttpMangerUtil.sendPost(getBaseContext(), json.toJSONString(), token, ConstantsMine.URL_UC10103, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String json) {
                // On success the cached card list is trimmed so other screens no longer see this
                // account. The activity then returns result code 1 with isJieBang true, so the
                // caller can refresh.
                ToastUtils.show(mContext, "解绑成功.", Toast.LENGTH_SHORT);

                List<CardBean> ls = DataCenter.getInstance().getBean().getCardnumber2();

                // Logs the card list as JSON before it is changed.
                LogUtils.e(new Gson().toJson(ls));
                if ("1".equals(type)) {
                    LogUtils.e("fdsasf");
                    // The first pass removes only the first card of the matching type, and it
                    // breaks right after the remove so the for-each does not go on over the
                    // changed list.
                    for (CardBean cardBean : ls) {
                        if (cardBean.getType().equals("1")) {
                            ls.remove(cardBean);
                            break;
                        }
                    }
                    LogUtils.e("fdsasf");
                }
                LogUtils.e("fdsasf");
                if ("3".equals(type)) {
                    LogUtils.e("fdsasf");
                    for (CardBean cardBean : ls) {
                        if (cardBean.getType().equals("3")) {
                            ls.remove(cardBean);
                            break;
                        }
                    }
                }
                LogUtils.e("fdsasf");
                if ("4".equals(type)) {
                    LogUtils.e("fdsasf");
                    for (CardBean cardBean : ls) {
                        if (cardBean.getType().equals("4")) {
                            ls.remove(cardBean);
                            break;
                        }
                    }
                }
                if ("5".equals(type)) {
                    LogUtils.e("fdsasf");
                    for (CardBean cardBean : ls) {
                        if (cardBean.getType().equals("5")) {
                            ls.remove(cardBean);
                            break;
                        }
                    }
                    LogUtils.e("fdsasf");
                }
                if ("6".equals(type)) {
                    LogUtils.e("fdsasf");
                    for (CardBean cardBean : ls) {
                        if (cardBean.getType().equals("6")) {
                            ls.remove(cardBean);
                            break;
                        }
                    }
                    LogUtils.e("fdsasf");
                }
                LogUtils.e("fdsasf");
                // The second pass removes every remaining card of the type. Each i-- rechecks the
                // slot that a removal shifted down. Example: [1,3,1] with type "1" becomes [3,1]
                // after the first pass. Here i=0 keeps "3", i=1 removes "1" and drops back to 0,
                // and the loop ends at size 1, leaving [3].
                if ("1".equals(type)) {
                    for (int i = 0; ls != null && i < ls.size(); i++) {
                        if (ls.get(i).getType().equals("1")) {
                            ls.remove(i);
                            i--;
                        }
                    }
                } else if ("3".equals(type)) {
                    for (int i = 0; ls != null && i < ls.size(); i++) {
                        if (ls.get(i).getType().equals("3")) {
                            ls.remove(i);
                            i--;
                        }
                    }
                } else if ("4".equals(type)) {
                    for (int i = 0; ls != null && i < ls.size(); i++) {
                        if (ls.get(i).getType().equals("4")) {
                            ls.remove(i);
                            i--;
                        }
                    }
                } else if ("5".equals(type)) {//机关事业单位养老保险
                    for (int i = 0; ls != null && i < ls.size(); i++) {
                        if (ls.get(i).getType().equals("5")) {
                            ls.remove(i);
                            i--;
                        }
                    }
                } else if ("6".equals(type)) {//城乡养老保险
                    for (int i = 0; ls != null && i < ls.size(); i++) {
                        if (ls.get(i).getType().equals("6")) {
                            ls.remove(i);
                            i--;
                        }
                    }
                }
                // A null list is stored back as an empty list, so the bean never keeps null here.
                if (ls == null) {
                    ls = new ArrayList<CardBean>();
                }
                DataCenter.getInstance().getBean().setCardnumber2(ls);

                Intent intent = new Intent();
                intent.putExtra("isJieBang", true);
                // Result code 1 and the isJieBang extra are what the calling screen gets back
                // after a successful unbind.
                setResult(1, intent);
                finish();
            }

            @Override
            public void onFailure(String error) {
                // On failure only a toast is shown; the cached card list and this screen stay as
                // they are.
                ToastUtils.show(getBaseContext(), error, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Cancel does nothing; confirming the dialog opened with request code 0 runs untied.
     */
    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        if (!isPositive) return;
        switch (requestCode) {
            case 0: // 解绑
                untied();
                break;
        }
    }

    /**
     * Starts false and is overwritten in onCreate from the "isShow" extra, unless the type is
     * empty; it decides whether layout04 is shown.
     */
    private boolean isShow = false;
}
