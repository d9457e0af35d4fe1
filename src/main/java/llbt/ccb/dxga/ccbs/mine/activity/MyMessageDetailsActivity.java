/*
 * Shows a message body given as HTML in the "content" extra. On back it returns RESULT_OK with
 * "data_return" set to "true", so the caller learns the screen was viewed and closed.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;

/**
 * 我的信息详情
 */

public class MyMessageDetailsActivity extends BaseActivity {
    TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notification_details);
        setTitle(getString(R.string.message_details));
        String content = getIntent().getStringExtra("content");
        tvContent = findViewById(R.id.noti_details);
        tvContent.setText(Html.fromHtml(content));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("data_return", "true");
        setResult(RESULT_OK, intent);
        finish();
    }
}
