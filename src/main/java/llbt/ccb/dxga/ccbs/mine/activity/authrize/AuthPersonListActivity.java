/*
 * Shows a paged list of the people authorized for one selected company. The user can search,
 * switch between three query levels, change company, open a person's details, delete a person or
 * start adding one. Every list load goes through requestFSX01020, which posts a request carrying
 * the session token. On success it either appends the returned page to matterListBeans through
 * loadMoreData or, for query level "00", hands the whole result to AuthrizeAddActivity. page,
 * total, queryLv and matterListBeans are shared by the search box, the tabs, the company dialog,
 * the load-more listener and onResume. Each of these reset paths sets page to 1 and clears the
 * list before it requests.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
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
import llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters.AuthPersonListAdapter;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.MatterListBean;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.Utils;

/**
 * Receives row clicks and delete clicks from the adapter's sliding items, and the chosen entry
 * from the company picker dialog.
 */
public class AuthPersonListActivity extends BaseActivity implements View.OnClickListener, AuthPersonListAdapter.IonSlidingViewClickListener, ItemDialog.OnDialogItemClickListener {
    private Context mContext;
    private AuthPersonListAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private View empty;
    private EditText search_tv;
    private TextView add, add1;
    private TextView tab1, tab2, tab3;
    private View view1, view2, view3;
    /**
     * Company display names shown by the picker dialog; onDialogItemClick maps the chosen index
     * back into listBeans.
     */
    private List<String> list = new ArrayList<>();
    private RelativeLayout select_company;
    private TextView company_text;
    /**
     * Replaced by the "selectCompany" extra when one is present. Its level controls the add
     * buttons, and its usco and path are sent with the list requests.
     */
    private CompanyListBean selectCompany = new CompanyListBean();
    private List<CompanyListBean> listBeans = new ArrayList<>();
    /**
     * Backing list handed to the adapter. It is cleared before each fresh query and grows page by
     * page in loadMoreData.
     */
    private List<MatterListBean> matterListBeans = new ArrayList<>();
    /**
     * Level sent with list requests: "01", "02" or "03", set by the tabs and starting at "01" to
     * match tab1. The add button passes "00" directly and never stores it here.
     */
    private String queryLv = "01";
    /**
     * page is the 1-based page last requested and total is the record count the server reported.
     * With 10 records per page, loading stops once page * 10 reaches total.
     */
    private int page = 1, total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_person_list);
        setTitle("我的授权人列表");
        mContext = this;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectCompany = (CompanyListBean) bundle.getSerializable("selectCompany");
            listBeans = (List) bundle.getSerializable("listBeans");
            list = (List) bundle.getSerializable("companyList");
        }
        init();
    }

    private void init() {
        empty = findViewById(R.id.empty);

        search_tv = (EditText) findViewById(R.id.search_tv);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter = new AuthPersonListAdapter(matterListBeans, this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        tab1 = (TextView) findViewById(R.id.tab1);
        tab2 = (TextView) findViewById(R.id.tab2);
        tab3 = (TextView) findViewById(R.id.tab3);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        tab3.setOnClickListener(this);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        add = (TextView) findViewById(R.id.add);
        add.setOnClickListener(this);
        add1 = (TextView) findViewById(R.id.add1);
        // Companies at level "3" cannot add authorized persons, so both add controls are hidden.
        if ("3".equals(selectCompany.getLv())) {
            add.setVisibility(View.GONE);
            add1.setVisibility(View.GONE);
        }
        select_company = (RelativeLayout) findViewById(R.id.select_company);
        select_company.setOnClickListener(this);
        company_text = (TextView) findViewById(R.id.company_text);
        company_text.setText(selectCompany.getEnterpriseName());
        search_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // A blank search sends no request and only shows a toast.
                        if (search_tv.getText().toString().length() > 0) {
                            InputMethodManager inputMethodManager = (InputMethodManager) search_tv.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(AuthPersonListActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            // A new search restarts at page 1 and clears the current rows, so the
                            // results replace the list instead of being appended to it.
                            page = 1;
                            matterListBeans.clear();
                            requestFSX01020("0", queryLv, search_tv.getText().toString(), page);
                        } else {
                            ToastUtils.show(AuthPersonListActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT);
                        }
                        break;
                }
                // Returning false leaves the editor action unconsumed for the platform's default
                // handling.
                return false;
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example with total 25: at page 1 (10 < 25) page 2 is loaded, at page 2 (20 < 25)
                // page 3 is loaded, and at page 3 (30) nothing more is requested. Each request
                // reuses the current level and search text.
                if (page * 10 < total) {
                    page++;
                    requestFSX01020("0", queryLv, search_tv.getText().toString(), page);
                }
            }
        });
    }

    private void loadMoreData(List<MatterListBean> mList) {
        // Appends rather than replaces, so every caller that starts a new query must clear
        // matterListBeans first.
        matterListBeans.addAll(mList);
        mAdapter.setNewData(matterListBeans);
        mAdapter.loadMoreComplete();
        // Once the requested pages cover total, the adapter's load-more footer is ended.
        if (page * 10 >= total) {
            mAdapter.loadMoreEnd(true);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.add) {
            // Requests level "00" with no search text. The response opens the add screen instead
            // of filling this list, and the page argument is not used because "00" forces
            // tPageJump to "1".
            requestFSX01020("0", "00", "", page);

        } else if (i == R.id.select_company) {
            // Type 1 marks the company picker, and onDialogItemClick acts only on that type.
            new ItemDialog(this, list, "选择公司", 1, this).show();

        } else if (i == R.id.tab1) {
            // Each tab sets its level, resets paging, highlights its own label and underline, and
            // reloads with the current search text.
            queryLv = "01";
            page = 1;
            matterListBeans.clear();
            tab1.setTextColor(getResources().getColor(R.color.app_blue));
            tab2.setTextColor(getResources().getColor(R.color.black));
            tab3.setTextColor(getResources().getColor(R.color.black));
            view1.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);
            requestFSX01020("0", queryLv, search_tv.getText().toString(), page);
        } else if (i == R.id.tab2) {
            queryLv = "02";
            page = 1;
            matterListBeans.clear();
            requestFSX01020("0", queryLv, search_tv.getText().toString(), page);
            tab2.setTextColor(getResources().getColor(R.color.app_blue));
            tab1.setTextColor(getResources().getColor(R.color.black));
            tab3.setTextColor(getResources().getColor(R.color.black));
            view2.setVisibility(View.VISIBLE);
            view1.setVisibility(View.INVISIBLE);
            view3.setVisibility(View.INVISIBLE);


        } else if (i == R.id.tab3) {
            queryLv = "03";
            page = 1;
            matterListBeans.clear();
            requestFSX01020("0", queryLv, search_tv.getText().toString(), page);
            tab3.setTextColor(getResources().getColor(R.color.app_blue));
            tab2.setTextColor(getResources().getColor(R.color.black));
            tab1.setTextColor(getResources().getColor(R.color.black));
            view3.setVisibility(View.VISIBLE);
            view2.setVisibility(View.INVISIBLE);
            view1.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        Bundle bundle = new Bundle();
        // position indexes matterListBeans, the same list the adapter displays.
        bundle.putSerializable("listItem", matterListBeans.get(position));
        bundle.putSerializable("selectCompany", selectCompany);
        startActivity(PersonDetailsActivity.class, bundle);
    }

    @Override
    public void onDeleteBtnCilck(View view, int position) {
        // Deletion runs only after the user confirms. The warning says the matters of persons this
        // person authorized are removed as well.
        new AlertDialogCustom(this, "温馨提示", "如果该授权人存在其他授权人及事项，本次操作将一并删除相应人员的事项办理权限，是否继续？", true, 0, new AlertDialogCustom.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(int type, boolean isSure) {
                if (!isSure) {
                    return;
                }
                delAuthPerson(position);
            }
        }).show();
    }

    /**
     * Posts a delete that identifies the row by its usco, userId and path. Only on success is the
     * row at the same position removed from the adapter.
     */
    private void delAuthPerson(final int position) {
        String md5 = CommonUtils.getToken(this);

        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        jsonObject2.put("txnIttChnlId", "C001C000000001000000000");
        jsonObject2.put("txnIttChnlCgyCode", "AC02C001");
        JSONObject jsonObject3 = new JSONObject();
        jsonObject3.put("usco", matterListBeans.get(position).getUsco());
        jsonObject3.put("userId", matterListBeans.get(position).getUserId());
        jsonObject3.put("path", matterListBeans.get(position).getPath());
        jsonObject.put("txnCommCom", jsonObject2);
        jsonObject.put("txnBodyCom", jsonObject3);
        String url = ConstantsMine.URL_UC99007;

        XHttpMangerUtil.sendPost(mContext, jsonObject.toString(), md5, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String response) {
                // Refreshes the app-wide login flag from the HTTP helper after each response, on
                // both the success and the failure path.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                mAdapter.remove(position);
            }

            @Override
            public void onFailure(String msg) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                Utils.getInstance().showDialog(mContext, msg);
            }
        });
    }

    @Override
    public void onDialogItemClick(int type, int position, String name) {
        // A negative position falls back to the first company. list names only the companies with
        // an enterprise name, so the index counts over those beans.
        if (position < 0) position = 0;

        // Only the company picker (type 1) is handled; any other type is ignored.
        switch (type) {
            case 1:
                company_text.setText(name);
                page = 1;
                matterListBeans.clear();
                for (CompanyListBean item : listBeans) {
                    // Example: listBeans names are ["A", "", "B"], so list shows A and B. Picking
                    // position 1 counts A as 0, skips the blank bean without decrementing, and
                    // selects B. If nothing matches, the previous company stays selected.
                    if (StringUtil.isNotEmpty(item.getEnterpriseName(), true) && position-- == 0) {
                        selectCompany = item;
                        break;
                    }
                }
                // The new company may have a different level, so the add controls are reset here.
                // Unlike init, this branch also shows them again.
                if ("3".equals(selectCompany.getLv())) {
                    add.setVisibility(View.GONE);
                    add1.setVisibility(View.GONE);
                } else {
                    add.setVisibility(View.VISIBLE);
                    add1.setVisibility(View.VISIBLE);
                }
                // Reloads the current tab and search text for the newly chosen company.
                requestFSX01020("0", queryLv, search_tv.getText().toString(), page);
                break;

        }
    }

    /**
     * 查询授权人列表；queryLv 为 "00" 时取全部数据并进入新增授权人页面
     */
    public void requestFSX01020(String path, final String queryLv, String queryField, int page) {
        // The loading dialog is shown first. If there is no token, the dialog is dismissed and no
        // request is sent.
        LoadingDialog.getInstance().showLoadingDialog(this);
        String md5Str = CommonUtils.getToken(this);
        if (md5Str == null || md5Str.equals("")) {
            LoadingDialog.getInstance().dissMissLoadingDialog();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        // Ten records per page, which matches the page * 10 checks in the load-more listener and
        // in loadMoreData.
        jsonObject2.put("tRecInPage", "10");
        // Level "00" asks for page 1 with up to 100000 records, so the add screen receives the
        // whole list as one string instead of a single page.
        if (queryLv.equals("00")) {
            jsonObject2.put("tPageJump", "1");
            jsonObject2.put("tRecInPage", "100000");
        } else {
            jsonObject2.put("tPageJump", page + "");
        }
        jsonObject2.put("tStsTraceId", "ZL5110567890");
        jsonObject2.put("txnIttChnlId", "C001C000000001000000000");
        jsonObject2.put("txnIttChnlCgyCode", "AC02C001");
        JSONObject jsonObject3 = new JSONObject();
        jsonObject3.put("userType", DataCenter.getInstance().getBean().getUser_Type() + "");
        jsonObject3.put("userId", DataCenter.getInstance().getBean().getUser_Id());
        jsonObject3.put("queryType", "1");
        jsonObject3.put("idcard", DataCenter.getInstance().getBean().getIdcard());
        jsonObject3.put("usco", selectCompany.getUsco());
        // User type 20 sends the path given by the caller (always "0" from this class). Other user
        // types send the selected company's path.
        if (DataCenter.getInstance().getBean().getUser_Type() == 20) {
            jsonObject3.put("path", path);
        } else {
            jsonObject3.put("path", selectCompany.getPath());
        }
        // queryField is sent only when the search text is not blank.
        if (StringUtil.isNotEmpty(queryField, true)) {
            jsonObject3.put("queryField", queryField);
        }
        jsonObject3.put("queryLv", queryLv);
        jsonObject.put("txnCommCom", jsonObject2);
        jsonObject.put("txnBodyCom", jsonObject3);
        String url = ConstantsMine.URL_UC99005;

        XHttpMangerUtil.sendPost(this, jsonObject.toJSONString(), md5Str, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String response) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                JSONObject jsonObject = JSON.parseObject(response);
                String list1 = jsonObject.getString("list1");
                // This is the final parameter captured by the callback, not the field, so the add
                // button's call takes this branch even though the field keeps the tab's level.
                if (queryLv.equals("00")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("list00", list1);
                    bundle.putSerializable("selectCompany", selectCompany);
                    startActivity(AuthrizeAddActivity.class, bundle);
                } else {
                    // A blank list1 swaps the list for the empty view and leaves total unchanged.
                    if (StringUtil.isEmpty(list1, true)) {
                        empty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        String txnCommCom = jsonObject.getString("txnCommCom");
                        JSONObject jsonObject2 = JSON.parseObject(txnCommCom);
                        String totalRec = jsonObject2.getString("totalRec");
                        // total comes from txnCommCom.totalRec and drives load-more. A value that
                        // is not a number makes parseInt throw NumberFormatException.
                        total = Integer.parseInt(totalRec);
                        List<MatterListBean> mList = JSON.parseArray(list1, MatterListBean.class);
                        loadMoreData(mList);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                Utils.getInstance().showDialog(AuthPersonListActivity.this, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, including the first start after onCreate, reloads page 1
        // for the current level and search text.
        page = 1;
        matterListBeans.clear();
        requestFSX01020("0", queryLv, search_tv.getText().toString(), page);
    }
}
