/*
 * Supplies a single bottom cell to a vlayout DelegateAdapter, with two buttons. The activity
 * button opens a web page whose URL carries the stored token and an encoded return URL. The
 * consumption button sends logged-out users to LoginActivity. Otherwise it requests a temporary
 * token, starts an AMap location client, and opens a coupon page from onLocationChanged with the
 * token, phone and coordinates. The fields tempTokenFinal and client carry state from the HTTP
 * callback to the location callback.
 */
package llbt.ccb.dxga.ui.service.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.ga.http.helper.AuthApiHelper;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.http.HttpCallback;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.widget.LoadingDialog;
import llbt.ccb.dxga.utils.GetencodeURIComponent;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;
import llbt.ccb.dxga.widget.utils.ZhugeMaidianUtil;

/**
 * Implements AMapLocationListener so that this adapter itself receives the location fixes started
 * in the consumption flow.
 */
public class ServiceItemAdapter_there extends DelegateAdapter.Adapter<BaseRecyclerHolder> implements AMapLocationListener {

    protected LayoutInflater mInflater;
    private LayoutHelper mLayoutHelper;
    public Activity mContext;

    public ServiceItemAdapter_there(Activity context, SingleLayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.service_item_there, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        holder.getView(R.id.huodong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZhugeMaidianUtil.zhugeClickEvent(mContext, "serviceBottom", "大兴活动");
                // Builds base + "?token=" + blank token + "&returnurl=" + encoded list URL; with
                // base A and token t this gives "A?token=t&returnurl=<encoded>". Only returnurl is
                // encoded, so its own "?" and "&" cannot split the outer query.
                String url_collection = IConstants.BASE_URL_COM.get("CCB_COLLAGE_URL") + "?token=" + SharedPreferencesUtils.getInstance(mContext).getBlankToken() + "&returnurl=" + GetencodeURIComponent.encodeURIComponent(IConstants.BASE_URL_COM.get("MINE_PAGE_ACTIVI_LIST"));
                mContext.startActivity(new Intent(mContext, DXBaseWebViewActivity.class).putExtra("url", url_collection));
            }
        });
        holder.getView(R.id.consumption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked before tracking, so a tap while logged out records no event.
                if (!UserInfoUtil.isLogin()) {
                    // The login page receives LOGIN_PERSON_URL under the extra key "url".
                    mContext.startActivity(new Intent(mContext, LoginActivity.class).putExtra("url", IConstants.BASE_URL_COM.get("LOGIN_PERSON_URL")));
                } else {
                    ZhugeMaidianUtil.zhugeClickEvent(mContext, "serviceBottom", "惠民消费");
                    //获取权益跳转链接
                    AuthApiHelper.getInstance().authCrtAccessLinkForUserTmp(0, new HttpCallback() {
                        @Override
                        public void onHttpStart() {
                            // This dialog is dismissed in onLocationChanged, or on failure or
                            // an empty result.
                            LoadingDialog.getInstance().showLoadingDialog(mContext);
                        }

                        @Override
                        public void onHttpSuccess(int i, Object o) {
                            // A null or "" result closes the loading dialog and opens nothing.
                            if (o != null && !o.equals("")) {
                                String tempToken = (String) o;
                                // Login is checked again when the response arrives. A user who has
                                // logged out by then gets the literal "null" as the token.
                                if (!UserInfoUtil.isLogin()) {
                                    tempToken = "null";
                                }
                                // Stored in a field because onLocationChanged cannot reach this
                                // callback's locals. A later request overwrites it.
                                tempTokenFinal = tempToken;
                                // Stops and destroys any client left from an earlier tap, so two
                                // clients never feed fixes to this listener at the same time.
                                if (client != null) {
                                    client.stopLocation();
                                    client.onDestroy();
                                }
                                client = new AMapLocationClient(mContext);
                                //设置定位参数
                                AMapLocationClientOption option = new AMapLocationClientOption();
                                // High-accuracy mode, with an interval of 8 * 1000 = 8000 ms. A
                                // failed fix is retried about every eight seconds until a usable
                                // one arrives.
                                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                                //间隔8秒回调一次
                                option.setInterval(8 * 1000);
                                client.setLocationOption(option);
                                client.startLocation();
                                client.setLocationListener(ServiceItemAdapter_there.this);
                            } else {
                                LoadingDialog.getInstance().dissMissLoadingDialog();
                            }
                        }

                        @Override
                        public void onHttpFailure(int i, String s) {
                            // The cast requires mContext to be a BaseActivity; any other Activity
                            // here throws ClassCastException.
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            ((BaseActivity) mContext).showToast(s);
                        }

                        @Override
                        public void onHttpFinished(int i) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always exactly one cell.
        return 1;
    }


    /**
     * Temporary token saved by onHttpSuccess and read when the coupon URL is built.
     */
    private String tempTokenFinal;
    /**
     * Location client for the current request. It is null before the first request and after a
     * usable fix.
     */
    private AMapLocationClient client;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The dialog closes on every callback, failed fixes included, so it does not stay up while
        // the client keeps retrying.
        LoadingDialog.getInstance().dissMissLoadingDialog();
        // A null or failed location leaves the client running, so a later callback can still open the page.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            // Stopped and destroyed on the first usable fix so the page opens once per request.
            client.stopLocation();
            client.onDestroy();
            // Cleared so the check in onHttpSuccess does not stop or destroy a client that is
            // already gone.
            client = null;
            Intent intent;
            Bundle bundle = new Bundle();
            // The URL is the coupon page + "?token=" + token + "&userphone=" + phone + "&lng=" +
            // longitude + "&lat=" + latitude. With token t, phone p, lng 1.5 and lat 2.25 it ends
            // in "?token=t&userphone=p&lng=1.5&lat=2.25". It relies on MemoryData holding user
            // info.
            bundle.putString("url", DataCenter.on("https://web.cityservice.example/dist/index.html#/coupon") + "?token=" + tempTokenFinal + "&userphone=" + MemoryData.getInstance().getUserInfo().getPhone()
                    + "&lng=" + String.valueOf(aMapLocation.getLongitude())
                    + "&lat=" + String.valueOf(aMapLocation.getLatitude()));
            // The URL travels in a Bundle under "url", the same key the other entries use as a
            // direct extra.
            intent = new Intent(mContext, DXBaseWebViewActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }
}
