package llbt.ccb.dxga.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 跳到应用市场的详情页去评分
 */
public class ScoreUtils {

    /**
     * @param appPkg    本应用包名
     * @param marketPkg 指定的应用市场包名，为空时由系统选择
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        // With no package name, no link is built and nothing opens.
        if (TextUtils.isEmpty(appPkg)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent starts only if some activity resolves it; otherwise the call does nothing,
        // and no ActivityNotFoundException is thrown.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 三星应用商店
     */
    public static void goToSamsungMarket(Context context, String appPkg) {
        // Unlike launchAppDetail, this does not check appPkg for empty.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + appPkg));
        intent.setPackage("com.sec.android.app.samsungapps");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
