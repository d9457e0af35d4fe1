/*
 * Learning portal screen with two images, each of which opens a fixed page in HomeWebviewActivity.
 * The periodical image first asks the user to switch to the external network and opens its page
 * only when they confirm. The training image opens its page straight away.
 */
package llbt.ccb.dxga.ccbs.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.widget.ChangeNetUtils;

/**
 * 兴学网
 */
public class VitalizeLearningActivity extends BaseActivity {

    private ImageView img_periodical;
    private ImageView img_train;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xingxue);
        setTitle("兴学网");

        img_periodical = (ImageView) findViewById(R.id.img_periodical);
        // The network prompt applies only to this image; the training image below skips it.
        img_periodical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ChangeNetUtils.getInstance().create(VitalizeLearningActivity.this, "请切换到外网", new ChangeNetUtils.AlertBack() {
                    @Override
                    public void onSure() {
                        Intent intent = new Intent(VitalizeLearningActivity.this, HomeWebviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", "https://dxsqwx.dps.qikan.com/api/Authentification/DSWeChatForSub?serviceid=YOUR_SERVICE_ID");
                        // BaseActivity's startActivity overload passes the bundle, with the page
                        // under "url", to HomeWebviewActivity.
                        startActivity(HomeWebviewActivity.class, bundle);
                    }
                });


            }
        });
        img_train = (ImageView) findViewById(R.id.img_train);
        // Opens its page on every tap, without the network confirmation.
        img_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VitalizeLearningActivity.this, HomeWebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://learning.example/OfflineCourse/Mobile");
                startActivity(HomeWebviewActivity.class, bundle);
            }
        });
    }
}
