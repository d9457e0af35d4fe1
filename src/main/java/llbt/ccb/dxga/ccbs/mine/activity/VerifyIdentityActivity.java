/*
 * Screen locked to portrait that turns off the base layout's background with setBackGround(false)
 * and wires only tv_know, which closes the screen with no transition animation.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;

public class VerifyIdentityActivity extends BaseActivity {

    private ImageView takefrontbutton;
    private ImageView takebackbutton;
    private Button nextButton;
    private TextView blueTextview;
    private TextView tv_know;
    private RelativeLayout layout_know;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_verify_identity);
        backgroundLayout = getBackgroundLayout();
        backgroundLayout.setBackGround(false);
        init();
    }

    private void init() {
        tv_know = (TextView) findViewById(R.id.tv_know);
        tv_know.setOnClickListener(v -> {
            finish();
            // Called right after finish so the exit animation is suppressed.
            overridePendingTransition(0, 0);
        });
    }
}
