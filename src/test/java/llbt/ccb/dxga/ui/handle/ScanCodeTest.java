/*
 * Feeds decoded text straight into MyScanActivity.codeResult instead of using the camera, then
 * checks the route chosen. Own-server pages open in the web container, and meeting and pharmacy
 * codes need login and carry a token. Other hosts go to a browser view intent, and plain text is
 * returned as the activity result. A registry code scanned on TestScanActivity is also resolved to
 * a licence page. scan builds a fresh activity for each text, and started pops one started intent
 * and checks its class, so calls must follow the order in which pages were started.
 */
package llbt.ccb.dxga.ui.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.home.activity.TestScanActivity;
import llbt.ccb.dxga.ui.handle.actiity.MyScanActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

/** 作业 9：扫一扫；识别出的文字按规则去向（不用相机，交给扫码页自己的结果处理）；旧首页的登记二维码 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeTest {

    @Test
    public void scannedOwnPageOpensInTheWebContainer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = HandleAffairsTest.handleTab();
        // point_img opens the popup menu that holds the scan item.
        main.findViewById(R.id.point_img).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.scan).performClick();
        Activity scanner = AppHost.next(10);
        assertTrue(scanner instanceof MyScanActivity);
        ((MyScanActivity) scanner).codeResult(AppHost.URL + "/h5/matter?id=S001");
        // A page on the configured server is passed through unchanged.
        assertEquals(AppHost.URL + "/h5/matter?id=S001", started(DXBaseWebViewActivity.class).getStringExtra("url"));
    }

    /** 会议码、药房码要登录并带令牌；其他网站（连同它的会议码，不带令牌）交给浏览器；普通文字作为结果交回 */
    @Test
    public void decodedTextGoesWhereItsKindSays() throws Exception {
        String meeting = AppHost.URL + "/h5/meeting?meetingID=7";
        String pharmacy = "pharmacy?params={\"url\":\"" + AppHost.URL + "/h5/drug?id=3\"}";
        // Before sign-in, both the meeting code and the pharmacy code are sent to LoginActivity.
        scan(meeting);
        started(LoginActivity.class);
        scan(pharmacy);
        started(LoginActivity.class);

        String token = Session.signIn();
        scan(meeting);
        // The meeting URL gains addrCode, appCode and accessLink, where the link equals the token
        // returned by signIn.
        assertEquals(meeting + "&addrCode=110115&appCode=DaXingZhengWu&accessLink=" + token,
                started(DXBaseWebViewActivity.class).getStringExtra("url"));
        // Overwriting the stored link with "AL42" shows that the pharmacy route reads the saved
        // link, not the login token.
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).saveAcessLink("AL42");
        scan(pharmacy);
        // The page comes from the url field of the JSON after "params=", with the stored link
        // appended.
        assertEquals(AppHost.URL + "/h5/drug?id=3&accessLink=AL42", started(DXBaseWebViewActivity.class).getStringExtra("url"));

        scan("https://example.org/page");
        // Another host yields ACTION_VIEW whose data is the scanned text as is.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/page", view.getDataString());
        // The same meeting path on another host is not treated as a meeting, so it goes to the
        // browser untouched and without a token.
        scan("https://example.org/h5/meeting?meetingID=7");
        assertEquals("https://example.org/h5/meeting?meetingID=7", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // The text is trimmed, so " 12345 " comes back as "12345" with result code 1 and the
        // scanner finishing.
        MyScanActivity text = scan(" 12345 ");
        assertTrue(text.isFinishing());
        assertEquals(1, shadowOf(text).getResultCode());
        assertEquals("12345", shadowOf(text).getResultIntent().getStringExtra("result"));
    }

    /** 旧首页扫到证照的登记二维码：经 https 向设置的服务器查出证照页地址后打开 */
    @Test
    public void registryCodeOpensTheLicencePage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        String token = Session.signIn();
        // The OID saved here is the one the registry code queries.
        String oid = AppHost.call("/elms/api/saveDtypeLicenseData", token, "template_id", "11100000000013127D001",
                "el_no", "DJ2024001", "possessor_name", "张三").getString("OID");
        TestScanActivity scanner = Robolectric.buildActivity(TestScanActivity.class,
                new Intent().putExtra("location", "home")).setup().get();
        // 明文 http 的登记码不带令牌去查，交给浏览器
        scanner.onScanQRCodeSuccess("http://zwfw.yn.gov.cn/elms/api/ViewPathByQrcode?oid=" + oid);
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // Over https the code is resolved, and the page URL is built on the configured server with
        // the same oid.
        scanner.onScanQRCodeSuccess("https://zwfw.yn.gov.cn/elms/api/ViewPathByQrcode?oid=" + oid);
        Activity page = AppHost.next(10);
        assertTrue(page instanceof HomeWebviewActivity);
        assertEquals(AppHost.URL + "/h5/licence?oid=" + oid, page.getIntent().getStringExtra("url"));
    }

    /**
     * A new activity per scan keeps each text's handling free of state left by earlier scans.
     */
    private static MyScanActivity scan(String text) {
        MyScanActivity scanner = Robolectric.buildActivity(MyScanActivity.class).setup().get();
        scanner.codeResult(text);
        return scanner;
    }

    /**
     * Consumes exactly one started intent and requires its component to be the given class.
     */
    private static Intent started(Class<?> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }
}
