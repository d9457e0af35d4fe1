/*
 * Lists the service items of one town or street, which is passed as the "data" extra. Paging and
 * pull-to-refresh come from the base class. Load type 0 is the first load, 1 a refresh and 2 a
 * load more. getData appends rows for load type 2 and replaces them otherwise. A missing or empty
 * result empties the list, except on load more, and always shows a no-more-data toast.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.Comm05001Presenter;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;
import llbt.ccb.dxga.bean.http.response.Gld01106ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.ICom05001View;
import llbt.ccb.dxga.ui.handle.adapter.StreeItmeDetailListAdapter;

public class StreetItemDetailActivity extends DxBaseActivity implements ICom05001View {


    private TextView tvNodata;
    private int page = 1;
    private List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> data;
    private StreeItmeDetailListAdapter adapter;
    private Gld01106ReponseBean.SelectVenueBean bean;
    private Comm05001Presenter presenter;

    @Override
    protected int getLayout() {
        return R.layout.activity_street_item_detail;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            bean = (Gld01106ReponseBean.SelectVenueBean) getIntent().getSerializableExtra("data");
            if (bean != null) {
                setTitle(bean.getName());
            }
        }
        tvNodata = (TextView) findViewById(R.id.tv_nodata);
        // mRcHome is an inherited field; it must be found here before initAdapter sets its manager
        // and adapter.
        mRcHome = (RecyclerView) findViewById(R.id.rc_home);
        presenter = new Comm05001Presenter(this);

        initResflrsh(true, true);
        initAdapter();

        getNetData(page, 0);//第一次进来
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        data = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRcHome.setLayoutManager(manager);
        adapter = new StreeItmeDetailListAdapter(this, data);
        mRcHome.setAdapter(adapter);

    }

    /**
     * 请求数据
     */
    private void getNetData(int page, int loadType) {
        // With no venue in the extras nothing is requested, so the list stays empty.
        if (bean != null) {
            Fsx05001RequestBean requestBean = new Fsx05001RequestBean();
            // The venue's value becomes the area id, and the category code is fixed to the town
            // and street items.
            requestBean.setAreaId(bean.getValue().toString());
            requestBean.setCategory_code("03-sx-zjsx");
            requestBean.setHandle_Way("1");
            requestBean.setHandleWay("1");
            requestBean.setServiceObj("");
            presenter.getServiceData(page, 20, requestBean, loadType);
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request, and getData never lowers it again.
        ++page;
        getNetData(page, 2);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getNetData(page, 1);
    }


    @Override
    public void getData(GspFsx05001ResponseBean bean, int loadType) {
        if (bean != null
                && bean.getMatteres() != null
                && !bean.getMatteres().isEmpty()) {
            //请求数据
            if (loadType == 2) {
                //加载
                adapter.loadMore(bean.getMatteres());
            } else {
                // data is the list the adapter was built on, so it is emptied before flesh
                // receives the new rows.
                if (!data.isEmpty()) {
                    data.clear();
                }
                adapter.flesh(bean.getMatteres());
            }

        } else {
            //没有数据
            if (loadType != 2) {
                // A first load or refresh with no rows clears the screen by handing flesh the
                // emptied list; a load more keeps the rows already shown.
                data.clear();
                adapter.flesh(data);
            }
            ToastUtils.show(this, "沒有更多数据了", Toast.LENGTH_LONG);
        }

        finishRefresh();
    }
}
