/*
 * Shows a paged list of personal service guide items and lets the user narrow it by street,
 * department, theme and keyword. Until the search button is first pressed, every load uses the
 * default region listing (05001). After that, every load uses the filtered search (03007). The
 * street, department and theme pickers each read from a pair of parallel lists: display names and
 * backing beans, both seeded with a "全部" entry at position 0. Presenters fill those pairs
 * asynchronously through the view callbacks. Both result callbacks write into the shared list
 * `temp`, which is handed to the adapter, and keep `index` in step with the last page actually
 * received.
 */
package llbt.ccb.dxga.ui.handle.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.base.widget.textview.DisableCopyAndPasteEditText;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx03007ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.symetor.fintech.app.commons.ga.ui.widget.dialog.iosstyle.DataPickerDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.bean.http.presenter.BranchPresenter;
import llbt.ccb.dxga.bean.http.presenter.GuideSearchPresenter;
import llbt.ccb.dxga.bean.http.presenter.StreetPresenter;
import llbt.ccb.dxga.bean.http.presenter.ThemePresenter;
import llbt.ccb.dxga.bean.http.request.Fsx03005RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx03006RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx03007RequestBean;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;
import llbt.ccb.dxga.bean.http.request.Gld01106RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx03005ReponseBean;
import llbt.ccb.dxga.bean.http.response.Gld01106ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IBranchView;
import llbt.ccb.dxga.bean.http.viewinterface.IGuideSearchView;
import llbt.ccb.dxga.bean.http.viewinterface.IStreetView;
import llbt.ccb.dxga.bean.http.viewinterface.IThemeView;
import llbt.ccb.dxga.ui.bean.CityInfo;
import llbt.ccb.dxga.ccbs.service.bean.RegnnmData;
import llbt.ccb.dxga.ui.handle.adapter.GuideItemAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人办事指南查询
 */

public class GuidePersonageFragment extends DxBaseFragment implements View.OnClickListener,IBranchView, IThemeView,IStreetView,IGuideSearchView {
    private BranchPresenter branchPresenter;
    private ThemePresenter themePresenter;
    /**
     * Created in initView; init relies on these presenters already existing when it sends its
     * requests.
     */
    private StreetPresenter streePresenter;
    private GuideSearchPresenter guideSearchPresenter;

    private Button Legal_search;
    private DisableCopyAndPasteEditText lkeywordet;

    private Dialog orgDialog;

    TextView area_spinner;
    /**
     * Backing beans for the theme picker, index-aligned with `theme`; position 0 holds the "全部"
     * entry with an empty TYPE_ID.
     */
    List<llbt.ccb.dxga.ccbs.service.bean.RegnnmData> subjectDataList;
    List<llbt.ccb.dxga.ccbs.service.bean.RegnnmData> streetDataList;

    /**
     * Display names for the street picker, index-aligned with `streetDatas`, so a picked position
     * maps directly to a street code.
     */
    private List<String> streetNames;
    private List<String> theme;
    private List<String> department;
    List<Fsx03005ReponseBean.ListBean> departmentDataList;
    private List<Gld01106ReponseBean.SelectVenueBean> streetDatas;

    @Override
    protected int getLayout() {
        return R.layout.fragment_guide_lsearch;
    }

    private GuideItemAdapter guideItemAdapter;

    /**
     * Region code used by the default listing and by the department request; replaced when a city
     * is returned in onActivityResult.
     */
    private String now_region="110115000000";
    /**
     * Empty strings for department, theme and street codes mean no filter, matching the "全部"
     * entries at position 0 of each picker.
     */
    private String now_department="";
    private String now_theme="";
    private String streetNameCode="";          //  乡镇街道节点 code
    private String keyword = "";
    /**
     * One-based page number of the last requested page; load-more increments it, and an empty
     * load-more response rolls it back.
     */
    private int index=1;
    private int pageSize=10;

    private List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> mData;
    /**
     * Selects the request type in getSearchData; it is cleared only by the search button and never
     * set back to true.
     */
    private boolean isFirst = true;


    private TextView ltheme;

    private TextView ldepartment;



    @Override
    protected void initView(View rootView) {
        ldepartment = (TextView) rootView.findViewById(R.id.ldepartmentspinner);
        ldepartment.setOnClickListener(this);
        ltheme = (TextView) rootView.findViewById(R.id.lthemespinner);
        ltheme.setOnClickListener(this);
        lkeywordet = (DisableCopyAndPasteEditText) rootView.findViewById(R.id.lkeywordet);
        area_spinner = (TextView) rootView.findViewById(R.id.select_area);
        area_spinner.setOnClickListener(this);
        Legal_search = (Button) rootView.findViewById(R.id.Legal_search);
        mRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);//下拉刷新上拉加载
        mRcHome = (RecyclerView) rootView.findViewById(R.id.rc_home);
        Legal_search.setOnClickListener(this);
        streePresenter = new StreetPresenter(this);
        themePresenter = new ThemePresenter(this);
        branchPresenter = new BranchPresenter(this);
        guideSearchPresenter=new GuideSearchPresenter(this);


        // The adapter must exist before the first getSearchData call, because its response is
        // delivered through guideItemAdapter.flsh.
        initRecycler();

        initResflrsh(true,true);
        // Initial load with loadType 0, so the response replaces the list instead of appending to
        // it.
        getSearchData(0,1);

    }
    /**
     * The list actually shown by the adapter; mData only serves as the adapter's initial empty
     * list.
     */
    private List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> temp = new ArrayList<>();
    private void initRecycler() {
        mData = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRcHome.setLayoutManager(manager);
        guideItemAdapter = new GuideItemAdapter(getActivity(),mData);
        mRcHome.setAdapter(guideItemAdapter);

    }


    @Override
    protected void init() {
        initOrg();
        initData();
        getStreetNetData();
        hideSoftKeyboard();
    }

    /**
     * Asks for up to 50 entries of the "town" key on page 1; getStreetData appends them after the
     * "全部" placeholder.
     */
    private void getStreetNetData(){
        Gld01106RequestBean requestBean=new Gld01106RequestBean();
        requestBean.setKey("town");
        streePresenter.getData(1,50,requestBean);
    }

    //部门
    private void initOrg() {
        // Recreating both lists here discards departments from a previous region before the new
        // branch response is appended.
        department = new ArrayList<>();
        departmentDataList = new ArrayList<>();
        department.add("全部");
        Fsx03005ReponseBean.ListBean bean = new Fsx03005ReponseBean.ListBean();
        bean.setOrgname("全部");
        // The empty org code makes "全部" send no department filter.
        bean.setOrgcode("");
        departmentDataList.add(bean);
        Fsx03005RequestBean requestBean = new Fsx03005RequestBean();
        requestBean.setRegn_code(now_region);
        branchPresenter.getData(requestBean);

    }

    //主题与街道
    private void initData() {
        theme = new ArrayList<>();
        subjectDataList=new ArrayList<>();
        streetNames=new ArrayList<>();
        streetDatas=new ArrayList<>();

        streetNames.add("全部");
        Gld01106ReponseBean.SelectVenueBean bean=new Gld01106ReponseBean.SelectVenueBean();
        bean.setValue("");
        streetDatas.add(bean);


        theme.add("全部");
            RegnnmData regnnmData = new RegnnmData();
            regnnmData.setTYPE_NAME("全部");
            regnnmData.setTYPE_ID("");
            subjectDataList.add(regnnmData);
        Fsx03006RequestBean requestBean = new Fsx03006RequestBean();
        // Theme request uses this fixed region code rather than now_region, so themes are not
        // reloaded when the city changes.
        requestBean.setRegn_code("110115000000");
        themePresenter.getData(requestBean);
    }

    /**
     * `type` picks which label and code to update: "1" is street, "2" is department and "3" is
     * theme. The picked `position` indexes the matching bean list, so that list must stay aligned
     * with `mlist`.
     */
    private void showOrgDialog(List<String> mlist, final String type) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(getActivity());
        orgDialog = builder.setData(mlist).setSelection(1).setTitle("").setleft("取消").setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(String itemValue, int position) {
                // For example, picking position 0 in the department picker sets the label to "全部"
                // and now_department to "", which removes the filter.
                if (type.equals("2")) {
                    ldepartment.setText(itemValue);
                    now_department=departmentDataList.get(position).getOrgcode();

                } else if (type.equals("3")) {
                    ltheme.setText(itemValue);
                    now_theme=subjectDataList.get(position).getTYPE_ID();
                }else if (type.equals("1")) {
                    area_spinner.setText(itemValue);
                    streetNameCode=streetDatas.get(position).getValue();
                }

            }

            @Override
            public void onCancel() {

            }
        }).create();
        orgDialog.show();

    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result is handled, and its Intent is expected to carry a CityInfo under
        // "City".
        if (resultCode == Activity.RESULT_OK) {
            CityInfo city = (CityInfo) data.getSerializableExtra("City");
            area_spinner.setText(city.getREGNNM());
            now_region=city.getREGNCODE();
            // Reloads departments for the new region and then resets the department filter, so a
            // code from the old region is not sent with the next search.
            initOrg();
            now_department="";
            ldepartment.setText("全部");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Legal_search:
                hideSoftKeyboard();
                // From here on, refresh and load-more also run the filtered search.
                isFirst = false;
                // A new search always starts again from page 1.
                index=1;
                getSearchData(0,index);
                break;
            case R.id.ldepartmentspinner:
                showOrgDialog(department, "2");
                break;
            case R.id.lthemespinner:
                showOrgDialog(theme, "3");
                break;
            case R.id.select_area:
                showOrgDialog(streetNames,"1");
                break;
        }
    }

    /**
     * `loadType` is passed through the presenter and comes back in the callback: 0 is the initial
     * load or a search, 1 is a refresh and 2 is load-more. The keyword is read from the field at
     * request time, so a later refresh uses whatever text is in it then.
     */
    private void getSearchData(int loadType,int index){
            if (isFirst) {
                Fsx05001RequestBean requestBean = new Fsx05001RequestBean();
                requestBean.setServiceObj("0");
                requestBean.setCategory_code("03-grbs");
                requestBean.setAreaId(now_region);
                guideSearchPresenter.get05001Data(index, pageSize, requestBean, loadType);
            } else {
                keyword = lkeywordet.getText().toString();
                Fsx03007RequestBean requestBean = new Fsx03007RequestBean();
                requestBean.setHandleWay("1");
                requestBean.setKeyword(keyword);
                // The street code is sent as the region code of the filtered search; now_region is
                // not used on this path.
                requestBean.setRegn_code(streetNameCode);
                requestBean.setOrg_code(now_department);
                requestBean.setSubject_id(now_theme);
                requestBean.setService_obj("0");
                guideSearchPresenter.get03007Data(index, pageSize, requestBean, loadType);
            }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        index = 1;

        getSearchData(1,index);

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after page 2, index becomes 3; if page 3 comes back empty, the callback
        // restores index to 2.
        index++;

        getSearchData(2,index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(CityInfo cityInfo) {
        // Only the visible area label changes; none of the region or street codes used by requests
        // are updated here.
        area_spinner.setText(cityInfo.getREGNNM());
    }

    //注销 EventBus
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Also drops a sticky event equal to this fragment, if one is stored.
        EventBus.getDefault().removeStickyEvent(this);
    }

    /**
     * 动态隐藏软键盘
     *
     */
    public void hideSoftKeyboard() {
        // The window token comes from the focused view, so nothing is done when no view has focus.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void getBranch(Fsx03005ReponseBean response) {
        // Appends after the "全部" entry, keeping `department` and `departmentDataList` aligned
        // position for position.
        for (int i = 0; i < response.getList().size(); i++) {
            department.add(response.getList().get(i).getOrgname());
            departmentDataList.add(response.getList().get(i));
        }
    }

    @Override
    public void getThemeData(String result) {
            // Double brackets are collapsed to single ones before parsing, so the value under key
            // "00" parses as a flat array of objects.
            if(result.contains("[["))result = result.replace("[[","[").replace("]]","]");
            try {
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("00");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemListJr = jsonArray.getJSONObject(i);
                    llbt.ccb.dxga.ccbs.service.bean.RegnnmData data = new llbt.ccb.dxga.ccbs.service.bean.RegnnmData();
                    String typeName = "";
                    // A missing field is swallowed per item, but a name (possibly empty) and a
                    // bean are still added, so `theme` and `subjectDataList` keep equal sizes.
                    try {
                        typeName = itemListJr.getString("TYPE_NAME");
                        data.setTYPE_ID(itemListJr.getString("TYPE_ID"));
                        data.setTYPE_NAME(typeName);
                    } catch (JSONException e) {
                    }
                    theme.add(typeName);
                    subjectDataList.add(data);
                }
            }catch (JSONException e){}
    }

    @Override
    public void getStreetData(Gld01106ReponseBean response) {
        // Beans are appended before names in the same order, so a picker position maps to its own
        // street code.
        streetDatas.addAll(response.getSelectVenue());
        for(int i=0;i<response.getSelectVenue().size();i++) {
            streetNames.add(response.getSelectVenue().get(i).getName());
        }
    }

    /**
     * @param bean
     * @param laodType 2 加载更多 1 刷新
     */
    @Override
    public void get05001Data(GspFsx05001ResponseBean bean, int laodType) {

        // Load-more appends, or on an empty page rolls back `index` and shows a message; every
        // other load type replaces the shown list.
        if (laodType==2) {
            if (bean.getMatteres().size()>0){
                temp.addAll(bean.getMatteres());
            }else {
                index--;
                ToastUtils.show(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT);
            }
        }else {
            if (!temp.isEmpty()){
                temp.clear();
            }
            temp.addAll(bean.getMatteres());
        }

        // The whole accumulated list is passed on, and finishRefresh ends either indicator after
        // both success paths.
        guideItemAdapter.flsh(temp);
        finishRefresh();

    }

    @Override
    public void get03007Data(GspFsx03007ResponseBean bean, int laodType) {
        // Follows the same append, roll-back and replace rules as get05001Data.
        if (laodType==2) {
            if (bean.getList().size()>0){
                for (int i = 0;i<bean.getList().size();i++){
                    // Each search item is converted into the listing bean, keeping only id and
                    // name, so both request types share one adapter.
                    GspFsx05001ResponseBean.ChildrenBean.MatteresBean matteresBean = new GspFsx05001ResponseBean.ChildrenBean.MatteresBean();
                    matteresBean.setMatter_id(bean.getList().get(i).getMatter_id());
                    matteresBean.setMatter_name(bean.getList().get(i).getMatter_name());
                    temp.add(matteresBean);
                }
            }else {
                index--;
                ToastUtils.show(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT);
            }
        }else {
            if (!temp.isEmpty()){
                temp.clear();
            }
            for (int i = 0;i<bean.getList().size();i++){
                GspFsx05001ResponseBean.ChildrenBean.MatteresBean matteresBean = new GspFsx05001ResponseBean.ChildrenBean.MatteresBean();
                matteresBean.setMatter_id(bean.getList().get(i).getMatter_id());
                matteresBean.setMatter_name(bean.getList().get(i).getMatter_name());
                temp.add(matteresBean);
            }
        }
        guideItemAdapter.flsh(temp);
        finishRefresh();
    }

}
