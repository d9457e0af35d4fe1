/*
 * Offers three clickable rows for choosing an authentication method: bank card, artificial and
 * corporate. Each row opens its own activity through the base class's startActivity helper, and
 * all three rows share one click handler.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authen.ArtificialAuthenActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authen.BankCardAuthenActivity;

/**
 * 法人认证
 */
public class LegalAuthenActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_legal_bank_authen;
    private LinearLayout ll_legal_artifical_authen;
    private LinearLayout ll_legal_corporate_authen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_authen);
        setTitle("法人认证");
        init();
    }

    private void init() {
        ll_legal_bank_authen = (LinearLayout) findView(R.id.ll_legal_bank_authen);
        ll_legal_artifical_authen = (LinearLayout) findView(R.id.ll_legal_artifical_authen);
        ll_legal_corporate_authen = (LinearLayout) findView(R.id.ll_legal_corporate_authen);
        ll_legal_bank_authen.setOnClickListener(this);
        ll_legal_artifical_authen.setOnClickListener(this);
        ll_legal_corporate_authen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_legal_artifical_authen:
                startActivity(ArtificialAuthenActivity.class);
                break;
            case R.id.ll_legal_bank_authen:
                startActivity(BankCardAuthenActivity.class);
                break;
            // No "from" value is passed with this launch, so CorporateActivity uses its
            // business-registration title, wording and company-check path.
            case R.id.ll_legal_corporate_authen:
                startActivity(CorporateActivity.class);
                break;
        }
    }
}
