/*
 * Last screen of the add-person flow: it marks the final step and offers one button that closes
 * every screen of the flow, itself included.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.symetor.fintech.app.commons.ga.utils.AppManager;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.widget.StepView;

/**
 * 我的授权 - 新增法人授权人相关
 */
public class AuthrizeAddSuccessActivity extends BaseActivity {

    private StepView stepView;
    private Button nextBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authrize_add_success);

        setTitle("新增授权人");
        init();
    }

    private void init() {
        stepView = findViewById(R.id.sv);
        String[] titles = {"选择授权人", "配置授权内容", "确认授权内容", "授权成功"};
        stepView.setTitles(titles);
        // Step index 3 is "授权成功", the last of the four titles.
        stepView.setCurrentStep(3);

        nextBtn  = findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each screen of the flow is finished through `AppManager`, ending with this one,
                // so pressing the button leaves none of the flow's screens open.
                AppManager.getAppManager().finishActivity(PersonDetailsActivity.class);
                AppManager.getAppManager().finishActivity(AuthrizeAddActivity.class);
                AppManager.getAppManager().finishActivity(AuthrizeAddActivity2.class);
                AppManager.getAppManager().finishActivity(AuthrizeAddActivity3.class);
                AppManager.getAppManager().finishActivity(AuthrizeAddConfirmActivity.class);
                AppManager.getAppManager().finishActivity(AuthrizeAddSuccessActivity.class);
            }
        });
    }
}
