/*
 * Drives a signed-in user through publishing a snapshot post, starting from the list screen and
 * ending with the new post back on that screen. The steps run in order: an empty submit is
 * refused, and a photo is added, deleted and re-added. The user picks a scene, leaves with a
 * draft, and finds the draft restored on return. A text with a sensitive word is refused; after
 * editing it, a location is required, picked through the city chooser and fed back by hand. The
 * post then appears first in the list with a photo that can be fetched over HTTP. The helpers open
 * the photo picker and answer it (addPhoto), wait out the repeat-click window (later), search
 * dialog text (hasText) and write a small JPEG (jpeg).
 */
package llbt.ccb.dxga.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.ui.bean.Item;
import llbt.ccb.dxga.ui.service.activity.CityChooseActivity;
import llbt.ccb.dxga.ui.service.activity.FindSomethingActivity;

/** 作业 16：发布随手拍（电话、文字、照片上传、场景）；必填校验、敏感词退回；发布后出现在“建言献策”列表 */
@RunWith(RobolectricTestRunner.class)
public class SnapshotPublishTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void publishesWithPhotoAfterSensitiveWordRefusal() throws Exception {
        // The session is signed in before the list screen is built, so every later step runs as
        // this user.
        Session.signIn();
        FindSomethingActivity list = Robolectric.buildActivity(FindSomethingActivity.class).setup().get();
        list.findViewById(R.id.want_to_distribute).performClick();
        // The publish button first shows a dialog; the form only opens once its confirm button is
        // tapped, and the new form is then taken from AppHost.next.
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Activity form = AppHost.next(5);

        // Nothing is filled in yet, so the first check on submit is the contact phone, reported
        // through a toast.
        form.findViewById(R.id.commit_btn).performClick();
        assertEquals("请输入联系人电话", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.phone_num)).setText("13900000000");
        ((EditText) form.findViewById(R.id.feedback)).setText("路口有人赌博");

        // 加图：相册多选，选中的图片压缩后上传到图片服务
        RecyclerView photos = form.findViewById(R.id.recyclerView);
        // The adapter starts with the add cell alone (count 1); addPhoto returns once a photo has
        // been added (count 2).
        addPhoto(form, photos);
        // 照片上写着“删除”（加图的格子上没有）：按它删掉这张，再加回来
        AppHost.settle(1);
        // Removing the photo leaves the add cell only, so the count drops back to 1.
        AppHost.press(form.getWindow().getDecorView(), "删除");
        assertEquals(1, photos.getAdapter().getItemCount());
        // The add cell is tapped again right after the delete, so the repeat-click window is
        // waited out first.
        later();
        // Re-adding restores the count of 2, which is why the finished post carries exactly one
        // photo.
        addPhoto(form, photos);

        form.findViewById(R.id.scene_view).performClick();
        // 应用对同一按钮一秒内的重复点击不予响应：像用户那样隔一会儿再点
        later();
        // This popup item selects the scene that is read back as 建言献策 after the draft is restored.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_lnciviity).performClick();
        // 退出时保留草稿；再来发布时电话、文字、照片与场景都带回
        form.onBackPressed();
        // Confirming the exit dialog is what finishes the form; the draft it keeps is checked on
        // the next open.
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(form.isFinishing());
        later();
        list.findViewById(R.id.want_to_distribute).performClick();
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // A fresh form activity is taken for the second visit; the old reference is replaced so
        // the later checks see the restored draft.
        form = AppHost.next(5);
        assertEquals("建言献策", ((TextView) form.findViewById(R.id.scene)).getText().toString());
        form.findViewById(R.id.commit_btn).performClick();
        // The sensitive-word refusal arrives asynchronously, so the test polls the latest dialog
        // (limit 10) for text naming the word.
        assertTrue(AppHost.waitFor(() -> hasText(ShadowDialog.getLatestDialog(), "您要发布的信息中存在敏感词:赌博"), 10));
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        // 退回后再提交：默认标签已记下，此时须选位置（手动选街道）
        ((EditText) form.findViewById(R.id.feedback)).setText("路口有人扶老人过街");
        later();
        form.findViewById(R.id.commit_btn).performClick();
        assertEquals("请选择所在位置", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.location_view).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.manu_location).performClick();
        // The manual choice starts the city chooser for a result. The test builds that activity
        // itself from the same intent, because Robolectric does not run started activities on its
        // own.
        Intent choose = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity cities = Robolectric.buildActivity(CityChooseActivity.class, choose).setup().get();
        ListView streets = cities.findViewById(R.id.city_list);
        assertTrue(AppHost.waitFor(() -> streets.getAdapter() != null, 10));
        // Position 2, the third row, is the street whose name is asserted below.
        streets.performItemClick(null, 2, 2);
        // The chooser's result code and intent are handed back to the form by hand, which stands
        // in for the platform delivering the activity result.
        shadowOf(form).receiveResult(choose, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("林校路街道", ((TextView) form.findViewById(R.id.location)).getText().toString());
        later();
        form.findViewById(R.id.commit_btn).performClick();
        assertTrue(AppHost.waitFor(() -> hasText(ShadowDialog.getLatestDialog(), "发布成功!"), 10));
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(form.isFinishing());

        // 列表页转到“建言献策”，新帖在列，照片可从图片服务取回
        ListView posts = list.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.listview);
        assertTrue(AppHost.waitFor(() -> posts.getAdapter() != null && posts.getAdapter().getCount() > 0, 10));
        // The newest post is expected at position 0, and it carries the edited text rather than
        // the refused one.
        Item post = (Item) posts.getAdapter().getItem(0);
        assertEquals("路口有人扶老人过街", post.getContent());
        assertEquals(1, post.getPhotos().size());
        // The stored photo URL is fetched directly; a 200 response with a positive length shows
        // the upload reached the image service.
        HttpURLConnection image = (HttpURLConnection) new URL(post.getPhotos().get(0)).openConnection();
        assertEquals(200, image.getResponseCode());
        assertTrue(image.getContentLength() > 0);
    }

    /**
     * Builds and binds a holder for the last adapter position itself, using position 0's view
     * type, and clicks its image. This assumes the add cell is last and shares that view type. It
     * waits for a count of 2, so it only works when the form holds no photo beforehand.
     */
    private static void addPhoto(Activity form, RecyclerView photos) throws Exception {
        RecyclerView.ViewHolder add = photos.getAdapter().createViewHolder(photos, photos.getAdapter().getItemViewType(0));
        photos.getAdapter().bindViewHolder(add, photos.getAdapter().getItemCount() - 1);
        add.itemView.findViewById(R.id.iv_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.multi_select).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The gallery request is answered with RESULT_OK and a file URI for a newly written JPEG.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg())));
        assertTrue(AppHost.waitFor(() -> photos.getAdapter().getItemCount() == 2, 10));
    }

    /**
     * Sleeps 1.1 s of real time and then advances the main looper's clock by 2 s. The pause
     * therefore exceeds one second on either clock, and tasks posted for that span run before the
     * next tap.
     */
    private static void later() throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * findViewsWithText matches views whose text contains the given string, ignoring case, so a
     * dialog message with extra words around it still counts.
     */
    private static boolean hasText(android.app.Dialog dialog, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /**
     * Each call overwrites pick.jpg in the cache directory with a 40×30 bitmap compressed as JPEG
     * at quality 90.
     */
    private static File jpeg() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
