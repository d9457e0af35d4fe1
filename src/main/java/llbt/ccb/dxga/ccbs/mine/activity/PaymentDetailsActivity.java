/*
 * Lets the user pick a start and an end year-month for a pension contribution statement, and
 * fetches the statement details from the server each time the screen resumes. Tapping either date
 * field opens a year-month picker whose allowed range depends on the other field. The end field
 * will not open until a start has been chosen. getDetails posts a JSON body with xUtils and only
 * logs the reply or the error.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.utils.dateIOS.DatePickerDialog;
import llbt.ccb.dxga.utils.dateIOS.DateUtil;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PaymentDetailsActivity extends BaseActivity implements View.OnClickListener {
    private TextView mStartText, mOverText;
    private Dialog chooseDialog, dateDialog, timeDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        setTitle("职工养老保险缴费明细");
        mStartText = (TextView) findView(R.id.start_tv);
        mOverText = (TextView) findView(R.id.over_tv);
        mOverText.setOnClickListener(this);
        mStartText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only on creation, so returning to the screen fetches the
        // details again.
        getDetails();
    }

    private void getDetails() {
        RequestParams params = new RequestParams(DataCenter.URL_MNG30052);
        params.addHeader("Content_Type", "application/json");
        params.addHeader("C-App-Id", "YOUR_APP_ID");
        JsonObject obj = new JsonObject();
        obj.addProperty("tReclnPage", "15");
        obj.addProperty("tPageJump", "3");
        obj.addProperty("tStsTraceId", "110567890");
        obj.addProperty("social_sec_num", "");
        obj.addProperty("insurance_type", "110");
        obj.addProperty("name", "testuser");
        obj.addProperty("chann_id", "111");
        obj.addProperty("matter_id", "111");
        obj.addProperty("member_id", "11");
        // setAsJsonContent sends the body as JSON text rather than as form fields.
        params.setAsJsonContent(true);
        params.setBodyContent(obj.toString());
        LogUtils.e(params.toJSONString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                LogUtils.e(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LoadingDialog.getInstance().dissMissLoadingDialog();
                ToastUtils.show(getBaseContext(), "网络错误:" + ex.getMessage(), Toast.LENGTH_SHORT);
                LogUtils.e(ex.getMessage());
                // Besides the toast, an HttpException also logs its status code, message and
                // server result; any other throwable logs a generic line.
                if (ex instanceof HttpException) {
                    HttpException httpEx = (HttpException) ex;
                    int responseCode = httpEx.getCode();
                    String responseMsg = httpEx.getMessage();
                    String errorResult = httpEx.getResult();
                    LogUtils.e("responseCode:" + responseCode
                            + ":responseMsg:" + responseMsg
                            + ":errorResult:" + errorResult);
                } else { // 其他错误
                    LogUtils.e("其他错误.");
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    //选择年月
    private void showDateDialog(List<Integer> data, final TextView text) {
        // data is the current date split by DateUtil.getDateForString, read with the year at index
        // 0 and the month at index 1. The picker's initial selection is set from each value minus
        // one.
        DatePickerDialog.Builder dateBuilder = new DatePickerDialog.Builder(this);
        dateBuilder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // The month is zero-padded, so 3 becomes "03" while 11 stays "11", and the text
                // always reads year-MM.
                text.setText(dates[0] + "-" + (dates[1] > 9 ? dates[1] : ("0" + dates[1])));
            }

            @Override
            public void onCancel() {

            }
        }).setSelectYear(data.get(0) - 1).setSelectMonth(data.get(1) - 1).setSelectDay(55);
        String start = mStartText.getText().toString().trim();
        String over = mOverText.getText().toString().trim();
        // When choosing a start, the upper bound is the current year. When choosing an end, the
        // start's year and month become the lower bound.
        if (start.equals("") || text == mStartText) {
            dateBuilder.setMaxYear(DateUtil.getYear());
        } else {
            dateBuilder.setMinYear(DateUtil.getDateForString(start).get(0));
            dateBuilder.setMinMonth(DateUtil.getDateForString(start).get(1));
        }
        // Choosing a start while an end exists caps the range at the end's year and month. It also
        // floors the range at three years before the current year, at today's month. These setters
        // run after the first branch and override the max year it set.
        if (!over.equals("") && text == mStartText) {
            dateBuilder.setMinYear(DateUtil.getYear() - 3);
            dateBuilder.setMinMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
            dateBuilder.setMaxYear(DateUtil.getDateForString(over).get(0));
            dateBuilder.setMaxMonth(DateUtil.getDateForString(over).get(1));
        }
        // A new dialog is built on each tap and kept in dateDialog.
        dateDialog = dateBuilder.create();
        dateDialog.show();
    }


    @Override
    public void onClick(View view) {
        // The current date is computed on each tap, so each picker opens near today.
        String time = getCurrentTime();
        switch (view.getId()) {
            case R.id.over_tv:
                // The end picker needs a start first, because its lower bound is read from the
                // start text.
                if (mStartText.getText().toString().trim().equals("")) {
                    ToastUtils.show(getBaseContext(), "请先选择开始时间.", Toast.LENGTH_SHORT);
                    return;
                }
                showDateDialog(DateUtil.getDateForString(time), mOverText);
                break;
            case R.id.start_tv:
                showDateDialog(DateUtil.getDateForString(time), mStartText);
                break;
        }
    }

    private String getCurrentTime() {
        // Formats the current moment as yyyy-MM-dd in the device's default time zone; this is the
        // string handed to DateUtil.getDateForString in onClick.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date(System.currentTimeMillis());
        return sdf.format(now);
    }


}
