/*
 * Shows the cancellation notice and gates the next step on authentication status. Is_Auth "01"
 * gets a dialog whose button closes this screen, "00" opens WriteOffActivity, and any other value
 * makes the next button do nothing.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.os.Bundle;
import android.view.View;

import com.symetor.fintech.app.commons.ga.widget.dialog.MessageDialog;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.utils.Utils;

public class WriteoffCheckActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writeoff_check);
        setTitle("阅读须知");
        findView(R.id.write_off_check_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read from DataCenter at click time rather than in onCreate, so the
                // branch follows the bean's current value.
                String isAuth = DataCenter.getInstance().getBean().getIs_Auth();
                if ("01".equals(isAuth)) {
                    Utils.getInstance().showDialog(WriteoffCheckActivity.this, "您已实名认证，为保护您的账户安全，不能注销", "去取消实名认证", new MessageDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            finish();
                        }
                    });
                } else if ("00".equals(isAuth)) {
                    startActivity(WriteOffActivity.class);
                }
            }
        });
    }
}
