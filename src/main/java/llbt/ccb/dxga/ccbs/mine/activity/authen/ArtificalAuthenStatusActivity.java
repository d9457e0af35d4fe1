/*
 * Shows the outcome of a manual identity review, chosen by the "status" extra that the launching
 * intent must carry. "00" means still under review, "01" means passed, and "02" means failed, with
 * the reviewer's text taken from the "applySuggeuest" extra. onCreate reads the status before
 * initView, which sets the message, colour, icon and button label to match. The one button closes
 * the screen. On failure it first opens ArtificialAuthenActivity with type "1" so the user can
 * appeal.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authen;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;

//人工认证状态页面
public class ArtificalAuthenStatusActivity extends BaseActivity implements View.OnClickListener {

    private TextView txt_artificial_status;

    private TextView txt_artificial_status_content;

    private ImageView img_artificial_status;

    private Button btn_artificial_next;


    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artificial_status);

        setTitle("人工审核");

        // Needs an intent with extras. If the bundle is absent, getExtras() returns null and this
        // line throws.
        status = getIntent().getExtras().getString("status");
        initView();
    }

    private void initView() {
        txt_artificial_status = findView(R.id.txt_artificial_status);
        txt_artificial_status_content = findView(R.id.txt_artificial_status_content);
        img_artificial_status = findView(R.id.img_artificial_status);
        btn_artificial_next = findView(R.id.btn_artificial_next);
        btn_artificial_next.setOnClickListener(this);
        // Any other status matches no branch, so the layout's default texts and image stay in
        // place.
        if ("00".equals(status)){
            txt_artificial_status.setText("正在审核中...");
            txt_artificial_status_content.setText("您的信息已经提交成功，请耐心等待");
            btn_artificial_next.setText("返回");
            img_artificial_status.setImageResource(R.drawable.img_authen_ing);
        }else if ("01".equals(status)){
            txt_artificial_status.setTextColor(getResources().getColor(R.color.app_blue));
            txt_artificial_status.setText("实名认证成功");
            txt_artificial_status_content.setText("恭喜您，可以使用更多便民功能");
            btn_artificial_next.setText("返回");
            img_artificial_status.setImageResource(R.drawable.img_authen_success);
        }else if ("02".equals(status)){
            txt_artificial_status.setTextColor(getResources().getColor(R.color.app_red));
            txt_artificial_status.setText("人工审核失败");
            // The failure reason comes from a second extra, which only this branch needs.
            txt_artificial_status_content.setText(getIntent().getExtras().getString("applySuggeuest"));
            btn_artificial_next.setText("去申诉");
            img_artificial_status.setImageResource(R.drawable.img_authen_fail);
        }
    }

    @Override
    public void onClick(View v) {
        // The bundle is filled only on the "02" path; the other paths just finish.
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.btn_artificial_next:
                if ("00".equals(status)){
                    finish();
                }else if ("01".equals(status)){
                    finish();
                }else if ("02".equals(status)){
                    bundle.putString("type","1");
                    startActivity(ArtificialAuthenActivity.class,bundle);
                    finish();
                }
                break;
        }
    }
}
