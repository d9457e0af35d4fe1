/*
 * Lists the services for one category, whose code arrives as the "type" intent extra. initView
 * turns that code into a screen title and wires a vertical recycler to ServiceListAdapter. It then
 * asks GoHandPresenter for page 1 with 20 items and sets the toolbar's right-hand text. The
 * presenter calls getData, which replaces the adapter's rows with the response's children. Tapping
 * the right-hand text opens MainActivity with "index" set to 1.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.symetor.fintech.app.commons.base.widget.topbar.CommonToolBar;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.GoHandPresenter;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IGoHandView;
import llbt.ccb.dxga.ui.handle.adapter.ServiceListAdapter;

public class GoHandleActivity extends DxBaseActivity implements IGoHandView {

    private RecyclerView rv;
    private ServiceListAdapter adapter;
    private GoHandPresenter presenter;
    private String type;

    @Override
    protected int getLayout() {
        return R.layout.activity_service_more;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");

        // Any code outside "05" to "11" leaves the title as it is.
        switch (type){
            case "05": setTitle("我要办事");break;
            case "06": setTitle("我要查询");break;
            case "07": setTitle("我要缴费");break;
            case "08": setTitle("掌上预约");break;
            case "09": setTitle("我要投资");break;
            case "10": setTitle("我要反映");break;
            case "11": setTitle("我身边的");break;
        }
        presenter = new GoHandPresenter(this);
        rv = findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        adapter = new ServiceListAdapter(this,"");
        rv.setAdapter(adapter);
        requestData(type);
        // For "07" the right-hand text is blanked, but the click listener below is attached in
        // every case.
        if (!type.equals("07")){
         commonToolBar.setRightMenuText("进入办事版面");
        }else {
            commonToolBar.setRightMenuText("");
        }
        commonToolBar.setOnRightTextClickListener(new CommonToolBar.OnRightTextClickListener() {
            @Override
            public void onItemClick(View v) {
               Intent intent = new Intent(GoHandleActivity.this, MainActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the request with an empty service object and empty handle-way fields, the type as
     * category code and a fixed area id.
     */
    private void requestData(String type) {
        Fsx05001RequestBean requestBean = new Fsx05001RequestBean();
        requestBean.setServiceObj("");
        requestBean.setHandleWay("");
        requestBean.setHandle_Way("");
        requestBean.setCategory_code(type);
        requestBean.setAreaId("110115000000");
        presenter.getData(1, 20,requestBean);
    }

    @Override
    public void getData(GspFsx05001ResponseBean bean) {
        // setNewData replaces the list rather than appending, so each response shows only its own
        // children.
        adapter.setNewData(bean.getChildren());
    }
}
