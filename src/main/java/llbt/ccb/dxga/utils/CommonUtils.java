/*
 * Static helpers for an Android client: unit, date and number conversions, package and display
 * queries, and the building of web-page URLs that carry the signed-in user's identity and stored
 * token as query parameters. The central path starts at jumpToApply, which checks login, real-name
 * and user-type gates, records the chosen item, then routes it to a native screen, a WeChat mini
 * program, an insurance lookup (toEmployee, then lookMX), or a web view whose URL comes from
 * getUrl, addParams or request19054. Most routes read the login flag in MyApplication, the user
 * bean in DataCenter and the token saved under "Login_Token", so these must be filled in before
 * the URL builders run. Network replies arrive in callbacks, which open HomeWebviewActivity with
 * the finished URL. The only mutable state kept here is the lazily created instance and the
 * last-click time.
 */
package llbt.ccb.dxga.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.dialog.MessageDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ui.service.activity.FindSomethingActivity;
import llbt.ccb.dxga.ccbs.interaction.util.ConvenientPaymentSkipUtils;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.ccbs.login.bean.CardBean;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;
import llbt.ccb.dxga.ccbs.mine.activity.AuthenActivity;
import llbt.ccb.dxga.ccbs.mine.activity.EmployeePensionInfoActivity;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommonUtils {

    /**
     * Single shared instance, created by the first getInstance call; only the instance methods
     * (px2dp, getcurrentTimeMillis17 and the request helpers at the end) need it.
     */
    private static CommonUtils utils;
    /**
     * Time in milliseconds of the previous isFastClick call. It is static, so every caller in the
     * process shares this one value and it starts at 0.
     */
    private static long lastClickTime;
    /**
     * Width in milliseconds of the window in which a second click counts as fast.
     */
    private final static int MIN_DELAY_TIME=1000;

    public CommonUtils(){
    }

    /**
     * The first call creates the instance and every later call returns that same object; there is
     * no locking around the null check.
     */
    public static CommonUtils getInstance() {
        if (utils == null) {
            utils = new CommonUtils();
        }
        return utils;
    }

    /**
     * 单位转换或取分辨率, dp转px
     * @param dip
     * @return
     */
    public static int dip2px(Context context, float dip) {
        // Density is the display's pixels-per-dp factor, and adding 0.5 before the int cast rounds
        // positive values to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
        // 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5f);
    }

    /**
     * px转dp
     * @param px
     * @return
     */
    public int px2dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding: 28 px at density 2.75 gives 10.18 + 0.5 =
        // 10.68, cast to 10 dp. As an instance method it is reached through getInstance.
        return (int) (px / scale + 0.5f);
    }

    /**
     * 获取当前app版本号
     * @param cxt
     * @return
     */
    public static String getLocalVersionName(Context cxt) {
        // Stays empty if the package lookup fails, so callers get "" rather than null in that
        // case.
        String localVersion = "";
        try {
            Context context = cxt.getApplicationContext();
            // Flags 0 asks for the basic PackageInfo only, which already holds versionName.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            localVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * 判断SD卡是否存在
     * @return
     */
    public static boolean isExitsSdcard() {
        // Only the fully mounted state counts; a read-only mount reports a different state string
        // and gives false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取要赋值的资源
     * @param name
     * @param ctx
     * @return
     */
    public static int getResource(String name, Context ctx) {
        // Looks the name up among this app's drawable resources; getIdentifier returns 0 when no
        // drawable has that name, so callers must check for 0 before using the id.
        return ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
    }

    /**
     * 根据图片名称返回Drawable
     * @param name
     * @param ctx
     * @return
     */
    public static Drawable getDrawable(String name, Context ctx) {

        int id = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
        // A 0 id means the name matched no drawable, and the method returns null instead of
        // letting getDrawable throw.
        if (id == 0)
            return null;
        Drawable drawable = ctx.getResources().getDrawable(id);
        // Bounds are set to the image's own size so the drawable can be drawn or placed beside
        // text without the caller sizing it first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * 获取系统时间
     * @return
     */
    public static String getSysDate(){
        // Builds the current local date as an eight-character yyyyMMdd string from the default
        // calendar and time zone.
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(calendar.YEAR));
        String day = String.format(Locale.US, "%02d", calendar.get(calendar.DAY_OF_MONTH));
        // Calendar months count from 0, hence the + 1; a month index of 2 becomes "03" and day 5
        // becomes "05", both zero-padded to two digits with US digits.
        String date = year + String.format(Locale.US, "%02d", calendar.get(Calendar.MONTH) + 1) + day ;
        return date;
    }

    /**
     * 获取基础辅导地址
     * @param url
     * @return
     */
    public static String getGuideUrl(Context context,String url, String matterId,String collectType,String isOnLineHandle) {

        // Joins user id, stored token, user name and matterId onto the given URL, or onto the base
        // URL when none is given.
        String returnR = "";
        // The user bean and saved token are read with no check of the login flag, so a signed-in
        // user is needed for meaningful values.
        UserInfo bean = DataCenter.getInstance().getBean();
        String encodeBase64 =  (String) ObjectSaveToSP.getObjectFromShare(context, "Login_Token", "Login_Token");
        // matterId fills both matterid and businessId, and collectType is sent as the literal
        // "01"; values are joined as they are, with no URL encoding.
        String prev = "userid=" + bean.getUser_Id() + "&token="+encodeBase64 +
                "&userName=" + bean.getUser_Name()+"&matterid="+matterId+"&businessId="+matterId+"&collectType=01";

        // Joining rule: a URL with no "?" gets "?" before the parameters, one ending in "?" takes
        // them directly, and any other gets "&" first; e.g. "page?a=1" becomes
        // "page?a=1&userid=...".
        if (url != null && url != "") {
            boolean contains = url.contains("?");
            boolean endsWith = url.endsWith("?");
            if (!contains) {
                returnR = url + "?" + prev;
            } else if (endsWith) {
                returnR = url + prev;
            } else {
                returnR = url + "&" + prev;
            }
            return returnR;
        } else {
            // With no URL, the parameters follow the configured base URL and a "?".
            returnR = DataCenter.getInstance().baseUrl + "?" + prev;
            return returnR;
        }
    }

    /**
     * 获取URL
     * @param url
     * @return String
     */
    public static String getUrl(Context context, String url) {
        String returnR = "";
        UserInfo bean = DataCenter.getInstance().getBean();
        // The token stays empty unless the login flag is set, so a logged-out page never receives
        // a stored token.
        String encodeBase64 = "";
        if(MyApplication.isLogin){
            encodeBase64=  (String) ObjectSaveToSP.getObjectFromShare(context, "Login_Token", "Login_Token");
        }
        // The real name is URL-encoded as UTF-8 so non-ASCII characters survive in the query; if
        // encoding fails the raw name is kept and the error is logged.
        String userName = bean.getTruename();
        if(userName != null && userName != "" ) {
            try {
                userName = URLEncoder.encode(userName, "utf-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils.e("COMM",e.getMessage());
            }
        }
        String corp_name = bean.getCorp_Name();
        // The company name has all spaces removed before encoding, e.g. "A B Co" becomes "ABCo"; a
        // blank name is left as it is.
        if (!StringUtil.isEmpty(corp_name, true)) {
            try {
                corp_name = corp_name.replace(" ", "");
                corp_name = URLEncoder.encode(corp_name, "utf-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils.e("COMM",e.getMessage());
            }
        }
        String usco = bean.getUsco();
        // User type 10 maps to applyerType "1" and certificateType "111"; any other type maps to
        // "2" and "001".
        String applyerType = bean.getUser_Type() == 10 ? "1" : "2";
        String certificateType = bean.getUser_Type() == 10 ? "111" : "001";
        String prev = "userid=" + bean.getUser_Id() + "&token="+encodeBase64 +
                "&username=" + userName + "&phone=" + bean.getMobile() + "&cardNo=" + bean.getIdcard()
                + "&companyName=" + corp_name + "&socialNumber=" + usco + "&applyerType=" + applyerType
                + "&certificateType=" + certificateType;
        // When logged out, the whole parameter string is replaced by literal "null" values, which
        // also drops applyerType and certificateType.
        if(!MyApplication.isLogin){
            prev="userid=null"+"&token=null"+"&username=null" + "&phone=null"+
                    "&cardNo=null"+"&companyName=null"+"&socialNumber=null";
        }

        // The text "null" is treated like a missing URL and sends the call to the base URL.
        if (url != null && url != "" && !"null".equals(url)) {
            // Joining: no "?" adds "?", a trailing "?" or "&" takes the parameters directly,
            // anything else adds "&"; e.g. "svc?x=1&" becomes "svc?x=1&userid=...".
            boolean contains = url.contains("?");
            boolean endsWith = url.endsWith("?");
            boolean andWith = url.endsWith("&");
            if (!contains) {
                returnR = url + "?" + prev;
            } else if (endsWith) {
                returnR = url + prev;
            } else if(endsWith||andWith){
                returnR = url + prev;
            }else {

                returnR = url + "&" + prev;
            }
            return returnR;
        } else {
            // Fallback: base URL, then "?", then the parameter string built above.
            returnR = DataCenter.getInstance().baseUrl + "?" + prev;
            return returnR;
        }
    }

    /**
     * 获取URL
     * @param url
     * @param token
     * @return String
     */
    public static String getUrl(Context context, String url, String token) {
        // Uses the token passed in instead of the stored one, and reads the user bean without
        // checking the login flag.
        String returnR = "";
        UserInfo bean = DataCenter.getInstance().getBean();
        String encodeBase64 = token;
        String corp_name = null;
        String usco = null;
        String applyerType = bean.getUser_Type() == 10 ? "1" : "2";
        String certificateType = bean.getUser_Type() == 10 ? "111" : "001";
        // companyName and socialNumber are always the text "null" here, since both variables stay
        // null when concatenated; the user name is the unencoded account name from getUser_Name,
        // unlike the two-argument overload, which encodes the real name.
        String prev = "userid=" + bean.getUser_Id() + "&token="+encodeBase64 +
                "&userName=" + bean.getUser_Name() + "&phone=" + bean.getMobile() + "&cardNo=" + bean.getIdcard()
                + "&companyName=" + corp_name + "&socialNumber=" + usco + "&applyerType=" + applyerType
                + "&certificateType=" + certificateType;

        // Same joining rule as the two-argument overload: "?" when absent, nothing after a
        // trailing "?" or "&", otherwise "&".
        if (url != null && url != "") {
            boolean contains = url.contains("?");
            boolean endsWith = url.endsWith("?");
            boolean andWith = url.endsWith("&");
            if (!contains) {
                returnR = url + "?" + prev;
            } else if (endsWith) {
                returnR = url + prev;
            } else if(endsWith||andWith){
                returnR = url + prev;
            }else {

                returnR = url + "&" + prev;
            }
            return returnR;
        } else {
            returnR = DataCenter.getInstance().baseUrl + prev;
            return returnR;
        }
    }

    /**
     * 获取专用临时URL
     * @param url
     * @param token
     * @return String
     */
    public static String getUrlWithTempToken(String url, String token) {
        // Builds a query from the temporary access token and an area code, then joins it onto the
        // URL the same way getUrl does.
        String returnR = "";
        String cityCode = "110115000000";
        // addrCode is the first six characters of the twelve-character code; the token is placed
        // in the query without URL encoding.
        String prev = "accessLink="+token+"&addrCode="+cityCode.substring(0,6);

        // No "?" adds "?", a trailing "?" or "&" takes the query directly, anything else adds "&"
        // first.
        if (url != null && url != "") {
            boolean contains = url.contains("?");
            boolean endsWith = url.endsWith("?");
            boolean andWith = url.endsWith("&");
            if (!contains) {
                returnR = url + "?" + prev;
            } else if (endsWith) {
                returnR = url + prev;
            } else if(endsWith||andWith){
                returnR = url + prev;
            }else {

                returnR = url + "&" + prev;
            }
            return returnR;
        } else {
            // With no URL, the query follows the base URL and a "?".
            returnR = DataCenter.getInstance().baseUrl + "?" + prev;
            return returnR;
        }
    }
    /**
     * Appends the access token and the six-character city code by plain concatenation, so any
     * separator the target needs must already end the URL passed in.
     */
    public static String getUrlWithTempTokenAndCity(String url, String token) {
        String returnR = "";
        String cityCode = "110115000000";
        String prev = "accessLink="+token+"&city="+cityCode.substring(0,6);
        if (url != null && url != "") {
            returnR = url + prev;
            return returnR;
        } else {
            returnR = DataCenter.getInstance().baseUrl + prev;
            return returnR;
        }
    }

    /**
     * 获取URL带匹配参数
     * @param url
     * @param map
     * @return String
     */
    public static String getUrlWithParam(Context context, String url, Map<String,String> map) {
        // Starts from getUrl's result with the user parameters and then adds each map entry as
        // "&key=value". A HashMap gives no fixed order, so the order of added pairs can vary. Keys
        // and values are not encoded, and an empty map returns getUrl's result unchanged.
        String returnR = getUrl(context, url);
        Map<String,String> param=new HashMap<String,String>();
        if(map.isEmpty()){
            return returnR;
        } else{
            for (Map.Entry<String, String> entry: map.entrySet()) {
                returnR=returnR+"&"+entry.getKey()+"="+entry.getValue();
            }
            return returnR;
        }

    }

    /**
     * 获取带参数的专用临时URL
     * @param url
     * @param token
     * @param map
     * @return
     */
    public static String getUrlWithTempTokenAndMatterId(String url, String token,Map<String,String> map) {
        // Same as getUrlWithParam but starts from the temporary-token URL; each map entry becomes
        // "&key=value", and an empty map leaves the URL unchanged.
        String returnR = getUrlWithTempToken(url, token);
        Map<String,String> param=new HashMap<String,String>();
        if(map.isEmpty()){
            return returnR;
        } else{
            for (Map.Entry<String, String> entry: map.entrySet()) {
                returnR=returnR+"&"+entry.getKey()+"="+entry.getValue();
            }
            return returnR;
        }

    }

    /**
     * 将时间戳转为字符串
     *
     * @param s
     * @return
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        // The string must be a decimal count of milliseconds since the epoch; any other text
        // throws NumberFormatException. Formatting uses the device's default time zone and locale.
        Long lt = new Long(s);
        Date date = new Date(lt);

        res = simpleDateFormat.format(date);
        return res;
    }
    /**
     * 将时间戳转为字符串
     *
     * @param s
     * @return
     */
    public static String stampToDate(String s,int i) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        // Same parsing as the other string overload, but the pattern keeps only year, month and
        // day.
        Long lt = new Long(s);
        Date date = new Date(lt);

        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 将时间戳转为字符串
     *
     * @param s
     * @return
     */
    public static String stampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");

        // Same "yyyy-MM-dd HH:mm" output as the string overload, taking the milliseconds directly
        // with no parsing step.
        Date date = new Date(s);

        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 将Date转为字符串
     *
     * @param date
     * @return
     */
    public static String stampToDate(Date date) {
        // Date-only text of the given Date, in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * 获取sreen宽度
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Asks the window manager for the default display's metrics; the width follows the current
        // orientation, so it changes when the screen rotates.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    public static JSONObject setBodyJson(){
        // Returns a new fastjson object on each call, filled with fixed tenant, region and channel
        // fields, so a caller can add its own keys without affecting other callers.
        JSONObject jo = new JSONObject();
        jo.put("tenant","110000000000");
        jo.put("regn_code","110115000000");
        jo.put("txn_itt_chnl_id","C001C000000001000000000");
        jo.put("txn_itt_chnl_type","2");
        jo.put("handleWay","1");
        return jo;
    }

    /**
     * 提供精确的除法运算，当发生除不尽的情况时，有scale精度
     * 四舍五入
     *
     * @param v1
     * @param v2
     * @param scale
     * @return
     */
    public static double div(double v1, double v2, int scale) {
        // Negative scales are rejected before any arithmetic is done.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString gives the short decimal form, so 0.1 becomes exactly 0.1
        // rather than the long binary expansion that new BigDecimal(0.1) would hold.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at the given scale: div(10, 3, 2) gives 3.33 and div(2, 3, 2) gives 0.67.
        // A zero divisor makes BigDecimal.divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取本地token
     * @return
     */
    public static String getToken(Context context){
        // Empty string when logged out; otherwise the value stored under "Login_Token", cast to
        // String.
        String token = "";
        if(MyApplication.isLogin){
            token =  (String) ObjectSaveToSP.getObjectFromShare(context, "Login_Token", "Login_Token");
        }
        return token;
    }

    /**
     * 给图片链接拼接token
     * @param url
     * @param context
     * @return
     */
    public static String addToken(String url,Context context){
        // Only image download links are changed; any other URL comes back as given.
        String ret = url;
        if(url.contains("downloadImage")){
            // The token and referer are joined with "&", so the link must already hold a query
            // string; the token is not URL-encoded.
            ret = url+"&C-Dynamic-Password-Foruser="+getToken(context)+"&Referer=https://portal.example";
        }
        return ret;
    }


    public static String getVersionCode(Context context) {
        try {
            PackageInfo pI = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // versionCode is the integer build number, returned as decimal text. A failed lookup
            // returns null, unlike getLocalVersionName, which returns "".
            String version = pI.versionCode+"";
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 跳转到各种申办
     */
    public static void jumpToApply(Context mContext,String matterName,String collectType,String url,
                                   String openMode,String isOnLineHandle,String isRealName,String apply_condition,String searchType,String searchExtra,String feeCode){

        Log.e("DDD:",matterName);

        // Items marked "01" for online handling need a signed-in user; otherwise the login screen
        // opens and no other step runs.
        if("01".equals(isOnLineHandle)&&!MyApplication.isLogin){
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        // For a real-name item ("00") whose signed-in user is not authenticated ("00"), a confirm
        // dialog offers the authentication screen, and routing stops whether or not it is
        // accepted.
        if("00".equals(isRealName)&&MyApplication.isLogin&&"00".equals(DataCenter.getInstance().getBean().getIs_Auth())){
            new AlertDialogCustom(mContext, "温馨提示", "该业务需要实名认证，是否前往认证？", true, 0, new AlertDialogCustom.OnDialogButtonClickListener() {
                @Override
                public void onDialogButtonClick(int witch, boolean confirm) {
                    if (!confirm)
                        return;
                    Intent intent2 = new Intent();
                    intent2.setClass(mContext, AuthenActivity.class);
                    mContext.startActivity(intent2);
                }
            }).show();
            return;
        }

        // Items with apply_condition "0" are refused for user type 20 with a message dialog.
        if("0".equals(apply_condition)&&DataCenter.getInstance().getBean().getUser_Type()==20){
            Utils.getInstance().showDialog(mContext,"个人类事项，法人无法办理");
            return;
        }

        // Empty when logged out; the same value is used by the search record, addParams and
        // request19054.
        String token = getToken(mContext);

        // 记录办事人办理的事项
        SearchRecord.sendSreachRecord(mContext, matterName,
                searchType,searchExtra,token, new SearchRecord.HttpManagerCallback() {

                    // The record is sent without waiting for it: both outcomes are only logged,
                    // and routing goes on at once.
                    @Override
                    public void onSuccess(String json) {
                        LogUtils.e("DD",json);
                    }

                    @Override
                    public void onFailure(String error) {
                        LogUtils.e("DD",error);
                    }
                });

        // One bundle is shared by the branches below; for openMode "01" it is handed to addParams
        // and filled only when the reply arrives.
        Bundle b = new Bundle();
        // The convenient-payment helper gets the first chance to handle the item, and if it does,
        // routing ends. The cast needs mContext to be a BaseActivity, or a ClassCastException is
        // thrown.
        boolean skip = ConvenientPaymentSkipUtils.skip((BaseActivity) mContext, matterName, collectType);
        if(skip){
            return;
        }

        // Branches are tested in order and the first match wins, so a name match higher up shadows
        // a collectType match further down.
        if("失物招领".equals(matterName)){
            // Lost-and-found opens through this class's startActivity, which adds its own login
            // and authentication checks.
            startActivity(mContext,FindSomethingActivity.class,null);
        }else if("健步走".equals(matterName)){
            // The walking page gets url, user id, user name and stored token as separate extras,
            // not as query parameters.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("url",DataCenter.URL_WALKING);
            UserInfo bean = DataCenter.getInstance().getBean();
            bundle.putString("userId",bean.getUser_Id());
            bundle.putString("userName",bean.getUser_Name());
            bundle.putString("token",(String) ObjectSaveToSP.getObjectFromShare(mContext, "Login_Token", "Login_Token"));
            intent.putExtras(bundle);
            intent.setClass(mContext, HomeWebviewActivity.class);
            mContext.startActivity(intent);
        }else if("快递服务".equals(matterName)) {
            // Express delivery opens the item URL with the user parameters from getUrl.
            b.putString("url",CommonUtils.getUrl(mContext,url));
            startActivity(mContext,HomeWebviewActivity.class,b);
        }else if("zf-yn-bl-002".equals(collectType)) {
            // Looks for a card of type "7"; the last such card in the list wins, and without one
            // the number is the text "null".
            List<CardBean> cardnumber = DataCenter.getInstance().getBean().getCardnumber2();
            String cardnumber_number="null";//卡号
            for(int i =0;i<cardnumber.size();i++){
            //1：养老   3：失业 4：医疗  5：机关事业单位养老 6：城乡居民养老
                if("7".equals(cardnumber.get(i).getType())){
                    cardnumber_number=cardnumber.get(i).getNo();
                }
            }
            // The card number is joined to the raw URL with "&" before getUrl adds the user
            // parameters.
            b.putString("url",CommonUtils.getUrl(mContext,url+"&healthInsuranceNumber="+cardnumber_number));
            startActivity(mContext,HomeWebviewActivity.class,b);
            //交通罚款
        } else if("交通罚没款".equals(matterName)||"cz-yn-jf-001".equals(collectType)){
            // Three fee items open a WeChat mini program; only the bizType value in the path
            // differs between them.
            toXCX(mContext,"/pages/middle/middle?bizType=0002&source=0008");
        } else if("不动产登记费(工本费)".equals(matterName)||"cz-yn-jf-002".equals(collectType)){
            toXCX(mContext,"/pages/middle/middle?bizType=0003&source=0008");
        } else if("土地出让金".equals(matterName)||"cz-yn-jf-003".equals(collectType)){
            toXCX(mContext,"/pages/middle/middle?bizType=0005&source=0008");
        } else if("rs-yn-cx-007".equals(collectType)||"rs-yn-cx-008".equals(collectType)||
                "rs-yn-cx-009".equals(collectType)||"rs-yn-cx-010".equals(collectType)){
            // The four social-insurance codes need a signed-in user; toEmployee then checks that
            // the matching card is bound.
            if(MyApplication.isLogin){
                toEmployee(mContext,collectType,url,matterName);
            }else{
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        } else if("城乡居民基本医疗保险个人信息查询".equals(matterName) || "查城乡居民基本医疗保险个人信息".equals(matterName) || "城镇职工基本医疗保险个人信息查询".equals(matterName)
                ||"查城镇职工基本医疗保险个人信息".equals(matterName)||"机关事业单位养老保险缴费明细查询".equals(matterName)
                ||"查机关事业单位养老保险缴费明细".equals(matterName) || "机关事业单位养老保险信息查询".equals(matterName) || "查机关事业单位养老保险信息".equals(matterName)||
                "城乡居民养老保险信息查询".equals(matterName)||"查城乡居民养老保险信息".equals(matterName)||"城乡居民养老保险缴费明细查询".equals(matterName)
                ||"查城乡居民养老保险缴费明细".equals(matterName)||"跨省异地就医备案".equals(matterName)
                || "医保个人参保证明".equals(matterName) || "职工医保信息查询".equals(matterName) || "查职工医保信息".equals(matterName)
                || "居民医保信息查询".equals(matterName) || "查居民医保信息".equals(matterName) || "医保参保证明".equals(matterName)
                || "跨省就医备案".equals(matterName)){
            // The named insurance queries follow the same rule: signed-in users go to toEmployee,
            // others to the login screen.
            if(MyApplication.isLogin){
                toEmployee(mContext,collectType,url,matterName);
            }else{
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
            }
        }else{
            // A blank URL falls through with no action.
            if(StringUtil.isNotEmpty(url,true)){
                //内嵌H5
                if("01".equals(openMode)) {
                    // Mode "01" trades the token for a temporary one over the network; the page
                    // opens only when that reply arrives.
                    addParams(url,token,b,mContext);
                    //跳转到H5
                }else if("00".equals(openMode)){
                    // Mode "00" opens the web page at once with the user parameters from getUrl.
                    Intent intent = new Intent(mContext, HomeWebviewActivity.class);
                    String collect = "01";
                    // The collectType query value is "03" only for fee code 11007, otherwise "01";
                    // the item's collectType fills both matterid and businessId.
                    if(!TextUtils.isEmpty(feeCode)&&feeCode.equals("11007")){
                        collect = "03";
                    }
                        b.putString("url", CommonUtils.getUrl(mContext, url) + "&matterid=" + collectType + "&businessId=" + collectType+"&collectType="+collect);
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                    //原生协议跳转
                }else{
                    // Any other mode treats url as JSON holding a service name in "fun" and a
                    // product id in "prodId"; if parsing fails both stay empty strings.
                    String dataStr = "";
                    String prodid = "";
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(url);
                        dataStr = jsonObject.getString("fun");
                        prodid = jsonObject.getString("prodId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    request19054(dataStr,collectType,prodid,token,mContext);
                }
            }
        }
    }
    /**
     * Posts to the token-removal endpoint with the app id, the user token when present and a
     * referer, then reads "C-Response-Body" from the fastjson reply as the temporary access token.
     * It runs asynchronously: the caller's bundle is filled and the web view started inside the
     * callback.
     */
    private static void addParams(String url,String token,Bundle b,Context context){
        RequestParams params = new RequestParams(DataCenter.URL_REMOVETOKEN);
        params.addHeader("C-App-Id", "APP_ID_PLACEHOLDER");
        // The user token header is only added for a non-null, non-empty token.
        if (!(token == null || token.equals(""))) {
            params.addHeader("C-Dynamic-Password-Foruser",token);
        }
        params.addHeader("Referer", "https://portal.example");
        params.setAsJsonContent(true);
        // Connect timeout is 60 × 1000 = 60000 ms.
        params.setConnectTimeout(60 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null or empty reply opens nothing and shows no message.
                if(!(result == null || result.equals(""))){
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result);

                    LogUtils.e("状态码::" +json.getString("C-API-Stat®us"));
                    String urlResult = json.getString("C-Response-Body");
                    // A logged-out user gets the literal text "null" as the access token instead
                    // of the returned value.
                    if(!MyApplication.isLogin){
                        urlResult="null";
                    }
                    b.putString("url", getUrlWithTempToken(url,urlResult));
                    LogUtils.d("应用-->",url);
                    Intent intent = new Intent(context, HomeWebviewActivity.class);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error shows a short toast that includes the exception text.
                ToastUtils.show(context,"跳转失败！异常为"+ex,Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
    /**
     * Builds a request with the matter id and product id in txnBodyCom and fixed channel ids in
     * txnCommCom, posts it to a path named by funna, and opens the returned redirectUrl in the web
     * view.
     */
    private static void request19054(String funna,String matter_id,String prodId,String token,Context context){
        JSONObject json = new JSONObject();
        JSONObject bodyCom = new JSONObject();
        bodyCom.put("matter_id",matter_id);
        bodyCom.put("prodId",prodId);
        json.put("txnBodyCom",bodyCom);
        JSONObject commCom = new JSONObject();
        commCom.put("txnIttChnlId","C001C000000001000000000");
        commCom.put("txnIttChnlCgyCode","AC02C001");
        json.put("txnCommCom",commCom);
        // The endpoint is the base IP followed by "/gsp/" and the service name, e.g. funna "abc"
        // gives ".../gsp/abc".
        XHttpMangerUtil.sendPost(context, json.toJSONString(),token, DataCenter.getInstance().baseIp + "/gsp/"+funna,
                LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                            // A reply without redirectUrl throws JSONException, which is caught,
                            // so no page opens.
                            String redirectUrl = jsonObject.getString("redirectUrl");
                            Intent intent = new Intent(context, HomeWebviewActivity.class);
                            Bundle b = new Bundle();
                            // The redirect URL goes through getUrl for the user parameters, then
                            // matterid and prodId are appended.
                            b.putString("url", CommonUtils.getUrl(context, redirectUrl) + "&matterid=" + matter_id+"&prodId="+prodId);
                            intent.putExtras(b);
                            context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // The failure text is shown as a short toast.
                        ToastUtils.show(context,error,Toast.LENGTH_SHORT);
                    }
                });
    }


    /**
     * Opens clz only for a signed-in user whose auth flag is "01". A signed-in user without "01"
     * gets a confirm dialog leading to AuthenActivity, and a logged-out user goes to the login
     * screen.
     */
    public static void startActivity(Context mContext,Class<?> clz,Bundle b){
        // 创建Intent
        final Intent intent = new Intent();

        // 已经登录
        if (MyApplication.isLogin) {
            // 已经认证
            if ("01".equals(DataCenter.getInstance().getBean().getIs_Auth())) {
                intent.setClass(mContext, clz);
                // Extras are optional; a null bundle is skipped.
                if(b != null){
                    intent.putExtras(b);
                }
                mContext.startActivity(intent);
            } else {
                new AlertDialogCustom(mContext, "温馨提示",
                        "该业务需要实名认证，是否前往认证？", true, 0,
                        new AlertDialogCustom.OnDialogButtonClickListener() {
                            @Override
                            public void onDialogButtonClick(int witch,
                                                            boolean confirm) {
                                if (!confirm)
                                    return;
                                // The intent is final so the dialog callback can reuse it; on this
                                // path the bundle was never attached, so the authentication screen
                                // gets no extras.
                                intent.setClass(mContext, AuthenActivity.class);
                                mContext.startActivity(intent);
                            }
                        }).show();
            }
        } else {
            intent.setClass(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Shows payment details for one type code (1 pension, 3 unemployment, 4 medical, 5 institution
     * pension, 6 urban-rural resident pension, as the card-type comment lists). Types 4 and 6
     * build the page URL locally from the bound card, while types 1, 3 and 5 first post a query
     * and build the URL from its reply.
     */
    private static void lookMX(final Context mContext,final String type,String url,String collectType) {
        /**
         * 身份证号
         */
        String idcard;
        /**
         * 用户姓名
         */
        String userName;
        /**
         * 用户登录令牌
         */
        String token;
        List<CardBean> cardnumber = DataCenter.getInstance().getBean().getCardnumber2();
        boolean yanglaobj = false;
        boolean shiyebj=false;
        boolean yiliaobj=false;
        boolean jiguanbj=false;
        boolean chengxijumin=false;
        // The flags record which card types the user has bound; a null or empty list leaves them
        // all false.
        if(cardnumber!=null&&!cardnumber.equals("")&&cardnumber.size()!=0){
            for(int i=0;i<cardnumber.size();i++){
                String liangglei = cardnumber.get(i).getType();
                //1：养老   3：失业 4：医疗  5：机关事业单位养老 6：城乡居民养老
                if("1".equals(liangglei)){
                    yanglaobj=true;
                }else if ("3".equals(liangglei)){
                    shiyebj=true;
                }else if ("4".equals(liangglei)){
                    yiliaobj=true;
                }else if ("5".equals(liangglei)){
                    jiguanbj=true;
                }else if ("6".equals(liangglei)){
                    chengxijumin=true;
                }
            }
        }
        // A missing binding for the requested type shows a one-button dialog pointing to the
        // account page.
        if(type.equals("1")&&yanglaobj==false){
            Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定养老保险编号，请"
                    + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    Utils.getInstance().dissDialog2Btn();
                }
            });
        }else if(type.equals("3")&&shiyebj==false){
            Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定失业保险编号，请"
                    + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    Utils.getInstance().dissDialog2Btn();
                }
            });
        }else if(type.equals("4")&&yiliaobj==false){
            Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定医疗保险编号，请"
                    + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    Utils.getInstance().dissDialog2Btn();
                }
            });
        }else if(type.equals("5")&&jiguanbj==false){
            Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定机关事业单位养老保险编号，请"
                    + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    Utils.getInstance().dissDialog2Btn();
                }
            });
        }else if(type.equals("6")&&chengxijumin==false){
            Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定城乡居民养老保险编号，请"
                    + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    Utils.getInstance().dissDialog2Btn();
                }
            });
        }
        // Shows the loading dialog; the type 4 and 6 branches dismiss it before returning.
        LoadingDialog.getInstance().showLoadingDialog(mContext);
        // ID number and token come from stored preferences, not from the user bean.
        idcard = (String) ObjectSaveToSP.getObjectFromShare(mContext, "Idcard", "Idcard");
        userName = (String) ObjectSaveToSP.getObjectFromShare(mContext, "UserName", "UserName");
        token = (String) ObjectSaveToSP.getObjectFromShare(mContext,"Login_Token", "Login_Token");
        JSONObject jo = new JSONObject();
        String requestUrl = "";
        JSONObject body = new JSONObject();
        JSONObject comm = new JSONObject();
        // Paging and trace fields sent with every query built below.
        comm.put("tRecInPage", "15");
        comm.put("tPageJump", "3");
        comm.put("tStsTraceId","110567890");
        comm.put("txnIttChnlId","C001C000000001000000000");
        comm.put("txnIttChnlCgyCode","AC02C001");
        // Types 1 and 5 share one endpoint and body, differing only in insurance_type ("110"
        // against "120").
        if(type.equals("1")){
            requestUrl = DataCenter.URL_PENSION_ACCOUNT;
            body.put("social_sec_num", idcard);
            body.put("insurance_type", "110");
            body.put("name", "");
            body.put("chann_id","111");
            body.put("matter_id","111");
        }else if(type.equals("5")){
            requestUrl = DataCenter.URL_PENSION_ACCOUNT;
            body.put("social_sec_num", idcard);
            body.put("insurance_type", "120");
            body.put("name", "");
            body.put("chann_id","111");
            body.put("matter_id","111");
        }else if(type.equals("3")) {
            // Type 3 uses a separate endpoint and sends the ID number as idno.
            requestUrl = DataCenter.URL_MNG30050;
            /**
             * 姓名
             */
            body.put("name","");
            /**
             * 事项编号
             */
            body.put("matter_id"," 12434765");
            body.put("chann_id", "1");
            /**
             * 身份证号
             */
            body.put("idno", idcard);
        }else if(type.equals("4")){
            Intent intent = new Intent(mContext, HomeWebviewActivity.class);
            Bundle b = new Bundle();

            String bianhao = "null";//参保编号
            String quyubianhao = "null";//参保区域编号
            // Each type-4 card opens its own page with that card's area and number, so two such
            // cards start two activities.
            for(int i =0;i<cardnumber.size();i++){
            //1：养老   3：失业 4：医疗  5：机关事业单位养老 6：城乡居民养老
                if("4".equals(cardnumber.get(i).getType())){
                    quyubianhao =cardnumber.get(i).getGinsengArea();
                    bianhao=cardnumber.get(i).getNo();
                    b.putString("url", CommonUtils.getUrl(mContext, url) + "&healthInsuranceArea="+quyubianhao+"&healthInsuranceNumber="+bianhao+"&matterid="+collectType);
                    LogUtils.e(url + "&matterid="+collectType);
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                }
            }
            LoadingDialog.getInstance().dissMissLoadingDialog();
            return;
        }else if(type.equals("6")){
            Intent intent = new Intent(mContext, HomeWebviewActivity.class);
            Bundle b = new Bundle();
            String bianhao = "null";//参保编号
            String quyubianhao = "null";//参保区域编号
            for(int i =0;i<cardnumber.size();i++){
            //1：养老   3：失业 4：医疗  5：机关事业单位养老 6：城乡居民养老
                if("6".equals(cardnumber.get(i).getType())){
                     quyubianhao =cardnumber.get(i).getGinsengArea();
                     bianhao=cardnumber.get(i).getNo();
                    // Type 6 builds the resident-pension page from the base URL with area, number,
                    // user fields and token; no request is sent.
                    b.putString("url", DataCenter.getInstance().baseUrl+ "countyEndowmentPaymentQuery?AreaNumber="+quyubianhao+"&EmployeeNumbers="+bianhao+"&matterid=rs-yn-cx-010" +
                            "&username="+ DataCenter.getInstance().getBean().getUser_Name()+"&cardNo="+DataCenter.getInstance().getBean().getIdcard()+""
                            + "&phone="+DataCenter.getInstance().getBean().getMobile()+"&userid="+DataCenter.getInstance().getBean().getUser_Id()+"&token="+token);
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                }
            }
            LoadingDialog.getInstance().dissMissLoadingDialog();
            return;
        }
        // Only types 1, 3 and 5 reach this point and send the request.
        jo.put("txnCommCom",comm);
        jo.put("txnBodyCom", body);
        XHttpMangerUtil.sendPost(mContext, jo.toJSONString(), token, requestUrl,
                LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String json) {
                        // The login flag is refreshed from the HTTP helper on each successful
                        // reply.
                        MyApplication.isLogin= XHttpMangerUtil.isLogin();
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(json);
                        Intent intent = new Intent(mContext, HomeWebviewActivity.class);
                        Bundle b = new Bundle();
                        // Types 1 and 5 both read areano and prov_staff_id from the reply, then
                        // pick different page paths with the same user fields.
                        if(type.equals("1")||"5".equals(type)){
                            String areano =  object.getString("areano");
                            String EmployeeNumbers = object.getString("prov_staff_id");
                            //失业  养老逻辑相同，数据结构不同
                            if("1".equals(type)){
                                //养老保险
                                b.putString("url", DataCenter.getInstance().baseUrl+ "rensheting?AreaNumber="+areano+"&EmployeeNumbers="+EmployeeNumbers+"&matterid=rs-yn-cx-010" +
                                        "&username="+DataCenter.getInstance().getBean().getUser_Name()+"&cardNo="+DataCenter.getInstance().getBean().getIdcard()+""
                                        + "&phone="+DataCenter.getInstance().getBean().getMobile()+"&userid="+DataCenter.getInstance().getBean().getUser_Id()+"&token="+token);
                            }else  if("5".equals(type)){
                                //机关养老保险
                                b.putString("url", DataCenter.getInstance().baseUrl+ "organEndowmentPaymentQuery?AreaNumber="+areano+"&EmployeeNumbers="+EmployeeNumbers+"&matterid=rs-yn-cx-010" +
                                        "&username="+DataCenter.getInstance().getBean().getUser_Name()+"&cardNo="+DataCenter.getInstance().getBean().getIdcard()+""
                                        + "&phone="+DataCenter.getInstance().getBean().getMobile()+"&userid="+DataCenter.getInstance().getBean().getUser_Id()+"&token="+token);
                            }

                            intent.putExtras(b);
                            mContext.startActivity(intent);
                        }else if(type.equals("3")){
                            // Type 3's reply carries the insurance number in ins_number.
                            String EmployeeNumbers = object.getString("ins_number");
                            //失业保险
                            b.putString("url", DataCenter.getInstance().baseUrl+ "sybxjfmx?EmployeeNumbers="+EmployeeNumbers+"&matterid=rs-yn-cx-008" +
                                    "&username="+DataCenter.getInstance().getBean().getUser_Name()+"&cardNo="+DataCenter.getInstance().getBean().getIdcard()+""
                                    + "&phone="+DataCenter.getInstance().getBean().getMobile()+"&userid="+DataCenter.getInstance().getBean().getUser_Id()+"&token="+token);
                            intent.putExtras(b);
                            mContext.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Error text "4" gets no toast; any other error text is shown.
                        if(!"4".equals(error)){
                            ToastUtils.show(mContext,error,Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * Routes a social-insurance item either to an info screen or to lookMX, but only if the user
     * has a card of the type the item needs. Otherwise it shows a dialog naming the missing
     * binding. collectType codes are tested before matter names at each step.
     */
    public static void toEmployee(Context mContext,String collectType,String url,String name){
        List<CardBean> cardnumber = DataCenter.getInstance().getBean().getCardnumber2();

        // With no cards at all, it shows the dialog for the category this item needs and stops.
        if(cardnumber==null||cardnumber.size()==0){
            if("rs-yn-cx-007".equals(collectType)||"rs-yn-cx-008".equals(collectType)){
                Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定失业保险编号，请"
                        + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Utils.getInstance().dissDialog2Btn();
                    }
                });
            }else if("rs-yn-cx-009".equals(collectType)||"rs-yn-cx-010".equals(collectType)){
                Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定养老保险编号，请"
                        + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Utils.getInstance().dissDialog2Btn();
                    }
                });
            }else if("城乡居民基本医疗保险个人信息查询".equals(name)||"查城乡居民基本医疗保险个人信息".equals(name)||"城镇职工基本医疗保险个人信息查询".equals(name)
                    ||"查城镇职工基本医疗保险个人信息".equals(name)||"跨省异地就医备案".equals(name)
                    ||"医保个人参保证明".equals(name)||"职工医保信息查询".equals(name)||"查职工医保信息".equals(name)
                    ||"居民医保信息查询".equals(name)||"查居民医保信息".equals(name)
                    ||"医保参保证明".equals(name)||"跨省就医备案".equals(name)){
                Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定医疗保险编号，请"
                        + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Utils.getInstance().dissDialog2Btn();
                    }
                });
            }else if("机关事业单位养老保险缴费明细查询".equals(name)||"查机关事业单位养老保险缴费明细".equals(name)
                    ||"机关事业单位养老保险信息查询".equals(name)||"查机关事业单位养老保险信息".equals(name)){
                Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定机关事业单位养老保险编号，请"
                        + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Utils.getInstance().dissDialog2Btn();
                    }
                });
            }else if("城乡居民养老保险信息查询".equals(name)||"查城乡居民养老保险信息".equals(name)
                    ||"城乡居民养老保险缴费明细查询".equals(name)||"查城乡居民养老保险缴费明细".equals(name)){
                Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定城乡居民养老保险编号，请"
                        + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Utils.getInstance().dissDialog2Btn();
                    }
                });
            }
            return;
        }

        // Becomes true when any card has the type that the item's category requires.
        boolean jumpBj = false;
        for(CardBean card:cardnumber){
            /**
             * 1：养老   3：失业 4：医疗  5：机关事业单位养老 6：城乡居民养老
             */
            if("rs-yn-cx-007".equals(collectType)||"rs-yn-cx-008".equals(collectType)){
                // Codes 007 and 008 need card type 3; because codes are tested first, a code match
                // decides even when the name fits another category.
                if("3".equals(card.getType())){
                    jumpBj = true;
                }
            }else if("rs-yn-cx-009".equals(collectType)||"rs-yn-cx-010".equals(collectType)){
                // Codes 009 and 010 need card type 1.
                if("1".equals(card.getType())){
                    jumpBj = true;
                }
            }else if("城乡居民基本医疗保险个人信息查询".equals(name)||"查城乡居民基本医疗保险个人信息".equals(name)||"城镇职工基本医疗保险个人信息查询".equals(name)
                    ||"查城镇职工基本医疗保险个人信息".equals(name)||"跨省异地就医备案".equals(name)
                    ||"医保个人参保证明".equals(name)||"职工医保信息查询".equals(name)||"查职工医保信息".equals(name)
                    ||"居民医保信息查询".equals(name)||"查居民医保信息".equals(name)
                    ||"医保参保证明".equals(name)||"跨省就医备案".equals(name)){
                // The medical names need card type 4, institution-pension names type 5 and
                // resident-pension names type 6.
                if("4".equals(card.getType())){
                    jumpBj = true;
                }
            }else if("机关事业单位养老保险缴费明细查询".equals(name)||"查机关事业单位养老保险缴费明细".equals(name)
                    ||"机关事业单位养老保险信息查询".equals(name)||"查机关事业单位养老保险信息".equals(name)){
                if("5".equals(card.getType())){
                    jumpBj = true;
                }
            }else if("城乡居民养老保险信息查询".equals(name)||"查城乡居民养老保险信息".equals(name)
                    ||"城乡居民养老保险缴费明细查询".equals(name)||"查城乡居民养老保险缴费明细".equals(name)){
                if("6".equals(card.getType())){
                    jumpBj = true;
                }
            }
        }
        // Codes 007 and 009 and the "info" names open EmployeePensionInfoActivity with a type
        // code; 008, 010 and the "detail" names go to lookMX, e.g. code 010 calls lookMX with type
        // "1".
        if(jumpBj==true){
            if("rs-yn-cx-007".equals(collectType)) {
                Intent intent = new Intent(mContext, EmployeePensionInfoActivity.class);
                intent.putExtra("type", "3");

                mContext.startActivity(intent);
            }else if("rs-yn-cx-008".equals(collectType)) {
                lookMX(mContext,"3",url,collectType);
            }else if("rs-yn-cx-009".equals(collectType)) {
                Intent intent = new Intent(mContext, EmployeePensionInfoActivity.class);
                intent.putExtra("type", "1");

                mContext.startActivity(intent);
            }else if("rs-yn-cx-010".equals(collectType)) {
                lookMX(mContext,"1",url,collectType);
            } else if("城乡居民基本医疗保险个人信息查询".equals(name)||"查城乡居民基本医疗保险个人信息".equals(name)||"城镇职工基本医疗保险个人信息查询".equals(name)
                    ||"查城镇职工基本医疗保险个人信息".equals(name)||"跨省异地就医备案".equals(name)
                    ||"医保个人参保证明".equals(name)||"职工医保信息查询".equals(name)||"查职工医保信息".equals(name)
                    ||"居民医保信息查询".equals(name)||"查居民医保信息".equals(name)
                    ||"医保参保证明".equals(name)||"跨省就医备案".equals(name)){
                lookMX(mContext,"4",url,collectType);
            }else if("机关事业单位养老保险信息查询".equals(name)||"查机关事业单位养老保险信息".equals(name)){
                Intent intent = new Intent(mContext, EmployeePensionInfoActivity.class);
                intent.putExtra("type", "5");

                mContext.startActivity(intent);
            }else if("机关事业单位养老保险缴费明细查询".equals(name)||"查机关事业单位养老保险缴费明细".equals(name)){
                lookMX(mContext,"5",url,collectType);
            }else if("城乡居民养老保险信息查询".equals(name)||"查城乡居民养老保险信息".equals(name)){
                Intent intent = new Intent(mContext, EmployeePensionInfoActivity.class);
                intent.putExtra("type", "6");
                mContext.startActivity(intent);
            }else if("城乡居民养老保险缴费明细查询".equals(name)||"查城乡居民养老保险缴费明细".equals(name)){
                lookMX(mContext,"6",url,collectType);
            }
        }else{
            // Without a matching card, the dialog names the binding missing for the item's
            // category.
            if("rs-yn-cx-007".equals(collectType)||"rs-yn-cx-008".equals(collectType)){
                Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定失业保险编号，请"
                        + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Utils.getInstance().dissDialog2Btn();
                    }
                });
            }else if("rs-yn-cx-009".equals(collectType)||"rs-yn-cx-010".equals(collectType)){
                Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定养老保险编号，请"
                        + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Utils.getInstance().dissDialog2Btn();
                    }
                });
            }else if("城乡居民基本医疗保险个人信息查询".equals(name)||"查城乡居民基本医疗保险个人信息".equals(name)||"城镇职工基本医疗保险个人信息查询".equals(name)
                    ||"查城镇职工基本医疗保险个人信息".equals(name)||"跨省异地就医备案".equals(name)
                    ||"医保个人参保证明".equals(name)||"职工医保信息查询".equals(name)||"查职工医保信息".equals(name)
                    ||"居民医保信息查询".equals(name)||"查居民医保信息".equals(name)
                    ||"医保参保证明".equals(name)||"跨省就医备案".equals(name)){
                Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定医疗保险编号，请"
                        + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Utils.getInstance().dissDialog2Btn();
                    }
                });
            }else if("机关事业单位养老保险缴费明细查询".equals(name)||"查机关事业单位养老保险缴费明细".equals(name)
                    ||"机关事业单位养老保险信息查询".equals(name)||"查机关事业单位养老保险信息".equals(name)){
                Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定机关事业单位养老保险编号，请"
                        + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Utils.getInstance().dissDialog2Btn();
                    }
                });
            }else if("机关事业单位养老保险信息查询".equals(name)||"查机关事业单位养老保险信息".equals(name)||
                    "城乡居民养老保险信息查询".equals(name)||"查城乡居民养老保险信息".equals(name)
            ||"城乡居民养老保险缴费明细查询".equals(name)||"查城乡居民养老保险缴费明细".equals(name)){
                Utils.getInstance().showDialogOneBtn(mContext, "您还未绑定城乡居民养老保险编号，请"
                        + "至“个人中心-我的账户”下进行绑定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        Utils.getInstance().dissDialog2Btn();
                    }
                });
            }
        }
    }

    /**
     * 跳转微信小程序
     * @param context
     */
    private static void toXCX(Context context,String path) {
        // Checks that WeChat is installed before building the request; otherwise only a toast is
        // shown.
        if (llbt.ccb.dxga.third.chat.util.Utils.isWeChatAppInstalled(context)){
            // The API is created with the app id from DataCenter on each call; the request targets
            // the release build of the mini program named by XCXUserName, opened at the given
            // path.
            IWXAPI api = WXAPIFactory.createWXAPI(context, DataCenter.XCXAppId);
            //打开小程序
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            //小程序原始id
            req.userName = DataCenter.XCXUserName;
            //跳转路径
            req.path = path;
            //可选打开 开发版，体验版和正式版
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);
        }else{
            ToastUtils.show(context,"未安装微信,无法跳转微信小程序",Toast.LENGTH_SHORT);
        }
    }

    /**
     * Returns true when less than MIN_DELAY_TIME ms have passed since the previous call: calls at
     * 5000 and 5600 ms give 600 < 1000, so true. The first call compares against 0 and gives
     * false.
     */
    public static boolean isFastClick() {
        long time= System.currentTimeMillis();
        boolean isFast = time-lastClickTime<MIN_DELAY_TIME;
        // The time is stored on every call, fast or not, so a steady run of taps under a second
        // apart keeps returning true.
        lastClickTime=time;
        return isFast;
    }

    /**
     * 查询消息盒子是否有未读消息
     */
    public static void checkUnReadInterface(Context context,String token,final ImageView imageView,final int iconId){
        // Posts an empty body with fixed channel fields to the unread-count endpoint and updates
        // the icon from the reply.
        JSONObject jo = new JSONObject();
        JSONObject body = new JSONObject();
        JSONObject comm = new JSONObject();
        comm.put("txnIttChnlId","00");
        comm.put("txnIttChnlCgyCode","11");
        comm.put("tStsTraceId","110000000000");
        jo.put("txnCommCom",comm);
        jo.put("txnBodyCom", body);
        XHttpMangerUtil.sendPost(context, jo.toJSONString(),token ,DataCenter.URL_FSX02005,
                LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String s) {
                        // Each reply refreshes the login flag and dismisses the shared loading
                        // dialog before parsing.
                        MyApplication.isLogin=XHttpMangerUtil.isLogin();
                        LoadingDialog.getInstance().dissMissLoadingDialog();
                        LogUtils.e(s);
                        try {
                            org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                            String unreadNum = jsonObject.getString("unreadNum");
                            // Any count other than "0" swaps in iconId. A zero count leaves the
                            // image as it is, so the view must already show the no-message icon.
                            if(!unreadNum.equals("0")){
                                //有未阅读消息
                                imageView.setImageResource(iconId);
                            }
                        } catch (JSONException e) {
                            // A reply without unreadNum throws JSONException here, which leaves
                            // the icon unchanged.
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored, leaving the icon as it was.
                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    /**
     * 获取ms级别的时间戳字符串
     * @return
     */
    public String getcurrentTimeMillis17(){
        // yyyyMMddHHmmssSSS gives 4+2+2+2+2+2+3 = 17 digits of local time, down to the
        // millisecond.
        SimpleDateFormat sdf  =  new SimpleDateFormat( "yyyyMMddHHmmssSSS" );
        return sdf.format(new Date());
    }

    /**
     * 请求头
     * 第一个参数不为空时作为C-Dynamic-Password-Foruser放入头部
     */

    public HashMap<String,String> getEncyptRequestHeader(Context context, String... encyptToken){
        HashMap<String,String> header = new HashMap<String,String>();
        // Only the first vararg is read, so at least one must be passed or the array access
        // throws; a blank first value yields an empty map.
        if(StringUtil.isNotEmpty(encyptToken[0],true)) {
            header.put("C-Dynamic-Password-Foruser", encyptToken[0]);
        }

        return header;
    }


    /**
     * 请求体，原样返回
     * @param body
     * @return
     */
    public String getEncyptRequestBody(Context context, String body){

        return body;
    }
}
