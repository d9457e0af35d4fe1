/*
 * Utility helpers for the app's Android UI layer: unit and time formatting, JPEG compression and
 * Base64 encoding of bitmaps, chunked logging, WeChat and app install checks, PCM-to-WAV
 * conversion, and card-number masking. The largest part, jumpXCX, takes a service item id and
 * routes the user to the matching screen: a native activity, an in-app web view, the phone dialer
 * or a WeChat mini program. Before it navigates, it reports the choice through SearchRecord. The
 * pension and unemployment routes read the bound card list from the shared DataCenter user bean
 * and the login token from shared preferences, then call lookMX, which posts a query and opens a
 * web page built from the response.
 */
package llbt.ccb.dxga.third.chat.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.util.Base64;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.dialog.MessageDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.handle.actiity.LibActivity;
import llbt.ccb.dxga.ccbs.apply.activity.VitalizeLearningActivity;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.home.bean.GetTempTokenResponse;
import llbt.ccb.dxga.ccbs.interaction.util.ConvenientPaymentSkipUtils;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.CardBean;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.activity.EmployeePensionInfoActivity;
import com.symetor.fintech.app.commons.ga.ui.mine.MyMessageNotiActivity;
import llbt.ccb.dxga.ccbs.mine.activity.MyScroingActivity;
import llbt.ccb.dxga.ccbs.mine.activity.MySystemMessageListActivity;
import llbt.ccb.dxga.ui.mine.activity.SettingActivity;
import llbt.ccb.dxga.ui.handle.actiity.GuideSearchActivity;
import llbt.ccb.dxga.ui.handle.actiity.ThemeServiceActivity;
import llbt.ccb.dxga.widget.ChangeNetUtils;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.SearchRecord;

import org.xutils.common.util.LogUtil;

/**
 * Stateless holder of static helpers; the five public static String fields are display labels for
 * social security and payment services.
 */
public class Utils {
    /**
     * These labels are public and not final, so any caller can reassign them and every later
     * reader sees the new text.
     */
    public  static String WDSBSYBXGRXX="我的社保（失业保险个人信息）";
    public  static String WDSBZGYLBXGRXX="我的社保（职工养老保险个人信息）";
    public  static String JTFMKJF="交通罚没款缴费";
    public  static String TDCRJJF="土地出让金缴费";
    public  static String BDCDJJF="不动产登记缴费";
    /**
     * Converts density-independent pixels to physical pixels with the screen's density factor,
     * rounding to nearest by adding 0.5 before the int cast truncates; for example density 2.75
     * and 10 dp gives 27.5 + 0.5 = 28.0, so 28.
     */
    public static int dp2px( Context context, float dpValue) {
        //获取屏幕的像素密度
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue*scale+0.5f);
    }

    /**
     * Wraps the source text in a SpannableString and scans it for bracketed emotion tokens; the tv
     * parameter is not read here.
     */
    public static SpannableString getEmotionContent( Context context, TextView tv, String source) {
        SpannableString spannableString = new SpannableString(source);
        context.getResources();

        // Matches a "[" followed by one or more characters from the CJK range U+4E00 to U+9FA5 or
        // word characters, then "]"; for example "[ok]" or a bracketed Chinese word, but not "[]"
        // or "[a b]".
        String regexEmotion = "\\[([\u4e00-\u9fa5\\w])+\\]";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(spannableString);
        while (matcherEmotion.find()) {
            // 获取匹配到的具体字符
            String key = matcherEmotion.group();
            // 匹配字符串的开始位置
            int start = matcherEmotion.start();
            }
        return spannableString;
    }
    /**
     * A new SimpleDateFormat is built on every call, which avoids sharing that non-thread-safe
     * formatter; the result uses the device's default time zone.
     */
    public  static  String getCurrentTime(){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return  formatter.format(System.currentTimeMillis());
    }
    /**
     * Formats a millisecond duration as minutes:seconds, zero-padding each part below 10; for
     * example 125000 ms gives second 125, minute 2, remainder 5, so "02:05". Minutes are not
     * wrapped into hours, so 6000000 ms gives "100:00".
     */
    public static String long2String(long time){


        int second=(int)time/1000;
        int minute=second/60;
        second=second%60;
        if(minute<10){
            if(second<10){
                return "0"+minute+":0"+second;
            }else{
                return "0"+minute+":"+second;
            }
        }else{
            if(second<10){
                return ""+minute+":0"+second;
            }else{
                return ""+minute+":"+second;
            }
        }

    }

    /**
     * 将毫秒转化成天、时、分、秒格式的时长
     *
     * @param millis
     * @return
     */
    public static String formatTime(Long millis) {
        // Splits millis into days, hours, minutes and seconds by subtracting each larger unit
        // before dividing by the next, then appends only the non-zero parts. For example 90061000
        // ms is 1 day, 1 hour, 1 minute and 1 second, giving "1d1h1′1″". Zero, or anything under
        // one second, gives an empty string, and a null argument fails on unboxing.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = millis / dd;
        Long hour = (millis - day * dd) / hh;
        Long minute = (millis - day * dd - hour * hh) / mi;
        Long second = (millis - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "d");
        }
        if (hour > 0) {
            sb.append(hour + "h");
        }
        if (minute > 0) {
            sb.append(minute + "′");
        }
        if (second > 0) {
            sb.append(second + "″");
        }
        return sb.toString();
    }

    /**
     * bitmap转为base64
     *
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // Returns null when the bitmap is null or an IOException occurs; otherwise returns the
        // Base64 text of a JPEG re-encoded until it is 15 KB or less, or until quality 0 is
        // reached.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                int options = 100;
                // Integer division makes the loop continue while the data is 16384 bytes or more.
                // Quality drops 100, 90, …, 0, so there are at most ten re-encodes, and the final
                // pass at quality 0 is kept whatever its size.
                while (baos.toByteArray().length / 1024 > 15 && options > 0) {  //循环判断如果压缩后图片是否大于15kb,大于继续压缩
                    baos.reset();//重置baos即清空baos
                    options -= 10;//每次都减少10
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
                    int length = baos.toByteArray().length;
                }
                // ByteArrayOutputStream keeps its buffer after close, so toByteArray on the next
                // line still returns the compressed bytes; the second flush and close in finally
                // have no effect on this stream type.
                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT inserts line breaks into long output, so callers that need a
                // single-line string must strip them.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 压缩图片并保存到外部存储，回收原bitmap
     *
     * @param bitmap
     * @return
     */
    public static File compressImage(Bitmap bitmap) {
        // Uses the same JPEG shrink loop as bitmapToBase64, then writes the bytes to the external
        // storage root and recycles the bitmap. The bitmap must be non-null, and callers must not
        // draw it after this returns. The File is returned even if opening or writing it failed,
        // so it may not exist.
        String destPath = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 15 && options > 0) {  //循环判断如果压缩后图片是否大于15kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            options -= 10;//每次都减少10
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            int length = baos.toByteArray().length;
        }
        // The file name comes from the current time to the second, for example
        // "20240101120000.jpg" in this pattern, so two calls within the same second target the
        // same path.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sf.format(new Date(System.currentTimeMillis()));
        destPath = date + ".jpg";
        File result = new File(Environment.getExternalStorageDirectory(), destPath);
        try {
            FileOutputStream fos = new FileOutputStream(result);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The bitmap is recycled only after its bytes are in baos, because compress would fail on
        // a recycled bitmap.
        recycleBitmap(bitmap);
        return result;
    }

    /**
     * 回收bitmaps
     * @param bitmaps
     */
    public static void recycleBitmap(Bitmap... bitmaps) {
        // A null varargs array returns at once; null entries and already recycled bitmaps are
        // skipped, so calling this twice on the same bitmap is harmless.
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    /**
     * log.e打印日志
     *
     * @param tag
     * @param msg
     */
    public static void mLog(String tag, String msg) {

        // Silently drops the call when the tag or the message is null or empty, so nothing is
        // logged for them.
        if (tag == null || tag.length() == 0
                || msg == null || msg.length() == 0)
            return;

        // Messages are logged in pieces of 3072 characters so each LogUtils.e call stays within a
        // single log entry's size.
        int segmentSize = 3 * 1024;
        long length = msg.length();
        if (length <= segmentSize ) {// 长度小于等于限制直接打印
            LogUtils.e(tag, msg);
        }else {
            // Each pass logs the first 3072 characters, then removes that text from msg with
            // replace; for a 7000-character message with no repeated chunk text this logs 3072,
            // 3072 and 856 characters.
            while (msg.length() > segmentSize ) {// 循环分段打印日志
                String logContent = msg.substring(0, segmentSize );
                msg = msg.replace(logContent, "");
                LogUtils.e(tag, logContent);
            }
            LogUtils.e(tag, msg);// 打印剩余日志
        }

    }

    /**
     * 判断是否安装微信
     * @param mContext
     * @return
     */
    static public boolean isWeChatAppInstalled(Context mContext) {
        //第一种方法
        IWXAPI mWXAPIApi = WXAPIFactory.createWXAPI(mContext, "wx_app_id_placeholder");
        // The WeChat SDK check passes only if WeChat is installed and its supported API level is
        // at least the SDK's MIN_SDK_INT; otherwise the code falls back to scanning installed
        // packages, so an installed WeChat with an older API level still returns true.
        if (mWXAPIApi.isWXAppInstalled() && mWXAPIApi.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.MIN_SDK_INT) {
            return true;
        }else{
            //第二种方法
            PackageManager packageManager = mContext.getPackageManager();// 获取packagemanager
            // Flag 0 asks for basic package info only, which is enough for comparing packageName;
            // a null list returns false.
            List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
            if(pinfo != null){
                for(int i=0; i < pinfo.size(); i++){
                    String pn = pinfo.get(i).packageName;
                    if(pn.equalsIgnoreCase("com.tencent.mm")){
                        return true;
                    }
                }
            }
            return false;
        }

    }

    /**
     * 判断是否安装指定应用
     *
     * @param context
     * @return
     */
    public static boolean isInstall(Context context) {
        // 获取packagemanager
        PackageManager packageManager = context.getPackageManager();

        // Checks one fixed package name; getPackageInfo throws NameNotFoundException when it is
        // absent, which is caught and leaves flag false.
        boolean flag = false;
        try {
            // Any non-null PackageInfo counts as installed; the version is not checked.
            if (packageManager.getPackageInfo("com.ccbft.mobile.occ.easyagedlife", 256) != null) {
                flag = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Routes a service item to its screen by matter_Id, using name as a title and codenum as a URL
     * or code, depending on the case. matter_Id must be non-null because switching on a null
     * String throws NullPointerException. DataCenter must already hold a user bean, since
     * getCardnumber2 is called on it before anything else.
     */
    public static void jumpXCX(Context mContext2, String name, String url, String matter_Id, String codenum) {
        // The search record is sent asynchronously before the switch runs, so navigation does not
        // wait for it, and its result is only logged.
        List<CardBean> cn=DataCenter.getInstance().getBean().getCardnumber2();
        // 上报搜索记录
        SearchRecord.sendSreachRecord(mContext2, name, url, matter_Id, (String) ObjectSaveToSP.getObjectFromShare(mContext2,"Login_Token","Login_Token"),new SearchRecord.HttpManagerCallback() {
            @Override
            public void onSuccess(String requestParam) {
                LogUtils.e("DD",requestParam);
            }
            @Override
            public void onFailure(String errorMsg) {
                LogUtils.e("DD",errorMsg);
            }
        });

        LogUtils.e("JUMP:",name+"::"+codenum);
        Bundle bundle = new Bundle();
        // The bundle is created once but each case ends with break, so at most one case fills it.
        switch (matter_Id) {
            case "02-yy-jfrqf":
            case "02-yy-jfsj":
            case "02-yy-jfdf":
            case "02-yy--jfgh":
            case "02-yy-jfgh":
            case "02-yy-jfsf":
            case "02-yy-rljf":
                // All seven payment ids share one handler; the cast requires mContext2 to be a
                // BaseActivity, and any other Context throws ClassCastException here.
                ConvenientPaymentSkipUtils.skip((BaseActivity) mContext2, name, matter_Id);
                break;
            // jumpToApply receives the title, an item id, a target URL and fixed code strings; the
            // same id is passed twice, and the last argument repeats the matter id.
            case "02-yy-jrjy": // 短租专区
                CommonUtils.jumpToApply(mContext2, "预约租房", "7BB051968EA8486CE05314ECC48010C1", DataCenter.URL_MY_BOOKING_RENT, "01", "01", "00", "2", "03",
                        "7BB051968EA8486CE05314ECC48010C1", "02-yy-jrjy");

                break;
            case "02-yy-ylfw": // 养老专区
                CommonUtils.jumpToApply(mContext2, "预约养老", "7BD89FF8292BCEB9E05314ECC4800588", DataCenter.URL_ORDER_YANGLAO, "01", "01", "00", "2", "03",
                        "7BD89FF8292BCEB9E05314ECC4800588", "02-yy-ylfw");

                break;
            // Braces give the local bean its own scope; the web view gets the URL plus user id,
            // user name and login token as separate extras.
            case "02-yy-jbz": {
                bundle.putString("url", DataCenter.URL_WALKING);
                UserInfo bean = DataCenter.getInstance().getBean();
                bundle.putString("userId", bean.getUser_Id());
                bundle.putString("userName", bean.getUser_Name());
                bundle.putString("token", (String) ObjectSaveToSP.getObjectFromShare(mContext2, "Login_Token", "Login_Token"));
                CommonUtils.startActivity(mContext2, HomeWebviewActivity.class, bundle);
                break;
            }
            // These two ids, including the empty string, do nothing on purpose so they do not fall
            // through to the default web view.
            case "02-wd-zz":
                break;
            case "":
                break;
            // codenum is turned into a full URL by CommonUtils.getUrl before opening the web view.
            case "02-wd-kd":
                bundle.putString("url", CommonUtils.getUrl(mContext2, codenum));
                CommonUtils.startActivity(mContext2, HomeWebviewActivity.class, bundle);
                break;
            case "02-fw-czjs": // 场景介绍  用户指南
                bundle.putString("url", "http://portal.example/guide/index_257.html");
                CommonUtils.startActivity(mContext2, HomeWebviewActivity.class, bundle);
                break;
            case "02-hd-rx":      // 热线
                // ACTION_DIAL only fills in the dialer and does not place the call, so no call
                // permission is needed; FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity
                // context.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "12345"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext2.startActivity(intent);
                break;
            case "02-hd-xx":
                CommonUtils.jumpToApply(mContext2, "12345信箱", "12345_mailbox", DataCenter.URL_MAILBOX, "01", "00", "01", "2", "03",
                        "12345_mailbox", "02-hd-xx");

                break;
            case "02-yy-tyjr": // 退役军人

                CommonUtils.jumpToApply(mContext2, "退役军人", "", "https://veterans.example/app/home/index.html?", "01", "00", "01", "2", "03",
                        "", "02-yy-tyjr");
                break;
            case "02-yy-ldzgw": // 劳动者港湾
                CommonUtils.jumpToApply(mContext2, "劳动者港湾", "", "https://labour.example/ecpweb/page/internet/labourerHome/index.html#/convenientService?", "01", "00", "01", "2", "03",
                        "", "02-yy-ldzgw");
                break;
            // ThemeServiceActivity receives type "0" for this id and "1" for 02-bs-znfr.
            case "02-bs-zngr":
                Intent intent1=new Intent(mContext2,ThemeServiceActivity.class);
                intent1.putExtra("type","0");
                mContext2.startActivity(intent1);
                break;
            case "02-bs-znfr":
                Intent intent2=new Intent(mContext2,ThemeServiceActivity.class);
                intent2.putExtra("type","1");
                mContext2.startActivity(intent2);
                break;
            case "02-fw-zncx":
                CommonUtils.startActivity(mContext2, GuideSearchActivity.class, null);
                break;
            case "02-fw-ggjysp":
                mContext2.startActivity(new Intent(mContext2, VitalizeLearningActivity.class));
                break;
            // The web view opens only if the user confirms the network-switch prompt; cancelling
            // leaves the user where they are.
            case "02-fw-ggjy":
                ChangeNetUtils.getInstance().create(mContext2, "请切换到外网", new ChangeNetUtils.AlertBack() {
                    @Override
                    public void onSure() {
                        Intent i = new Intent(mContext2, HomeWebviewActivity.class);
                        Bundle b = new Bundle();
                        b.putString("url", "http://mp.weixin.qq.com/s/zUe05lwegSwx3BnEPj7DJw");
                        i.putExtras(b);
                        mContext2.startActivity(i);
                        return;
                    }
                });
                break;
            case "02-fw-ggtsg":
                mContext2.startActivity(new Intent(mContext2, LibActivity.class));
                break;
            // Requires a bound card of type "1"; the pension dialog text pairs that type with the
            // pension insurance number. A match goes to lookMX with type "0", otherwise a
            // one-button dialog asks the user to bind it.
            case "rs-yn-cx-010":
            case "JFMX":
                // The loop does not stop at the first match, so duplicate cards of type "1" are
                // harmless; a null or empty list leaves the flag false.
                boolean isyl = false;
                List<CardBean> cns=DataCenter.getInstance().getBean().getCardnumber2();
                if(cns!=null&&cns.size()!=0){
                    for(int x=0;x<cns.size();x++){
                        CardBean bean=cns.get(x);
                        if("1".equals(bean.getType())){
                            isyl=true;
                        }
                    }
                }
                if(isyl){
                    lookMX(mContext2,"0");
                }else{
                    llbt.ccb.dxga.utils.Utils.getInstance().showDialogOneBtn(mContext2, "您还未绑定养老保险编号，请至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            llbt.ccb.dxga.utils.Utils.getInstance().dissDialog2Btn();
                        }
                    });
                }
                break;
            // Same type "1" card check as above, but a match opens EmployeePensionInfoActivity
            // with type "0" instead of calling lookMX.
            case "rs-yn-cx-009":
                boolean  isyl9 = false;
                List<CardBean> cns9=DataCenter.getInstance().getBean().getCardnumber2();
                if(cns9!=null&&cns9.size()!=0){
                    for(int x=0;x<cns9.size();x++){
                        CardBean bean=cns9.get(x);
                        if("1".equals(bean.getType())){
                            isyl9=true;
                        }
                    }
                }
                if(isyl9){
                    Intent intent9=new Intent(mContext2,EmployeePensionInfoActivity.class);
                    intent9.putExtra("type","0");
                    mContext2.startActivity(intent9);
                }else{
                    llbt.ccb.dxga.utils.Utils.getInstance().showDialogOneBtn(mContext2, "您还未绑定养老保险编号，请至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            llbt.ccb.dxga.utils.Utils.getInstance().dissDialog2Btn();
                        }
                    });
                }
                break;
            // Requires a card of type "3", which the dialog pairs with the unemployment insurance
            // number; a match calls lookMX with type "1".
            case "rs-yn-cx-008":// 失业保险缴费清单
                boolean isallchx8 = false;
                List<CardBean> cns8 = DataCenter.getInstance().getBean().getCardnumber2();
                if (cns8 != null && cns8.size() != 0) {
                    for (int x = 0; x < cns8.size(); x++) {
                        CardBean bean = cns8.get(x);
                        if ("3".equals(bean.getType())) {
                            isallchx8 = true;
                        }
                    }
                }
                if (isallchx8) {
                    lookMX(mContext2,"1");
                } else {
                    llbt.ccb.dxga.utils.Utils.getInstance().showDialogOneBtn(mContext2, "您还未绑定失业保险编号，请至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            llbt.ccb.dxga.utils.Utils.getInstance().dissDialog2Btn();
                        }
                    });
                }

                break;
            // Same type "3" check; a match opens EmployeePensionInfoActivity with type "1", the
            // unemployment counterpart of case rs-yn-cx-009.
            case "rs-yn-cx-007"://失业保险个人信息
                boolean isallchx = false;
                List<CardBean> cns1 = DataCenter.getInstance().getBean().getCardnumber2();
                if (cns1 != null && cns1.size() != 0) {
                    for (int x = 0; x < cns1.size(); x++) {
                        CardBean bean = cns1.get(x);
                        if ("3".equals(bean.getType())) {
                            isallchx = true;
                        }
                    }
                }
                if (isallchx) {
                    Intent intent7 = new Intent(mContext2, EmployeePensionInfoActivity.class);
                    intent7.putExtra("type", "1");
                    mContext2.startActivity(intent7);
                } else {
                    llbt.ccb.dxga.utils.Utils.getInstance().showDialogOneBtn(mContext2,"您还未绑定失业保险编号，请至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            llbt.ccb.dxga.utils.Utils.getInstance().dissDialog2Btn();
                        }
                    });
                }
                break;
            // The three cz-yn-jf cases differ only in the bizType query value in req.path; each
            // checks for WeChat first and shows a toast if it is missing.
            case "cz-yn-jf-001":
                if (!isWeChatAppInstalled(mContext2)) {
                    ToastUtils.show(mContext2, "未安装微信,无法跳转微信小程序", Toast.LENGTH_SHORT);
                } else {
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext2, "wx_app_id_placeholder");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "gh_miniprogram_id_placeholder"; // 填小程序原始ID
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    req.path = "/pages/middle/middle?bizType=0002&source=0008";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    api.sendReq(req);
                }
                break;

            // bizType 0003 variant of the mini-program launch above.
            case "cz-yn-jf-002":
                if (!isWeChatAppInstalled(mContext2)) {
                    ToastUtils.show(mContext2, "未安装微信,无法跳转微信小程序", Toast.LENGTH_SHORT);
                } else {
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext2, "wx_app_id_placeholder");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "gh_miniprogram_id_placeholder"; // 填小程序原始ID
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    req.path = "/pages/middle/middle?bizType=0003&source=0008";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    api.sendReq(req);
                }
                break;

            case "cz-yn-jf-003":
                LogUtils.e("JUMP:",name);
                if (!isWeChatAppInstalled(mContext2)) {
                    ToastUtils.show(mContext2, "未安装微信,无法跳转微信小程序", Toast.LENGTH_SHORT);
                } else {
                    IWXAPI api = WXAPIFactory.createWXAPI(mContext2, "wx_app_id_placeholder");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "gh_miniprogram_id_placeholder"; // 填小程序原始ID
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                    req.path = "/pages/middle/middle?bizType=0005&source=0008";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    api.sendReq(req);
                }
                break;
            // Posts the current token to URL_REMOVETOKEN; the success body is read as a temporary
            // token that is merged into codenum to form the web view URL.
            case "02-yy-ylpt":
                XHttpMangerUtil.sendPost(mContext2, "", CommonUtils.getToken(mContext2),
                        DataCenter.URL_REMOVETOKEN, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                            @Override
                            public void onSuccess(String requestParam) {

                                LoadingDialog.getInstance().dissMissLoadingDialog();
                                LogUtil.d("獲取臨時token："+requestParam);
                                // A null or empty body, or a response without a body field,
                                // dismisses the loading dialog but opens nothing.
                                if (requestParam != null && !requestParam.equals("")) {
                                    GetTempTokenResponse tempToken = new Gson().fromJson(requestParam,
                                            GetTempTokenResponse.class);
                                    if (tempToken != null && tempToken.getCResponseBody() != null) {
                                        mContext2.startActivity(new Intent(mContext2, HomeWebviewActivity.class)
                                                .putExtra("url", CommonUtils.getUrlWithTempToken(codenum, tempToken.getCResponseBody())));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                LogUtils.e("long","jkdjfla"+errorMsg);
                                LoadingDialog.getInstance().dissMissLoadingDialog();
                            }
                        });
                break;
            // This id opens the service page on DataCenter.baseUrl with the id as the matterid
            // query value, passed through CommonUtils.getUrl.
            case "413f15a2c25a4fc2abd05833cec799a5":
                Intent intents = new Intent(mContext2, HomeWebviewActivity.class);
                Bundle bun = new Bundle();
                bun.putString("url", CommonUtils.getUrl(mContext2, DataCenter.baseUrl + "/service?&matterid=" + matter_Id));
                intents.putExtras(bun);
                mContext2.startActivity(intents);
                break;
            // Personal center, settings and sign-out ids all land on SettingActivity; signing out
            // is left to that screen.
            case "02-wd-grzx":
            case "02-wd-szzx":
            case "02-wd-sztc":// 退出
                mContext2.startActivity(new Intent(mContext2, SettingActivity.class));
                break;
            case "02-wd-szyhm":
                mContext2.startActivity(new Intent(mContext2, SettingActivity.class));
                break;
            case "02-wd-jfls":
                mContext2.startActivity(new Intent(mContext2, MyScroingActivity.class));
                break;
            case "02-wd-xxxt":
                mContext2.startActivity(new Intent(mContext2, MySystemMessageListActivity.class));
                break;
            case "02-wd-xxtz":
                mContext2.startActivity(new Intent(mContext2, MyMessageNotiActivity.class));
                break;
            default:


                // 其他  根据url链接跳转h5界面
                Intent i = new Intent(mContext2, HomeWebviewActivity.class);
                // Any unlisted id, including ids that DetectionMatterId rejects, falls here, and
                // codenum is used directly as the web view URL.
                bundle.putString("url", codenum);
                i.putExtras(bundle);
                mContext2.startActivity(i);

                break;

        }

    }

    /**
     * Queries pension (type "0") or unemployment (type "1") account data and opens a web page
     * built from the reply. It re-scans the bound cards, shows the same unbound dialog as jumpXCX
     * if needed, and then posts the request with the ID card number and login token read from
     * shared preferences.
     */
    private static void lookMX(Context mContext2, String type) {
        List<CardBean> cns2 = DataCenter.getInstance().getBean().getCardnumber2();
        boolean isyl =false;
        boolean isShiye =false;
        // The scan stops early once both a type "1" and a type "3" card have been seen, since
        // neither flag can change after that.
        if (cns2 != null && !cns2.equals("") && cns2.size() != 0) {
            for (int x = 0; x < cns2.size(); x++) {
                CardBean bean = cns2.get(x);
                if ("1".equals(bean.getType())) {
                    isyl=true;
                }else if("3".equals(bean.getType())){
                    isShiye = true;
                }
                if (isyl&&isShiye){
                    break;
                }
            }
        }
        if (type.equals("0")) {
            if(!isyl){
                llbt.ccb.dxga.utils.Utils.getInstance().showDialogOneBtn(mContext2, "您还未绑定养老保险编号，请至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        llbt.ccb.dxga.utils.Utils.getInstance().dissDialog2Btn();
                    }
                });
            }
        } else if (type.equals("1")) {
            if(!isShiye){
                llbt.ccb.dxga.utils.Utils.getInstance().showDialogOneBtn(mContext2, "您还未绑定失业保险编号，请至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        llbt.ccb.dxga.utils.Utils.getInstance().dissDialog2Btn();
                    }
                });
            }
        }

        // The loading dialog is shown before the request goes out.
        LoadingDialog.getInstance().showLoadingDialog(mContext2);
        String cardNum = (String) ObjectSaveToSP.getObjectFromShare(mContext2, "Idcard", "Idcard");
        String name = (String) ObjectSaveToSP.getObjectFromShare(mContext2, "UserName", "UserName");
        String tempToken = (String) ObjectSaveToSP.getObjectFromShare(mContext2, "Login_Token", "Login_Token");

        String url = "";
        // Both request types wrap a txnCommCom header with the same fixed paging and channel
        // fields and a txnBodyCom body. Any type other than "0" or "1" leaves url empty and sends
        // "{}".
        JSONObject par1 = new JSONObject();
        if( type.equals("0")) {
             //养老
            url = DataCenter.URL_PENSION_ACCOUNT;
            JSONObject head = new JSONObject();
            head.put("tRecInPage", "15");
            head.put("tPageJump", "3");
            head.put("tStsTraceId", "110567890");
            head.put("txnIttChnlId", "C001C000000001000000000");
            head.put("txnIttChnlCgyCode", "AC02C001");
            JSONObject body =  new JSONObject();
            body.put("social_sec_num", cardNum);
            body.put("insurance_type", "110");
            body.put("name", "");
            body.put("chann_id", "111");
            body.put("matter_id", "111");
            par1.put("txnCommCom", head);
            par1.put("txnBodyCom", body);
        }else   if( type.equals("1")) {
            // 失业
            url = DataCenter.URL_MNG30050;
            JSONObject body =  new JSONObject();
            body.put("name", "");
            body.put("matter_id", " 12434765");
            body.put("chann_id", "1");
            body.put("idno", cardNum);
            JSONObject head = new JSONObject();
            head.put("tRecInPage", "15");
            head.put("tPageJump", "3");
            head.put("tStsTraceId", "110567890");
            head.put("txnIttChnlId", "C001C000000001000000000");
            head.put("txnIttChnlCgyCode", "AC02C001");
            par1.put("txnCommCom", head);
            par1.put("txnBodyCom", body);
        }
        // XHttpMangerUtil receives LoginActivity.class together with the token, so the login
        // screen is available to it when the token is rejected.
        XHttpMangerUtil.sendPost(mContext2, par1.toJSONString(), tempToken, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String requestParam) {
                // The login state cached in MyApplication is refreshed from the HTTP helper on
                // each successful reply.
                MyApplication.isLogin = XHttpMangerUtil.isLogin();
                JSONObject responseObj=JSON.parseObject(requestParam);
                if (type.equals("0")){
                    // 养老
                    Intent intent = new Intent(mContext2, HomeWebviewActivity.class);
                    String areano=responseObj.getString("areano");
                    String prov_staff_id=responseObj.getString("prov_staff_id");
                    Bundle b=new Bundle();
                    // The pension page URL combines baseUrl, the areano and prov_staff_id from the
                    // reply, fixed matterid rs-yn-cx-010, and the user's name, ID card, mobile,
                    // user id and token; a missing field appears as "null" in the string.
                    b.putString("url",DataCenter.baseUrl+"rensheting?AreaNumber="+areano+"&EmployeeNumbers="+prov_staff_id+"&matterid=rs-yn-cx-010&username=" + DataCenter.getInstance().getBean().getUser_Name() + "&cardNo=" + DataCenter.getInstance().getBean().getIdcard() +
                            "&phone=" + DataCenter.getInstance().getBean().getMobile() + "&userid=" + DataCenter.getInstance().getBean().getUser_Id() +"&token="+tempToken);
                    intent.putExtras(b);
                    mContext2.startActivity(intent);
                }else if(type.equals("1")){
                    Intent intent = new Intent(mContext2, HomeWebviewActivity.class);
                    String ins_number=responseObj.getString("ins_number");
                    Bundle b=new Bundle();
                    // The unemployment page URL uses ins_number from the reply and matterid
                    // rs-yn-cx-008, with the same user fields appended.
                    b.putString("url",DataCenter.baseUrl+"sybxjfmx?EmployeeNumbers="+ins_number+"&matterid=rs-yn-cx-008&username=" + DataCenter.getInstance().getBean().getUser_Name() + "&cardNo=" + DataCenter.getInstance().getBean().getIdcard() +
                            "&phone=" + DataCenter.getInstance().getBean().getMobile() + "&userid=" + DataCenter.getInstance().getBean().getUser_Id() +"&token="+tempToken);
                    intent.putExtras(b);
                    mContext2.startActivity(intent);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The error text from the HTTP helper is shown to the user as is.
                ToastUtils.show(mContext2, errorMsg, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Returns true only when matterId is one of the fixed ids below. The list is rebuilt on every
     * call; ids listed twice do not change the result, and a null id returns false because
     * ArrayList.contains accepts null.
     */
    public static boolean DetectionMatterId(String matterId) {
        List<String> mList = new ArrayList<>();
        mList.add("02-fw-ggtsg");
        mList.add("02-yy-ldzgw");
        mList.add("02-fw-ggjy");
        mList.add("02-fw-ggjysp");
        mList.add("02-fw-ggtsg");
        mList.add("02-wd-grzx");
        mList.add("02-wd-szyhm");
        mList.add("02-wd-sztc");
        mList.add("02-wd-szzx");
        mList.add("02-wd-jfls");
        mList.add("02-wd-jfsc");
        mList.add("02-wd-smyhk");
        mList.add("02-wd-smrg");
        mList.add("02-wd-smsfz");
        mList.add("02-wd-qd");
        mList.add("02-wd-zz");
        mList.add("02-wd-xxxt");
        mList.add("02-wd-xxtz");
        mList.add("02-wd-bs");
        mList.add("02-wd-jf");
        mList.add("02-wd-zx");
        mList.add("02-wd-dz");
        mList.add("02-wd-sc");
        mList.add("02-wd-cylx");
        mList.add("02-bs-zngr");
        mList.add("02-bs-znfr");
        mList.add("02-xw-pdzw");
        mList.add("02-xw-rdbt");
        mList.add("02-sy-sys");
        mList.add("413f15a2c25a4fc2abd05833cec799a5");
        mList.add("rs-yn-cx-010");
        mList.add("rs-yn-cx-009");
        mList.add("rs-yn-cx-008");
        mList.add("rs-yn-cx-007");
        mList.add("cz-yn-jf-001");
        mList.add("cz-yn-jf-002");
        mList.add("cz-yn-jf-003");
        mList.add("02-yy-ylfw");
        mList.add("02-yy-tyjr");
        mList.add("02-yy-ldzgw");
        mList.add("02-yy-jbz");
        mList.add("02-fw-zncx");
        mList.add("02-fw-czjs");
        mList.add("02-hd-xx");
        mList.add("02-hd-rx");
        mList.add("02-wd-kd");
        // Membership is an exact, case-sensitive String.equals match.
        if (mList.contains(matterId)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 加入wav头文件
     *
     * @param inFilePath
     * @param outFilePath
     * @param rate
     * @param chanel
     * @param BPP
     * @return 读写失败时为 false
     */
    public static boolean convertPcmToWav(String inFilePath, String outFilePath,
                                       int rate, int chanel, int BPP) {
        byte[] b = new byte[1024];
        FileOutputStream out = null;
        FileInputStream in = null;

        // bps is bits per second; for 16000 Hz, 1 channel and 16 bits this is 256000, and sampllen
        // is 256000 / 8 = 32000 bytes per second.
        int bps = rate * chanel * BPP;

        long sampllen = bps / 8;

        try {
            in = new FileInputStream(inFilePath);
            out = new FileOutputStream(outFilePath);
            // The input file's byte length becomes the data chunk size; the RIFF size adds 36,
            // which is the 44-byte header minus the 8 bytes of the "RIFF" id and size field.
            long filesize = in.getChannel().size();
            // The argument order matches writeWaveFileHeader's parameters as declared, so rate
            // arrives in longSampllen and sampllen arrives in byteRate.
            writeWaveFileHeader(out, filesize, filesize + 36, rate, chanel,
                    sampllen);
            int c;
            // Copies the raw PCM after the header in 1024-byte blocks until read returns -1 at end
            // of file.
            while ((c = in.read(b)) > 0) {
                out.write(b, 0, c);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure, including a missing input file, returns false; the output file is only
            // opened after the input opens, so a missing input creates no output, and the finally
            // block still closes whatever was opened.
            return false;
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Writes the standard 44-byte RIFF/WAVE header for uncompressed PCM: RIFF id and size, WAVE
     * id, a 16-byte fmt chunk, then the data chunk id and size.
     */
    private static void writeWaveFileHeader(FileOutputStream out,
                                            long totalAudioLen, long totalDataLen, int longSampllen,
                                            int channels, long byteRate) throws IOException {

        byte[] header = new byte[44];
        header[0] = 'R'; // RIFF
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        // Multi-byte fields are little-endian: lowest byte first, each shift moving the next 8
        // bits into place; for example 32000 (0x7D00) is written as 0x00, 0x7D, 0x00, 0x00.
        header[4] = (byte) (totalDataLen & 0xff);// 数据大小
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        header[8] = 'W';// WAVE
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        // 'fmt ' 块
        header[12] = 'f'; // 'fmt '
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        // The fmt chunk body is 16 bytes, the size used for plain PCM.
        header[16] = 16; // 4 bytes: size of 'fmt ' chunk
        header[17] = 0;
        header[18] = 0;
        header[19] = 0;
        // Audio format 1 means uncompressed PCM, and the channel count is stored as a 16-bit value
        // with a zero high byte.
        header[20] = 1; // format = 1
        header[21] = 0;
        header[22] = (byte) channels;
        header[23] = 0;
        // The sample rate occupies bytes 24 to 27 and comes in through the longSampllen parameter.
        header[24] = (byte) (longSampllen & 0xff);
        header[25] = (byte) ((longSampllen >> 8) & 0xff);
        header[26] = (byte) ((longSampllen >> 16) & 0xff);
        header[27] = (byte) ((longSampllen >> 24) & 0xff);
        // Bytes 28 to 31 hold the byte rate, which is sample rate × channels × bytes per sample.
        header[28] = (byte) (byteRate & 0xff);
        header[29] = (byte) ((byteRate >> 8) & 0xff);
        header[30] = (byte) ((byteRate >> 16) & 0xff);
        header[31] = (byte) ((byteRate >> 24) & 0xff);
        // Block align and bits per sample are written for 16-bit samples, so the block align is
        // channels × 2 bytes.
        header[32] = (byte) (channels * 16 / 8); // block align
        header[33] = 0;
        header[34] = 16; // bits per sample
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // The data size must equal the number of PCM bytes that follow, or players will misread
        // the length.
        header[40] = (byte) (totalAudioLen & 0xff);
        header[41] = (byte) ((totalAudioLen >> 8) & 0xff);
        header[42] = (byte) ((totalAudioLen >> 16) & 0xff);
        header[43] = (byte) ((totalAudioLen >> 24) & 0xff);

        // The header is written before any audio bytes, so the out stream must be at position 0
        // when this is called.
        out.write(header, 0, 44);

    }

    /**
     * 银行卡号用*号整理
     *
     * @param cardNo
     * @return
     */
    public static String hideCardNo(String cardNo) {
        // cardNo must be non-null. The output has the same length as the input.
        int len = cardNo.length();
        StringBuffer hiddenCardNos = new StringBuffer();
        for (int i = 0; i < len; i++) {
            // Keeps the first four and last four characters and stars the rest; for example
            // "1234567890123456" becomes "1234********3456". Strings of eight or fewer characters
            // come back unchanged because the range is empty.
            if (i >= 4 && i < len - 4) {
                hiddenCardNos.append("*");
            } else {
                hiddenCardNos.append(cardNo.charAt(i));
            }
        }
        return hiddenCardNos.toString();
    }
}
