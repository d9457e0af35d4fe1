/*
 * Walks the path from the mine header through the personal centre to the nickname screen. It
 * submits a valid nickname and checks it both on the personal centre and on the server through
 * uc10003. It then changes the avatar through a faked gallery result and checks that the nickname
 * survives. A second test submits four invalid nicknames straight on the nickname screen and
 * checks that the screen never finishes and the server value stays the same.
 */
package llbt.ccb.dxga.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ui.mine.activity.PersonalSettingActivity;
import llbt.ccb.dxga.ui.mine.activity.UserNickNameActivity;

/**
 * 任务 19：“我的”头像 -> 个人中心 -> 昵称，输入新昵称提交（uc10101），服务器保存，个人中心显示新昵称；
 * 不合规的昵称（空、不足 4 位、含符号、超过 20 位）不发请求。
 */
@RunWith(RobolectricTestRunner.class)
public class NicknameChangeTest {

    @Test
    public void newNicknameIsSavedAndShown() throws Exception {
        // Writes First=false into the FirstRun preferences before MainActivity starts, so it
        // launches with that flag already cleared; commit is synchronous, so the value is stored
        // before setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstRun", Context.MODE_PRIVATE)
                .edit().putBoolean("First", false).commit();
        // The returned token is kept to read the server's copy of the user later.
        String token = Session.signIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        // The masked user name containing "****" shows that the header has loaded the user from
        // the server.
        assertTrue(AppHost.waitFor(() -> main.findViewById(R.id.txt_user_name) != null
                && ((TextView) main.findViewById(R.id.txt_user_name)).getText().toString().contains("****"), 10));

        main.findViewById(R.id.rl_headimg).performClick();
        // AppHost.next returns the activity started by the click; the message shows what started
        // if the type check fails.
        Activity personal = AppHost.next(5);
        assertTrue(String.valueOf(personal), personal instanceof PersonalSettingActivity);
        personal.findViewById(R.id.layout_nick).performClick();
        Activity nick = AppHost.next(5);
        assertTrue(nick instanceof UserNickNameActivity);

        ((EditText) nick.findViewById(R.id.user_nick_name)).setText("大兴Abc1");
        nick.findViewById(R.id.submit).performClick();
        // The nickname screen finishing is the sign that the submit succeeded.
        assertTrue(AppHost.waitFor(nick::isFinishing, 10));
        // "大兴Abc1" has 6 characters, mixing letters and digits with no symbol, so it passes the
        // rules that the second test's inputs break.
        assertEquals("大兴Abc1", ((TextView) personal.findViewById(R.id.txt_nickname)).getText().toString());
        assertEquals("大兴Abc1", AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("nickname"));

        // 再换头像：从相册选一张 PNG，上传并绑定（uc10101 pic）后昵称不变
        personal.findViewById(R.id.layout01).performClick();
        // Choosing the gallery in the photo dialog starts a picker intent, whose result is faked
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_gallery).performClick();
        // A temp file receives the inline image bytes, so the picker result can point to a real
        // file.
        File png = File.createTempFile("head", ".png");
        Files.write(png.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // Hands the picker's started intent back to the personal centre with RESULT_OK and the
        // file's URI, as if the user had picked it.
        shadowOf(personal).receiveResult(shadowOf(personal).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        // The server's picPath containing "downloadImage" shows that the upload and the bind have
        // both finished.
        assertTrue(AppHost.waitFor(() -> picPath(token).contains("downloadImage"), 10));
        // Gives any refresh of the personal centre time to run before checking that the nickname
        // is unchanged.
        AppHost.settle(1);
        assertEquals("大兴Abc1", ((TextView) personal.findViewById(R.id.txt_nickname)).getText().toString());
    }

    /**
     * Rethrows IOException as AssertionError, which is unchecked, so the wait lambda can call this
     * without handling a checked exception.
     */
    private static String picPath(String token) {
        try {
            return String.valueOf(AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("picPath"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void illegalNicknamesSendNoRequest() throws Exception {
        // The nickname is read before the attempts so the final check can prove none of them
        // reached the server.
        String token = Session.signIn();
        String before = AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("nickname");
        Activity nick = Robolectric.buildActivity(UserNickNameActivity.class).setup().get();
        // Inputs: empty; 3 characters; one containing "_"; 21 characters ("a", 19 digits, "b"),
        // one past the 20 limit.
        for (String name : new String[]{"", "ab1", "abc_1", "a1234567890123456789b"}) {
            ((EditText) nick.findViewById(R.id.user_nick_name)).setText(name);
            nick.findViewById(R.id.submit).performClick();
            // A pause after each submit gives any request time to run; a screen that is still open
            // means the input was rejected.
            AppHost.settle(1);
            assertFalse(name, nick.isFinishing());
        }
        assertEquals(before, AppHost.call("/gsp/uc10003", token).getJSONObject("userInfo").getString("nickname"));
    }
}
