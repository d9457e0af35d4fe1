/*
 * Lets the user pick a service region and passes the choice to the rest of the app. On create it
 * starts a location request through LocationUtils, whose LocationInfo result arrives on the main
 * thread through EventBus. When the user is logged in, it also loads the first level of regions
 * from URL_FSX03001 into rv_1. Tapping a first-level row loads that region's children into rv_2.
 * Tapping a second-level row, the fixed-region shortcut or the located label publishes a CityInfo
 * on EventBus, stores its name and code in the DataCenter bean and closes the screen. A separate
 * GPS path, started by btn_location, reverse-geocodes a fix over HTTP and fills the same cityInfo
 * field.
 */
package llbt.ccb.dxga.ccbs.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.location.utils.LocationInfo;
import com.symetor.fintech.app.commons.location.utils.LocationUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.home.Adapter.CityAdapter;
import llbt.ccb.dxga.ccbs.home.bean.CityBean;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.third.chat.enity.CityInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CityActivity extends BaseActivity implements CityAdapter.onItemClickListener, View.OnClickListener,
        AlertDialogCustom.OnDialogButtonClickListener {
    public RecyclerView rv_1;
    public RecyclerView rv_2;
    private CityAdapter cityAdapter;
    private String cityName = "大兴区";
    private String superREGNNM;
    /**
     * Last region built from a location result, in onReceiveLocationInfo or the geocode callback,
     * or by the fixed-region shortcut. The label tap publishes it and does nothing while it is
     * still null.
     */
    CityInfo cityInfo;
    private LinearLayout current_ll;
    private TextView btn_location;
    private TextView text_yns;
    private Context mContext;
    LocationManager locationManager;
    private TextView location_current_tv;
    /**
     * District name from the last successful LocationInfo. The location label tap only proceeds
     * when this equals "大兴区".
     */
    private String pName = "";
    /**
     * Set just before the first-level request is sent and cleared only when it fails. A later
     * location result therefore does not start a second load while one is pending or done, but can
     * retry after a failure.
     */
    private boolean listRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        setTitle("选择地区");
        mContext = this;
        initView();
        // initLocation sets the label to the in-progress text, but the lines below replace it at
        // once with the district extra or the failure text. A later LocationInfo then overwrites
        // it again.
        initLocation();

        String district = getIntent().getStringExtra("district");
        if (district != null && !district.equals("")) {
            location_current_tv.setText(district);
        } else {
            location_current_tv.setText("定位失败,请手动选择");
        }
        // Without login the list is not requested. The dialog uses request code 0, which
        // onDialogButtonClick maps to opening LoginActivity when the positive button is pressed.
        if (MyApplication.isLogin) {
            initData();
        } else {
            new AlertDialogCustom(mContext, "温馨提示", "未登录，请先登录", true, 0, this).show();
        }

        EventBus.getDefault().register(this);
    }

    private void initLocation() {
        location_current_tv.setText("定位中...");
        // The simple class name tags the request. onReceiveLocationInfo drops any result whose
        // getFrom differs, so results asked for by other screens are ignored here.
        LocationUtils.location(getClass().getSimpleName(), getApplicationContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLocationInfo(LocationInfo info) {
        if (!info.getFrom().equals(getClass().getSimpleName()))
            return;

        if (info.getSuccess()) {
            // The label joins city, district, street and number with no separators, while the
            // stored region name is the full address string.
            location_current_tv.setText("" + info.getCity() + info.getDistrict() + info.getStreet() + info.getStreetNum());
            cityInfo = new CityInfo();
            cityInfo.setREGNNM(info.getAddress());
            String adCode = info.getAdCode();
            // The region code is padded to 12 digits: a 6-digit code such as "110115" becomes
            // "110115000000", and a 4-digit code gets eight zeros. Any other length leaves
            // REGNCODE unset.
            if (adCode.length() == 6) {
                cityInfo.setREGNCODE(adCode + "000000");
            } else if (adCode.length() == 4) {
                cityInfo.setREGNCODE(adCode + "00000000");
            }
            cityInfo.setSUPR_REGN_CODE("");
            pName = info.getDistrict();
            // A location result can start the first-level load when the user is logged in and
            // initData has not run yet or its last attempt failed.
            if (MyApplication.isLogin && !listRequested) {
                initData();
            }
        } else {
            location_current_tv.setText("定位失败,请手动选择");
        }
    }

    private void initView() {
        rv_1 = (RecyclerView) findView(R.id.rv_1);
        rv_2 = (RecyclerView) findView(R.id.rv_2);
        // The second list stays hidden until a first-level row is tapped and its children load in
        // onItem.
        rv_2.setVisibility(View.GONE);
        location_current_tv = (TextView) findView(R.id.location_current_tv);
        text_yns = (TextView) findViewById(R.id.text_yns);
        // Shortcut to the fixed region "大兴区" with code 110115000000, bypassing both lists.
        text_yns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityInfo = new CityInfo();
                cityInfo.setREGNNM("大兴区");
                cityInfo.setREGNCODE("110115000000");
                // The sticky post keeps this CityInfo for subscribers that register after this
                // screen has finished. The same object is also saved through ObjectSaveToSP under
                // the CURRENT_CITY key.
                EventBus.getDefault().postSticky(cityInfo);
                DataCenter.getInstance().getBean().setAreaName(cityInfo.getREGNNM());
                DataCenter.getInstance().getBean().setAreaCode(cityInfo.getREGNCODE());
                ObjectSaveToSP.setObjectToShare(mContext, cityInfo, "CURRENT_CITY", "CURRENT_CITY");
                finish();
            }
        });
        location_current_tv.setOnClickListener(this);
        btn_location = (TextView) findView(R.id.btn_location);
        btn_location.setOnClickListener(this);
        current_ll = (LinearLayout) findView(R.id.current_ll);
        cityAdapter = new CityAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_1.setLayoutManager(linearLayoutManager);
        rv_1.setAdapter(cityAdapter);

        // The scroll listener only switches on the scroll state and takes no action in any branch.
        rv_1.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //滚动停止状态
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //正在被外部拖拽
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //滚动状态
                        break;
                }
            }
        });
        // Row taps in rv_1 are handled by onItem on this activity.
        cityAdapter.addItemClickListener(this);
    }

    private void initData() {
        // Flagged before the request so that onReceiveLocationInfo does not send a second one
        // while this one is in flight.
        listRequested = true;
        LoadingDialog.getInstance().showLoadingDialog(mContext);
        String idCard = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Idcard", "Idcard");
        String sessionId = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");
        // The request body has two parts: txnCommCom with fixed paging and channel fields, and
        // txnBodyCom with the parent region code. The first level always asks for the children of
        // 110115000000.
        JSONObject body = new JSONObject();
        JSONObject params = new JSONObject();
        params.put("tRecInPage", "10");
        params.put("tPageJump", "2");
        params.put("tStsTraceId", "ZL5110567890");
        params.put("txnIttChnlId", "C001C000000001000000000");
        params.put("txnIttChnlCgyCode", "AC02C001");
        JSONObject list = new JSONObject();
        list.put("regn_code", "110115000000");
        body.put("txnCommCom", params);
        body.put("txnBodyCom", list);

        XHttpMangerUtil.sendPost(mContext, body.toJSONString(), sessionId,
                DataCenter.URL_FSX03001, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String data) {
                        JSONObject jsonObject = JSON.parseObject(data);
                        // The "list" string in the response is parsed into CityInfo rows, which
                        // are appended to the rv_1 adapter with addAll.
                        List<CityInfo> cityInfoList1 = JSON.parseArray(jsonObject.getString("list"), CityInfo.class);
                        CityInfo cityInfo = new CityInfo();
                        cityInfo.setREGNNM("大兴区");
                        cityInfo.setREGNCODE("110115000000");
                        cityInfo.setSUPR_REGN_CODE("110115000000");
                        cityAdapter.addAll(cityInfoList1);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Clearing the flag lets the next successful LocationInfo retry the load.
                        listRequested = false;
                    }
                });
    }

    @Override
    public void onItem(final CityInfo cityInfo1) {
        cityName = "大兴区" + cityInfo1.getREGNNM();


        LoadingDialog.getInstance().showLoadingDialog(mContext);
        String idCard = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Idcard", "Idcard");
        String sessionId = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");
        JSONObject body = new JSONObject();
        // Set before the token check, so it changes even when no request is sent.
        superREGNNM = cityInfo1.getREGNNM();

        // A missing or empty token skips the request and sends the user to LoginActivity with a
        // toast instead.
        if (sessionId != null && !sessionId.equals("")) {
            JSONObject params = new JSONObject();
            params.put("tRecInPage", "10");
            params.put("tPageJump", "2");
            params.put("tStsTraceId", "ZL5110567890");
            params.put("txnIttChnlId", "C001C000000001000000000");
            params.put("txnIttChnlCgyCode", "AC02C001");
            JSONObject list = new JSONObject();
            list.put("regn_code", cityInfo1.getREGNCODE());
            body.put("txnCommCom", params);
            body.put("txnBodyCom", list);
            XHttpMangerUtil.sendPost(mContext, body.toJSONString(), sessionId,
                    DataCenter.URL_FSX03001, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String data) {
                            JSONObject jsonObject = JSON.parseObject(data);
                            List<CityInfo> cityInfoList = JSON.parseArray(jsonObject.getString("list"), CityInfo.class);
                            rv_2.setVisibility(View.VISIBLE);

                            // A fresh adapter and layout manager are attached on every successful
                            // tap. rv_2 therefore shows only the latest region's children rather
                            // than accumulating them.
                            final CityAdapter cityAdapter = new CityAdapter(mContext);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            rv_2.setLayoutManager(linearLayoutManager);
                            rv_2.setAdapter(cityAdapter);
                            rv_2.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                }

                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    switch (newState) {
                                        case RecyclerView.SCROLL_STATE_IDLE:
                                            //滚动停止状态
                                            break;
                                        case RecyclerView.SCROLL_STATE_DRAGGING:
                                            //正在被外部拖拽
                                            break;
                                        case RecyclerView.SCROLL_STATE_SETTLING:
                                            //滚动状态
                                            break;
                                    }
                                }
                            });
                            // The tapped parent is added first, so row 0 of rv_2 is the parent
                            // region and the rows after it are the returned children.
                            cityAdapter.add(cityInfo1);
                            cityAdapter.addAll(cityInfoList);
                            cityAdapter.addItemClickListener(new CityAdapter.onItemClickListener() {
                                @Override
                                public void onItem(CityInfo cityInfo) {
                                    // Final pick from rv_2: a sticky post, the name and code
                                    // written to the DataCenter bean, the CURRENT_CITY save, then
                                    // the screen closes. These are the same steps as the
                                    // fixed-region shortcut.
                                    EventBus.getDefault().postSticky(cityInfo);
                                    DataCenter.getInstance().getBean().setAreaName(cityInfo.getREGNNM());
                                    DataCenter.getInstance().getBean().setAreaCode(cityInfo.getREGNCODE());
                                    ObjectSaveToSP.setObjectToShare(mContext, cityInfo, "CURRENT_CITY", "CURRENT_CITY");
                                    finish();
                                }
                            });
                        }

                        // On failure rv_2 keeps whatever it showed before.
                        @Override
                        public void onFailure(String msg) {

                        }
                    });
        } else {
            ToastUtils.show(mContext, "Token失效", Toast.LENGTH_SHORT);
            startActivity(LoginActivity.class);
        }
    }

    final int version = Build.VERSION.SDK_INT;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The GPS button starts the LocationManager path, which is separate from the
            // LocationUtils request made in onCreate.
            case R.id.btn_location:
                locationStart();
                break;
            case R.id.location_current_tv:
                // Acts only when a location result exists, the label is not the failure text, and
                // the located district equals "大兴区". Otherwise the tap does nothing.
                if ("定位失败,请手动选择".equals(location_current_tv.getText().toString().trim()))  {
                    return;
                }
                if (cityInfo == null) {
                    return;
                }
                if (!"大兴区".equals(pName)) {
                    return;
                }
                // Unlike the list picks and the shortcut, this path uses a non-sticky post and
                // does not save CURRENT_CITY.
                EventBus.getDefault().post(cityInfo);
                DataCenter.getInstance().getBean().setAreaName(cityInfo.getREGNNM());
                DataCenter.getInstance().getBean().setAreaCode(cityInfo.getREGNCODE());
                finish();
                break;
        }
    }

    private void locationStart() {
        // 获取定位的管理
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 获取GPS支持信息
        locationManager.getProvider(LocationManager.GPS_PROVIDER);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // 高精度
        criteria.setCostAllowed(false); // 不允许收费
        // best provider
        String bestProvider = locationManager.getBestProvider(criteria, true);
        // The best provider is only logged. If the permission check passes, updates are requested
        // from the GPS provider regardless of it.
        if (bestProvider != null) {
            LogUtils.i("SS", "BestProvider name:" + bestProvider);
        }

        /** 没有定位权限时不请求定位 */
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without fine location permission the method returns without requesting updates, and
            // nothing here asks the user for the permission.
            return;
        }
        // GPS定位，最小时间间隔30秒，最小距离0
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 30000, 0, mLocationListener);
    }

    /**
     * 位置监听器
     */
    private LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // On a fix, the coordinates are sent for reverse geocoding. The listener keeps firing,
            // at most every 30 s, until a geocode succeeds or the screen is destroyed.
            if (location == null) {
                // 弹出对话框loading框
                LoadingDialog.getInstance().showLoadingDialog(mContext);
            } else {
                double latitude = location.getLatitude(); // 纬度
                double longitude = location.getLongitude(); // 经度
                location.getAltitude();
                LogUtils.e("定位：：", "lat:" + latitude + "lng:" + longitude);

                // Each fix triggers one reverse-geocode HTTP request. If responses overlap, each
                // one overwrites cityInfo and the label.
                baidu(latitude, longitude);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * Reverse-geocodes a coordinate pair over HTTP and turns the response into a CityInfo.
     */
    private void baidu(double lat, double lnt) {
        // Latitude comes before longitude in the location parameter. The callback parameter makes
        // the response a function-wrapped body rather than bare JSON.
        RequestParams params = new RequestParams(DataCenter.on("http://api.map.baidu.com") + "/geocoder/v2/?callback=renderReverse&location=" + lat + "," + lnt + "&output=json&pois=1&ak=YOUR_BAIDU_AK");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.e("latLongString", result);
                LoadingDialog.getInstance().dissMissLoadingDialog();
                // The wrapper is cut off by dropping the first 29 characters and the final one. A
                // body shorter than 29 characters makes substring throw inside this callback.
                String json = result.substring(29, result.length()-1);
                com.google.gson.Gson gson = new com.google.gson.Gson();
                CityBean cityBean = gson.fromJson(json, CityBean.class);
                String formatted_address = cityBean.getResult().getFormatted_address();
                LogUtils.e("latLongString", JSON.toJSONString(cityBean.getResult().getAddressComponent()));
                // Updates stop after a successful geocode or at destroy. After onError the listener stays
                // registered and will geocode the next fix.
                locationManager.removeUpdates(mLocationListener);

                cityInfo = new CityInfo();
                cityInfo.setREGNNM(cityBean.getResult().getAddressComponent().getDistrict());
                cityInfo.setREGNCODE(cityBean.getResult().getAddressComponent().getAdcode());
                // The parent code keeps the first four digits and appends "00": for example,
                // adcode "110115" gives "110100".
                cityInfo.setSUPR_REGN_CODE(cityBean.getResult().getAddressComponent().getAdcode().substring(0, 4) + "00");
                // The DataCenter area code is updated even when the address turns out to be
                // outside 大兴区.
                DataCenter.getInstance().getBean().setAreaCode(cityBean.getResult().getAddressComponent().getAdcode());
                // Only an address containing "大兴区" is published and shown. pName is not set here,
                // so the label tap still depends on the district from the last LocationInfo.
                if (formatted_address.contains("大兴区")) {
                    EventBus.getDefault().post(cityInfo);
                    location_current_tv.setText(formatted_address);
                } else {
                    location_current_tv.setText("已不在大兴区内");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Dismisses the dialog shown for a null fix and reports a generic location error.
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(mContext, "位置出现错误", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // locationManager is only set by locationStart, so it is null when the GPS button was
        // never pressed.
        if (locationManager != null) {
            locationManager.removeUpdates(mLocationListener);
        }
        super.onDestroy();
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // Request code 0 is the not-logged-in dialog from onCreate. A negative answer leaves the
        // screen open without a list.
        if (isPositive && requestCode == 0) {
            startActivity(LoginActivity.class);
        }
    }

}
