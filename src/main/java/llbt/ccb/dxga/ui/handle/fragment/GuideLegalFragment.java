/*
 * Shows a paged RecyclerView of service items, each with an id and a name, plus pickers that
 * filter a keyword search by street or town, department and theme. initView creates the presenters
 * and fires an unfiltered request for now_region, and init fills the picker sources through
 * presenter callbacks. Once the search button is pressed, isFirst turns false and every later
 * request, including refresh and load-more, uses the filtered query built from the picker codes
 * and keyword. Both result callbacks replace or append into temp according to the load type and
 * then hand temp to the adapter, and they share the page counter index.
 */
package llbt.ccb.dxga.ui.handle.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

public class GuideLegalFragment extends DxBaseFragment implements View.OnClickListener,
        IBranchView, IThemeView, IStreetView,IGuideSearchView {
    private GuideItemAdapter guideItemAdapter;

    private BranchPresenter branchPresenter;
    private ThemePresenter themePresenter;
    private StreetPresenter streePresenter;
    private GuideSearchPresenter guideSearchPresenter;

    private DisableCopyAndPasteEditText lkeywordet;
    private Button Legal_search;
    private TextView ldepartment,ltheme;
    TextView selectArea;
    /**
     * The empty filter codes match the codes carried by the 全部 placeholder entries, so picking 全部
     * puts a filter back to its initial value. now_region starts at a fixed code and only changes
     * when a city result comes back.
     */
    private String now_region="110115000000",now_department="",now_theme="",streetNameCode="";
    private String keyword="";
    /**
     * One-based page number shared by the search button, refresh, load-more and the result
     * callbacks, which step it back when a load-more page comes back empty.
     */
    private int index=1;
    private int pageSize = 10;
    /**
     * Chooses the request in getSearchData: true sends the unfiltered region request, false sends
     * the keyword and filter request.
     */
    private boolean isFirst = true;
    private Dialog orgDialog;

    private List<String> department,theme;

    /**
     * mData is only the list the adapter is built with. temp collects the results and is passed to
     * the adapter on every response.
     */
    private List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> mData,temp = new ArrayList<>();

    List<Fsx03005ReponseBean.ListBean> departmentDataList;

    List<RegnnmData> subjectDataList,streetDataList;

    private List<Gld01106ReponseBean.SelectVenueBean> streetDatas;

    private List<String> streetNames;

    @Override
    protected int getLayout() {
        return R.layout.fragment_guide_lsearch;
    }

    @Override
    protected void initView(View rootView) {
        ldepartment = (TextView) rootView.findViewById(R.id.ldepartmentspinner);
        ldepartment.setOnClickListener(this);
        ltheme = (TextView) rootView.findViewById(R.id.lthemespinner);
        ltheme.setOnClickListener(this);

        lkeywordet = (DisableCopyAndPasteEditText) rootView.findViewById(R.id.lkeywordet);


        selectArea = (TextView) rootView.findViewById(R.id.select_area);
        selectArea.setOnClickListener(this);
        Legal_search = (Button) rootView.findViewById(R.id.Legal_search);

        mRefresh = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        mRcHome = (RecyclerView) rootView.findViewById(R.id.rc_home);
        Legal_search.setOnClickListener(this);

        streePresenter=new StreetPresenter(this);
        themePresenter=new ThemePresenter(this);
        branchPresenter=new BranchPresenter(this);
        guideSearchPresenter=new GuideSearchPresenter(this);

        initRecycler();
        initResflrsh(true, true);

        // isFirst is still true here, so this sends the unfiltered request for page 1 with load
        // type 0, and the callback replaces the list.
        getSearchData(0,1);
    }

    private void initRecycler(){
        mData = new ArrayList<>();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRcHome.setLayoutManager(mLinearLayoutManager);

        guideItemAdapter = new GuideItemAdapter(getActivity(),mData);

        mRcHome.setAdapter(guideItemAdapter);
    }

    @Override
    protected void init() {
        // Each helper creates its lists with the 全部 placeholder before asking its presenter for
        // data, so the callbacks append after index 0.
        initOrg();
        initData();
        getStreetNetData();
        hideSoftKeyboard();
    }

    private void getStreetNetData(){
        Gld01106RequestBean gld01106RequestBean=new Gld01106RequestBean();
        gld01106RequestBean.setKey("town");
        // Asks for page 1 with 50 rows. Only that single page of towns reaches the street picker.
        streePresenter.getData(1,50,gld01106RequestBean);
    }


    private void initOrg() {
        department = new ArrayList<>();
        departmentDataList=new ArrayList<>();

        // The placeholder sits at index 0 of both department and departmentDataList, which keeps
        // the two lists parallel so a picker position can index either one.
        department.add("全部");
        Fsx03005ReponseBean.ListBean listBean=new Fsx03005ReponseBean.ListBean();
        listBean.setOrgname("全部");
        listBean.setOrgcode("");
        departmentDataList.add(listBean);

        Fsx03005RequestBean fsx03005RequestBean = new Fsx03005RequestBean();
        fsx03005RequestBean.setRegn_code(now_region);
        branchPresenter.getData(fsx03005RequestBean);
    }

    private void initData() {


        theme = new ArrayList<>();
        subjectDataList=new ArrayList<>();

        streetNames=new ArrayList<>();
        streetDatas=new ArrayList<>();

        streetNames.add("全部");
        Gld01106ReponseBean.SelectVenueBean selectVenueBean=new Gld01106ReponseBean.SelectVenueBean();
        selectVenueBean.setValue("");
        streetDatas.add(selectVenueBean);

        theme.add("全部");
        RegnnmData regnnmData=new RegnnmData();
        regnnmData.setTYPE_NAME("全部");
        regnnmData.setTYPE_ID("");
        subjectDataList.add(regnnmData);

        Fsx03006RequestBean fsx03006RequestBean = new Fsx03006RequestBean();
        // Themes are requested with this literal code, not now_region, so a region change does not
        // reload them.
        fsx03006RequestBean.setRegn_code("110115000000");
        themePresenter.getData(fsx03006RequestBean);
    }

    private void showOrgDialog(List<String> mlist, final String type) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(getActivity());
        // The type string decides which label and filter code the picked position updates, and
        // position indexes the data list that matches the shown names. For example, position 0 in
        // the department picker sets now_department to the placeholder's empty code.
        builder.setData(mlist)
                .setSelection(1)
                .setTitle("")
                .setleft("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        if (type.equals("2")) {//所属单位
                            ldepartment.setText(itemValue);

                            now_department=departmentDataList.get(position).getOrgcode();
                        }  else if (type.equals("3")) { //按主题分类
                            ltheme.setText(itemValue);
                            now_theme=subjectDataList.get(position).getTYPE_ID();
                        }else if (type.equals("1")) {//街道乡镇

                            selectArea.setText(itemValue);
                            streetNameCode=streetDatas.get(position).getValue();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        orgDialog = builder.create();
        orgDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves the region and branch list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            CityInfo cityInfo = (CityInfo) data.getSerializableExtra("City");
            selectArea.setText(cityInfo.getREGNNM());
            now_region=cityInfo.getREGNCODE();
            // initOrg rebuilds both department lists with only the placeholder and requests the
            // branches of the new region. The department filter and label are then reset so they
            // do not point into the old list.
            initOrg();
            now_department="";
            ldepartment.setText("全部");
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_area:
                showOrgDialog(streetNames,"1");
                break;
            case R.id.ldepartmentspinner:
                showOrgDialog(department,"2");
                break;
            case R.id.lthemespinner:

                showOrgDialog(theme,"3");
                break;
            case R.id.Legal_search:

                hideSoftKeyboard();
                // After the first search this stays false for the life of the fragment, so refresh
                // and load-more keep using the filtered query.
                isFirst=false;
                index=1;
                getSearchData(0,index);

                break;
        }
    }

    /**
     * type is the load type passed through the presenter and back to the callbacks: 0 for the
     * first load or a search, 1 for refresh, 2 for load-more. Only 2 appends; the others replace
     * the list.
     */
    private void getSearchData(int type,int index){
        if(isFirst){
            Fsx05001RequestBean fsx05001RequestBean = new Fsx05001RequestBean();
            fsx05001RequestBean.setServiceObj("1");
            fsx05001RequestBean.setCategory_code("03-frbs");
            fsx05001RequestBean.setAreaId(now_region);
            guideSearchPresenter.get05001Data(index, pageSize,fsx05001RequestBean,type);

        }else{
            keyword = lkeywordet.getText().toString();
            Fsx03007RequestBean fsx03007RequestBean = new Fsx03007RequestBean();
            fsx03007RequestBean.setHandleWay("1");
            fsx03007RequestBean.setKeyword(keyword);
            // The region here is the street picker's code, not now_region.
            fsx03007RequestBean.setRegn_code(streetNameCode);
            fsx03007RequestBean.setOrg_code(now_department);
            fsx03007RequestBean.setSubject_id(now_theme);
            fsx03007RequestBean.setService_obj("1");
            guideSearchPresenter.get03007Data(index, pageSize,fsx03007RequestBean,type);

        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts from page 1, and its callback clears temp before adding the new rows.
        index=1;
        getSearchData(1,index);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // The page number moves forward before the request. If the page comes back empty the
        // callback steps it back, so index 3 becomes 4 and then returns to 3.
        index=index+1;
        getSearchData(2, index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(CityInfo cityInfo) {
        // Only the label changes here. now_region and the department list stay as they were.
        selectArea.setText(cityInfo.getREGNNM());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is guarded because unregister on an object that is not registered is not a
        // no-op in EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeStickyEvent(this);
    }

    public void hideSoftKeyboard(){
        // The window token comes from the focused view, so when nothing has focus there is no
        // keyboard to hide and the call is skipped.
        if(getActivity().getCurrentFocus()!=null){
            InputMethodManager inputMethodManager=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void getBranch(Fsx03005ReponseBean response) {
        // Branches are appended behind the placeholder in the same order in both lists, keeping
        // names and codes aligned by position.
        for(int i=0;i<response.getList().size();i++) {
            department.add(response.getList().get(i).getOrgname());
            departmentDataList.add(response.getList().get(i));
        }
    }

    @Override
    public void getThemeData(String response) {
        String json= response;
        // Doubled brackets are flattened before parsing, so {"01":[[{...}]]} becomes
        // {"01":[{...}]} and the key "01" can be read as a flat array of objects.
        if (response.contains("[[")) {
            json = response.replace("[[", "[").replace("]]", "]");
        }

        try {
            JSONObject object = new JSONObject(json);
            JSONArray jsonArray = object.getJSONArray("01");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemListJr = jsonArray.getJSONObject(i);
                RegnnmData rData = new RegnnmData();
                String TYPE_NAME="";
                // The inner catch still lets both lists grow by one entry when a field is missing,
                // which keeps theme and subjectDataList aligned. The shown name is then empty.
                try {
                    TYPE_NAME = itemListJr.getString("TYPE_NAME");
                    rData.setTYPE_ID(itemListJr.getString("TYPE_ID"));
                    rData.setTYPE_NAME(TYPE_NAME);
                } catch (JSONException e) {
                }
                theme.add(TYPE_NAME);
                subjectDataList.add(rData);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void getStreetData(Gld01106ReponseBean response) {
        // The same items are added to streetDatas and, by name, to streetNames in the same order
        // behind the placeholder, so the picker position maps to the right code.
        streetDatas.addAll(response.getSelectVenue());
        for(int i=0;i<response.getSelectVenue().size();i++) {
            streetNames.add(response.getSelectVenue().get(i).getName());
        }
    }

    @Override
    public void get05001Data(GspFsx05001ResponseBean bean,int laodType) {

        // A load-more with rows appends them. An empty load-more keeps the list, steps index back
        // to the last page that had rows, and shows a no-more-data toast. Any other load type
        // clears temp and fills it with this page.
        if(laodType==2){
            if(bean.getMatteres().size()>0){
                temp.addAll(bean.getMatteres());
            }else {
                index--;
                ToastUtils.show(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT);
            }
        }else {
            if (!temp.isEmpty()) {
                temp.clear();
            }
            temp.addAll(bean.getMatteres());
        }

        // The adapter is refreshed from temp on every response, including an empty load-more, and
        // then the refresh or load-more indicator is closed.
        guideItemAdapter.flsh(temp);

        finishRefresh();
    }

    @Override
    public void get03007Data(GspFsx03007ResponseBean bean,int laodType) {



        // Each result row is copied into a new item that carries only its id and name, so the
        // adapter always receives one item type whichever request was sent. The append, empty-page
        // and replace branches follow the same rules as the unfiltered callback.
        if(laodType==2){
            if(bean.getList().size()>0) {
                for (int i=0;i<bean.getList().size();i++) {
                    GspFsx05001ResponseBean.ChildrenBean.MatteresBean gdata = new GspFsx05001ResponseBean.ChildrenBean.MatteresBean();
                    gdata.setMatter_id(bean.getList().get(i).getMatter_id());
                    gdata.setMatter_name(bean.getList().get(i).getMatter_name());
                    temp.add(gdata);
                }
            }else {
                index=index-1;
                ToastUtils.show(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT);
            }
        }else{

            if (!temp.isEmpty()) {
                temp.clear();
            }

            for(int j=0;j<bean.getList().size();j++){
                GspFsx05001ResponseBean.ChildrenBean.MatteresBean gdata = new GspFsx05001ResponseBean.ChildrenBean.MatteresBean();
                gdata.setMatter_id(bean.getList().get(j).getMatter_id());
                gdata.setMatter_name(bean.getList().get(j).getMatter_name());
                temp.add(gdata);

            }
        }

        guideItemAdapter.flsh(temp);
        finishRefresh();
    }
}
