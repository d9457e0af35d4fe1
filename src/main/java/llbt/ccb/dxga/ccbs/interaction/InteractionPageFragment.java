/*
 * Shows four tappable panels on the interaction page and routes each tap to its action. The phone
 * panel asks for CALL_PHONE through ReqPermissionUtil and, once granted, opens the dialer with a
 * fixed number; if refused, it shows a toast instead. Two panels open their screens only when the
 * static MyApplication.isLogin flag is set. Otherwise they show a login prompt whose button press
 * comes back through onDialogButtonClick, and its LOGIN id is the only one that leads on to
 * LoginActivity.
 */
package llbt.ccb.dxga.ccbs.interaction;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.ga.utils.ReqPermissionUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseFragment;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.service.activity.FindSomethingActivity;
import llbt.ccb.dxga.ccbs.interaction.activity.IllegalFundRaisingReportActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;

public class InteractionPageFragment extends BaseFragment implements View.OnClickListener,
        AlertDialogCustom.OnDialogButtonClickListener {

    private LinearLayout lyt_hrhs;
    private LinearLayout lyt_rxfw;
    private LinearLayout lyt_szxx;
    private LinearLayout lyt_msrd;

    private String token = "";
    private TextView hudong;
    /**
     * Dialog id given to each login prompt and checked again in onDialogButtonClick to tell that
     * prompt's buttons apart.
     */
    private static final int LOGIN = 1;

    @Override
    public void initUI() {
        // Reads the stored login token from shared preferences, using "Login_Token" as both the
        // file and the key name.
        token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
        // Each panel is looked up in rootView and given this fragment as its listener, so every
        // tap goes through the single onClick switch.
        lyt_hrhs = rootView.findViewById(R.id.lyt_hrhs);
        lyt_hrhs.setOnClickListener(this);

        lyt_rxfw = rootView.findViewById(R.id.lyt_rxfw);
        lyt_rxfw.setOnClickListener(this);

        lyt_szxx = rootView.findViewById(R.id.lyt_szxx);
        lyt_szxx.setOnClickListener(this);
        lyt_msrd = rootView.findViewById(R.id.lyt_msrd);
        lyt_msrd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lyt_rxfw:
                // Request code 1 is passed to the permission helper; the first Runnable runs when
                // CALL_PHONE is granted, the second when it is refused.
                ReqPermissionUtil.requestPermission(getBaseActivity(), 1, new String[]{Manifest.permission.CALL_PHONE},
                        new Runnable() {
                            @Override
                            public void run() {
                                String phoneNumber="12345";
                                // ACTION_DIAL only opens the dialer with the number filled in, so
                                // the user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + phoneNumber));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        },
                        new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getActivity(),"你拒绝了该权限，将无法正确使用该功能！",Toast.LENGTH_SHORT);
                            }
                        });
                break;

            case R.id.lyt_hrhs:
                // When not logged in, the dialog is shown and the method returns before
                // startActivity runs. Turning off cancel and outside-touch means the user must
                // press a dialog button.
                if(!MyApplication.isLogin){
                    AlertDialogCustom dialogCustom=new AlertDialogCustom(getActivity(),"提示",
                            "未登录，请先登录！",true,LOGIN, this);
                    dialogCustom.show();
                    dialogCustom.setCancelable(false);
                    dialogCustom.setCanceledOnTouchOutside(false);
                    return;
                }
                startActivity(FindSomethingActivity.class);
                break;
            case R.id.lyt_szxx:
                break;
            case R.id.lyt_msrd:
                if(!MyApplication.isLogin){
                    AlertDialogCustom dialogCustom=new AlertDialogCustom(getActivity(),"提示",
                            "未登录，请先登录！",true,LOGIN, this);
                    dialogCustom.show();
                    dialogCustom.setCancelable(false);
                    dialogCustom.setCanceledOnTouchOutside(false);
                    return;
                }
                startActivity(IllegalFundRaisingReportActivity.class);
                break;
        }
    }


    @Override
    public int inflaterRootView() {
        return R.layout.fragment_interaction;
    }

    @Override
    public void onDialogButtonClick(int id, boolean isPositiveBtnClick) {
        // Only a positive press with the LOGIN id opens the login screen; a negative press, or any
        // other id, does nothing here.
        if (isPositiveBtnClick) {
            switch (id) {
                case LOGIN:
                    startActivity(LoginActivity.class);
                    break;
            }
        }
    }

}
