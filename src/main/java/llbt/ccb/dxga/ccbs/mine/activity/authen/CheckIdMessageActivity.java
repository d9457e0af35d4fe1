/*
 * Portrait screen for checking identity details. onCreate stores the "memberid" extra in
 * AppData.user_id, which CheckFaceActivity later sends with the face image, so this screen must be
 * opened first. Request codes 1 and 2 separate the front and back of the ID card.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.ccbs.mine.util.ProportionImageView;

/**
 * 请按照清单上的要求来校验相关的个人信息
 */
public class CheckIdMessageActivity extends BaseActivity {
    private Context mContext;
    /**
     * 需要进行检测的条件
     */
    private boolean id_fm;
    private boolean id_zm;
    private TextView tv_ckpsgf;
    private Button bt_next;
    private Button bt_know;
    public static final int REQUEST_CODE_IDCARD_SIDE_FRONT = 1; // 请求码，身份证正面
    public static final int REQUEST_CODE_IDCARD_SIDE_BACK = 2; // 请求码，身份证反面
    LinearLayout llKnow;

    ProportionImageView pivSfzZm;
    ProportionImageView pivSfzFm;
    private Intent mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏
        setContentView(R.layout.check_id_layout);
        setTitle("校验身份信息");
        // Overwrites any earlier value. It becomes null when the intent has no "memberid" extra.
        AppData.user_id = getIntent().getStringExtra("memberid"); //memberid 需要传过来
        init();
    }


    private void init() {

    }

}
