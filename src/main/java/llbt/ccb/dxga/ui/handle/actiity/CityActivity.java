/*
 * Shows the user's current location, taken from a router lookup, above a list of cities fetched
 * through CityPresenter. initView builds the recycler with a single CityItemAdapter, then asks the
 * presenter for data with a fixed code. The presenter answers through getCityData, which hands the
 * returned list to that same adapter.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import android.text.TextUtils;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.router2.CCBRouter;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.CityPresenter;
import llbt.ccb.dxga.bean.http.request.Fsx03001RequestBean;
import llbt.ccb.dxga.bean.http.response.Fsx03001ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.ICityView;
import llbt.ccb.dxga.ui.handle.adapter.CityItemAdapter;

public class CityActivity extends DxBaseActivity implements ICityView {
    private RecyclerView mHome;
    private CityPresenter presenter;
    private CityItemAdapter adapter;

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_city;
    }

    @Override
    protected void initView() {
        setTitle("地区选择");
        // The router value is cast to String; when it is null or empty, the layout's own text in
        // location_current_tv stays as it is.
        String location = (String) CCBRouter.getInstance().build("/GASPD/getUserLocation").value();
        if (!TextUtils.isEmpty(location)) {
            ((TextView) findViewById(R.id.location_current_tv)).setText(location);
        }
        initRecycler();
        // The adapter is registered only after initRecycler has set up the shared adapters list
        // and delegateAdapter.
        adapter = new CityItemAdapter(this, new SingleLayoutHelper());
        adapters.add(adapter);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        // The adapter field is already assigned at this point, so getCityData has somewhere to put
        // the list.
        presenter = new CityPresenter(this);
        Fsx03001RequestBean requestBean = new Fsx03001RequestBean();
        requestBean.setRegn_code("110115000000");
        presenter.getData(requestBean);
    }

    @Override
    public void getCityData(Fsx03001ReponseBean bean) {
        // A null response leaves the current list untouched.
        if (bean != null) {
            adapter.flesh(bean.getList());
        }
    }
}
