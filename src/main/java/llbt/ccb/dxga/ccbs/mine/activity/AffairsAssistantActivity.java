/*
 * Serves as a menu of four entries. Three of them open HomeWebviewActivity, passing a "url" extra
 * built by CommonUtils.getUrl from a DataCenter constant. The inner-notification entry opens
 * MyGovernInnerNotificationActivity directly. This activity is the click listener for all four
 * views.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.utils.CommonUtils;

public class AffairsAssistantActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout img_my_to_do;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affairs_assistant);
        setTitle(getString(R.string.affairs_assistant));

        // Only the to-do row is kept as a field; the other three views are wired to this listener
        // without being stored.
        img_my_to_do = (LinearLayout) findView(R.id.img_my_to_do);
        img_my_to_do.setOnClickListener(this);
        findViewById(R.id.inner_notification).setOnClickListener(this);
        findViewById(R.id.data_board).setOnClickListener(this);
        findViewById(R.id.opinion_analyze).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A new Bundle is made per click and only the web-view cases fill its "url" key; the
        // notification case starts its activity without it.
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.img_my_to_do:
                bundle.putString("url",CommonUtils.getUrl(this, DataCenter.URL_MY_WAITING_AFFAIRS));
                startActivity(HomeWebviewActivity.class,bundle);
                break;
            case R.id.inner_notification:
                startActivity(MyGovernInnerNotificationActivity.class);
                break;

            case R.id.data_board:
                bundle.putString("url",CommonUtils.getUrl(this, DataCenter.URL_MONITOR_OFFICE_HALL));
                startActivity(HomeWebviewActivity.class,bundle);
                break;

            case R.id.opinion_analyze:
                bundle.putString("url",CommonUtils.getUrl(this, DataCenter.URL_OPINION_ANALYZE));
                startActivity(HomeWebviewActivity.class,bundle);
                break;

        }
    }
}
