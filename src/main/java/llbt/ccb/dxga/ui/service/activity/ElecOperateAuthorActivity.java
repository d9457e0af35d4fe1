/*
 * Shows fixed guidance on binding a company through an electronic business licence mini-program;
 * on a tv_quit click it opens ElecBusinessLicenseActivity and finishes itself.
 */
package llbt.ccb.dxga.ui.service.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;

public class ElecOperateAuthorActivity extends DxBaseActivity implements View.OnClickListener {
    TextView tvHint;

    @Override
    protected int getLayout() {
        return R.layout.activity_elec_operate_author;
    }

    @Override
    protected void initView() {
        tvHint = findViewById(R.id.tv_hint);
        // Only tv_hint is registered with this listener here.
        tvHint.setOnClickListener(this);
        setTitle("营业执照及授权认证");
        tvHint.setText("进入微信\"电子营业执照小程序\"，通过验证，绑定企业。如为企业经办人员请联系法人或执照管理员通过小程序进行征信报告查询授权。");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //1.退出去电子营业执照
            case R.id.tv_quit:
                startActivity(new Intent(this, ElecBusinessLicenseActivity.class));
                // Finishing removes this screen, so back from the licence screen does not return
                // here.
                finish();
                break;
        }
        // Every click, including tv_quit, is also passed on to the base class.
        super.onClick(v);
    }


}
