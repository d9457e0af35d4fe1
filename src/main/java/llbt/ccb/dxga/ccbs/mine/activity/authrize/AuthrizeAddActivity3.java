/*
 * Third step of adding an authorization. It turns the matters chosen in the previous step into
 * SendAuthBean records tied to the selected organization's path. The user then sets a start and
 * end date and whether the authorization may be passed on. Picked dates are written into records
 * that have no date of their own, and the two radio buttons set matterIdAuth on every record. The
 * next button checks that both dates are chosen, then sends the records, the company, lv, userInfo
 * and both dates to AuthrizeAddConfirmActivity.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authrize;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.AuthBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.CompanyListBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.beans.SendAuthBean;
import llbt.ccb.dxga.ccbs.mine.activity.authrize.widget.StepView;
import llbt.ccb.dxga.utils.dateIOS.DatePickerDialog;
import llbt.ccb.dxga.utils.dateIOS.DateUtil;

/**
 * 功能：设置授权状态：时间，是否可转授权
 */
public class AuthrizeAddActivity3 extends BaseActivity implements View.OnClickListener {

    private StepView stepView;
    private TextView mStartText, mOverText;
    private Dialog dateDialog;
    private RadioButton radio1, radio2;
    private Context mContext;
    private Button nextBtn;
    private CompanyListBean selectCompany;//选中的机构
    /**
     * One record per matter from the previous step, built in initData. The date picker and radio
     * buttons change these objects in place before they are sent on.
     */
    private List<SendAuthBean> sendAuthBeans = new ArrayList<>();
    /**
     * Records whose start date came from the picker. Being in this set lets a later pick overwrite
     * that date while a matter's own start date stays. Membership is by identity, so two records
     * with equal content are tracked apart.
     */
    private final Set<SendAuthBean> pickedStartBeans = Collections.newSetFromMap(new IdentityHashMap<SendAuthBean, Boolean>());
    /**
     * The same tracking for end dates.
     */
    private final Set<SendAuthBean> pickedEndBeans = Collections.newSetFromMap(new IdentityHashMap<SendAuthBean, Boolean>());
    /**
     * Both are set to today in initData. endTime is then replaced by each picked start date and is
     * the earliest day the end picker offers.
     */
    private String startTime;
    private String endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authrize_add3);
        setTitle("新增授权人");
        mContext = this;
        init();
        initData();
    }

    private void initData() {
        Bundle bundle = new Bundle();
        bundle = getIntent().getExtras();
        // beans is the list of AuthBean sent by AuthrizeAddActivity2.
        List<AuthBean> list = (List) bundle.getSerializable("beans");
        if (bundle != null) {
            selectCompany = (CompanyListBean) bundle.getSerializable("selectCompany");
        }
        // Without a company no records are built and startTime and endTime stay null, which
        // changes the minimum dates chosen in showDateDialog.
        if (selectCompany == null)
            return;
        startTime = DateUtil.getToday();
        endTime = DateUtil.getToday();
        for (AuthBean bean : list) {
            SendAuthBean sendAuthBean = new SendAuthBean();
            sendAuthBean.setMatterId(bean.getMatterId());
            // Each record starts as not passable ("0") with optType "1"; radio1 later switches
            // matterIdAuth to "1".
            sendAuthBean.setMatterIdAuth("0");
            sendAuthBean.setOptType("1");
            sendAuthBean.setMatterIdOrg(bean.getMatterIdOrg());//事项所属办事机构编码
            sendAuthBean.setPath(selectCompany.getPath());//机构的path值
            sendAuthBean.setMatterIdTitle(bean.getMatterIdTitle());
            // The matter's own time window is copied so the picker can tell which records already
            // carry dates.
            sendAuthBean.setMatterIdTimeStart(bean.getMatterIdTimeStart());
            sendAuthBean.setMatterIdTimeEnd(bean.getMatterIdTimeEnd());
            sendAuthBean.setOrgName(bean.getOrgName());

            sendAuthBeans.add(sendAuthBean);
        }
        LogUtils.e("时间差--", "statrTime:" + startTime + ":::endTime:" + endTime);
    }

    private void init() {
        stepView = (StepView) findViewById(R.id.sv);
        String[] mTitles = {"选择授权人", "配置授权内容", "确认授权内容", "授权成功"};
        stepView.setTitles(mTitles);
        stepView.setCurrentStep(1);

        nextBtn = (Button) findViewById(R.id.nextBtn);
        nextBtn.setOnClickListener(this);

        mStartText = (TextView) findView(R.id.start_tv);
        mOverText = (TextView) findView(R.id.over_tv);
        mOverText.setOnClickListener(this);
        mStartText.setOnClickListener(this);

        radio1 = (RadioButton) findView(R.id.radio1);
        radio2 = (RadioButton) findView(R.id.radio2);
        radio1.setOnClickListener(this);
        radio2.setOnClickListener(this);
    }

    /**
     * Shows a picker opened at calendars (year, month, day), then writes the chosen date into
     * textView and into the records. The earliest date it offers depends on which field is being
     * edited.
     */
    private void showDateDialog(List<Integer> calendars, final TextView textView) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] date) {
                // Month and day are padded to two digits: month 3 and day 7 become "-03-07", while
                // month 11 stays "11".
                textView.setText(date[0] + "-" + (date[1] > 9 ? date[1] : "0" + date[1]) + "-" + (date[2] > 9 ? date[2] : "0" + date[2]));
                // A new start date becomes the earliest day the end picker allows.
                if (textView == mStartText)
                    endTime = mStartText.getText().toString().trim();

                // A picked date only fills beans whose own start or end was null or empty. Dates
                // the matter already carries are kept.
                for (SendAuthBean bean : sendAuthBeans) {
                    if (textView == mOverText) {
                        if (pickedEndBeans.contains(bean) || bean.getMatterIdTimeEnd() == null || "".equals(bean.getMatterIdTimeEnd())) {
                            bean.setMatterIdTimeEnd(mOverText.getText().toString().trim());
                            pickedEndBeans.add(bean);
                        }
                    } else if (textView == mStartText) {
                        if (pickedStartBeans.contains(bean) || bean.getMatterIdTimeStart() == null || "".equals(bean.getMatterIdTimeStart())) {
                            bean.setMatterIdTimeStart(mStartText.getText().toString().trim());
                            pickedStartBeans.add(bean);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
        builder.setSelectYear(calendars.get(0) - 1)
                .setSelectMonth(calendars.get(1) - 1)
                .setSelectDay(calendars.get(2) - 1);
        String startDate = mStartText.getText().toString().trim();
        mOverText.getText().toString().trim();
        // The end picker's earliest day is endTime (today, or the latest picked start) when set,
        // otherwise the shown start date.
        if (textView == mOverText) {
            if (endTime == null || "".equals(endTime)) {
                builder.setMinYear(DateUtil.getDateForString(startDate).get(0));
                builder.setMinMonth(DateUtil.getDateForString(startDate).get(1));
                builder.setMinDay(DateUtil.getDateForString(startDate).get(2));
            } else {
                builder.setMinYear(DateUtil.getDateForString(endTime).get(0));
                builder.setMinMonth(DateUtil.getDateForString(endTime).get(1));
                builder.setMinDay(DateUtil.getDateForString(endTime).get(2));
            }

        } else if (textView == mStartText) {
            // startTime is null only when initData returned early. Then the earliest day is
            // today's month and day, with the year capped at the current one, while no start is
            // shown; otherwise it is the shown start date.
            if (startTime == null || "".equals(startTime)) {
                if (startDate.equals("") || "请选择开始时间".equals(startDate)) {
                    builder.setMaxYear(DateUtil.getYear());
                    builder.setMinMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
                    builder.setMinDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
                } else {
                    builder.setMinYear(DateUtil.getDateForString(startDate).get(0));
                    builder.setMinMonth(DateUtil.getDateForString(startDate).get(1));
                    builder.setMinDay(DateUtil.getDateForString(startDate).get(2));
                }
            } else {
                // In the usual case the start picker offers no day before the today value set in
                // initData.
                builder.setMinYear(DateUtil.getDateForString(startTime).get(0));
                builder.setMinMonth(DateUtil.getDateForString(startTime).get(1));
                builder.setMinDay(DateUtil.getDateForString(startTime).get(2));
            }
        }
        dateDialog = builder.create();
        dateDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Today as yyyy-MM-dd, used to open the start picker on the current date.
        String timeNow = getCurrentTime();
        switch (v.getId()) {
            case R.id.nextBtn:
                // Both fields must hold a picked date rather than empty text or their placeholder
                // prompt.
                if ("请选择开始时间".equals(mStartText.getText().toString().trim()) || "".equals(mStartText.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请选择授权时间", Toast.LENGTH_SHORT);
                    return;
                }

                if ("请选择结束时间".equals(mOverText.getText().toString().trim()) || "".equals(mOverText.getText().toString().trim())) {
                    ToastUtils.show(mContext, "请选择授权时间", Toast.LENGTH_SHORT);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("beans", (Serializable) sendAuthBeans);
                bundle.putSerializable("selectCompany", selectCompany);
                bundle.putString("lv", getIntent().getExtras().getString("lv"));
                bundle.putString("userInfo", getIntent().getExtras().getString("userInfo"));
                // The dates travel both inside the records, where they filled empty fields, and as
                // separate startTime and endTime values.
                bundle.putString("startTime", mStartText.getText().toString().trim());
                bundle.putString("endTime", mOverText.getText().toString().trim());
                startActivity(AuthrizeAddConfirmActivity.class, bundle);
                break;
            case R.id.radio1:
                //是
                for (SendAuthBean bean : sendAuthBeans) {
                    bean.setMatterIdAuth("1");
                }
                break;
            case R.id.radio2:
                //否
                for (SendAuthBean bean : sendAuthBeans) {
                    bean.setMatterIdAuth("0");
                }
                break;
            case R.id.start_tv:
                showDateDialog(DateUtil.getDateForString(timeNow), mStartText);
                break;

            case R.id.over_tv:
                String startDate = mStartText.getText().toString().trim();
                // The end picker needs a start date both to open on and, when endTime is empty, as
                // its earliest day.
                if (startDate.equals("") || "请选择开始时间".equals(startDate)) {
                    ToastUtils.show(getBaseContext(), "请先选择开始时间", Toast.LENGTH_SHORT);
                    return;
                }
                List<Integer> date = DateUtil.getDateForString(startDate);
                showDateDialog(date, mOverText);
                break;
        }
    }

    /**
     * Formats the current moment as yyyy-MM-dd in the device's default time zone.
     */
    private String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }


}
