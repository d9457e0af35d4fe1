/*
 * Shows a paginated list of convenience-service posts in a ListView, chosen by the cid label
 * passed to getInstance, with region, sort and tag drop-down filters, pull-to-refresh, load-more
 * and a no-data panel. Requests go out through loadFindSomethingData or loadMyDistributeData to
 * presenters, which call back into the view-interface methods. Those callbacks turn response rows
 * into Item objects and either build a new adapter or append to the current one. The load methods
 * set the load-more and refresh flags that the callbacks read to choose between a full-screen
 * empty panel, a footer hint or a toast. currentPage, pageCount and totalPage are shared by every
 * path and reset to page 1 whenever a filter change, refresh or EventBus event restarts the list,
 * and the first load waits until the view exists and the fragment is visible.
 */
package llbt.ccb.dxga.ui.service.fragment;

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

import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06004RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx06004ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx06013ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.Hosts;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.SuiShouPaiListPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ISuiShouPaiListView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ISuiShouPaiMineListView;
import com.symetor.fintech.app.commons.router2.CCBRouter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.bean.http.presenter.CityPresenter;
import llbt.ccb.dxga.bean.http.presenter.SuiShouPaiMineListPresenter;
import llbt.ccb.dxga.bean.http.request.Fsx03001RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx03001ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.ICityView;
import llbt.ccb.dxga.ui.bean.FindSomethingOperBean;
import llbt.ccb.dxga.ui.bean.FindSomethingZZangSuccess;
import llbt.ccb.dxga.ui.bean.Item;
import llbt.ccb.dxga.ui.bean.SomethingWaitForOwnerZZangSuccess;
import llbt.ccb.dxga.ui.service.view.FindSomethingDistributeItemView;
import llbt.ccb.dxga.ui.service.view.FindSomethingItemView;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.widget.AlertDialogCustom;
import llbt.ccb.dxga.widget.utils.LMListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 便民服务-随手拍首页面
 */
public class FindSomethingFragment extends DxBaseFragment implements LMListView.OnLoadMoreListener,
        AlertDialogCustom.OnDialogButtonClickListener, View.OnClickListener, ISuiShouPaiMineListView, ISuiShouPaiListView, ICityView {
    /**
     * One-based page index sent with each request; onLoadMore raises it and a failed load-more
     * steps it back.
     */
    private int currentPage = 1;
    /**
     * Page size sent with each request; every restart of the list sets it back to 10.
     */
    private int pageCount = 10;
    /**
     * Page count taken from the last non-empty response, used by onLoadMore as the last page. It
     * is zero until a first page arrives, so a load-more before then goes straight to the end
     * hint.
     */
    private int totalPage = 0;
    /**
     * Category label from the fragment arguments; branches throughout compare it with the literal
     * labels 正能量, 最美大兴 and 建言献策.
     */
    private String mCid;
    private TextView noDataHint, retry;
    private ImageView hint, tagTriangle;
    private RelativeLayout noDataView;
    private Context mContext;
    private boolean isViewCreated, isUIVisible;//fragment视图是否初始化 ， 当前fragment是否可见
    /**
     * Custom list that raises onLoadMore and shows the footer states set through setLoading,
     * setLoadCompleted and setFootHint.
     */
    private LMListView listview;
    private View line;
    /**
     * 我的分发
     */
    private MyDistributeAdapter mMyDistributeAdapter;
    private SuiShouPaiMineListPresenter suiShouPaiMineListPresenter;
    /**
     * Rows for the mine list: loadMyDistributeData replaces it with a new list,
     * listMineSuiShouPaiSuccess fills it, then it becomes a new adapter's data or is appended to
     * the current adapter.
     */
    private ArrayList<Item> myDistributeData;
    /**
     * Copied from the arguments of loadMyDistributeData so the mine-list callbacks know whether a
     * response answers a first load, a refresh or a load-more.
     */
    private boolean isMyRefresh, isMyLoadMore = false;

    /**
     * 正能量等
     */
    private FindSomethingAdapter mFindSomethingAdapter;
    /**
     * Rows for the request in flight: loadFindSomethingData replaces it with a new list and
     * listSuiShouPaiSuccess fills it. On a first load or refresh this list becomes the adapter's
     * own data; on load-more its items are copied into the adapter's list.
     */
    private ArrayList<Item> findSomethingData;
    private SuiShouPaiListPresenter suiShouPaiListPresenter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Copied from the arguments of loadFindSomethingData; the main-list callbacks read them to
     * pick the empty-result and failure handling.
     */
    private boolean isFSRefresh, isFSLoadMore = false;
    //正能量
    private TextView regionName, sortName, tagName;
    private LinearLayout regionView, sortView, spinnerView, tagView;
    private ImageView regionTriangle, sortTriangle;
    private PopupWindow mRegionPopUpWindow;
    private PopupWindow mSortPopUpWindow;
    private PopupWindow mTagPopUpWindow;
    /**
     * Indices into regionNames and regionCodes, sortNames and sortCodes, and tags and tagsNos; all
     * start at 0, the first entry of each list.
     */
    private int mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition;
    private String mCurrentRegionName = "全部";
    private String mCurrentSortName = "时间";
    private String mCurrentTagName = "全部";
    /**
     * regionNames and regionCodes are parallel lists: initView seeds position 0 and getCityData
     * appends name and code pairs, so one selected position picks both the label and the request
     * code.
     */
    private List<String> regionNames = new ArrayList<>();
    private List<String> regionCodes = new ArrayList<>();
    private List<String> sortNames = new ArrayList<>();
    /**
     * Sort request codes matched by index to the three sortNames entries added in initView, so
     * sort position 2 sends "02".
     */
    private String[] sortCodes = new String[]{"00", "01", "02"};
    private final String[] tagss = new String[]{"全部", "猫", "狗", "人", "钱包钥匙", "证件", "手机数码", "日用百货", "交通工具", "其他"};
    private List<String> tags = new ArrayList<>();
    /**
     * Tag request codes aligned by index with tagss, so the selected tag position picks both the
     * label shown and the code sent.
     */
    private final String[] tagsNos = new String[]{"", "01", "02", "03", "04", "05", "06", "07", "08", "09"};
    private ArrayList<String> selectedTagsNos = new ArrayList<>();
    private ArrayList<String> tempTagsList = new ArrayList<>();
    /**
     * Set on every loadFindSomethingData call, to 06 as well for other labels, and stamped on each
     * Item built by listSuiShouPaiSuccess.
     */
    private String fSConvenientlyType;//便民类型，04-正能量  05-最美大兴
    private CityPresenter cityPresenter;

    public FindSomethingFragment() {
    }

    /**
     * The cid goes both on the field and into the arguments Bundle; onAttach reads it back from
     * the arguments, so the value is restored when the system recreates the fragment and the
     * direct field assignment is lost.
     */
    public static FindSomethingFragment getInstance(String cid) {
        FindSomethingFragment fragment = new FindSomethingFragment();
        fragment.mCid = cid;
        Bundle args = new Bundle();
        args.putString("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_find_something;
    }

    @Override
    protected void initView(View v) {
        // Seeding the first region pair before the city request keeps index 0 valid for the region
        // label and for requests, even when the city list never arrives or comes back empty.
        regionNames.add("大兴-全部");
        regionCodes.add("110000000000");
        // The presenters must exist before loadStreeteData and any list load, since both call them
        // directly.
        cityPresenter = new CityPresenter(this);
        suiShouPaiMineListPresenter = new SuiShouPaiMineListPresenter(this);
        suiShouPaiListPresenter = new SuiShouPaiListPresenter(this);
        // Pairs with the unregister in onDestroy; while registered, the three refreshListView
        // subscribers run on the main thread.
        EventBus.getDefault().register(this);
        spinnerView = (LinearLayout) v.findViewById(R.id.spinner);
        // Starts the city request whose result, delivered to getCityData, extends the region lists
        // after the seeded first entry.
        loadStreeteData();
        // Copies tagss into the List form that SpinnerAdapter takes.
        for (int i = 0; i < tagss.length; i++) {
            tags.add(tagss[i]);
        }
        sortNames.add("时间排序");
        sortNames.add("评论排序");
        sortNames.add("点赞排序");
        line = v.findViewById(R.id.line);
        // Filter views are looked up and wired only for these three labels; for any other cid they
        // stay null and onClick never receives their ids.
        if ("建言献策".equals(mCid) || "正能量".equals(mCid) || "最美大兴".equals(mCid)) {
            regionView = (LinearLayout) v.findViewById(R.id.region_view);
            regionView.setOnClickListener(FindSomethingFragment.this);
            regionName = (TextView) v.findViewById(R.id.region_name);
            regionName.setText(regionNames.get(0));
            regionTriangle = (ImageView) v.findViewById(R.id.region_triangle);
            sortView = (LinearLayout) v.findViewById(R.id.sort_view);
            sortView.setOnClickListener(FindSomethingFragment.this);
            sortName = (TextView) v.findViewById(R.id.sort_name);
            sortName.setText(sortNames.get(0));
            sortTriangle = (ImageView) v.findViewById(R.id.sort_triangle);
            tagView = (LinearLayout) v.findViewById(R.id.tag_view);
            tagView.setOnClickListener(FindSomethingFragment.this);
            tagName = (TextView) v.findViewById(R.id.tag_name);
            tagName.setText(tags.get(0));
            tagTriangle = (ImageView) v.findViewById(R.id.tag_triangle);
        }
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.textBlue);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts at page 1, and passing isRefresh true makes the callbacks stop
                // the spinner and toast on an empty page instead of showing the full-screen empty
                // panel.
                currentPage = 1;
                pageCount = 10;
                totalPage = 0;
                if ("正能量".equals(mCid) || "最美大兴".equals(mCid) || "建言献策".equals(mCid)) {
                    loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, true);
                } else if ("建言献策".equals(mCid)) {
                }
            }
        });
        listview = (LMListView) v.findViewById(R.id.listview);
        listview.setOnLoadMoreListener(FindSomethingFragment.this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // User details come from MemoryData, but login is decided by the router token: a
                // null or empty token opens LoginActivity instead of the detail page.
                UserInfoResponseBean ui = MemoryData.getInstance().getUserInfo();
                String userId = ui.getLoginAccountId();
                String nickName = ui.getNickname();
                String userName = ui.getUserName();
                String token = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
                if (TextUtils.isEmpty(token)) {
                    startActivity(LoginActivity.class, null);
                } else {
                    String temp = "";
                    // The post id comes from whichever adapter matches the cid; the size check
                    // leaves temp empty for a position past the adapter's data.
                    if ("正能量".equals(mCid) || "最美大兴".equals(mCid) || "建言献策".equals(mCid)) {
                        if (findSomethingData != null && position < mFindSomethingAdapter.getAdapterData().size()) {
                            temp = mFindSomethingAdapter.getItem(position).getConvenientlyId();
                            String url = mFindSomethingAdapter.getItem(position).getPortraitUrl();
                        }
                    } else {
                        if (myDistributeData != null && position < mMyDistributeAdapter.getAdapterData().size()) {
                            temp = mMyDistributeAdapter.getItem(position).getConvenientlyId();
                            String url = mMyDistributeAdapter.getItem(position).getPortraitUrl();
                        }
                    }
                    String conveniently_type;
                    // Same label-to-type mapping as loadFindSomethingData: 正能量 gives 04, 最美大兴
                    // gives 05 and any other label gives 06.
                    if ("正能量".equals(mCid)) {
                        conveniently_type = "04";
                    } else if ("最美大兴".equals(mCid)) {
                        conveniently_type = "05";
                    } else {
                        conveniently_type = "06";
                    }
                    // The nickname is used as username when present, otherwise the account name.
                    // For id "abc" on the 正能量 list, this yields
                    // "...convenientDetail?id=abc&type=04&token=...". The username is encoded;
                    // other values are concatenated as they are.
                    String url = Hosts.getInstance().getBaseUrl().concat("convenientDetail?id=")
                            .concat(temp).concat("&type=").concat(conveniently_type).concat("&token=")
                            .concat(token).concat("&username=")
                            .concat(Uri.encode(TextUtils.isEmpty(nickName) ? (userName == null ? "" : userName) : nickName)).concat("&userid=")
                            .concat(userId);
                    LogUtils.e("detail id:::" + temp + " type:::" + conveniently_type);
                    // The detail page opens in the shared web view activity, with the built
                    // address and the share type "dx" as extras.
                    Intent intent = new Intent(mContext, DXBaseWebViewActivity.class)
                            .putExtra("url", url)
                            .putExtra("sharetype", "dx");
                    startActivity(intent);
                }
            }
        });
        noDataView = (RelativeLayout) v.findViewById(R.id.no_data_view);
        hint = (ImageView) v.findViewById(R.id.hint);
        noDataHint = (TextView) v.findViewById(R.id.no_data_hint);
        // Tapping the empty or error panel hides it and retries with the current filters and
        // currentPage as it stands, as a first load.
        noDataView.setOnClickListener(view -> {
            noDataView.setVisibility(View.GONE);
            switch (mCid) {
                case "正能量":
                case "最美大兴":
                case "建言献策":
                    loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
                    break;
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating popups and adapter rows, reading colours and showing toasts in later
        // callbacks.
        mContext = context;
        // Reading the arguments here restores mCid before initView and every later branch compare
        // against it.
        if (getArguments() != null) {
            mCid = getArguments().getString("cid");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 triggers a reload: it clears the footer state and restarts at page 1
        // with the current filters.
        if (1 == requestCode) {
            currentPage = 1;
            pageCount = 10;
            totalPage = 0;
            listview.setLoadCompleted();
            loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.region_view: {
                // Each tap builds a fresh popup and SpinnerAdapter from the current position; the
                // label turns blue and the triangle opens until the dismiss listener restores
                // them.
                regionName.setTextColor(mContext.getResources().getColor(R.color.textBlue));
                regionTriangle.setImageResource(R.mipmap.spinner_triangle_open);
                View regionPopUpView = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_popup_window, null);
                ListView regionList = (ListView) regionPopUpView.findViewById(R.id.list);
                regionList.setAdapter(new SpinnerAdapter(mContext, mCurrentRegionPosition, regionNames));
                regionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mRegionPopUpWindow.dismiss();
                        // Choosing the row already selected only closes the popup. A new row
                        // updates the label and restarts at page 1; for example choosing position
                        // 2 sends regionCodes.get(2) with the unchanged sort and tag codes.
                        if (mCurrentRegionPosition != position) {
                            mCurrentRegionPosition = position;
                            mCurrentRegionName = regionNames.get(mCurrentRegionPosition);
                            regionName.setText(mCurrentRegionName);
                            currentPage = 1;
                            pageCount = 10;
                            totalPage = 0;
                            listview.setLoadCompleted();
                            if ("正能量".equals(mCid) || "最美大兴".equals(mCid) || "建言献策".equals(mCid)) {
                                loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
                            } else if ("建言献策".equals(mCid)) {
                            }
                        }
                    }
                });
                mRegionPopUpWindow = new PopupWindow(mContext);
                mRegionPopUpWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
                regionPopUpView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mRegionPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mRegionPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mRegionPopUpWindow.setContentView(regionPopUpView);
                // Focusable together with outside-touchable lets a tap outside the popup or the
                // back key close it, which runs the dismiss listener.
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
                mRegionPopUpWindow.showAsDropDown(regionView);
            }
            break;
            case R.id.sort_view: {
                // Same popup flow as the region filter, listing sortNames with the current sort
                // highlighted.
                sortName.setTextColor(mContext.getResources().getColor(R.color.textBlue));
                sortTriangle.setImageResource(R.mipmap.spinner_triangle_open);
                View sortPopUpView = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_popup_window, null);
                ListView sortList = (ListView) sortPopUpView.findViewById(R.id.list);
                sortList.setAdapter(new SpinnerAdapter(mContext, mCurrentSortPosition, sortNames));
                sortList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mSortPopUpWindow.dismiss();
                        // A new sort row restarts at page 1; position 1 sends sort code "01" with
                        // the current region and tag.
                        if (mCurrentSortPosition != position) {
                            mCurrentSortPosition = position;
                            mCurrentSortName = sortNames.get(mCurrentSortPosition);
                            sortName.setText(mCurrentSortName);
                            currentPage = 1;
                            pageCount = 10;
                            totalPage = 0;
                            listview.setLoadCompleted();
                            if ("正能量".equals(mCid) || "最美大兴".equals(mCid) || "建言献策".equals(mCid)) {
                                loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
                            } else if ("建言献策".equals(mCid)) {
                            }
                        }
                    }
                });
                mSortPopUpWindow = new PopupWindow(mContext);
                mSortPopUpWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
                sortPopUpView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mSortPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mSortPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mSortPopUpWindow.setContentView(sortPopUpView);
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
                mSortPopUpWindow.showAsDropDown(sortView);
            }
            break;
            case R.id.tag_view: {
                // Same popup flow as the region filter, listing tags with the current tag
                // highlighted.
                tagName.setTextColor(mContext.getResources().getColor(R.color.textBlue));
                tagTriangle.setImageResource(R.mipmap.spinner_triangle_open);
                View tagPopUpView = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_popup_window, null);
                ListView tagList = (ListView) tagPopUpView.findViewById(R.id.list);
                tagList.setAdapter(new SpinnerAdapter(mContext, mCurrentTagPosition, tags));
                tagList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mTagPopUpWindow.dismiss();
                        // Unlike region and sort, a new tag reloads without checking the cid,
                        // since the tag view is only wired for the three list labels.
                        if (mCurrentTagPosition != position) {
                            mCurrentTagPosition = position;
                            mCurrentTagName = tags.get(mCurrentTagPosition);
                            tagName.setText(mCurrentTagName);
                            currentPage = 1;
                            pageCount = 10;
                            totalPage = 0;
                            listview.setLoadCompleted();
                            loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
                        }
                    }
                });
                mTagPopUpWindow = new PopupWindow(mContext);
                mTagPopUpWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
                tagPopUpView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mTagPopUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                mTagPopUpWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                mTagPopUpWindow.setContentView(tagPopUpView);
                mTagPopUpWindow.setFocusable(true);
                mTagPopUpWindow.setTouchable(true);
                mTagPopUpWindow.setOutsideTouchable(true);
                mTagPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        tagName.setTextColor(mContext.getResources().getColor(R.color.black));
                        tagTriangle.setImageResource(R.mipmap.spinner_triangle_default);
                    }
                });
                mTagPopUpWindow.showAsDropDown(tagView);
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery that began with register in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * First-load entry called from lazyLoad; only the three list labels send a request, any other
     * cid loads nothing here.
     */
    private void loadData() {
        switch (mCid) {
            case "正能量":
            case "最美大兴":
            case "建言献策":
                selectedTagsNos.add("01");
                loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListView(FindSomethingOperBean operBean) {
        switch (operBean.oper) {
            case "delete":
                break;
            case "new":
                break;
            case "edit":
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListView(FindSomethingZZangSuccess findSomethingZZangSuccess) {
        // Liking or unliking can change order only under the like sort, so only the 正能量 list
        // sorted at position 2 reloads from page 1; other lists keep their rows.
        switch (findSomethingZZangSuccess.oper) {
            case "cancel_zzang"://不再赞
            case "zzang":
                if ("正能量".equals(mCid) && mCurrentSortPosition == 2) {//当前为正能量界面并且正按赞数排序
                    currentPage = 1;
                    pageCount = 10;
                    totalPage = 0;
                    loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListView(SomethingWaitForOwnerZZangSuccess somethingWaitForOwnerZZangSuccess) {
        // Any of these three operations reloads page 1 with the current filters, whatever the cid.
        switch (somethingWaitForOwnerZZangSuccess.oper) {
            case "cancel_zzang"://不再赞
            case "zzang":
            case "flesh":
                currentPage = 1;
                pageCount = 10;
                totalPage = 0;
                loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
                break;
        }
    }

    /**
     * 回调成功 我的分发-所有额随手拍页面
     */
    @Override
    public void listMineSuiShouPaiSuccess(GspFsx06013ResponseBean gspFsx06013ResponseBean) {
        // The list is shown and the empty panel hidden up front; the empty-result branch below
        // switches them back.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (gspFsx06013ResponseBean != null && gspFsx06013ResponseBean.zmhdConvenientlyDolist != null && gspFsx06013ResponseBean.zmhdConvenientlyDolist.size() != 0) {
            // The page total comes from the response's common section and bounds later load-more
            // calls.
            totalPage = gspFsx06013ResponseBean.txnCommCom.totalPage;
            GspFsx06013ResponseBean.PhotoListItem photoListItem;
            boolean isZang;
            for (int i = 0; i < gspFsx06013ResponseBean.zmhdConvenientlyDolist.size(); i++) {
                photoListItem = gspFsx06013ResponseBean.zmhdConvenientlyDolist.get(i);
                // A null or "0" isLike means not liked; any other value counts as liked.
                if (photoListItem.isLike == null) {
                    isZang = false;
                } else if ("0".equals(photoListItem.isLike)) {
                    isZang = false;
                } else {
                    isZang = true;
                }
                int isValid = 0;
                // Maps row status to the Item validity value: 00 and 04 give 1, 01 gives 2, 02 and
                // 03 give 0, and any other code keeps 0. Only rows that end with 2 are added to
                // myDistributeData.
                switch (photoListItem.status) {
                    case "00":
                    case "04":
                        isValid = 1;
                        break;
                    case "01":
                        isValid = 2;
                        break;
                    case "02":
                    case "03":
                        isValid = 0;
                        break;
                }
                ArrayList<String> photos = new ArrayList<>();
                String token = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
                if (!TextUtils.isEmpty(photoListItem.url)) {
                    // url holds comma-separated addresses, and segments containing GSP_APP_001 get
                    // the token appended as a query parameter. For "a/GSP_APP_001?f=1,b.jpg" the
                    // result is the first address plus "&C-Dynamic-Password-Foruser=" and the
                    // token, then "b.jpg" unchanged.
                    String[] split = photoListItem.url.split(",");
                    for (String s : split) {
                        if (s.contains("GSP_APP_001")) {
                            photos.add(s.concat("&C-Dynamic-Password-Foruser=").concat(token));
                        } else {
                            photos.add(s);
                        }
                    }
                }
                LogUtils.e("gl photos:::" + photos.size());
                String avatarUrl = "";
                if (!TextUtils.isEmpty(photoListItem.publish_user_avator)) {
                    // A present avatar address always gets the same token suffix; the suffix
                    // begins with "&", so it extends a query string already on the address.
                    avatarUrl = photoListItem.publish_user_avator.concat("&C-Dynamic-Password-Foruser=").concat(token);
                }
                // publish_time is parsed as epoch milliseconds and shown as yyyy-MM-dd;
                // Long.valueOf throws NumberFormatException on a non-numeric value.
                Item item = new Item(avatarUrl, photoListItem.publish_user_name,
                        simpleDateFormat.format(Long.valueOf(photoListItem.publish_time)), photoListItem.content,
                        isZang, photoListItem.countPraise, photos, isValid, photoListItem.id);
                item.setStatus(photoListItem.status);
                item.setAudit_time(photoListItem.audit_time);
                item.setAudit_user_id(photoListItem.audit_user_id);
                item.setAudit_user_name(photoListItem.audit_user_name);
                // Mine rows are stamped with type 01 whatever their own conveniently_type, which
                // only picks the tab title: 04 gives 正能量, 05 gives 最美大兴.
                item.setConveniently_type("01");
                item.setCategory_id(photoListItem.category_id);
                if ("04".equals(photoListItem.conveniently_type)) {
                    item.setTabTitle("正能量");
                } else if ("05".equals(photoListItem.conveniently_type)) {
                    item.setTabTitle("最美大兴");
                }
                if (item.getIsValid() == 2) {
                    myDistributeData.add(item);
                } else {
                    if (!isMyLoadMore && !isMyRefresh) {
                        noDataView.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setVisibility(View.GONE);
                        hint.setImageResource(R.mipmap.icon_nodata);
                        noDataHint.setText(mContext.getString(R.string.new_no_data));
                    } else if (isMyLoadMore) {
                        listview.setFootHint("没有更多数据");
                    } else if (isMyRefresh) {
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUtils.show(mContext, "没有新数据", Toast.LENGTH_SHORT);
                    }
                }
            }
            // A first load or refresh builds a fresh adapter over myDistributeData; a load-more
            // appends to the existing adapter, which an earlier first load must have created.
            if (!isMyLoadMore) {
                if (isMyRefresh) {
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
            // Empty response: a first load shows the empty panel, a load-more shows the end
            // footer, and a refresh stops the spinner and toasts that nothing is new.
            if (!isMyLoadMore && !isMyRefresh) {
                noDataView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                hint.setImageResource(R.mipmap.icon_nodata);
                noDataHint.setText(mContext.getString(R.string.new_no_data));
            } else if (isMyLoadMore) {
                listview.setFootHint("没有更多数据");
            } else if (isMyRefresh) {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.show(mContext, "没有新数据", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 回调失败 我的分发-所有额随手拍页面
     */
    @Override
    public void listMineSuiShouPaiFailure(String type) {
        // A message containing "查询为空" is treated as an empty result and shows the no-data image
        // and text; any other message is shown and toasted with the no-network image.
        if (!isMyLoadMore && !isMyRefresh) {
            noDataView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            if (!type.contains("查询为空")) {
                ToastUtils.show(mContext, type, Toast.LENGTH_SHORT);
                hint.setImageResource(R.mipmap.no_net);
                noDataHint.setText(type);
            } else {
                hint.setImageResource(R.mipmap.icon_nodata);
                noDataHint.setText(mContext.getString(R.string.new_no_data));
            }
        } else if (isMyLoadMore) {
            // A failed load-more steps currentPage back, never below 1, so the next attempt asks
            // for the same page again.
            if (currentPage > 1) {
                currentPage--;
            }
            listview.setLoadCompleted();
            ToastUtils.show(mContext, type, Toast.LENGTH_SHORT);
        } else if (isMyRefresh) {
            swipeRefreshLayout.setRefreshing(false);
            ToastUtils.show(mContext, type, Toast.LENGTH_SHORT);
        }
    }

    /**
     * 加载请求-我的分发-所有额随手拍页面
     */
    private void loadMyDistributeData(boolean isLoadMore, boolean isRefresh) {
        // The mode flags are recorded before the request so the callbacks can read them; paging
        // comes from the shared fields, two request values are fixed and the user id comes from
        // MemoryData.
        LogUtils.e("md counttt::: currPage " + currentPage + " pageCount " + pageCount);
        isMyLoadMore = isLoadMore;
        isMyRefresh = isRefresh;
        suiShouPaiMineListPresenter.listMineSuiShouPai(currentPage, pageCount, "01", "06", MemoryData.getInstance().getUserInfo().getLoginAccountId());
        myDistributeData = new ArrayList<>();
    }

    /**
     * 成功回调-除我的分发外所有额随手拍页面（最美大兴正能量建言献策默认页）
     */
    @Override
    public void listSuiShouPaiSuccess(GspFsx06004ResponseBean gspFsx06004ResponseBean) {
        // The token is read once here and reused for every row, where the mine list reads it per
        // row.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        Item item;
        GspFsx06004ResponseBean.PhotoListItem photoListItem;
        String token = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
        boolean isZang;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        noDataView.setVisibility(View.GONE);
        if (gspFsx06004ResponseBean != null && gspFsx06004ResponseBean.zmhdConvenientlyDolist != null && gspFsx06004ResponseBean.zmhdConvenientlyDolist.size() != 0) {
            totalPage = gspFsx06004ResponseBean.txnCommCom.totalPage;
            for (int i = 0; i < gspFsx06004ResponseBean.zmhdConvenientlyDolist.size(); i++) {
                photoListItem = gspFsx06004ResponseBean.zmhdConvenientlyDolist.get(i);
                // A null or "0" isLike means not liked, as in the mine list; any other value sets
                // isZang.
                if (photoListItem.isLike == null || "0".equals(photoListItem.isLike)) {
                    isZang = false;
                } else {
                    isZang = true;
                }
                ArrayList<String> photos = new ArrayList<>();
                // Same photo rule as the mine list: token appended only to segments containing
                // GSP_APP_001.
                if (!TextUtils.isEmpty(photoListItem.url)) {
                    String[] split = photoListItem.url.split(",");
                    for (String s : split) {
                        if (s.contains("GSP_APP_001")) {
                            photos.add(s.concat("&C-Dynamic-Password-Foruser=").concat(token));
                        } else {
                            photos.add(s);
                        }
                    }
                }
                LogUtils.e("gl photos:::" + photos.size());
                String avatarUrl = "";
                if (!TextUtils.isEmpty(photoListItem.publish_user_avator)) {
                    avatarUrl = photoListItem.publish_user_avator.concat("&C-Dynamic-Password-Foruser=").concat(token);
                }
                // This Item constructor takes no validity argument, unlike the one used for mine
                // rows.
                item = new Item(avatarUrl, photoListItem.publish_user_name,
                        simpleDateFormat.format(Long.valueOf(photoListItem.publish_time)), photoListItem.content,
                        isZang, photoListItem.countPraise, photos, photoListItem.id);
                // Rows carry the type sent in the request that produced them, not the row's own
                // conveniently_type.
                item.setConveniently_type(fSConvenientlyType);
                item.setCategory_id(photoListItem.category_id);
                if ("04".equals(photoListItem.conveniently_type)) {
                    item.setTabTitle("正能量");
                } else if ("05".equals(photoListItem.conveniently_type)) {
                    item.setTabTitle("最美大兴");
                }
                findSomethingData.add(item);
            }
            // Worked example: page 1 brings 10 rows in list A, which becomes the adapter's data;
            // page 2's 10 rows land in a new list B and are copied into A, so the adapter then
            // holds 20.
            if (!isFSLoadMore) {
                if (isFSRefresh) {
                    swipeRefreshLayout.setRefreshing(false);
                    listview.setLoadCompleted();
                }
                mFindSomethingAdapter = new FindSomethingAdapter(mContext, findSomethingData);
                listview.setAdapter(mFindSomethingAdapter);
            } else {
                mFindSomethingAdapter.appendData(findSomethingData);
                listview.setLoadCompleted();
            }
        } else {
            // Empty page: a first load shows the empty panel, a load-more shows the end footer,
            // and a refresh stops the spinner and toasts.
            if (!isFSLoadMore && !isFSRefresh) {
                noDataView.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                hint.setImageResource(R.mipmap.icon_nodata);
                noDataHint.setText(mContext.getString(R.string.new_no_data));
            } else if (isFSLoadMore) {
                listview.setFootHint("没有更多数据");
            } else if (isFSRefresh) {
                swipeRefreshLayout.setRefreshing(false);
                ToastUtils.show(mContext, "没有新数据", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 失败，除我的分发外所有额随手拍页面（最美大兴正能量建言献策默认页）
     */
    @Override
    public void listSuiShouPaiFailure(String type) {
        // On a first load the panel shows the failure text with icon_nodata for real errors, and
        // the standard no-data text with no_data when the message contains "查询为空"; no toast is
        // shown.
        if (!isFSLoadMore && !isFSRefresh) {
            noDataView.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            if (!type.contains("查询为空")) {
                noDataHint.setText(type);
                hint.setImageResource(R.mipmap.icon_nodata);
            } else {
                noDataHint.setText(mContext.getString(R.string.new_no_data));
                hint.setImageResource(R.mipmap.no_data);
            }
        } else if (isFSLoadMore) {
            // During load-more, "查询为空" means the end of the list and only sets the footer; any
            // other failure steps the page back, clears the footer and toasts.
            if (!type.contains("查询为空")) {
                if (currentPage > 1) {
                    currentPage--;
                }
                listview.setLoadCompleted();
                ToastUtils.show(mContext, type, Toast.LENGTH_SHORT);
            } else {
                listview.setFootHint("已到底部");
            }
        } else if (isFSRefresh) {
            swipeRefreshLayout.setRefreshing(false);
            // During refresh the spinner always stops; "查询为空" becomes a no-new-data toast, any
            // other failure toasts its message.
            if (!type.contains("查询为空")) {
                listview.setLoadCompleted();
                ToastUtils.show(mContext, type, Toast.LENGTH_SHORT);
            } else {
                ToastUtils.show(mContext, "没有新数据", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 加载请求-除我的分发外所有额随手拍页面（最美大兴正能量建言献策默认页）
     */
    private void loadFindSomethingData(int regionPosition, int sortPosition, int tagPosition, boolean isLoadMore, boolean isRefresh) {
        LogUtils.e("gl counttt::: currPage " + currentPage + " pageCount " + pageCount);
        // Flags are set before the request because the callbacks read them to tell first load,
        // refresh and load-more apart.
        isFSLoadMore = isLoadMore;
        isFSRefresh = isRefresh;
        String conveniently_type;
        if ("正能量".equals(mCid)) {
            conveniently_type = "04";
        } else if ("最美大兴".equals(mCid)) {
            conveniently_type = "05";
        } else {
            conveniently_type = "06";
        }
        fSConvenientlyType = conveniently_type;
        // The request carries the codes at the current positions; for region 0, sort 2 and tag 1
        // it sends regionCodes.get(0), "02" and "01". Positions must stay inside these arrays or
        // indexing throws.
        GspFsx06004RequestBean requestBean = new GspFsx06004RequestBean("01", sortCodes[sortPosition], conveniently_type, regionCodes.get(regionPosition), tagsNos[tagPosition]);
        String s = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
        // A new list is created for each request and filled by listSuiShouPaiSuccess, so a
        // load-more never adds the same rows twice to one list.
        findSomethingData = new ArrayList<>();
        suiShouPaiListPresenter.listSuiShouPai(currentPage, pageCount, requestBean);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready and attempts the first load, which runs only if the fragment is
        // already visible.
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks visibility for lazyLoad; a hint that arrives before the view exists only sets the
        // flag.
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * fragment延迟加载，直到视图已创建且可见
     */
    private void lazyLoad() {
        // Loads only when both hold, then clears both, so a later visible hint does not reload
        // until a new view is created. Example: a visible hint before the view exists does
        // nothing, then onViewCreated loads once.
        if (isViewCreated && isUIVisible) {
            loadData();
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // The page is raised before the bound check; with totalPage 3 and currentPage 3, the next
        // call makes it 4, which fails the check and shows the end footer.
        listview.setLoading();
        currentPage++;
        if (currentPage <= totalPage) {
            if ("正能量".equals(mCid) || "最美大兴".equals(mCid) || "建言献策".equals(mCid)) {
                loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, true, false);
            } else if ("建言献策".equals(mCid)) {
                loadMyDistributeData(true, false);
            }
        } else {
            listview.setFootHint("已到底部");
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {

    }

    @Override
    public void getCityData(Fsx03001ReponseBean bean) {
        // City rows are appended as name and code pairs after the seeded first region; an empty or
        // null answer leaves only the seed and shows a toast.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            for (Fsx03001ReponseBean.ListBean listBean : bean.getList()) {
                regionNames.add(listBean.getREGNNM());
                regionCodes.add(listBean.getREGNCODE());
            }
        } else {
            showToast("暂无区域数据");
        }
    }

    private void loadStreeteData() {
        Fsx03001RequestBean requestBean = new Fsx03001RequestBean();
        // The city request always asks for the regions under this one fixed code.
        requestBean.setRegn_code("110115000000");
        cityPresenter.getData(requestBean);
    }

    /**
     * 正能量 最美大兴 建言献策adapter
     */
    private class FindSomethingAdapter extends BaseAdapter {
        private ArrayList<Item> mData;
        private Context context;
        /**
         * Maps a list position to the item view currently bound to it; cacheView keeps one entry
         * per view.
         */
        private Map<Integer, FindSomethingItemView> mCachedViews = new HashMap<Integer, FindSomethingItemView>();

        public FindSomethingAdapter(Context context, ArrayList<Item> data) {
            this.context = context;
            this.mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Item getItem(int position) {
            // A position past the data returns a blank Item rather than throwing.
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
            View view = convertView;
            // Inflates a row when no recycled view is given; a view is bound only when its root is
            // a FindSomethingItemView, otherwise it is returned unbound.
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.item_find_something_new, null, false);
            } else {
                view = convertView;
            }
            if (view instanceof FindSomethingItemView) {
                Item item = getItem(position);
                ((FindSomethingItemView) view).setData(item);
                ((FindSomethingItemView) view).setPosition(position);
                cacheView(position, (FindSomethingItemView) view);
            }
            return view;
        }

        /**
         * 缓存View
         */
        private void cacheView(int position, FindSomethingItemView view) {
            // When a recycled view is rebound, its older key is removed first; for example a view
            // cached at position 2 and rebound at 9 leaves only the entry 9. Breaking right after
            // the removal keeps the iterator from advancing over a changed map, which would throw
            // ConcurrentModificationException.
            Iterator<Map.Entry<Integer, FindSomethingItemView>> entries = mCachedViews.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Integer, FindSomethingItemView> entry = entries.next();
                if (entry.getValue() == view) {
                    if (entry.getKey() != position) {
                        mCachedViews.remove(entry.getKey());
                        break;
                    }
                }
            }
            mCachedViews.put(position, view);
        }

        /**
         * 向Adapter中添加数据
         */
        public void appendData(ArrayList<Item> data) {
            // Adds the rows to the live list and notifies the ListView to redraw.
            this.mData.addAll(data);
            this.notifyDataSetChanged();
        }

        /**
         * Returns the live list itself, which the item click handler checks the tapped position
         * against.
         */
        public ArrayList<Item> getAdapterData() {
            return mData;
        }
    }

    /**
     * 我的分发 Adapter
     */
    private class MyDistributeAdapter extends BaseAdapter {
        private ArrayList<Item> mData;
        private Context context;
        /**
         * Same position-to-view cache as the main adapter, for distribute rows.
         */
        private Map<Integer, FindSomethingDistributeItemView> mCachedViews = new HashMap<Integer, FindSomethingDistributeItemView>();

        public MyDistributeAdapter(Context context, ArrayList<Item> data) {
            this.context = context;
            this.mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Item getItem(int position) {
            // A position past the data returns a blank Item rather than throwing.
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

        public ArrayList<Item> getAdapterData() {
            return mData;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Inflates the distribute row layout when no recycled view is given and binds only
            // when its root is a FindSomethingDistributeItemView.
            if (view == null) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.item_find_something_distribute, null, false);
            } else {
                view = convertView;
            }
            if (view instanceof FindSomethingDistributeItemView) {
                Item item = getItem(position);
                ((FindSomethingDistributeItemView) view).setData(item);
                ((FindSomethingDistributeItemView) view).setPosition(position);
                cacheView(position, (FindSomethingDistributeItemView) view);
            }
            return view;
        }

        /**
         * 缓存View
         */
        private void cacheView(int position, FindSomethingDistributeItemView view) {
            // Same rebinding rule as the main adapter: drop the recycled view's older key, break
            // before iterating further, then store the new position.
            Iterator<Map.Entry<Integer, FindSomethingDistributeItemView>> entries = mCachedViews.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Integer, FindSomethingDistributeItemView> entry = entries.next();
                if (entry.getValue() == view) {
                    if (entry.getKey() != position) {
                        mCachedViews.remove(entry.getKey());
                        break;
                    }
                }
            }
            mCachedViews.put(position, view);
        }

        /**
         * 向Adapter中添加数据
         */
        public void appendData(ArrayList<Item> data) {
            // Adds the rows to the live list and notifies the ListView to redraw.
            this.mData.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Spinner adapter
     */
    private class SpinnerAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> names;
        /**
         * Row drawn in the highlight colour; each popup builds a new adapter with the filter's
         * current position.
         */
        private int currentSelectPosition;

        public SpinnerAdapter(Context context, int currentSelectPosition, List<String> names) {
            mContext = context;
            this.currentSelectPosition = currentSelectPosition;
            this.names = names;
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public String getItem(int position) {
            return names.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // ViewHolder pattern: views are looked up once per inflated row and reused through the
            // tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spinner, null);
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                holder.line = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the selected row is blue; every other row is reset to black because recycled
            // rows keep their earlier colour.
            if (position == currentSelectPosition) {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.textBlue));
            } else {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            holder.textView.setText(getItem(position));
            // The divider is hidden on the last row only and shown again on recycled rows
            // elsewhere.
            if (position == (getCount() - 1)) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        private class ViewHolder {
            public TextView textView;
            public View line;
        }
    }
}
