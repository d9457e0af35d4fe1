/*
 * Lets the user pick a region from a list fetched from the server and hands the choice back to the
 * calling screen. onCreate binds the views before loading, because both network callbacks write to
 * the list and to the no-data view. A successful response gets one fixed "all" entry put in front
 * and is shown through the inner adapter. Tapping a row returns that CityInfo with result code 0x1
 * and closes the screen. On a missing list or a failed request, the no-data view appears, and
 * tapping it hides the view and runs the load again.
 */
package llbt.ccb.dxga.ccbs.interaction.activity;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.interaction.util.DialogUtils;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.third.chat.enity.CityInfo;

/**
 * 描述：选择城市
 */

public class CityChooseActivity extends BaseActivity implements View.OnClickListener{

    private ListView cityList;
    private CityChooseAdapter mCityChooseAdapter;
    private RelativeLayout noDataView;
    private ImageView hint;
    private TextView noDataHint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        setTitle("城市选择");
        initView();
        loadCityData();
    }

    /**
     * Builds a request with a common section (paging, trace and channel fields) and a body holding
     * the region code. It posts this with the stored token to URL_FSX03001. The loading dialog
     * opened here is closed at the start of both callbacks, so it never stays open after a reply.
     */
    private void loadCityData() {
        final DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showLoadingDialog(CityChooseActivity.this);
        String mToken= (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(),"Login_Token","Login_Token");
        JSONObject requestJson = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        txnCommCom.put("tRecInPage", "10");
        txnCommCom.put("tPageJump", "2");
        txnCommCom.put("tStsTraceId", "ZL5110567890");
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        JSONObject txnBodyCom=new JSONObject();
        txnBodyCom.put("regn_code","110115000000");
        requestJson.put("txnCommCom", txnCommCom);
        requestJson.put("txnBodyCom", txnBodyCom);
        XHttpMangerUtil.sendPost(CityChooseActivity.this, requestJson.toJSONString(), mToken, DataCenter.URL_FSX03001, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                dialogUtils.dissMissLoadingDialog();
                LogUtils.e("location result:::" + result);
                JSONObject bodyJson = JSON.parseObject(result);
                // "list" is read as a raw JSON string. Only a missing field gives null and the
                // no-data image. An empty array "[]" passes this check, so the screen then shows
                // just the prepended entry.
                String list = bodyJson.getString("list");
                if (list == null) {
                    noDataView.setVisibility(View.VISIBLE);
                    hint.setImageResource(R.mipmap.no_data);
                    noDataHint.setText(getString(R.string.no_data));
                    return;
                }
                LogUtils.e("location list:::" + list);
                List<CityInfo> cityInfos = JSON.parseArray(list,CityInfo.class);
                // The prepended entry uses the same region code as the request body, for both its
                // own code and its parent code. It is added at index 0, so it is always the first
                // row.
                CityInfo cityInfo = new CityInfo();
                cityInfo.setREGNNM("大兴区-全部");
                cityInfo.setREGNCODE("110115000000");
                cityInfo.setSUPR_REGN_CODE("110115000000");
                cityInfos.add(0,cityInfo);
                // A new adapter is built on every successful load, so a retry replaces the old
                // rows rather than adding to them.
                mCityChooseAdapter = new CityChooseAdapter(CityChooseActivity.this,cityInfos);
                cityList.setAdapter(mCityChooseAdapter);
            }

                    @Override
                    public void onFailure(String result) {
                        // On failure, the text from the callback is shown as the hint under the
                        // no-network image.
                        dialogUtils.dissMissLoadingDialog();
                        noDataView.setVisibility(View.VISIBLE);
                        hint.setImageResource(R.mipmap.no_net);
                        noDataHint.setText(result);
                    }
                });
    }

    private void initView(){
        cityList= (ListView) findViewById(R.id.city_list);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes straight into the adapter's list, since getItemId
                // is the position itself. The caller reads the choice from the "cityInfo" extra
                // when the 0x1 result comes back.
                CityInfo selectInfo = mCityChooseAdapter.getItem(position);
                Intent retIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("cityInfo",selectInfo);
                retIntent.putExtras(bundle);
                setResult(0x1,retIntent);
                CityChooseActivity.this.finish();
            }
        });
        noDataView= (RelativeLayout) findViewById(R.id.no_data_view);
        noDataView.setOnClickListener(this);
        hint = (ImageView) findViewById(R.id.hint);
        noDataHint = (TextView) findViewById(R.id.no_data_hint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.no_data_view:
                // Hiding the view before reloading lets a second failure show it again with fresh
                // content.
                noDataView.setVisibility(View.GONE);
                loadCityData();
                break;
        }
    }
    /**
     * Plain list adapter over the CityInfo list; each row shows only the region name.
     */
    private class CityChooseAdapter extends BaseAdapter {
        private Context mContext;
        private List<CityInfo> cityInfos;
        public CityChooseAdapter(Context context, List<CityInfo> list) {
            mContext = context;
            cityInfos = list;
        }

        @Override
        public int getCount() {
            return cityInfos.size();
        }

        @Override
        public CityInfo getItem(int position) {
            return cityInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // The item layout's root view is cast to TextView, so item_city_choose must have a
                // TextView as its root. The ViewHolder cached in the tag skips a lookup when a
                // recycled row is reused.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_city_choose, null);
                viewHolder = new ViewHolder();
                viewHolder.textView = (TextView) convertView;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textView.setText(getItem(position).getREGNNM());
            return convertView;
        }

        private class ViewHolder {
            public TextView textView;
        }
    }
}
