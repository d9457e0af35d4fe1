/*
 * Shares a web page through the share library: the URL, title, description and a thumbnail go into
 * a UMWeb card that ShareAction sends straight to the chosen platform.
 */
package llbt.ccb.dxga.third.umeng;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    /**
     * 分享网页到指定平台；没有网络图片时用本地图标做缩略图
     */
    public static void shareWeb(Activity activity, String webUrl, String title, String description,
                                String imageUrl, int imageID, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        // A null or empty imageUrl picks the drawable imageID as the thumbnail; any other value is
        // used as a network image.
        web.setThumb(TextUtils.isEmpty(imageUrl) ? new UMImage(activity, imageID) : new UMImage(activity, imageUrl));
        new ShareAction(activity).withMedia(web).setPlatform(platform).share();
    }
}
