/*
 * Shows a paged list of authorization details for one company and one matter, with a keyword
 * search. onCreate reads both from the intent extras, and init wires the views and asks for page 1
 * with the current search text. Further pages come from the adapter's load-more callback, while a
 * submitted search resets to page 1. requestDetails posts a 10-per-page query; on success it
 * records totalRec and appends rows through loadMoreData, and on a later-page failure it rolls the
 * page counter back. page, total and mData are shared by all of these callbacks.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize;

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
import llbt.ccb.dxga.ccbs.mine.activity.authrize.adapters.MatterDetailsAdapter;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.AuthBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.MatterDetailsBean;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.Utils;

/**
 * @describe描述：事项详情
 */

public class MatterDatailsActivity extends BaseActivity {
    private EditText search_tv;
    private List<MatterDetailsBean> mData;
    private RecyclerView mRecyclerView;
    private MatterDetailsAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private CompanyListBean selectCompany;//相关单位信息
    private TextView company_text,materrTitle;
    private AuthBean selectItem;//相关事项信息
    /**
     * Page currently loaded, 1-based, sent as tPageJump; each page holds 10 records.
     */
    private int page = 1;
    /**
     * Total record count from the last successful response's totalRec; it stays 0 until a page
     * succeeds, so the load-more guard asks for nothing before then.
     */
    private int total = 0;
    /**
     * Keyword of the last submitted search; further pages are requested with it.
     */
    private String searchKeyword = "";
    private View empty;
    private String list2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matter_datails);
        setTitle("授权事项详情");
        // Both extras are required: a missing one leaves a null bean, and init dereferences both.
        Bundle bundle = getIntent().getExtras();
        selectCompany = (CompanyListBean) bundle.getSerializable("selectCompany");
        selectItem = (AuthBean) bundle.getSerializable("selectItem");
        init();
    }

    private void init() {
        mData = new ArrayList<>();
        empty = findViewById(R.id.empty);
        search_tv = findViewById(R.id.search_tv);
        // The first page is requested with whatever the search box holds at start-up, not with
        // searchKeyword.
        requestDetails(search_tv.getText().toString(),page);
        company_text = findViewById(R.id.company_text);
        company_text.setText(selectCompany.getEnterpriseName());
        materrTitle = findViewById(R.id.materrTitle);
        materrTitle.setText(selectItem.getMatterIdTitle());
        mRecyclerView = findViewById(R.id.recyclerview);
        mAdapter = new MatterDetailsAdapter(mData,this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests another page only while records remain. With total = 25: page 1 gives
                // 10 < 25, so page 2 loads; 20 < 25, so page 3 loads; then 30 >= 25 and nothing
                // more is requested.
                if (page*10 < total) {
                    page++;
                    requestDetails(searchKeyword,page);
                }
            }
        });

        search_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (search_tv.getText().toString().length() > 0) {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) search_tv.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // A new search restarts paging and empties the list before the request, so
                        // the results of the new keyword are not appended to the old rows.
                        page = 1;
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        searchKeyword = search_tv.getText().toString();
                        requestDetails(searchKeyword,page);
                    } else {
                        ToastUtils.show(MatterDatailsActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT);
                    }
                }
                // Returning false leaves the editor action unconsumed, so default handling still
                // runs.
                return false;
            }
        });
    }

    /**
     * Appends one page of rows to mData, hands the whole list back to the adapter and closes the
     * current load-more cycle. Once page*10 reaches total, the load-more footer is ended.
     */
    private void loadMoreData(List<MatterDetailsBean> data) {
        mData.addAll(data);
        mAdapter.setNewData(mData);
        mAdapter.loadMoreComplete();

        if (page*10 >= total) {
            mAdapter.loadMoreEnd(true);
        }
    }

    /**
     * The name parameter becomes the optional queryField. The page parameter shadows the field, so
     * the failure callback reaches the field through MatterDatailsActivity.this.
     */
    public void requestDetails(String name, int page) {
        String token = CommonUtils.getToken(MatterDatailsActivity.this);
        JSONObject param = new JSONObject();
        // Without a token the method returns before the loading dialog is shown and before any
        // request is sent.
        if (token == null || token.equals("")) {
            ToastUtils.show(this, "Token失效", Toast.LENGTH_SHORT);
            return;
        }
        LoadingDialog.getInstance().showLoadingDialog(this);
        JSONObject comm = new JSONObject();
        // The page size of 10 here must match the 10 used in the page*10 checks of the load-more
        // guard and of loadMoreData.
        comm.put("tRecInPage", "10");
        comm.put("tPageJump", page+"");
        comm.put("tStsTraceId", "ZL5110567890");
        comm.put("txnIttChnlId", "C001C000000001000000000");
        comm.put("txnIttChnlCgyCode", "AC02C001");

        JSONObject body = new JSONObject();
        body.put("userType", DataCenter.getInstance().getBean().getUser_Type()+"");
        body.put("userId", DataCenter.getInstance().getBean().getUser_Id());
        body.put("queryType", "2");
        body.put("usco", selectCompany.getUsco());
        body.put("path", selectCompany.getPath());
        body.put("matterId", selectItem.getMatterId());
        //手动输入单位
        if (StringUtil.isNotEmpty(name, true)) {
            body.put("queryField", name);
        }

        param.put("txnCommCom", comm);
        param.put("txnBodyCom", body);
        String url = ConstantsMine.URL_UC99005;
        XHttpMangerUtil.sendPost(this, param.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String data) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                JSONObject object = JSON.parseObject(data);
                String list2 = object.getString("list2");
                // An empty or missing list2 switches to the empty view and leaves total and mData
                // unchanged.
                if (StringUtil.isEmpty(list2, true)) {
                    empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                    String comm = object.getString("txnCommCom");
                    JSONObject commObject = JSON.parseObject(comm);
                    // Integer.parseInt throws NumberFormatException if totalRec is absent or not
                    // numeric.
                    total = Integer.parseInt(commObject.getString("totalRec"));
                    List<MatterDetailsBean> data2 = JSON.parseArray(list2, MatterDetailsBean.class);
                    loadMoreData(data2);
                }

            }

            @Override
            public void onFailure(String e) {
                // On a failed first load the empty view is shown. On a failed later page the field
                // page is decremented, so the next load-more retries the same page number.
                if (mData.isEmpty()) {
                    empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    MatterDatailsActivity.this.page--;
                    mAdapter.loadMoreFail();
                }
                Utils.getInstance().showDialog(MatterDatailsActivity.this,e);
            }
        });
    }
}
