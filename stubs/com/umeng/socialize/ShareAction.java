// Stand-in for Umeng share (com.umeng.socialize): the board lists the platforms; a share goes to the chosen platform's app
// (WeChat for 微信/朋友圈, QQ for QQ/QQ空间, Weibo for 新浪微博) as a text send when that app is installed on the device, and
// reports the result; with no such app (or another platform) it reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private AlertDialog board;
    private String subject;
    private String text;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        // The image is ignored and only text is ever sent, whereas the library shares the image
        // itself.
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        subject = web.getTitle();
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{web.getTitle(), web.getDescription(), web.getUrl()}) {
            if (part != null && !part.isEmpty()) {
                sb.append(sb.length() > 0 ? "\n" : "").append(part);
            }
        }
        text = sb.toString();
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].toSnsPlatform().mShowWord;
        }
        board = new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            if (boardListener != null) {
                boardListener.onclick(displayList[which].toSnsPlatform(), displayList[which]);
            }
        }).show();
    }

    public void close() {
        if (board != null) {
            board.dismiss();
        }
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        String app = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm"
                : platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq"
                : platform == SHARE_MEDIA.SINA ? "com.sina.weibo" : null;
        try {
            activity.getPackageManager().getPackageInfo(String.valueOf(app), 0);
            activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(app).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text));
        } catch (PackageManager.NameNotFoundException | ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(platform, new Throwable("app not installed"));
            }
            return;
        }
        // Success is reported as soon as the share screen starts. The library reports the outcome
        // only once the target app hands back its answer, and onCancel is never called here.
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
