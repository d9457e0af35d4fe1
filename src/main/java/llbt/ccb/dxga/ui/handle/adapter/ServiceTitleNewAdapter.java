/*
 * Builds the single header row of a home service screen, with tiles for scan, licences, records, a
 * map and a real-estate image, and routes their taps. Each tap lands in onClick. The three
 * personal tiles first require a login and an account that is not a legal-person account;
 * otherwise a dialog offers the login screen. Licence and scan taps then pass through
 * initSwitchingDialog, which asks for face-information consent unless a stored flag for the user's
 * ID card is set. Those paths finish through the host's ServiceTitleNewInterface callbacks, while
 * the map tap builds a service bean and hands it to MainActivity.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.base.widget.dialog.YesOrNoDialog;
import com.symetor.fintech.app.commons.base.widget.popup.FacePopPreferencesUtils;
import com.symetor.fintech.app.commons.base.widget.popup.FacePopTools;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.UserInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

/**
 * The adapter itself is the click listener for every tile, so one onClick switch on the view id
 * decides each action.
 */
public class ServiceTitleNewAdapter extends DelegateAdapter.Adapter<BaseRecyclerHolder> implements View.OnClickListener {
    private BaseActivity baseActivity;
    protected LayoutInflater mInflater;
    private LayoutHelper mLayoutHelper;
    /**
     * Host callback for token fetching, face authentication and the real-estate page; onClick and
     * initSwitchingDialog call it directly, so it must be set through setServiceTitleNewInterface
     * before the licence, record, scan or real-estate tiles are tapped.
     */
    ServiceTitleNewInterface serviceTitleNewInterface;

    public void setServiceTitleNewInterface(ServiceTitleNewInterface serviceTitleNewInterface) {
        this.serviceTitleNewInterface = serviceTitleNewInterface;
    }

    /**
     * The activity is kept both to inflate rows and to show dialogs; the map tile later casts it
     * to MainActivity, so that tile only works when this adapter is created with MainActivity.
     */
    public ServiceTitleNewAdapter(BaseActivity context, SingleLayoutHelper helper) {
        baseActivity = context;
        mLayoutHelper = helper;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public
    @NonNull
    BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.service_title_item_new, parent, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, final int position) {
        // Views are looked up and listeners set again on every bind; with a single item this means
        // once per rebind of that one row.
        ConstraintLayout home_affairs_scan = holder.itemView.findViewById(R.id.home_affairs_scan);
        ConstraintLayout home_affairs_licence = holder.itemView.findViewById(R.id.home_affairs_licence);
        ConstraintLayout home_affairs_record = holder.itemView.findViewById(R.id.home_affairs_record);
        ImageView iv_map = holder.itemView.findViewById(R.id.iv_map);
        ImageView home_affairs_center_image = holder.itemView.findViewById(R.id.home_affairs_center_image);

        home_affairs_scan.setOnClickListener(this);
        home_affairs_licence.setOnClickListener(this);
        home_affairs_record.setOnClickListener(this);
        iv_map.setOnClickListener(this);
        home_affairs_center_image.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // Always one row: the whole tile block is a single item in the virtual layout.
        return 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_affairs_licence://我的证照
                if (UserInfoUtil.isLogin()) {
                    UserInfoResponseBean userInfoResponseBean = MemoryData.getInstance().getUserInfo();
                    // A user type of 20, marked in the code as a legal-person account, is refused
                    // here and in the record and scan cases; any other type continues.
                    if (userInfoResponseBean.getUser_Type() == 20) {//法人
                        showTip("不支持法人账号使用，请切换为自然人账号");
                    } else {
                        // The licence page address is looked up by key in IConstants.BASE_URL_COM
                        // and goes through the face-consent step before a token is requested.
                        initSwitchingDialog(IConstants.BASE_URL_COM.get("MY_LICENCE_URL"));
                    }
                } else {
                    showTip("未登录，请先登录");
                }
                break;
            case R.id.home_affairs_center_image://我的地产
                // Real-estate navigation is left entirely to the host, with no login or
                // account-type check here.
                serviceTitleNewInterface.toRealEstate();
                break;
            case R.id.iv_map:
                // The map is opened through the same loadService path as a listed service, by
                // filling a ServiceInfoResponseBean by hand with a name, id, address and flag
                // codes.
                ServiceInfoResponseBean item = new ServiceInfoResponseBean();
                item.setMatter_name("行政地图");
                item.setMatter_id("ff0f6b52d8854ef591a1e5a3035a338c");
                item.setUrl(DataCenter.on("https://web.service.example/dist/index.html#/aroundMe?ctgry=03"));
                item.setInlineApply("00");
                item.setVisitFlag("00");
                item.setServiceObj("2");
                item.setLoginFlag("01");
                ((MainActivity) baseActivity).loadService(item);
                break;
            case R.id.home_affairs_record://我的档案
                if (UserInfoUtil.isLogin()) {
                    UserInfoResponseBean userInfoResponseBean = MemoryData.getInstance().getUserInfo();
                    if (userInfoResponseBean.getUser_Type() == 20) {//法人
                        showTip("不支持法人账号使用，请切换为自然人账号");
                    } else {
                        // Unlike licences and scan, the records page skips the face-consent step
                        // and asks the host for a token directly.
                        serviceTitleNewInterface.getToken(IConstants.BASE_URL_COM.get("MY_RECORD_URL"));
                    }
                } else {
                    showTip("未登录，请先登录");
                }
                break;
            case R.id.home_affairs_scan://直接打开扫一扫页面
                if (UserInfoUtil.isLogin()) {
                    UserInfoResponseBean userInfoResponseBean = MemoryData.getInstance().getUserInfo();
                    if (userInfoResponseBean.getUser_Type() == 20) {//法人
                        showTip("不支持法人账号使用，请切换为自然人账号");
                    } else {
                        initSwitchingDialog(IConstants.BASE_URL_COM.get("MY_SCAN_URL"));
                    }
                } else {
                    showTip("未登录，请先登录");
                }
                break;
        }
    }

    //未登录或切换法人账号弹窗
    private void showTip(String content) {
        // Shown with request code 1; a positive answer opens the intent registered under
        // "loginActivity" in ActivityMapData, and nothing else happens otherwise.
        YesOrNoDialog yesOrNoDialog = new YesOrNoDialog(baseActivity, "温馨提示",
                content, 1, (requestCode, isPositive) -> {
                    if (isPositive) {
                        //未登录或切换法人，跳登录页
                        baseActivity.startActivity(ActivityMapData.getInstance().get("loginActivity"));
                    }
                });
        yesOrNoDialog.show();//显示弹窗
    }

    /**
     * Implemented by the host: getToken receives a page address once the user may go there,
     * faceAuth receives it when face verification must run first, and toRealEstate opens the
     * real-estate page.
     */
    public interface ServiceTitleNewInterface {
        void getToken(String encryptionParameter);

        void faceAuth(String encryptionParameter);

        void toRealEstate();
    }

    //先人脸识别再跳二级页面
    private void initSwitchingDialog(String encryptionParameter) {
        // When the stored face check for the current user's ID card returns true, the consent
        // dialog is skipped and the token is requested at once.
        if (SharedPreferencesUtils.getInstance(baseActivity).getFaceTimeNew(MemoryData.getInstance().getUserInfo().getIdcard())) {
            serviceTitleNewInterface.getToken(encryptionParameter);
        } else {
            /**
             * 生物信息采集权限申请弹出框
             */
            FacePopTools.getInstance().switchingDialog(baseActivity, "生物鉴别信息采集权限申请", "目的：为保障使用者个人信息安全"
                    + "，需进行本人生物信息核实。\n方式：调用移动端相机能力，获取使用者面部信息。" + "\n范围：该面部生物信息仅限于当前app必须业务中使用。", new FacePopTools.OnListener() {
                @Override
                public void on() {

                }

                @Override
                public void ok() {
                    // If the consent check box state saved under "isChecked" is true, "isProtocol"
                    // is stored as "yes" first; face authentication is requested in both branches.
                    Boolean isChecked = (Boolean) FacePopPreferencesUtils.getParam(baseActivity, "isChecked", false);
                    if (isChecked) {
                        FacePopPreferencesUtils.setParam(baseActivity, "isProtocol", "yes");
                        serviceTitleNewInterface.faceAuth(encryptionParameter);
                    } else {
                        serviceTitleNewInterface.faceAuth(encryptionParameter);
                    }
                }
            });
        }
    }
}
