/*
 * Shows the "my services" screen, where the user picks up to seven service items for the home
 * page, edits that choice and saves it to the server. onCreate reads the current selection and its
 * icon string from the intent extras. getLocalRecomData then fetches the recommended items, and
 * either of its callbacks builds the category sections through initData, from the cached home JSON
 * if present or else from requestData. init creates one AnchorViewEdit per category plus two tab
 * bars, and keeps the floating bar and the highlighted tab in step with the scroll offset. selData
 * is the one list that the add listeners, the remove listener and requestSaveData all read and
 * change.
 */
package llbt.ccb.dxga.ccbs.home.more;

import llbt.ccb.dxga.widget.utils.SFUtils;
import llbt.ccb.dxga.bean.TabItem;
import llbt.ccb.dxga.bean.FunctionItem;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.home.bean.RecommonBean;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.bean.Children;
import llbt.ccb.dxga.third.chat.util.Utils;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.xutils.NetParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的服务/编辑服务
 */
public class StickyActivity extends BaseActivity {
    private TabLayout realTabLayout;//：通过scrollView的是否到顶来设置是轮播图上的还是屏幕顶端添加的TabLayout的状态
    private String[] tabTxt;
    private TabLayout holderTabLayout;//：占位用的TabLayout
    private CustomScrollView scrollView;
    private List<FunctionItem> tabs;//各个服务的名称
    private LinearLayout container;//底部可以滑动的容器，内添加各个部分，比如推荐，以及各个分类
    private LinearLayout head_layout;
    /**
     * Categories built by getData, in the same order as tabTxt and anchorList; null until initData
     * runs, which updateAll checks before touching it.
     */
    private ArrayList<TabItem> allDataTemp;
    private ArrayList<TabItem> allDataEdit;
    /**
     * One section view per category, filled in init; index i here, in allDataTemp and in tabTxt
     * always refers to the same category.
     */
    private List<AnchorViewEdit> anchorList = new ArrayList<>();
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private List<FunctionItem> recData;//推荐的数据
    private List<FunctionItem> recDataEdit;//编辑状态的推荐数据
    /**
     * True while scrolling should move the tab highlight; a tab tap clears it so the programmatic
     * smooth scroll does not re-highlight the sections it passes, and the next touch-down sets it
     * again.
     */
    private boolean isScroll = true;
    /**
     * Last highlighted section index, so setScrollPos only moves the indicator when the section
     * actually changes.
     */
    private int lastPos = 0;
    /**
     * Current selection, capped at 7 by both add listeners; the same list object is handed to
     * blockAdapterExit, so adding to it here and calling notifyDataSetChanged is what updates the
     * grid.
     */
    private List<FunctionItem> selData;//选中的数据

    //我的服务的界面
    private RecyclerView recyclerViewExist;
    private RecyclerView recyclerViewRec;//编辑的推荐数据
    private FunctionBlockEditAdapter blockAdapterExit;
    private FunctionAdapter recEditAdapter;
    private LinearLayout my_service;
    private RelativeLayout edit_layout;
    private LinearLayout llGroup;
    private String imgStr;
    private SFUtils sfUtils;
    private Context mContext;
    private String homeAll;

    private List<Map<String, Object>> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        setContentView(R.layout.activity_ali_home_more);
        setTitle("我的服务");
        getBackgroundLayout().setRightText("保存");
        getBackgroundLayout().setRightTextColor(getResources().getColor(R.color.textBlue));
        //点击保存
        getBackgroundLayout().setRightonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                my_service.setVisibility(View.GONE);
                edit_layout.setVisibility(View.VISIBLE);
                getBackgroundLayout().setRightVisibility(View.GONE);
                //恢复非编辑状态的推荐数据
                if (recData != null) {
                    recEditAdapter.updateData(recData);
                }
                //退出编辑状态
                updateAll(false);
                requestSaveData(selData);
            }
        });
        // The save button stays hidden until the edit area is tapped.
        getBackgroundLayout().setRightVisibility(View.GONE);
        // The intent must carry extras with "imgStr" and "selData"; imgStr is split in
        // addGroupImage and selData is read in getData and the recommendation callbacks.
        Bundle extras = getIntent().getExtras();
        imgStr = extras.getString("imgStr");
        selData = (List<FunctionItem>) extras.getSerializable("selData");

        sfUtils = new SFUtils(this);
        // Cached category JSON, read once here; requestData saves fresh content to the cache but
        // does not update this field.
        homeAll = sfUtils.getHomeAll();
        initView();
        // Builds the categories only after the recommendation request returns, on success or
        // failure.
        getLocalRecomData();
    }


    private void initView() {
        //我的服务
        my_service = (LinearLayout) findViewById(R.id.my_service);
        //编辑
        edit_layout = (RelativeLayout) findViewById(R.id.edit_layout);
        llGroup = (LinearLayout) findViewById(R.id.ll_group);
        addGroupImage(imgStr);
        // Entering edit mode: shows the save button and the editable selection, swaps the
        // recommendations to their edit-flagged copies and sets the edit flag on all category
        // items.
        edit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBackgroundLayout().setRightVisibility(View.VISIBLE);
                my_service.setVisibility(View.VISIBLE);
                edit_layout.setVisibility(View.INVISIBLE);
                if (recDataEdit != null) {
                    recEditAdapter.updateData(recDataEdit);
                }
                updateAll(true);
            }
        });
        //下面的编辑
        recyclerViewExist = (RecyclerView) findViewById(R.id.recyclerViewExist);
        // Grid of the current selection, bound directly to selData.
        blockAdapterExit = new FunctionBlockEditAdapter(this, selData);
        recyclerViewExist.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewExist.setAdapter(blockAdapterExit);
        // Spacing decoration uses the same span count, 4, as the grid so columns stay even.
        recyclerViewExist.addItemDecoration(new SpaceItemDecoration(4, CommonUtils.dip2px(this, 10f)));
        // The touch helper is given a callback built on the adapter, which lets the selection grid
        // respond to drag gestures.
        DefaultItemCallback callback = new DefaultItemCallback(blockAdapterExit);
        DefaultItemTouchHelper touchHelper = new DefaultItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerViewExist);
        //推荐数据
        recyclerViewRec = (RecyclerView) findViewById(R.id.recyclerViewRec);
        recyclerViewRec.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewRec.addItemDecoration(new SpaceItemDecoration(4, CommonUtils.dip2px(this, 10f)));
        // recData is still null here; the recommendation callbacks later supply the list through
        // updateData.
        recEditAdapter = new FunctionAdapter(this, recData);
        recyclerViewRec.setAdapter(recEditAdapter);
    }

    public void init() {
        // tabTxt gets one label per tab name; the loops below index allDataTemp with the same i,
        // so the two lists are expected to have the same length.
        tabs = sfUtils.getTabNames(allDataTemp);
        tabTxt = new String[tabs.size()];
        for (int i = 0; i < tabTxt.length; i++) {
            tabTxt[i] = tabs.get(i).name;
        }
        head_layout = (LinearLayout) findViewById(R.id.head_layout);
        holderTabLayout = (TabLayout) findViewById(R.id.tablayout_holder);
        realTabLayout = (TabLayout) findViewById(R.id.tablayout_real);
        scrollView = (CustomScrollView) findViewById(R.id.scrollView);
        container = (LinearLayout) findViewById(R.id.container);
        for (int i = 0; i < tabTxt.length; i++) {
            AnchorViewEdit anchorView = new AnchorViewEdit(this);
            // Row count is the ceiling of items / 4, e.g. 9 items: 9 % 4 = 1, so 9 / 4 + 1 = 3
            // rows.
            int Rows;
            if (allDataTemp.get(i).getFunctionItems().size() % 4 == 0) {
                Rows = allDataTemp.get(i).getFunctionItems().size() / 4;
            } else {
                Rows = allDataTemp.get(i).getFunctionItems().size() / 4 + 1;
            }
            // Section height is 80dp per row plus extra space that grows with the item count, e.g.
            // 9 items falls in the 9–20 band, giving 3 × 80 + 70 = 310dp.
            if (allDataTemp.get(i).getFunctionItems().size() > 30) {
                anchorView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 80) * Rows + Utils.dp2px(mContext, 135)));
            } else if (allDataTemp.get(i).getFunctionItems().size() > 20 && allDataTemp.get(i).getFunctionItems().size() <= 30) {
                anchorView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 80) * Rows + Utils.dp2px(mContext, 105)));
            } else if (allDataTemp.get(i).getFunctionItems().size() <= 20 && allDataTemp.get(i).getFunctionItems().size() > 8) {
                anchorView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 80) * Rows + Utils.dp2px(mContext, 70)));
            } else {
                anchorView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 80) * Rows + Utils.dp2px(mContext, 40)));
            }
            // Adding from a category: returns true only when the item was appended, which happens
            // only while fewer than 7 are selected; at 7 it shows a toast and returns false.
            anchorView.setOnItemAddListener(new AnchorViewEdit.OnItemAddListener() {
                @Override
                public boolean add(FunctionItem item) {
                    if (selData != null && selData.size() < 7) {
                        selData.add(item);
                        blockAdapterExit.notifyDataSetChanged();
                        item.isSelect = true;
                        return true;
                    } else {
                        ToastUtils.show(StickyActivity.this, "选中的模块不能超过7个", Toast.LENGTH_SHORT);
                    }
                    return false;
                }
            });
            anchorView.setAnchorTxt(tabTxt[i]);
            anchorView.setContentTxt(allDataTemp.get(i).getFunctionItems());
            anchorList.add(anchorView);
            container.addView(anchorView);
        }
        // Both bars get identical tabs so positions match; only realTabLayout has the selection
        // listener.
        for (int i = 0; i < tabTxt.length; i++) {
            holderTabLayout.addTab(holderTabLayout.newTab().setText(tabTxt[i]));
            realTabLayout.addTab(realTabLayout.newTab().setText(tabTxt[i]));
        }
        // Runs after every layout, when holderTabLayout.getTop() has a real value. It lays the
        // floating tab bar over the placeholder (or at the visible top once scrolled past it) and
        // shows it; it stays registered, so entering or leaving edit mode, which moves the
        // placeholder, moves the bar with it.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                int g = getScreenHeight();//屏幕高度
                int statusBarHeight = getStatusBarHeight(StickyActivity.this);
                int tablayoutHeight = holderTabLayout.getHeight();
                int paddingTop = CommonUtils.dip2px(getBaseContext(), 16);
                AnchorViewEdit anchorViewLast = anchorList.get(anchorList.size() - 1);
                // Places the floating bar at whichever is lower, the placeholder's top or the
                // current scroll offset, and only then makes it visible so it never shows at a
                // wrong position.
                realTabLayout.setTranslationY(Math.max(scrollView.getScrollY(), holderTabLayout.getTop()));
                realTabLayout.setVisibility(View.VISIBLE);
            }
        };
        container.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        // A touch-down re-enables scroll-driven highlighting after a tab tap disabled it;
        // returning false leaves the scroll view's own handling untouched.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isScroll = true;
                }
                return false;
            }
        });

        scrollView.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                int tablayoutHolderTop = holderTabLayout.getTop();

                // Example: placeholder top 600px, scroll 0 gives 600 and the bar sits over the
                // placeholder; scroll 800 gives 800, so the bar pins to the visible top.
                int tablayoutRealTop = Math.max(t, tablayoutHolderTop);
                realTabLayout.setTranslationY(tablayoutRealTop);

                if (isScroll) {
                    // Walks sections from last to first, so the first anchor whose top (plus the
                    // header height, less a 10 px margin) is above the scroll offset is the deepest section reached. That
                    // section's tab is highlighted.
                    for (int i = tabTxt.length - 1; i >= 0; i--) {

                        AnchorViewEdit anchorView = anchorList.get(i);
                        if (t > (anchorView.getTop() + head_layout.getHeight() - 10)) {
                            // Highlights the section found by the reverse walk, at most once per
                            // section change.
                            setScrollPos(i);
                            break;
                        }
                    }
                }

            }
        });

        realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stops the scroll callback from changing the highlight while the smooth scroll
                // below passes other sections.
                isScroll = false;
                int pos = tab.getPosition();
                AnchorViewEdit anchorViewSelected = anchorList.get(pos);

                int top = anchorViewSelected.getTop();
                // Scrolls to the section's top plus the header height, the same offset the scroll
                // callback compares against.
                scrollView.smoothScrollTo(0, top + head_layout.getHeight());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab scrolls back to its section again.
                onTabSelected(tab);
            }
        });

        blockAdapterExit.setOnItemRemoveListener(new FunctionBlockEditAdapter.OnItemRemoveListener() {
            @Override
            public void remove(FunctionItem functionItem) {
                try {
                    if (functionItem != null) {
                        if (functionItem.name != null) {
                            // Matching is by name, not id. Only the first recommendation with that
                            // name is cleared. If recDataEdit is still null, no recommendation
                            // is cleared and the category lists are still updated.
                            for (int i = 0; recDataEdit != null && i < recDataEdit.size(); i++) {
                                FunctionItem recItem = recDataEdit.get(i);
                                if (recItem != null && recItem.name != null) {
                                    if (functionItem.name.equals(recItem.name)) {
                                        recItem.isSelect = false;
                                        break;
                                    }
                                }
                            }
                            // Refreshes the recommendation grid even when no match was found.
                            recEditAdapter.notifyDataSetChanged();

                            // In each category only the first item with that name is cleared, but
                            // a name found in several categories is cleared in each, and only
                            // those sections are refreshed.
                            for (int i = 0; i < allDataTemp.size(); i++) {
                                List<FunctionItem> items = allDataTemp.get(i).getFunctionItems();
                                for (int j = 0; j < items.size(); j++) {
                                    if (functionItem.name.equals(items.get(j).name)) {
                                        items.get(j).isSelect = false;
                                        anchorList.get(i).updateData(items);
                                        break;
                                    }
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Adding from the recommendations follows the same 7-item cap and true/false contract as
        // the category listener.
        recEditAdapter.setOnItemAddListener(new FunctionAdapter.OnItemAddListener() {
            @Override
            public boolean add(FunctionItem item) {
                if (selData != null && selData.size() < 7) {
                    try {
                        selData.add(item);
                        blockAdapterExit.notifyDataSetChanged();
                        item.isSelect = true;
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    ToastUtils.show(StickyActivity.this, "选中的模块不能超过7个", Toast.LENGTH_SHORT);
                }
                return false;
            }
        });
    }
    //添加组图标
    private void addGroupImage(String imgStr) {
         // Clearing first lets the save callback call this again and replace the icons rather than
         // append to them.
         llGroup.removeAllViews();
        //动态显示组图标
        String[] strings=imgStr.split(",");
        for (int i = 0; i < strings.length; i++) {
            ImageView img=new ImageView(StickyActivity.this);
            int w = CommonUtils.getInstance().dip2px(this,20);
            int h = CommonUtils.getInstance().dip2px(this,20);
            LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(w,h);
            params.weight=1;
            img.setLayoutParams(params);
            String url=strings[i];
            //是否是网络地址
            if(!url.contains("http")){
                img.setImageResource(CommonUtils.getResource(url,this));
            }else{
                RequestOptions options=new RequestOptions().error(R.mipmap.icon_default).placeholder(R.mipmap.icon_default);
                Glide.with(this).load(url).apply(options).into(img);
            }
            llGroup.addView(img);
        }

    }


    /**
     * setScrollPosition moves the indicator without selecting the tab, so onTabSelected and its
     * smooth scroll are not fired from here.
     */
    private void setScrollPos(int pos) {
        if (lastPos != pos) {
            realTabLayout.setScrollPosition(pos, 0, true);
        }
        lastPos = pos;
    }

    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Reads the platform's status_bar_height dimension; returns 0 when the resource id is not
     * found.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 我的服务获取服务事项
     */
    private void requestData() {
        // Fetches the full category tree when no cached copy exists; the loading dialog is
        // dismissed in the success path.
        LoadingDialog.getInstance().showLoadingDialog(this);
        String token = CommonUtils.getToken(this);
        String jsonBody = NetParams.getInstance().NetParams05001("1", "100", "00", "", "110115000000").toString();
        XHttpMangerUtil.sendPostService(this, jsonBody, token, DataCenter.URL_FSX05001, LoginActivity.class
                , new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String response) {
                        //true:已经登录，
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        JSONArray array = null;
                        try {
                            // The response is a JSON array whose first element is the category
                            // JSON; it is cached before building, so later visits can skip this
                            // request. A parse failure shows a toast and leaves the sections
                            // unbuilt.
                            array = new JSONArray(response);
                            String content = array.getString(0);
                            sfUtils.saveHomeAll(content);
                            initData(content);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.show(StickyActivity.this, "数据加载失败", Toast.LENGTH_SHORT);
                        }


                    }

                    @Override
                    public void onFailure(String error) {
                        ToastUtils.show(StickyActivity.this, error, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Parses the category JSON with Gson, converts it into TabItems and then builds the sections;
     * init depends on allDataTemp being set first.
     */
    private void initData(String json) {
        Children children = new Gson().fromJson(json, Children.class);
        allDataTemp = getData(children.getChildren());

        init();
    }

    /**
     * Converts raw categories into tabs, dropping categories with no items, e.g. three categories
     * with the second empty give two TabItems, so tab indices follow this result and not the raw
     * list. An item starts selected when its id equals the id of any entry in selData; items are
     * created with the edit flag off.
     */
    public ArrayList<TabItem> getData(List<Children.ChildrenBean> childrens) {
        ArrayList<TabItem> data = new ArrayList<>();
        for (int i = 0; i < childrens.size(); i++) {
            List<Children.ChildrenBean.MatteresBean> matteres = childrens.get(i).getMatteres();
            if (matteres != null && !matteres.isEmpty()) {
                ArrayList<FunctionItem> items = new ArrayList<>();
                for (int j = 0; j < matteres.size(); j++) {
                    boolean isSelect = false;
                    for (int k = 0; k < selData.size(); k++) {
                        if (selData.get(k).id.equals(matteres.get(j).getId())) {
                            isSelect = true;
                            break;
                        }
                    }
                    items.add(new FunctionItem(matteres.get(j).getShort_matter_name(), isSelect, matteres.get(j).getMatter_icon_url(), "#86c751", matteres.get(j).getUrl(), matteres.get(j).getMatter_id(), matteres.get(j).getId(), false,matteres.get(j).getInlineApply()
                            ,matteres.get(j).getVisitFlag(),matteres.get(j).getLoginFlag(),matteres.get(j).getServiceObj(),matteres.get(j).getType(),matteres.get(j).getDetailId(),matteres.get(j).getBusinessId()));
                }
                data.add(new TabItem(childrens.get(i).getCategory_name(), items));
            }
        }
        return data;
    }

    /**
     * Always reports RESULT_OK to the caller, whether or not a save took place.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    /**
     * Same request and flow as getLocalRecomData, except that the recommended items are built with
     * an empty link.
     */
    private void requestRecomData() {
        LoadingDialog.getInstance().showLoadingDialog(this);
        String token = CommonUtils.getToken(this);
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        body.put("ids", "dwws-bjdx-bl-015,cg-bjdx-bl-003,cg-bjdx-bl-005,wjw-bjdx-bl-001,02-fw-ggjy,02-bs-zwdt,02-fw-ggcdz,wh-bjdx-bl-011");
        body.put("handleWay", "1");
        params.put("txnBodyCom", body);
        XHttpMangerUtil.sendPost(this, params.toString(), token, DataCenter.URL_FSX11002, LoginActivity.class
                , new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String response) {
                        //true:已经登录，
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        if (StringUtil.isNotEmpty(homeAll, true)) {
                            initData(homeAll);
                        } else {
                            requestData();
                        }
                        //把jsonString转成json对象
                        JSONObject obj = JSON.parseObject(response);
                        //把list字段转换成对应的集合（RecommonBean表示集合中的实体类）
                        List<RecommonBean> tempList = JSON.parseArray(obj.getString("list"), RecommonBean.class);
                        // Two parallel lists with the same values that differ only in the edit
                        // flag: recData is shown normally and recDataEdit in edit mode, and the
                        // edit and save clicks swap the adapter between them.
                        recData = new ArrayList<>();
                        recDataEdit = new ArrayList<>();
                        for (int i = 0; i < tempList.size(); i++) {
                            boolean isSelect = false;
                            for (int j = 0; j < selData.size(); j++) {
                                if (selData.get(j).id.equals(tempList.get(i).getId())) {
                                    isSelect = true;
                                    break;
                                }
                            }

                            recData.add(new FunctionItem(tempList.get(i).getShort_matter_name(), isSelect, tempList.get(i).getMatter_icon(), "#86c751", "", tempList.get(i).getMatter_id(), tempList.get(i).getId(), false,tempList.get(i).getInlineApply()
                                    ,tempList.get(i).getVisitFlag(),tempList.get(i).getLoginFlag(),tempList.get(i).getServiceObj(),tempList.get(i).getType(),tempList.get(i).getDetailid(),tempList.get(i).getBusinessId()));
                            recDataEdit.add(new FunctionItem(tempList.get(i).getShort_matter_name(), isSelect, tempList.get(i).getMatter_icon(), "#86c751", "", tempList.get(i).getMatter_id(), tempList.get(i).getId(), true,tempList.get(i).getInlineApply()
                                    ,tempList.get(i).getVisitFlag(),tempList.get(i).getLoginFlag(),tempList.get(i).getServiceObj(),tempList.get(i).getType(),tempList.get(i).getDetailid(),tempList.get(i).getBusinessId()));

                        }
                        recEditAdapter.updateData(recData);
                    }

                    @Override
                    public void onFailure(String error) {
                        if (StringUtil.isNotEmpty(homeAll, true)) {
                            initData(homeAll);
                        } else {
                            requestData();
                        }
                        ToastUtils.show(getBaseContext(), error, Toast.LENGTH_SHORT);
                    }
                });

    }

    /**
     * Sets the edit flag on every category item and refreshes each section; does nothing while the
     * categories have not been built, e.g. if edit is tapped before the data arrives.
     */
    private void updateAll(Boolean isEdit) {
        if (allDataTemp == null) {
            return;
        }
        for (int i = 0; i < allDataTemp.size(); i++) {
            List<FunctionItem> items = allDataTemp.get(i).getFunctionItems();
            for (int j = 0; j < items.size(); j++) {
                items.get(j).isEdit = isEdit;
                anchorList.get(i).updateData(items);
            }
        }
    }

    /**
     * Sends the selected ids in their current grid order, along with fixed channel values.
     */
    private void requestSaveData(List<FunctionItem> selData) {
        LoadingDialog.getInstance().showLoadingDialog(this);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < selData.size(); i++) {
            ids.add(selData.get(i).id);
        }
        String token = CommonUtils.getToken(this);
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        body.put("txnIttChnlId", "C001C000000001000000000");
        body.put("txnIttChnlCgyCode", "AC02C001");
        body.put("ids", ids);
        body.put("Handle_Way", "1");
        params.put("txnBodyCom", body);

        XHttpMangerUtil.sendPostService(this, params.toString(), token, DataCenter.URL_SAVEHABIT, LoginActivity.class
                , new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        ToastUtils.show(getBaseContext(), "保存成功", Toast.LENGTH_SHORT);
                        //存下选择，首页“更多”再次打开本页时读它
                        sfUtils.saveSelectFunctionItem(StickyActivity.this.selData);
                        imgStr="";
                        // Joins the icon URLs with commas and no trailing comma, e.g. items a, b,
                        // c give "a,b,c", the format addGroupImage splits.
                        for (int i = 0; i < StickyActivity.this.selData.size(); i++) {
                            if (i==StickyActivity.this.selData.size()-1){
                                imgStr=imgStr+StickyActivity.this.selData.get(i).imageUrl;
                            }else{
                                imgStr=imgStr+StickyActivity.this.selData.get(i).imageUrl+",";
                            }

                        }
                            addGroupImage(imgStr);
                        //发送首页刷新广播
                        EventBus.getDefault().post("success");
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure, clicking the edit area puts the screen back into edit mode
                        // so the user can change the selection and save again.
                        edit_layout.performClick();
                        ToastUtils.show(getBaseContext(), error, Toast.LENGTH_SHORT);
                    }
                });
    }

    //获取推荐数据
    private void getLocalRecomData() {
        LoadingDialog.getInstance().showLoadingDialog(this);
        String token = CommonUtils.getToken(this);
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        body.put("ids", "dwws-bjdx-bl-015,cg-bjdx-bl-003,cg-bjdx-bl-005,wjw-bjdx-bl-001,02-fw-ggjy,02-bs-zwdt,02-fw-ggcdz,wh-bjdx-bl-011");
        body.put("handleWay", "1");
        params.put("txnBodyCom", body);
        XHttpMangerUtil.sendPost(this, params.toString(), token, DataCenter.URL_FSX11002, LoginActivity.class
                , new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String response) {
                        //true:已经登录，
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        if (StringUtil.isNotEmpty(homeAll, true)) {
                            initData(homeAll);
                        } else {
                            requestData();
                        }
                        //把jsonString转成json对象
                        JSONObject obj = JSON.parseObject(response);
                        //把list字段转换成对应的集合（RecommonBean表示集合中的实体类）
                        List<RecommonBean> tempList = JSON.parseArray(obj.getString("list"), RecommonBean.class);

                        // Each recommendation is marked selected when its id matches an entry in
                        // selData, and its link is copied into both the normal and the
                        // edit-flagged copy.
                        recData = new ArrayList<>();
                        recDataEdit = new ArrayList<>();
                        for (int i = 0; i < tempList.size(); i++) {
                            boolean isSelect = false;
                            for (int j = 0; j < selData.size(); j++) {
                                if (selData.get(j).id.equals(tempList.get(i).getId())) {
                                    isSelect = true;
                                    break;
                                }
                            }
                            String url = tempList.get(i).getUrl();
                            recData.add(new FunctionItem(tempList.get(i).getShort_matter_name(), isSelect, tempList.get(i).getMatter_icon(), "#86c751", url, tempList.get(i).getMatter_id(), tempList.get(i).getId(), false,tempList.get(i).getInlineApply()
                                    ,tempList.get(i).getVisitFlag(),tempList.get(i).getLoginFlag(),tempList.get(i).getServiceObj(),tempList.get(i).getType(),tempList.get(i).getDetailid(),tempList.get(i).getBusinessId()));
                            recDataEdit.add(new FunctionItem(tempList.get(i).getShort_matter_name(), isSelect, tempList.get(i).getMatter_icon(), "#86c751", url, tempList.get(i).getMatter_id(), tempList.get(i).getId(), true,tempList.get(i).getInlineApply()
                                    ,tempList.get(i).getVisitFlag(),tempList.get(i).getLoginFlag(),tempList.get(i).getServiceObj(),tempList.get(i).getType(),tempList.get(i).getDetailid(),tempList.get(i).getBusinessId()));
                        }
                        // Shows the non-edit list first, since the screen opens outside edit mode.
                        recEditAdapter.updateData(recData);
                    }

                    @Override
                    public void onFailure(String error) {
                        // Even when recommendations fail, the categories are still built, so the
                        // screen stays usable without them.
                        if (StringUtil.isNotEmpty(homeAll, true)) {
                            initData(homeAll);
                        } else {
                            requestData();
                        }
                        ToastUtils.show(getBaseContext(), error, Toast.LENGTH_SHORT);
                    }
                });
    }

}
