/*
 * Shows the signed-in user's system notifications as a paged list, fetched from the server 15
 * records at a time, with the page number kept in index. Pull-to-refresh, the search box's search
 * action and the cancel button each empty the adapter, reset index to 1 and request again with the
 * current keyword. Scrolling to the end raises index to fetch the next page. onCreate reads the
 * login token from shared preferences before the first request. Every request goes through
 * initMySystemMessage and every reply lands in onHttpSuccess, which feeds the adapter and tells
 * the load-more container whether more pages remain; tapping a row opens that notification's
 * details.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.entity.RequestBody;
import llbt.ccb.dxga.base.entity.RequestCommonBody;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.mine.activity.recyclerview.LoadMoreHandler;
import llbt.ccb.dxga.ccbs.mine.activity.recyclerview.LoadMoreRecyclerViewContainer;
import llbt.ccb.dxga.ccbs.mine.activity.recyclerview.RecyclerFooterView;
import llbt.ccb.dxga.ccbs.mine.adapter.MySystemMessageDetailsAdapter;
import llbt.ccb.dxga.ccbs.mine.adapter.SearchSystemRecordsAdapter;
import llbt.ccb.dxga.ccbs.mine.bean.Fsx14001Data;
import llbt.ccb.dxga.ccbs.mine.bean.MyGovernInnerNotificationBean;
import llbt.ccb.dxga.ccbs.mine.dataBase.SystemMessageRecordsDao;

/**
 * 我的消息--系统通知详情
 */
public class MySystemMessageListActivity extends BaseActivity implements View.OnClickListener, MySystemMessageDetailsAdapter.OnItemClickListener {
    /**
     * Pull-to-refresh container whose spinner onHttpSuccess switches off after each reply.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    //上拉加载
    private LoadMoreRecyclerViewContainer mLoadMoreLayout;

    private RecyclerView mRecyclerView;

    private EditText searchText;

    private TextView button_cancel_mymessage;

    private PopupWindow mPopupWindow;
    private TextView clearAllRecordsTv, closeAllRecordsTv;
    private ListView recordsListLv;
    private View recordsHistoryView;
    private SearchSystemRecordsAdapter searchRecordsAdapter;

    private SystemMessageRecordsDao recordsDao;
    private List<String> searchRecordsList;


    private MySystemMessageDetailsAdapter adapter;
    /**
     * Holds only the rows of the latest reply, because onHttpSuccess replaces it with each page's
     * list; rows from earlier pages stay in the adapter, not here.
     */
    private List<MyGovernInnerNotificationBean> myMessBeanList = new ArrayList<>();
    /**
     * 1-based page number sent as tPageJump. It is reset to 1 before each fresh query and raised
     * by one per load-more, so after two load-mores the request asks for page "3".
     */
    private int index = 1;
    Gson gson = new Gson();
    /**
     * Login token read in onCreate, sent with each list request and passed on to the details
     * screen.
     */
    String token = "";
    String userId = "";
    /**
     * Last submitted search term, reused by refresh and load-more so later pages keep the same
     * filter; an empty string means no filter.
     */
    private String keyword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_system_message_list);
        setTitle(getString(R.string.system_message));
        // The credentials must be loaded before initMySystemMessage runs, since it sends token
        // with the request.
        token = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
        userId = (String) ObjectSaveToSP.getObjectFromShare(this, "User_Id", "User_Id");
        initView();
        // The first load uses an empty keyword, the same value the keyword field starts with.
        initMySystemMessage("");
        bindAdapter();
        swipeRefresh();
        upRefresh();
        searchListener();

    }

    private void initView() {
        searchText = (EditText) findViewById(R.id.search_tv_mymessage_system);
        button_cancel_mymessage = (TextView) findViewById(R.id.button_cancel_mymessage_system);
        button_cancel_mymessage.setOnClickListener(this);
        mLoadMoreLayout = (LoadMoreRecyclerViewContainer) findViewById(R.id.load_more_system_message_details);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_system_message_details);
        mPopupWindow = new PopupWindow(this);
    }

    private void bindAdapter() {
        adapter = new MySystemMessageDetailsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.notifyAdapter(myMessBeanList, false);
    }

    /**
     * 下拉刷新
     */
    private void swipeRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_system_message_details);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                //重新加载列表
                adapter.clearAll();
                index = 1;
                initMySystemMessage(keyword);
            }
        });
    }

    /**
     * 上拉加载
     */
    private void upRefresh() {
        mLoadMoreLayout.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore() {
                // The next page is requested one second after the container asks for it, and index
                // only advances at that moment, so the page counter and the request stay in step.
                mLoadMoreLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        index++;
                        initMySystemMessage(keyword);
                    }
                }, 1000);
            }
        });
        // One footer view serves both as the row shown at the end of the list and as the load-more
        // UI handler that reflects the container's state.
        RecyclerFooterView view = new RecyclerFooterView(this);
        mLoadMoreLayout.setFooterView(view);
        mLoadMoreLayout.setLoadMoreUIHandler(view);
        // Paging starts out assuming more pages exist; onHttpSuccess updates this through
        // loadMoreComplete after each reply.
        mLoadMoreLayout.setHasMore(true);
    }

    @Override
    public void onItemClickListener(int position, List<MyGovernInnerNotificationBean> list) {
        // position indexes the list the adapter passes in, not myMessBeanList, which holds only
        // the latest page.
        MyGovernInnerNotificationBean bean = list.get(position);
        Intent intent = new Intent(this, MyNotificationDetailsActivity.class);
        intent.putExtra("token", token);
        // The details screen receives the token and this notice's id.
        intent.putExtra("noticeId", bean.getNoticeId());
        startActivity(intent);

        adapter.notifyDataSetChanged();
    }

    private void searchListener() {
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. A non-empty box starts a search
                // from page 1 and returns true to consume the action; an empty box shows a toast
                // and returns false, like any other action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchText.getText().toString().length() > 0) {
                        ((InputMethodManager) searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                        keyword = searchText.getText().toString();
                        adapter.clearAll();
                        index = 1;
                        initMySystemMessage(keyword);
                        return true;
                    } else {
                        ToastUtils.show(MySystemMessageListActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT);
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel hides the keyboard, empties the box, re-enables pull-to-refresh, closes the
            // history popup and reloads the unfiltered list from page 1.
            case R.id.button_cancel_mymessage_system:
                ((InputMethodManager) searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                searchText.setText("");
                swipeRefreshLayout.setEnabled(true);
                mPopupWindow.dismiss();
                adapter.clearAll();
                index = 1;
                keyword = "";
                initMySystemMessage(keyword);
                break;
            case R.id.clear_all_records_messsage_tv://清空历史记录
                searchRecordsAdapter.notifyDataSetChanged();
                mPopupWindow.dismiss();
                searchText.setHint("请输入你要搜索的内容");
                recordsDao.deleteAllRecords();
                break;
            case R.id.close_records_messsage_tv:
                mPopupWindow.dismiss();
                break;
        }
    }

    /**
     * Loads the stored search history from the DAO into a fresh searchRecordsList, then reorders
     * it through reversedList.
     */
    private void initData() {
        recordsDao = new SystemMessageRecordsDao(this);
        searchRecordsList = new ArrayList<>();
        searchRecordsList.clear();
        searchRecordsList.addAll(recordsDao.getRecordsList());
        reversedList();
    }

    /**
     * Builds the search-history popup: full width, height fitting its content and a transparent
     * background. Its list is backed by searchRecordsList and both of its buttons are routed to
     * onClick.
     */
    private void initHistoryView() {
        // 获取布局文件
        recordsHistoryView = LayoutInflater.from(MySystemMessageListActivity.this).inflate(
                R.layout.pop_search_message, null);
        // 为popupwindow引用布局
        mPopupWindow.setContentView(recordsHistoryView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 高度自适应内容
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setTouchable(true);
        recordsListLv = (ListView) recordsHistoryView
                .findViewById(R.id.search_message_lv);
        clearAllRecordsTv = (TextView) recordsHistoryView
                .findViewById(R.id.clear_all_records_messsage_tv);
        clearAllRecordsTv.setOnClickListener(this);
        closeAllRecordsTv = (TextView) recordsHistoryView
                .findViewById(R.id.close_records_messsage_tv);
        closeAllRecordsTv.setOnClickListener(this);
        searchRecordsAdapter = new SearchSystemRecordsAdapter(this);
        searchRecordsAdapter.notifyAdapter(searchRecordsList, false);
        recordsListLv.setAdapter(searchRecordsAdapter);
    }

    /**
     * Replaces the editor listener set by searchListener with one that also closes the popup and
     * saves each keyword to the DAO. Touching the box shows the history popup 10 px below it when
     * records exist and closes it when none do.
     */
    private void initSearchListener() {
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (searchText.getText().toString().length() > 0) {
                        ((InputMethodManager) searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                        InputMethodManager.HIDE_NOT_ALWAYS);
                        keyword = searchText.getText().toString();
                        mPopupWindow.dismiss();
                        adapter.clearAll();
                        index = 1;
                        initMySystemMessage(keyword);
                        //设置新的搜索记录
                        recordsDao.addRecords(keyword);
                    } else {
                        ToastUtils.show(mActivity, "搜索内容不能为空", Toast.LENGTH_SHORT);
                    }
                }
                return false;
            }
        });
        searchText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (recordsDao.getRecordsList().size() == 0) {
                    mPopupWindow.dismiss();
                } else {
                    reversedList();
                    searchRecordsAdapter.notifyAdapter(searchRecordsList, false);
                    mPopupWindow.showAsDropDown(searchText, 0, 10);
                }
                return false;
            }
        });
        recordsListLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                ((InputMethodManager) searchText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                // A history row reruns its stored term as a new search from page 1 and stores that
                // term again.
                keyword = searchRecordsAdapter.getMyBeanList().get(position);
                searchText.setText(keyword);
                mPopupWindow.dismiss();
                adapter.clearAll();
                index = 1;
                initMySystemMessage(keyword);
                //设置新的搜索记录
                recordsDao.addRecords(keyword);
            }
        });
    }

    /**
     * 反转集合
     */
    private void reversedList() {
        // Rebuilds searchRecordsList as the DAO's records in reverse order, so stored [a, b, c]
        // becomes [c, b, a]; clearing first keeps repeated calls from stacking copies.
        searchRecordsList.clear();
        for (int i = recordsDao.getRecordsList().size() - 1; i >= 0; i--) {
            searchRecordsList.add(recordsDao.getRecordsList().get(i));

        }
    }

    /**
     * Sends one list request with index as the page, 15 records per page, the given keyword and
     * type "01". The loading dialog shown here is dismissed when the reply reaches onHttpSuccess.
     */
    private void initMySystemMessage(String keyword1) {
        LoadingDialog.getInstance().showLoadingDialog(mActivity);

        RequestCommonBody bodyBean = new RequestCommonBody();
        bodyBean.settPageJump(index + "");
        bodyBean.settRecInPage("15");
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword1);
        map.put("type", "01");
        RequestBody body = RequestBody.getRequestBody(bodyBean, map);
        // The body is serialized with fastjson and posted with the token. LoginActivity.class,
        // request code 1 and this activity as the callback are handed to XHttpMangerUtil.
        XHttpMangerUtil.sendPost(getBaseContext(), JSON.toJSONString(body), token, DataCenter.URL_FSX14001, LoginActivity.class, 1, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, String response) {
        // The login flag is refreshed from XHttpMangerUtil after each reply.
        MyApplication.isLogin = XHttpMangerUtil.isLogin();
        LoadingDialog.getInstance().dissMissLoadingDialog();
        LogUtils.e(response);
        Fsx14001Data bean = JSON.parseObject(response, Fsx14001Data.class);
        myMessBeanList = bean.getList();
        // Only the new page is passed here, with true, whereas bindAdapter passed the empty list
        // with false. Fresh queries rely on clearAll having emptied the adapter before the
        // request.
        adapter.notifyAdapter(myMessBeanList, true);

        // When the current page equals the total page count, as with page 3 of 3,
        // loadMoreComplete(false) ends paging. On page 2 of 3 it gets true, so scrolling can fetch
        // again.
        if (bean.getTxnCommCom().getTotalPage() == bean.getTxnCommCom().getTCurrTotalPage()) {
            mLoadMoreLayout.loadMoreComplete(false);
        } else {
            mLoadMoreLayout.loadMoreComplete(true);
        }
        // The pull-to-refresh spinner stops for every reply, whichever path started the request.
        swipeRefreshLayout.setRefreshing(false);

    }
}
