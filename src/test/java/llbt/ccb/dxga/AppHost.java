/*
 * Test helpers that drive the app as a user would and send requests straight to the shared
 * GovServer. waitFor is the core loop: it alternates short real sleeps, which let network threads
 * deliver replies, with advancing the main looper's clock. next, press and settle all build on it.
 * tap, press and field find views by visible text or hint. call posts gateway JSON with a token
 * header and returns the response body, or throws IOException on a non-00 status.
 */
package llbt.ccb.dxga;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import govserver.GovServer;
import llbt.ccb.dxga.ccbs.homepagebefore.SplashActivity;
import llbt.ccb.dxga.utils.MD5Encoder;

/**
 * 启动测试与导览共用：像手机那样启动并跟随页面、截屏，直接向替身服务器发报文。
 */
public final class AppHost {
    /** 替身服务器（TestServer 插件在应用建立之前启动它并设 dxga.server） */
    public static final GovServer SERVER = TestServer.SERVER;
    /**
     * The base URL, built from the shared server's port when this class initialises.
     */
    public static final String URL = "http://127.0.0.1:" + SERVER.port();

    private AppHost() {
    }

    /** 桌面点图标时系统发出的 intent */
    public static Intent launcher() {
        // The intent targets SplashActivity directly and adds NEW_TASK, as a launcher start does.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** 主线程照常运行（网络答复按真实时间到达，延时消息按推进的时钟），直到 done 成立或过了 seconds 秒 */
    public static boolean waitFor(BooleanSupplier done, int seconds) {
        // The deadline is checked only after the condition fails, so a condition already true
        // returns true at once, even with seconds 0.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Each round sleeps 20 ms of wall time, then advances the looper clock by 100 ms, so
            // posted delays elapse faster than wall time. Ten seconds of waiting can move the
            // clock up to about 50 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return true;
    }

    public static void settle(int seconds) {
        // The condition never holds, so the main looper runs for the whole period, and the false
        // result is ignored.
        waitFor(() -> false, seconds);
    }

    /** 本机可定位，GPS 的最近位置在这一经纬度 */
    public static void locateAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** 等应用打开下一个页面，并像系统那样建立它；seconds 秒内没有时为 null */
    public static Activity next(int seconds) {
        // A one-element array lets the lambda pass the found intent out.
        Intent[] next = new Intent[1];
        boolean started = waitFor(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity consumes each intent it returns. An intent with no component
            // is dropped, and polling goes on to the next.
            return next[0] != null && next[0].getComponent() != null;
        }, seconds);
        if (!started) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            // Loads the class named in the intent and builds it with that intent through setup,
            // which runs create through resume.
            Activity activity = Robolectric.buildActivity(type, next[0]).setup().get();
            // Idling afterwards runs whatever the new page posted during startup.
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 点界面上写着 text 的控件（像用户那样） */
    public static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) {
            throw new AssertionError("no view with text " + text);
        }
        // 字样完全相同的优先（“确定”而不是“确定要清除…”）；手指点到的是文字，响应的是它所在的可点控件（如列表项）
        View target = found.get(0);
        for (View v : found) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                target = v;
                break;
            }
        }
        // Walks up to the nearest clickable ancestor; if none is clickable, the topmost view is
        // clicked.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        // Idles so the click's posted work has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 像手指那样按在屏幕上看得见的字 word 上（它须是唯一看得见的这个字）：按下与抬起从窗口分发下去，
     * 由字所在位置上接得住触摸的控件响应（如字下面的图片按钮）
     */
    public static void press(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        // 刚显示出来的字要等界面排好才在屏幕上
        waitFor(() -> {
            found.clear();
            root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
            // Keeps only shown TextViews that have some visible area on screen and whose whole
            // text equals word.
            found.removeIf(v -> !v.isShown() || !v.getGlobalVisibleRect(new Rect()) || !(v instanceof TextView)
                    || !word.contentEquals(((TextView) v).getText()));
            return found.size() == 1;
        }, 5);
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " words " + word + " on screen");
        }
        View target = found.get(0);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        // The touch lands at the view's centre in window coordinates, from which the root view
        // dispatches.
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one down time and the same point, so together they form a single tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x, y, 0);
            target.getRootView().dispatchTouchEvent(event);
            // Each event is recycled after dispatch because obtain takes it from a shared pool.
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 提示字正是 hint 的那一个输入框（像用户照提示填写）；没有或不止一个都算错 */
    public static EditText field(View root, String hint) {
        ArrayList<EditText> found = new ArrayList<>();
        fields(root, hint, found);
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " fields hinted " + hint);
        }
        return found.get(0);
    }

    private static void fields(View view, String hint, ArrayList<EditText> found) {
        // Anything not VISIBLE, including INVISIBLE, is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // String.valueOf turns a missing hint into the text "null", so a field without a hint
        // never matches an ordinary hint.
        if (view instanceof EditText && hint.contentEquals(String.valueOf(((EditText) view).getHint()))) {
            found.add((EditText) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fields(((ViewGroup) view).getChildAt(i), hint, found);
            }
        }
    }

    /** 把页面画成 PNG：target/screens/name.png */
    public static void shot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // The folder is relative to the working directory and is created when missing; the result
        // of mkdirs is ignored.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** 直接向替身服务器发网关报文，返回 C-Response-Body（如同另一台设备上的操作） */
    public static JSONObject call(String path, String token, Object... keyValues) throws IOException {
        JSONObject body = new JSONObject();
        // keyValues alternate name and value; each name must be a String or the cast throws.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put((String) keyValues[i], keyValues[i + 1]);
        }
        HttpURLConnection c = (HttpURLConnection) new URL(URL + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The token travels in this header; an empty token is sent as an empty header value.
        c.setRequestProperty("C-Dynamic-Password-Foruser", token);
        try (OutputStream out = c.getOutputStream()) {
            // Parameters are nested under txnBodyCom and sent as UTF-8 JSON.
            out.write(new JSONObject().fluentPut("txnBodyCom", body).toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter makes the scanner return the whole response as one token; an empty
            // body throws NoSuchElementException.
            JSONObject reply = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // Any status other than 00 becomes an IOException carrying the server's description.
            if (!"00".equals(reply.getString("C-API-Status"))) {
                throw new IOException(reply.getString("C-Response-Desc"));
            }
            return reply.getJSONObject("C-Response-Body");
        }
    }

    /** 在替身服务器上注册一个新账户（短信验证码由服务器发出），返回其登录名；密码 "pw"（服务器存其 MD5） */
    public static String newUser() throws IOException {
        return newUser("/gsp/uc10001");
    }

    /** 同上，经给定的注册接口（个人 uc10001，单位 uc20001） */
    public static String newUser(String registerPath) throws IOException {
        // nanoTime keeps login names distinct within a run.
        String loginNo = "user" + System.nanoTime();
        // The mobile is 139 followed by eight digits taken from the name's hash. Example: a hash
        // of 123456789 gives 23456789, so the mobile is 13923456789.
        String mobile = String.format("139%08d", Math.abs(loginNo.hashCode()) % 100000000);
        // Requests a code first so that SERVER.smsCode has one to return for this mobile.
        call("/gsp/uc00001", "", "userMobile", mobile, "validateCodeType", "01");
        call(registerPath, "", "loginNo", loginNo, "loginPassword", MD5Encoder.getMD5Str("pw"), "userMobile", mobile,
                "validateCode", SERVER.smsCode(mobile));
        return loginNo;
    }
}
