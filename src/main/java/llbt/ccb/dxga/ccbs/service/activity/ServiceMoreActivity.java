/*
 * Shows a paged list of items from one of three sources chosen by the intent extra "type": a fixed
 * category for "hot", another for "new", or else the category passed in the "more" extra. onCreate
 * sets the title, the category code and, for a passed category, its item count, then loads page 1
 * of 20 items and registers a load-more listener. requestData posts to the FSX05001 endpoint and
 * hands the "matteres" list from the first response element to loadMoreData. loadMoreData appends
 * it to the shared matteresBeans list and ends paging once page * 20 reaches total.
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
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.ccbs.service.adapter.ServiceMoreNewAdapter;
import llbt.ccb.dxga.ccbs.service.bean.Children;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.xutils.NetParams;

import org.json.JSONArray;
import org.json.JSONException;

public class ServiceMoreActivity extends BaseActivity {

    private RecyclerView rv;
    private ServiceMoreNewAdapter adapter;
    private int page = 1;
    /**
     * Stays 50 for the hot and new lists, which never set a count, so they stop after three pages:
     * 20 < 50 and 40 < 50 allow pages 2 and 3, and then 60 >= 50 ends paging.
     */
    private int total = 50;
    private Children.ChildrenBean childrenBean;
    private String type = "";
    /**
     * Category code sent with every page request; it is fixed for hot and new and otherwise taken
     * from childrenBean.
     */
    private String code;
    private List<Children.ChildrenBean.MatteresBean> matteresBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_more);
        if (getIntent() != null) {
            childrenBean = (Children.ChildrenBean) getIntent().getSerializableExtra("more");
            type = getIntent().getStringExtra("type");
        }
        // Only the last branch reads childrenBean, so the hot and new lists do not depend on the
        // "more" extra.
        if (getIntent().getStringExtra("type").equals("hot")) {
            setTitle("高频热点");
            code = "03-sx-rmsx";
        } else if (getIntent().getStringExtra("type").equals("new")) {
            setTitle("兴事新办");
            code = "03-sx-xsxb";
        } else {
            setTitle(childrenBean.getCategory_name());
            code = childrenBean.getCategory_code();
            total = childrenBean.getCount();
        }
        rv = (RecyclerView) findView(R.id.rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new ServiceMoreNewAdapter(matteresBeans, this);
        rv.setAdapter(adapter);
        // Page 1 is fetched at once; later pages come only from the load-more listener.
        requestData(code, page);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A further page is requested only while the pages already fetched cover fewer
                // than total items.
                if (page * 20 < total) {
                    page++;
                    requestData(code, page);
                }
            }
        });
    }

    private void loadMoreData(List<Children.ChildrenBean.MatteresBean> data) {
        // Each parsed page is appended to the list behind the adapter, so earlier pages stay
        // visible.
        matteresBeans.addAll(data);
        adapter.setNewData(matteresBeans);
        adapter.loadMoreComplete();
        // With total 50, this check after page 3 gives 60 >= 50, and the adapter is told that no
        // more data follows.
        if (page * 20 >= total) {
            adapter.loadMoreEnd(true);
        }
    }

    private void requestData(String category_code, int page) {
        LoadingDialog.getInstance().showLoadingDialog(this);
        String token = CommonUtils.getToken(this);
        // Every request asks for 20 items, the same size used by the page * 20 checks.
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
                            // The first element of the response array is the category object; its
                            // matteres field carries this page's items.
                            JSONObject childrenObject = JSON.parseObject(jsonArray.getString(0));
                            List<Children.ChildrenBean.MatteresBean> list = JSON.parseArray(childrenObject.getString("matteres"), Children.ChildrenBean.MatteresBean.class);
                            loadMoreData(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The counter is rolled back so that a retry asks for the same page
                            // again; it never goes below 1.
                            if (ServiceMoreActivity.this.page > 1) {
                                ServiceMoreActivity.this.page--;
                            }
                            // Switches the adapter's load-more footer from loading to its failed
                            // state.
                            adapter.loadMoreFail();
                            ToastUtils.show(ServiceMoreActivity.this, "加载失败", Toast.LENGTH_SHORT);
                        }

                    }

                    @Override
                    public void onFailure(String ex) {
                        // Transport failures only close the dialog and show the helper's message.
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        ToastUtils.show(ServiceMoreActivity.this, ex, Toast.LENGTH_SHORT);
                    }
                });
    }
}
