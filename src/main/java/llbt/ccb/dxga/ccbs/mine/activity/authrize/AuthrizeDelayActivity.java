/*
 * Edits the validity period of one existing authorised matter for a chosen company and person. The
 * matter, the person's entry and the company arrive as intent extras. Two date views let the user
 * re-pick the start and end dates, and each pick is written back onto `selectItem`. On confirm,
 * that single matter is posted to `URL_UC99006` as an update for the person, and the screen closes
 * if the call succeeds.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.base.constant.ConstantsMine;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.MatterDetailsBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.MatterListBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.SendAuthBean;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.dateIOS.DatePickerDialog;
import llbt.ccb.dxga.utils.dateIOS.DateUtil;

/**
 * 我的授权 - 授权内容延期相关
 */
public class AuthrizeDelayActivity extends BaseActivity implements View.OnClickListener {

    private Context                mContext;
    private Button  nextBtn;
    private TextView matterTitle;
    private TextView company_text;
    /**
     * The matter being edited; the date dialogs change its start and end, and `server` sends it.
     */
    private MatterDetailsBean selectItem;
    /**
     * The authorised person's entry; it supplies the user fields, `lv` and the `path` used to
     * derive the parent path.
     */
    private MatterListBean selectListItem;
    private CompanyListBean selectCompany;
    private TextView mStartText;
    private TextView mOverText;
    private Dialog dateDialog;

    private List<SendAuthBean> selectAuthBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authrize_delay);
        mContext = this;

        setTitle("授权内容延期");

        Bundle  bundle = getIntent().getExtras();
        // All three extras are required, since `init` and `server` dereference them without null
        // checks.
        selectItem = (MatterDetailsBean) bundle.getSerializable("selectItem");
        selectListItem = (MatterListBean) bundle.getSerializable("selectListItem");
        selectCompany = (CompanyListBean)bundle.getSerializable("selectCompany");

        init();
    }

    private void init() {
        matterTitle  = findViewById(R.id.matterTitle);
        company_text = findViewById(R.id.company_text);
        matterTitle.setText(selectItem.getMatterIdTitle());
        company_text.setText(selectCompany.getEnterpriseName());

        nextBtn  = findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(this);

        mStartText = (TextView) findView(R.id.start_tv);
        mOverText = (TextView) findView(R.id.over_tv);
        mOverText.setOnClickListener(this);
        mStartText.setOnClickListener(this);

        // Both views start with the matter's current dates, so the end view can be opened straight
        // away if a start exists.
        mStartText.setText(selectItem.getMatterIdTimeStart());
        mOverText.setText(selectItem.getMatterIdTimeEnd());
    }

    private void showDateDialog(List<Integer> list, final TextView textView) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                textView.setText(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1])
                        + "-" + (date[2] > 9 ? date[2] : "0" + date[2]));

                // Views are compared by identity to pick which field to update, and the value is
                // read back from the view so the bean gets the same padded string.
                if (textView == mOverText){
                    selectItem.setMatterIdTimeEnd(mOverText.getText().toString().trim());
                }else if (textView == mStartText){
                    selectItem.setMatterIdTimeStart(mStartText.getText().toString().trim());
                }
            }

            @Override
            public void onCancel() {
            }
        }).setSelectYear(list.get(0) - 1).setSelectMonth(list.get(1) - 1).setSelectDay(list.get(2) - 1)
        ;

        // Limits are chosen from what is on screen. With no start, the maximum year is this year,
        // the minimum month is today's month and the minimum day is tomorrow's day. Otherwise the
        // minimum is the current start, so an end cannot precede it.
        String overText  = mOverText.getText().toString().trim();
        String startText = mStartText.getText().toString().trim();
        if (startText.equals("")){
            builder.setMaxYear(DateUtil.getYear());
            builder.setMinMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));//月份
            builder.setMinDay(DateUtil.getDateForString(DateUtil.getTomorrow()).get(2));//日
        }else{
            builder.setMinYear(DateUtil.getDateForString(startText).get(0));
            builder.setMinMonth(DateUtil.getDateForString(startText).get(1));
            builder.setMinDay(DateUtil.getDateForString(startText).get(2));
        }
        // When picking a start while an end exists, the minimum is replaced (year three years
        // back, today's month, tomorrow's day) and the maximum becomes the current end, so the
        // start stays on or before the end.
        if (!overText.equals("") && textView == mStartText){
            builder.setMinYear(DateUtil.getYear() - 3);
            builder.setMinMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
            builder.setMinDay(DateUtil.getDateForString(DateUtil.getTomorrow()).get(2));

            builder.setMaxYear(DateUtil.getDateForString(overText).get(0));
            builder.setMaxMonth(DateUtil.getDateForString(overText).get(1));
            builder.setMaxDay(DateUtil.getDateForString(overText).get(2));
        }

        dateDialog = builder.create();
        dateDialog.show();
    }

    @Override
    public void onClick(View v) {
        // The dialog always opens on today's date, not on the value already shown.
        String time = getCurrentTime();
        switch (v.getId()){
            case R.id.start_tv:
                List<Integer> strings = DateUtil.getDateForString(time);
                showDateDialog(strings, mStartText);
                break;
            case R.id.over_tv:
                // An end date cannot be picked until a start exists, because the end's lower bound
                // is derived from the start text.
                if (mStartText.getText().toString().trim().equals("")){
                    ToastUtils.show(getBaseContext(),"请先选择开始时间.", Toast.LENGTH_SHORT);
                    return;
                }
                List<Integer> strings2 = DateUtil.getDateForString(time);
                showDateDialog(strings2, mOverText);
                break;
            case R.id.nextBtn:
                server();
                break;
        }
    }

    /**
     * Uses the device's default time zone; the "yyyy-MM-dd" pattern matches the strings the picker
     * writes.
     */
    private String getCurrentTime(){
        SimpleDateFormat    sd  = new SimpleDateFormat("yyyy-MM-dd");
        return sd.format(new Date(System.currentTimeMillis()));
    }

    private void server(){
        List<MatterDetailsBean> list = new ArrayList<>();
        // The matter is sent as an update ("2"), with its auth and org flags set to "1", as a
        // one-element list.
        selectItem.setOptType("2");
        selectItem.setMatterIdAuth("1");
        selectItem.setMatterIdOrg("1");
        list.add(selectItem);

        final Bundle            bundle      = getIntent().getExtras();
        final CompanyListBean   company     = (CompanyListBean)bundle.getSerializable("selectCompany");
        final String            tokenId     = CommonUtils.getToken(this);
        String pPath = "";
        // The parent path is the person's path without its last id. For example, "1,5,9" splits
        // into three parts; the loop covers indexes 0 and 1 and gives "1,5". A single-id path such
        // as "9" leaves the loop unrun, so `pPath` is "".
        String[] split = selectListItem.getPath().split(",");
        for (int i = 0; i < split.length - 1; i++){
            if (i != split.length - 2){
                pPath += split[i] + ",";
            }else{
                pPath += split[i];
            }
        }

        JSONObject paramtes         = new JSONObject();
        JSONObject txnCommCom       = new JSONObject();
        txnCommCom.put("txn_itt_chnl_id","C001C000000001000000000");
        txnCommCom.put("txn_itt_chnl_type","1");

        JSONObject txnBodyCom       = new JSONObject();
        txnBodyCom.put("usco",company.getUsco());
        txnBodyCom.put("userId",selectListItem.getUserId());//授权人
        // The stored level and path are sent unchanged, unlike the add flow, which recomputes
        // them.
        txnBodyCom.put("lv",selectListItem.getLv());//级别
        txnBodyCom.put("pPath",pPath);//父级path
        txnBodyCom.put("userName",selectListItem.getUserName());//授权人姓名
        txnBodyCom.put("mobile",selectListItem.getMobile());
        txnBodyCom.put("idcard",selectListItem.getIdcard());
        txnBodyCom.put("sex", DataCenter.getInstance().getBean().getSex());
        txnBodyCom.put("realname",selectListItem.getRealName());
        txnBodyCom.put("path",selectListItem.getPath());//父级path+以逗号分隔联接本身id
        txnBodyCom.put("enterpriseName", company.getEnterpriseName());//企业名称
        txnBodyCom.put("list",list);

        paramtes.put("txnCommCom",txnCommCom);
        paramtes.put("txnBodyCom",txnBodyCom);
        String url = ConstantsMine.URL_UC99006;
        // Success closes this screen; failure shows the server message and keeps the edits on
        // screen. Both outcomes refresh `MyApplication.isLogin`.
        XHttpMangerUtil.sendPost(mContext, paramtes.toString(), tokenId, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override public void onSuccess(String data) { //json串
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                finish();
            }
            @Override public void onFailure(String msg) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                ToastUtils.show(mContext, msg, Toast.LENGTH_SHORT);
            }
        });
    }
}
