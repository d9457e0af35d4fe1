/*
 * Lists the towns and streets where services can be handled. initView prepares the inherited
 * recycler, registers one StreeItmeAdapter with the inherited delegate adapter, and then requests
 * venues with key "town". The venue list from the response is passed to that adapter.
 */
package llbt.ccb.dxga.ui.handle.actiity;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.StreetPresenter;
import llbt.ccb.dxga.bean.http.request.Gld01106RequestBean;
import llbt.ccb.dxga.bean.http.response.Gld01106ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IStreetView;
import llbt.ccb.dxga.ui.handle.adapter.StreeItmeAdapter;

public class StreetItemActivity extends DxBaseActivity implements IStreetView {

    private int pageNumber = 1;
    private StreetPresenter presenter;
    private StreeItmeAdapter itmeAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_street_item;
    }

    @Override
    protected void initView() {
        setTitle("镇街办事");

        presenter = new StreetPresenter(this);
        initRecycler();
        // initData must run before the request is sent, so that itmeAdapter exists when
        // getStreetData delivers the venues.
        initData();
        getNetData();
    }

    private void initData() {
        itmeAdapter = new StreeItmeAdapter(this, new SingleLayoutHelper());
        adapters.add(itmeAdapter);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    private void getNetData() {
        Gld01106RequestBean requestBean = new Gld01106RequestBean();
        requestBean.setKey("town");
        // A single request for page 1 with 50 as the size; this screen has no paging or refresh.
        presenter.getData(1, 50, requestBean);
    }

    @Override
    public void getStreetData(Gld01106ReponseBean bean) {
        itmeAdapter.getData(bean.getSelectVenue());
    }
}
