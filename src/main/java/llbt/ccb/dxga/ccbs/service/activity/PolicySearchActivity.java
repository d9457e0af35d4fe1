/*
 * Screen that only inflates the policy search layout and sets its title, with no further
 * behaviour.
 */
package llbt.ccb.dxga.ccbs.service.activity;

import android.os.Bundle;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;

public class PolicySearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_search);
        setTitle("政策检索");
    }
}
