/*
 * Screen for electronic business licence authentication. initView binds the views, copies the ID
 * card, user name and phone from the in-memory user info, and builds a "verifying" dialog once.
 * onClick drives the page. Ticking the agreement toggles isSelect and the submit background. The
 * guide and agreement-detail rows open DXBaseWebViewActivity with a URL looked up in
 * IConstants.BASE_URL_COM. The return row resets the company name and licence image. Submit is
 * gated on isSelect and branches on the button's current label. authorReslut switches between the
 * authorised and unauthorised layouts.
 */
package llbt.ccb.dxga.ui.service.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.constant.IConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:电子营业执照认证
 */
public class ElecBusinessLicenseActivity extends DxBaseActivity {

    /**
     * Agreement checkbox state, flipped by ll_seletc_state and checked before submit does
     * anything.
     */
    private boolean isSelect = false;
    ImageView tvSelect;
    TextView tvSubmit;

    private String mQrinfo = "";
    private String mQrid = "";
    ImageView ivLicense;
    TextView tvHintRelust;
    LinearLayout llState;
    RelativeLayout rl1;
    /**
     * Set to true when the return row is tapped.
     */
    private boolean isGowhat = false;
    private boolean isHint = false;
    TextView goWhact;
    private Dialog dialog;
    private View view;
    RelativeLayout rlAuthor;
    RelativeLayout rlUnauthor;
    TextView tvCopName;
    TextView tvReback;
    private final int TIMECOUNT = 60000;
    public static final String YCEA0838W003 = "YCEA0838W003";
    public static final String YCEA0838W004 = "YCEA0838W004";
    public static final String YCEA0838W005 = "YCEA0838W005";

    /**
     * Copied from MemoryData's user info in initView.
     */
    private String idCard = "";
    private String loginName = "";
    private String ucName = "";
    private String mobile = "";

    private boolean isFristTime = false;
    private boolean isTimeEnd = false;


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_seletc_state:
                // Each tap flips the state: from false it sets the selected icon and the red
                // submit background; from true it reverts both.
                if (!isSelect) {
                    tvSelect.setImageResource(R.mipmap.icon_treaty_select);
                    isSelect = true;
                    tvSubmit.setBackgroundResource(R.drawable.corner_bg_red);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.corner_bg_red_unselect);
                    tvSelect.setImageResource(R.mipmap.icon_treaty_unselect);
                    isSelect = false;
                }
                break;
            case R.id.tv_guide://使用指南详情
                // Opens the web view with the "url" extra taken from the "MANUAL_URL" entry of
                // BASE_URL_COM.
                startActivity(new Intent(this, DXBaseWebViewActivity.class)
                        .putExtra("url", IConstants.BASE_URL_COM.get("MANUAL_URL")));
                break;
            case R.id.tv_reback://返回
                // Restores the placeholder company name and the unbound licence icon.
                isGowhat = true;
                ViewSetValueUtil.setText(tvCopName, "您的公司全称");
                ivLicense.setImageResource(R.mipmap.icon_un_elecbusiness);
                break;

            case R.id.tv_submit://提交

                // Without agreement, submit only shows a toast, whatever its label says.
                if (isSelect) {

                    // The branch is chosen by exact match on the button's visible text, so the
                    // label itself acts as the submit state.
                    if (tvSubmit.getText().toString().equals("进入人脸识别")) {

                    } else if (tvSubmit.getText().toString().equals("查询征信报告")) {

                    } else if (tvSubmit.getText().toString().equals("确定")) {

                    }

                } else {

                    ToastUtils.show(this, "您还没有同意相关协议！！！", Toast.LENGTH_SHORT);
                }

                break;
            case R.id.tv_treaty_argree_detail://详情

                // Same web view as the guide, but with the "MANUAL_AUTHOR_URL" entry.
                startActivity(new Intent(this, DXBaseWebViewActivity.class)
                        .putExtra("url", IConstants.BASE_URL_COM.get("MANUAL_AUTHOR_URL")));

                break;

        }
    }

    /**
     * true shows rlAuthor and hides rlUnauthor; false does the reverse, so exactly one of the two
     * is visible.
     */
    private void authorReslut(boolean isShow) {
        if (isShow) {
            ViewSetValueUtil.setVisibility(rlAuthor, View.VISIBLE);
            ViewSetValueUtil.setVisibility(rlUnauthor, View.GONE);
        } else {
            ViewSetValueUtil.setVisibility(rlAuthor, View.GONE);
            ViewSetValueUtil.setVisibility(rlUnauthor, View.VISIBLE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_elec_business_license;
    }

    @Override
    protected void initView() {
        goWhact = findViewById(R.id.tv_goWhact);
        rl1 = findViewById(R.id.rl_1);
        ivLicense = findViewById(R.id.iv_license);
        tvHintRelust = findViewById(R.id.tv_hint_relust);
        llState = findViewById(R.id.ll_state);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSelect = findViewById(R.id.tv_select);
        rlAuthor = findViewById(R.id.rl_author);
        rlUnauthor = findViewById(R.id.rl_unauthor);
        tvCopName = findViewById(R.id.tv_cop_name);
        tvReback = findViewById(R.id.tv_reback);
        setTitle(getString(R.string.elebusiness_label));

        // Assumes a logged-in user; if getUserInfo returns null, these calls throw.
        idCard = MemoryData.getInstance().getUserInfo().getIdcard();
        loginName = MemoryData.getInstance().getUserInfo().getUserName();
        mobile = MemoryData.getInstance().getUserInfo().getPhone();


        initDialog();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void cancelTimeCounts() {


    }


    /**
     * Builds the dialog and does not show it. Tapping outside cannot dismiss it, the window spans
     * the full width, and its background is transparent.
     */
    private void initDialog() {

        dialog = new Dialog(this, R.style.CenterPopDialogStyle);//创建自定义样式dialog
        view = LayoutInflater.from(this).inflate(R.layout.gacomm_load_dialog_times, null);
        TextView msg = view.findViewById(R.id.id_tv_loadingmsg);
        TextView hint = view.findViewById(R.id.id_tv_time);
        ViewSetValueUtil.setText(msg, "验证中");
        ViewSetValueUtil.setText(hint, "该验证约60秒，请勿退出");
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The edited LayoutParams take effect only once they are written back with setAttributes.
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent); //去除背景阴影（magin)
    }

}
