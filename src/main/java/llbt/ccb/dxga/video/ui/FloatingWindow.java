/*
 * Moves a given view into a system overlay window at the top end corner. Any earlier overlay is
 * removed first, so only one view is shown at a time.
 */
package llbt.ccb.dxga.video.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 把通话画面放到系统悬浮窗里（需要悬浮窗权限）
 */
public class FloatingWindow {

    private WindowManager windowManager;
    private View floatingView;

    public void showFloatingWindowView(Context context, View view) {
        removeFloatingWindowView();
        // The application context is used so the window manager is not tied to one activity.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // A view can have only one parent, so it is detached from its current layout before being
        // added to the window.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input still goes to the windows underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.TOP | Gravity.END;
        float density = context.getResources().getDisplayMetrics().density;
        // The size is 120 by 160 dp; at density 3.0 that is 360 by 480 pixels.
        params.width = (int) (120 * density);
        params.height = (int) (160 * density);
        floatingView = view;
        windowManager.addView(view, params);
    }

    /**
     * 移除悬浮窗（通话结束或页面关闭时调用）
     */
    public void removeFloatingWindowView() {
        // A second call does nothing, because floatingView is cleared after the first removal.
        if (windowManager != null && floatingView != null) {
            try {
                windowManager.removeViewImmediate(floatingView);
            } catch (IllegalArgumentException ignored) {
                // 视图未挂在窗口上
            }
            floatingView = null;
        }
    }
}
