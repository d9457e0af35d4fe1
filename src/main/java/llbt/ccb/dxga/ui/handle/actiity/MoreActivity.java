/*
 * Builds a screen for browsing all matters and curating the user's own shortcut set. A "my
 * application" header, recommendations, a sticky category tab bar and the category lists are
 * stacked as vlayout delegate adapters in one RecyclerView. init loads the stored selection and
 * builds the adapters, then starts two presenter requests whose callbacks fill recommendList and
 * categoryAllData. Tapping edit on the header enters edit mode, where add buttons append to
 * selData and every status flag is recomputed against it. The toolbar's right text saves selData's
 * sort codes, and firstCategoryPosition keeps scrolling and tab taps in step.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.FixLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.symetor.fintech.app.commons.base.widget.topbar.CommonToolBar;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsSaveHabitRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx11002RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.AppsMatterVistorResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.constant.MoreData;
import com.symetor.fintech.app.commons.ga.http.presenter.AffairListPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.AppsSaveHabitPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.PersonaliseListIsLocationDataPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAffairListView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IPersonaliseListIsLocationDataView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ISaveHabitView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IXaRecommendView;
import com.symetor.fintech.app.commons.ga.ui.adapter.FunctionBlockEditAdapter;
import com.symetor.fintech.app.commons.ga.ui.adapter.MoreCategoryAdapter;
import com.symetor.fintech.app.commons.ga.ui.adapter.MoreMyServerAdapter;
import com.symetor.fintech.app.commons.ga.ui.bean.Refresh;
import com.symetor.fintech.app.commons.ga.ui.interfaces.DefaultItemCallback;
import com.symetor.fintech.app.commons.ga.ui.interfaces.DefaultItemTouchHelper;
import com.symetor.fintech.app.commons.ga.ui.widget.SpaceItemDecoration;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.ui.handle.adapter.MoreCategoryNameListAdapter;
import llbt.ccb.dxga.ui.handle.adapter.MoreRecommend2YouAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements four presenter view interfaces; the presenters created in initData and in the save
 * handler report back through the callback methods further down.
 */
public class MoreActivity extends DxBaseActivity implements IAffairListView, IPersonaliseListIsLocationDataView, ISaveHabitView, IXaRecommendView {
    private boolean isEditStatus = false;//判断是否为编辑状态

    private CommonToolBar more_tb_title;
    private LinearLayout my_application;
    private RecyclerView rv_my_application;
    private RecyclerView rc_main;
    private LinearLayout my_application_layout;
    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;
    private RecyclerView.RecycledViewPool viewPool;
    private FixLayoutHelper myServerEditeLayoutHelper;
    private StickyLayoutHelper categoryNameListLayoutHelper;
    private ArrayList<DelegateAdapter.Adapter> adapters = new ArrayList<>();
    private FunctionBlockEditAdapter functionBlockEditAdapter;
    private MoreRecommend2YouAdapter moreMyServerEditAdapter;
    private MoreRecommend2YouAdapter moreRecommend2YouAdapter;
    private MoreCategoryAdapter moreCategoryAdapter;
    private MoreCategoryNameListAdapter moreCategoryNameListAdapter;
    private Context mContext;
    /**
     * One entry per category, each holding its matters; replaced wholesale by onLoadSuccess, and
     * index i always pairs with tab i in tabLayoutString.
     */
    private List<GspFsx05001ResponseBean.ChildrenBean> categoryAllData = new ArrayList<>();
    /**
     * Recommended matters whose status is "1" when a selData entry's sort code equals the item's
     * id, and "0" otherwise.
     */
    private List<GspFsx11002ResponseBean.ListBean> recommendList = new ArrayList<>();
    /**
     * Category names in categoryAllData order, so a tab index doubles as a category index in every
     * loop below.
     */
    private ArrayList<String> tabLayoutString = new ArrayList<>();
    /**
     * The user's chosen shortcuts; its sort codes are what gets saved and what every status
     * comparison matches against.
     */
    private List<AppsMatterVistorResponseBean.ListBean> selData = new ArrayList<>();
    private int itemType;

    @Override
    protected int getLayout() {
        return R.layout.activity_ali_home_more2;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    protected void initView() {
        mContext = this;
        more_tb_title = findViewById(R.id.more_tb_title);
        my_application = findViewById(R.id.my_application);
        rv_my_application = findViewById(R.id.recyclerViewExist);
        my_application_layout = findViewById(R.id.my_application);
        rc_main = findViewById(R.id.rc_main);
    }

    @Override
    protected void init() {
        super.init();
        // Takes the selection kept in MoreData. A trailing entry named 更多 is dropped, so it is not
        // shown, not counted toward the limit of 7 and not saved.
        AppsMatterVistorResponseBean selDatas = MoreData.getInstance().getSelData();
        if (selDatas != null){
            selData = selDatas.getList();
            if(!selData.isEmpty() && "更多".equals(selData.get(selData.size()-1).getShort_matter_name())){
                selData.remove(selData.size()-1);
            }
        }
        // Order matters here: viewPool must exist before setVLayoutAdapter sizes it, and selData
        // must be loaded first because the header adapter is only added when selData is non-empty.
        layoutManager = new VirtualLayoutManager(this);
        rc_main.setLayoutManager(layoutManager);//绑定到主容器
        //设置复用池
        viewPool = new RecyclerView.RecycledViewPool();
        rc_main.setRecycledViewPool(viewPool);
        //绑定到主容器
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rc_main.setAdapter(delegateAdapter);
        //更多中的内容
        setVLayoutAdapter();
        //加载数据
        initData();
        initListener();
    }

    private void initListener() {
        // The toolbar's right text acts as save. Saving needs at least 7 entries, while both add
        // handlers refuse once there are 7. Starting from 6, one add reaches 7 and makes saving
        // possible.
        more_tb_title.setOnRightTextClickListener(view ->{
            ArrayList<String> ids = new ArrayList<>();
            if (selData.size()<7){
                showToast("至少保留7个");
            }else {
                // Sort codes are sent in selData's current order.
                for (int i = 0; i < selData.size(); i++) {
                    ids.add(selData.get(i).getSort_code());
                }
                AppsSaveHabitPresenter appsSaveHabitPresenter = new AppsSaveHabitPresenter(this);
                AppsSaveHabitRequestBean appsSaveHabitRequestBean = new AppsSaveHabitRequestBean();
                appsSaveHabitRequestBean.setHandle_Way("1");
                appsSaveHabitRequestBean.setIds(ids);
                appsSaveHabitRequestBean.setTxnIttChnlCgyCode("AC02C001");
                appsSaveHabitRequestBean.setTxnIttChnlId("C001C000000001000000000");
                appsSaveHabitPresenter.SaveHabit(appsSaveHabitRequestBean);
            }
        });
        // setOnScrollChangeListener needs API 23, so on older devices the tab bar does not follow
        // scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rc_main.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    MyTabLayoutPosition listener = MoreActivity.this.listener;
                    try {
                        if (listener != null) {
                            // Positions assume each header adapter holds one item. Outside edit
                            // mode the my-application header is 0, recommendations 1 and the
                            // sticky tab bar 2, so the first category sits at 3. Edit mode, or a
                            // screen opened without the header, moves everything up by one, giving
                            // 2. Above that point tab 0 is selected.
                            if (layoutManager.findFirstVisibleItemPosition() >= firstCategoryPosition()) {
                                // A category whose bottom edge is within 50dp of the top is
                                // treated as passed. At density 2 (100px), with first visible
                                // position 5 and first category 3, a bottom of 80px selects tab 3
                                // and a bottom of 150px selects tab 2.
                                View view = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                                int height = view.getHeight();
                                int top = view.getTop();
                                if (height + top <= dip2px(MoreActivity.this, 50)) {
                                    listener.onTabSelected(layoutManager.findFirstVisibleItemPosition() - firstCategoryPosition() + 1, 0, true);
                                } else {
                                    listener.onTabSelected(layoutManager.findFirstVisibleItemPosition() - firstCategoryPosition(), 0, true);
                                }
                            } else {
                                listener.onTabSelected(0, 0, true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        rc_main.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initData() {
        // Fixed id list for the personalised recommendation request; its result arrives in
        // onIsLocationDataSuccess.
        String ids = "02-yy-jclkq,02-fw-ggzxc,02-fw-ggtsg,wh-bjdx-bl-035,wh-bjdx-bl-012,shw-bjdx-bl-016,cg-bjdx-bl-035,mw-bjdx-bl-004";
        GspFsx11002RequestBean gspFsx11002RequestBean = new GspFsx11002RequestBean(ids,"1");
        PersonaliseListIsLocationDataPresenter presenter = new PersonaliseListIsLocationDataPresenter(this);
        presenter.personaliseListIsLocationData(gspFsx11002RequestBean);
//      请求全部事项
        AffairListPresenter presenter1 = new AffairListPresenter(this);
        // Requests every category with its matters; the result arrives in onLoadSuccess.
        presenter1.start("3");
    }

    private void setVLayoutAdapter() {
        itemType = 0;
        // Clearing means a rebuild replaces the adapter stack instead of appending to it.
        if (adapters == null){
            adapters = new ArrayList<>();
        }else {
            adapters.clear();
        }
        //添加通用的Adapter
        //我的应用 右上角编辑按钮的item布局
        if (selData.size()>0){
            // Lets the shared pool keep as many type-1 views as there are selected entries.
            viewPool.setMaxRecycledViews(1, selData.size());
            LinearLayoutHelper myServerLayoutHelper = new LinearLayoutHelper();
            MoreMyServerAdapter moreMyServerAdapter = new MoreMyServerAdapter(this, myServerLayoutHelper, selData);
            moreMyServerAdapter.setEditOnclickListener(new MoreMyServerAdapter.EditOnClick(){
                @Override
                public void onClick(View v) {
                    try {
                        // Edit mode needs a token from the router; without one the stored login
                        // screen is started instead.
                        String mToken = (String) CCBRouter.getInstance().build("/GASPD/getToken").value();
                        if (TextUtils.isEmpty(mToken)) {
                            startActivity(ActivityMapData.getInstance().get("loginActivity"));
                        } else {
                            // Edit mode starts only once recommendations, categories and tab names
                            // are all loaded; otherwise the tap does nothing.
                            if (recommendList.size()>0&&categoryAllData.size()>0&&tabLayoutString.size()>0) {
//                                判断推荐为你的集合中的状态是否选中
                                for (int i = 0; i < recommendList.size(); i++) {
                                    for (int j = 0; j < selData.size(); j++) {
                                        if (recommendList.get(i).getId().equals(selData.get(j).getSort_code())) {
                                            recommendList.get(i).setStatus("1");
                                            break;
                                        } else {
                                            recommendList.get(i).setStatus("0");
                                        }
                                    }
                                }
//                        判断内容信息的集合在中事项的选中状态
                                for (int m = 0; m < tabLayoutString.size(); m++) {
                                    GspFsx05001ResponseBean.ChildrenBean childrenBean = categoryAllData.get(m);
                                    List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> childrenBeanMatteres = childrenBean.getMatteres();
                                    if (childrenBeanMatteres != null && childrenBeanMatteres.size() > 0) {
                                        for (int i = 0; i < childrenBeanMatteres.size(); i++) {
                                            for (int j = 0; j < selData.size(); j++) {
                                                String id = selData.get(j).getSort_code();
                                                if (id == null){
                                                    LogUtils.i("id==null的事项——"+selData.get(j).getShort_matter_name());
                                                }else{
                                                    if (id.equals(childrenBeanMatteres.get(i).getId())) {
                                                        childrenBeanMatteres.get(i).setStatus("1");
                                                        break;
                                                    }else {
                                                        childrenBeanMatteres.get(i).setStatus("0");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Shows the separate edit grid bound to the same selData list.
                                my_application.setVisibility(View.VISIBLE);
                                functionBlockEditAdapter = new FunctionBlockEditAdapter(mContext, selData);
                                // On removal, the removed sort code is cleared from
                                // recommendations and all categories so their add buttons reflect
                                // it again. Only the first match in each list is reset.
                                functionBlockEditAdapter.setOnItemRemoveListener((item, position) -> {
                                    try {
//                                            将删除的item 在推荐为你集合中设置为未选中
                                        String id = item.getSort_code();
                                        for (int i = 0; i < recommendList.size(); i++) {
                                            if (id.equals(recommendList.get(i).getId())) {
                                                recommendList.get(i).setStatus("0");
                                                break;
                                            }
                                        }
                                        moreRecommend2YouAdapter.setData(recommendList);
//                                            将删除的item 在总信息集合中设置为未选中
                                        for (int k = 0; k < tabLayoutString.size(); k++) {
                                            GspFsx05001ResponseBean.ChildrenBean childrenBean = categoryAllData.get(k);
                                            List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> childrenBeanMatteres = childrenBean.getMatteres();
                                            if (childrenBeanMatteres != null && childrenBeanMatteres.size() > 0) {
                                                for (int i = 0; i < childrenBeanMatteres.size(); i++) {
                                                    if (id.equals(childrenBeanMatteres.get(i).getId())) {
                                                        childrenBeanMatteres.get(i).setStatus("0");
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Resizes the pool for type 5 before handing the category
                                        // list back to its adapter.
                                        viewPool.setMaxRecycledViews(5, categoryAllData.size());
                                        moreCategoryAdapter.setData(categoryAllData);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                                // Four columns with 10dp spacing; the item touch helper is
                                // attached so the grid's entries can be manipulated by touch.
                                rv_my_application.setLayoutManager(new GridLayoutManager(mContext, 4));
                                rv_my_application.setAdapter(functionBlockEditAdapter);
                                rv_my_application.addItemDecoration(new SpaceItemDecoration(4, dip2px(mContext, 10)));
                                DefaultItemCallback callback = new DefaultItemCallback(functionBlockEditAdapter);
                                DefaultItemTouchHelper helper = new DefaultItemTouchHelper(callback);
                                helper.attachToRecyclerView(rv_my_application);
                                // Removes the four adapters held in the field and re-adds three
                                // without the header. This shifts firstCategoryPosition from 3 to
                                // 2. The local list shadows the field, so the field still holds
                                // all four.
                                delegateAdapter.removeAdapters(adapters);
                                ArrayList<DelegateAdapter.Adapter> adapters = new ArrayList<>();
                                adapters.add(moreRecommend2YouAdapter);
                                adapters.add(moreCategoryNameListAdapter);
                                adapters.add(moreCategoryAdapter);
                                delegateAdapter.addAdapters(adapters);
                                delegateAdapter.notifyDataSetChanged();
                                // From here on, item taps no longer open services and the toolbar
                                // text reads save.
                                isEditStatus = true;
                                more_tb_title.setRightMenuText(getString(R.string.s_save));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(e.toString());
                    }
                }
            });
            adapters.add(moreMyServerAdapter);
        }
        //推荐为你
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        moreRecommend2YouAdapter = new MoreRecommend2YouAdapter(this, linearLayoutHelper, recommendList);
        // Adds a recommendation to selData, then recomputes every recommendation and category flag
        // against the enlarged selection.
        moreRecommend2YouAdapter.setChildAddOnClickListener(new MoreRecommend2YouAdapter.AddOnClickListener(){
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (selData.size()<7){
                    try {
                        GspFsx11002ResponseBean.ListBean listBean = recommendList.get(position);
                        // Copies the display fields into a selection entry and uses the
                        // recommendation id as its sort code, since saving and status matching
                        // both read the sort code.
                        AppsMatterVistorResponseBean.ListBean listBean1 = new AppsMatterVistorResponseBean.ListBean();
                        listBean1.setMatter_icon_url(listBean.getMatter_icon_url());
                        listBean1.setShort_matter_name(listBean.getShort_matter_name());
                        listBean1.setId(listBean.getId());
                        listBean1.setSort_code(listBean.getId());
                        selData.add(listBean1);
                        functionBlockEditAdapter.notifyDataSetChanged();
                        for (int i = 0; i < recommendList.size(); i++) {
                            for (int j = 0; j < selData.size(); j++) {
                                if (TextUtils.equals(selData.get(j).getSort_code(), recommendList.get(i).getId())) {
                                    recommendList.get(i).setStatus("1");
                                    break;
                                } else {
                                    recommendList.get(i).setStatus("0");
                                }
                            }
                        }
                        moreRecommend2YouAdapter.setData(recommendList);
//                     总事项中已经添加进我的应用的item状态设置为选中状态
                        for (int i =0;i<tabLayoutString.size();i++){
                            GspFsx05001ResponseBean.ChildrenBean childrenBean = categoryAllData.get(i);
                            List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> childrenBeanMatteres = childrenBean.getMatteres();
                            if (childrenBeanMatteres != null && childrenBeanMatteres.size() > 0) {
                                for (int j = 0; j < childrenBeanMatteres.size(); j++) {
                                    for (int k = 0; k < selData.size(); k++) {
                                        if (TextUtils.equals(selData.get(k).getSort_code(), childrenBeanMatteres.get(j).getId())) {
                                            childrenBeanMatteres.get(j).setStatus("1");
                                            break;
                                        }else {
                                            childrenBeanMatteres.get(j).setStatus("0");
                                        }
                                    }
                                }
                            }
                        }
                        viewPool.setMaxRecycledViews(5, categoryAllData.size());
                        moreCategoryAdapter.setData(categoryAllData);
                    }catch (Exception e){
                        e.printStackTrace();
                        LogUtils.e(e.toString());
                    }
                }else {
                    showToast("选中的模块不能超过7个");
                }
            }
        });
        // Outside edit mode a tap opens the recommended service; in edit mode taps are ignored.
        moreRecommend2YouAdapter.setItemOnClickListener(new MoreRecommend2YouAdapter.ItemOnClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isEditStatus) {
                    loadService(recommendList.get(position));
                }
            }
        });
        adapters.add(moreRecommend2YouAdapter);
        //tabLayout
        tabLayoutString = getTabLayoutString(categoryAllData);
        // The sticky helper keeps the tab bar pinned at the top while the categories scroll
        // beneath it.
        categoryNameListLayoutHelper = new StickyLayoutHelper();

        moreCategoryNameListAdapter = new MoreCategoryNameListAdapter(this, categoryNameListLayoutHelper, tabLayoutString);
        adapters.add(moreCategoryNameListAdapter);
        moreCategoryNameListAdapter.setAddOnTabSelectedListener(new MoreCategoryNameListAdapter.MyOnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab, TabLayout tabLayout) {
                // This is the inverse of the scroll mapping: tab index plus the first category
                // position gives the category's adapter position. The 50dp offset places
                // it just below the sticky tab bar. Both mappings must follow the adapter order
                // built in setVLayoutAdapter.
                layoutManager.scrollToPositionWithOffset(tab.getPosition() + firstCategoryPosition(),dip2px(MoreActivity.this, 50));
            }
        });
        //全部分类
        LinearLayoutHelper categoryAdapterLinearLayoutHelper = new LinearLayoutHelper();
        // Each category is one row of this adapter; adapterPosition picks the category and
        // itemPosition picks the matter within it.
        moreCategoryAdapter = new MoreCategoryAdapter(this, categoryAdapterLinearLayoutHelper, categoryAllData);
        moreCategoryAdapter.setItemOnClickListener(new MoreCategoryAdapter.ItemOnClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int adapterPosition, int itemPosition) {
                if (!isEditStatus) {
                    List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> matteres = categoryAllData.get(adapterPosition).getMatteres();
                    GspFsx05001ResponseBean.ChildrenBean.MatteresBean matteresBean = matteres.get(itemPosition);
                    loadService(matteresBean);

                }
            }
        });
        // Adds a category matter to selData, using its business id as both id and sort code. It
        // then recomputes category flags, refreshes the category adapter and finally recomputes
        // recommendation flags.
        moreCategoryAdapter.setChildAddOnClickListener((adapter, view, adapterPosition, itemPosition) -> {
            adapter.getItem(itemPosition);
            if (selData.size()<7){
                try {
                    List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> matteres = categoryAllData.get(adapterPosition).getMatteres();
                    GspFsx05001ResponseBean.ChildrenBean.MatteresBean matteresBean = matteres.get(itemPosition);
                    AppsMatterVistorResponseBean.ListBean listBean1 = new AppsMatterVistorResponseBean.ListBean();
                    listBean1.setMatter_icon_url(matteresBean.getMatter_icon_url());
                    listBean1.setShort_matter_name(matteresBean.getShort_matter_name());
                    listBean1.setId(matteresBean.getBusinessId());
                    listBean1.setSort_code(matteresBean.getBusinessId());
                    selData.add(listBean1);
                    functionBlockEditAdapter.notifyDataSetChanged();
//                  将点击添加进我的应用的item状态设置为选中状态
                    for(int j = 0; j < tabLayoutString.size(); j++) {
                        GspFsx05001ResponseBean.ChildrenBean childrenBean = categoryAllData.get(j);
                        List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> childrenBeanMatteres = childrenBean.getMatteres();
                        if (childrenBeanMatteres != null && childrenBeanMatteres.size() > 0) {
                            for (int k = 0; k < childrenBeanMatteres.size(); k++) {
                                for (int l = 0; l < selData.size(); l++) {
                                    if (TextUtils.equals(selData.get(l).getSort_code(), childrenBeanMatteres.get(k).getId())) {
                                        childrenBeanMatteres.get(k).setStatus("1");
                                        break;
                                    }else {
                                        childrenBeanMatteres.get(k).setStatus("0");
                                    }
                                }
                            }
                        }
                    }
                    // Pool is resized to the category count before the refreshed list is set.
                    viewPool.setMaxRecycledViews(5, categoryAllData.size());
                    moreCategoryAdapter.setData(categoryAllData);
                    for (int i = 0; i < recommendList.size(); i++) {
                        for (int j = 0; j < selData.size(); j++) {
                            if (TextUtils.equals(selData.get(j).getSort_code(), recommendList.get(i).getId())) {
                                recommendList.get(i).setStatus("1");
                                break;
                            } else {
                                recommendList.get(i).setStatus("0");
                            }
                        }
                    }
                    moreRecommend2YouAdapter.setData(recommendList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                showToast("选中的模块不能超过7个");
            }
        });
        adapters.add(moreCategoryAdapter);
        delegateAdapter.setAdapters(adapters);
    }

    private int firstCategoryPosition() {
        // One item per adapter, with the category adapter added last.
        return delegateAdapter.getAdaptersCount() - 1;
    }

    /**
     * Converts dp to pixels, adding 0.5 before truncating so the result rounds. For example, 50dp
     * at density 2.75 gives 137.5 + 0.5 = 138, and 10dp at 1.5 gives 15.5, which becomes 15.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void setPresenter(AffairListPresenter presenter) {

    }

    @Override
    public void onLoadSuccess(List<GspFsx05001ResponseBean.ChildrenBean> childrenBeans) {
        categoryAllData.clear();
        categoryAllData = childrenBeans;
        tabLayoutString = getTabLayoutString(childrenBeans);
        for(int i = 0; i < tabLayoutString.size(); i++) {
            GspFsx05001ResponseBean.ChildrenBean childrenBean = categoryAllData.get(i);
            List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> childrenBeanMatteres = childrenBean.getMatteres();
            if (childrenBeanMatteres != null) {
                for (int j = 0; j < childrenBeanMatteres.size(); j++) {
                    childrenBeanMatteres.get(j).setStatus("");
                }
            }
        }
        viewPool.setMaxRecycledViews(4, tabLayoutString.size());
        moreCategoryNameListAdapter.setData(tabLayoutString);
        viewPool.setMaxRecycledViews(5, categoryAllData.size());
        moreCategoryAdapter.setData(categoryAllData);
    }

    @Override
    public void onIsLocationDataSuccess(GspFsx11002ResponseBean gspFsx11002ResponseBean) {
        if (gspFsx11002ResponseBean != null && gspFsx11002ResponseBean.getList() != null) {
            recommendList = gspFsx11002ResponseBean.getList();
            viewPool.setMaxRecycledViews(3, recommendList.size());
            moreRecommend2YouAdapter.setData(recommendList);
        }
    }

    @Override
    public void onIsLocationDataFail() {

    }

    @Override
    public void onSaveHabitSuccess(String result) {
        showToast("保存成功");
        Refresh refresh = new Refresh();
        refresh.setRefresh(true);
        EventBus.getDefault().post(refresh);
        finish();
    }

    @Override
    public void onSaveHabitFail() {
        showToast("保存失败");

    }

    /**
     * Returns one name per category in input order, or an empty list for null or empty input,
     * which leaves the tab bar empty.
     */
    public ArrayList<String> getTabLayoutString(List<GspFsx05001ResponseBean.ChildrenBean> categoryAllData){
        ArrayList<String> tabLayoutString = new ArrayList<>();
        if (categoryAllData != null && categoryAllData.size() > 0) {
            for (int i = 0; i < categoryAllData.size(); i++) {
                String category_name = categoryAllData.get(i).getCategory_name();
                tabLayoutString.add(category_name);
            }
        }
        return tabLayoutString;
    }

    @Override
    public void onSuccess(GspFsx11002ResponseBean result) {
        if (result != null && result.getList() != null) {
            recommendList = result.getList();
            viewPool.setMaxRecycledViews(3, recommendList.size());
            moreRecommend2YouAdapter.setData(recommendList);
        }
    }


    @Override
    public void onFailure(String type) {

    }

    /**
     * Receives the tab index derived from scrolling; the scroll callback always passes 0 for
     * scrollState and true for isFromTabSelect.
     */
    public interface MyTabLayoutPosition {
        void onTabSelected(int selPosition,float scrollState,boolean isFromTabSelect);
    }
    /**
     * Null until setMyTabLayoutPosition is called; the scroll callback skips its work while it is
     * null.
     */
    private MyTabLayoutPosition listener;

    public void setMyTabLayoutPosition(MyTabLayoutPosition listener) {
        this.listener = listener;
    }
}
