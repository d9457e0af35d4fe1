/*
 * Makes the device look rooted by setting the build tags to test-keys, then starts MainActivity.
 * It searches the shown dialogs for the root warning text; the dialog found must be showing and
 * not cancelable.
 */
package llbt.ccb.dxga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * 作业 28：ROOT 过的设备——首页弹出不可取消的警告（确认即退出）。风险检查替身认 su 文件或 test-keys 签名；
 * su 的路径都在系统目录下，测试无法放置，故以 test-keys 的系统签名表示 ROOT 设备。
 */
@RunWith(RobolectricTestRunner.class)
public class RootRefusalTest {
    @Test
    public void rootedDeviceGetsBlockingWarning() {
        ShadowBuild.setTags("test-keys");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog alert = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            ArrayList<View> title = new ArrayList<>();
            shown.getWindow().getDecorView().findViewsWithText(title, "您的手机已ROOT,存在安全隐患", View.FIND_VIEWS_WITH_TEXT);
            // Dialogs without the text leave alert unchanged, so the last matching dialog is kept.
            alert = title.isEmpty() ? alert : shown;
        }
        assertTrue(alert != null && alert.isShowing());
        // The cancelable flag is read from the Robolectric shadow, since Dialog itself offers no
        // getter for it.
        assertEquals(false, ((ShadowDialog) Shadow.extract(alert)).isCancelable());
    }
}
