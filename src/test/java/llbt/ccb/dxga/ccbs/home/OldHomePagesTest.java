/*
 * Robolectric tests for the older home screens. Each test builds an activity, drives it by tapping
 * views found by text or id, and then checks visible text, toasts, started activities or replies
 * from the HTTP server at AppHost.URL. The shows helper checks whether text is on screen, and
 * myServices opens the service editor in edit mode for the two my-services tests. Tests that
 * change shared state undo it in a finally block: the geocoder answer, the EventBus sticky city
 * and the server seed's services list.
 */
package llbt.ccb.dxga.ccbs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.imageio.ImageIO;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.PlaceGeocoder;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.TestServer;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.bean.Children;
import llbt.ccb.dxga.ccbs.apply.MyHomeFragment;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewLoginActivity;
import llbt.ccb.dxga.ccbs.home.activity.MyWebviewActivity;
import llbt.ccb.dxga.ccbs.home.activity.TestScanActivity;
import llbt.ccb.dxga.ccbs.home.more.StickyActivity;
import llbt.ccb.dxga.ccbs.home.search.SearchActivity;
import llbt.ccb.dxga.ccbs.service.activity.ApproveActivity;
import llbt.ccb.dxga.ccbs.service.activity.HotServiceMoreActivity;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;
import llbt.ccb.dxga.third.chat.enity.CityInfo;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.widget.utils.SFUtils;

/** 旧首页：“我的服务”编辑（选服务、保存，至多 7 个）、搜索、分类事项列表 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class OldHomePagesTest {
    /**
     * Returns true when any view under the page's decor view holds the text. TextView matching is
     * a case-insensitive contains, so shows(page, "居住证") is also true for a view reading "居住证办理".
     * Groups not marked VISIBLE are not searched.
     */
    private static boolean shows(Activity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Opens the editor the same way on every call and leaves it in edit mode, so two calls in one
     * test show whatever selection was saved in between.
     */
    private static Activity myServices() {
        // 首页“更多”格子打开它的方式：分组图标串与存下的已选服务
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickyActivity.class)
                .putExtra("imgStr", "").putExtra("selData", (Serializable) new SFUtils(RuntimeEnvironment.getApplication()).getSelectFunctionItem());
        // selData is read from SFUtils when this runs, which is why the second call in
        // myServicesChoosesTwoAndSaves sees the two saved services. setup() takes the activity
        // through create, start and resume before the wait.
        Activity page = Robolectric.buildActivity(StickyActivity.class, intent).setup().get();
        // The edit control is tapped only after a service name has appeared, that is, after the
        // service groups are on screen.
        assertTrue(AppHost.waitFor(() -> shows(page, "居住证"), 10));
        page.findViewById(R.id.edit_layout).performClick();
        // Gives the click a moment to take effect before the caller looks for "+" buttons.
        AppHost.settle(1);
        return page;
    }

    @Test
    public void myServicesChoosesTwoAndSaves() throws Exception {
        // This test runs signed in; myServicesTakesAtMostSeven does not sign in.
        Session.signIn();
        Activity page = myServices();
        // 生活服务、文化教育两组的应用格子也写着名称
        assertTrue(shows(page, "图书馆") && shows(page, "医院挂号"));
        View root = page.getWindow().getDecorView();
        // Two taps on "+" pick two services. The save toast and a row of exactly two children in
        // ll_group confirm the choice was kept.
        AppHost.tap(root, "+");
        AppHost.tap(root, "+");
        AppHost.tap(root, "保存");
        assertTrue(AppHost.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_group)).getChildCount());
        // 再次打开：存下的两个服务仍是所选
        Activity again = myServices();
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.recyclerViewExist)).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void myServicesTakesAtMostSeven() throws Exception {
        Activity page = myServices();
        // Eight taps are one more than the limit. The last tap must be refused with the toast
        // checked below, which leaves seven chosen.
        for (int i = 0; i < 8; i++) {
            AppHost.tap(page.getWindow().getDecorView(), "+");
        }
        assertEquals("选中的模块不能超过7个", ShadowToast.getTextOfLatestToast());
        AppHost.settle(1);
        // 所选的 7 个占两行，都显示出来
        RecyclerView chosen = page.findViewById(R.id.recyclerViewExist);
        // A RecyclerView's children are only its laid-out items, so 7 means every chosen item is
        // on screen. The seventh item's bottom lying within the list height means none is cut off.
        assertEquals(7, chosen.getChildCount());
        assertTrue(chosen.getChildAt(6).getBottom() <= chosen.getHeight());
        // 只见一条分类标签：浮动的那条盖在占位的那条上，滚过之后停在可见区顶端
        View real = page.findViewById(R.id.tablayout_real);
        View holder = page.findViewById(R.id.tablayout_holder);
        // Before any scroll, both bars start on the same screen row, so the floating bar covers
        // the placeholder.
        assertEquals(screenTop(holder), screenTop(real));
        View scroll = page.findViewById(R.id.scrollView);
        // Scrolling to just past the placeholder's bottom edge moves the placeholder off the top.
        // The floating bar must then sit at the scroll view's own top.
        scroll.scrollTo(0, holder.getTop() + holder.getHeight());
        AppHost.settle(1);
        assertEquals(screenTop(scroll), screenTop(real));
    }

    /**
     * Gives the screen y of a view's top-left corner: getLocationOnScreen fills [x, y], so index 1
     * is y.
     */
    private static int screenTop(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    /** 个人登录页（统一认证）：登录后带票据跳回，换取用户信息与令牌，进主页；伪造的票据则关闭页面 */
    @Test
    public void ssoLoginPageSignsIn() throws Exception {
        // Built once and reused for the forged-ticket run at the end of the test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeWebviewLoginActivity.class)
                .putExtra("flag", "1").putExtra("linkNmae", "个人登录").putExtra("url", DataCenter.LOGIN_PERSON_URL);
        Activity page = Robolectric.buildActivity(HomeWebviewLoginActivity.class, intent).setup().get();
        // X5 网页控件里的系统 WebView
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
        String loginUrl = shadowOf(web).getLastLoadedUrl();
        // The page must have loaded a login address on the AppHost server; that address is then
        // posted to directly.
        assertTrue(loginUrl, loginUrl.startsWith(AppHost.URL));
        String loginNo = AppHost.newUser();
        // The 302 Location from the login form is where the WebView would go after sign-in.
        // Passing it to shouldOverrideUrlLoading plays that navigation.
        String back = submit(loginUrl, loginNo, "pw");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        // The ticket in that address must yield the new account's user info and open MainActivity.
        assertTrue(AppHost.next(15) instanceof MainActivity);
        assertEquals(loginNo, DataCenter.getInstance().getBean().getUser_Name());

        Activity again = Robolectric.buildActivity(HomeWebviewLoginActivity.class, intent).setup().get();
        WebView web2 = (WebView) ((ViewGroup) again.findViewById(R.id.webview)).getChildAt(0);
        // replaceFirst swaps only the code value, so "…?code=abc&x=1" becomes "…?code=forged&x=1"
        // and the rest of the return address stays the same. The page must then finish.
        shadowOf(web2).getWebViewClient().shouldOverrideUrlLoading(web2, back.replaceFirst("code=[^&]*", "code=forged"));
        assertTrue(AppHost.waitFor(again::isFinishing, 10));
    }

    /**
     * Posts the login form and returns the redirect target without following it. Redirects are
     * switched off so that the 302 status and its Location header can be read.
     */
    private static String submit(String loginUrl, String loginNo, String password) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(loginUrl).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // Values are written without URL encoding, so the name and password must not contain
            // characters that form encoding would change.
            out.write(("loginNo=" + loginNo + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 302 fails the test here.
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** 首页扫一扫：本服务的链接在应用内打开；不是链接的码原样显示 */
    @Test
    public void scanOpensServedLinkAndShowsText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestScanActivity.class).putExtra("location", "home");
        TestScanActivity scan = Robolectric.buildActivity(TestScanActivity.class, intent).setup().get();
        // The same link is scanned twice in a row, and the page must open only one web page for
        // it.
        scan.onScanQRCodeSuccess(AppHost.URL + "/dist/index.html");
        // 相机仍对着这个码，又读到它一次：只开一个网页
        scan.onScanQRCodeSuccess(AppHost.URL + "/dist/index.html");
        Activity web = AppHost.next(5);
        assertTrue(web instanceof HomeWebviewActivity);
        // next(1) returning null shows that the repeated scan started no second activity.
        assertNull(AppHost.next(1));
        assertEquals(AppHost.URL + "/dist/index.html", web.getIntent().getStringExtra("url"));
        // 网页上的悬浮按钮写着“关闭”，点它关掉网页
        ArrayList<View> found = new ArrayList<>();
        // The close control is matched by its content description, not by visible text, hence
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION. The first match is clicked.
        web.getWindow().getDecorView().findViewsWithText(found, "关闭", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        assertTrue(web.isFinishing());
        // The list is reused for the dialog search, so the earlier matches are dropped first.
        found.clear();
        // A scan that is not a link goes to a dialog that shows the scanned text unchanged.
        scan.onScanQRCodeSuccess("编号 A-0001");
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "编号 A-0001", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(!found.isEmpty());
    }

    /** 网页（及登录网页）的 JS 桥只把银行令牌交给本应用主机上的页面：页面转到别的网站后取令牌无果 */
    @Test
    public void bridgeGivesTheBankTokenOnlyToOwnPages() {
        // The token stored through saveBlankToken is the value the bridge should hand over, here
        // "BT42".
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).saveBlankToken("BT42");
        String own = AppHost.URL + "/dist/index.html";
        // Both page types go through the same steps.
        for (Class<? extends Activity> type : Arrays.asList(HomeWebviewActivity.class, HomeWebviewLoginActivity.class)) {
            Activity page = Robolectric.buildActivity(type,
                    new Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", own)).setup().get();
            WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
            // This is the object registered under the JavaScript name "android". Its method is
            // called by reflection because the test never names its type.
            Object bridge = shadowOf(web).getJavascriptInterface("android");
            // onPageStarted with an outside address sets the page the client treats as current.
            // getTokenFromApp must then load nothing, so the last loaded URL stays the page's own.
            shadowOf(web).getWebViewClient().onPageStarted(web, "https://example.org/page", null);
            ReflectionHelpers.callInstanceMethod(bridge, "getTokenFromApp", ClassParameter.from(String.class, ""));
            assertEquals(own, shadowOf(web).getLastLoadedUrl());
            // Back on a page of the app's own host, the same call must load the script that passes
            // the token: javascript:getToken("BT42").
            shadowOf(web).getWebViewClient().onPageStarted(web, own, null);
            ReflectionHelpers.callInstanceMethod(bridge, "getTokenFromApp", ClassParameter.from(String.class, ""));
            assertEquals("javascript:getToken(\"BT42\")", shadowOf(web).getLastLoadedUrl());
        }
    }

    /** 网页要本机位置：省、市、区、街道、门牌、地址随经纬度交给页面 */
    @Test
    public void locateGivesThePageItsPlace() {
        // Fixes the device position and the address the geocoder gives for it, so every field sent
        // to the page is known in advance.
        AppHost.locateAt(39.72, 116.34);
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("北京市");
        place.setLocality("北京城区");
        place.setSubLocality("大兴区");
        place.setThoroughfare("兴华大街");
        place.setSubThoroughfare("1号");
        place.setAddressLine(0, "北京市大兴区兴华大街");
        PlaceGeocoder.answer(place);
        try {
            Activity page = Robolectric.buildActivity(HomeWebviewActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeWebviewActivity.class)
                    .putExtra("url", AppHost.URL + "/dist/index.html")).setup().get();
            WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.webview)).getChildAt(0);
            ReflectionHelpers.callInstanceMethod(shadowOf(web).getJavascriptInterface("android"), "locateAction", ClassParameter.from(String.class, ""));
            // String.valueOf turns a script that is not yet set (null) into "null". The poll
            // therefore reads false until the callback arrives, instead of throwing.
            assertTrue(AppHost.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("javascript:getGpsMsg('{"), 10));
            String js = shadowOf(web).getLastEvaluatedJavascript();
            // Cuts the JSON object out of the call, from the first '{' to the last '}' inclusive.
            // For example, "javascript:getGpsMsg('{…}')" yields "{…}".
            JSONObject sent = JSON.parseObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
            assertEquals("北京市", sent.getString("province"));
            assertEquals("北京城区", sent.getString("city"));
            // district, street and streetNum come from the sub-locality, thoroughfare and
            // sub-thoroughfare set above: "大兴区" + "兴华大街" + "1号".
            assertEquals("大兴区兴华大街1号", sent.getString("district") + sent.getString("street") + sent.getString("streetNum"));
            assertEquals("北京市大兴区兴华大街", sent.getString("address"));
        } finally {
            // Runs whether or not the assertions pass, pairing with the answer(place) call above.
            PlaceGeocoder.answer();
        }
    }

    /** 首页扫一扫从相册选图：选完页面即回来，图在另一线程上识别，识别不出的提示随后才到 */
    @Test
    public void galleryPictureIsReadOffTheUiThread() throws Exception {
        // A plain 60×60 image with no code in it, written to the cache dir, is the picture the
        // gallery returns.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plain.png");
        ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", png);
        // Set before the scan page queries the provider, because query reads this static field on
        // every call.
        Gallery.path = png.getPath();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestScanActivity.class).putExtra("location", "home");
        TestScanActivity scan = Robolectric.buildActivity(TestScanActivity.class, intent).setup().get();
        AppHost.tap(scan.getWindow().getDecorView(), "相册");
        Intent pick = new Intent(Intent.ACTION_PICK, null).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        // Right after the result callback returns there is still no toast, so decoding has not
        // finished on the main thread.
        assertEquals(0, ShadowToast.shownToastCount());
        // The failure toast arrives later, once the other thread is done.
        assertTrue(AppHost.waitFor(() -> ShadowToast.shownToastCount() > 0, 10));
        assertEquals("图片二维码识别失败", ShadowToast.getTextOfLatestToast());
    }

    /** 相册：所选图片的文件路径（DATA 列） */
    public static class Gallery extends ContentProvider {
        /**
         * Shared between the test and the provider, and set by the test before the page queries.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** 网页页按地址打开：地址在替身服务器上，并有页面 */
    @Test
    public void webPageOpensServedAddress() throws Exception {
        // type "url" with data AppHost.URL gives the page that address to open.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWebviewActivity.class)
                .putExtra("type", "url").putExtra("data", AppHost.URL).putExtra("parm1", "网页");
        Activity page = Robolectric.buildActivity(MyWebviewActivity.class, intent).setup().get();
        // Here the webview id is the WebView itself, not a container as on the home pages.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppHost.URL));
        // The loaded address must exist on the server: a plain GET answers 200.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void searchFindsMattersAndRefusesEmptyWord() throws Exception {
        Activity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Gives the page's start-up loading time to finish before searching.
        AppHost.settle(2);
        EditText box = page.findViewById(R.id.search_tv);
        // With the box empty, the search action must be refused with a toast.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        box.setText("居住证");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Because matching is by substring, this waits for a result reading "居住证办理".
        assertTrue(AppHost.waitFor(() -> shows(page, "居住证办理"), 10));
        AppHost.tap(page.getWindow().getDecorView(), "居住证办理");
        Activity matter = AppHost.next(5);
        assertTrue(matter instanceof HomeWebviewActivity);
        String url = matter.getIntent().getStringExtra("url");
        // Fetches the matter's page over HTTP. A Scanner with delimiter \A reads the whole stream
        // as one token, which must contain the matter name.
        try (java.io.InputStream in = new URL(url).openStream()) {
            assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("居住证办理"));
        }
        // 没有结果的词：上次的结果换成各组的“暂无相关内容”
        box.setText("无此事项");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The earlier result must disappear and kou1 must become visible.
        assertTrue(AppHost.waitFor(() -> !shows(page, "居住证办理"), 10));
        assertEquals(View.VISIBLE, page.findViewById(R.id.kou1).getVisibility());
    }

    /** 旧首页换了城市：资讯滚动条载入该地的资讯标题 */
    @Test
    public void cityChangeLoadsTheNewsTicker() {
        // SearchActivity serves only as a FragmentActivity that hosts the fragment. commitNow
        // attaches it synchronously, so its view exists before the city is posted.
        SearchActivity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
        MyHomeFragment home = new MyHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        CityInfo city = new CityInfo();
        city.setREGNNM("大兴区");
        city.setREGNCODE("110115000000");
        // A sticky post also reaches subscribers that register later, and it stays until removed
        // below.
        EventBus.getDefault().postSticky(city);
        ArrayList<View> found = new ArrayList<>();
        try {
            assertTrue(AppHost.waitFor(() -> {
                found.clear();
                // The list is cleared on each poll so only that pass counts. Only matches whose
                // parent is the VerticalTextview ticker are kept.
                home.getView().findViewsWithText(found, "大兴区政务服务中心延长周末服务时间", View.FIND_VIEWS_WITH_TEXT);
                found.removeIf(v -> !(v.getParent() instanceof VerticalTextview));
                return !found.isEmpty();
            }, 10));
        } finally {
            // Removing the sticky city and unregistering the fragment stop this city from reaching
            // subscribers in later tests.
            EventBus.getDefault().removeStickyEvent(city);
            EventBus.getDefault().unregister(home);
        }
    }

    /** 应用“健步走”打开健步走页面 */
    @Test
    public void walkingOpensItsPage() {
        Activity page = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Jumps through the shared CommonUtils routine with this argument set. The page opened
        // must be a web page on URL_WALKING.
        CommonUtils.jumpToApply(page, "健步走", "", "", "01", "00", "01", "2", "03", "", "");
        Activity walking = AppHost.next(5);
        assertTrue(walking instanceof HomeWebviewActivity);
        assertEquals(DataCenter.URL_WALKING, walking.getIntent().getStringExtra("url"));
    }

    @Test
    public void categoryListsItsMatters() {
        // The more extra is a Children.ChildrenBean parsed from JSON with category code, name and
        // a count of 2. The page must then list both matters of that category.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotServiceMoreActivity.class).putExtra("type", "0")
                .putExtra("more", JSON.parseObject("{\"category_code\":\"03-sx-xsxb\",\"category_name\":\"兴事新办\",\"count\":2}", Children.ChildrenBean.class));
        Activity page = Robolectric.buildActivity(HotServiceMoreActivity.class, intent).setup().get();
        assertTrue(AppHost.waitFor(() -> shows(page, "个体户登记") && shows(page, "食品许可"), 10));
    }

    /** 掌上预约列出“08”类的事项（种子里没有这类，临时放一条） */
    @Test
    public void approveListsItsMatters() {
        // Reaches the server's seed by reflection and edits its services array in place, so this
        // test's ApproveActivity sees the extra "08" matter.
        JSONArray services = ((JSONObject) ReflectionHelpers.getField(TestServer.SERVER, "seed")).getJSONArray("services");
        JSONObject matter = JSON.parseObject("{\"id\":\"Y001\",\"matter_id\":\"Y001\",\"matter_name\":\"婚姻登记预约\",\"category_code\":\"08\","
                + "\"areaId\":\"110115000000\",\"url\":\"/h5/matter?id=Y001\",\"type\":\"1\"}");
        services.add(matter);
        try {
            Activity page = Robolectric.buildActivity(ApproveActivity.class).setup().get();
            assertTrue(AppHost.waitFor(() -> shows(page, "婚姻登记预约"), 10));
        } finally {
            // Removes the same object in finally, so the seed is as it was for later tests.
            services.remove(matter);
        }
    }
}
