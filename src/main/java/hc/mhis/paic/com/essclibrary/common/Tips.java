/*
 * Maps face-detection codes to short prompt texts and shows them as toasts. getCodeTips covers the
 * 2xxx detection codes and getDescription the 1xxx action codes. Any other code gets an empty
 * string, which show ignores, so an unknown code displays nothing.
 */
package hc.mhis.paic.com.essclibrary.common;

import android.widget.Toast;

import hc.mhis.paic.com.essclibrary.EsscSDK;

/**
 * 人脸检测的提示文字：2xxx 为检测提示，1xxx 为活体动作
 */
public class Tips {

    public static String getCodeTips(int code) {
        switch (code) {
            case 2002:
            case 2005:
            case 2006:
            case 2007:
            case 2008:
                return "未检测到人脸";
            case 2003:
                return "请保持一张人脸在框内";
            case 2009:
                return "请面向镜头";
            case 2010:
                return "请让脸充满框";
            case 2011:
                return "光线太强";
            case 2012:
                return "光线太暗";
            case 2013:
                return "脸部有遮挡";
            case 2014:
                return "光照偏色";
            case 2015:
                return "图片模糊，请保持不动";
            default:
                return "";
        }
    }

    public static String getDescription(int code) {
        switch (code) {
            case 1002:
                return "请眨眨眼";
            case 1003:
                return "请点点头";
            case 1004:
                return "请摇摇头";
            case 1005:
                return "请张张嘴";
            case 1006:
                return "请盯住屏幕";
            default:
                return "";
        }
    }

    /**
     * Shared by all callers. Only the latest text is remembered, so a prompt that returns after a
     * different one is shown again.
     */
    private static String lastTips;

    /**
     * 检测时每帧都会回调，同一条提示只在变化时弹一次
     */
    public static void show(String tips) {
        // Example: frames sending A, A, B, A give three toasts: A, B, then A again.
        if (tips == null || tips.isEmpty() || tips.equals(lastTips)) {
            return;
        }
        // Updated even when no toast can be shown below, so that text is also suppressed on the
        // next identical call.
        lastTips = tips;
        // No toast appears until EsscSDK.init has stored an application.
        if (EsscSDK.getInstance().getContext() != null) {
            Toast.makeText(EsscSDK.getInstance().getContext(), tips, Toast.LENGTH_SHORT).show();
        }
    }
}
