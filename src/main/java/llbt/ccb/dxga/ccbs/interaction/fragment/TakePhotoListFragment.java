/*
 * Fragment that shows a paged list of photo posts in one of two modes, chosen by the cid argument:
 * "美好生活" is a feed filtered by region and sort order through two popup spinners, and "我的发布" is the
 * user's own posts with the filter bar hidden. Every load path (lazy first load, pull-to-refresh,
 * load-more, filter change, return from the detail page, EventBus events) sets the shared paging
 * fields and then calls loadGoodLifeData or loadMyDistributeData. Each loader posts a JSON request
 * carrying currentPage and pageCount, parses the reply with Gson into Item objects, and then
 * either builds a new adapter (first page or refresh) or appends to the existing one (load-more).
 * The rule the paths share is that each reload sets currentPage to 1 first, while onLoadMore
 * increments it before requesting and the failure handlers step it back. initUI registers the
 * fragment with EventBus and onDestroy unregisters it.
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
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.interaction.entity.GoodLifeZZangSuccess;
import llbt.ccb.dxga.ccbs.interaction.entity.Item;
import llbt.ccb.dxga.ccbs.interaction.entity.PhotoListJsonBean;
import llbt.ccb.dxga.ccbs.interaction.entity.PhotoOperBean;
import llbt.ccb.dxga.ccbs.interaction.util.DialogUtils;
import llbt.ccb.dxga.ccbs.interaction.util.GoodLifeItemView;
import llbt.ccb.dxga.widget.utils.LMListView;
import llbt.ccb.dxga.ccbs.interaction.util.MyDistributeItemView;
import llbt.ccb.dxga.ui.user.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own load-more, click and dialog-button listener. All state below belongs to the
 * single list shown in the current mode.
 */
@Deprecated
public class TakePhotoListFragment extends BaseFragment implements LMListView.OnLoadMoreListener, AlertDialogCustom.OnDialogButtonClickListener, View.OnClickListener {
    /**
     * Number of records asked for per page, sent as tRecInPage. Each reload path resets pageCount
     * to this value.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * One-based page number sent as tPageJump. onLoadMore increments it before requesting, and
     * failed or unparseable load-more replies step it back, though not below 1.
     */
    private int currentPage = 1;
    private int pageCount = PAGE_SIZE;
    /**
     * Page total from the last non-empty reply. It is 0 until then, so a load-more before any data
     * arrives moves currentPage to 2, fails the 2 <= 0 test and shows the end-of-list hint instead
     * of requesting.
     */
    private int totalPage = 0;
    private LMListView listview;
    /**
     * Rebuilt for each "我的发布" request. It holds only the rows of the latest reply, which become
     * the adapter's list or are appended to it.
     */
    private ArrayList<Item> myDistributeData;
    /**
     * Rebuilt for each "美好生活" request, so after a load-more it holds only that page. The item
     * click checks only that it is non-null and bounds positions by the adapter's own list.
     */
    private ArrayList<Item> goodLifeData;
    /**
     * Set in onAttach and used for inflating, resources, dialogs and toasts. It is assumed
     * non-null wherever the callbacks run.
     */
    private Context mContext;
    /**
     * Mode key compared against "美好生活" and "我的发布". loadData and the empty-view click switch on it
     * directly, so it must be non-null by then. Any other value leaves the list without a loader.
     */
    private String mCid;
    private LinearLayout regionView;
    private TextView regionName;
    private ImageView regionTriangle;
    private LinearLayout sortView;
    private TextView sortName;
    private ImageView sortTriangle;
    /**
     * Recreated on every open of its spinner. Item clicks dismiss the instance created in the same
     * onClick call.
     */
    private PopupWindow mRegionPopUpWindow;
    private PopupWindow mSortPopUpWindow;
    /**
     * Index into both regionNames and regionCodes. It starts at 0, the first entry, and changes
     * only when a different spinner row is picked.
     */
    private int mCurrentRegionPosition;
    private String mCurrentRegionName = "云南省-全部";
    /**
     * Index into sortNames and sortCodes. The like-event handler tests for 2, the third entry, to
     * decide whether to reload.
     */
    private int mCurrentSortPosition;
    private String mCurrentSortName = "时间";
    private SwipeRefreshLayout swipeRefreshLayout;
    private View line;
    private MyDistributeAdapter mMyDistributeAdapter;
    private TextView noDataHint;
    private ImageView hint;
    private RelativeLayout noDataView;
    private GoodLifeAdapter mGoodLifeAdapter;
    private LinearLayout spinnerView;
    /**
     * Lazy-load flag set when the view exists. lazyLoad clears it after loading, so the first load
     * runs once per view creation.
     */
    private boolean isViewCreated;
    /**
     * Mirrors the last setUserVisibleHint value. It is also cleared by lazyLoad after a load
     * starts.
     */
    private boolean isUIVisible;
    /**
     * Parallel to regionCodes: the spinner shows these names, and the picked position selects the
     * code sent as regn_code. Both arrays hold 18 entries, and they must stay the same length and
     * order.
     */
    private String[] regionNames = {"云南省-全部", "丽江市", "滇中新区管委会", "昆明市", "曲靖市", "玉溪市", "保山市", "昭通市", "普洱市",
            "临沧市", "楚雄州", "红河州", "文山州", "西双版纳州", "大理州", "德宏州", "怒江州", "迪庆州"};
    private String[] regionCodes = new String[]{"530000000000", "530700000000", "530091000000", "530100000000", "530300000000", "530400000000", "530500000000", "530600000000", "530800000000",
            "530900000000", "532300000000", "532500000000", "532600000000", "532800000000", "532900000000", "533100000000", "533300000000", "533400000000"};
    /**
     * Parallel to sortCodes: three display names whose positions select the filtro code sent with
     * the request.
     */
    private String[] sortNames = new String[]{"时间排序", "评论排序", "点赞排序"};
    private String[] sortCodes = new String[]{"00", "01", "02"};

    /**
     * Stores cid both in the field and in the arguments Bundle. The Bundle copy is kept by the
     * framework when the fragment is re-created, and onAttach reads it back.
     */
    public static TakePhotoListFragment getInstance(String cid) {
        TakePhotoListFragment fragment = new TakePhotoListFragment();
        fragment.mCid = cid;
        Bundle args = new Bundle();
        args.putString("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Context is kept for the loaders and adapters. mCid is then restored from arguments,
        // overriding the field whenever arguments exist.
        mContext = context;
        if (getArguments() != null) {
            mCid = getArguments().getString("cid");
        }
    }

    @Override
    public void initUI() {
        // Registration lets both @Subscribe refreshListView methods receive events. It pairs with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
        spinnerView = (LinearLayout) rootView.findViewById(R.id.spinner);
        line = rootView.findViewById(R.id.line);
        // In "我的发布" mode the filter bar and its divider are hidden and the region and sort views
        // are never looked up. Those fields stay null, so onClick's branches rely on "美好生活" mode.
        if ("我的发布".equals(mCid)) {
            spinnerView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else if ("美好生活".equals(mCid)) {
            // Region and sort labels start on entry 0 of their arrays, matching the initial
            // positions of 0.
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
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.textBlue);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and passes isRefresh true. No loading dialog
                // is shown, and the success or failure callback stops the refresh spinner.
                currentPage = 1;
                pageCount = PAGE_SIZE;
                totalPage = 0;
                if ("美好生活".equals(mCid)) {
                    loadGoodLifeData(mCurrentRegionPosition, mCurrentSortPosition, false, true);
                } else if ("我的发布".equals(mCid)) {
                    loadMyDistributeData(false, true);
                }
            }
        });
        listview = (LMListView) rootView.findViewById(R.id.listview);
        listview.setOnLoadMoreListener(this);
        if ("美好生活".equals(mCid)) {
            // Row taps open a detail page only in "美好生活" mode. "我的发布" rows get no click listener
            // here.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (goodLifeData != null) {
                        // Positions at or past the adapter's loaded items open nothing, so a tap
                        // on any extra row the list shows is ignored.
                        if (position < mGoodLifeAdapter.getAdapterData().size()) {
                            String url = DataCenter.URL_SNAPSHOT_DETAIL_PFEFIX;
                            String userid = DataCenter.getInstance().getBean().getUser_Id();
                            String nickname = DataCenter.getInstance().getBean().getNickname();
                            String user_Name = DataCenter.getInstance().getBean().getUser_Name();
                            // Login token read from shared preferences under "Login_Token". It may
                            // be null, which the URL builder turns into an empty value.
                            String token = (String) ObjectSaveToSP.getObjectFromShare(getActivity(), "Login_Token", "Login_Token");
                            String id1 = mGoodLifeAdapter.getItem(position).getConvenientlyId();
                            // The nickname is preferred. The user name is used when the nickname
                            // is null or empty.
                            String showName = TextUtils.isEmpty(nickname) ? user_Name : nickname;
                            // Appends the post id, then username, userid and token query
                            // parameters, each passed through Uri.encode with null replaced by "".
                            // For example, id "42", nickname "" and user name "ab" give prefix +
                            // "42&username=ab&userid=…&token=…".
                            url = url.concat(id1).concat("&username=").concat(showName == null ? "" : Uri.encode(showName)).concat("&userid=")
                                    .concat(userid == null ? "" : Uri.encode(userid)).concat("&token=").concat(token == null ? "" : Uri.encode(token));
                            Intent intent = new Intent(mContext, HomeWebviewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            intent.putExtras(bundle);
                            // Request code 1 is matched in onActivityResult, which reloads the
                            // feed when the detail page returns.
                            startActivityForResult(intent, 1);
                        }
                    }
                }
            });
        }
        noDataView = (RelativeLayout) rootView.findViewById(R.id.no_data_view);
        hint = (ImageView) rootView.findViewById(R.id.hint);
        noDataHint = (TextView) rootView.findViewById(R.id.no_data_hint);
        // 点击空白页重新加载
        noDataView.setOnClickListener(v -> {
            // The empty or error view acts as a retry button. Tapping it hides the view and runs a
            // first-page load with the loading dialog (both flags false), reusing the current
            // region and sort positions.
            noDataView.setVisibility(View.GONE);
            switch (mCid) {
                case "美好生活":
                    loadGoodLifeData(mCurrentRegionPosition, mCurrentSortPosition, false, false);
                    break;
                case "我的发布":
                    loadMyDistributeData(false, false);
                    break;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled, and the result code is not checked, so any return from
        // the detail page reloads page 1 of the feed with the current filters. This is done
        // because likes or comments may have changed there.
        if (requestCode == 1) {
            currentPage = 1;
            pageCount = PAGE_SIZE;
            totalPage = 0;
            // The list's loading state is completed before reloading, as in the filter-change
            // paths, so a load-more left pending does not carry over into the new result set.
            listview.setLoadCompleted();
            loadGoodLifeData(mCurrentRegionPosition, mCurrentSortPosition, false, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches build a fresh popup on every click. The SpinnerAdapter is seeded with the
        // current position so that row is highlighted. Picking a row dismisses the popup and
        // reloads only if the position changed.
        switch (v.getId()) {
            case R.id.region_view:
                // The label turns blue with an open triangle while the popup is shown. The dismiss
                // listener restores black text and the default triangle.
                regionName.setTextColor(mContext.getResources().getColor(R.color.textBlue));
                regionTriangle.setImageResource(R.mipmap.spinner_triangle_open);
                // 弹出popupWindow
                View spinnerRootView = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_popup_window, null);
                ListView list = (ListView) spinnerRootView.findViewById(R.id.list);
                list.setAdapter(new SpinnerAdapter(mContext, mCurrentRegionPosition, regionNames));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Dismissing first fires the dismiss listener, which resets the label
                        // styling even when the same row is picked again.
                        mRegionPopUpWindow.dismiss();
                        // Re-picking the current region does nothing. A new region sets the label,
                        // resets paging to page 1 and reloads with the loading dialog.
                        if (mCurrentRegionPosition != position) {
                            mCurrentRegionPosition = position;
                            mCurrentRegionName = regionNames[mCurrentRegionPosition];
                            regionName.setText(mCurrentRegionName);
                            currentPage = 1;
                            pageCount = PAGE_SIZE;
                            totalPage = 0;
                            listview.setLoadCompleted();
                            loadGoodLifeData(mCurrentRegionPosition, mCurrentSortPosition, false, false);
                        }
                    }
                });
                // A white background plus focusable and outside-touchable settings let a tap
                // outside or the back key dismiss the popup, which runs the dismiss listener.
                mRegionPopUpWindow = new PopupWindow(mContext);
                mRegionPopUpWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
                spinnerRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mRegionPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mRegionPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mRegionPopUpWindow.setContentView(spinnerRootView);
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
                // Anchored under the region bar so the list drops below it at full width.
                mRegionPopUpWindow.showAsDropDown(regionView);
                break;
            case R.id.sort_view:
                // Same pattern as the region branch, but the chosen position indexes sortNames for
                // the label and sortCodes for the request.
                sortName.setTextColor(mContext.getResources().getColor(R.color.textBlue));
                sortTriangle.setImageResource(R.mipmap.spinner_triangle_open);
                // 弹出popupWindow
                View spinnerRootView2 = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_popup_window, null);
                ListView list2 = (ListView) spinnerRootView2.findViewById(R.id.list);
                list2.setAdapter(new SpinnerAdapter(mContext, mCurrentSortPosition, sortNames));
                list2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mSortPopUpWindow.dismiss();
                        // Only a different sort position triggers page-1 reload. Re-picking the
                        // current one just closes the popup.
                        if (mCurrentSortPosition != position) {
                            mCurrentSortPosition = position;
                            mCurrentSortName = sortNames[mCurrentSortPosition];
                            sortName.setText(mCurrentSortName);
                            currentPage = 1;
                            pageCount = PAGE_SIZE;
                            totalPage = 0;
                            listview.setLoadCompleted();
                            loadGoodLifeData(mCurrentRegionPosition, mCurrentSortPosition, false, false);
                        }
                    }
                });
                mSortPopUpWindow = new PopupWindow(mContext);
                mSortPopUpWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
                spinnerRootView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mSortPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mSortPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mSortPopUpWindow.setContentView(spinnerRootView2);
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
                // Anchored under the sort bar.
                mSortPopUpWindow.showAsDropDown(sortView);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initUI so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * First-page load with the loading dialog, called only from lazyLoad. It switches on mCid, so
     * a null mode would throw here.
     */
    private void loadData() {
        switch (mCid) {
            case "美好生活":
                loadGoodLifeData(mCurrentRegionPosition, mCurrentSortPosition, false, false);
                break;
            case "我的发布":
                loadMyDistributeData(false, false);
                break;
        }
    }

    /**
     * 新增、删除或编辑照片后刷新“我的发布”列表
     *
     * @param photoOperBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListView(PhotoOperBean photoOperBean) {
        // Only the "delete", "new" and "edit" operations are handled, and only in "我的发布" mode.
        // Other oper values and the "美好生活" mode ignore the event. Paging restarts at page 1 and
        // the reload shows the loading dialog. MAIN thread mode keeps these view updates on the UI
        // thread.
        switch (photoOperBean.oper) {
            case "delete":
            case "new":
            case "edit":
                if ("我的发布".equals(mCid)) {
                    LogUtils.e("md delete or new event :::" + photoOperBean.oper);
                    currentPage = 1;
                    pageCount = PAGE_SIZE;
                    totalPage = 0;
                    loadMyDistributeData(false, false);
                }
                break;
        }
    }

    /**
     * 点赞或取消点赞后，按点赞排序时刷新“美好生活”列表
     *
     * @param zzangSuccess
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListView(GoodLifeZZangSuccess zzangSuccess) {
        // Reloads only in "美好生活" mode with sort position 2, the "点赞排序" entry whose code is "02".
        // Under the time or comment order a like change leaves the current list as it is.
        switch (zzangSuccess.oper) {
            case "cancel_zzang":
            case "zzang":
                if ("美好生活".equals(mCid) && mCurrentSortPosition == 2) {//点赞排序
                    currentPage = 1;
                    pageCount = PAGE_SIZE;
                    totalPage = 0;
                    loadGoodLifeData(mCurrentRegionPosition, mCurrentSortPosition, false, false);
                }
                break;
        }
    }

    /**
     * Three flag combinations are used: (false, false) for a first load with dialog, (false, true)
     * for pull-to-refresh, and (true, false) for load-more. Unlike the feed loader, it sends the
     * user id and token as request headers and keeps each post's review status on its Item.
     */
    private void loadMyDistributeData(final boolean isLoadMore, boolean isRefresh) {
        LogUtils.e("md counttt::: currPage " + currentPage + " pageCount " + pageCount);
        // A new DialogUtils is made per call and captured by the callback, so the dismiss calls
        // reach the dialog shown here. It is shown and dismissed under the same both-flags-false
        // condition.
        final DialogUtils dialogUtils = new DialogUtils();
        if (!isLoadMore && !isRefresh) {
            dialogUtils.showLoadingDialog(mContext);
        }
        JSONObject json = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        JSONObject txnBodyCom = new JSONObject();
        // Paging values are sent as strings taken from the shared counters at call time, so
        // callers must set currentPage before calling.
        txnCommCom.put("tPageJump", String.valueOf(currentPage));
        txnCommCom.put("tRecInPage", String.valueOf(pageCount));
        txnCommCom.put("tStsTraceId", "110000000000");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");

        json.put("txnCommCom", txnCommCom);

        // Type "00" is sent here and also stamped on every Item built from the reply.
        txnBodyCom.put("conveniently_type", "00");
        json.put("txnBodyCom", txnBodyCom);
        String token = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Login_Token", "Login_Token");
        // A fresh list is made per call. It becomes the new adapter's backing list on first load
        // and refresh, or is appended on load-more.
        myDistributeData = new ArrayList<>(); //我的发布 数据集
        //时间value的格式转换
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        HashMap<String, String> header = new HashMap<>();
        String nUserId = (String) ObjectSaveToSP.getObjectFromShare(mContext, "User_Id", "User_Id");
        LogUtils.e("md userId:::" + nUserId);
        // The user id comes from shared preferences under "User_Id" and goes in C-User-Id. The
        // token goes in C-Dynamic-Password-Foruser.
        header.put("C-User-Id", nUserId);
        header.put("C-Dynamic-Password-Foruser", token);
        XHttpMangerUtil.sendPost(getBaseActivity(), json.toJSONString(), header, DataCenter.URL_MY_DISTRIBUTE, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {

            @Override
            public void onSuccess(String successMsg) {
                // The application-wide login flag is synced from XHttpMangerUtil on each
                // successful reply.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                if (!isLoadMore && !isRefresh) {
                    dialogUtils.dissMissLoadingDialog();
                }
                // The list is shown and the empty view hidden before parsing, so a parse failure
                // still leaves the previous rows visible.
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                try {
                    PhotoListJsonBean jsonBean = new Gson().fromJson(successMsg, PhotoListJsonBean.class);
                    LogUtils.e("md result:::" + successMsg);
                    LogUtils.e("gl jsonbean:::" + jsonBean);
                    ArrayList<PhotoListJsonBean.PhotoListItem> dolist = jsonBean.zmhdConvenientlyDolist;
                    // The test passes only for a non-null, non-empty list. A null or empty list
                    // goes to the no-data branch.
                    if (dolist != null && (dolist == null || dolist.size() != 0)) {
                        // totalPage is updated only on non-empty replies, so an empty page keeps
                        // the previous total.
                        totalPage = jsonBean.txnCommCom.totalPage;
                        for (int i = 0; i < dolist.size(); i++) {
                            PhotoListJsonBean.PhotoListItem data = dolist.get(i);
                            // isLike maps as follows: null or "0" means not liked, and any other
                            // value means liked.
                            boolean isZanered = false;
                            if (data.isLike != null) {
                                isZanered = !"0".equals(data.isLike);
                            }
                            // The raw status maps to a display code: "00" or "04" give 1, "01"
                            // gives 2, and "02", "03" or any other value give 0. A null status
                            // throws in the switch and is caught below. The raw string is also
                            // kept through setStatus.
                            int status = 0;
                            switch (data.status) {
                                case "00":
                                case "04":
                                    status = 1;
                                    break;
                                case "01":
                                    status = 2;
                                    break;
                                case "02":
                                case "03":
                                    break;
                            }
                            // Photo URLs come from one comma-separated string. For example,
                            // "a.jpg,b.jpg" gives [a.jpg, b.jpg], and a null or empty url gives an
                            // empty list.
                            ArrayList<String> photos = new ArrayList<>();
                            if (!TextUtils.isEmpty(data.url)) {
                                String[] split = data.url.split(",");
                                String token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                                for (String temp : split) {
                                    photos.add(temp);
                                }
                            }
                            LogUtils.e("gl photos:::" + photos);
                            String headportrait = "";
                            if(!TextUtils.isEmpty(data.publish_user_avator)){
                                // A non-empty avatar URL gets the login token appended as a
                                // C-Dynamic-Password-Foruser query parameter. Otherwise the avatar
                                // stays "".
                                headportrait = data.publish_user_avator.concat("&C-Dynamic-Password-Foruser=").concat(token);
                            }
                            // This Item constructor takes the mapped status code. The feed loader
                            // uses the form without it.
                            Item item = new Item(headportrait, data.publish_user_name,
                                    dateFormat.format(Long.valueOf(data.publish_time)), data.content,
                                    isZanered, data.countPraise, photos, status, data.id);
                            item.setStatus(data.status);
                            item.setAudit_time(data.audit_time);
                            item.setAudit_user_id(data.audit_user_id);
                            item.setAudit_user_name(data.audit_user_name);
                            item.setConveniently_type("00");
                            myDistributeData.add(item);
                        }
                        // First load and refresh replace the adapter and its list. Load-more
                        // appends to the existing adapter, which must already exist from an
                        // earlier non-empty page.
                        if (!isLoadMore) {
                            if (isRefresh) {
                                swipeRefreshLayout.setRefreshing(false);
                                listview.setLoadCompleted();
                            }
                            mMyDistributeAdapter = new MyDistributeAdapter(mContext, myDistributeData);
                            listview.setAdapter(mMyDistributeAdapter);
                        } else {
                            mMyDistributeAdapter.appendData(myDistributeData);
                            listview.setLoadCompleted();
                        }
                    } else {
                        // An empty reply shows the no-data view on first load. On load-more it
                        // sets the footer to "没有更多数据" without stepping currentPage back. On
                        // refresh it stops the spinner and toasts "没有新数据".
                        if (!isLoadMore && !isRefresh) {
                            noDataView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            hint.setImageResource(R.mipmap.no_data);
                            noDataHint.setText(mContext.getString(R.string.no_data));
                        } else {
                            if (isLoadMore) {
                                listview.setFootHint("没有更多数据");
                            } else if (isRefresh) {
                                swipeRefreshLayout.setRefreshing(false);
                                ToastUtils.show(mContext, "没有新数据", Toast.LENGTH_SHORT);
                            }
                        }

                    }
                } catch (Exception e) {
                    // Parse or mapping errors step a failed load-more back one page. For example,
                    // currentPage 3 becomes 2, so the next scroll asks for page 3 again. A failed
                    // refresh stops the spinner. Every path toasts the failure.
                    e.printStackTrace();
                    if (isLoadMore) {
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        listview.setLoadCompleted();
                    } else if (isRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                        listview.setLoadCompleted();
                    }
                    ToastUtils.show(mContext, "数据加载失败", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // On first load the dialog is closed and the empty view shown. A message
                // containing "查询为空" is treated as no data. Any other message gets the no-network
                // icon, is shown as the hint text and is also toasted. Load-more failures step the
                // page back, and refresh failures stop the spinner.
                if (!isLoadMore && !isRefresh) {
                    dialogUtils.dissMissLoadingDialog();
                    noDataView.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.GONE);
                    if (errorMsg.contains("查询为空")) {
                        hint.setImageResource(R.mipmap.no_data);
                        noDataHint.setText(mContext.getString(R.string.no_data));
                    } else {
                        ToastUtils.show(mContext, errorMsg, Toast.LENGTH_SHORT);
                        hint.setImageResource(R.mipmap.no_net);
                        noDataHint.setText(errorMsg);
                    }
                } else {
                    if (isLoadMore) {//加载更多失败
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        listview.setLoadCompleted();
                        ToastUtils.show(mContext, errorMsg, Toast.LENGTH_SHORT);
                    } else if (isRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtils.show(mContext, errorMsg, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * position indexes regionCodes and sortPosition indexes sortCodes, so both must be in range
     * (0–17 and 0–2) or the request build throws before sending. Callers pass the current fields.
     * The flag combinations match loadMyDistributeData.
     */
    private void loadGoodLifeData(int position, int sortPosition, final boolean isLoadMore, boolean isRefresh) {
        LogUtils.e("gl counttt::: currPage " + currentPage + " pageCount " + pageCount);
        final DialogUtils dialogUtils = new DialogUtils();
        if (!isLoadMore && !isRefresh) {//仅首次加载时显示加载框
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

        // Unlike the "我的发布" request, the body also carries a fixed status "01" plus the sort and
        // region filters.
        txnBodyCom.put("status", "01");
        txnBodyCom.put("filtro", sortCodes[sortPosition]); // 00：时间 01：评论 02：点赞
        txnBodyCom.put("conveniently_type", "00");
        // The code sent here sits at the same index as the region name shown in the bar.
        txnBodyCom.put("regn_code", regionCodes[position]); // 地区
        json.put("txnBodyCom", txnBodyCom);

        String token = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Login_Token", "Login_Token");
        goodLifeData = new ArrayList<>(); //美好生活 数据集
        //时间显示格式
        final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // This sendPost call passes the token string directly instead of a header map.
        XHttpMangerUtil.sendPost(getBaseActivity(), json.toJSONString(), token, DataCenter.URL_SNAPSHOT, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String successMsg) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        if (!isLoadMore && !isRefresh) {
                            dialogUtils.dissMissLoadingDialog();
                        }
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        try {
                            PhotoListJsonBean jsonBean = new Gson().fromJson(successMsg, PhotoListJsonBean.class);
                            LogUtils.e("gl result:::" + successMsg);
                            LogUtils.e("gl jsonbean:::" + jsonBean);
                            ArrayList<PhotoListJsonBean.PhotoListItem> dolist = jsonBean.zmhdConvenientlyDolist;
                            // Same non-null, non-empty test as the other loader. totalPage again
                            // changes only for non-empty pages.
                            if (dolist != null && (dolist == null || dolist.size() != 0)) {
                                totalPage = jsonBean.txnCommCom.totalPage;
                                for (int i = 0; i < dolist.size(); i++) {
                                    PhotoListJsonBean.PhotoListItem data = dolist.get(i);
                                    // Same like rule as the other loader: null or "0" means not
                                    // liked.
                                    boolean isZanered = data.isLike != null && !"0".equals(data.isLike);
                                    ArrayList<String> photos = new ArrayList<>();
                                    if (!TextUtils.isEmpty(data.url)) {
                                        String[] split = data.url.split(",");
                                        String token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                                        for (String temp : split) {
                                            photos.add(temp);
                                        }
                                    }
                                    LogUtils.e("gl photos:::" + photos);
                                    String headportrait = "";
                                    if(!TextUtils.isEmpty(data.publish_user_avator)){
                                        // The avatar token is appended as in the other loader. An
                                        // empty avatar stays "".
                                        headportrait = data.publish_user_avator.concat("&C-Dynamic-Password-Foruser=").concat(token);
                                    }
                                    // Feed Items carry no review status. Only the content type
                                    // "00" is set afterwards.
                                    Item item = new Item(headportrait, data.publish_user_name, dateFormat.format(Long.valueOf(data.publish_time)), data.content,
                                            isZanered, data.countPraise, photos, data.id);
                                    item.setConveniently_type("00");
                                    goodLifeData.add(item);
                                }
                                if (!isLoadMore) {//刷新或初始化
                                    if (isRefresh) {
                                        swipeRefreshLayout.setRefreshing(false);
                                        listview.setLoadCompleted();
                                    }
                                    // A new adapter replaces the old one. Its list is the one the
                                    // item click checks positions against.
                                    mGoodLifeAdapter = new GoodLifeAdapter(mContext, goodLifeData);
                                    listview.setAdapter(mGoodLifeAdapter);
                                } else {//加载更多

                                    // Appends this page to the adapter's list. goodLifeData is
                                    // left holding just this page.
                                    mGoodLifeAdapter.appendData(goodLifeData);
                                    listview.setLoadCompleted();
                                }
                            } else {
                                if (!isLoadMore && !isRefresh) {
                                    noDataView.setVisibility(View.VISIBLE);
                                    swipeRefreshLayout.setVisibility(View.GONE);
                                    hint.setImageResource(R.mipmap.no_data);
                                    noDataHint.setText(mContext.getString(R.string.no_data));
                                } else {
                                    if (isLoadMore) {
                                        listview.setFootHint("没有更多数据");
                                    } else if (isRefresh) {
                                        swipeRefreshLayout.setRefreshing(false);
                                        ToastUtils.show(mContext, "没有新数据", Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Same rollback as the other loader: a failed load-more returns to the
                            // previous page number, and a failed refresh stops the spinner.
                            if (isLoadMore) {
                                if (currentPage > 1) {
                                    currentPage--;
                                }
                                listview.setLoadCompleted();
                            } else if (isRefresh) {
                                swipeRefreshLayout.setRefreshing(false);
                                listview.setLoadCompleted();
                            }
                            ToastUtils.show(mContext, "数据加载失败", Toast.LENGTH_SHORT);
                        }
                    }


                    @Override
                    public void onFailure(String errorMsg) {
                        // Differs from the other loader: a first-load failure sets the hint
                        // without toasting. A "查询为空" reply on load-more shows "已到底部" and keeps the
                        // incremented page, and on refresh it toasts "没有新数据". Any other error
                        // rolls back or stops the spinner and toasts the message.
                        if (!isLoadMore && !isRefresh) {
                            dialogUtils.dissMissLoadingDialog();
                            noDataView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            if (errorMsg.contains("查询为空")) {
                                noDataHint.setText(mContext.getString(R.string.no_data));
                                hint.setImageResource(R.mipmap.no_data);
                            } else {
                                noDataHint.setText(errorMsg);
                                hint.setImageResource(R.mipmap.no_net);
                            }
                        } else {
                            if (isLoadMore) {//加载更多失败
                                if (errorMsg.contains("查询为空")) {
                                    listview.setFootHint("已到底部");
                                } else {
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    listview.setLoadCompleted();
                                    ToastUtils.show(mContext, errorMsg, Toast.LENGTH_SHORT);
                                }
                            } else if (isRefresh) {
                                swipeRefreshLayout.setRefreshing(false);
                                if (errorMsg.contains("查询为空")) {
                                    ToastUtils.show(mContext, "没有新数据", Toast.LENGTH_SHORT);
                                } else {
                                    listview.setLoadCompleted();
                                    ToastUtils.show(mContext, errorMsg, Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records that the view exists and then tries the lazy load. The load starts here only if
        // the fragment is already visible.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility can arrive before or after onViewCreated. Whichever of the two calls comes
        // second triggers loadData through lazyLoad.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    private void lazyLoad() {
        // Both flags must be true. Clearing both after the load means a later visibility change
        // sets only isUIVisible, so switching back to this page does not reload until the view is
        // re-created.
        if (isViewCreated && isUIVisible) {
            loadData();
            //发起加载后恢复标记，防止重复加载
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onLoadMore() {
        // The footer is set to loading before the bounds check. The page is incremented first. For
        // example, with totalPage 3 and currentPage 3 the value becomes 4, fails 4 <= 3, and shows
        // "已到底部" while staying at 4 until a reload resets it to 1.
        listview.setLoading();
        currentPage++;
        if (currentPage <= totalPage) {
            if ("美好生活".equals(mCid)) {
                loadGoodLifeData(mCurrentRegionPosition, mCurrentSortPosition, true, false);
            } else if ("我的发布".equals(mCid)) {
                loadMyDistributeData(true, false);
            }
        } else {
            listview.setFootHint("已到底部");
        }
    }

    @Override
    public int inflaterRootView() {
        return R.layout.fragment_take_photo_list;
    }

    @Override
    public void onDialogButtonClick(int whichBtnCode, boolean isPositiveBtn) {
        if (!isPositiveBtn) {
            return;
        }
    }

    /**
     * Rows for one popup list, with the entry at currentSelectPosition highlighted. A new instance
     * is built on each popup open, so the highlight reflects the selection at open time.
     */
    private class SpinnerAdapter extends BaseAdapter {

        private Context mContext;
        private String[] names;
        private int currentSelectPosition;

        public SpinnerAdapter(Context context, int position, String[] names) {
            mContext = context;
            currentSelectPosition = position;
            this.names = names;
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public String getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Standard holder reuse: a new row is inflated only when no recycled view is given,
            // and its text and divider views are cached in the tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinner, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.text);
                viewHolder.line = convertView.findViewById(R.id.line);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Both colors are set explicitly because a recycled row may still carry the highlight
            // from another position.
            if (position == currentSelectPosition) {
                viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.textBlue));
            } else {
                viewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            viewHolder.textView.setText(getItem(position));
            // The divider is hidden only on the last row. With the three sort names, row 2 has no
            // line under it.
            if (position == getCount() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        private class ViewHolder {
            public TextView textView;
            public View line;
        }
    }

    /**
     * 我的发布Adapter
     */
    private class MyDistributeAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<Item> mData;
        /**
         * Maps a position to the item view last bound there. cacheView keeps each view under a
         * single position key.
         */
        private Map<Integer, MyDistributeItemView> mCachedViews = new HashMap<>();

        public MyDistributeAdapter(Context _context, ArrayList<Item> inputData) {
            context = _context;
            // The list passed in is kept by reference, so appendData grows the caller's list in
            // place.
            this.mData = inputData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Item getItem(int position) {
            // An out-of-range position yields a new empty Item instead of throwing.
            if (position < mData.size()) {
                return mData.get(position);
            } else {
                return new Item();
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item item;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent. Binding below happens only when the layout's root is a
                // MyDistributeItemView. Otherwise the row is returned unbound.
                convertView = inflater.inflate(R.layout.item_my_distribute, null, false);
            }

            if (convertView instanceof MyDistributeItemView) {
                item = getItem(position);
                MyDistributeItemView view = (MyDistributeItemView) convertView;
                // Each bind pushes the item and its position into the row view and records the
                // view under that position.
                view.setData(item);
                view.setPosition(position);
                cacheView(position, view);
            }
            return convertView;
        }

        private void cacheView(int position, MyDistributeItemView view) {

            // A recycled view moves from its old key to the new one. For example, {0: V} rebound
            // at 7 becomes {7: V}. Breaking right after remove ends the iteration before the map's
            // iterator is used again.
            for (Map.Entry<Integer, MyDistributeItemView> entry : mCachedViews.entrySet()) {
                if (entry.getValue() == view) {
                    if (entry.getKey() != position) {
                        mCachedViews.remove(entry.getKey());
                        break;
                    }
                }
            }
            mCachedViews.put(position, view);
        }

        public void appendData(ArrayList<Item> data) {
            // Adds the new page to the backing list and notifies the list so the rows appear below
            // the existing ones.
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 美好生活Adapter
     */
    private class GoodLifeAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Item> mData;
        /**
         * Same position-to-view map as in MyDistributeAdapter, holding GoodLifeItemView rows.
         */
        private Map<Integer, GoodLifeItemView> mCachedViews = new HashMap<>();


        public GoodLifeAdapter(Context _context, ArrayList<Item> inputData) {
            context = _context;
            // The list is kept by reference. getAdapterData returns the same object, so the item
            // click sees every appended page.
            this.mData = inputData;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Item getItem(int position) {
            // Positions past the data return an empty Item. The item click avoids them with its
            // own size check.
            if (position < mData.size()) {
                return mData.get(position);
            } else {
                return new Item();
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Item item;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Binding needs the item_good_life root to be a GoodLifeItemView. Otherwise the
                // inflated view is returned unbound.
                convertView = inflater.inflate(R.layout.item_good_life, null, false);
            }
            if (convertView instanceof GoodLifeItemView) {
                item = getItem(position);
                GoodLifeItemView view = (GoodLifeItemView) convertView;
                view.setData(item);
                view.setPosition(position);
                cacheView(position, view);
            }
            return convertView;
        }

        private void cacheView(int position, GoodLifeItemView view) {

            // Same re-keying as in MyDistributeAdapter: a view rebound at a new position has its
            // old entry removed before being stored under the new one.
            for (Map.Entry<Integer, GoodLifeItemView> entry : mCachedViews.entrySet()) {
                if (entry.getValue() == view) {
                    if (entry.getKey() != position) {
                        mCachedViews.remove(entry.getKey());
                        break;
                    }
                }
            }
            mCachedViews.put(position, view);

        }

        public void appendData(ArrayList<Item> data) {
            // Appends a load-more page to the list shared with the click handler and refreshes the
            // rows.
            mData.addAll(data);
            notifyDataSetChanged();
        }

        public ArrayList<Item> getAdapterData() {
            // Returns the live backing list rather than a copy, so its size always matches the
            // rows shown.
            return mData;
        }
    }

}
