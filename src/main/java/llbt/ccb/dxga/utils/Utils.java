/*
 * Gathers app-wide helpers: a login-history list kept as JSON in private preferences, message
 * dialogs built on MessageDialog, status-bar styling, input format checks, bitmap scaling, saving
 * and Base64 encoding, and color interpolation. Most helpers are static and keep no state. The
 * dialog helpers are instance methods reached through getInstance, and they share the myDialog
 * field, so each new dialog replaces the reference held for the previous one. The login-history
 * methods read and write the same preference file and key. setList calls getList first, so each
 * save rewrites the whole merged list.
 */
package llbt.ccb.dxga.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.MessageDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.https.ErrorBody;
import llbt.ccb.dxga.ccbs.login.bean.User;

import sun.misc.BASE64Encoder;

public class Utils {

    private static Utils utils;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards. Dialog
     * state lives in that instance, so callers must use it for dissDialog2Btn to reach the dialog
     * they opened.
     */
    public static Utils getInstance() {
        if (utils == null) {
            utils = new Utils();
        }
        return utils;
    }

    /**
     * 保存历史用户
     *
     * @param user
     * @param context
     */
    public static void setList(User user, Context context) {
        // Loads the stored list first so the new user is appended to it. contains relies on User's
        // equals, so an equal user is not added twice.
        List<User> userList = getList(context);
        if (!userList.contains(user)) {
            userList.add(user);
        }
        SharedPreferences sf = context.getSharedPreferences("userList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        Gson gson = new Gson();
        editor.putString("userListJson", gson.toJson(userList));
        // commit writes synchronously and replaces the whole JSON array under userListJson with
        // the merged list.
        editor.commit();
    }

    /**
     * 清空历史用户
     */
    public void clearList(Context context) {
        // Stores an empty JSON array rather than removing the key, so a later getList returns an
        // empty list through the normal parse path.
        List<User> userList = new ArrayList<>();
        SharedPreferences sf = context.getSharedPreferences("userList", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        Gson gson = new Gson();
        editor.putString("userListJson", gson.toJson(userList));
        editor.commit();
    }

    /**
     * 获取当前所有历史用户
     *
     * @param context
     * @return
     */
    public static ArrayList<User> getList(Context context) {
        ArrayList<User> userList = new ArrayList<>();
        SharedPreferences sf = context.getSharedPreferences("userList", Context.MODE_PRIVATE);

        // A missing key yields null, and the method then returns an empty list instead of parsing.
        String s = sf.getString("userListJson", null);
        if (s != null) {
            Gson gson = new Gson();
            // The TypeToken carries the element type so Gson builds User objects; a raw List type
            // would give generic maps instead.
            Type listType = new TypeToken<List<User>>() {
            }.getType();
            List<User> ulist = new ArrayList<>();
            ulist = gson.fromJson(s, listType);
            for (int i = 0; i < ulist.size(); i++) {
                userList.add(ulist.get(i));
            }
        }

        return userList;
    }

    /**
     * Holds the most recent general dialog. Every showDialog variant overwrites it, and the
     * built-in yes handlers dismiss through this field.
     */
    private MessageDialog myDialog;
    /**
     * Kept apart from myDialog, so an HTTP error dialog does not replace the reference that
     * dissDialog2Btn dismisses.
     */
    private MessageDialog myhttpDialog;

    public void showDialog(Context context) {
        myDialog = new MessageDialog(context);
        myDialog.setMessage("账号或密码输入错误，请重新输入");
        myDialog.setYesOnclickListener("确定", new MessageDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    public void showDialog(Context context, String s) {
        myDialog = new MessageDialog(context);
        myDialog.setMessage(s);
        myDialog.setYesOnclickListener("确定", new MessageDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * 单按钮弹窗，传入自定义事件
     *
     * @param context
     * @param string
     * @param onYesOnclickListener
     */
    public void showDialogOneBtn(Context context, String string, MessageDialog.onYesOnclickListener onYesOnclickListener) {
        myDialog = new MessageDialog(context);
        myDialog.setMessage(string);
        myDialog.setYesOnclickListener("确定", onYesOnclickListener);
        myDialog.show();
    }

    /**
     * The caller supplies both the yes-button text and its listener, in place of the built-in
     * dismiss handler used by the shorter variants.
     */
    public void showDialog(Context context, String s, String string, MessageDialog.onYesOnclickListener onYesOnclickListener) {
        myDialog = new MessageDialog(context);
        myDialog.setMessage(s);
        myDialog.setYesOnclickListener(string, onYesOnclickListener);
        myDialog.show();
    }

    public void showDialog2Btn(Context context, String s, String string, String string2, MessageDialog.onYesOnclickListener onYesOnclickListener, MessageDialog.onNoOnclickListener onNoOnclickListener) {
        myDialog = new MessageDialog(context);
        myDialog.setBtn2Visible(true);
        myDialog.setMessage(s);
        // The yes button is wired to a plain dismiss of myDialog, while the no button gets the
        // caller's listener.
        myDialog.setYesOnclickListener(string, new MessageDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener(string2, onNoOnclickListener);
        myDialog.show();
    }

    public void showDialog2Btn2(Context context, String s, String string, String string2, MessageDialog.onYesOnclickListener onYesOnclickListener, MessageDialog.onNoOnclickListener onNoOnclickListener) {
        myDialog = new MessageDialog(context);
        myDialog.setBtn2Visible(true);
        myDialog.setMessage(s);
        // Both buttons take the caller's listeners, which is the difference from showDialog2Btn.
        myDialog.setYesOnclickListener(string, onYesOnclickListener);
        myDialog.setNoOnclickListener(string2, onNoOnclickListener);
        myDialog.show();
    }

    /**
     * Dismisses only the dialog held in myDialog, which is the last one shown by any variant
     * except showHttpDialog. It does nothing before a dialog has been created.
     */
    public void dissDialog2Btn() {
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

    public static void initSystemBar(Boolean isWhite, Activity activity) {
        // Status-bar color calls exist from Lollipop on, and older devices are left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Clear the translucent status bar flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Ensure that the system draws a background for the status bar to use the colors set by setStatusBarColor
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // isWhite is unboxed here, so it must not be null.
            if (isWhite) {
                window.setStatusBarColor(activity.getResources().getColor(R.color.white));
            } else {
                window.setStatusBarColor(activity.getResources().getColor(R.color.app_blue));
            }
            View decor = window.getDecorView();
            int ui = decor.getSystemUiVisibility();
            // The light-status-bar flag requests dark icons on the white bar, and clearing it
            // gives light icons on the blue one. Masking only this bit keeps the other visibility
            // flags as they were.
            if (isWhite) {
                ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(ui);
        }
    }

    /**
     * 判断GPS是否打开
     *
     * @param activity
     * @return
     */
    public static boolean checkGPSIsOpen(Activity activity) {
        boolean isOpen;
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network-based location being on still yields false.
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

    /**
     * 单按钮弹窗,http请求弹窗
     *
     * @param context
     * @param title
     * @param errorBody
     */
    public void showHttpDialog(Context context,String title, ErrorBody errorBody) {
        myhttpDialog = new MessageDialog(context);
        myhttpDialog.setTitle(title);
        // The message is the error code and trace id joined by a comma; for example, E001 and abc
        // give "E001,abc".
        myhttpDialog.setMessage(errorBody.getErrCode() + "," + errorBody.getTraceId());
        myhttpDialog.setYesOnclickListener("确定", new MessageDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                myhttpDialog.dismiss();
            }
        });
        myhttpDialog.show();
    }

    /**
     * 将Bitmap转换为Base64
     *
     * @param bitmap 待转换Bitmap对象
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            BASE64Encoder encoder = new BASE64Encoder();
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 keeps JPEG loss minimal, and any alpha channel is dropped because
                // JPEG stores none.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                // NO_WRAP yields a single line without breaks. A null bitmap skips this block, and
                // the method returns null.
                result = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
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
     * 验证密码策略
     *
     * @param psw     密码
     * @param pswPlan 密码策略
     * @return
     */
    public static boolean isPassword(String psw, String pswPlan) {

        boolean flag = false;
        // 密码校验策略
        Pattern p = Pattern.compile(pswPlan);
        Matcher m = p.matcher(psw);
        // matches requires the whole password to fit the pattern, not just a substring of it.
        flag = m.matches();
        return flag;
    }

    /**
     * 15位或18位身份证号格式校验
     *
     * @param idNum 身份证号
     * @return
     */
    public static boolean isIdCardNum(String idNum) {
        // 身份证号码正则表达式
        String IDNUM_REGX = "^\\d{15}$|^\\d{17}[0-9Xx]$";
        // Checks the shape only: either 15 digits, or 17 digits followed by a digit or X/x. No
        // date or checksum check is made.
        if (!idNum.matches(IDNUM_REGX)) {
            return false;
        }
        return true;
    }

    public boolean isCodeValid(String code) {
        // Expects a non-null code. Anything other than exactly 18 characters fails at once.
        if (code.equals("") || code.length() != 18) {
            return false;
        }

        // An alphabet of 31 allowed characters, where each character's position is its numeric
        // value. Lowercase letters are absent, so they fail the check.
        String dcode = "0123456789ABCDEFGHJKLMNPQRTUWXY";
        char[] key = dcode.toCharArray();
        Map map = new HashMap();
        for (int i = 0; i < dcode.length(); i++)
            map.put(key[i], i);

        char[] data = code.toCharArray();
        Character verify = data[17];
        if (dcode.indexOf(verify) == -1) {
            return false;
        }
        int verifyCode = 0;
        // The weights are successive powers of 3 reduced mod 31 for positions 0 to 16; for
        // example, 27*3=81 and 81-62=19.
        int[] modulusValue = new int[] {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
        Character c;
        // Sums value times weight over the first 17 characters, rejecting any character outside
        // the alphabet.
        for (int i = 0; i < 17; ++i) {
            c = data[i];
            if (dcode.indexOf(c) == -1) {
                return false;
            }
            verifyCode += ((int) map.get(c)) * modulusValue[i];
        }
        // a remainder of 0 gives check value 31, which stands for '0'
        verifyCode = (31 - verifyCode % 31) % 31;
        // Worked example: a weighted sum of 100 gives 100%31=7, then 31-7=24. Index 24 of the
        // alphabet is Q, so the 18th character must be Q.
        if (verifyCode == (int) map.get(verify))
            return true;
        return false;
    }

    /**
     * 验证手机号
     *
     * @param phoneNumber
     * @return
     */
    public static boolean isTelPhoneNumber(String phoneNumber) {
        // null and any length other than 11 fail before the regex runs.
        if (null != phoneNumber && phoneNumber.length() == 11) {
            Pattern p = Pattern.compile("^1[3|4|5|6|7|8|9][0-9]\\d{8}$");
            Matcher m = p.matcher(phoneNumber);
            return m.matches();
        }
        return false;
    }

    /**
     * 进行图片按比例大小压缩
     *
     * @param pathName 图片的路径
     * @param width    指定宽度
     * @param height   指定高度
     * @return
     */
    public Bitmap ratio(String pathName, float width, float height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass reads only the dimensions into outWidth and outHeight, without allocating
        // pixels.
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;// 降低图片从ARGB888到RGB565
        BitmapFactory.decodeFile(pathName, opts);
        opts.inJustDecodeBounds = false;// 这里一定要将其设置回false，因为之前我们将其设置成了true

        int w = opts.outWidth;
        int h = opts.outHeight;
        int size = 0;
        // Only the longer side is compared with its own limit, so a square image gets no
        // subsampling. Example: a 4000x3000 image with width 800 gives size 5.
        if (w > h && w > width) {// 如果宽度大的话根据宽度固定大小缩放
            size = (int) (opts.outWidth / width);
        } else if (w < h && h > height) {// 如果高度高的话根据高度固定大小缩放
            size = (int) (opts.outHeight / height);
        }

        // A size of 0 means no downscaling and is raised to 1, the smallest valid inSampleSize.
        if (size <= 0)
            size = 1;
        opts.inSampleSize = size;// 设置缩放比例

        return BitmapFactory.decodeFile(pathName, opts);

    }

    public void savePic(Bitmap mBitmap, String picName) {
        FileOutputStream fos = null;
        // picName is used as a full file path, and an existing file there is overwritten by the
        // stream.
        File file = new File(picName);
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            if (fos != null) {
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
        } catch (IOException e) {
            // Errors are printed rather than thrown, and the stream is closed in finally either
            // way.
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 验证中文名
     *
     * @param name
     * @return
     */
    public static boolean isLegalName(String name) {
        // Names shorter than two characters fail before any pattern is tried.
        if (name.length() < 2) {
            return false;
        } else if (name.contains("·") || name.contains("•")) {
            // With a dot, exactly one separator must sit between two non-empty runs of CJK
            // characters, so a leading or trailing dot fails.
            String regex = "^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$";
            if (name.matches(regex))
                return true;
            else
                return false;
        } else {
            Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
            Matcher matcher = pattern.matcher(name);
            if (matcher.matches())
                return true;
            else
                return false;
        }

    }

    /**
     * 昵称校验4-20位以内字母（不区分大小写）、数字、汉字
     *
     * @param nickName
     * @return
     */
    public static boolean isLegalNickName(String nickName) {
        if (StringUtil.isEmpty(nickName, true)) {
            return false;
        } else if (nickName.matches("^[A-Za-z0-9\\u4e00-\u9fa5]{4,20}+$")) {
            return true;
        } else
            return false;
    }

    /**
     * 校验联系人姓名1-12位以内字母（不区分大小写）、汉字
     *
     * @param name
     * @return
     */
    public static boolean isLegalContactName(String name) {
        if (StringUtil.isEmpty(name, true)) {
            return false;
        } else if (name.matches("^[A-Za-z\\u4e00-\\u9fa5]{1,12}+$")) {
            return true;
        } else
            return false;
    }

    /**
     * 获取渐变颜色
     *
     * @param fraction  取值0-1
     * @param startColorId 起始颜色
     * @param endColorId   终点颜色
     * @return
     */
    public static int getNewColorByStartEndColor(Context weakContext, float fraction, int startColorId, int endColorId) {
        // The two IDs are color resources, resolved to ARGB ints before interpolating.
        int newColor = evaluate(fraction, weakContext.getResources().getColor(startColorId), weakContext.getResources().getColor(endColorId));
        return newColor;
    }

    /**
     * 根据fraction值来计算当前的颜色。
     */
    public static int evaluate(float fraction, int startValue, int endValue) {
        // Splits each color into its 8-bit alpha, red, green and blue channels.
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;

        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;

        // Each channel moves linearly by fraction, and the cast truncates. fraction should stay
        // within 0 to 1 so each channel remains in 0..255 and does not spill into its neighbour.
        // Example: 0.5 from 0xFF000000 to 0xFFFFFFFF gives 127 per color channel, which is
        // 0xFF7F7F7F.
        return (startA + (int) (fraction * (endA - startA))) << 24 |
                (startR + (int) (fraction * (endR - startR))) << 16 |
                (startG + (int) (fraction * (endG - startG))) << 8 |
                (startB + (int) (fraction * (endB - startB)));
    }

    /**
     * 去掉 DXBaseWebViewActivity.getUrl 拼在地址后的用户参数（从 userid= 起），分享时不带出个人信息
     */
    public static String splitUrl(String url) {
        if (url == null) {
            return null;
        }
        // Everything from the first userid= onward is dropped, including any parameters after it.
        int index = url.indexOf("userid=");
        if (index < 0) {
            return url;
        }
        String result = url.substring(0, index);
        // Trims separators left dangling by the cut: page?a=1&userid=7&t=2 becomes page?a=1, and
        // page?userid=7 becomes page.
        while (result.endsWith("?") || result.endsWith("&")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }
}
