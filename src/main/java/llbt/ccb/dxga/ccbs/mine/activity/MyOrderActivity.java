/*
 * Shows the signed-in user's appointments of one reservation type in a paged, pull-to-refresh
 * list, filtered by a start and end date the user picks in date dialogs. initPostMNG60033 posts
 * the member id, type, date range and page number, parses the reply into resultlist, and loadData
 * hands that list through a background thread to the main-thread handler, which fills the
 * adapter's list. Tapping a row posts that row's id to a second endpoint and opens the detail
 * screen with the raw reply. The page counter index, the isOnLoad flag and resultlist are shared
 * by the request, the row clicks and the refresh and load-more callbacks.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.mine.adapter.MyOrderListViewAdapter;
import llbt.ccb.dxga.ccbs.mine.bean.MyOrderAutoData;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.dateIOS.DatePickerDialog;
import llbt.ccb.dxga.utils.dateIOS.DateUtil;
import llbt.ccb.dxga.widget.AutoListView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的预约
 */

public class MyOrderActivity extends BaseActivity implements View.OnClickListener,
        AutoListView.OnLoadListener, AutoListView.OnRefreshListener {

    private Button search_button;
    private Dialog dateDialog;
    private TextView start_tv, end_tv;
    private String start_time, end_time, time;
    private AutoListView lstv;
    private MyOrderListViewAdapter adapter;
    /**
     * Cleared when a list request starts and set again only after a reply has been parsed, so row
     * taps are ignored while a request is pending; after a failure or a parse error it stays false
     * until a later request succeeds.
     */
    private boolean isOnLoad = true;
    private List<MyOrderAutoData> resultlist;
    private List<MyOrderAutoData> list = new ArrayList<>();
    private TextView all; // 全部
    /**
     * One-based page number sent as tPageJump; onLoad raises it, onRefresh lowers it, and it never
     * goes below 1 through onRefresh.
     */
    private int index = 1;
    private String rsrvtn_type;
    private String title;

    /**
     * Created as a field on the UI thread, so it runs on the main looper; what 0 replaces the
     * adapter's list and what 1 appends to it, and either way the list view is told how many rows
     * arrived.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            List<MyOrderAutoData> tmp = (List<MyOrderAutoData>) msg.obj;
            switch (msg.what) {
                case 0:
                    // 刷新内容
                    lstv.onRefreshComplete();
                    // list is the same object the adapter was built with, so it is changed in
                    // place rather than reassigned, or notifyDataSetChanged would have nothing new
                    // to show.
                    list.clear();
                    list.addAll(tmp);

                    break;

                case 1:
                    // 加载得到内容
                    lstv.onLoadComplete();
                    list.addAll(tmp);

                    break;

                default:
                    break;
            }
            // Receives both the row count and the message kind, so an empty page can end a refresh
            // or a load-more in the same way.
            lstv.setResultSize(tmp.size(), msg.what);
            adapter.notifyDataSetChanged();
        }
    };
    private View empty;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        setContentView(R.layout.activity_my_order);
        if (extras != null) {
            rsrvtn_type = extras.getString("rsrvtn_type");
            title = extras.getString("title");
        }
        setTitle(title);
        // The default start date is computed once here; initUI shows it as the start hint and uses
        // it as start_time.
        time = getTime();
        initUI();

    }


    private void initUI() {
        String today = CommonUtils.stampToDate(Calendar.getInstance().getTime());
        search_button = (Button) findViewById(R.id.search_button);
        search_button.setOnClickListener(this);
        empty = findViewById(R.id.empty);
        start_tv = (TextView) findViewById(R.id.start_tv);
        // Only hints are set, so both text views stay empty until a date is picked; onClick relies
        // on this to refuse an end date before a start date.
        start_tv.setHint(time);
        start_tv.setOnClickListener(this);
        end_tv = (TextView) findView(R.id.end_tv);
        end_tv.setHint(today);
        end_tv.setOnClickListener(this);
        // The first query therefore covers the last six months up to today, and it is sent from
        // onResume, which runs after onCreate.
        start_time = time;
        end_time = today;
        all = (TextView) findViewById(R.id.all);
        all.setOnClickListener(this);

        lstv = (AutoListView) findViewById(R.id.myorderlist);
        adapter = new MyOrderListViewAdapter(getBaseContext(), list);

        lstv.setAdapter(adapter);

        lstv.setOnLoadListener(this);
        lstv.setOnRefreshListener(this);
        lstv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Row 0 is skipped and position - 1 indexes resultlist, so tapping position 3
                // sends the id of resultlist entry 2.
                if (isOnLoad && position >= 1) {
                    // 添加发送信息bean，json
                    JSONObject postdata = new JSONObject();
                    JSONObject txncomm = new JSONObject();
                    txncomm.put("tPageJump", index);
                    txncomm.put("tRecInPage", "10");
                    txncomm.put("tStsTraceId", "110567890");
                    txncomm.put("txnIttChnlId", "C001C000000001000000000");

                    JSONObject txnbody = new JSONObject();
                    txnbody.put("member_id", DataCenter.getInstance().getBean().getUser_Id());

                    txnbody.put("matter_id", "");
                    // If the tapped row has no entry in the current resultlist, id 0 is sent
                    // instead of throwing an IndexOutOfBoundsException.
                    if (resultlist.size() <= position - 1) {
                        txnbody.put("id", 0);
                    } else {
                        txnbody.put("id", resultlist.get(position - 1).getId());
                    }

                    postdata.put("txnCommCom", txncomm);
                    postdata.put("txnBodyCom", txnbody);

                    // The saved login token goes with the request; LoginActivity.class is passed
                    // alongside it to the HTTP helper.
                    String login_anthorT = (String) ObjectSaveToSP.getObjectFromShare(MyOrderActivity.this, "Login_Token", "Login_Token");
                    XHttpMangerUtil.sendPost(getBaseContext(), postdata.toJSONString(), login_anthorT, DataCenter.URL_MNG60036, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String response) {
                            // On success the login flag is refreshed, and the detail screen gets
                            // the unparsed reply plus the reservation type.
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            Bundle bundle = new Bundle();
                            bundle.putString("result", response);
                            bundle.putString("rsrvtn_type", rsrvtn_type);
                            MyOrderActivity.this.startActivity(MyOrderDetailActivity.class, bundle);
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });

                }

            }

        });

    }

    private void initPostMNG60033(String startTime, String endTime) {


        // A fresh list is made on each call, so rows parsed from this reply never mix with those
        // of an earlier request.
        isOnLoad = false;
        resultlist = new ArrayList<MyOrderAutoData>();
        resultlist.clear();

        JSONObject postdata = new JSONObject();
        JSONObject txncomm = new JSONObject();
        txncomm.put("tPageJump", index);
        txncomm.put("tRecInPage", "10");
        txncomm.put("tStsTraceId", "110567890");
        txncomm.put("txnIttChnlId", "C001C000000001000000000");

        JSONObject txnbody = new JSONObject();
        txnbody.put("member_id", DataCenter.getInstance().getBean().getUser_Id());
        txnbody.put("matter_name","");
        txnbody.put("matter_id", "");
        txnbody.put("rsrvtn_type", rsrvtn_type);
        txnbody.put("beginTime", startTime);
        txnbody.put("endTime", endTime);

        postdata.put("txnCommCom", txncomm);
        postdata.put("txnBodyCom", txnbody);

        String login_anthorT = (String) ObjectSaveToSP.getObjectFromShare(MyOrderActivity.this, "Login_Token", "Login_Token");
        XHttpMangerUtil.sendPost(this, postdata.toJSONString(), login_anthorT, DataCenter.URL_MNG60033, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d("URL_MNG60033", "onSuccess: " + response);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    // A reply object with no keys shows the empty view and hides the list;
                    // otherwise the list is shown before parsing.
                    if (jsonObject.length() <= 0) {
                        empty.setVisibility(View.VISIBLE);
                        lstv.setVisibility(View.GONE);
                        return;
                    } else {
                        empty.setVisibility(View.GONE);
                        lstv.setVisibility(View.VISIBLE);
                    }

                    // A reply without a "list" array throws JSONException, which is caught below,
                    // leaving isOnLoad false and the adapter unchanged.
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        org.json.JSONObject taksNumObj = jsonArray.getJSONObject(i);

                        MyOrderAutoData mida = new MyOrderAutoData();
                        if (taksNumObj.isNull("MATTER_NAME")) {
                            mida.setTitle("");
                        } else {
                            mida.setTitle(taksNumObj.getString("MATTER_NAME"));
                        }

                        mida.setTime(CommonUtils.stampToDate(taksNumObj.getLong("ADD_TIME")));
                        // Status codes 1 to 4 map to pending, confirmed, cancelled and expired
                        // labels; any other value leaves the row's type unset.
                        switch (taksNumObj.getString("RSRVTN_STATUS")) {
                            case "1":
                                mida.setType("预约中");
                                break;
                            case "2":
                                mida.setType("预约成功");
                                break;
                            case "3":
                                mida.setType("已取消");
                                break;
                            case "4":
                                mida.setType("已过期");
                                break;
                        }
                        mida.setId(taksNumObj.getString("ID"));
                        resultlist.add(mida);
                    }
                    // Sends the parsed rows as a refresh, so the adapter's list is replaced by
                    // this page rather than appended to.
                    loadData(0);

                    LogUtils.d("Size", "SIZE: " + resultlist.size());
                    isOnLoad = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the list is shown again without changing its contents.
                empty.setVisibility(View.GONE);
                lstv.setVisibility(View.VISIBLE);
            }
        });
    }

    private String getCurrentTime() {
        Date currentTime = new Date(System.currentTimeMillis());
        //转换时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    @Override
    public void onClick(View v) {
        String nowdate = getCurrentTime();
        switch (v.getId()) {
            case R.id.search_button:
                initPostMNG60033(start_time, end_time);
                break;
            case R.id.start_tv:
                // The dialog opens on today's date, split by DateUtil into year, month and day
                // numbers.
                showDateDialog(DateUtil.getDateForString(nowdate), start_tv);
                break;
            case R.id.end_tv:
                // The start view has only a hint until a date is picked, so its text is empty and
                // a toast asks for a start date first.
                if (start_tv.getText().toString().trim().equals(""))
                    ToastUtils.show(getBaseContext(), "请先选择开始时间.", Toast.LENGTH_SHORT);
                else
                    showDateDialog(DateUtil.getDateForString(nowdate), end_tv);
                break;
            case R.id.all:
                // The start date becomes null and is sent as beginTime, while start_time keeps any
                // picked date for later refresh and load-more requests.
                time = null;
                initPostMNG60033(time, end_time);
                break;
        }
    }

    /**
     * Builds the picker with an initial selection and a selectable range that depends on which
     * view is being set and which dates are already chosen.
     */
    private void showDateDialog(List<Integer> date, final TextView view) {
        final DatePickerDialog.Builder builder = new DatePickerDialog.Builder(
                this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {

            @Override
            public void onDateSelected(int[] date) {
                // Pads month and day to two digits, so month 3 and day 7 give "-03-07", while
                // month 12 stays "12".
                String time = date[0] + "-"
                        + ((date[1] > 9) ? date[1] : ("0" + date[1])) + "-"
                        + ((date[2] > 9) ? date[2] : ("0" + date[2]));
                view.setText(time);

                // Writing the picked text into start_time or end_time makes the next search,
                // refresh or load use it.
                if (view == end_tv) {
                    end_time = end_tv.getText().toString().trim();
                } else if (view == start_tv) {
                    start_time = start_tv.getText().toString().trim();
                }

            }

            @Override
            public void onCancel() {

            }
        });
        // Each of year, month and day is passed to the builder minus one.
        builder.setSelectYear(date.get(0) - 1);
        builder.setSelectMonth(date.get(1) - 1);
        builder.setSelectDay(date.get(2) - 1);
        /**
         * 设置日期范围
         */
        String strt = start_tv.getText().toString().trim();
        String endt = end_tv.getText().toString().trim();
        // With no start date, the latest year is the current one and the earliest month and day
        // come from today and tomorrow; once a start date exists, it becomes the earliest
        // selectable date.
        if (strt.equals("")) {
            builder.setMaxYear(DateUtil.getYear());// 以当前时间为最大时间
            builder.setMinMonth(DateUtil.getDateForString(
                    DateUtil.getToday()).get(1));
            builder.setMinDay(DateUtil.getDateForString(
                    DateUtil.getTomorrow()).get(2));// 明天
        } else {
            // 选中开始时间、结束时间之后，其余时间段不可被点击
            builder.setMinYear(DateUtil.getDateForString(strt).get(0));
            builder.setMinMonth(DateUtil.getDateForString(strt).get(1));
            builder.setMinDay(DateUtil.getDateForString(strt).get(2));
        }
        // Runs after the block above, so when an end date exists and the start is being picked,
        // these limits override the earlier minimum: earliest year three years back, latest date
        // the chosen end date.
        if (!endt.equals("") && view == start_tv) {

            builder.setMinYear(DateUtil.getYear() - 3);
            builder.setMinMonth(DateUtil.getDateForString(
                    DateUtil.getToday()).get(1));
            builder.setMinDay(DateUtil.getDateForString(
                    DateUtil.getTomorrow()).get(2));// 明天

            builder.setMaxYear(DateUtil.getDateForString(endt).get(0));
            builder.setMaxMonth(DateUtil.getDateForString(endt).get(1));
            builder.setMaxDay(DateUtil.getDateForString(endt).get(2));

        }
        // Kept in a field so the dialog that is shown stays referenced by the activity.
        dateDialog = builder.create();
        dateDialog.show();
    }

    // 默认查询历史半年
    private static String getTime() {
        Calendar calendar = Calendar.getInstance();
        // Month arithmetic rolls the year back when needed, so month 3 becomes month 9 of the
        // previous year.
        calendar.add(Calendar.MONTH, -6);//设置为半年前
        return CommonUtils.stampToDate(calendar.getTime());
    }

    /**
     * The handler must be reached through a message because the list view and adapter are touched
     * on the main thread, while this work starts on a new thread.
     */
    private void loadData(final int what) {
        // 短暂延迟后把结果列表发送给 handler
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(7);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = handler.obtainMessage();
                msg.what = what;
                // The message carries the resultlist reference as it stands when the thread runs,
                // not a copy.
                msg.obj = resultlist;
                handler.sendMessage(msg);

            }
        }).start();

    }

    @Override
    public void onRefresh() {
        // Moves back one page and asks again; on the first page only a toast is shown and the
        // refresh spinner is stopped.
        if (index != 1) {
            loadData(0);
            index--;
            resultlist.clear();
            initPostMNG60033(start_time, end_time);
        } else {
            ToastUtils.show(MyOrderActivity.this, "当前已经在第一页！", Toast.LENGTH_SHORT);
            lstv.onRefreshComplete();
        }

    }

    @Override
    public void onLoad() {
        // Raises the page number before the request so tPageJump asks for the next page.
        loadData(1);
        index++;
        initPostMNG60033(start_time, end_time);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen repeats the query with the current start and end dates.
        initPostMNG60033(start_time, end_time);
    }

}
