/*
 * Shows a paged list of authorization matters for one company, fetched ten rows a page from a
 * remote transaction and filtered by an optional search text. onCreate reads the chosen company,
 * all companies and their display names from the intent extras, then init wires the views and asks
 * for page 1. A search, a new company picked in the dialog, and scrolling to the end all call
 * requestFSX01020, whose success callback appends rows to authBeans through loadMoreData. The
 * fields page, total and searchKeyword carry paging state between these calls; a fresh query
 * resets page to 1 and clears the list first.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.ItemDialog;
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
import llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters.MatterListAdapter;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.AuthBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.widget.MyDecoration;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.Utils;

public class AuthMatterListActivity extends BaseActivity implements View.OnClickListener, ItemDialog.OnDialogItemClickListener {
    private RecyclerView mRecyclerView;
    private EditText search_tv;
    private MatterListAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * The 1-based page last requested; load-more raises it before the request, and a failed later
     * page lowers it back.
     */
    private int page = 1;
    /**
     * Record count from the server's totalRec; with ten rows a page, more pages exist while page *
     * 10 < total.
     */
    private int total = 0;
    /**
     * Search text of the last page-1 request; further pages are requested with it.
     */
    private String searchKeyword = "";
    private CompanyListBean selectCompany;
    private TextView company_text;
    /**
     * All companies from the intent; a dialog position is mapped back into this list.
     */
    private List<CompanyListBean> listBeans = new ArrayList<>();
    private RelativeLayout select_company;
    /**
     * Names shown in the company dialog, passed in under companyList.
     */
    private List<String> list = new ArrayList<>();
    private View empty;
    /**
     * Rows shown on screen; the adapter is built on this same list, so clearing it and notifying
     * empties the view.
     */
    private List<AuthBean> authBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_matter_list);
        setTitle("授权事项查询");
        Bundle bundle = getIntent().getExtras();
        // The extras must hold all three entries, since init reads selectCompany at once.
        selectCompany = (CompanyListBean) bundle.getSerializable("selectCompany");
        listBeans = (List<CompanyListBean>) bundle.getSerializable("listBeans");
        list = (List<String>) bundle.getSerializable("companyList");
        init();
    }

    private void init() {
        select_company = (RelativeLayout) findViewById(R.id.select_company);
        select_company.setOnClickListener(this);
        empty = findViewById(R.id.empty);
        search_tv = (EditText) findViewById(R.id.search_tv);
        // This first request uses the box's text directly and does not store it in searchKeyword,
        // which load-more pages use.
        requestFSX01020(search_tv.getText().toString(), page);
        company_text = (TextView) findViewById(R.id.company_text);
        company_text.setText(selectCompany.getEnterpriseName());
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mAdapter = new MatterListAdapter(authBeans, this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectCompany", selectCompany);
                // position indexes authBeans, the list the adapter displays.
                bundle.putSerializable("selectItem", authBeans.get(position));
                startActivity(MatterDatailsActivity.class, bundle);
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new MyDecoration(this, 1));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: total 25 and page 2 gives 20 < 25, so page 3 is fetched; at page 3, 30
                // is not below 25 and nothing is requested.
                if (page * 10 < total) {
                    page++;
                    requestFSX01020(searchKeyword, page);
                }
            }
        });
        search_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) search_tv.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new search restarts from page 1 with an empty list and stores the text so
                    // later pages keep the same filter.
                    page = 1;
                    authBeans.clear();
                    mAdapter.notifyDataSetChanged();
                    searchKeyword = search_tv.getText().toString();
                    requestFSX01020(searchKeyword, page);
                }
                // Returning false leaves the key event to the default handling.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_company) {
            // Type 1 marks the company picker; onDialogItemClick acts only on that type.
            new ItemDialog(this, list, "选择公司", 1, this).show();
        }
    }

    @Override
    public void onDialogItemClick(int type, int selectPosition, String item) {
        // A negative position falls back to the first company. list names only the companies with
        // an enterprise name, so the index counts over those beans.
        if (selectPosition < 0) {
            selectPosition = 0;
        }
        switch (type) {
            case 1:
                company_text.setText(item);
                for (CompanyListBean bean : listBeans) {
                    // The postfix decrement counts only named beans. Example: beans A (named), B
                    // (no name), C (named) with position 1: at A 1 is not 0 and it drops to 0, B
                    // is skipped without a decrement, and C matches.
                    if (StringUtil.isNotEmpty(bean.getEnterpriseName(), true) && selectPosition-- == 0) {
                        selectCompany = bean;
                        break;
                    }
                }
                page = 1;
                authBeans.clear();
                mAdapter.notifyDataSetChanged();
                // The box's current text becomes the filter even if search was never pressed.
                searchKeyword = search_tv.getText().toString();
                requestFSX01020(searchKeyword, page);
                break;
        }
    }

    private void loadMoreData(List<AuthBean> beans) {
        authBeans.addAll(beans);
        // setNewData gets the same authBeans list, so the adapter shows every page loaded so far.
        mAdapter.setNewData(authBeans);
        mAdapter.loadMoreComplete();
        // After the last page, loadMoreEnd(true) marks that no data remains and hides the footer.
        if (page * 10 >= total)
            mAdapter.loadMoreEnd(true);
    }

    /**
     * The parameter page shadows the field, which is why the callbacks write
     * AuthMatterListActivity.this.page. Without a stored token nothing is sent and only a toast
     * appears.
     */
    public void requestFSX01020(String queryField, int page) {
        String Token = CommonUtils.getToken(this); // 登录后保的Token
        JSONObject dataRoot = new JSONObject();
        if (Token != null && !Token.equals("")) {
            LoadingDialog.getInstance().showLoadingDialog(this);
            //数据域封装：txnCommCom
            JSONObject txnCommCom = new JSONObject();
            // The page size of 10 matches the page * 10 checks; tPageJump carries the 1-based
            // page.
            txnCommCom.put("tRecInPage", "10");
            txnCommCom.put("tPageJump", page + "");
            txnCommCom.put("tStsTraceId", "ZL5110567890");
            txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
            txnCommCom.put("txnIttChnlCgyCode", "AC02C001");

            //数据域封装：txnBodyCom
            JSONObject txnBodyCom = new JSONObject();
            txnBodyCom.put("userType", DataCenter.getInstance().getBean().getUser_Type() + "");
            txnBodyCom.put("userId", DataCenter.getInstance().getBean().getUser_Id());
            txnBodyCom.put("queryType", "1");
            // The chosen company's usco and path scope the query, so selectCompany must be set
            // before any call.
            txnBodyCom.put("usco", selectCompany.getUsco());
            txnBodyCom.put("path", selectCompany.getPath());
            txnBodyCom.put("queryLv", "00");
            // A blank search text leaves queryField out of the body, so no filter is sent.
            if (StringUtil.isNotEmpty(queryField, true))
                txnBodyCom.put("queryField", queryField);

            // 请求报文 = txnCommCom + txnBodyCom
            dataRoot.put("txnCommCom", txnCommCom);
            dataRoot.put("txnBodyCom", txnBodyCom);

            String TxnCode = ConstantsMine.URL_UC99005;
            XHttpMangerUtil.sendPost(AuthMatterListActivity.this, dataRoot.toJSONString(), Token, TxnCode, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    String no_data = "";
                    JSONObject JsonRoot = JSON.parseObject(result);
                    // Rows arrive as the list11 string inside the first element of list1; a blank
                    // value is taken as no data.
                    JSONArray list1 = JSON.parseArray(JsonRoot.getString("list1")); //数组
                    JSONObject list11 = JSON.parseObject(list1.getString(0));
                    no_data = list11.getString("list11");
                    if (StringUtil.isEmpty(no_data, true)) {  //无数据
                        empty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        empty.setVisibility(View.GONE);
                        String txnCommCom = JsonRoot.getString("txnCommCom");
                        JSONObject object = JSON.parseObject(txnCommCom);
                        // totalRec feeds the load-more check; parseInt throws if it is missing or
                        // not a number.
                        total = Integer.parseInt(object.getString("totalRec"));
                        List<AuthBean> datas = JSON.parseArray(no_data, AuthBean.class);
                        if (datas != null && datas.size() > 0) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.GONE);
                            loadMoreData(datas);
                        } else {
                            empty.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    MyApplication.isLogin = XHttpMangerUtil.isLogin();
                    // A failed later page undoes the load-more increment and marks the adapter's
                    // footer as failed; a failed first page shows the empty view.
                    if (AuthMatterListActivity.this.page > 1) {
                        AuthMatterListActivity.this.page--;
                        mAdapter.loadMoreFail();
                    } else {
                        empty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    // The error message is shown in a dialog in both cases.
                    Utils.getInstance().showDialog(AuthMatterListActivity.this, errorMessage);
                }
            });
        } else {
            ToastUtils.show(this, "Token失效", Toast.LENGTH_SHORT);
        }
    }
}
