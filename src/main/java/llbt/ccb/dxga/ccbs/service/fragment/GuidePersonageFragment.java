/*
 * Shows a paged list of service matters for individuals, filtered by region, department, theme and
 * keyword, and opens the apply flow for a tapped row. initUI binds the views, starts two
 * asynchronous lookups that fill the label lists and code lists behind the department and theme
 * pickers, and loads the first page. Until the search button is pressed, pages come from a default
 * listing with fixed filters. After that isFirst is false, and every page comes from a filtered
 * search built from now_region, now_department, now_theme and keyword. The page number lives in
 * index: load-more appends the next page, refresh replaces the list with the previous page, and
 * loadData merges each response into list for the adapter.
 */
package llbt.ccb.dxga.ccbs.service.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.home.Adapter.ListViewAdapter;
import llbt.ccb.dxga.ccbs.home.search.AutoData;
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.ccbs.service.bean.RegnnmData;
import llbt.ccb.dxga.third.chat.enity.CityInfo;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.check.SetUtil;
import llbt.ccb.dxga.utils.dateIOS.DataPickerDialog;
import llbt.ccb.dxga.utils.xutils.NetParams;
import llbt.ccb.dxga.widget.AutoListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class GuidePersonageFragment extends BaseFragment implements View.OnClickListener,
        AutoListView.OnLoadListener, AutoListView.OnRefreshListener{
    private TextView ldepartment, ltheme;
    private EditText lkeywordet;
    private AutoListView lstv;
    private Button Legal_search;
    /**
     * Each label list is index-aligned with departmentDataList or subjectDataList, whose entry at
     * the same position carries the code that a search sends.
     */
    private List<String> department, theme;
    private Dialog orgDialog;
    private ListViewAdapter listViewAdapter;
    private List<AutoData> list = new ArrayList<>();
    TextView selectArea;
    /**
     * Region code sent with department lookups and filtered searches; it is replaced when a city
     * comes back in onActivityResult.
     */
    private String now_region = "110115000000";
    /**
     * An empty department or theme code stands for the "全部" entry, which is the default filter.
     */
    private String now_department = "";
    private String now_theme = "";
    private String keyword = "";
    /**
     * One-based page number sent with each request. onLoad and onRefresh change it before
     * requesting, and onPageFailed undoes a failed load-more.
     */
    private int index = 1;
    List<RegnnmData> departmentDataList;
    List<RegnnmData> subjectDataList;
    List<AutoData> resultlist;
    /**
     * Selects the request in initSearchPost: true uses the default listing and false the filtered
     * search. Only the search button sets it to false.
     */
    private boolean isFirst = true;
    @Override
    public int inflaterRootView() {
        return R.layout.fragment_guide_lsearch;
    }


    @Override
    public void initUI() {
        ldepartment = (TextView) rootView.findViewById(R.id.ldepartmentspinner);
        ldepartment.setOnClickListener(this);
        ltheme = (TextView) rootView.findViewById(R.id.lthemespinner);
        ltheme.setOnClickListener(this);
        lkeywordet = (EditText) rootView.findViewById(R.id.lkeywordet);
        lstv = (AutoListView) rootView.findViewById(R.id.lguidelstv);
        selectArea = (TextView) rootView.findViewById(R.id.select_area);
        selectArea.setOnClickListener(this);
        Legal_search = (Button) rootView.findViewById(R.id.Legal_search);
        Legal_search.setOnClickListener(this);
        // Both lookups return later. Until their responses arrive, each picker list holds only its
        // "全部" entry.
        initOrg();
        initData();
        listViewAdapter = new ListViewAdapter(context, list);
        this.lstv.setAdapter(listViewAdapter);
        this.lstv.setOnLoadListener(this);
        this.lstv.setOnRefreshListener(this);
        initListener();
        // Requests page index (1) in replace mode; isFirst is still true here, so this hits the
        // default listing.
        initSearchPost(0);
    }

    /**
     * Recreates both department lists, so a region change drops the old region's entries. The "全部"
     * entry with an empty code is always at position 0, so picker positions match data positions.
     */
    private void initOrg() {
        department = new ArrayList<>();
        departmentDataList = new ArrayList<>();
        department.add("全部");
        RegnnmData data = new RegnnmData();
        data.setOrgname("全部");
        data.setOrgcode("");
        departmentDataList.add(data);
        //部门查询
        JSONObject msg = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("regn_code", now_region);
        msg.put("txnBodyCom", jsonObject);
        //调接口获取值
        XHttpMangerUtil.sendPost(getBaseActivity(), msg.toJSONString(), "", DataCenter.URL_FSX03005, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        try {
                            org.json.JSONObject itemList = new org.json.JSONObject(result);
                            LogUtils.e("bodyJson:::" + itemList);
                            JSONArray item = itemList.getJSONArray("list");
                            for (int i = 0; i < item.length(); i++) {
                                org.json.JSONObject itemJr = item.getJSONObject(i);
                                RegnnmData data = new RegnnmData();
                                String orgname = "";
                                try {
                                    // getString throws on a missing key, which skips the remaining
                                    // setters. orgname stays "" only when the name itself is
                                    // missing, and the entry is still appended so that both lists
                                    // stay aligned.
                                    orgname = itemJr.getString("orgname");
                                    data.setOrgname(orgname);
                                    String orgcode = itemJr.getString("orgcode");
                                    data.setOrgcode(orgcode);
                                    String tenant = itemJr.getString("tenant");
                                    data.setTenant(tenant);
                                    String tms = itemJr.getString("tms");
                                    data.setTms(tms);
                                } catch (JSONException e) {
                                    LogUtils.e("GuidPersonageFragmentInFor", e.getMessage());
                                }
                                // 即使字段解析失败也加入列表
                                department.add(orgname);
                                departmentDataList.add(data);
                            }
                        } catch (JSONException e) {
                            LogUtils.e("GuidPersonageFragment", e.getMessage());
                        }
                    }

                    //访问接口失败后的回调
                    @Override
                    public void onFailure(String ErrorMessage) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    }

                });

    }

    /**
     * Follows the same pattern as initOrg for themes: "全部" with an empty TYPE_ID at position 0,
     * then one entry per element of the response's "00" array.
     */
    private void initData(){
        theme = new ArrayList<>();
        subjectDataList = new ArrayList<>();
        theme.add("全部");
        RegnnmData data = new RegnnmData();
        data.setTYPE_NAME("全部");
        data.setTYPE_ID("");
        subjectDataList.add(data);

        //主题查询
        JSONObject msg = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        // The region sent here is a fixed code rather than now_region, so the theme list does not
        // follow the picked region.
        jsonObject.put("regn_code","110115000000");
        msg.put("txnBodyCom", jsonObject);
        XHttpMangerUtil.sendPostService(getContext(), msg.toJSONString(), "", DataCenter.URL_FSX03006, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                try {
                    LogUtils.d("URL_FSX03006:::" + result);
                    org.json.JSONObject itemList = new org.json.JSONObject(result);
                    LogUtils.d("itemList03006", "itemList:::" + itemList);
                    JSONArray item = itemList.getJSONArray("00");
                    for (int i=0;i<item.length();i++) {
                        LogUtils.d("jsonArray.length()03006", "03006onSuccess: " + item.length());
                        org.json.JSONObject itemJr = item.getJSONObject(i);
                        LogUtils.d("itemListJr03006", "itemListJr03006:::" + itemJr);
                        RegnnmData data = new RegnnmData();
                        String TYPE_NAME = "";
                        try {
                            TYPE_NAME = itemJr.getString("TYPE_NAME");
                            String TYPE_ID = itemJr.getString("TYPE_ID");
                            data.setTYPE_ID(TYPE_ID);
                            data.setTYPE_NAME(TYPE_NAME);
                        }catch (JSONException e){

                        }
                        // Appended even when parsing failed, with TYPE_NAME "" if the name was
                        // missing, to keep theme and subjectDataList aligned.
                        theme.add(TYPE_NAME);
                        subjectDataList.add(data);

                    }
                } catch (JSONException e) {
                    LogUtils.e("GuidPersonageFragment", e.getMessage());
                }
            }



            @Override
            public void onFailure(String ErrorMessage) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
            }

        });
    }

    //搜索框监听
    private void initListener() {
        lkeywordet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    keyword = lkeywordet.getText().toString();
                }
            }
        });
        lstv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonUtils.getToken(getContext());
                String baseUrl = DataCenter.baseUrl;
                // The tapped position is reduced by one before list is indexed, so position 1
                // opens list element 0.
                CommonUtils.jumpToApply(getContext(), list.get(position-1).getInfo_Name(), list.get(position-1).getInfo_Id(), baseUrl, "00", "01", "00", "2","01", list.get(position-1).getDetailId(),list.get(position-1).getBusinessId());
            }
        });
    }

    /**
     * loadType 0 replaces list and 1 appends to it, and the value is carried through to loadData
     * and onPageFailed. index must already hold the wanted page when this is called.
     */
    private void initSearchPost(final int loadType){
        lstv.setVisibility(View.VISIBLE);
        resultlist = new ArrayList<>();
        resultlist.clear();
        if(isFirst){
            // Asks for page index with ten rows per page. The pickers and the keyword have no
            // effect on this request.
            XHttpMangerUtil.sendPostService(getContext(), NetParams.getInstance().NetParams05001(String.valueOf(index), "10", "03-grbs", "0", "110115000000").toString(), "", DataCenter.URL_FSX05001, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.d("URL_FSX05001","URL_FSX05001: "+result);
                    LoadingDialog.getInstance().dissMissLoadingDialog();

                    try {
                        // This response is a JSON array. Only its first element is read, and that
                        // element's "matteres" array holds the rows.
                        org.json.JSONObject itemList = new JSONArray(result).getJSONObject(0);
                        LogUtils.d("itemList05001", "itemList:::" + itemList);
                        JSONArray item = itemList.getJSONArray("matteres");
                        List<AutoData> datas = new ArrayList<>();
                        for (int i = 0; i < item.length(); i++) {
                            org.json.JSONObject itemJr = item.getJSONObject(i);
                            LogUtils.d("itemListJr", "itemListJr:::" + itemJr);
                            AutoData data = new AutoData();
                            // getString throws on a missing key, so a single incomplete row sends
                            // the whole page to onPageFailed and none of its rows are shown.
                            data.setInfo_Name(itemJr.getString("matter_name"));
                            data.setInfo_Id(itemJr.getString("matter_id"));
                            data.setInfo_Url(itemJr.getString("url"));
                            data.setDetailId(itemJr.getString("detailId"));
                            // businessId is read from the enclosing object, not from the row, so
                            // every row on the page receives the same value when it is present.
                            if (!itemList.isNull("businessId")) {
                                data.setBusinessId(itemList.getString("businessId"));
                            }
                            datas.add(data);
                        }
                        loadData(loadType,datas);
                        LogUtils.d("Size", "SIZE: " + resultlist.size());
                        // Must run after loadData, which always makes the list visible. An empty
                        // list therefore ends hidden.
                        if(list.isEmpty()){
                            SetUtil.setVisibility(lstv, View.GONE);
                        }else{
                            SetUtil.setVisibility(lstv, View.VISIBLE);
                        }
                        if(list.size() == 0) {
                            lstv.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onPageFailed(loadType);
                    }
                }

                @Override
                public void onFailure(String ErrorMessage) {
                    // On a network failure the list is hidden, the loading dialog is dismissed,
                    // and a load-more page number is rolled back.
                    SetUtil.setVisibility(lstv, View.GONE);
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    onPageFailed(loadType);

                }
            });
        }else{
            // Read again here so that the request uses the current text even if focus never left
            // the field.
            keyword = lkeywordet.getText().toString();

            //按条件查询事项
            JSONObject msg = new JSONObject();
            JSONObject jsonHeader = new JSONObject();
            // tPageJump is the page number and tRecInPage is the page size of ten, the same size
            // the default listing uses.
            jsonHeader.put("tPageJump", index);
            jsonHeader.put("tRecInPage", "10");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("regn_code", now_region);
            jsonObject.put("org_code", now_department);
            jsonObject.put("subject_id", now_theme);
            jsonObject.put("keyword", keyword);
            jsonObject.put("service_obj", "0");
            jsonObject.put("handleWay", "1");

            msg.put("txnCommCom", jsonHeader);
            msg.put("txnBodyCom", jsonObject);
            XHttpMangerUtil.sendPost(getBaseActivity(), msg.toJSONString(), "", DataCenter.URL_FSX03007, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    LogUtils.d("result", "result::: " + result);

                    try {
                        org.json.JSONObject itemitem = new org.json.JSONObject(result);
                        List<AutoData> datas = new ArrayList<>();
                        JSONArray item = itemitem.getJSONArray("list");
                        for (int i = 0; i < item.length(); i++) {
                            org.json.JSONObject itemJr = item.getJSONObject(i);
                            LogUtils.e("itemList:::" + itemJr);
                            AutoData data = new AutoData();
                            data.setInfo_Name(itemJr.getString("matter_name"));
                            data.setInfo_Id(itemJr.getString("matter_id"));
                            // optString yields "" for a missing id instead of throwing, unlike the
                            // name and id fields above.
                            data.setId(itemJr.optString("id"));
                            datas.add(data);
                        }
                        // Nothing hides the list after this call, so an empty filtered result
                        // leaves the list visible but empty.
                        loadData(loadType,datas);
                        LogUtils.d("Size", "SIZE: " + resultlist.size());


                    } catch (JSONException e) {
                        e.printStackTrace();
                        onPageFailed(loadType);
                    }
                }


                //访问接口失败后的回调
                @Override
                public void onFailure(String ErrorMessage) {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    onPageFailed(loadType);
                }
            });
        }

    }

    /**
     * Example: with 10 rows shown, a load-more (1) bringing 10 rows gives 20, and a refresh (0)
     * bringing 10 rows gives 10. Any other loadType leaves list unchanged but still notifies the
     * adapter. setResultSize receives the size of this page only, not the total.
     */
    private void loadData(int loadType,List<AutoData> datas){
        switch (loadType){
            case 0:
                this.lstv.onRefreshComplete();
                this.list.clear();
                this.list.addAll(datas);
                break;
            case 1:
                this.lstv.onLoadComplete();
                this.list.addAll(datas);
                break;
            default:
                break;
        }
        lstv.setVisibility(View.VISIBLE);
        lstv.setResultSize(datas.size(), loadType);
        this.listViewAdapter.notifyDataSetChanged();

    }

    /**
     * Only load-more is rolled back, because onLoad raised index before requesting. A failure on
     * page 3 returns index to 2, so the next load-more asks for page 3 again. A failed refresh
     * leaves index where onRefresh set it.
     */
    private void onPageFailed(int loadType) {
        if (loadType == 1) {
            index--;
            lstv.onLoadComplete();
        }
    }

    //加载下一页
    @Override
    public void onLoad() {
        // Example: on page 2 this asks for page 3 and appends its rows to the ten already shown.
        index++;
        initSearchPost(1);
    }

    //加载上一页
    @Override
    public void onRefresh() {
        // Example: on page 3 a pull moves to page 2 and replaces the list with it. On page 1
        // nothing is requested; a toast is shown and the refresh indicator is stopped.
        if (index != 1) {
            index--;
            initSearchPost(0);
        } else {
            ToastUtils.show(getBaseActivity(), "当前已经在第一页！", Toast.LENGTH_SHORT);
            lstv.onRefreshComplete();
        }

    }
    //tf是否是部门选择框
    private void showOrgDialog(List<String> data, final boolean tf) {
        // pos indexes the list that was passed in, so it picks the matching entry in
        // departmentDataList or subjectDataList. Choosing "全部" at position 0 stores an empty code.
        orgDialog = new DataPickerDialog.Builder(getActivity())
                .setData(data)
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(
                        new DataPickerDialog.OnDataSelectedListener() {
                            @Override
                            public void onDataSelected(String result, int pos) {
                                if (tf) {
                                    ldepartment.setText(result);
                                    // A choice only updates the filter. Nothing is fetched until
                                    // the search button is pressed.
                                    now_department = departmentDataList.get(pos).getOrgcode();
                                } else {
                                    ltheme.setText(result);
                                    now_theme = subjectDataList.get(pos).getTYPE_ID();
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).create();
        orgDialog.show();

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new region reloads the department list only. The theme list is kept and the
        // department choice goes back to "全部".
        if(resultCode==Activity.RESULT_OK){
            // With RESULT_OK the cast expects a CityInfo under "City", whatever the requestCode.
            CityInfo cityname = (CityInfo) data.getSerializableExtra("City");
            selectArea.setText(cityname.getREGNNM());
            now_region=cityname.getREGNCODE();
            now_department = "";
            ldepartment.setText("全部");
            initOrg();

        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ldepartmentspinner://部门下拉狂点击事件

                showOrgDialog(department, true);
                break;
            case R.id.lthemespinner://主题下拉狂点击事件
                showOrgDialog(theme, false);
                break;
            case R.id.Legal_search:
                LoadingDialog.getInstance().showLoadingDialog(getContext());

                hideSoftKeyboard();
                // From here on every page, including later load-more and refresh, uses the
                // filtered search, restarting at page 1 in replace mode. The loading dialog shown
                // above is dismissed in the request callbacks.
                isFirst = false;
                index = 1;
                initSearchPost(0);
                break;
            default:
                break;
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(final CityInfo event) {
        // Changes only the region label; now_region and the department list stay as they were.
        selectArea.setText(event.getREGNNM());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that a fragment which is not registered is never passed to unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        EventBus.getDefault().removeStickyEvent(this);
    }

    public void hideSoftKeyboard() {
        // Works only when some view in the activity has focus, using that view's window token.
        // getActivity() is non-null only while the fragment is attached.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager methodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            methodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

}
