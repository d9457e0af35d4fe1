/*
 * Shows one social-insurance account number, chosen by the "type" intent extra, and binds it to
 * the logged-in user through a POST request. onCreate reads the type and sets the labels and
 * pickers for it. Type "4" fetches the numbers for a chosen city and passes them through psid into
 * a popup list. Type "6" fills a region list from the "result" extra and keeps the bind button
 * disabled until a region is picked and getDetails succeeds. binding sends whatever number is on
 * screen and, on success, adds a CardBean to the user's card list in DataCenter, then returns
 * result code 2.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.CardBean;
import llbt.ccb.dxga.ccbs.mine.bean.CityCodeForAccount;
import llbt.ccb.dxga.utils.dateIOS.DataPickerDialog;

import org.json.JSONException;

/**
 * 绑定账户信息
 */
public class BindingInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView desc_tv, tv_right00, tv_right01, comment_tv;
    private LinearLayout layout00;
    private RelativeLayout layout01;
    private String idCard;
    private String token;
    private Button banding;
    private String prov_staff_id;
    /**
     * Parallel lists filled by psid: list holds each "aac001" value and list1 the "aae140" value
     * at the same index, so a popup position picks both the number and ginsengType.
     */
    private List<String> list = new ArrayList<>();
    private List<String> list1 = new ArrayList<>();

    /**
     * For type "4", city starts as the intent value and becomes the code from getCitycode2 once
     * the user picks a city from the popup; binding sends it as ginsengArea.
     */
    private String type, city;
    private ListPopupWindow listPopupWindow, listPopupWindow1;
    private CityCodeForAccount cityCodeForAccount;
    /**
     * Type "4" only: the "aae140" value paired with the shown number, or null when psid got a
     * plain string.
     */
    private String ginsengType;
    /**
     * Filled from the "result" extra in onCreate for type "6"; the picker's index selects the name
     * here and the code at the same index in areaCodeList.
     */
    private List<String> areaNameList = new ArrayList<>();//城乡居民险地区集合
    private List<String> areaCodeList = new ArrayList<>();//城乡居民险地区集合code
    private String areaCode = "";//城乡居民险地区code
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_binding);
        setTitle("绑定账户信息");
        mContext = this;
        // idCard and token come from shared preferences; a null token is replaced with an empty
        // string in binding before it is sent.
        idCard = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(),
                "Idcard", "Idcard");
        token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(),
                "Login_Token", "Login_Token");
        cityCodeForAccount = new CityCodeForAccount();
        prov_staff_id = getIntent().getStringExtra("prov_staff_id");


        type = getIntent().getStringExtra("type");
        city = getIntent().getStringExtra("city");
        layout00 = (LinearLayout) findView(R.id.layout00);
        layout01 = (RelativeLayout) findViewById(R.id.layout01);

        tv_right00 = (TextView) findView(R.id.tv_right00);
        // For type "4", tapping the number opens the list built by psid; until psid has parsed an
        // array, listPopupWindow is null and the tap does nothing.
        if ("4".equals(type)) {
            tv_right00.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listPopupWindow != null) {
                        listPopupWindow.show();
                    }
                }
            });
        }
        tv_right01 = (TextView) findView(R.id.tv_right01);
        desc_tv = (TextView) findView(R.id.desc_tv);
        comment_tv = (TextView) findView(R.id.comment_tv);
        banding = (Button) findViewById(R.id.btn_banding);
        banding.setOnClickListener(this);

        // With no type, the labels keep their layout defaults and none of the branches below run.
        if (type == null || type.equals("")) {
            return;
        }

        if (type.equals("1")) {
            desc_tv.setText("职工养老编号");
            tv_right00.setText(prov_staff_id);
            comment_tv.setText("当前职工养老编号通过您的身份证号码查询获取，\n" +
                    " 如有疑问请咨询贵单位人力资源部门");
        } else if (type.equals("3")) {
            desc_tv.setText("失业保险编号");
            tv_right00.setText(prov_staff_id);
            comment_tv.setText("当前失业保险编号通过您的身份证号码查询获取，\n" +
                    " 如有疑问请咨询贵单位人力资源部门");
        } else if (type.equals("5")) {
            desc_tv.setText("机关事业单位养老保险编号");
            tv_right00.setText(prov_staff_id);
            comment_tv.setText("当前机关事业单位养老保险编号通过您的身份证号码查询获取，\n" +
                    " 如有疑问请咨询贵单位人力资源部门");
        } else if (type.equals("6")) {
            desc_tv.setText("城乡居民养老保险编号");
            //选择地区前禁用绑定按钮
            banding.setBackgroundResource(R.drawable.shape1_false);
            banding.setEnabled(false);
            layout01.setVisibility(View.VISIBLE);
            // Only type "6" registers layout01 with this activity, so the region picker in onClick
            // only opens for this type.
            layout01.setOnClickListener(this);
            tv_right00.setText(prov_staff_id);
            comment_tv.setText("当前城乡居民养老保险编号通过您的身份证号码查询获取，\n" +
                    " 如有疑问请咨询贵单位人力资源部门");
            // The shown number is replaced by the user's ID card number, and binding sends this
            // text as cardNo.
            tv_right00.setText(DataCenter.getInstance().getBean().getIdcard());
            tv_right01.setText("请选择地区");
            // The extra is a JSON array of objects with "regnNm" and "regnCode"; for example
            // [{"regnNm":"A","regnCode":"X"}] gives areaNameList ["A"] and areaCodeList ["X"]. If
            // it is null the lists stay empty and tapping layout01 only shows a toast.
            String result = getIntent().getStringExtra("result");
            if (result == null) {
                return;
            }
            try {
                JSONArray jsonArray = JSONArray.parseArray(result);
                if (jsonArray != null && jsonArray.size() > 0) {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String regnNm = jsonObject.getString("regnNm");//地市名称
                        String regnCode = jsonObject.getString("regnCode");//地市code
                        areaNameList.add(regnNm);
                        areaCodeList.add(regnCode);
                    }
                } else {
                    showShortToast("暂无地区可选");
                }
            } catch (Exception e) {
                showShortToast("暂无地区可选");
            }
        } else if (type.equals("4")) {
            layout01.setVisibility(View.VISIBLE);
            // The literal string "NULL" counts as no city; otherwise the display name comes from
            // getCitycode1 and the prov_staff_id extra is parsed by psid.
            if (city == null || city.equals("NULL")) {
                tv_right01.setText("请点击选择");
            } else {
                tv_right01.setText(cityCodeForAccount.getCitycode1().get(city));
                psid();
            }
            tv_right01.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listPopupWindow1 != null) {
                        listPopupWindow1.show();
                    }
                }
            });

            // Built after its click listener is set, which works because the listener checks
            // listPopupWindow1 for null only when tapped.
            listPopupWindow1 = new ListPopupWindow(this);
            listPopupWindow1.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_expandable_list_item_1, cityCodeForAccount.getCity()));
            listPopupWindow1.setAnchorView(layout01);
            listPopupWindow1.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            listPopupWindow1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id1) {
                    if (cityCodeForAccount.getCity() == null || cityCodeForAccount.getCity().get(position) == null) {
                        return;
                    }
                    tv_right01.setText(cityCodeForAccount.getCity().get(position));
                    // getCitycode2 maps the chosen display name back to a code, and that code
                    // becomes city.
                    city = cityCodeForAccount.getCitycode2().get(cityCodeForAccount.getCity().get(position));
                    listPopupWindow1.dismiss();
                    JSONObject jsonObject = new JSONObject();
                    JSONObject txnCommCom = new JSONObject();
                    txnCommCom.put("tRecInPage", "1");
                    txnCommCom.put("tPageJump", "10");
                    txnCommCom.put("txnIttChnlId", "1");
                    txnCommCom.put("txnIttChnlCgyCode", "1");
                    JSONObject txnbodyCom = new JSONObject();
                    txnbodyCom.put("matter_id", "1");
                    txnbodyCom.put("chann_id", "1");
                    txnbodyCom.put("aac058", "1010");
                    txnbodyCom.put("aac002", idCard);//身份证号码
                    txnbodyCom.put("aaf017", city);//所属地区
                    txnbodyCom.put("aac003", DataCenter.getInstance().getBean().getTruename());//姓名
                    txnbodyCom.put("aac005", DataCenter.getInstance().getBean().getMobile());//手机号码
                    jsonObject.put("txnCommCom", txnCommCom);
                    jsonObject.put("txnBodyCom", txnbodyCom);
                    // Asks for the person's numbers in the chosen city. On success the "rowdatas"
                    // string replaces prov_staff_id and psid rebuilds the number list; on failure
                    // only a log line is written and the previous number stays on screen.
                    XHttpMangerUtil.sendPost(getBaseContext(), jsonObject.toJSONString(), token, DataCenter.URL_MNG80110, LoginActivity.class,
                            new XHttpMangerUtil.HttpManagerCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    //每次网络请求的时候判断登录是否失效
                                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(result);
                                    prov_staff_id = object.getString("rowdatas");
                                    psid();
                                }

                                @Override
                                public void onFailure(String error) {
                                    //每次网络请求的时候判断登录是否失效
                                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                                    LogUtils.d("失败了！！！！");
                                }
                            });
                }
            });
            desc_tv.setText("医保个人编号");
            comment_tv.setText("当前医疗保险编号通过您的身份证号码查询获取，\n" +
                    " 如有疑问请咨询参保地医疗保险经办机构");
        }
    }

    /**
     * Puts prov_staff_id into the number field. A value containing "{" is read as a JSON array of
     * objects with "aac001" and "aae140". For example
     * [{"aac001":"A1","aae140":"T1"},{"aac001":"A2","aae140":"T2"}] shows A1 with ginsengType T1,
     * and picking the second entry shows A2 with T2. Any other value is shown as it is.
     */
    public void psid() {
        // A null or empty id leaves the screen unchanged apart from the toast.
        if (prov_staff_id == null || prov_staff_id.equals("")) {
            ToastUtils.show(getBaseContext(), "未检索到人员信息，请核对证件号！", Toast.LENGTH_SHORT);
            return;
        }
        if (prov_staff_id.contains("{")) {
            try {
                org.json.JSONArray jArray = new org.json.JSONArray(prov_staff_id);
                list.clear();
                list1.clear();
                for (int i = 0; i < jArray.length(); i++) {
                    org.json.JSONObject json_data = jArray.getJSONObject(i);
                    list.add(json_data.getString("aac001"));
                    list1.add(json_data.getString("aae140"));
                }
                tv_right00.setText(list.get(0));
                this.ginsengType = list1.get(0);
                // A new popup anchored to layout00 replaces any earlier one, so each city lookup
                // shows only its own numbers.
                listPopupWindow = new ListPopupWindow(this);
                listPopupWindow.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_expandable_list_item_1, list));
                listPopupWindow.setAnchorView(layout00);
                listPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (list != null && list.get(position) != null) {
                            tv_right00.setText(list.get(position));
                            ginsengType = list1.get(position);
                            listPopupWindow.dismiss();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            tv_right00.setText(prov_staff_id);
            // A single plain number clears the lists and the popup, so tapping the number no
            // longer opens a list and binding sends a null ginsengType.
            list.clear();
            list1.clear();
            this.ginsengType = null;
            listPopupWindow = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_banding:
                binding();
                break;
            case R.id.layout01:
                // The builder is created before the empty check; the picker then shows
                // areaNameList, and the chosen index is also used to read areaCodeList.
                final DataPickerDialog.Builder builder = new DataPickerDialog.Builder(mContext);
                if (areaNameList == null || areaNameList.size() <= 0) {
                    showShortToast("暂无地区可选");
                    return;
                }
                builder.setData(areaNameList)
                        .setSelection(1)
                        .setTitle("取消")
                        .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                            @Override
                            public void onDataSelected(String status, int index) {
                                if (areaNameList == null || areaNameList.size() <= 0) {
                                    return;
                                }
                                tv_right01.setText(areaNameList.get(index));
                                // areaCode is set as soon as a region is chosen, even if the
                                // getDetails call that follows fails; binding sends this code as
                                // ginsengArea.
                                areaCode = areaCodeList.get(index);
                                getDetails(areaCode);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .create()
                        .show();
                break;
        }
    }

    /**
     * 类型  type==6时  zone 为地市code
     */
    private void getDetails(String zone) {
        LoadingDialog.getInstance().showLoadingDialog(mContext);
        JSONObject jsonObject = new JSONObject();
        String url = DataCenter.URL_MNG30063;
        JSONObject txnCommCom = new JSONObject();
        txnCommCom.put("tRecInPage", "15");
        txnCommCom.put("tPageJump", "3");
        txnCommCom.put("tStsTraceId", "110567890");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        JSONObject txnbodyCom = new JSONObject();
        txnbodyCom.put("chann_id", "1");
        txnbodyCom.put("citizen_idnt_no", DataCenter.getInstance().getBean().getIdcard());
        txnbodyCom.put("matter_id", "533400000000");
        txnbodyCom.put("nm", DataCenter.getInstance().getBean().getUser_Name());
        txnbodyCom.put("ovrl_zon", zone);
        jsonObject.put("txnCommCom", txnCommCom);
        jsonObject.put("txnBodyCom", txnbodyCom);
        XHttpMangerUtil.sendPost(mContext, jsonObject.toJSONString(), token, url, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        banding.setEnabled(true);
                        banding.setBackgroundResource(R.drawable.shape1);
                    }

                    @Override
                    public void onFailure(String error) {
                        showShortToast(error);
                    }
                });
    }

    /**
     * Builds the bind request from type: types "1" and "5" send the "areano" extra as ginsengArea,
     * "4" sends city and ginsengType, "6" sends areaCode, and "3" sends only cardType. The request
     * always carries the text currently in tv_right00 as cardNo, so the bound number is whatever
     * is on screen.
     */
    private void binding() {
        if (token == null) {
            token = "";
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("operateType", "binding");
        // This check comes after operateType is set, so a null type returns before any request is
        // sent.
        if (type == null) {
            return;
        }
        if (type.equals("1")) {
            txnBodyCom.put("cardType", "1");
            txnBodyCom.put("ginsengArea", getIntent().getStringExtra("areano"));
        } else if (type.equals("3")) {
            txnBodyCom.put("cardType", "3");
        } else if (type.equals("4")) {
            txnBodyCom.put("cardType", "4");
            txnBodyCom.put("ginsengArea", city);
            txnBodyCom.put("ginsengType", ginsengType);
        } else if (type.equals("5")) {
            txnBodyCom.put("cardType", "5");
            txnBodyCom.put("ginsengArea", getIntent().getStringExtra("areano"));
        } else if (type.equals("6")) {
            txnBodyCom.put("cardType", "6");
            txnBodyCom.put("ginsengArea", areaCode);
        }

        txnBodyCom.put("cardNo", tv_right00.getText().toString());

        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("tStsTraceId", "110567890");
        txnCommCom.put("tPageJump", "3");
        txnCommCom.put("tRecInPage", "1");
        jsonObject.put("txnCommCom", txnCommCom);
        jsonObject.put("txnBodyCom", txnBodyCom);

        XHttpMangerUtil.sendPost(getBaseContext(), jsonObject.toJSONString(), token,
                ConstantsMine.URL_UC10103, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.show(getBaseContext(), "绑定成功.", Toast.LENGTH_SHORT);
                        // The new card's id is the "iD" field of the response; the saved CardBean
                        // uses the same number and region values that were sent.
                        String result2 = JSON.parseObject(result).getString("iD");
                        CardBean cardBean = new CardBean();
                        cardBean.setNo(tv_right00.getText().toString());
                        cardBean.setiD(result2);
                        // type is non-null here because binding returned early otherwise; types
                        // outside the cases give a CardBean with only its number and id set.
                        switch (type) {
                            case "1":
                                cardBean.setName("养老金");
                                cardBean.setType("1");
                                break;
                            case "3":
                                cardBean.setName("失业保险");
                                cardBean.setType("3");
                                break;
                            case "4":   //医保
                                cardBean.setName("医疗保险");
                                cardBean.setType("4");
                                cardBean.setGinsengArea(city);
                                cardBean.setGinsengType(ginsengType);
                                break;
                            case "5":
                                cardBean.setName("机关事业单位养老保险");
                                cardBean.setType("5");
                                break;
                            case "6":
                                cardBean.setName("城乡居民养老保险");
                                cardBean.setGinsengArea(areaCode);
                                cardBean.setType("6");
                                break;
                        }
                        List<CardBean> cardnumber2 = DataCenter.getInstance().
                                getBean().getCardnumber2();
                        // A missing card list is created so the new card is stored in a non-null
                        // list on the user bean.
                        if (null == cardnumber2) {
                            cardnumber2 = new ArrayList<>();
                        }
                        cardnumber2.add(cardBean);
                        DataCenter.getInstance().getBean().setCardnumber2(cardnumber2);

                        Intent intent = new Intent();
                        intent.putExtra("isBind", true);
                        // Result code 2 with isBind=true tells the calling screen that a card was
                        // added before this screen closes.
                        setResult(2, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.show(getBaseContext(), error, Toast.LENGTH_SHORT);
                    }
                });
    }
}
