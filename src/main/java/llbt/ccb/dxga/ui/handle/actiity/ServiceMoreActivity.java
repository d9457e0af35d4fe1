/*
 * Shows the full list of service items for one category. The "type" extra picks the category:
 * "hot" and "new" map to fixed category codes, while any other value takes the code, title and
 * count from the ChildrenBean passed as "more". initView then makes a single request for page 1.
 * getServiceData appends the returned items to matteresBeans and gives that list to the adapter.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05001ResponseBean;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.ThemeServicePresenter;
import llbt.ccb.dxga.bean.http.request.Fsx05001RequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.IThemeServiceView;
import llbt.ccb.dxga.ui.handle.adapter.ServiceMoreNewAdapter;

public class ServiceMoreActivity extends DxBaseActivity implements IThemeServiceView {
    private RecyclerView rv;
    private ServiceMoreNewAdapter adapter;
    private GspFsx05001ResponseBean.ChildrenBean childrenBean;
    private int page = 1;
    /**
     * Passed as the second argument of getServiceData, where ThemeServiceActivity passes 4. It
     * stays 100 for hot and new and becomes the category's count otherwise.
     */
    private int total = 100;
    private String type = "";
    private String code;
    private ThemeServicePresenter presenter;
    private List<GspFsx05001ResponseBean.ChildrenBean.MatteresBean> matteresBeans = new ArrayList<>();


    @Override
    protected int getLayout() {
        return R.layout.activity_service_more;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            childrenBean = (GspFsx05001ResponseBean.ChildrenBean) getIntent().getSerializableExtra("more");
            type = getIntent().getStringExtra("type");
        }
        presenter = new ThemeServicePresenter(this);
        // Any type other than "hot" or "new" needs a ChildrenBean under "more", because its name,
        // code and count are read here.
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
        rv = (RecyclerView) findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        adapter = new ServiceMoreNewAdapter(matteresBeans, this);
        rv.setAdapter(adapter);
        requestData(code, page);

    }


    private void requestData(String category_code, int page) {
        Fsx05001RequestBean requestBean = new Fsx05001RequestBean();
        requestBean.setAreaId("110115000000");
        requestBean.setCategory_code(category_code);
        requestBean.setServiceObj(type);
        requestBean.setHandle_Way("1");
        requestBean.setHandleWay("1");
        presenter.getServiceData(page, total, requestBean, category_code);
    }

    @Override
    public void getServiceData(GspFsx05001ResponseBean bean, String category_code) {
        // Items are appended rather than replaced, so each response adds to what is already shown.
        matteresBeans.addAll(bean.getMatteres());
        adapter.setNewData(matteresBeans);
        adapter.loadMoreComplete();
    }
}
