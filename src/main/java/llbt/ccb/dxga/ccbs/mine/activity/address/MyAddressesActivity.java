/*
 * Shows the signed-in user's saved addresses in a vertical list, and MyAddressesAdapter handles
 * the rows and all server calls. The title bar's right-hand button opens the add screen through an
 * implicit intent action and category, with request code 1. Opening a row for editing returns here
 * with MY_ADDRESS_EDIT. Any result, whatever its request or result code, makes the adapter fetch
 * the list again.
 */
package llbt.ccb.dxga.ccbs.mine.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;

/**
 * @Description 我的地址
 */
public class MyAddressesActivity extends BaseActivity {

    /**
     * Request code the adapter uses when it opens the edit screen for a row; onActivityResult does
     * not check it.
     */
    public static final int MY_ADDRESS_EDIT = 2;

    private RecyclerView recyclerView;
    private MyAddressesAdapter myAddressesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //标题
        setTitle("我的地址");

        setContentView(R.layout.activity_my_addresses);

        //右侧添加按钮
        getBackgroundLayout().setRightText("添加");
        getBackgroundLayout().setRightTextColor(getResources().getColor(R.color.app_blue));
        getBackgroundLayout().setRightonClickListener(v -> {
            //点击添加跳转添加地址界面
            startActivityForResult(
                    new Intent("llbt.ccb.dxga.ACTION_MY_ADDRESSES_ADD")
                            .addCategory("llbt.ccb.dxga.CATEGORY_MYADDRESSES")
                    , 1);
        });

        //我的地址列表
        recyclerView = (RecyclerView) findViewById(R.id.my_addresses_listview);

        //线性管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为竖直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置给recyclerView
        recyclerView.setLayoutManager(layoutManager);

        //配置适配器
        myAddressesAdapter = new MyAddressesAdapter(this);
        // The adapter is attached before update() so that its notifyDataSetChanged() on success
        // redraws this RecyclerView.
        recyclerView.setAdapter(myAddressesAdapter);

        //刷新数据
        myAddressesAdapter.update();
    }

    /**
     * Also runs when the add or edit screen closes by back press, so the list is reloaded from the
     * server in every case rather than patched locally.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //重新获取最新数据，刷新界面
        myAddressesAdapter.update();
    }
}
