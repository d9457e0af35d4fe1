/*
 * Shows, ten per page, the authorized matter items of one user picked from a list within a
 * selected enterprise, and lets the viewer search, extend, delete or add authorizations. onCreate
 * reads the "listItem" and "selectCompany" extras into selectItem and selectCompany before init
 * wires the views and fires the first page request. requestDetailList posts to URL_UC99005, and
 * its callback stores totalRec in total and passes list11 of the first returned entry to
 * loadMoreData, which appends to mData, the list the adapter shows. The search box and the
 * load-more listener both drive the page field and reuse searchKeyword. The add button starts a
 * chain: requestFSX01020 keeps list1 in list1Json, then checkUserInfo decides whether
 * AuthrizeAddActivity2 opens.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters.PersonDetailsAdapter;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.MatterDetailsBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.MatterListBean;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.Utils;

import org.json.JSONException;

public class PersonDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Raw "list1" string from the last requestFSX01020 response; checkUserInfo forwards it
     * unchanged as the "list00" extra.
     */
    private String list1Json;

    private Context mContext;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private PersonDetailsAdapter mAdapter;
    /**
     * Same list instance the adapter was built with, so clear, addAll and remove here change what
     * is shown once the adapter is notified.
     */
    List<MatterDetailsBean> mData;

    private TextView add;
    private View empty;
    private EditText search_tv;

    private TextView company_text;

    //企业信息
    CompanyListBean selectCompany;
    //列表中当前用户信息
    MatterListBean selectItem;

    /**
     * One-based number of the last requested page; with 10 records per page, more pages remain
     * while page * 10 < total, e.g. total 23 gives pages 1, 2 and 3 and stops after page 3 since
     * 30 >= 23.
     */
    private int page = 1;
    /**
     * totalRec from the last successful detail response; stays 0 until one arrives, so load-more
     * requests nothing before then.
     */
    private int total = 0;

    /**
     * Keyword of the last submitted search; further pages are requested with it.
     */
    private String searchKeyword = "";

    private TextView current_person;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_details);
        this.mContext = this;
        setTitle("被授权内容列表");
        Bundle bundle = getIntent().getExtras();
        // Both extras are required: init dereferences selectItem and selectCompany without null
        // checks.
        selectItem = (MatterListBean) bundle.getSerializable("listItem");
        selectCompany = (CompanyListBean) bundle.getSerializable("selectCompany");
        init();
    }

    private void init() {
        mData = new ArrayList<>();
        add = (TextView)findViewById(R.id.add);
        add.setOnClickListener(this);
        empty = findViewById(R.id.empty);
        search_tv = findViewById(R.id.search_tv);

        // First load for page 1 uses whatever text the search box holds at creation.
        requestDetailList(selectItem,search_tv.getText().toString(),page);

        search_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action key is handled; other editor actions fall through to the
                // return below.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (search_tv.getText().toString().length() > 0){
                        InputMethodManager imm = (InputMethodManager) search_tv.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard using the focused view's window token before the
                        // new query runs.
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // Resets to page 1 and empties the shown list first, so results of the new
                        // keyword replace the old ones instead of being appended.
                        page = 1;
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        // The keyword is stored so later load-more pages keep the same filter even
                        // if the box text changes afterwards.
                        searchKeyword = search_tv.getText().toString();
                        requestDetailList(selectItem,searchKeyword,page);
                    }else{
                        // An empty box leaves the list and searchKeyword untouched.
                        ToastUtils.show(PersonDetailsActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT);
                    }
                }
                // Returning false leaves the default editor action handling in place.
                return false;
            }
        });

        current_person = findViewById(R.id.current_person);
        current_person.setText(selectItem.getRealName());

        company_text = findViewById(R.id.company_text);
        company_text.setText(selectCompany.getEnterpriseName());

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Adapter gets the selected user's lv and parent name along with the shared list.
        mAdapter = new PersonDetailsAdapter(mData,selectItem.getLv(),selectItem.getParentName(),this);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.delay:
                        Bundle bundle = new Bundle();
                        // The extension screen receives the clicked item, the enterprise and the
                        // selected user.
                        bundle.putSerializable("selectItem",mData.get(position));
                        bundle.putSerializable("selectCompany",selectCompany);
                        bundle.putSerializable("selectListItem",selectItem);
                        startActivity(AuthrizeDelayActivity.class,bundle);
                        break;
                    case R.id.delete:
                        // Deletion only runs after the dialog is confirmed; cancelling returns
                        // without any request.
                        new AlertDialogCustom(PersonDetailsActivity.this, "温馨提示", "确定删除该授权事项？",true,0,(index, isConfirm) -> {
                            if (!isConfirm){
                                return;
                            }
                            delete(mData.get(position),position);
                        }).show();
                        break;
                    default:
                        break;
                }
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests the next page only while records remain, passing the stored
                // searchKeyword rather than the box text.
                if ((page * 10) < total) {
                    page++;
                    requestDetailList(selectItem,searchKeyword,page);
                }
            }
        });

    }


    /**
     * Appends a fetched page to mData, rebinds the same list, and ends load-more once page * 10 >=
     * total; e.g. total 10 on page 1 gives 10 >= 10, so no further page is offered.
     */
    private void loadMoreData(List<MatterDetailsBean> newData) {
        mData.addAll(newData);
        mAdapter.setNewData(mData);
        mAdapter.loadMoreComplete();
        if ((page * 10) >= total) {
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add) {
            // Add starts the lookup for the enterprise path with "00" as queryLv; the result is
            // handled in checkUserInfo.
            requestFSX01020(selectCompany.getPath(),"00");
        }
    }

    /**
     * Sends a one-item request marking the bean with optType "3" and both matter ids "1" to
     * URL_UC99006, together with the selected user's fields; on success the row is removed locally
     * without reloading the page. The passed bean itself is changed by the setters.
     */
    final void delete( MatterDetailsBean matterDetailsBean,int position) {
        List<MatterDetailsBean> list = new ArrayList<>();
        matterDetailsBean.setOptType("3");
        matterDetailsBean.setMatterIdAuth("1");
        matterDetailsBean.setMatterIdOrg("1");
        list.add(matterDetailsBean);
        // Enterprise is read again from the intent extras rather than from the selectCompany
        // field.
        CompanyListBean companyListBean = (CompanyListBean) getIntent().getExtras().getSerializable("selectCompany");
        String token = CommonUtils.getToken(this);
        JSONObject json = new JSONObject();
        String parentPath = "";
        // Builds pPath by dropping the last comma-separated segment of the user's path: "a,b,c"
        // splits into 3 parts, the loop runs for i = 0 and 1 and yields "a," then "a,b"; a path
        // without commas yields "".
        String[] pathArr = selectItem.getPath().split(",");
        for (int i = 0; i < (pathArr.length - 1); i++) {
            if (i != (pathArr.length - 2)) {
                parentPath = parentPath + pathArr[i] + ",";
            } else {
                parentPath = parentPath + pathArr[i];
            }
        }
        JSONObject commJson = new JSONObject();
        commJson.put("txn_itt_chnl_id", "C001C000000001000000000");
        commJson.put("txn_itt_chnl_type", "1");
        JSONObject bodyJson = new JSONObject();
        bodyJson.put("usco", companyListBean.getUsco());
        bodyJson.put("userId", selectItem.getUserId());
        bodyJson.put("lv", selectItem.getLv());
        bodyJson.put("pPath", parentPath);
        bodyJson.put("userName", selectItem.getUserName());
        bodyJson.put("mobile", selectItem.getMobile());
        bodyJson.put("idcard", selectItem.getIdcard());
        // sex comes from the logged-in user's data in DataCenter, not from selectItem.
        bodyJson.put("sex", DataCenter.getInstance().getBean().getSex());
        bodyJson.put("realname", selectItem.getRealName());
        bodyJson.put("path",selectItem.getPath());
        bodyJson.put("enterpriseName", companyListBean.getEnterpriseName());
        bodyJson.put("list", list);
        json.put("txnCommCom", commJson);
        json.put("txnBodyCom", bodyJson);
        String baseUrl = ConstantsMine.URL_UC99006;
        XHttpMangerUtil.sendPost(mContext,json.toString(),token,baseUrl,LoginActivity.class,new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                // position was captured when the delete button was clicked; the index is removed
                // from mData and the adapter redrawn.
                mData.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMessage) {
                Utils.getInstance().showDialog(PersonDetailsActivity.this,errorMessage);
            }
        });
    }

    /**
     * Queries URL_UC99005 for the given path and lv on behalf of the logged-in user, asking for up
     * to 100000 records on page 1, then hands over to checkUserInfo with list1 saved.
     */
    public void requestFSX01020(String path,String lv) {
        String token = CommonUtils.getToken(this);
        JSONObject json = new JSONObject();

        // A missing or empty token stops here, before the loading dialog or any request.
        if (token == null || token.equals("")) {
            ToastUtils.show(this,"Token失效", Toast.LENGTH_SHORT);
            return;
        }

        LoadingDialog.getInstance().showLoadingDialog(this);
        JSONObject comJson = new JSONObject();
        comJson.put("tRecInPage", "100000");
        comJson.put("tPageJump","1");
        comJson.put("tStsTraceId","ZL5110567890");
        comJson.put("txnIttChnlId","C001C000000001000000000");
        comJson.put("txnIttChnlCgyCode","AC02C001");

        JSONObject bodyJson = new JSONObject();
        // User type, id and idcard come from the logged-in user in DataCenter, while usco comes
        // from the selected enterprise.
        bodyJson.put("userType",""+ DataCenter.getInstance().getBean().getUser_Type());//用户类型
        bodyJson.put("userId",DataCenter.getInstance().getBean().getUser_Id());//用户注册ID
        bodyJson.put("queryType","1");
        bodyJson.put("idcard",DataCenter.getInstance().getBean().getIdcard());//查询节点身份证号码
        bodyJson.put("usco",selectCompany.getUsco());
        bodyJson.put("path",path);
        bodyJson.put("queryLv",lv);

        json.put("txnCommCom", comJson);
        json.put("txnBodyCom",bodyJson);

        String baseUrl = ConstantsMine.URL_UC99005;
        XHttpMangerUtil.sendPost(this, json.toJSONString(), token, baseUrl, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                JSONObject json = JSON.parseObject(result);

                // list1 is stored before checkUserInfo runs, because that callback reads list1Json
                // when building the extras.
                list1Json = json.getString("list1");
                checkUserInfo();
            }

            @Override
            public void onFailure(String errorMessage) {
                Utils.getInstance().showDialog(PersonDetailsActivity.this,errorMessage);
            }
        });
    }

    /**
     * Looks up the selected user by idcard and real name through DataCenter.URL_FSX01014, with
     * body and header built by the CommonUtils encryption helpers. is_auth "01" opens
     * AuthrizeAddActivity2 with list1Json, the raw user_info string and the enterprise; "00" shows
     * a dialog; any other value does nothing.
     */
    private void checkUserInfo() {
        JSONObject json = new JSONObject();

        JSONObject txnCommCom = new JSONObject();
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");//渠道编号
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");//身份类别编码
        txnCommCom.put("tsTsTraceId", "1234567");
        txnCommCom.put("tPageJump","1");//请求页码
        txnCommCom.put("tRecInPage","10");

        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("user_name", selectItem.getIdcard());//用户身份证号
        txnBodyCom.put("trueName", selectItem.getRealName());
        txnBodyCom.put("msgType", "01");
        txnBodyCom.put("user_type", "0");

        json.put("txnCommCom", txnCommCom);
        json.put("txnBodyCom", txnBodyCom);

        XHttpMangerUtil.sendPost(this,CommonUtils.getInstance().getEncyptRequestBody(mContext, json.toString()),CommonUtils.getInstance().getEncyptRequestHeader(mContext,""), DataCenter.URL_FSX01014,LoginActivity.class,new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                try {
                    org.json.JSONObject json = new org.json.JSONObject(result);
                    // user_info arrives as a JSON string, so it is parsed a second time to read
                    // is_auth.
                    org.json.JSONObject userInfoJson = new org.json.JSONObject(json.getString("user_info"));
                    String is_auth = userInfoJson.optString("is_auth");
                    if (is_auth.equals("01")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("list00",list1Json);
                        bundle.putString("userInfo",json.getString("user_info"));
                        bundle.putSerializable("selectCompany",selectCompany);
                        startActivity(AuthrizeAddActivity2.class,bundle);
                    } else if (is_auth.equals("00")){
                        Utils.getInstance().showDialog(PersonDetailsActivity.this,"未实名认证，无法授权");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only printed; no screen opens and no message is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                Utils.getInstance().showDialog(PersonDetailsActivity.this,errorMessage);
            }
        });

    }

    /**
     * Fetches one page of 10 detail records for user m, optionally filtered by keyword; the page
     * argument sets tPageJump, while the failure callback reads this argument and also steps back
     * the page field.
     */
    public void requestDetailList(MatterListBean m,String keyword,int page) {
        String token = CommonUtils.getToken(this);
        JSONObject json = new JSONObject();

        if (token == null || token.equals("")) {
            ToastUtils.show(this,"Token失效", Toast.LENGTH_SHORT);
            return;
        }

        LoadingDialog.getInstance().showLoadingDialog(this);
        JSONObject comJson = new JSONObject();
        comJson.put("tRecInPage", "10");
        comJson.put("tPageJump", page+"");
        comJson.put("tStsTraceId","ZL5110567890");
        comJson.put("txnIttChnlId","C001C000000001000000000");
        comJson.put("txnIttChnlCgyCode","AC02C001");

        JSONObject bodyJson = new JSONObject();
        bodyJson.put("userType","0");//用户类型
        bodyJson.put("userId",m.getUserId());//用户注册ID
        bodyJson.put("queryType","1");
        bodyJson.put("idcard",m.getIdcard());//查询节点身份证号码
        bodyJson.put("usco",m.getUsco());
        bodyJson.put("path",m.getPath());
        bodyJson.put("queryLv","00");

        // queryField is sent only when StringUtil reports the keyword as not empty, so the
        // unfiltered first load omits it.
        if(StringUtil.isNotEmpty(keyword,true)){
            bodyJson.put("queryField",keyword);
        }
        json.put("txnCommCom", comJson);
        json.put("txnBodyCom",bodyJson);

        String baseUrl = ConstantsMine.URL_UC99005;
        XHttpMangerUtil.sendPost(this, json.toJSONString(), token, baseUrl, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                JSONObject json = JSON.parseObject(result);
                String list1 = json.getString("list1");
                // An empty list1 shows the empty view and returns early, leaving total and the
                // load-more state as they were.
                if (StringUtil.isEmpty(list1,true)) {
                    empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    return;
                } else{
                    mRecyclerView.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                }
                String txnCommCom = json.getString("txnCommCom");
                JSONObject commJson = JSON.parseObject(txnCommCom);
                // totalRec is parsed as an int; a missing or non-numeric value makes parseInt
                // throw.
                total = Integer.parseInt(commJson.getString("totalRec"));
                List<MatterListBean> dataList = JSON.parseArray(list1, MatterListBean.class);
                // Only list11 of the first entry in list1 is shown; further entries are ignored.
                List<MatterDetailsBean> list11 = dataList.get(0).getList11();
                loadMoreData(list11);
            }

            @Override
            public void onFailure(String errorMessage) {
                // A failed later page steps the page field back so the next load-more retries the
                // same page; a failed first page shows the empty view instead.
                if (page > 1) {
                    PersonDetailsActivity.this.page--;
                    mAdapter.loadMoreFail();
                } else {
                    empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                Utils.getInstance().showDialog(PersonDetailsActivity.this,errorMessage);
            }
        });
    }
}
