/*
 * Lets the user pick an area from a list fetched from the server and returns the choice to the
 * caller. initView creates the AreaListPresenter, binds the views through init1 and calls
 * loadCityData. The presenter answers through onAreaListSuccess or onAreaListFailure. On success a
 * fixed "all" entry is added at the top before the list is shown through CityChooseAdapter. A tap
 * on a row returns that entry and closes the screen. A null list or a failure shows the no-data
 * view, and tapping it fetches the list again.
 */
package llbt.ccb.dxga.ui.service.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx03001ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.AreaListPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IAreaListView;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;

public class CityChooseActivity extends DxBaseActivity implements View.OnClickListener,IAreaListView {
    private ListView cityList;
    private AreaListPresenter areaListPresenter;
    private CityChooseAdapter mCityChooseAdapter;
    private RelativeLayout noDataView;
    private ImageView hint;
    private TextView noDataHint;

    @Override
    protected int getLayout() {
        return R.layout.activity_city_choose;
    }

    @Override
    public void initView() {
        areaListPresenter = new AreaListPresenter(this);
        setTitle("城市选择");
        init1();
        loadCityData();
    }
    private void init1() {
        cityList = (ListView)findViewById(R.id.city_list);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is assigned only on success, and rows exist only then, so it is set
                // whenever this runs.
                GspFsx03001ResponseBean.GspFsx03001ResponseChildBean cityInfo = mCityChooseAdapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("cityInfo", cityInfo);
                intent.putExtras(bundle);
                // Result code 1 is Activity.RESULT_FIRST_USER, not RESULT_OK, so the caller has to
                // check for 1. The chosen entry is in the extras under "cityInfo".
                setResult(1, intent);
                finish();
            }
        });

        noDataView = (RelativeLayout) findViewById(R.id.no_data_view);
        noDataView.setOnClickListener(this);

        hint = (ImageView) findViewById(R.id.hint);
        noDataHint = (TextView) findViewById(R.id.no_data_hint);

    }

    @Override
    public void onAreaListSuccess(GspFsx03001ResponseBean gspFsx03001ResponseBean) {
        List<GspFsx03001ResponseBean.GspFsx03001ResponseChildBean> list = gspFsx03001ResponseBean.getList();
        // Only null counts as no data. An empty list still gets the added entry and shows a single
        // row.
        if (list == null){
            noDataView.setVisibility(View.VISIBLE);
            hint.setImageResource(R.mipmap.no_data);
            noDataHint.setText(getString(R.string.no_data));
        }else{
            LogUtils.e("location list:::" + list);
            // The added entry uses the same code for itself and for its parent as the one sent in
            // loadCityData, so it stands for the whole queried area.
            GspFsx03001ResponseBean.GspFsx03001ResponseChildBean  cityInfo = new GspFsx03001ResponseBean.GspFsx03001ResponseChildBean();
            cityInfo.setREGNNM("大兴区-全部");
            cityInfo.setREGNCODE("110115000000");
            cityInfo.setSUPR_REGN_CODE("110115000000");
            // The entry is inserted into the response's own list, so server entries move down one
            // row: server item 0 becomes row 1.
            list.add(0,cityInfo);
            mCityChooseAdapter = new CityChooseAdapter(CityChooseActivity.this,list);
            cityList.setAdapter(mCityChooseAdapter);
        }
    }

    @Override
    public void onAreaListFailure(String type) {
        noDataView.setVisibility(View.VISIBLE);
        hint.setImageResource(R.mipmap.no_net);
        noDataHint.setText(type);
    }

    private void loadCityData() {
        // The numbers 10 and 2 are passed as they are, along with the same area code used for the
        // added entry.
        areaListPresenter.getAreaList(10,2,"110115000000");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.no_data_view:
                // The view is hidden before reloading so that a new failure can show it again with
                // fresh text.
                noDataView.setVisibility(View.GONE);
                loadCityData();
                break;
            default:
                break;
        }
    }

    private class CityChooseAdapter extends BaseAdapter{
        private List<GspFsx03001ResponseBean.GspFsx03001ResponseChildBean> cityInfos;
        private Context mContext;
        public CityChooseAdapter(Context context,List<GspFsx03001ResponseBean.GspFsx03001ResponseChildBean>  cityInfos){
            this.mContext = context;
            this.cityInfos = cityInfos;
        }
        @Override
        public int getCount() {
            return cityInfos.size();
        }

        @Override
        public GspFsx03001ResponseBean.GspFsx03001ResponseChildBean getItem(int position) {
            return cityInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null){
                // The item layout's root view is cast straight to TextView, so that layout must
                // consist of just a TextView.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_choose,null);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView;
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder)convertView.getTag();
            }
            // The row shows the entry's REGNNM name. Row 0 shows the added "all" entry.
            holder.textView.setText(getItem(position).getREGNNM());
            return convertView;
        }

        private class  ViewHolder{
            public  TextView textView;
        }
    }
}
