/*
 * Shows one system notice fetched by the noticeId passed in the launching intent. onCreate binds
 * the views, reads the stored login token, posts the id to the FSX14002 endpoint, and fills the
 * screen in the success callback. The notice body is rendered from HTML. Each attachment in the
 * reply's slist becomes a TextView appended to the details layout, whose file name is an
 * underlined blue link that opens its path with ACTION_VIEW. Request failures leave the screen as
 * it is.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class MySystemMessageDetailActivity extends BaseActivity {
    TextView tvTitle;
    TextView tvContent;
    TextView tvTime;
    LinearLayout linearLayout;
    /**
     * The empty defaults are replaced in onCreate by the values read from shared preferences.
     */
    String token = "";
    String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_system_message_detail);
        setTitle(getString(R.string.system_message));
        tvTitle = (TextView) findViewById(R.id.system_message_details_title);
        tvContent = (TextView) findViewById(R.id.system_message_details_content);
        tvTime = (TextView) findViewById(R.id.system_message_details_time);
        linearLayout = (LinearLayout) findViewById(R.id.system_message_details_layout);
        token = (String) ObjectSaveToSP.getObjectFromShare(this, "Login_Token", "Login_Token");
        userId = (String) ObjectSaveToSP.getObjectFromShare(this, "User_Id", "User_Id");
        // A launch without this extra leaves noticeId null.
        String noticeId = getIntent().getStringExtra("noticeId");
        JSONObject json = new JSONObject();
        JSONObject commHead = new JSONObject();
        commHead.put("txnIttChnlId", "C001C000000001000000000");
        commHead.put("txnIttChnlCgyCode", "AC02C001");
        commHead.put("tStsTraceId", "11");
        JSONObject body = new JSONObject();
        body.put("noticeId", noticeId);
        json.put("txnCommCom", commHead);
        json.put("txnBodyCom", body);
        //获取历史消息详情
        XHttpMangerUtil.sendPost(getBaseContext(), json.toJSONString(), token, DataCenter.URL_FSX14002, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {

            @Override
            public void onSuccess(String response) {
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                LoadingDialog.getInstance().dissMissLoadingDialog();
                LogUtils.e(response);
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    LogUtils.e("bodyJson:::" + jsonObject);
                    // zwzs, content and pubTime must all be present. A missing key throws
                    // JSONException, which skips everything below, including the attachments and
                    // the time.
                    org.json.JSONObject zwzs = jsonObject.getJSONObject("zwzs");
                    String content = zwzs.getString("content");
                    String pubTime = zwzs.getString("pubTime");
                    // The title is fixed text and does not come from the reply.
                    tvTitle.setText("系统消息提醒");
                    tvContent.setText(Html.fromHtml(content));

                    // A reply without slist throws here, after the content is already shown but
                    // before the time is set.
                    JSONArray jsonArray = jsonObject.getJSONArray("slist");

                    LogUtils.e("jsonArray:::" + jsonArray);
                    // Views are appended in slist order and numbered from 1; an empty array adds
                    // none. If a later entry lacks file_name or path, the entries before it stay
                    // on screen but the time below is never set.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        org.json.JSONObject jArr = jsonArray.getJSONObject(i);
                        String file_name = jArr.getString("file_name");

                        // Declared final so the click span's anonymous class can capture it.
                        final String path = jArr.getString("path");
                        TextView clickableTextView = new TextView(MySystemMessageDetailActivity.this);
                        clickableTextView.setPadding(20,10,10,10);
                        // The spans start at the length of the prefix. For example, "附件1：" is 4
                        // chars, so the spans cover exactly file_name.
                        SpannableString text = new SpannableString("附件" + (i + 1) + "：" + file_name);
                        int prefixLength = text.length() - file_name.length();
                        // The click span covers only the file name, so tapping the numbered prefix
                        // does nothing.
                        text.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // The URI is parsed at tap time. If no activity can handle it, the
                                // ActivityNotFoundException is only printed and the tap has no
                                // visible effect.
                                Uri uri = Uri.parse(path);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, prefixLength, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Colour and underline use the same range as the click span, so the styled
                        // text matches the tappable area.
                        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textBlue)), prefixLength, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        text.setSpan(new UnderlineSpan(), prefixLength, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Without a movement method, taps are not delivered to
                        // ClickableSpan.onClick.
                        clickableTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        clickableTextView.setText(text);
                        linearLayout.addView(clickableTextView);
                    }
                    // Runs only after every attachment has been added, so any exception in the
                    // loop leaves the time blank.
                    tvTime.setText(CommonUtils.stampToDate(pubTime));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
