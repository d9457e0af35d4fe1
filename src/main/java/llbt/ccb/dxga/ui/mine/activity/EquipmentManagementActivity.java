/*
 * Shows a device list: initView puts an EquipmentAdapter over dataList into a vertical
 * RecyclerView and at once asks GspUcDxPresenter for the list, whose reply arrives in ucSuccess
 * and is appended to the adapter.
 */
package llbt.ccb.dxga.ui.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.http.bean.response.UC91001Response;
import llbt.ccb.dxga.http.presenter.GspUcDxPresenter;
import llbt.ccb.dxga.http.viewinterface.GspUcBjView;
import llbt.ccb.dxga.ui.mine.adapter.EquipmentAdapter;

public class EquipmentManagementActivity extends DxBaseActivity implements GspUcBjView {

    private RecyclerView mainRv;
    private EquipmentAdapter adapter;

    List<UC91001Response.ListBean> dataList= new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_equipment_management;
    }

    @Override
    protected void initView() {
        setTitle("设备列表");
        mainRv = findViewById(R.id.main_rv);
        adapter =  new  EquipmentAdapter(EquipmentManagementActivity.this,dataList);
        mainRv.setLayoutManager(new LinearLayoutManager(this));
        mainRv.setAdapter(adapter);
        initHttp();
    }

    public void initHttp(){
        // Request code 1 goes along with the request; ucSuccess and ucFailure receive it back but
        // do not check it.
        new GspUcDxPresenter(this).gspUc91001(1);
    }

    @Override
    public void ucSuccess(Object object, int requestCode) {
        UC91001Response uc91001Response= (UC91001Response) object;
        // Reassigning the field does not change the list the adapter was built with; rows reach
        // the adapter only through addData.
        dataList = uc91001Response.getList();
        adapter.addData(dataList);
    }

    @Override
    public void ucFailure(int requestCode, String type) {

    }
}
