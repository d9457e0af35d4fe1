/*
 * Shows service categories for one of two audiences, chosen by the intent extra "type", split
 * across two tabs backed by the codes "00" and "01". Each tab has its own RecyclerView and
 * ServiceListAdapter. onCreate and the tab click handler first look in SFUtils storage under the
 * tab code plus type, and they send a network request only when nothing is stored. requestData
 * stores the first element of the response and passes it to initData, which drops categories
 * without items and fills that tab's adapter. The flags isRequestData1 and isRequestData2 decide
 * whether a tab click loads again.
 */
package llbt.ccb.dxga.ccbs.service.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.home.more.SFUtils;
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.ccbs.service.adapter.ServiceListAdapter;
import llbt.ccb.dxga.ccbs.service.bean.Children;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.xutils.NetParams;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The activity handles clicks on both tab labels itself; tab1 shows the "00" list and tab2 the
 * "01" list.
 */
public class ThemeServiceActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv;
    private RecyclerView rv2;
    private ServiceListAdapter serviceListAdapter;
    private ServiceListAdapter serviceListAdapter2;
    private TextView tab1, tab2;
    private View view1, view2;
    /**
     * Each flag stays true until a network response for its tab is parsed. While it is true,
     * clicking that tab reloads from the cache or the network again.
     */
    private boolean isRequestData1 = true;
    private boolean isRequestData2 = true;
    /**
     * Value of the intent extra "type": "1" selects one title and any other value the other. It is
     * also appended to the storage key, sent with each request and given to both adapters.
     */
    private String type;
    /**
     * Reads and writes the stored JSON for each tab, keyed by category code plus type.
     */
    private SFUtils sfUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_service);
        // type must be set before init() runs, because init passes it to both adapters.
        type = getIntent().getExtras().getString("type");
        sfUtils = new SFUtils(this);
        init();
        // Tab "00" is shown first; with type "1" the key is "001". A stored copy is used without a
        // network call, and isRequestData1 stays true.
        String json = sfUtils.getServiceData("00" + type);
        if (StringUtil.isEmpty(json, true)) {
            requestData("00");
        } else {
            initData(json, "00");
        }
    }

    private void init() {
        if ("1".equals(type)) {
            setTitle("法人办事");
        } else {
            setTitle("个人办事");
        }
        // Both lists are set up here; onClick switches which one is visible.
        rv = (RecyclerView) findViewById(R.id.rv);
        rv2 = (RecyclerView) findViewById(R.id.rv2);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        rv.setLayoutManager(manager1);
        rv2.setLayoutManager(manager2);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        serviceListAdapter = new ServiceListAdapter(this, this.type);
        serviceListAdapter2 = new ServiceListAdapter(this, this.type);
        rv.setAdapter(serviceListAdapter);
        rv2.setAdapter(serviceListAdapter2);
        tab1 = (TextView) findViewById(R.id.tab1);
        tab2 = (TextView) findViewById(R.id.tab2);
        tab1.setOnClickListener(this);
        tab2.setOnClickListener(this);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
    }

    /**
     * 请求事项数据
     */
    private void requestData(final String category_code) {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        LoadingDialog.getInstance().showLoadingDialog(this);
        String token = CommonUtils.getToken(this);
        // Requests page "1" with "4" in the position where the paged list screens pass their page
        // size of 20.
        XHttpMangerUtil.sendPostService(this, NetParams.getInstance().NetParams05001("1", "4", category_code, type, "110115000000").toString(),
                token, DataCenter.URL_FSX05001, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String response) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        // The flag is cleared before parsing, and set again if the response fails
                        // to parse, so later tab clicks load again.
                        if (category_code.equals("00")) {
                            isRequestData1 = false;
                        } else {
                            isRequestData2 = false;
                        }
                        JSONArray jsonArray;
                        try {
                            jsonArray = new JSONArray(response);
                            // Only the first element of the response array is kept, and it is the
                            // JSON that initData parses into Children.
                            String string = jsonArray.getString(0);
                            // Stored under the key that onCreate and onClick read; for example,
                            // code "01" with type "1" gives "011".
                            sfUtils.saveServiceData(string, category_code + type);
                            initData(string, category_code);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (category_code.equals("00")) {
                                isRequestData1 = true;
                            } else {
                                isRequestData2 = true;
                            }
                            ToastUtils.show(ThemeServiceActivity.this, e.getMessage(), Toast.LENGTH_SHORT);
                        }

                    }

                    @Override
                    public void onFailure(String ex) {
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        // Network failures leave the tab's flag unchanged, so if no response has
                        // yet been parsed for that tab, a later click tries again.
                        ToastUtils.show(ThemeServiceActivity.this, ex, Toast.LENGTH_SHORT);
                    }
                });
    }

    private void initData(String json, String category_code) {
        // Both stored and fresh JSON pass through here, and Gson turns them into Children, whose
        // category list is taken.
        List<Children.ChildrenBean> childrenBeans = new Gson().fromJson(json, Children.class).getChildren();
        Iterator<Children.ChildrenBean> it = childrenBeans.iterator();
        while (it.hasNext()) {
            Children.ChildrenBean category = it.next();
            // Removing through the iterator avoids a ConcurrentModificationException. Categories
            // whose matteres list is null or empty are dropped, so three categories with one empty
            // leave two rows.
            if (category.getMatteres() == null || category.getMatteres().size() == 0) {
                it.remove();
            }
        }
        // The code picks the adapter: "00" fills the first list and any other code fills the
        // second.
        if (category_code.equals("00")) {
            serviceListAdapter.setNewData(childrenBeans);
        } else {
            serviceListAdapter2.setNewData(childrenBeans);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab1:
                // Highlights the chosen tab label and shows its underline view and list, hiding
                // those of the other tab.
                tab1.setTextColor(getResources().getColor(R.color.app_blue));
                tab2.setTextColor(getResources().getColor(R.color.black));
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                rv.setVisibility(View.VISIBLE);
                rv2.setVisibility(View.GONE);
                // Uses the same storage-then-network order as onCreate, and is skipped once a
                // response for this tab has been parsed.
                if (isRequestData1) {
                    String json = sfUtils.getServiceData("00" + type);
                    if (StringUtil.isEmpty(json, true)) {
                        requestData("00");
                    } else {
                        initData(json, "00");
                    }
                }
                break;
            case R.id.tab2:
                tab2.setTextColor(getResources().getColor(R.color.app_blue));
                tab1.setTextColor(getResources().getColor(R.color.black));
                view2.setVisibility(View.VISIBLE);
                view1.setVisibility(View.INVISIBLE);
                rv2.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                // Tab "01" loads lazily: nothing fetches it before its first click.
                if (isRequestData2) {
                    String json = sfUtils.getServiceData("01" + type);
                    if (StringUtil.isEmpty(json, true)) {
                        requestData("01");
                    } else {
                        initData(json, "01");
                    }
                }
                break;
        }
    }
}
