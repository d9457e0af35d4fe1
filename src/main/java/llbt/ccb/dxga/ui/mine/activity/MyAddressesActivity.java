/*
 * Shows the saved address list and keeps it current. initView creates the AddressPresenter, sets
 * up the RecyclerView with MyAddressesAdapter and loads the list. Every later change reloads the
 * list through the presenter, whether it is an add, update or delete success callback or a return
 * from the add screen. The loaded reply reaches the adapter as a raw string in querySuccess.
 */
package llbt.ccb.dxga.ui.mine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.symetor.fintech.app.commons.base.widget.topbar.CommonToolBar;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.AddressPresenter;
import llbt.ccb.dxga.bean.http.viewinterface.IAddressView;
import llbt.ccb.dxga.ui.mine.adapter.MyAddressesAdapter;

/**
 * Function:我的地址列表
 */
public class MyAddressesActivity extends DxBaseActivity implements IAddressView {
    public static final int MY_ADDRESS_EDIT = 0x02;

    private AddressPresenter presenter;
    private RecyclerView recyclerView;
    private MyAddressesAdapter myAddressesAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_addresses;
    }

    @Override
    protected void initView() {
        presenter = new AddressPresenter(this);
        setTitle("我的地址");
        commonToolBar.setRightMenuText("添加");
        commonToolBar.setOnRightTextClickListener(new CommonToolBar.OnRightTextClickListener() {
            @Override
            public void onItemClick(View view) {
                Intent intent = new Intent(MyAddressesActivity.this, MyAddressesAddActivity.class);
                // Uses request code 1, but onActivityResult reloads the list whatever request or
                // result code comes back, so even a cancelled add triggers a reload.
                startActivityForResult(intent,1);
            }
        });
        recyclerView = findViewById(R.id.my_addresses_listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        myAddressesAdapter = new MyAddressesAdapter(this,this);
        recyclerView.setAdapter(myAddressesAdapter);

        getListData();
    }

    /**
     * Public accessor for the presenter created in initView; it returns null if called before
     * initView runs.
     */
    public AddressPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.getListData();
    }

    private void getListData() {
        presenter.getListData();
    }

    @Override
    public void addSuccess() {
        getListData();
    }

    @Override
    public void updateSuccess() {
        getListData();
    }

    @Override
    public void deleteSucess() {
        getListData();
    }

    @Override
    public void querySuccess(String response) {
        // The unparsed response string is handed to the adapter as is.
        myAddressesAdapter.update(response);
    }
}
