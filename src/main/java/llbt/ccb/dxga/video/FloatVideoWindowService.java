/*
 * Shows the remote video of a call in a small floating overlay window while the service runs.
 * onCreate must run its steps in order: initWindow inflates the layout and adds it to the
 * WindowManager, initFloating looks up the preview container inside that layout and wires its
 * listeners, and initSurface moves the shared remote SurfaceView from
 * JanusPluginHandle.remoteRender into the container. Dragging the preview moves the window by
 * editing the shared wmParams and pushing them back through the WindowManager. A tap opens
 * RTCActivity. onStartCommand records the callee name and jsep from each start intent, and
 * onDestroy removes the overlay.
 */
package llbt.ccb.dxga.video;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.video.clientapi.JanusPluginHandle;
import llbt.ccb.dxga.video.ui.RTCActivity;

/**
 * 小窗口的展示
 */
public class FloatVideoWindowService extends Service {

    private static final String TAG = "FloatVideoWindowService";
    private SmallPpreview smallSizePreviewLayout;//显示远程画面视频 remoteRender 添加到 smallSizePreviewLayout上
    private View mFloatingLayout;
    /**
     * Created once in initWindow and then changed in place by the touch listener, so the window's
     * position lives only in this object's x and y.
     */
    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;

    private String calleeName; //当前被叫
    private String jsep;
    public SipGateway sipGateway;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Local binder: a client in the same process casts it and calls getService to get this
        // service instance directly.
        return new MyBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters, since each step reads a field the previous one set: initFloating needs
        // mFloatingLayout and initSurface needs smallSizePreviewLayout.
        initWindow();
        initFloating();

        initSurface();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read on every start request that carries an intent, so a later start replaces both values.
        if (intent != null) {
            calleeName = intent.getStringExtra("calleeName");
            jsep = intent.getStringExtra("jsep");
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Takes away the overlay window added in initWindow so it does not stay on screen after
        // the service stops.
        if (mFloatingLayout != null) {
            mWindowManager.removeView(mFloatingLayout);
        }
    }

    /**
     * 获取远程画面
     */
    private synchronized void initSurface() {
        // onCreate is the only caller here, so a render that is still null at creation leaves the
        // preview empty for the life of the service.
        if ( JanusPluginHandle.remoteRender != null){
            addIntoSmallSizePreviewLayout(JanusPluginHandle.remoteRender);
        }
    }

    private void addIntoSmallSizePreviewLayout(SurfaceView surfaceView) {
        // A View can have only one parent, and addView throws IllegalStateException if the surface
        // is still attached elsewhere, such as the call screen's layout, so it is detached first.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        smallSizePreviewLayout.addView(surfaceView);
        // Composites this surface above any ordinary SurfaceView in the same window, while keeping
        // it beneath the window's own content.
        surfaceView.setZOrderMediaOverlay(true);
    }


    /**
     * 初始化windowManager
     */
    private void initWindow() {
        mWindowManager = (WindowManager) getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        wmParams = getWindowParams();
        // With RIGHT gravity, x is the distance leftward from the right edge, so x = 70 places the
        // window 70 px in from the right and 210 px down from the top.
        wmParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // 以屏幕右上角为原点，设置x、y初始值
        wmParams.x = 70;
        wmParams.y = 210;

        LayoutInflater inflater = LayoutInflater.from(
                getApplicationContext());
        // 获取浮动窗口视图所在布局
        mFloatingLayout = inflater.inflate(
                R.layout.view_videochat_services_float_layout,
                null);
        // 添加mFloatingLayout
        mWindowManager.addView(mFloatingLayout, wmParams);
    }

    // renamed from getParams: clashes with ContextWrapper.getParams() of newer SDKs
    private WindowManager.LayoutParams getWindowParams() {
        // Assigns the field as well as returning it, so initWindow's assignment of the result
        // stores the same object again.
        wmParams = new WindowManager.LayoutParams();
        // Overlay windows use TYPE_APPLICATION_OVERLAY from API 26 on and TYPE_PHONE on earlier
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;//需要 android.permission.SYSTEM_ALERT_WINDOW 权限
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;//需要 android.permission.SYSTEM_ALERT_WINDOW 权限
        }
        // NOT_FOCUSABLE keeps key input with the app underneath. NOT_TOUCH_MODAL lets touches
        // outside the small window reach the windows behind it, and WATCH_OUTSIDE_TOUCH still
        // reports them here as ACTION_OUTSIDE.
        wmParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // The window sizes itself to the inflated layout, not to the screen.
        wmParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wmParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }

    private void initFloating() {
        smallSizePreviewLayout = (SmallPpreview) mFloatingLayout
                .findViewById(R.id.small_size_preview);

        smallSizePreviewLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(new Intent(
                        FloatVideoWindowService.this,
                        RTCActivity.class));
                // The activity is started from a Service context, which has no task of its own, so
                // Android requires FLAG_ACTIVITY_NEW_TASK here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        });

        // Both listeners sit on one view: when onTouch returns true for ACTION_UP, the view never
        // handles that event, so a drag does not also fire the click.
        smallSizePreviewLayout.setOnTouchListener(new FloatingListener());

    }

    private class FloatingListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isMove = false;
                    // Raw screen coordinates drive the dragging, while the view-local getX/getY
                    // values are kept to tell a tap from a drag on release.
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    mStartX = (int) event.getX();
                    mStartY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:

                    int mTouchCurrentX = (int) event.getRawX();
                    int mTouchCurrentY = (int) event.getRawY();
                    // Because of RIGHT gravity, x grows leftward. A finger moving 20 px right
                    // lowers x by 20, which moves the window 20 px right. y grows downward, so it
                    // is added as is.
                    wmParams.x -= mTouchCurrentX - mTouchStartX;
                    wmParams.y += mTouchCurrentY - mTouchStartY;
                    mWindowManager.updateViewLayout(
                            mFloatingLayout, wmParams);
                    // Saving the current point means each ACTION_MOVE applies only the step since
                    // the previous event, not the whole distance since the press.
                    mTouchStartX = mTouchCurrentX;
                    mTouchStartY = mTouchCurrentY;
                    break;
                case MotionEvent.ACTION_UP:
                    int mStopX = (int) event.getX();
                    int mStopY = (int) event.getY();
                    // The integer view-local points must match exactly for a tap. Down at (40,30)
                    // and up at (40,30) keeps isMove false, so false is returned and the click
                    // listener runs. Up at (41,30) sets isMove to true.
                    if (Math.abs(mStartX - mStopX) < 1 && Math.abs(mStartY - mStopY) < 1) {
                        break;
                    } else {
                        isMove = true;
                    }
                    break;
                default:
                    Log.d(TAG,"onTouch: other");
                    break;
            }
            return isMove;
        }

    }


    /**
     * These fields are declared after the inner class, but they hold the listener's state between
     * events of one gesture, and ACTION_DOWN resets isMove.
     */
    private boolean isMove;
    private int mTouchStartX;
    private int mTouchStartY;
    private int mStartX;
    private int mStartY;

    public class MyBinder extends Binder {
        public FloatVideoWindowService getService() {
            return FloatVideoWindowService.this;
        }
    }

}
