/*
 * Shows a paged, pull-to-refresh list of posts for one of three categories chosen by the cid
 * string: "寻人寻物", "招领启事" or the user's own posts ("我的发布"). initUI binds the views, and lazyLoad
 * starts the first load once the view exists and the page is visible. loadFindSomethingData or
 * loadMyDistributeData then posts a JSON request and fills an adapter for the list. The paging
 * fields currentPage, pageCount and totalPage are shared by every load: fresh loads reset them,
 * onLoadMore advances currentPage, and a failed load-more steps it back. Region and sort popups, a
 * return from the detail page and EventBus events from other screens all reset paging and reload.
 */
package llbt.ccb.dxga.ccbs.interaction.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ui.bean.FindSomethingZZangSuccess;
import llbt.ccb.dxga.ccbs.interaction.entity.IllegalFundRaisingReportOperBean;
import llbt.ccb.dxga.ccbs.interaction.entity.Item;
import llbt.ccb.dxga.ccbs.interaction.entity.PhotoListJsonBean;
import llbt.ccb.dxga.ui.bean.SomethingWaitForOwnerZZangSuccess;
import llbt.ccb.dxga.ccbs.interaction.util.DialogUtils;
import llbt.ccb.dxga.ccbs.interaction.util.FindSomethingItemView;
import llbt.ccb.dxga.ccbs.interaction.util.IllegalFundRaisingReportDistributeItemView;
import llbt.ccb.dxga.widget.utils.LMListView;
import llbt.ccb.dxga.ui.user.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 说明：非法集资举报
 */
public class IllegalFundRaisingReportFragment extends BaseFragment implements LMListView.OnLoadMoreListener, AlertDialogCustom.OnDialogButtonClickListener,View.OnClickListener{

    /**
     * Set by getInstance, and read back from the arguments in onAttach when the field is null.
     * Every branch in this class compares it with a literal category string or with myDistribute.
     */
    private String mCid;//类型（寻人寻物、招领启事、我的发布）
    /**
     * Assigned in onAttach. Used for inflating views, loading dialogs, toasts, colors and reading
     * shared preferences.
     */
    private Context mContext;


    /**
     * Shared by both list kinds. Every load that is not a load-more binds a new adapter to it.
     */
    private LMListView listview;
    /**
     * Created only by a successful, non-empty my-posts load that is not a load-more. appendData on
     * later pages depends on it already existing.
     */
    private MyDistributeAdapter mMyDistributeAdapter;
    //寻人寻物
    private FindSomethingAdapter mFindSomethingAdapter;
    /**
     * One-based page number, sent as tPageJump. Fresh loads reset it to 1 before the request is
     * built, because the request reads it. onLoadMore increments it, and a failed load-more
     * decrements it again when it is above 1.
     */
    private int currentPage = 1;
    /**
     * Records per page, sent as tRecInPage. Every reset puts it back to 10.
     */
    private int pageCount = 10;
    /**
     * Copied from txnCommCom.totalPage of each non-empty response. It is 0 before any success, so
     * an early onLoadMore sees page 2 > 0 and shows the end-of-list footer.
     */
    private int totalPage = 0;
    /**
     * Replaced by a new list at the start of each loadFindSomethingData call, so it holds only the
     * latest page. The item-click handler only checks that it is non-null.
     */
    private ArrayList<Item> findSomethingData;
    /**
     * Replaced per loadMyDistributeData call. It becomes the adapter's backing list on a fresh
     * load, or is appended to it on load-more.
     */
    private ArrayList<Item> myReportData;
    private RelativeLayout noDataView;
    private ImageView hint;
    private TextView noDataHint;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView sortTriangle;
    private TextView sortName;
    private LinearLayout sortView;
    private ImageView regionTriangle;
    private TextView regionName;
    private LinearLayout regionView;
    /**
     * Read from a string resource in initUI. Compared with mCid to hide the filter bar and to
     * route pull-to-refresh to the my-posts request.
     */
    private String myDistribute;
    private View line;
    private LinearLayout spinnerView;
    private PopupWindow mRegionPopUpWindow;
    private PopupWindow mSortPopUpWindow;
    /**
     * Index used in both regionNames and regionCodes, so one selection picks both the label and
     * the regn_code sent. Starts at 0.
     */
    private int mCurrentRegionPosition;
    /**
     * Index into sortNames and sortCodes. Value 2 is the third entry, and it is the only sort for
     * which the like events below trigger a reload.
     */
    private int mCurrentSortPosition;
    /**
     * Updated with the chosen label whenever the region selection changes.
     */
    private String mCurrentRegionName = "云南省-全部";
    /**
     * Updated with the chosen label whenever the sort selection changes.
     */
    private String mCurrentSortName = "时间";
    /**
     * Paired by index with regionCodes; both arrays have 18 entries. A name added here needs a
     * code at the same index, or regionCodes[position] in loadFindSomethingData throws.
     */
    private String[] regionNames = {"云南省-全部","丽江市","滇中新区管委会","昆明市","曲靖市","玉溪市","保山市","昭通市","普洱市","临沧市","楚雄州","红河州","文山州","西双版纳州","大理州","德宏州","怒江州","迪庆州"};
    private String[] regionCodes = {"530000000000","530700000000","530091000000","530100000000","530300000000","530400000000","530500000000","530600000000","530800000000","530900000000","532300000000","532500000000","532600000000","532800000000","532900000000","533100000000","533300000000","533400000000"};
    /**
     * sortNames and sortCodes are paired by index, three entries each. sortCodes[sortPosition] is
     * sent as the "filtro" body field.
     */
    private String[] sortNames = {"时间排序","评论排序","点赞排序"};
    private String[] sortCodes = {"00","01","02"};

    /**
     * Puts cid both in the field and in the arguments bundle. When the system recreates the
     * fragment, only the bundle comes back, and onAttach restores mCid from it.
     */
    public static IllegalFundRaisingReportFragment getInstance(String cid) {

        IllegalFundRaisingReportFragment fragment = new IllegalFundRaisingReportFragment();
        fragment.mCid = cid;
        Bundle args = new Bundle();
        args.putString("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Fills mCid only when it is still null, so a value set directly by getInstance is kept.
        if (null == mCid && null != getArguments()) {
            mCid = getArguments().getString("cid");
        }
    }

    /**
     * Binds views and listeners for the category in mCid. Filter-bar views are looked up only for
     * the two public categories, so for other categories those fields stay null.
     */
    @Override
    public void initUI() {

        // Paired with unregister in onDestroy. EventBus rejects registering the same subscriber
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);
        spinnerView = (LinearLayout) rootView.findViewById(R.id.spinner);
        myDistribute = getString(R.string.my_distribute);
        line = rootView.findViewById(R.id.line);

        // The my-posts category has no region/sort filtering, so the spinner bar and its divider
        // are hidden. onClick can then only be reached from the public categories' headers.
        if (myDistribute.equals(mCid)) {
            spinnerView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
           if ("寻人寻物".equals(mCid) || "招领启事".equals(mCid)) {
               regionView = (LinearLayout) rootView.findViewById(R.id.region_view);
               regionView.setOnClickListener(this);
               regionName = (TextView) rootView.findViewById(R.id.region_name);
               regionName.setText(regionNames[0]);
               regionTriangle = (ImageView) rootView.findViewById(R.id.region_triangle);
               sortView = (LinearLayout) rootView.findViewById(R.id.sort_view);
               sortView.setOnClickListener(this);
               sortName = (TextView) rootView.findViewById(R.id.sort_name);
               sortName.setText(sortNames[0]);
               sortTriangle = (ImageView) rootView.findViewById(R.id.sort_triangle);
           }
        }

        //初始化
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        //设置加载进度圈颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.textBlue);
        // Pull-to-refresh restarts at page 1 and loads with isReFresh true. That skips the modal
        // loading dialog, and on completion the spinner is stopped instead.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the load call, because the request body is built from these fields
                // at call time.
                currentPage = 1;
                pageCount = 10;
                totalPage = 0;
                if ("寻人寻物".equals(mCid) || "招领启事".equals(mCid)) {
                    loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition,false,true);
                } else if (myDistribute.equals(mCid)) {
                    loadMyDistributeData(false,true);
                }
            }
        });
        //listView初始化
        listview = (LMListView) rootView.findViewById(R.id.listview);
        //加载更多监听事件
        listview.setOnLoadMoreListener(this);
        // Only the two public categories open a detail page when a row is tapped.
        if ("寻人寻物".equals(mCid) || "招领启事".equals(mCid)) {
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores taps before any load and taps at positions outside the adapter's
                    // data list.
                    if (null == findSomethingData || position >= mFindSomethingAdapter.getAdapterData().size()) {
                        return;
                    }

                    String userId = DataCenter.getInstance().getBean().getUser_Id();
                    String nickname = DataCenter.getInstance().getBean().getNickname();
                    String userName = DataCenter.getInstance().getBean().getUser_Name();
                    // Prefers the nickname and falls back to the user name when the nickname is
                    // empty or null.
                    String showName = TextUtils.isEmpty(nickname)? userName : nickname;
                    // URL is prefix + post id + "&username=" + name + "&userid=" + id. Null values
                    // become empty strings, and Uri.encode percent-encodes the rest so a name like
                    // "a b&c" is sent as "a%20b%26c" and does not split the query.
                    String url = DataCenter.URL_SNAPSHOT_DETAIL_PFEFIX.concat(mFindSomethingAdapter.getItem(position).getConvenientlyId()).concat("&username=").concat(null == showName ? "" : Uri.encode(showName)).concat("&userid=").concat(null == userId ? "" : Uri.encode(userId));
                    LogUtils.e("detail url:::" +url);
                    Intent intent = new Intent(mContext, HomeWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    // Request code 1 is what onActivityResult checks to reload after returning
                    // from the detail page.
                    startActivityForResult(intent,1);
                }
            });
        }

        noDataView = (RelativeLayout) rootView.findViewById(R.id.no_data_view);
        hint = (ImageView) rootView.findViewById(R.id.hint);
        noDataHint = (TextView) rootView.findViewById(R.id.no_data_hint);

        // Tapping the empty/error placeholder hides it and retries a non-refresh load, which shows
        // the loading dialog again. Category values other than the three literals do nothing.
        noDataView.setOnClickListener(v -> {
                noDataView.setVisibility(View.GONE);
                switch (mCid) {
                    case "寻人寻物":
                    case "招领启事":
                        loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition,false,false);
                        break;
                    case "我的发布":
                        loadMyDistributeData(false,false);
                        break;
                }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //从详情页处理点赞带来的影响
        if (1 == requestCode) {
            // Any return with request code 1 reloads page 1 with the current filters, so changes
            // made in the detail page (such as likes) show up. resultCode and data are not
            // examined.
            currentPage = 1;
            pageCount = 10;
            totalPage = 0;
            // Clears the list's loading state before the new first page replaces the adapter.
            listview.setLoadCompleted();
            loadFindSomethingData(mCurrentRegionPosition,mCurrentSortPosition,false,false);
        }
    }

    /**
     * Both headers open a new drop-down PopupWindow listing their options, with the current choice
     * highlighted. Choosing a different option resets paging and reloads with the new index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.region_view:
                // The header turns blue with an "open" arrow while the popup is showing. The
                // dismiss listener restores black text and the default arrow.
                regionName.setTextColor(mContext.getResources().getColor(R.color.textBlue));
                regionTriangle.setImageResource(R.mipmap.spinner_triangle_open);
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_popup_window,null);
                ListView listView = (ListView) contentView.findViewById(R.id.list);
                // A new SpinnerAdapter is created on every click, so the highlight always reflects
                // the latest mCurrentRegionPosition.
                listView.setAdapter(new SpinnerAdapter(mContext,mCurrentRegionPosition,regionNames));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Dismissed first, so choosing the option that is already selected just
                        // closes the popup without a reload.
                        mRegionPopUpWindow.dismiss();
                         if (mCurrentRegionPosition == position) {
                             return;
                         }
                        // The index, label and shown text are updated before the reload, because
                        // loadFindSomethingData looks up the region code from this index.
                        mCurrentRegionPosition = position;
                        mCurrentRegionName = regionNames[mCurrentRegionPosition];
                        regionName.setText(mCurrentRegionName);
                        currentPage = 1;
                        pageCount = 10;
                        totalPage = 0;
                        listview.setLoadCompleted();
                        loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition,false,false);
                    }
                });
                // A new popup is built on each click. Being focusable and outside-touchable lets a
                // tap outside close it, which also runs the dismiss listener.
                mRegionPopUpWindow = new PopupWindow(mContext);
                mRegionPopUpWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
                contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                mRegionPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mRegionPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mRegionPopUpWindow.setContentView(contentView);
                mRegionPopUpWindow.setFocusable(true);
                mRegionPopUpWindow.setTouchable(true);
                mRegionPopUpWindow.setOutsideTouchable(true);

                mRegionPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        regionName.setTextColor(mContext.getResources().getColor(R.color.black));
                        regionTriangle.setImageResource(R.mipmap.spinner_triangle_default);
                    }
                });

                // Anchored directly below the region header.
                mRegionPopUpWindow.showAsDropDown(regionView);
                break;

            case R.id.sort_view:
                // Same highlight/restore pattern as the region header, applied to the sort header.
                sortName.setTextColor(mContext.getResources().getColor(R.color.textBlue));
                sortTriangle.setImageResource(R.mipmap.spinner_triangle_open);
                View contentView1 = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_popup_window,null);
                ListView listView1 = (ListView) contentView1.findViewById(R.id.list);
                // The sort options use the same shared popup layout, with the current sort index
                // highlighted.
                listView1.setAdapter(new SpinnerAdapter(mContext,mCurrentSortPosition,sortNames));
                listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // As with region: close first, and do nothing more if the same sort is
                        // chosen.
                        mSortPopUpWindow.dismiss();
                        if (mCurrentSortPosition == position) {
                            return;
                        }
                        // The new index selects both the shown label and the sortCodes entry sent
                        // as "filtro".
                        mCurrentSortPosition = position;
                        mCurrentSortName = sortNames[mCurrentSortPosition];
                        sortName.setText(mCurrentSortName);
                        currentPage = 1;
                        pageCount = 10;
                        totalPage = 0;
                        listview.setLoadCompleted();
                        loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition,false,false);
                    }
                });
                // Built the same way as the region popup, so an outside tap dismisses it and
                // resets the sort header.
                mSortPopUpWindow = new PopupWindow(mContext);
                mSortPopUpWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
                contentView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                mSortPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mSortPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mSortPopUpWindow.setContentView(contentView1);
                mSortPopUpWindow.setFocusable(true);
                mSortPopUpWindow.setTouchable(true);
                mSortPopUpWindow.setOutsideTouchable(true);
                mSortPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        sortName.setTextColor(mContext.getResources().getColor(R.color.black));
                        sortTriangle.setImageResource(R.mipmap.spinner_triangle_default);
                    }
                });

                // Anchored directly below the sort header.
                mSortPopUpWindow.showAsDropDown(sortView);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that initUI registered, so events stop reaching this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs the first load for the category through lazyLoad. Uses the two public literals and the
     * "我的发布" literal; any other cid loads nothing.
     */
    private void loadData() {
        switch (mCid) {
            case "寻人寻物":
            case "招领启事":
                loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition,false,false);
                break;
            case "我的发布":
                loadMyDistributeData(false, false);
                break;
        }
    }

    //发布或删除或修改之后刷新我的发布界面数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListView(IllegalFundRaisingReportOperBean bean) {
        // Delivered on the main thread. "delete", "edit" and "new" all reload page 1 of the user's
        // posts, but only in an instance showing "我的发布". Any other oper is ignored.
        switch (bean.oper) {
            //相当于删除重加载，我的发布界面
            case "delete":
            case "edit":
            case "new":
                if (mCid.equals("我的发布")) {
                    LogUtils.e("md delete or new event :::" +bean.oper);
                    currentPage = 1;
                    pageCount = 10;
                    totalPage = 0;
                    loadMyDistributeData(false, false);
                }
                break;
        }
    }

    //寻人寻物点量变化做加载更新处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListView(FindSomethingZZangSuccess findSomethingZZangSuccess) {
        // A like or unlike changes counts, and under sort index 2 it can also change the order.
        // Only a "寻人寻物" instance sorted that way reloads page 1; other sorts keep the rows as
        // loaded.
        switch (findSomethingZZangSuccess.oper) {
            case  "zzang":
            case "cancel_zzang":
                if ("寻人寻物".equals(mCid) && mCurrentSortPosition == 2) {
                    currentPage = 1;
                    pageCount = 10;
                    totalPage = 0;
                    loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition,false,false);
                }
                break;
        }
    }

    /**
     * 招领启事点赞之后更新界面数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListView(SomethingWaitForOwnerZZangSuccess somethingWaitForOwnerZZangSuccess) {
        // Same rule as the previous handler, but for "招领启事" instances receiving this event type.
        switch (somethingWaitForOwnerZZangSuccess.oper) {
            case  "zzang":
            case "cancel_zzang":
                if ("招领启事".equals(mCid) && mCurrentSortPosition == 2) {
                    currentPage = 1;
                    pageCount = 10;
                    totalPage = 0;
                    loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition,false,false);
                }
                break;
        }
    }

    /**
     * Loads one page of the user's own posts. With isLoadMore true, the page is appended. With
     * isReFresh true, it comes from pull-to-refresh. With both false, it is an initial load that
     * shows a modal dialog and uses the placeholder for empty or error results. User id and login
     * token go in request headers.
     */
    private void loadMyDistributeData(boolean isLoadMore, boolean isReFresh) {
        LogUtils.e("md counttt::: currPage "+ currentPage +" pageCount " + pageCount);
        // A new helper per call. The callbacks dismiss this same instance, and only when it was
        // shown, which is the case where both flags are false.
        DialogUtils dialogUtils = new DialogUtils();
        if (!isLoadMore && !isReFresh) {
            dialogUtils.showLoadingDialog(mContext);
        }
        JSONObject json = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        // Paging values are sent as strings built from the shared fields at call time.
        txnCommCom.put("tPageJump", String.valueOf(currentPage));
        txnCommCom.put("tRecInPage", String.valueOf(pageCount));
        txnCommCom.put("tStsTraceId", "110000000000");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        json.put("txnCommCom", txnCommCom);
        // The same type value is also stamped on every item built from the response.
        txnBodyCom.put("conveniently_type", "03");
        json.put("txnBodyCom", txnBodyCom);
        // Login token from shared preferences. It is used as a request header and appended to
        // avatar URLs.
        String token = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Login_Token", "Login_Token");
        // A new list holding only this page's items. It is built inside the callback after the
        // request returns.
        myReportData = new ArrayList<>();
        // publish_time is parsed with Long.valueOf as epoch milliseconds and formatted as
        // yyyy-MM-dd in the device time zone. A non-numeric value throws, and the catch below
        // handles it.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        HashMap<String, String> header = new HashMap<>();
        String id = (String) ObjectSaveToSP.getObjectFromShare(mContext, "User_Id", "User_Id");
        LogUtils.e("md userId:::" + id);
        header.put("C-User-Id", id);
        header.put("C-Dynamic-Password-Foruser", token);
        XHttpMangerUtil.sendPost(getBaseActivity(), json.toJSONString(), header, DataCenter.URL_MY_DISTRIBUTE, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Updates the global login flag after every response, success or failure.
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();

                        if (!isLoadMore && !isReFresh) {
                            dialogUtils.dissMissLoadingDialog();
                        }

                        // Shows the list and hides the placeholder before parsing, so a parse
                        // failure leaves the list visible.
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        try {
                            Gson gson = new Gson();
                            PhotoListJsonBean resultJsonBean = gson.fromJson(result, PhotoListJsonBean.class);
                            LogUtils.e("md result:::" + result);
                            LogUtils.e("gl jsonbean:::" + resultJsonBean);
                            ArrayList<PhotoListJsonBean.PhotoListItem> list = resultJsonBean.zmhdConvenientlyDolist;
                            // Continues only when the returned list is non-null and has at least
                            // one entry. Otherwise the empty-page branch below runs.
                            if (null != list && (null == list || list.size() != 0)) {
                                // Refreshed from every non-empty page, so onLoadMore compares
                                // against the latest total.
                                totalPage = resultJsonBean.txnCommCom.totalPage;
                                for (int i = 0; i < list.size(); i++) {
                                    PhotoListJsonBean.PhotoListItem photoListItem = list.get(i);

                                    // Converts the status code to a number for the item: "00"
                                    // becomes 3, "01" becomes 2, "04" becomes 1, and "02", "03" or
                                    // any other code stays 0. A null status throws in the switch
                                    // and ends up in the catch.
                                    int status = 0;
                                    switch (photoListItem.status) {
                                        case "00":
                                            status = 3;
                                            break;
                                        case "01":
                                            status = 2;
                                            break;
                                        case "04":
                                            status = 1;
                                            break;
                                        case "02":
                                        case "03":
                                            break;
                                    }
                                    // url is a comma-separated list. Entries containing
                                    // "GSP_APP_001" get "&C-Dynamic-Password-Foruser=" plus the
                                    // token appended; others are kept as is. For example,
                                    // "p?a=GSP_APP_001,q.jpg" becomes
                                    // ["p?a=GSP_APP_001&C-Dynamic-Password-Foruser=T", "q.jpg"].
                                    ArrayList<String> photos = new ArrayList<>();
                                    if (!TextUtils.isEmpty(photoListItem.url)) {
                                        String urls[] = photoListItem.url.split(",");
                                        String token1 = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                                        for (String str: urls) {
                                            if (str.contains("GSP_APP_001")) {
                                                String url = str.concat("&C-Dynamic-Password-Foruser=").concat(token1);
                                                photos.add(url);
                                            } else {
                                                photos.add(str);
                                            }
                                        }
                                    }
                                    // Stays an empty string when the post has no avatar. Otherwise
                                    // the token parameter is appended the same way as for photos.
                                    String avator = "";
                                    if (!TextUtils.isEmpty(photoListItem.publish_user_avator)) {
                                        avator = photoListItem.publish_user_avator.concat("&C-Dynamic-Password-Foruser=").concat(token);
                                    }
                                    Item item = new Item(avator, photoListItem.publish_user_name, sdf.format(Long.valueOf(photoListItem.publish_time)),
                                            photoListItem.title, photoListItem.content, photos, status, photoListItem.id);
                                    // The raw status code, audit fields and remark are stored
                                    // alongside the mapped number from the switch.
                                    item.setStatus(photoListItem.status);
                                    item.setAudit_time(photoListItem.audit_time);
                                    item.setAudit_user_id(photoListItem.audit_user_id);
                                    item.setAudit_user_name(photoListItem.audit_user_name);
                                    item.setConveniently_type("03");
                                    item.setRemark(photoListItem.remark);
                                    myReportData.add(item);
                                }
                                //不是加载更多，重新设置adapter
                                if (!isLoadMore) {
                                    // A refresh also stops the spinner and clears any footer state
                                    // left by a previous load-more.
                                    if (isReFresh) {
                                        //刷新完成取消刷新动画
                                        swipeRefreshLayout.setRefreshing(false);
                                        listview.setLoadCompleted();
                                    }
                                    // The adapter keeps a reference to this page's list, and later
                                    // appendData calls add into that same list.
                                    mMyDistributeAdapter = new MyDistributeAdapter(mContext, myReportData);
                                    listview.setAdapter(mMyDistributeAdapter);
                                } else {
                                    // Appends the page to the existing adapter and ends the list's
                                    // loading state.
                                    mMyDistributeAdapter.appendData(myReportData);
                                    listview.setLoadCompleted();
                                }
                            } else {
                                // For an empty page, an initial load shows the no-data
                                // placeholder, a load-more shows a "no more data" footer, and a
                                // refresh stops the spinner and shows a "no new data" toast.
                                if (!isLoadMore && !isReFresh) {
                                    noDataView.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    hint.setImageResource(R.mipmap.no_data);
                                    noDataHint.setText(mContext.getString(R.string.illegal_fund_no_data));
                                } else {
                                    if (isLoadMore) {
                                        listview.setFootHint("没有更多数据");
                                    } else if (isReFresh) {
                                        swipeRefreshLayout.setRefreshing(false);
                                        ToastUtils.show(mContext, "没有新数据", Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // On any parse or mapping failure, a load-more steps currentPage back
                            // so the next attempt asks for the same page, and a refresh stops its
                            // spinner. An initial load just keeps the list shown.
                            e.printStackTrace();
                            if (isLoadMore) {
                                if (currentPage > 1) {
                                    currentPage--;
                                }
                                listview.setLoadCompleted();
                            } else if (isReFresh) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorText) {
                        // Failure also updates the login flag before handling the error.
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();

                        if (!isLoadMore && !isReFresh) {
                            dialogUtils.dissMissLoadingDialog();
                            noDataView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            // An error text containing "查询为空" is treated as an empty result and
                            // gets the no-data image. Any other error is toasted and shown with
                            // the no-network image.
                            if (errorText.contains("查询为空")) {
                                hint.setImageResource(R.mipmap.no_data);
                                noDataHint.setText(mContext.getString(R.string.illegal_fund_no_data));

                            } else {
                                ToastUtils.show(mContext,errorText, Toast.LENGTH_SHORT);
                                hint.setImageResource(R.mipmap.no_net);
                                noDataHint.setText(errorText);
                            }

                        } else {
                            // A failed load-more steps the page back for retry and ends the list's
                            // loading state. A failed refresh stops the spinner; both toast the
                            // error.
                            if (isLoadMore) {
                                if (currentPage > 1) {
                                    currentPage--;
                                }
                                listview.setLoadCompleted();
                                ToastUtils.show(mContext, errorText, Toast.LENGTH_SHORT);
                            } else if (isReFresh) {
                                //刷新完成取消刷新动画
                                swipeRefreshLayout.setRefreshing(false);
                                ToastUtils.show(mContext, errorText, Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
    }

    /**
     * Loads one page of public posts. position indexes the region arrays and sortPosition the sort
     * arrays; an index outside 0..17 or 0..2 throws. Flags mean the same as in
     * loadMyDistributeData. The body also carries "status" "01", the sort code, the category type
     * and the region code.
     */
    private void loadFindSomethingData(int position, int sortPosition, boolean isLoadMore, boolean isReFresh) {
        LogUtils.e("gl counttt::: currPage "+ currentPage +" pageCount " + pageCount);
        DialogUtils dialogUtils = new DialogUtils();
        if (!isLoadMore && !isReFresh) {
            dialogUtils.showLoadingDialog(mContext);
        }
        JSONObject json = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        txnCommCom.put("tPageJump", String.valueOf(currentPage));
        txnCommCom.put("tRecInPage", String.valueOf(pageCount));
        txnCommCom.put("tStsTraceId", "110000000000");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        json.put("txnCommCom", txnCommCom);
        txnBodyCom.put("status", "01");
        txnBodyCom.put("filtro", sortCodes[sortPosition]);
        // Any category other than "寻人寻物" sends type "02". The same type is stamped on each item.
        String type = "寻人寻物".equals(mCid) ? "01" : "02";
        txnBodyCom.put("conveniently_type", type);
        txnBodyCom.put("regn_code", regionCodes[position]);
        json.put("txnBodyCom", txnBodyCom);
        String token = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Login_Token", "Login_Token");
        // A new list that receives only this page. It becomes the new adapter's data or is
        // appended to the current one.
        findSomethingData = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // This request passes the token string directly instead of the header map used for the
        // user's own posts.
        XHttpMangerUtil.sendPost(getBaseActivity(), json.toJSONString(), token, DataCenter.URL_SNAPSHOT, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        if (!isLoadMore && !isReFresh) {
                            dialogUtils.dissMissLoadingDialog();
                        }

                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        try {
                            Gson gson = new Gson();
                            PhotoListJsonBean resultJsonBean = gson.fromJson(result, PhotoListJsonBean.class);
                            LogUtils.e("gl result:::" + result);
                            LogUtils.e("gl jsonbean:::" + resultJsonBean);
                            ArrayList<PhotoListJsonBean.PhotoListItem> list = resultJsonBean.zmhdConvenientlyDolist;
                            // Same non-empty check as the my-posts parser. totalPage is refreshed
                            // from each non-empty page.
                            if (null != list && (null == list || list.size() != 0)) {
                                totalPage = resultJsonBean.txnCommCom.totalPage;
                                for (int i = 0; i < list.size(); i++) {
                                    PhotoListJsonBean.PhotoListItem photoListItem = list.get(i);
                                    //"0"表示该条数据没有被点赞
                                    boolean isZZang = null != photoListItem.isLike && !"0".equals(photoListItem.isLike);

                                    // Photo URLs are split and tokenized exactly as in the
                                    // my-posts parser.
                                    ArrayList<String> photos = new ArrayList<>();
                                    if (!TextUtils.isEmpty(photoListItem.url)) {
                                        String urls[] = photoListItem.url.split(",");
                                        String token1 = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                                        for (String str: urls) {
                                            if (str.contains("GSP_APP_001")) {
                                                String url = str.concat("&C-Dynamic-Password-Foruser=").concat(token1);
                                                photos.add(url);
                                            } else {
                                                photos.add(str);
                                            }
                                        }
                                    }
                                    String avator = "";
                                    if (!TextUtils.isEmpty(photoListItem.publish_user_avator)) {
                                        avator = photoListItem.publish_user_avator.concat("&C-Dynamic-Password-Foruser=").concat(token);
                                    }
                                    // This Item constructor takes the like flag and like count
                                    // (countPraise) instead of the title and status used for the
                                    // user's posts.
                                    Item item = new Item(avator,photoListItem.publish_user_name, sdf.format(Long.valueOf(photoListItem.publish_time)),
                                            photoListItem.content, isZZang, photoListItem.countPraise, photos, photoListItem.id);
                                    item.setConveniently_type(type);
                                    findSomethingData.add(item);

                                }
                                //不是加载更多，重新设置adapter
                                if (!isLoadMore) {
                                    // Refresh stops the spinner and clears the list's loading
                                    // state before the new adapter is bound.
                                    if (isReFresh) {
                                        //刷新完成取消刷新动画
                                        swipeRefreshLayout.setRefreshing(false);
                                        listview.setLoadCompleted();
                                    }
                                    // The item-click handler reads rows through this adapter, so
                                    // it must be replaced together with findSomethingData.
                                    mFindSomethingAdapter = new FindSomethingAdapter(mContext, findSomethingData);
                                    listview.setAdapter(mFindSomethingAdapter);
                                } else {
                                    // Load-more adds the page to the current adapter's list and
                                    // notifies the list.
                                    mFindSomethingAdapter.appendData(findSomethingData);
                                    listview.setLoadCompleted();
                                }
                            } else {
                                // Empty-page handling matches the my-posts loader: a placeholder,
                                // a footer or a toast, depending on the mode.
                                if (!isLoadMore && !isReFresh) {
                                    noDataView.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    hint.setImageResource(R.mipmap.no_data);
                                    noDataHint.setText(mContext.getString(R.string.illegal_fund_no_data));
                                } else {
                                    if (isLoadMore) {
                                        listview.setFootHint("没有更多数据");
                                    } else if (isReFresh) {
                                        swipeRefreshLayout.setRefreshing(false);
                                        ToastUtils.show(mContext, "没有新数据", Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Same rollback as the my-posts parser, and every mode also gets a
                            // "数据加载失败" toast.
                            e.printStackTrace();
                            if (isLoadMore) {
                                if (currentPage > 1) {
                                    currentPage--;
                                }
                                listview.setLoadCompleted();
                            } else if (isReFresh) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            ToastUtils.show(mContext, "数据加载失败", Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailure(String errorText) {
                        // An initial-load failure dismisses the dialog and swaps the list for the
                        // placeholder. The "查询为空" text selects the no-data image; any other text
                        // is shown with the no-network image.
                        if (!isLoadMore && !isReFresh) {
                            dialogUtils.dissMissLoadingDialog();

                            noDataView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            //查询为空时：
                            if (errorText.contains("查询为空")) {
                                noDataHint.setText(mContext.getString(R.string.illegal_fund_no_data));
                                hint.setImageResource(R.mipmap.no_data);
                            } else {
                                noDataHint.setText(errorText);
                                hint.setImageResource(R.mipmap.no_net);
                            }
                        } else {
                            // During load-more, "查询为空" means the end was reached: the footer shows
                            // "已到底部" and currentPage keeps its advanced value. Other errors step
                            // the page back for retry and show a toast.
                            if (isLoadMore) {
                                if (!errorText.contains("查询为空")) {
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    listview.setLoadCompleted();
                                    ToastUtils.show(mContext, errorText, Toast.LENGTH_SHORT);
                                } else {
                                    listview.setFootHint("已到底部");
                                }

                            } else if (isReFresh) {
                                //刷新完成取消刷新动画
                                swipeRefreshLayout.setRefreshing(false);
                                // During refresh, an empty result only shows "没有新数据". Other errors
                                // also clear the list's loading state and toast the error text.
                                if (!errorText.contains("查询为空")) {
                                    listview.setLoadCompleted();
                                    ToastUtils.show(mContext, errorText, Toast.LENGTH_SHORT);
                                } else {
                                    ToastUtils.show(mContext, "没有新数据", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Marks the view as ready and tries lazyLoad. It pairs with setUserVisibleHint, so whichever
     * of the two happens second starts the load.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Set by onViewCreated and cleared by lazyLoad after loading. It is set again only when a new
     * view is created.
     */
    private boolean isViewCreated;
    /**
     * Mirrors the latest visibility hint until lazyLoad consumes it.
     */
    private boolean isUIVisible;
    /**
     * Loads only when both flags are true, then clears them. For example, a view created but
     * hidden gives (true, false) and no load. Becoming visible gives (true, true), so it loads and
     * ends at (false, false). Hiding and showing again gives (false, true), so the page does not
     * reload when revisited.
     */
    private void lazyLoad() {
        if(isViewCreated && isUIVisible) {
            // 此处可进行真正业务逻辑的数据加载
            loadData();

            //数据加载完毕,恢复标记,防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onLoadMore() {
        // Puts the list into its loading state before deciding, so both branches end by leaving
        // that state (via setLoadCompleted or setFootHint).
        listview.setLoading();
        currentPage++;
        if (currentPage <= totalPage) {
            if ("寻人寻物".equals(mCid) || "招领启事".equals(mCid)) {
                loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition,true, false);

            } else if ("我的发布".equals(mCid)) {
                loadMyDistributeData(true, false);
            }
        } else {
            listview.setFootHint("已到底部");
        }
    }
    @Override
    public int inflaterRootView() {
        return R.layout.fragment_illegal_fund_raising_report;
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        if (!isPositive) {
            return;
        }
    }

    /**
     * Backs the my-posts list. Each row is a IllegalFundRaisingReportDistributeItemView inflated
     * from its layout and given the item and position.
     */
    private class MyDistributeAdapter extends BaseAdapter {

        /**
         * Maps each position to the view last bound to it. cacheView removes a view's old key
         * before storing the new one, so each view sits under at most one position.
         */
        private Map<Integer, IllegalFundRaisingReportDistributeItemView> mCachedViews = new HashMap<>();
        private Context context;
        private ArrayList<Item> mData;

        /**
         * Keeps the caller's list rather than copying it, so appendData grows that same list.
         */
        public MyDistributeAdapter(Context context, ArrayList<Item> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public int getCount() {
            // Reflects the current size of the shared list, including pages appended later.
            return mData.size();
        }

        @Override
        public Item getItem(int position) {
            // Returns an empty Item instead of throwing for positions past the data.
            if (position < mData.size()) {
                return mData.get(position);
            } else {
                return new Item();
            }
        }

        @Override
        public long getItemId(int position) {
            // The id is just the row position, so it shifts whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when the list offers no recycled view.
            if (null == convertView) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_illegal_fund_raising_report_distribute, null, false);
            }

            // Binds data only when the inflated root is the custom row view. Any other root is
            // returned without data.
            if (convertView instanceof IllegalFundRaisingReportDistributeItemView) {
                Item item = getItem(position);
                IllegalFundRaisingReportDistributeItemView view = (IllegalFundRaisingReportDistributeItemView) convertView;
                view.setData(item);
                view.setPosition(position);

                // Recycled views move between positions, so the cache is updated on every bind.
                cacheView(position, view);
            }
            return convertView;
        }

        /**
         * Finds the entry holding this view under a different position and removes it. The loop
         * breaks right after removing, so the map is not iterated again after the change, which
         * would throw ConcurrentModificationException. At most one such entry exists, then the
         * view is stored under its new position.
         */
        private void cacheView(int position, IllegalFundRaisingReportDistributeItemView view) {
            Iterator<Map.Entry<Integer, IllegalFundRaisingReportDistributeItemView>> it = mCachedViews.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, IllegalFundRaisingReportDistributeItemView> en = it.next();
                Integer key = en.getKey();
                IllegalFundRaisingReportDistributeItemView cachedView = en.getValue();

                if (cachedView == view && key.intValue() != position) {
                    mCachedViews.remove(key);
                    break;
                }
            }
            mCachedViews.put(position, view);
        }

        /**
         * Adds the new page to the list passed to the constructor and redraws. Sharing a parameter
         * name with the field is why this.mData is needed.
         */
        public void appendData(ArrayList<Item> mData) {
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }
    }

    /**
     * 寻人寻物和招领启事adapter
     */
    private class FindSomethingAdapter extends BaseAdapter {

        /**
         * Same position-to-view map as in MyDistributeAdapter, holding FindSomethingItemView rows.
         */
        private Map<Integer, FindSomethingItemView> mCachedViews = new HashMap<>();
        private Context context;
        private ArrayList<Item> mData;

        /**
         * Keeps the caller's list, so appended pages and getAdapterData see the same object.
         */
        public FindSomethingAdapter(Context context, ArrayList<Item> mData) {
            this.context = context;
            this.mData = mData;
        }

        @Override
        public int getCount() {
            // Counts every row across all appended pages.
            return mData.size();
        }

        @Override
        public Item getItem(int position) {
            // Out-of-range positions get an empty Item instead of an exception.
            if (position < mData.size()) {
                return mData.get(position);
            } else {
                return new Item();
            }
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates only when no recycled view is passed in.
            if (null == convertView) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_find_something, null, false);
            }

            // Binds only when the row layout's root is a FindSomethingItemView.
            if (convertView instanceof FindSomethingItemView) {
                Item item = getItem(position);
                FindSomethingItemView view = (FindSomethingItemView) convertView;
                view.setData(item);
                view.setPosition(position);

                // Moves the view to its new position in the cache on every bind.
                cacheView(position, view);
            }
            return convertView;
        }

        /**
         * Same single-entry removal and put as in MyDistributeAdapter. The break after remove
         * keeps the iterator from running on the changed map.
         */
        private void cacheView(int position, FindSomethingItemView view) {
            Iterator<Map.Entry<Integer, FindSomethingItemView>> it = mCachedViews.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, FindSomethingItemView> en = it.next();
                Integer key = en.getKey();
                FindSomethingItemView cachedView = en.getValue();

                if (cachedView == view && key.intValue() != position) {
                    mCachedViews.remove(key);
                    break;
                }
            }
            mCachedViews.put(position, view);
        }

        /**
         * Appends the page to the backing list and redraws the list.
         */
        public void appendData(ArrayList<Item> mData) {
            this.mData.addAll(mData);
            notifyDataSetChanged();
        }

        /**
         * Returns the live backing list. The item-click handler uses its size as the bound for
         * valid taps.
         */
        public ArrayList<Item> getAdapterData() {
            return mData;
        }

    }

    /**
     * Rows for the region and sort drop-downs. The row at currentSelectPosition is drawn blue, and
     * the last row hides its divider.
     */
    private class SpinnerAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * Fixed at construction. onClick builds a new adapter for each popup, so this always
         * matches the current selection.
         */
        private int currentSelectPosition;
        private String[] names;

        public SpinnerAdapter(Context mContext,int currentSelectPosition,String[] names) {
            this.mContext = mContext;
            this.currentSelectPosition = currentSelectPosition;
            this.names = names;
        }


        @Override
        public int getCount() {
            // One row per name in the array passed in.
            return names.length;
        }

        @Override
        public String getItem(int position) {
            // Returns the label at that index and throws for an index outside the array.
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Standard holder pattern: the first inflation stores the looked-up views in the tag,
            // and recycled rows reuse them.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinner,null);
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                holder.line = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both branches set a color, because a recycled row may still carry the highlight from
            // another position.
            if (position == currentSelectPosition){
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.textBlue));
            } else {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            holder.textView.setText(getItem(position));

            // Hides the divider only under the last row. Both branches are needed for recycled
            // rows.
            if (position == getCount()-1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        /**
         * Holds the looked-up label and divider so recycled rows skip the view lookups.
         */
        private class ViewHolder{
            public TextView textView;
            public View line;
        }
    }
}
