/*
 * Shows themed services for individuals or for legal persons, chosen by the "type" extra ("1"
 * means legal person, anything else individual). The screen has two tabs, each with its own list
 * and adapter. Tab 1 loads category "00" and tab 2 loads "01", each once: the first response for a
 * code clears that tab's isRequestData flag, so later clicks only switch what is visible. Before a
 * response reaches the adapter for its code, groups without items are removed from it.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;

import java.util.Iterator;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.ThemeServicePresenter;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IThemeServiceView;
import llbt.ccb.dxga.ui.handle.adapter.ServiceListAdapter;
import llbt.ccb.dxga.widget.utils.SFUtils;

/**
 * @fdestscription:主题服务（个人，法人共用页面）
 */
public class ThemeServiceActivity extends DxBaseActivity implements View.OnClickListener , IThemeServiceView {
    private RecyclerView rv, rv2;
    private ServiceListAdapter serviceListAdapter, serviceListAdapter2;
    private TextView tab1,tab2;
    private String type;
    private View view1,view2;
    private SFUtils sfUtils;

    /**
     * Stays true until a response for "00" arrives; while it is true, clicking tab 1 requests the
     * data again. isRequestData2 does the same for "01" and tab 2.
     */
    private boolean isRequestData1 = true;
    private boolean isRequestData2 = true;


    private ThemeServicePresenter presenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_theme_service;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    protected void initView() {
        // The activity must be started with extras, since getExtras() is used directly.
        type = getIntent().getExtras().getString("type");
        sfUtils=new SFUtils(this);
        presenter = new ThemeServicePresenter(this);
        initData();
        // Only tab 1 is loaded at start; tab 2 waits for its first click.
        requestData("00");
    }


    private void initData() {
        if ("1".equals(type)){
            setTitle("法人办事");
        }else {
            setTitle("个人办事");
        }
        rv = (RecyclerView) findViewById(R.id.rv);
        rv2 = (RecyclerView) findViewById(R.id.rv2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        rv2.setLayoutManager(layoutManager2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager2.setOrientation(OrientationHelper.VERTICAL);
        serviceListAdapter = new ServiceListAdapter(this,type);
        serviceListAdapter2 = new ServiceListAdapter(this,type);
        rv.setAdapter(serviceListAdapter);
        rv2.setAdapter(serviceListAdapter2);
        tab1 = (TextView) findViewById(R.id.tab1);
        tab2 = (TextView) findViewById(R.id.tab2);
        tab1.setOnClickListener(ThemeServiceActivity.this);
        tab2.setOnClickListener(ThemeServiceActivity.this);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
    }

    private void requestData(String category_code) {
        Fsx05001RequestBean requestBean = new Fsx05001RequestBean();
        requestBean.setAreaId("110115000000");
        requestBean.setCategory_code(category_code);
        requestBean.setServiceObj(type);
        requestBean.setHandle_Way("1");
        requestBean.setHandleWay("1");
        // Asks for page 1 with 4 as the second argument. getServiceData receives a category code
        // and uses it to pick which tab's adapter gets the result.
        presenter.getServiceData(1,4,requestBean,category_code);
    }


    @Override
    public void onClick(View view) {
        // Each tab highlights its own label and underline, shows its own list and hides the other.
        switch (view.getId()) {
            case R.id.tab1:
                tab1.setTextColor(getResources().getColor(R.color.app_blue));
                tab2.setTextColor(getResources().getColor(R.color.black));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                rv.setVisibility(View.VISIBLE);
                rv2.setVisibility(View.GONE);
                // A tab clicked again before its first response arrives sends another request,
                // because the flag clears only when a response comes in.
                if (isRequestData1)
                requestData("00");
                break;
            case R.id.tab2:
                tab2.setTextColor(getResources().getColor(R.color.app_blue));
                tab1.setTextColor(getResources().getColor(R.color.black));
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                rv2.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                if (isRequestData2)
                requestData("01");
                break;
        }
    }

    @Override
    public void getServiceData(GspFsx05001ResponseBean responseBean, String category_code) {
        // Any code other than "00" is treated as tab 2.
        if (category_code.equals("00")){
            isRequestData1 = false;
        }else {
            isRequestData2 = false;
        }
        List<GspFsx05001ResponseBean.ChildrenBean> list = responseBean.getChildren();
        // Removing through the iterator lets groups be dropped while walking the list. Any group
        // with null or empty matteres is removed from the response's own list. For example, of 5
        // groups with 2 empty, 3 reach the adapter.
        Iterator<GspFsx05001ResponseBean.ChildrenBean> iterator = list.iterator();
        while (iterator.hasNext()){
            GspFsx05001ResponseBean.ChildrenBean bean = iterator.next();
            if (bean.getMatteres() == null || bean.getMatteres().size() == 0)
                iterator.remove();
        }
        // The filtered list replaces that tab's rows in one step through setNewData.
        if (category_code.equals("00"))
            serviceListAdapter.setNewData(list);
        else
            serviceListAdapter2.setNewData(list);

    }
}
