/*
 * Collects a reason for cancelling the account before moving on to code verification. onCreate
 * binds four selectable reason rows and a free-text field, and registers with EventBus. For a row,
 * onClick records the row's type (1 to 4) and label and highlights it; for the submit button, it
 * branches on the user's Is_Auth value. When Is_Auth is "00" and the reason is valid, the type and
 * reason go in a Bundle to WriteOffForCodeActivity, whose success posts the AuthenBean that
 * isFinish matches to close this screen. onDestroy unregisters, so the bus stops calling a
 * finished activity.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.bean.AuthenBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注销
 */

public class WriteOffActivity extends BaseActivity implements View.OnClickListener {

    private Button btn_write_off;
    private EditText ed_reason;
    /**
     * -1 means no row picked yet, and submit refuses to go on until a row click sets 1 to 4; 4
     * marks the free-text option.
     */
    private int reason_type = -1;
    private RelativeLayout rl_reason_a, rl_reason_b, rl_reason_c, rl_reason_d;
    /**
     * User snapshot read from DataCenter in onCreate; the submit branch calls getIs_Auth on it, so
     * it must be non-null before the button is pressed.
     */
    private UserInfo info;
    private TextView write_off_reason_a, write_off_reason_b, write_off_reason_c, write_off_reason_d;
    /**
     * For types 1 to 3 this holds the label text of the row last picked; for type 4 it is only
     * overwritten from the edit field when submit is pressed.
     */
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_off);
        setTitle("注销");
        info = DataCenter.getInstance().getBean();
        info = DataCenter.getInstance().bean;

        btn_write_off = (Button) findView(R.id.btn_write_off);
        btn_write_off.setOnClickListener(this);

        ed_reason = (EditText) findView(R.id.ed_write_of_reason);
        rl_reason_a = (RelativeLayout) findView(R.id.rl_reason_a);
        rl_reason_b = (RelativeLayout) findView(R.id.rl_reason_b);
        rl_reason_c = (RelativeLayout) findView(R.id.rl_reason_c);
        rl_reason_d = (RelativeLayout) findView(R.id.rl_reason_d);
        rl_reason_a.setOnClickListener(this);
        rl_reason_b.setOnClickListener(this);
        rl_reason_c.setOnClickListener(this);
        rl_reason_d.setOnClickListener(this);
        write_off_reason_a = (TextView) findView(R.id.write_off_reason_a);
        write_off_reason_b = (TextView) findView(R.id.write_off_reason_b);
        write_off_reason_c = (TextView) findView(R.id.write_off_reason_c);
        write_off_reason_d = (TextView) findView(R.id.write_off_reason_d);

        // Registration lets isFinish receive the AuthenBean posted by the code screen after a
        // successful cancellation; onDestroy undoes it.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_write_off:
                // "01" shows a blocking dialog instead of continuing, and "00" goes on to reason
                // checks. Any other value, including null, does nothing, because equalsIgnoreCase
                // called on a literal returns false for those.
                if ("01".equalsIgnoreCase(info.getIs_Auth())) {
                    final AlertDialog dialog = new AlertDialog.Builder(this).create();
                    dialog.show();
                    // The custom pop_user layout is set only after show(); if the window or any of
                    // the three views is missing, the click ends there with the dialog already
                    // showing.
                    if (dialog.getWindow() == null) return;
                    dialog.getWindow().setContentView(R.layout.pop_user);

                    TextView del_dialog_tv_msg = (TextView) dialog.findViewById(R.id.del_dialog_tv_msg);
                    Button del_dialog_btn_cancle = (Button) dialog.findViewById(R.id.del_dialog_btn_cancle);
                    Button del_dialog_btn_sure = (Button) dialog.findViewById(R.id.del_dialog_btn_sure);
                    if (del_dialog_tv_msg == null || del_dialog_btn_cancle == null || del_dialog_btn_sure == null) {
                        return;
                    }
                    // The message tells the user to cancel real-name authentication first.
                    del_dialog_tv_msg.setText("请先取消实名认证");
                    del_dialog_btn_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    del_dialog_btn_sure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm finishes the whole activity, not only the dialog; cancel
                            // just dismisses the dialog and leaves the form as it was.
                            finish();
                        }
                    });
                } else if ("00".equalsIgnoreCase(info.getIs_Auth())) {
                    // Example: pressing submit before tapping any row leaves reason_type at -1 and
                    // shows the "select a reason" toast.
                    if (reason_type == -1) {
                        ToastUtils.show(WriteOffActivity.this, "请选择注销原因", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Only the free-text option (4) needs the edit field; an entry of only spaces
                    // is rejected too, since trim() leaves it empty.
                    if (reason_type == 4 && TextUtils.isEmpty(ed_reason.getText().toString().trim())) {
                        ToastUtils.show(WriteOffActivity.this, "请输入注销原因", Toast.LENGTH_SHORT);
                        return;
                    }

                    // For type 4 the typed text replaces any label an earlier row click stored in
                    // reason.
                    if (reason_type == 4) {
                        reason = ed_reason.getText().toString().trim();
                    }
                    Bundle bundle = new Bundle();
                    // The type travels as a string: picking row c sends "3".
                    // WriteOffForCodeActivity reads both extras and puts them into its request
                    // body.
                    bundle.putString("cancelType", String.valueOf(reason_type));//注销原因类型
                    bundle.putString("cancelReason", reason);//取消原因
                    startActivity(WriteOffForCodeActivity.class, bundle);

                }


                break;
            // Each row case sets its type, paints itself app_blue and the other three white so
            // that one row looks selected, and copies its label into reason.
            case R.id.rl_reason_a:
                reason_type = 1;
                rl_reason_a.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.app_blue));
                rl_reason_b.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.white));
                rl_reason_c.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.white));
                rl_reason_d.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.white));
                reason = write_off_reason_a.getText().toString();
                break;
            case R.id.rl_reason_b:
                reason_type = 2;
                rl_reason_b.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.app_blue));
                rl_reason_a.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.white));
                rl_reason_c.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.white));
                rl_reason_d.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.white));
                reason = write_off_reason_b.getText().toString();
                break;
            case R.id.rl_reason_c:
                reason_type = 3;
                rl_reason_c.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.app_blue));
                rl_reason_b.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.white));
                rl_reason_a.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.white));
                rl_reason_d.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.white));
                reason = write_off_reason_c.getText().toString();
                break;
            case R.id.rl_reason_d:
                // Row d stores no label; reason keeps any earlier row's text until the submit
                // branch reads the edit field.
                reason_type = 4;
                rl_reason_d.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.app_blue));
                rl_reason_b.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.white));
                rl_reason_c.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.white));
                rl_reason_a.setBackgroundColor(WriteOffActivity.this.getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Runs on the main thread. Only an AuthenBean whose message is "关闭", as posted after a
     * successful cancellation, finishes this screen; other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isFinish(AuthenBean bean) {
        if ("关闭".equals(bean.getMessage())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it the bus would keep this activity as
        // a subscriber after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
