/*
 * Shows a paged list of items for the category passed in the intent extra "more", fetching 20
 * items per request from the FSX05001 endpoint and appending each page to a RecyclerView. onCreate
 * reads the category and its count, builds the adapter over the matteresBeans list, loads page 1,
 * and registers a load-more listener that moves to the next page while fewer than total items are
 * covered. requestData parses the first element of the response array and hands its "matteres"
 * list to loadMoreData, which appends the items and ends paging once page * 20 reaches total. The
 * page, total and matteresBeans fields are shared by these calls.
 */
package llbt.ccb.dxga.ccbs.service.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.service.adapter.ServiceMoreNewAdapter;
import llbt.ccb.dxga.bean.Children;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.xutils.NetParams;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Description: <高频热点></>
 */
public class HotServiceMoreActivity extends BaseActivity {

    private RecyclerView rv;
    private ServiceMoreNewAdapter adapter;
    /**
     * 1-based number of the last page requested; the load-more listener raises it, and it is
     * lowered again when a response fails to parse.
     */
    private int page = 1;
    /**
     * Item count of the category, taken from childrenBean in onCreate; it is compared with page *
     * 20 to decide whether another page exists.
     */
    private int total = 0;
    private Children.ChildrenBean childrenBean;
    private String type = "";
    /**
     * Holds every page loaded so far; the adapter is built over this list and is handed it again
     * after each append.
     */
    private List<Children.ChildrenBean.MatteresBean> matteresBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_more);
        if (getIntent() != null) {
            childrenBean = (Children.ChildrenBean) getIntent().getSerializableExtra("more");
            // type is not used for any branching here and is only sent on as a request parameter.
            type = getIntent().getStringExtra("type");
        }
        setTitle(childrenBean.getCategory_name());
        total = childrenBean.getCount();
        rv = (RecyclerView) findView(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new ServiceMoreNewAdapter(matteresBeans, this);
        rv.setAdapter(adapter);
        // Page 1 is fetched right away; later pages come only from the load-more listener below.
        requestData(childrenBean.getCategory_code(), page);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With total 45: after page 1, 20 < 45 so page 2 is fetched; after page 2, 40 < 45
                // so page 3 is fetched; at page 3, 60 >= 45 and nothing more is requested.
                if (page * 20 < total) {
                    page++;
                    requestData(childrenBean.getCategory_code(), page);
                }
            }
        });
    }

    private void loadMoreData(List<Children.ChildrenBean.MatteresBean> data) {
        // Appending rather than replacing keeps the earlier pages on screen.
        matteresBeans.addAll(data);
        adapter.setNewData(matteresBeans);
        adapter.loadMoreComplete();
        // This is the listener's page-size test: once the fetched pages cover total, the adapter
        // is told the list has ended and no further load-more callbacks follow.
        if (page * 20 >= total) {
            adapter.loadMoreEnd(true);
        }
    }

    private void requestData(String category_code, int page) {
        LoadingDialog.getInstance().showLoadingDialog(this);
        String token = CommonUtils.getToken(this);
        // Each request asks for 20 items, the same 20 used in the paging checks, and passes the
        // page number as a string.
        XHttpMangerUtil.sendPostService(this, NetParams.getInstance().NetParams05001("" + page, "20", category_code, type,
                "110115000000").toString(), token, DataCenter.URL_FSX05001, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String response) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        JSONArray jsonArray;
                        try {
                            jsonArray = new JSONArray(response);
                            // The response is a JSON array whose first element holds the category
                            // object; its matteres field is this page's item list.
                            JSONObject childrenObject = JSON.parseObject(jsonArray.getString(0));
                            List<Children.ChildrenBean.MatteresBean> list = JSON.parseArray(childrenObject.getString("matteres"), Children.ChildrenBean.MatteresBean.class);
                            loadMoreData(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The counter is rolled back so the next load-more asks for the same
                            // page again; it never goes below 1.
                            if (HotServiceMoreActivity.this.page > 1) {
                                HotServiceMoreActivity.this.page--;
                            }
                            // Puts the adapter's load-more footer into its failed state instead of
                            // leaving it loading.
                            adapter.loadMoreFail();
                            ToastUtils.show(HotServiceMoreActivity.this, "数据加载失败", Toast.LENGTH_SHORT);
                        }

                    }

                    @Override
                    public void onFailure(String ex) {
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        // Transport failures only close the dialog and show the message given by
                        // the HTTP helper.
                        ToastUtils.show(HotServiceMoreActivity.this, ex, Toast.LENGTH_SHORT);
                    }
                });
    }

}
