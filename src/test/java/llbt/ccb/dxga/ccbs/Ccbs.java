/*
 * Shared helpers for Robolectric tests of ccbs pages. They sign in so that both a session token
 * and the DataCenter user are set. They start an activity from an intent built out of key/value
 * extras, and check whether the latest toast or showing dialog carries a text. They also build one
 * list row as the list would, and assert text contrast on title bars. A test usually signs in
 * first, then builds a page, then uses waitSays after actions whose replies arrive later. The
 * contrast checks compare relative luminance computed from the colors' red, green and blue
 * channels.
 */
package llbt.ccb.dxga.ccbs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.login.bean.UserInfo;

/** ccbs 页面测试共用：像 ccbs 登录页那样登录（令牌 + DataCenter 的用户），像系统那样带 extras 启动页面，看提示。 */
public final class Ccbs {
    private Ccbs() {
    }

    /** 登录 AppHost.newUser() 的新账户，返回令牌 */
    public static String signIn() throws IOException {
        // Each call registers and signs in a fresh login number from AppHost.newUser(), so tests
        // do not share an account.
        return signIn(AppHost.newUser());
    }

    /** 登录给定账户（如 AppHost.newUser("/gsp/uc20001") 注册的单位账户），返回令牌 */
    public static String signIn(String loginNo) throws IOException {
        // The token alone does not fill DataCenter; the next line stores the user, so pages that
        // read the user from DataCenter must be built after this call.
        String token = Session.signIn(loginNo);
        // The userInfo object from /gsp/uc10003 is parsed as UserInfo and becomes the current
        // bean.
        DataCenter.getInstance().setBean(JSON.parseObject(AppHost.call("/gsp/uc10003", token).getString("userInfo"), UserInfo.class));
        return token;
    }

    /** 键值成对的 extras：String 或 Serializable */
    public static <T extends Activity> T start(Class<T> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // extras is read as (key, value) pairs; an odd length throws
        // ArrayIndexOutOfBoundsException on the last key, and a non-String key throws
        // ClassCastException.
        for (int i = 0; i < extras.length; i += 2) {
            // Strings use the String overload; every other value is cast to Serializable, so a
            // value that is neither fails with ClassCastException.
            if (extras[i + 1] instanceof String) {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
            }
        }
        // setup() runs the activity through create, start, resume and visible, so the returned
        // page is already laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** 最近的提示（toast 或对话框）写着 text */
    public static boolean says(String text) {
        // Only the most recent dialog counts, and only while it is showing; a dismissed dialog's
        // text is ignored.
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        if (d != null && d.isShowing()) {
            // FIND_VIEWS_WITH_TEXT matches views whose text contains text, so a longer message
            // still matches.
            d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        // A toast must match exactly; with no toast the text is null and equals returns false.
        return !found.isEmpty() || text.equals(ShadowToast.getTextOfLatestToast());
    }

    public static boolean waitSays(String text) {
        // Polls says through AppHost.waitFor with the limit 10, for replies that arrive after the
        // tap returns.
        return AppHost.waitFor(() -> says(text), 10);
    }

    /** 列表第 position 行，像列表显示它时那样建出并绑定 */
    public static View row(RecyclerView rows, int position) {
        // View type 0 is used whatever the row's real type, so this suits adapters whose rows use
        // type 0; the holder is not attached to the list.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, 0);
        rows.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** 页面只显示框架的一条标题栏；返回、标题与显示着的右侧文字同栏底色的对比度不低于 3:1 */
    public static void assertOneReadableTitleBar(Activity page) {
        View bar = page.findViewById(R.id.main_layout);
        View tb = page.findViewById(R.id.tb);
        // Fails when the page's own R.id.tb toolbar is shown alongside the framework bar.
        assertTrue(bar.isShown() && (tb == null || !tb.isShown()));
        assertReadableBar(bar);
    }

    /** 栏上每个显示着的文字同栏底色的对比度不低于 3:1（框架标题栏或 CommonToolBar） */
    public static void assertReadableBar(View bar) {
        // The bar must be a ViewGroup whose background is a ColorDrawable; any other background
        // throws ClassCastException.
        int ground = ((ColorDrawable) bar.getBackground()).getColor();
        ViewGroup group = (ViewGroup) bar;
        // Only direct TextView children are checked; text nested deeper is not.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (!(group.getChildAt(i) instanceof TextView)) {
                continue;
            }
            TextView word = (TextView) group.getChildAt(i);
            double a = luminance(word.getCurrentTextColor()), b = luminance(ground);
            // Hidden text passes. The ratio puts the lighter color on top, so white on black gives
            // (1 + 0.05) / (0 + 0.05) = 21. The text is the failure message.
            assertTrue(word.getText().toString(), !word.isShown() || (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 3);
        }
    }

    /**
     * Takes red, green and blue from bits 16, 8 and 0, ignoring alpha. Each channel is linearised
     * with the sRGB curve and weighted 0.2126/0.7152/0.0722. For example, 0xFFFFFFFF gives 1.0 and
     * 0xFF000000 gives 0.
     */
    private static double luminance(int color) {
        double sum = 0;
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double c = ((color >> (16 - 8 * i)) & 0xff) / 255.0;
            sum += weights[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return sum;
    }
}
