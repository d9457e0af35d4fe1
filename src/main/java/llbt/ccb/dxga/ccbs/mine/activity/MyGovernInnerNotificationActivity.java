/*
 * Shows a paged, searchable list of inner notifications fetched from the server, and opens a
 * notification's detail screen when an item is tapped. onCreate reads the saved login token, wires
 * the views and asks for the first page. Pull-to-refresh, the search key and the cancel button
 * each clear the adapter, reset the page counter and keyword, and ask for page 1 again, while
 * scrolling to the end asks for the next page after a one-second delay. initMyNotification is the
 * only path to the server, and it stamps each request with a sequence number so that replies meant
 * for an earlier request are dropped. The page counter is shared state that each request reads and
 * then advances by one.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.mine.activity.recyclerview.LoadMoreHandler;
import llbt.ccb.dxga.ccbs.mine.activity.recyclerview.LoadMoreRecyclerViewContainer;
import llbt.ccb.dxga.ccbs.mine.activity.recyclerview.RecyclerFooterView;
import llbt.ccb.dxga.ccbs.mine.adapter.MyGovernInnerNotificationAdapter;
import llbt.ccb.dxga.ccbs.mine.bean.MyGovernInnerNotificationBean;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的信息-内部通知
 */
public class MyGovernInnerNotificationActivity extends BaseActivity implements View.OnClickListener, MyGovernInnerNotificationAdapter.OnItemClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private LoadMoreRecyclerViewContainer mLoadMoreLayout;
    private MyGovernInnerNotificationAdapter adapter;
    private RecyclerView mRecyclerView;
    private List<MyGovernInnerNotificationBean> myNotiBeanList = new ArrayList<>();
    private EditText searchText;
    private TextView button_cancel_mymessage;
    Gson gson = new Gson();
    /**
     * Page number the next request will ask for. It starts at 1 and is advanced as each request is
     * built, so it already points one page ahead of the page last requested.
     */
    private int index = 1;
    String token = "";
    String userId = "";
    /**
     * Search text sent with every page request, where an empty string means no filter. Only a
     * non-empty search sets it, and refresh and cancel reset it to empty.
     */
    private String keyword = "";
    /** Number of the latest page request; replies to older requests are ignored. */
    private int requestSeq = 0;
    /** True while the latest page request has not been answered. */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_grovern_inner_information);
        setTitle(getString(R.string.inner_notification));
        // The token is sent with every list request and is passed on to the detail screen. The
        // cast requires that the stored value be a String.
        token = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token","Login_Token");
        userId = (String) ObjectSaveToSP.getObjectFromShare(this, "User_Id","User_Id");
        // Order matters here: bindAdapter needs mRecyclerView from initView, and the first
        // request's callback needs the adapter and swipe layout to exist already.
        initView();
        bindAdapter();
        initMyNotification(keyword);
        swipeRefresh();
        upRefresh();
    }

    private void initView() {
        searchText = findViewById(R.id.search_tv_inner_notification);
        button_cancel_mymessage = findViewById(R.id.button_cancel_inner_notification);
        button_cancel_mymessage.setOnClickListener(this);
        // Called only after searchText has been found, because the listener is attached to it.
        searchListener();
        mLoadMoreLayout = findViewById(R.id.load_more_innernotification);
        mRecyclerView = findViewById(R.id.recycler_view_innernotification);
        swipeRefreshLayout = findViewById(R.id.swipe_innernotification);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.colorPrimaryDark);
    }

    private void bindAdapter() {
        adapter = new MyGovernInnerNotificationAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Hands the adapter the field's list, which is still empty at this point.
        adapter.notifyAdapter(myNotiBeanList, false);
    }

    private void swipeRefresh(){
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                // Clearing the adapter and setting index back to 1 makes the reply start a fresh
                // list from page 1. Setting the keyword to empty also drops any active search
                // filter.
                adapter.clearAll();
                index = 1;
                keyword = "";
                initMyNotification(keyword);
            }
        });
    }

    private void upRefresh(){
        mLoadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                // Waits 1000 ms, then asks for the next page only if the latest request has
                // already been answered, so the same page is not requested twice. The footer is
                // marked complete with more to come in either case.
                mLoadMoreLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!loading) {
                            initMyNotification(keyword);
                        }
                        mLoadMoreLayout.loadMoreComplete(true);
                    }
                }, 1000);
            }
        });
        RecyclerFooterView recyclerFooterView = new RecyclerFooterView(this);
        mLoadMoreLayout.setFooterView(recyclerFooterView);
        mLoadMoreLayout.setLoadMoreUIHandler(recyclerFooterView);
        // Starts with more data assumed, so the first scroll to the end triggers onLoadMore.
        mLoadMoreLayout.setHasMore(true);
    }

    private void searchListener(){
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty search text shows a toast instead of sending a request. The cancel
                    // button is the way to return to the unfiltered list.
                    if(searchText.getText().toString().length() > 0){
                        InputMethodManager imm = (InputMethodManager) searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        keyword = searchText.getText().toString();
                        adapter.clearAll();
                        index = 1;
                        initMyNotification(keyword);
                    } else {
                        ToastUtils.show(MyGovernInnerNotificationActivity.this, "搜索内容不能为空",Toast.LENGTH_SHORT);
                    }
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs.
                return false;
            }
        });
    }

    /**
     * 内部通知
     */
    private void initMyNotification(String keyword) {
        // Pre-increment, so the first call gets seq 1. The callback compares this captured value
        // against the field when the reply arrives.
        final int seq = ++requestSeq;
        loading = true;
        JSONObject paraObj = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        // Sends the current page and then advances it. For example, page 1 is sent and index
        // becomes 2, so the next load-more asks for page 2. Pages hold 15 records.
        txnCommCom.put("tPageJump", index++);
        txnCommCom.put("tRecInPage", "15");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tStsTraceId", "11");

        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("keyword", keyword);
        txnBodyCom.put("type", "00");

        paraObj.put("txnCommCom", txnCommCom);
        paraObj.put("txnBodyCom", txnBodyCom);
        XHttpMangerUtil.sendPost(getBaseContext(), paraObj.toJSONString(), token, DataCenter.URL_FSX14001, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String responseInfo) {
                        // The login flag is updated and the loading dialog closed before the
                        // staleness check, so these steps run for stale replies too.
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        LogUtils.e(responseInfo);
                        // Example: a load-more sends seq 3, then a refresh sends seq 4. When the
                        // reply to 3 arrives, requestSeq is 4, so it is dropped and loading stays
                        // true until 4 is answered.
                        if (seq != requestSeq) {
                            return;
                        }
                        loading = false;
                        try {
                            org.json.JSONObject bodyJson = new org.json.JSONObject(responseInfo);
                            LogUtils.e("bodyJson:::" + bodyJson);
                            JSONArray jsonArray = bodyJson.getJSONArray("list");
                            // Replaces the field with only this page's items, which are then
                            // passed to the adapter with the true flag.
                            myNotiBeanList  = gson.fromJson(jsonArray.toString(), new TypeToken<List<MyGovernInnerNotificationBean>>() {}.getType());
                            adapter.notifyAdapter(myNotiBeanList, true);
                            adapter.getMyBeanList();
                            // An empty page is reported to the footer as the end of data (false),
                            // and any other page as more to come (true).
                            if (myNotiBeanList.size() == 0){
                                mLoadMoreLayout.loadMoreComplete(false);
                            } else {
                                mLoadMoreLayout.loadMoreComplete(true);
                            }
                            swipeRefreshLayout.setRefreshing(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mLoadMoreLayout.loadMoreComplete(true);
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Only a failure of the latest request clears loading, which lets the next
                        // scroll to the end ask again.
                        if (seq == requestSeq) {
                            loading = false;
                        }
                    }
                });

    }

    @Override
    public void onClick(View v) {
        // Cancel empties the search box and keyword, then reloads the unfiltered list from page 1.
        if (v.getId() == R.id.button_cancel_inner_notification) {
            searchText.setText("");
            adapter.clearAll();
            index = 1;
            keyword = "";
            initMyNotification(keyword);
        }
    }

    @Override
    public void onItemClickListener(int position, List<MyGovernInnerNotificationBean> myNotiBeanList) {
        // Reads the bean from the list the adapter passes in, because the field holds only the
        // most recently loaded page.
        MyGovernInnerNotificationBean bean = myNotiBeanList.get(position);
        Intent intent =new Intent(this, MyNotificationDetailsActivity.class);
        intent.putExtra("token", token);
        intent.putExtra("noticeId", bean.getNoticeId());
        startActivity(intent);
        adapter.notifyDataSetChanged();
    }
}
