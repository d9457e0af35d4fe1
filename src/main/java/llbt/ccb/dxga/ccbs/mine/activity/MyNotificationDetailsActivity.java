/*
 * Fetches one notification by the "noticeId" extra, sending the "token" extra with the request,
 * and shows its HTML body along with one tappable line per attachment. onCreate only builds and
 * sends the request. All display work happens in the success callback, which fills the body text
 * view from "zwzs" and adds a TextView to the layout for each entry in "slist". Tapping an
 * attachment name opens its path with ACTION_VIEW.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 通知的详情界面
 */

public class MyNotificationDetailsActivity extends BaseActivity {

    TextView tv;
    LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notification_details);
        setTitle(getString(R.string.message_details));
        Intent intent = getIntent();
        String token = intent.getStringExtra("token");
        String noticeId = intent.getStringExtra("noticeId");
        // This layout is the container that attachment lines are added to, and tv holds the body
        // text.
        linearLayout = findViewById(R.id.layout_noti_details);
        tv = findViewById(R.id.noti_details);
        JSONObject paraObj = new JSONObject();
        JSONObject txnCommCom = new JSONObject();
        // Uses the same channel fields as the list request but no paging fields, since only a
        // single notice is fetched.
        txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
        txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
        txnCommCom.put("tStsTraceId", "11");

        JSONObject txnBodyCom = new JSONObject();
        txnBodyCom.put("noticeId", noticeId);

        paraObj.put("txnCommCom", txnCommCom);
        paraObj.put("txnBodyCom", txnBodyCom);
        XHttpMangerUtil.sendPost(getBaseContext(), paraObj.toJSONString(), token, DataCenter.URL_FSX14002, LoginActivity.class,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String responseInfo) {
                        // The login flag is updated and the loading dialog closed before the reply
                        // is parsed.
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        LogUtils.e(responseInfo);
                        try {
                            org.json.JSONObject bodyJson = new org.json.JSONObject(responseInfo);
                            LogUtils.e("bodyJson:::" + bodyJson);
                            // If "zwzs" or its "content" is missing, a JSONException jumps to the
                            // catch, so neither the body nor any attachments are shown.
                            org.json.JSONObject zwzsObj = bodyJson.getJSONObject("zwzs");
                            String content = zwzsObj.getString("content");
                            tv.setText(Html.fromHtml(content));
                            JSONArray jsonArray = bodyJson.getJSONArray("slist");
                            LogUtils.e("jsonArray:::" + jsonArray);
                            // If an entry lacks "file_name" or "path", the loop stops at that
                            // entry. Attachment lines already added stay on screen.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                org.json.JSONObject attList = jsonArray.getJSONObject(i);
                                String fileName = attList.getString("file_name");
                                String path = attList.getString("path");
                                TextView attName = new TextView(MyNotificationDetailsActivity.this);
                                attName.setPadding(20, 10, 10, 10);
                                // Numbering is 1-based. Example: i = 0 with fileName "a.pdf" gives
                                // "附件1：a.pdf", which is 9 characters, so start = 9 − 5 = 4.
                                SpannableString spannableString = new SpannableString("附件"+( i + 1)+"："+fileName);
                                int start = spannableString.length() - fileName.length();
                                // The spans start right after the "附件<n>：" prefix, whatever the
                                // number of digits in n. They run for
                                // fileName.length() characters.
                                spannableString.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        // path is declared inside the loop, so each span opens its
                                        // own entry's path.
                                        Uri uri = Uri.parse(path);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        try {
                                            startActivity(intent);
                                        } catch (ActivityNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, start, fileName.length()+start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // The blue color and underline cover the same range as the
                                // clickable span, so only the file name looks like a link.
                                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textBlue)), start,fileName.length()+start,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                spannableString.setSpan(new UnderlineSpan(),start,fileName.length()+start,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                // LinkMovementMethod routes touches to the ClickableSpan; without
                                // it, tapping the name would do nothing.
                                attName.setMovementMethod(LinkMovementMethod.getInstance());
                                attName.setText(spannableString);
                                // Attachment lines are added to the layout in the same order as
                                // "slist".
                                linearLayout.addView(attName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            LogUtils.e(e.toString());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

}
