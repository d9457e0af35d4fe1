/*
 * Shows one of three lists, picked by the cid string: two public lists with filters ("寻人寻物" and
 * "招领启事") and the user's own posts ("我的发布"). initUI binds the filter bar, pull-to-refresh, the
 * load-more list and the empty/error view, and lazyLoad fires the first request only after the
 * view exists and the page is visible. Every request goes through loadFindSomethingData or
 * loadMyDistributeData. Both read the shared paging fields, post a JSON body, map the response to
 * Item objects, and then either install a new adapter or append to the current one. EventBus
 * events, filter changes and refreshes reset currentPage, pageCount and totalPage before
 * reloading, and that reset must happen before the load call.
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
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.interaction.entity.FindSomethingOperBean;
import llbt.ccb.dxga.ccbs.interaction.entity.FindSomethingZZangSuccess;
import llbt.ccb.dxga.ccbs.interaction.entity.Item;
import llbt.ccb.dxga.ccbs.interaction.entity.PhotoListJsonBean;
import llbt.ccb.dxga.ccbs.interaction.entity.SomethingWaitForOwnerZZangSuccess;
import llbt.ccb.dxga.ccbs.interaction.util.DialogUtils;
import llbt.ccb.dxga.ccbs.interaction.util.FindSomethingDistributeItemView;
import llbt.ccb.dxga.ccbs.interaction.util.FindSomethingItemView;
import llbt.ccb.dxga.ccbs.interaction.util.LMListView;
import llbt.ccb.dxga.ccbs.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 寻人寻物、招领启事、我的发布三个界面共用的Fragment
 */
public class FindSomethingFragment extends BaseFragment implements LMListView.OnLoadMoreListener,AlertDialogCustom.OnDialogButtonClickListener, View.OnClickListener {
    /**
     * Set in onAttach and used by the popups, adapters, toasts and network callbacks, so
     * everything here assumes the fragment is attached.
     */
    private Context mContext;
    /**
     * 区域
     * 排序
     * 标签
     * 切换区域的三个Spinner
     */
    private PopupWindow mRegionPopUpWindow;
    /**
     * Each popup is built anew on every tap of its header and is dismissed from its own item click
     * listener, which reads this field. The field therefore always holds the most recently shown
     * popup.
     */
    private PopupWindow mSortPopUpWindow;
    private PopupWindow mTagPopUpWindow;
    /**
     * The filter bar and its divider, hidden in "我的发布" mode because that list has no filters.
     */
    private LinearLayout spinnerView;
    private View line;

    /**
     * fragment标题
     */
    private String mCid;
    /**
     * Only one adapter is set on the list, chosen by mode. It is recreated on every first-page
     * load or refresh and only appended to on load-more.
     */
    private FindSomethingAdapter mFindSomethingAdapter;
    private MyDistributeAdapter mMyDistributeAdapter;

    /**
     * 三个spinner的标题
     */
    private TextView regionName;
    /**
     * The header views below are looked up only in the two filter modes and stay null in "我的发布"
     * mode. onClick can reach them only because their containers are visible just in those modes.
     */
    private ImageView regionTriangle;
    private LinearLayout regionView;
    private TextView sortName;
    private ImageView sortTriangle;
    private LinearLayout sortView;
    private TextView tagName;
    private ImageView tagTriangle;
    private LinearLayout tagView;

    /**
     * 刷新控件
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * listview中的数据
     */
    private ArrayList<Item> findSomethingData;
    /**
     * 我的发布数据
     */
    private ArrayList<Item> myDistributeData;

    /**
     * 当前页
     */
    private int currentPage = 1;
    /**
     * 每页至多看多少条记录
     */
    private int pageCount = 10;
    /**
     * 总页数
     */
    private int totalPage = 0;

    /**
     * 可加载更多的列表
     */
    private LMListView listview;

    /**
     * 当前选中的区域、排序、标签
     */
    private int mCurrentRegionPosition;
    /**
     * Positions default to 0, matching the first entry of each array that initUI writes into the
     * headers. Each position indexes the parallel name and code arrays when a request is built.
     */
    private String mCurrentRegionName = "全部";
    private int mCurrentSortPosition;
    private String mCurrentSortName = "时间";
    private int mCurrentTagPosition;
    private String mCurrentTagName = "全部";

    /**
     * 用来处理没有数据
     * 已到底部
     * 加载失败
     * 点击之后重新加载
     */
    private TextView retry;
    /**
     * The empty/error view is reused for both cases: the no_data image with the no_data string
     * when the query is empty, or the no_net image with the server's error text otherwise.
     */
    private ImageView hint;
    private TextView noDataHint;
    private RelativeLayout noDataView;

    /**
     * regionNames and regionCodes are parallel arrays of 18 entries each. The position picked from
     * the names popup is used directly to index regionCodes in the request, so a new region must
     * go into the same slot in both arrays.
     */
    private String[] regionNames = {"全部", "丽江市", "滇中新区管委会", "昆明市", "曲靖市", "玉溪市", "保山市",  "昭通市",
            "普洱市", "临沧市", "楚雄州", "红河州", "文山州", "西双版纳州", "大理州", "德宏州", "怒江州", "迪庆州"};

    private String[] regionCodes = {"530000000000", "530700000000", "530091000000", "530100000000", "530300000000",
            "530400000000", "530500000000", "530600000000", "530800000000", "530900000000", "532300000000", "532500000000",
            "532600000000", "532800000000", "532900000000", "533100000000", "533300000000", "533400000000"};
    /**
     * Parallel to sortCodes; the chosen code is sent as "filtro". The like-event handlers check
     * for position 2, the third entry.
     */
    private String[] sortNames = {"时间排序", "评论排序", "点赞排序"};
    private String[] sortCodes = {"00", "01", "02"};//时间、评论数、赞数排序

    /**
     * tags and tagsNos are parallel arrays of 10 entries. Position 0 sends an empty category_id,
     * and positions 1 to 9 send "01" to "09".
     */
    private final String[] tags = {"全部", "猫", "狗", "人", "钱包钥匙", "证件", "手机数码", "日用百货", "交通工具", "其他"};
    private final String[] tagsNos = {"", "01", "02", "03", "04", "05", "06", "07", "08", "09"};
    private ArrayList<String> selectedTagsNos = new ArrayList<>();
    private ArrayList<String> tempTagsList = new ArrayList<>();

    /**
     * Lazy-load flags. lazyLoad needs both to be true, so the first request waits for both view
     * creation and visibility.
     */
    private boolean isUIVisible;
    private boolean isViewCreated;

    /**
     * Stores the title in the field and also in the arguments under "cid". The framework recreates
     * fragments through the no-argument constructor with the saved arguments, so onAttach restores
     * mCid from there.
     */
    public static FindSomethingFragment getInstance(String title) {
        FindSomethingFragment sf = new FindSomethingFragment();
        sf.mCid = title;
        Bundle args = new Bundle();
        args.putString("cid", title);
        sf.setArguments(args);
        return sf;
    }

    /**
     * Restores mCid from the arguments, which covers the recreated-fragment case where the field
     * set in getInstance is lost.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (getArguments() != null) {
            mCid = getArguments().getString("cid");
        }
    }

    /**
     * Looks up views from rootView and registers this fragment with EventBus. The registration is
     * paired with the unregister call in onDestroy.
     */
    @Override
    public void initUI() {
        //注册表明自己感兴趣并会处理发下来的事件
        EventBus.getDefault().register(this);


        spinnerView = (LinearLayout) rootView.findViewById(R.id.spinner);
        line = (View) rootView.findViewById(R.id.line);
        // The mode decides which views are bound: "我的发布" hides the filters, the two public lists
        // wire the three filter headers, and any other cid wires neither.
        if ("我的发布".equals(mCid)) {
            spinnerView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else if ("寻人寻物".equals(mCid) || "招领启事".equals(mCid)) {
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
            tagView = (LinearLayout) rootView.findViewById(R.id.tag_view);
            tagView.setOnClickListener(this);
            tagName = (TextView) rootView.findViewById(R.id.tag_name);
            tagName.setText(tags[0]);
            tagTriangle = (ImageView) rootView.findViewById(R.id.tag_triangle);
        }


        // listview＋下拉刷新
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        //设置刷新圆圈的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.textBlue);
        // Pull-to-refresh restarts at page 1 with isRefresh true. That skips the blocking dialog
        // and replaces the adapter with the fresh first page.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                pageCount = 10;
                totalPage = 0;
                if ("寻人寻物".equals(mCid) || "招领启事".equals(mCid)) {
                    loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, true);
                } else if ("我的发布".equals(mCid)) {
                    loadMyDistributeData(false, true);
                }


            }

        });

        // listview＋加载更多
        listview = (LMListView) rootView.findViewById(R.id.listview);
        listview.setOnLoadMoreListener(this);
        if ("寻人寻物".equals(mCid) || "招领启事".equals(mCid)) {
            // Item clicks are wired only for the two public lists; "我的发布" rows handle their own
            // interaction inside their item views.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LogUtils.e("onItemClick position:::" + position + " size:::" + mFindSomethingAdapter.getAdapterData().size());
                    // Positions at or past the adapter's data size are ignored, so a click there
                    // never reaches getItem's fallback empty Item.
                    if (findSomethingData == null || position >= mFindSomethingAdapter.getAdapterData().size()) {
                        return;
                    }
                    String user_Id = DataCenter.getInstance().getBean().getUser_Id();
                    String nickname = DataCenter.getInstance().getBean().getNickname();
                    String user_Name = DataCenter.getInstance().getBean().getUser_Name();
                    String login_Token = (String) ObjectSaveToSP.getObjectFromShare(getActivity(), "Login_Token", "Login_Token");
                    // The item id must be non-null, because String.concat throws on null.
                    String showName = TextUtils.isEmpty(nickname) ? user_Name : nickname;
                    // The detail URL is the prefix plus the item id, then username, userid and
                    // token query parameters. Each value is Uri.encode'd and a null becomes "".
                    // The nickname wins unless it is empty, e.g. nickname "" and user_Name "abc"
                    // gives "&username=abc".
                    String url = DataCenter.URL_SNAPSHOT_DETAIL_PFEFIX.concat(mFindSomethingAdapter.getItem(position).getConvenientlyId())
                            .concat("&username=").concat(showName == null ? "" : Uri.encode(showName))
                            .concat("&userid=").concat(user_Id == null ? "" : Uri.encode(user_Id))
                            .concat("&token=").concat(login_Token == null ? "" : Uri.encode(login_Token));

                    // The built URL travels to HomeWebviewActivity as the "url" extra.
                    Intent intent = new Intent(mContext, HomeWebviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            });
        }

        // Tapping the empty/error view hides it and retries the current mode with both flags
        // false, so the blocking dialog shows and the result replaces the adapter.
        noDataView = (RelativeLayout) rootView.findViewById(R.id.no_data_view);
        hint = (ImageView) rootView.findViewById(R.id.hint);
        noDataHint = (TextView) rootView.findViewById(R.id.no_data_hint);
        final FindSomethingFragment fragment = this;
        noDataView.setOnClickListener((View v) -> {
            fragment.noDataView.setVisibility(View.GONE);
            switch (fragment.mCid) {
                case "招领启事":
                case "寻人寻物":
                    loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
                    break;
                case "我的发布":
                    loadMyDistributeData(false, false);
                    break;
            }
        });


    }

    /**
     * Only request code 1 triggers a reload. It restarts from page 1 with the current filters and
     * clears the list footer's loading/end state first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (1 == requestCode) {
            //查询条件之后重新加载
            currentPage = 1;
            pageCount = 10;
            totalPage = 0;
            listview.setLoadCompleted();
            loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);

        }

    }

    /**
     * Each header tap builds and shows a fresh drop-down popup. The header turns textBlue with the
     * open triangle, and the popup's dismiss listener restores black and the default triangle.
     * Choosing the already-selected row only closes the popup. A different row stores the new
     * position, updates the header text, resets paging and reloads the first page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.region_view:
                regionName.setTextColor(mContext.getResources().getColor(R.color.textBlue));
                regionTriangle.setImageResource(R.mipmap.spinner_triangle_open);

                // Inflated with a null parent, so the layout params are set explicitly before the
                // view becomes the popup content.
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_popup_window, null);
                ListView popUplist = (ListView) contentView.findViewById(R.id.list);
                SpinnerAdapter adapter = new SpinnerAdapter(mContext, mCurrentRegionPosition, regionNames);
                popUplist.setAdapter(adapter);
                popUplist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Dismissing first runs the dismiss listener, which restores the header
                        // colours before any reload starts.
                        mRegionPopUpWindow.dismiss();
                        if (mCurrentRegionPosition != position) {
                            mCurrentRegionPosition = position;
                            mCurrentRegionName = regionNames[mCurrentRegionPosition];
                            regionName.setText(mCurrentRegionName);
                            currentPage = 1;
                            pageCount = 10;
                            totalPage = 0;
                            listview.setLoadCompleted();
                            loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
                        }
                    }
                });

                // A white background, full width and wrap-content height. Focusable plus
                // outside-touchable lets a tap outside close the popup, which also triggers the
                // colour reset in onDismiss.
                mRegionPopUpWindow = new PopupWindow(mContext);
                mRegionPopUpWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
                contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mRegionPopUpWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                mRegionPopUpWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                mRegionPopUpWindow.setContentView(contentView);
                //设置获取焦点
                mRegionPopUpWindow.setFocusable(true);
                // 设置允许在外点击消失
                mRegionPopUpWindow.setTouchable(true);
                mRegionPopUpWindow.setOutsideTouchable(true);
                mRegionPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        regionName.setTextColor(mContext.getResources().getColor(R.color.black));
                        regionTriangle.setImageResource(R.mipmap.spinner_triangle_default);
                    }
                });
                //使触摸位置为下边点击位置 根据popuwindow的id 和被点击的view 确定popuwindow位置
                mRegionPopUpWindow.showAsDropDown(regionView);
                break;


            // Same flow as the region popup, but it drives mCurrentSortPosition; the new position
            // selects the sortCodes value sent as "filtro".
            case R.id.sort_view:
                sortName.setTextColor(mContext.getResources().getColor(R.color.textBlue));
                sortTriangle.setImageResource(R.mipmap.spinner_triangle_open);

                View contentView1 = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_popup_window, null);
                ListView popUplist1 = (ListView) contentView1.findViewById(R.id.list);
                SpinnerAdapter adapter1 = new SpinnerAdapter(mContext, mCurrentSortPosition, sortNames);
                popUplist1.setAdapter(adapter1);
                popUplist1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mSortPopUpWindow.dismiss();
                        if (mCurrentSortPosition != position) {
                            mCurrentSortPosition = position;
                            mCurrentSortName = sortNames[mCurrentSortPosition];
                            sortName.setText(mCurrentSortName);
                            currentPage = 1;
                            pageCount = 10;
                            totalPage = 0;
                            listview.setLoadCompleted();
                            loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
                        }
                    }
                });

                mSortPopUpWindow = new PopupWindow(mContext);
                mSortPopUpWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.white)));
                contentView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mSortPopUpWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                mSortPopUpWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                mSortPopUpWindow.setContentView(contentView1);
                //设置获取焦点
                mSortPopUpWindow.setFocusable(true);
                // 设置允许在外点击消失
                mSortPopUpWindow.setTouchable(true);
                mSortPopUpWindow.setOutsideTouchable(true);
                mSortPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        sortName.setTextColor(mContext.getResources().getColor(R.color.black));
                        sortTriangle.setImageResource(R.mipmap.spinner_triangle_default);
                    }
                });
                //使触摸位置为下边点击位置 根据popuwindow的id 和被点击的view 确定popuwindow位置
                mSortPopUpWindow.showAsDropDown(sortView);
                break;

            // Same flow again for tags; the new position selects the tagsNos value sent as
            // category_id.
            case R.id.tag_view:
                tagName.setTextColor(mContext.getResources().getColor(R.color.textBlue));
                tagTriangle.setImageResource(R.mipmap.spinner_triangle_open);

                View contentView2 = LayoutInflater.from(mContext).inflate(R.layout.layout_spinner_popup_window, null);
                ListView popUplist2 = (ListView) contentView2.findViewById(R.id.list);
                SpinnerAdapter adapter2 = new SpinnerAdapter(mContext, mCurrentTagPosition, tags);
                popUplist2.setAdapter(adapter2);
                popUplist2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mTagPopUpWindow.dismiss();
                        if (mCurrentTagPosition != position) {
                            mCurrentTagPosition = position;
                            mCurrentTagName = tags[mCurrentTagPosition];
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
                contentView2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mTagPopUpWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
                mTagPopUpWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                mTagPopUpWindow.setContentView(contentView2);
                //设置获取焦点
                mTagPopUpWindow.setFocusable(true);
                // 设置允许在外点击消失
                mTagPopUpWindow.setTouchable(true);
                mTagPopUpWindow.setOutsideTouchable(true);
                mTagPopUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        tagName.setTextColor(mContext.getResources().getColor(R.color.black));
                        tagTriangle.setImageResource(R.mipmap.spinner_triangle_default);
                    }
                });
                //使触摸位置为下边点击位置 根据popuwindow的id 和被点击的view 确定popuwindow位置
                mTagPopUpWindow.showAsDropDown(tagView);
                break;
        }
    }


    /**
     * 主动注销方法，调用此方法将不再接收事件
     */
    @Override
    public void onDestroy() {
        // Pairs with the register call in initUI so the event handlers stop firing once the
        // fragment is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs the initial load for the current mode; lazyLoad calls it once per view creation. The
     * two public modes also append "01" to selectedTagsNos on each run.
     */
    private void loadData() {
        switch (mCid) {
            case "寻人寻物":
            case "招领启事":
                selectedTagsNos.add("01");
                loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);

                break;
            case "我的发布":
                loadMyDistributeData(false, false);

                break;

        }
    }


    /**
     * 我的发布：新增、删除、编辑之后重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListView(FindSomethingOperBean bean) {
        // EventBus delivers this on the main thread, choosing among the three refreshListView
        // overloads by event type. Only "我的发布" mode reacts, reloading page 1 after a new, deleted
        // or edited post; other oper values do nothing.
        switch (bean.oper) {
            case "new":
            case "delete":
            case "edit":
                if (mCid.equals("我的发布")) {
                    LogUtils.e("md delete or new event :::" + bean.oper);
                    currentPage = 1;
                    pageCount = 10;
                    totalPage = 0;
                    loadMyDistributeData(false, false);
                }
                break;
        }


    }


    /**
     * 寻人寻物模块点赞之后，按点赞排序时重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListView(FindSomethingZZangSuccess bean) {
        // Reloads only when sorted by likes (position 2, code "02"), because only that order
        // shifts when a like count changes. Other sort orders keep their scroll position.
        switch (bean.oper) {
            case "zzang":
            case "cancel_zzang":
                if ("寻人寻物".equals(mCid) && mCurrentSortPosition == 2) {
                    currentPage = 1;
                    pageCount = 10;
                    totalPage = 0;
                    loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
                }
                break;
        }

    }


    /**
     * 招领启事模块点赞之后，按点赞排序时重新请求数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListView(SomethingWaitForOwnerZZangSuccess bean) {

        // Mirror of the handler above for the "招领启事" tab, triggered by its own event type.
        switch (bean.oper) {
            case "zzang":
            case "cancel_zzang":
                if ("招领启事".equals(mCid) && mCurrentSortPosition == 2) {
                    currentPage = 1;
                    pageCount = 10;
                    totalPage = 0;
                    loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, false, false);
                }
                break;
        }

    }


    /**
     * 我的发布接口
     */
    private void loadMyDistributeData(final boolean isLoadMore, final boolean isRefresh) {
        LogUtils.e("md counttt::: currPage " + currentPage + " pageCount " + pageCount);
        final DialogUtils dialogUtils = new DialogUtils();
        // The callbacks dismiss the dialog under the same condition, so this check and those
        // checks must stay in step or a dialog would be left showing.
        if (!isLoadMore && !isRefresh) {
            dialogUtils.showLoadingDialog(mContext);
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject commCom = new JSONObject();
        JSONObject bodyCom = new JSONObject();
        // The page number and page size are sent as strings, e.g. page 2 of size 10 becomes "2"
        // and "10".
        commCom.put("tPageJump", String.valueOf(currentPage));
        commCom.put("tRecInPage", String.valueOf(pageCount));
        commCom.put("tStsTraceId", "110000000000");
        commCom.put("txnIttChnlId", "C001C000000001000000000");
        commCom.put("txnIttChnlCgyCode", "AC02C001");
        jsonObject.put("txnCommCom", commCom);
        bodyCom.put("conveniently_type", "01");
        jsonObject.put("txnBodyCom", bodyCom);


        final String login_Token = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Login_Token", "Login_Token");
        // A fresh list per request. On a first load it becomes the adapter's backing list; on
        // load-more only this page is handed to appendData.
        myDistributeData = new ArrayList<>();
        // Turns publish_time, parsed as epoch milliseconds via Long.valueOf, into a day string in
        // the device time zone. A non-numeric value throws inside the try, and the whole page is
        // dropped.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // The user id and login token are read from shared preferences and sent as the C-User-Id
        // and C-Dynamic-Password-Foruser headers.
        HashMap<String, String> head = new HashMap<>();
        String uid = (String) ObjectSaveToSP.getObjectFromShare(mContext, "User_Id", "User_Id");
        LogUtils.e("md userId:::" + uid);
        head.put("C-User-Id", uid);
        head.put("C-Dynamic-Password-Foruser", login_Token);

        BaseActivity baseActivity = getBaseActivity();
        XHttpMangerUtil.sendPost(baseActivity, jsonObject.toJSONString(), head, DataCenter.URL_MY_DISTRIBUTE,
                LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The login state is refreshed from XHttpMangerUtil on both success and
                        // failure.
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        if (!isLoadMore && !isRefresh) {
                            dialogUtils.dissMissLoadingDialog();
                        }
                        // The list is shown and the empty view hidden before parsing, so any
                        // success clears an earlier error screen.
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        try {
                            PhotoListJsonBean jsonBean = new Gson().fromJson(result, PhotoListJsonBean.class);
                            LogUtils.e("md result:::" + result);
                            LogUtils.e("gl jsonbean:::" + jsonBean);
                            ArrayList<PhotoListJsonBean.PhotoListItem> zmhdConvenientlyDolist = jsonBean.zmhdConvenientlyDolist;
                            // A null or empty page is handled by mode: a plain load shows the
                            // empty view, load-more sets the "没有更多数据" footer, and refresh stops
                            // the spinner and toasts "没有新数据". currentPage is left as it was.
                            if (zmhdConvenientlyDolist == null || (zmhdConvenientlyDolist != null && zmhdConvenientlyDolist.size() == 0)) {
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
                                return;
                            }

                            // totalPage from the response is the bound onLoadMore compares
                            // against.
                            totalPage = jsonBean.txnCommCom.totalPage;

                            for (int i = 0; i < zmhdConvenientlyDolist.size(); i++) {
                                PhotoListJsonBean.PhotoListItem item = zmhdConvenientlyDolist.get(i);
                                // A null isLike counts as not liked, "0" counts as not liked, and
                                // any other string counts as liked, e.g. "1".
                                boolean isLike = item.isLike != null ? !"0".equals(item.isLike) : false;
                                int itemType;
                                // Maps the post status to the row type: "00" and "04" give 1, "01"
                                // gives 2, and "02", "03" or any other value give 0. A null status
                                // would throw in the switch and drop the page.
                                switch (item.status) {
                                    case "00":
                                        itemType = 1;
                                        break;
                                    case "01":
                                        itemType = 2;
                                        break;
                                    case "02":
                                        itemType = 0;
                                        break;
                                    case "03":
                                        itemType = 0;
                                        break;
                                    case "04":
                                        itemType = 1;
                                        break;
                                    default:
                                        itemType = 0;
                                        break;
                                }

                                ArrayList<String> photos = new ArrayList<>();
                                if (!TextUtils.isEmpty(item.url)) {
                                    // item.url is a comma-separated list. Entries containing
                                    // "GSP_APP_001" get the token appended as a
                                    // C-Dynamic-Password-Foruser query parameter and the rest pass
                                    // through unchanged, e.g. "a,b" yields two photos.
                                    String[] urls = item.url.split(",");
                                    String login_Token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                                    for (String url : urls
                                            ) {
                                        if (url.contains("GSP_APP_001")) {
                                            photos.add(url.concat("&C-Dynamic-Password-Foruser=").concat(login_Token));
                                        } else {
                                            photos.add(url);
                                        }
                                    }
                                }

                                // A non-empty avatar URL always gets the token parameter appended;
                                // an empty one stays "".
                                String headUrl = "";
                                if (!TextUtils.isEmpty(item.publish_user_avator)) {
                                    headUrl = item.publish_user_avator.concat("&C-Dynamic-Password-Foruser=").concat(login_Token);
                                }
                                // This constructor variant takes itemType, so rows in "我的发布" can
                                // differ by status; the public lists use the variant without it.
                                Item item1 = new Item(headUrl,
                                        item.publish_user_name, simpleDateFormat.format(Long.valueOf(item.publish_time)),
                                        item.content, isLike,
                                        item.countPraise, photos, itemType, item.id);
                                //增加状态
                                item1.setStatus(item.status);
                                item1.setAudit_time(item.audit_time);
                                item1.setAudit_user_id(item.audit_user_id);
                                item1.setAudit_user_name(item.audit_user_name);

                                // The type field is set to "01" for every item here, while the tab
                                // title follows each item's own conveniently_type: "01" and "02"
                                // map to the two tab names, and any other value leaves it unset.
                                item1.setConveniently_type("01");
                                item1.setCategory_id(item.category_id);
                                if ("01".equals(item.conveniently_type)) {
                                    item1.setTabTitle("寻人寻物");
                                } else if ("02".equals(item.conveniently_type)) {
                                    item1.setTabTitle("招领启事");
                                }


                                myDistributeData.add(item1);
                            }
                            // A first load or refresh installs a new adapter over this page.
                            // Refresh also clears the footer, so an earlier end-of-list hint goes
                            // away. Load-more appends and ends the footer's loading state.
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


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // On failure, a plain load shows the error view: "查询为空" in the message
                        // selects the no-data look, and anything else shows the no-network image
                        // with the message. Load-more steps currentPage back by one, never below
                        // 1, so the next scroll asks for the same page again.
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        if (!isLoadMore && !isRefresh) {
                            dialogUtils.dissMissLoadingDialog();
                            noDataView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            if (e.contains("查询为空")) {
                                hint.setImageResource(R.mipmap.no_data);
                                noDataHint.setText(mContext.getString(R.string.no_data));
                            } else {
                                ToastUtils.show(mContext, e, Toast.LENGTH_SHORT);
                                hint.setImageResource(R.mipmap.no_net);
                                noDataHint.setText(e);
                            }
                        } else {
                            if (isLoadMore) {
                                if (currentPage > 1) {
                                    currentPage--;
                                }
                                listview.setLoadCompleted();
                                ToastUtils.show(mContext, e, Toast.LENGTH_SHORT);
                            } else if (isRefresh) {
                                swipeRefreshLayout.setRefreshing(false);
                                ToastUtils.show(mContext, e, Toast.LENGTH_SHORT);
                            }
                        }
                    }

                });

    }

    /**
     * 寻人寻物、招领启事列表接口
     */
    private void loadFindSomethingData(final int regionposition, final int sortPosition, final int tagPosition, final boolean isLoadMore, final boolean isRefresh) {
        LogUtils.e("gl counttt::: currPage " + currentPage + " pageCount " + pageCount);

        final DialogUtils dialogUtils = new DialogUtils();
        if (!isLoadMore && !isRefresh) {
            dialogUtils.showLoadingDialog(mContext);
        }
        JSONObject jsonObject = new JSONObject();
        JSONObject commCom = new JSONObject();
        JSONObject bodyCom = new JSONObject();
        commCom.put("tPageJump", String.valueOf(currentPage));
        commCom.put("tRecInPage", String.valueOf(pageCount));
        commCom.put("tStsTraceId", "110000000000");
        commCom.put("txnIttChnlId", "C001C000000001000000000");
        commCom.put("txnIttChnlCgyCode", "AC02C001");
        jsonObject.put("txnCommCom", commCom);
        bodyCom.put("status", "01");
        bodyCom.put("filtro", sortCodes[sortPosition]);
        // "01" only for "寻人寻物"; any other cid sends "02". The same value is stamped on every built
        // item.
        String function_id = "寻人寻物".equals(mCid) ? "01" : "02";
        bodyCom.put("conveniently_type", function_id);
        bodyCom.put("regn_code", regionCodes[regionposition]);
        bodyCom.put("category_id", tagsNos[tagPosition]);
        jsonObject.put("txnBodyCom", bodyCom);

        final String login_Token = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Login_Token", "Login_Token");
        // Replaced per request. The item click guard treats null as "nothing loaded yet".
        findSomethingData = new ArrayList<>();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        BaseActivity baseActivity = getBaseActivity();
        XHttpMangerUtil.sendPost(baseActivity, jsonObject.toJSONString(), login_Token, DataCenter.URL_SNAPSHOT,
                LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        //寻人寻物，招领启事
                        if (!isLoadMore && !isRefresh) {
                            dialogUtils.dissMissLoadingDialog();

                        }
                        swipeRefreshLayout.setVisibility(View.VISIBLE);
                        noDataView.setVisibility(View.GONE);
                        try {
                            PhotoListJsonBean jsonBean = new Gson().fromJson(result, PhotoListJsonBean.class);
                            LogUtils.e("gl result:::" + result);
                            LogUtils.e("gl jsonbean:::" + jsonBean);
                            ArrayList<PhotoListJsonBean.PhotoListItem> zmhdConvenientlyDolist = jsonBean.zmhdConvenientlyDolist;
                            LogUtils.e("zlqs result:::" + zmhdConvenientlyDolist);
                            // Same empty-page handling as in loadMyDistributeData: the empty view
                            // on a plain load, the "没有更多数据" footer on load-more, or a toast on
                            // refresh.
                            if (zmhdConvenientlyDolist == null || (zmhdConvenientlyDolist != null && zmhdConvenientlyDolist.size() == 0)) {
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
                                return;
                            }

                            totalPage = jsonBean.txnCommCom.totalPage;

                            for (int i = 0; i < zmhdConvenientlyDolist.size(); i++) {
                                PhotoListJsonBean.PhotoListItem item = zmhdConvenientlyDolist.get(i);
                                // The same isLike rule applies: null or "0" is false, any other
                                // value is true.
                                boolean isLike = item.isLike != null ? !"0".equals(item.isLike) : false;

                                ArrayList<String> photos = new ArrayList<>();
                                // The token is read again per item and used for both the photo
                                // URLs and the avatar URL below.
                                String login_Token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                                if (!TextUtils.isEmpty(item.url)) {
                                    String[] urls = item.url.split(",");

                                    for (String url : urls
                                            ) {
                                        if (url.contains("GSP_APP_001")) {
                                            photos.add(url.concat("&C-Dynamic-Password-Foruser=").concat(login_Token));
                                        } else {
                                            photos.add(url);
                                        }
                                    }
                                }
                                String headUrl = "";
                                if (!TextUtils.isEmpty(item.publish_user_avator)) {
                                    headUrl = item.publish_user_avator.concat("&C-Dynamic-Password-Foruser=").concat(login_Token);
                                }

                                // Built without an item type, unlike the "我的发布" rows.
                                Item item1 = new Item(headUrl,
                                        item.publish_user_name, simpleDateFormat.format(Long.valueOf(item.publish_time)),
                                        item.content, isLike,
                                        item.countPraise, photos, item.id);
                                item1.setConveniently_type(function_id);
                                item1.setCategory_id(item.category_id);
                                if ("01".equals(item.conveniently_type)) {
                                    item1.setTabTitle("寻人寻物");
                                } else if ("02".equals(item.conveniently_type)) {
                                    item1.setTabTitle("招领启事");
                                }

                                findSomethingData.add(item1);
                            }
                            LogUtils.e("zlqs result:::" + isLoadMore);
                            LogUtils.e("zlqs result:::" + findSomethingData);
                            // A first load or refresh installs a new adapter; load-more appends to
                            // the current adapter's list in place.
                            if (!isLoadMore) {
                                if (isRefresh) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    listview.setLoadCompleted();
                                }
                                mFindSomethingAdapter = new FindSomethingAdapter(mContext, findSomethingData);
                                listview.setAdapter(mFindSomethingAdapter);

                            } else {
                                mFindSomethingAdapter.appendData(findSomethingData);
                                listview.setLoadCompleted();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("zlqs  :::   " + e.getMessage());
                        }
                    }

                    // Unlike the other loader, "查询为空" during load-more is treated as the end of
                    // the data: the footer shows "已到底部" and currentPage is not stepped back. Other
                    // load-more errors step it back and toast. A refresh with "查询为空" toasts
                    // "没有新数据" and keeps the list.
                    @Override
                    public void onFailure(String e) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        if (!isLoadMore && !isRefresh) {
                            dialogUtils.dissMissLoadingDialog();
                            noDataView.setVisibility(View.VISIBLE);
                            swipeRefreshLayout.setVisibility(View.GONE);
                            if (!e.contains("查询为空")) {
                                noDataHint.setText(e);
                                hint.setImageResource(R.mipmap.no_net);
                            } else {
                                noDataHint.setText(mContext.getString(R.string.no_data));
                                hint.setImageResource(R.mipmap.no_data);
                            }

                        } else {
                            if (isLoadMore) {
                                if (!e.contains("查询为空")) {
                                    if (currentPage > 1) {
                                        currentPage--;
                                    }
                                    listview.setLoadCompleted();
                                    ToastUtils.show(mContext, e, Toast.LENGTH_SHORT);
                                } else {
                                    listview.setFootHint("已到底部");
                                }
                            } else if (isRefresh) {
                                swipeRefreshLayout.setRefreshing(false);
                                if (!e.contains("查询为空")) {
                                    listview.setLoadCompleted();
                                    ToastUtils.show(mContext, e, Toast.LENGTH_SHORT);
                                } else {
                                    ToastUtils.show(mContext, "没有新数据", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }

                });

    }

    /**
     * Marks the view as created. Together with setUserVisibleHint, whichever of the two comes
     * second triggers the first load.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * Visibility can arrive before or after view creation. Hiding only clears the flag and cancels
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Both flags are cleared after loading, so the initial load runs once per view creation. Later
     * visibility changes do not reload until onViewCreated sets the flag again.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            // 避免再次初始化数据
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    /**
     * The page number goes up before the bound check. With totalPage 3 and currentPage 3 it
     * becomes 4, no request is sent and the footer reads "已到底部". Before any success totalPage is
     * 0, so every load-more ends at the footer.
     */
    @Override
    public void onLoadMore() {
        listview.setLoading();
        currentPage++;
        if (currentPage <= totalPage) {
            if ("寻人寻物".equals(mCid) || "招领启事".equals(mCid)) {
                loadFindSomethingData(mCurrentRegionPosition, mCurrentSortPosition, mCurrentTagPosition, true, false);
            } else if ("我的发布".equals(mCid)) {
                loadMyDistributeData(true, false);
            }
        } else {
            listview.setFootHint("已到底部");
        }
    }


    /**
     * The layout inflated as rootView, which initUI reads its views from.
     */
    @Override
    public int inflaterRootView() {
        return R.layout.fragment_find_something;
    }


    @Override
    public void onDialogButtonClick(int position, boolean whichButton) {
        if (whichButton == false) {
            return;
        }
    }

    /**
     * 寻人寻物　招领启事列表
     */
    private class FindSomethingAdapter extends BaseAdapter {
        private Map<Integer, FindSomethingItemView> mCachedViews = new HashMap<Integer, FindSomethingItemView>();


        private ArrayList<Item> mData;
        private Context context;

        public FindSomethingAdapter(Context context, ArrayList<Item> data) {
            this.context = context;
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        /**
         * Out-of-range positions get an empty Item instead of an exception.
         */
        @Override
        public Item getItem(int position) {
            if ( position < mData.size() )
                return mData.get(position);
            else
                return new Item();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates item_find_something_new when nothing is recycled. It binds data only if the
         * root is a FindSomethingItemView, and rebinds recycled rows on every call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_find_something_new, null, false);
            }
            if (convertView instanceof FindSomethingItemView) {
                Item item = getItem(position);
                FindSomethingItemView view = (FindSomethingItemView) convertView;
                view.setData(item);
                view.setPosition(position);
                cacheView(position, view);
            }

            return convertView;
        }


        /**
         * Keeps one entry per view object: a recycled view's old position is removed before it is
         * stored under the new one. The break right after remove stops the loop before the
         * iterator can throw ConcurrentModificationException.
         */
        private void cacheView(int position, FindSomethingItemView view) {
            for (Map.Entry<Integer, FindSomethingItemView> entry : mCachedViews.entrySet()) {
                if (entry.getValue() == view && entry.getKey() != position) {
                    mCachedViews.remove(entry.getKey());
                    break;
                }
            }
            mCachedViews.put(position, view);
        }
        /**
         * Adds the new page to the backing list and notifies the list so the new rows render.
         */
        public void appendData(ArrayList<Item> data){
            mData.addAll(data);
            notifyDataSetChanged();
        }

        /**
         * Returns the live backing list, which the item click guard uses for its size check.
         */
        public ArrayList<Item> getAdapterData(){
            return mData;
        }
    }

    /**
     * 我的发布区域
     */
    private class MyDistributeAdapter extends BaseAdapter {
        private Map<Integer, FindSomethingDistributeItemView> mCachedViews = new HashMap<Integer, FindSomethingDistributeItemView>();


        private ArrayList<Item> mData;
        private Context context;

        public MyDistributeAdapter(Context context, ArrayList<Item> data) {
            this.context = context;
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Item getItem(int position) {
            if ( position < mData.size() )
                return mData.get(position);
            else
                return new Item();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_find_something_distribute, null, false);
            }
            // Rows bind only when the inflated root is the distribute item view; its setData
            // receives the item type built from the status.
            if (convertView instanceof FindSomethingDistributeItemView) {
                Item item = getItem(position);
                FindSomethingDistributeItemView view = (FindSomethingDistributeItemView) convertView;
                view.setData(item);
                view.setPosition(position);
                cacheView(position, view);
            }


            return convertView;
        }


        /**
         * Same one-entry-per-view bookkeeping as above; the break keeps removal inside the loop
         * from disturbing the iteration.
         */
        private void cacheView(int position, FindSomethingDistributeItemView view) {
            for (Map.Entry<Integer, FindSomethingDistributeItemView> entry : mCachedViews.entrySet()) {
                if (entry.getValue() == view && entry.getKey() != position) {
                    mCachedViews.remove(entry.getKey());
                    break;
                }
            }
            mCachedViews.put(position, view);
        }

        public void appendData(ArrayList<Item> data){
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }


    /**
     * Backs every filter popup with a name array. It highlights currentSelectPosition in textBlue
     * and hides the divider on the last row.
     */
    private class SpinnerAdapter extends BaseAdapter {

        private Context mContext;
        private String[] names;
        private int currentSelectPosition;

        public SpinnerAdapter(Context context, int currentSelectPosition, String[] names) {
            mContext = context;
            this.currentSelectPosition = currentSelectPosition;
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

        /**
         * Caches the text and divider views on the row through setTag, so recycled rows skip
         * findViewById.
         */
        private class ViewHolder {
            public TextView textView;
            public View line;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_spinner, null);
                holder.textView = (TextView) convertView.findViewById(R.id.text);
                holder.line = (View) convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            //修改spinner选择框时
            if (position == currentSelectPosition) {
                holder.textView.setTextColor(mContext.getResources().getColor(R.color.textBlue));

            } else {

                holder.textView.setTextColor(mContext.getResources().getColor(R.color.black));

            }

            holder.textView.setText(getItem(position));
            // Only the last row hides its divider. The else branch restores it on recycled rows
            // that were last before.
            if (position == getCount() - 1) {
                holder.line.setVisibility(View.GONE);

            } else {
                holder.line.setVisibility(View.VISIBLE);

            }

            return convertView;
        }

    }
}
