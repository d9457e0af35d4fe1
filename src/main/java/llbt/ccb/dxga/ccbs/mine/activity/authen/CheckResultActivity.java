/*
 * Shows the real-name result layout. On click it toasts the "msg" extra passed by
 * CheckFaceActivity and starts a two-second countdown.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authen;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;

public class CheckResultActivity extends BaseActivity  implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_result_layout);
        setTitle("实名认证");
    }


    @Override
    public void onClick(View view) {
        showShortToast(getIntent().getStringExtra("msg"));
        // Runs for 2000 ms and ticks every 1000 ms, so onTick fires about twice before onFinish.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //倒计时间隔
            }

            @Override
            public void onFinish() {


            }
        }.start();
    }
}
