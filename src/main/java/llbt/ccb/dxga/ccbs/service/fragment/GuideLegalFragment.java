/*
 * Drives a matter search screen. Two lookups fill the department and theme pickers, an initial
 * request fills a paged list, and the search button switches to a filtered query built from the
 * chosen region, department, theme and keyword. All requests are asynchronous, and their callbacks
 * parse the JSON reply and either rebuild or extend the list that backs the adapter. The fields
 * now_region, now_department, now_theme, keyword, index and isFirst make up the search state. The
 * click, picker, refresh, load-more and activity-result handlers change that state, and
 * initSearchPost reads it for each request. Type 0 replaces the list and type 1 appends to it.
 */
package llbt.ccb.dxga.ccbs.service.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import llbt.ccb.dxga.utils.dateIOS.DataPickerDialog;
import llbt.ccb.dxga.utils.xutils.NetParams;
import llbt.ccb.dxga.widget.AutoListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as its own click, load-more and refresh listener; onClick, onLoad and onRefresh below are
 * the entry points those widgets call.
 */
public class GuideLegalFragment extends BaseFragment implements View.OnClickListener, AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    private TextView ldepartmentspinner;
    private TextView lthemespinner;
    private EditText lkeywordet;
    private Button Legal_search;
    private AutoListView lstv;
    private Dialog orgDialog;
    /**
     * Picker labels for departments. Index i here matches index i of departmentDataList, and index
     * 0 is the 全部 entry.
     */
    private List<String> department;
    private List<String> theme;
    private ListViewAdapter listViewAdapter;
    /**
     * The same instance that initUI hands to the adapter. loadData changes it in place with clear
     * and addAll, and item clicks read from it by position.
     */
    private List<AutoData> list = new ArrayList<>();
    /**
     * Region code sent with the department lookup and with filtered searches; onActivityResult
     * replaces it.
     */
    private String now_region = "110115000000";
    /**
     * Starts with the same value that the 全部 entry carries as its org code, so choosing 全部 sends
     * the same value as never choosing; now_theme works the same way against the theme entry.
     */
    private String now_department = "";
    private String now_theme = "";
    private String keyword = "";
    /**
     * One-based page number sent with every list request. onLoad raises it, onRefresh lowers it
     * and a new search resets it to 1.
     */
    private int index = 1;
    TextView selectArea;
    List<RegnnmData> departmentDataList;
    List<RegnnmData> subjectDataList;
    List<AutoData> resultlist;
    /**
     * True until the search button is first pressed. While it is true, initSearchPost sends the
     * fixed unfiltered request instead of the filtered one, and this includes load-more.
     */
    private boolean isFirst = true;
    @Override
    public int inflaterRootView() {
        return R.layout.fragment_guide_lsearch;
    }
    /**
     * Views are bound before initOrg and initData run, and the adapter is attached before
     * initSearchPost(0), because the reply callbacks write into the picker lists and call
     * loadData, which notifies listViewAdapter.
     */
    @Override
    public void initUI() {
        ldepartmentspinner =rootView.findViewById(R.id.ldepartmentspinner);
        ldepartmentspinner.setOnClickListener(this);
        lthemespinner = rootView.findViewById(R.id.lthemespinner);
        lthemespinner.setOnClickListener(this);
        lkeywordet = rootView.findViewById(R.id.lkeywordet);
        lstv = rootView.findViewById(R.id.lguidelstv);
        selectArea = rootView.findViewById(R.id.select_area);
        selectArea.setOnClickListener(this);
        Legal_search = rootView.findViewById(R.id.Legal_search);
        Legal_search.setOnClickListener(this);
        initOrg();
        initData();
        listViewAdapter = new ListViewAdapter(context, list);
        lstv.setAdapter(listViewAdapter);
        lstv.setOnLoadListener(this);
        lstv.setOnRefreshListener(this);
        initListener();
        // Initial load: isFirst is still true, so this is the unfiltered request for page 1, and
        // its results replace the list.
        initSearchPost(0);
    }
    /**
     * Rebuilds both department lists from scratch, so a call after a region change drops the
     * previous region's entries at once, and the picker shows only 全部 until the reply arrives.
     */
    private void initOrg() {
        department = new ArrayList<>();
        departmentDataList = new ArrayList<>();
        department.add("全部");
        RegnnmData regnnmData = new RegnnmData();
        regnnmData.setOrgname("全部");
        regnnmData.setOrgcode("");
        departmentDataList.add(regnnmData);
        // The request body nests the region code under txnBodyCom and takes it from now_region at
        // call time.
        JSONObject jsonObject = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("regn_code", now_region);
        jsonObject.put("txnBodyCom", txnBodyCom);
        String url = DataCenter.URL_FSX03005;
        XHttpMangerUtil.sendPost(getBaseActivity(), jsonObject.toJSONString(), "", url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LogUtils.d("result", "result::: " + result);
                try {

                    org.json.JSONObject jsonBody = new org.json.JSONObject(result);
                    LogUtils.e("bodyJson:::" + jsonBody);
                    JSONArray list = jsonBody.getJSONArray("list");

                    for (int i = 0; i < list.length(); i++) {
                        org.json.JSONObject itemJson = list.getJSONObject(i);
                        RegnnmData data = new RegnnmData();
                        String orgname = "";
                        // A missing key is caught for each item so the loop continues. The item is
                        // still added to both lists, with orgname left empty and the RegnnmData
                        // holding whatever was set before the failure. This keeps the label list
                        // and data list the same length with aligned indexes.
                        try {

                            orgname = itemJson.getString("orgname");
                            data.setOrgname((orgname));
                            data.setOrgcode(itemJson.getString("orgcode"));
                            data.setTenant(itemJson.getString("tenant"));
                            data.setTms(itemJson.getString("tms"));
                        } catch (JSONException e) {
                            LogUtils.e("GuidLegalFragmentInFor", e.getMessage());
                        }
                        department.add(orgname);
                        departmentDataList.add(data);
                    }

                } catch (JSONException e) {
                    // A malformed reply or a missing list array ends parsing, and entries added
                    // before the failure stay in both lists.
                    LogUtils.e("GuidLegalFragment", e.getMessage());
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();

            }
        });
    }
    /**
     * Fills the theme picker lists in the same way as initOrg, but always uses the fixed region
     * code rather than now_region, and shows a loading dialog that both callbacks dismiss.
     */
    private void initData() {
        theme = new ArrayList<>();
        subjectDataList = new ArrayList<>();
        theme.add("全部");
        RegnnmData regnnmData = new RegnnmData();
        regnnmData.setTYPE_NAME("全部");
        regnnmData.setTYPE_ID("");
        subjectDataList.add(regnnmData);

        JSONObject jsonObject = new JSONObject();
        JSONObject body = new JSONObject();

        body.put("regn_code", "110115000000");
        jsonObject.put("txnBodyCom", body);
        String url = DataCenter.URL_FSX03006;
        LoadingDialog.getInstance().showLoadingDialog(getContext());
        XHttpMangerUtil.sendPostService(getContext(), jsonObject.toJSONString(), "", url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    LoadingDialog.getInstance().dissMissLoadingDialog();
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    LogUtils.d("URL_FSX03006:::" + result);
                    org.json.JSONObject jsonBody = new org.json.JSONObject(result);
                    // Themes come from the array under key 01 of the reply object.
                    JSONArray list = jsonBody.getJSONArray("01");

                    for (int i = 0; i < list.length(); i++) {
                        org.json.JSONObject itemJson = list.getJSONObject(i);
                        RegnnmData data = new RegnnmData();
                        try {

                            // Its result is discarded; it only makes the inner catch fire when
                            // TYPE_NAME is absent.
                            itemJson.getString("TYPE_NAME");
                            data.setTYPE_ID(itemJson.getString("TYPE_ID"));
                            data.setTYPE_NAME(itemJson.getString("TYPE_NAME"));
                        } catch (JSONException e) {
                            LogUtils.e("GuidLegalFragmentInFor", e.getMessage());
                        }
                        // This line is outside the inner try, so a missing TYPE_NAME throws again
                        // here into the outer catch and ends the loop before either list grows. If
                        // only TYPE_ID is missing, the name is still added and the RegnnmData
                        // stays empty. Either way, theme and subjectDataList keep the same length.
                        theme.add(itemJson.getString("TYPE_NAME"));
                        subjectDataList.add(data);
                    }
                } catch (JSONException e) {
                    LogUtils.e("GuidLegalFragment", e.getMessage());
                }

            }

            @Override
            public void onFailure(String errorInfo) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                MyApplication.isLogin = XHttpMangerUtil.isLogin();

            }
        });
    }
    private void initListener() {
        lkeywordet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Captures the keyword when the field loses focus. The filtered request also
                // re-reads the field itself, so text typed without leaving the field is still
                // sent.
                if (!hasFocus) {
                    keyword = lkeywordet.getText().toString();
                }
            }
        });
        /**
         * 进入事项办理（列表首行为下拉刷新头，故位置减一）
         */

        lstv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = DataCenter.baseUrl;
                // Passes the clicked item's name, ID, detail ID and business ID along with fixed
                // code arguments. businessId stays unset when the reply carried null for it.
                CommonUtils.jumpToApply(getContext(), list.get(position - 1).getInfo_Name(), list.get(position - 1).getInfo_Id(), url, "00", "01", "00", "2", "01",list.get(position-1).getDetailId(), list.get(position-1).getBusinessId());
            }
        });

    }
    /**
     * Type 0 replaces the list and ends the refresh indicator, and type 1 appends and ends
     * load-more; isFirst picks which endpoint is called. For example, before any search, onLoad at
     * index 1 makes index 2 and sends the fixed request for page 2 with page size 10, and its
     * results are appended.
     */
    private void initSearchPost(final int type) {
        lstv.setVisibility(View.VISIBLE);
        resultlist = new ArrayList<>();
        resultlist.clear();
        if (isFirst) {
            String url = DataCenter.URL_FSX05001;
            // Unfiltered request: the page index, a page size of 10 and fixed codes, including a
            // fixed region, so it ignores now_region, now_department and now_theme.
            XHttpMangerUtil.sendPostService(getContext(), NetParams.getInstance().NetParams05001(String.valueOf(index), "10", "03-frbs", "1", "110115000000").toString(), "", url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    LogUtils.d("URL_FSX05001", "URL_FSX05001: " + result);

                    try {
                        // This reply is a JSON array. Only its first element is read, and that
                        // element's matteres array holds the items.
                        JSONArray mArray = new JSONArray(result);
                        org.json.JSONObject object = mArray.getJSONObject(0);
                        LogUtils.d("itemList05001", "itemList:::" + object);
                        JSONArray itemList = object.getJSONArray("matteres");
                        List<AutoData> autoList = new ArrayList<>();
                        for (int j = 0; j < itemList.length(); j++) {
                            org.json.JSONObject itemJr = itemList.getJSONObject(j);
                            LogUtils.d("itemListJr", "itemListJr:::" + itemJr);

                            AutoData data = new AutoData();

                            data.setInfo_Name(itemJr.getString("matter_name"));
                            data.setInfo_Id(itemJr.getString("matter_id"));
                            // businessId is copied only when present and not JSON null; otherwise
                            // the AutoData keeps its default.
                            if (!itemJr.isNull("businessId")) {
                                data.setBusinessId(itemJr.getString("businessId"));
                            }
                            data.setInfo_Url(itemJr.getString("url"));
                            // optString gives an empty string instead of throwing when id is
                            // absent, unlike the getString calls above, which send a missing key
                            // to the catch.
                            data.setId(itemJr.optString("id"));
                            autoList.add(data);
                        }
                        loadData(type, autoList);
                        // loadData has just made the list visible, and an empty result hides it
                        // again.
                        if (autoList.size() == 0) {
                            lstv.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        finishLoading(type);
                        ToastUtils.show(getBaseActivity(), "数据加载失败", Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onFailure(String errorInfo) {
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                }

            });
        } else {


            keyword = lkeywordet.getText().toString();
            JSONObject jsonObject = new JSONObject();

            JSONObject txnCommCom = new JSONObject();
            // tPageJump carries the page index and tRecInPage the page size of 10.
            txnCommCom.put("tPageJump", index);
            txnCommCom.put("tRecInPage", 10);
            JSONObject body = new JSONObject();
            // Filters come from the current region and picker state at call time, and empty
            // department or theme values are sent as they are.
            body.put("regn_code", now_region);
            body.put("org_code", now_department);
            body.put("subject_id", now_theme);
            body.put("keyword", keyword);
            body.put("handleWay", "1");
            body.put("service_obj", "1");
            jsonObject.put("txnCommCom", txnCommCom);
            jsonObject.put("txnBodyCom", body);

            String url = DataCenter.URL_FSX03007;
            XHttpMangerUtil.sendPost(getBaseActivity(), jsonObject.toJSONString(), "", url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    LogUtils.d("result", "result::: " + result);

                    try {
                        org.json.JSONObject jsonBody = new org.json.JSONObject(result);
                        LogUtils.e("bodyJson:::" + jsonBody);
                        // This reply is an object whose list array holds the items. Unlike the
                        // unfiltered path, url and id are not read.
                        JSONArray list = jsonBody.getJSONArray("list");
                        List<AutoData> autodata = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            org.json.JSONObject itemJson = list.getJSONObject(i);
                            LogUtils.e("itemList:::" + itemJson);

                            AutoData data = new AutoData();

                            data.setInfo_Name(itemJson.getString("matter_name"));
                            data.setInfo_Id(itemJson.getString("matter_id"));
                            if (!itemJson.isNull("businessId")) {
                                data.setBusinessId(itemJson.getString("businessId"));
                            }
                            autodata.add(data);
                        }
                        loadData(type, autodata);
                        LogUtils.d("Size", "SIZE: " + resultlist.size());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorInfo) {
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    // A failed load-more undoes the increment from onLoad, so the next load-more
                    // asks for the same page again. For example, index 3 after a failed page-3
                    // request goes back to 2.
                    if (type == 1) {
                        index--;
                    }
                    finishLoading(type);
                }
            });
        }
    }
    /**
     * tf true edits the department filter and false edits the theme filter. The picked position
     * indexes the matching RegnnmData list, which is why those lists are kept aligned with the
     * label lists. Picking a value only changes state, and no search runs until the button is
     * pressed.
     */
    private void showOrgDialog(List<String> data, final boolean tf) {
        orgDialog = new DataPickerDialog.Builder(getActivity())
                .setData(data)
                .setSelection(1)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {

                    @Override
                    public void onDataSelected(String selected, int position) {
                        if (tf) {
                            ldepartmentspinner.setText(selected);
                            now_department = departmentDataList.get(position).getOrgcode();
                        } else {
                            lthemespinner.setText(selected);
                            now_theme = subjectDataList.get(position).getTYPE_ID();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create();
        orgDialog.show();
    }

    /**
     * Type 0 clears the list before adding the page and type 1 appends. Any other value leaves the
     * list alone but still refreshes the view. setResultSize receives the size of this page, not
     * of the whole list.
     */
    private void loadData(int type, List<AutoData> data) {
        switch (type) {
            case 0:
                lstv.onRefreshComplete();
                list.clear();
                list.addAll(data);
                break;
            case 1:
                lstv.onLoadComplete();
                list.addAll(data);
                break;
        }
        lstv.setVisibility(View.VISIBLE);
        lstv.setResultSize(data.size(), type);
        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * Stops only the indicator that matches the request type, for paths that end without data.
     */
    private void finishLoading(int type) {
        if (type == 0) {
            lstv.onRefreshComplete();
        } else {
            lstv.onLoadComplete();
        }
    }

    /**
     * Raises the page before requesting it; the failure path of the filtered request lowers it
     * again.
     */
    @Override
    public void onLoad() {
        index++;
        initSearchPost(1);
    }

    /**
     * Pull-to-refresh steps back one page and replaces the list with that page. For example, at
     * index 3 a refresh requests page 2. On page 1 it only shows a toast and stops the indicator.
     */
    @Override
    public void onRefresh() {
        if (index != 1) {
            index--;
            resultlist.clear();
            initSearchPost(0);
        } else {
            ToastUtils.show(getBaseActivity(),"当前已经在第一页！",Toast.LENGTH_SHORT);
            lstv.onRefreshComplete();
        }

    }
    /**
     * After a region is chosen, shows its name, stores its code and resets the department to 全部,
     * since the old org code belonged to the previous region. initOrg then reloads departments for
     * the new region. The theme filter is kept, and no search runs until the button is pressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            CityInfo cityInfo = (CityInfo) data.getSerializableExtra("City");
            selectArea.setText(cityInfo.getREGNNM());
            now_region = cityInfo.getREGNCODE();
            now_department = "";
            ldepartmentspinner.setText("全部");
            initOrg();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Switches to the filtered query for the rest of the fragment's life and restarts from
            // page 1, replacing the list.
            case R.id.Legal_search:
                isFirst = false;
                index = 1;
                initSearchPost(0);
                break;
            case R.id.ldepartmentspinner:
                showOrgDialog(department, true);
                break;
            case R.id.lthemespinner:
                showOrgDialog(theme, false);
                break;
        }
    }
    /**
     * Updates only the area label from a posted CityInfo. now_region is left unchanged, so
     * searches keep the previous region code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(CityInfo cityInfo) {
        selectArea.setText(cityInfo.getREGNNM());
    }
    /**
     * Unregisters only when this fragment is registered, and removes any sticky event equal to
     * this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeStickyEvent(this);

    }
}
