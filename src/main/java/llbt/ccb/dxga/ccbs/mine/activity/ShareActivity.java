/*
 * Share picker with four rows that share the same web page, taking the link, title, text and image
 * URL from Defaultcontent, through ShareUtils.shareWeb. The rows differ only in the thumbnail
 * drawable and the SHARE_MEDIA channel: WeChat, WeChat Moments, QQ and Sina Weibo. A fifth row
 * closes the screen.
 */
package llbt.ccb.dxga.ccbs.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.umeng.socialize.bean.SHARE_MEDIA;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.third.umeng.Defaultcontent;
import llbt.ccb.dxga.third.umeng.ShareUtils;

public class ShareActivity extends Activity {

    private LinearLayout linear_01;
    private LinearLayout linear_02;
    private LinearLayout linear_03;
    private LinearLayout linear_04;
    private LinearLayout cancle_lin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        linear_01 = (LinearLayout) findViewById(R.id.linear_01);
        linear_02 = (LinearLayout) findViewById(R.id.linear_02);
        linear_03 = (LinearLayout) findViewById(R.id.linear_03);
        linear_04 = (LinearLayout) findViewById(R.id.linear_04);
        cancle_lin = (LinearLayout) findViewById(R.id.cancle_lin);

        /**
         * 微信
         */
        linear_01.setOnClickListener(
                v -> ShareUtils.shareWeb(ShareActivity.this, Defaultcontent.url, Defaultcontent.title,
                        Defaultcontent.text, Defaultcontent.imageurl, R.mipmap.wechart_img, SHARE_MEDIA.WEIXIN));

        // WeChat Moments reuses the WeChat icon and changes only the channel.
        linear_02.setOnClickListener(
                v -> ShareUtils.shareWeb(ShareActivity.this, Defaultcontent.url, Defaultcontent.title,
                        Defaultcontent.text, Defaultcontent.imageurl, R.mipmap.wechart_img, SHARE_MEDIA.WEIXIN_CIRCLE));

        // QQ channel with its own icon.
        linear_03.setOnClickListener(
                v -> ShareUtils.shareWeb(ShareActivity.this, Defaultcontent.url, Defaultcontent.title,
                        Defaultcontent.text, Defaultcontent.imageurl, R.mipmap.qq_img, SHARE_MEDIA.QQ));

        // Sina Weibo channel.
        linear_04.setOnClickListener(
                v -> ShareUtils.shareWeb(ShareActivity.this, Defaultcontent.url, Defaultcontent.title,
                        Defaultcontent.text, Defaultcontent.imageurl, R.mipmap.sina_img, SHARE_MEDIA.SINA));


        // Only this row or Back closes the picker; the share rows do not call finish, so the
        // screen stays open after a share starts.
        cancle_lin.setOnClickListener(v -> finish());
    }
}
