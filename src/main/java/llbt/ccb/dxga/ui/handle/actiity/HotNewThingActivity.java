/*
 * Shows a paged, refreshable list of service matters for one of three categories picked by the
 * "type" extra: hot, new or good. Each category maps to a fixed category code. Every fetch goes
 * through getNetData to Comm05001Presenter with a page number and a load type: 0 for the first
 * load, 1 for pull-to-refresh and 2 for load-more. The presenter answers through getData, which
 * appends for load type 2 and replaces the list otherwise. page is state shared by these paths:
 * refresh resets it to 1, and load-more raises it.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.support.annotation.NonNull;
import android.widget.Toast;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.Comm05001Presenter;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.ICom05001View;
import llbt.ccb.dxga.ui.handle.adapter.HotNewsItemAdapter;

public class HotNewThingActivity extends DxBaseActivity implements ICom05001View {

    private HotNewsItemAdapter adapter_app;
    private Comm05001Presenter comm05001Presenter;
    /**
     * Current 1-based page. Load-more raises it before the request, and getData lowers it again
     * when a page comes back empty.
     */
    private int page = 1;
    private List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> mDatas;
    private String type = "";
    private String code;
    @Override
    protected int getLayout() {
        return R.layout.activity_approve;
    }

    @Override
    protected void initView() {
        comm05001Presenter = new Comm05001Presenter(this);
        type = getIntent().getStringExtra("type");
        // Any other type sets no code and sends no first request.
        if (type.equals("hot")) {
            setTitle("高频热点");
            code = "03-sx-rmsx";
            getNetData(page, 0);
        } else if (type.equals("new")) {
            setTitle("兴事新办");
            code = "03-sx-xsxb";
            getNetData(page, 0);
        } else if (type.equals("good")) {
            setTitle("主题办事");
            code = "03-sx-ztbs";
            getNetData(page, 0);
        }
        // Turns on both pull-to-refresh and load-more, which reach onRefresh and onLoadMore.
        initResflrsh(true, true);
        initRecycler();
        addAdapters();
        mDatas = new ArrayList<>();
    }

    private void addAdapters() {
        adapter_app = new HotNewsItemAdapter(this, new SingleLayoutHelper());
        adapters.add(adapter_app);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void getNetData(int indext, int loadType) {
        Fsx05001RequestBean requestBean = new Fsx05001RequestBean();
        requestBean.setAreaId("110115000000");
        requestBean.setCategory_code(code);
        requestBean.setHandle_Way("1");
        requestBean.setHandleWay("1");
        requestBean.setServiceObj("");
        // The page size is fixed at 20 for every load type.
        comm05001Presenter.getServiceData(indext, 20, requestBean, loadType);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: on page 3, load-more asks for page 4. If page 4 comes back empty, getData sets
        // page back to 3, so the next attempt asks for page 4 again.
        page++;
        if (type.equals("hot")) {
            setTitle("高频热点");
            code = "03-sx-rmsx";
            getNetData(page, 2);
        } else if (type.equals("new")) {
            setTitle("兴事新办");
            code = "03-sx-xsxb";
            getNetData(page, 2);
        } else if (type.equals("good")) {
            setTitle("主题办事");
            code = "03-sx-ztbs";
            getNetData(page, 2);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh starts again at page 1 and passes load type 1, which makes getData replace the
        // list rather than append to it.
        page = 1;
        if (type.equals("hot")) {
            setTitle("高频热点");
            code = "03-sx-rmsx";
            getNetData(page, 1);
        } else if (type.equals("new")) {
            setTitle("兴事新办");
            code = "03-sx-xsxb";
            getNetData(page, 1);
        } else if (type.equals("good")) {
            setTitle("主题办事");
            code = "03-sx-ztbs";
            getNetData(page, 1);
        }
    }

    @Override
    public void getData(GspFsx05001ResponseBean response, int loadType) {
        if (null != response) {
            // Only load type 2 appends; types 0 and 1 fall through to the replacing branch.
            if (loadType == 2) {
                if (null != response.getMatteres() && response.getMatteres().size() > 0) {
                    adapter_app.loadeMoare(response.getMatteres());
                } else {
                    page--;
                    ToastUtils.show(this, "没有更多数据了", Toast.LENGTH_SHORT);
                }
            } else {
                if (!mDatas.isEmpty()) {
                    mDatas.clear();
                }
                adapter_app.flesh(response.getMatteres());
            }
        }
        // Runs even when the response is null, so any running refresh or load-more indicator is
        // stopped.
        finishRefresh();
    }
}
