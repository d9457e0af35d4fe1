/*
 * Runs a video call screen. When set up, it opens a gateway connection using the logged-in account
 * and an optional callee name from the launching intent. When the connection succeeds, it prepares
 * two WebRTC renderers on the UI thread and hands them to the gateway. Events from the call
 * fragment are passed on to the gateway: hangup, microphone toggling, switching between camera and
 * screen capture, and transfers. The `change` flag records whether the large and small renderers
 * are swapped. Minimizing moves the task to the back and binds a floating video service, and
 * `isCallEstablished` records that binding so a restart or destroy unbinds it and clears the flag.
 */
package llbt.ccb.dxga.video.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseWebViewActivity;
import llbt.ccb.dxga.bean.FloatVideo;
import llbt.ccb.dxga.video.FloatVideoWindowService;
import llbt.ccb.dxga.video.SipGateway;
import llbt.ccb.dxga.video.clientapi.IJanusGatewayCallbacks;
import llbt.ccb.dxga.video.clientapi.JanusPluginHandle;
import llbt.ccb.dxga.video.cti.http.CtiHttpMessenger;
import llbt.ccb.dxga.video.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

/**
 * Implements CallFragment.OnCallEvents, so the fragment added in initView reports its button
 * presses to this activity.
 */
public class RTCActivity extends DialogActivity implements CallFragment.OnCallEvents {


    private static final String TAG = "RTCActivity";
    /**
     * incomingCall stores the session description here as the JSON text from jsep.toString().
     */
    private static final String KEY_JSEP = "JSEP";//type 的json字符串
    /**
     * Read in initVariables. Calls started through incomingCall never set it, so calleeName is
     * null there.
     */
    private static final String KEY_CALLEE_NAME = "CALLEE_NAME";
    private static int CAPTURE_PERMISSION_REQUEST_CODE = 10001; // arbitrary value.

    /**
     * Starts true and is flipped by onToggleMic. Each new value goes to the gateway and back to
     * the fragment.
     */
    private boolean micEnabled = true; //麦克风是否开启
    private FloatingWindow mFloatingWindow;
    private SipGateway sipGateway;
    /**
     * True while the camera is the video source. It becomes false once screen-capture consent is
     * granted, which makes the next onCameraSwitch return to the camera.
     */
    private boolean cameraFlag = true;
    private ServiceConnection mVideoServiceConnection;
    /**
     * True only while this activity holds a binding to the floating video service. showFloatVideo
     * sets it, and it is cleared when onRestart or onDestroy unbinds.
     */
    private boolean isCallEstablished;
    public SurfaceViewRenderer remoteRender;
    public SurfaceViewRenderer localRender;
    private Dragger localDragger;
    private Dragger remoteDragger;

    private RelativeLayout mRl;
    private RelativeLayout mRlRoot;

    private EglBase eglBase;
    /**
     * False in the default arrangement (local small, remote large). True after change() has
     * swapped the two renderers.
     */
    private boolean change;

    /**
     * Separates the overlay-settings result from the screen-capture result in onActivityResult.
     */
    private static final int REQUEST_OVERLAY_CODE = 1;

    private AlertDialog alertDialog;

    public static void outgoingCall(Context ctx, String callee) {
        Intent intent = new Intent(ctx, RTCActivity.class);
        // SINGLE_TOP sends a new launch to onNewIntent when an instance is already on top.
        // NEW_TASK lets a non-activity context start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_CALLEE_NAME, callee);
        ctx.startActivity(intent);
    }

    public static void incomingCall(Context ctx, JSONObject jsep) {
        Intent intent = new Intent(ctx, RTCActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY_JSEP, jsep.toString());
        ctx.startActivity(intent);
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_call_video;
    }

    @Override
    public void initVariables() {

        String calleeName = getIntent().getStringExtra(KEY_CALLEE_NAME);
        ServerConnectCallback serverConnectCallback = new ServerConnectCallback();
        // The connection starts here, and ServerConnectCallback continues the media setup once the
        // server answers.
        sipGateway =new SipGateway(RTCActivity.this,serverConnectCallback, MemoryData.getInstance().getUserInfo().getLoginAccountId(), calleeName);

        sipGateway.connectServer();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected void initView() {

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registers for FloatVideo events, which reach showFloatVideo(FloatVideo). onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        isCallEstablished = false;
        mRl = (RelativeLayout) findViewById(R.id.rl);
        mRlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        remoteRender = findViewById(R.id.remoteView);
        localRender = findViewById(R.id.localView);

        // The local view starts as the draggable one. change() flips which dragger is active on
        // each swap.
        localDragger = new Dragger(localRender, true);
        remoteDragger = new Dragger(remoteRender, false);

        CallFragment callFragment = new CallFragment();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(R.id.call_fragment_container, callFragment);
        ft.commit();

        // Only fetches the service from its binder. Disconnection is ignored.
        mVideoServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                final FloatVideoWindowService.MyBinder binder = (FloatVideoWindowService.MyBinder) iBinder;
                binder.getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };

        findViewById(R.id.iv_zoom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false result means permission is already held (or the device is below API 23),
                // so the floating video can open now. A true result means the settings screen was
                // opened, and the outcome arrives in onActivityResult.
                if (!requestOverlayPermission()) {
                    showFloatVideo();
                } else {
                    Toast.makeText(RTCActivity.this, "请开启悬浮窗权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Both renderers share this listener, so tapping either one swaps them.
        listener = (v) -> change();
        remoteRender.setOnClickListener(listener);
        localRender.setOnClickListener(listener);


    }

    private View.OnClickListener listener;

    /**
     * local (小) 和 remote (大）相互对调
     */
    private void change() {
        if (localRender == null || remoteRender == null) {
            return;
        }

        // Each renderer takes the other's layout params, trading size and position before the two
        // are re-parented below.
        ViewGroup.LayoutParams localPayoutParams = localRender.getLayoutParams();
        ViewGroup.LayoutParams remoteLayoutParams = remoteRender.getLayoutParams();
        localRender.setLayoutParams(remoteLayoutParams);
        remoteRender.setLayoutParams(localPayoutParams);

        // Re-parents the views so that the one now small sits in mRlRoot above the other. Draggers
        // are updated so only the small view can be moved.
        if (change) {//为true时 恢复原来的localRender小屏, remoteRender大屏 状态
            addIntoSmallSizePreviewLayout(remoteRender);
            addIntoSmallSizePreviewLayoutLoc(localRender);
            change = false;

            localDragger.setDrag(true);
            remoteDragger.setDrag(false);
        } else {
            //切换
            addIntoSmallSizePreviewLayout(localRender);
            addIntoSmallSizePreviewLayoutLoc(remoteRender);
            change = true;

            localDragger.setDrag(false);
            remoteDragger.setDrag(true);

        }
    }

    private void addIntoSmallSizePreviewLayout(SurfaceView view) {
        // The view is detached from its current parent first, because a view with a parent cannot
        // be added elsewhere; addView would throw.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        mRl.addView(view);
        view.setZOrderMediaOverlay(true);
    }

    /**
     * Like the method above, but targets mRlRoot and also calls setZOrderOnTop, so this surface
     * draws above the other renderer's surface.
     */
    private void addIntoSmallSizePreviewLayoutLoc(SurfaceView view) {
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        mRlRoot.addView(view);
        view.setZOrderMediaOverlay(true);
        view.setZOrderOnTop(true);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from floating mode, the service binding is released before the static
        // renderers from JanusPluginHandle are put back. Remote goes to mRl and local to mRlRoot,
        // matching the default arrangement that showFloatVideo restores before leaving.
        if (isCallEstablished) {
            unbindService(mVideoServiceConnection);
            isCallEstablished = false;
        }
        if (JanusPluginHandle.remoteRender != null) {
            addIntoSmallSizePreviewLayout(JanusPluginHandle.remoteRender);
        }

        if (JanusPluginHandle.localRender != null) {
            addIntoSmallSizePreviewLayoutLoc(JanusPluginHandle.localRender);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest launch intent instead of the first one.
        setIntent(intent);
    }

    private void showFloatingWindow() {
        mFloatingWindow = new FloatingWindow();
        View view = initFloatView();
        mFloatingWindow.showFloatingWindowView(this, view);
    }

    private View initFloatView() {
        // The floating window shows the remote renderer itself, not a copy.
        return remoteRender;
    }

    /**
     * Returns true when a grant is still needed, and in that case has already started the system
     * settings screen.
     */
    public boolean requestOverlayPermission() {
        boolean needGrant = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                needGrant = true;
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_OVERLAY_CODE);
            }
        }
        return needGrant;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        switch (keyCode) {
            // Back ends the call: the activity finishes, the gateway hangs up, and the event is
            // consumed. Other keys go to the superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
                sipGateway.onHangup();
                ret = true;
                break;
            default:
                ret = super.onKeyUp(keyCode, event);
                break;
        }
        return ret;
    }

    /**
     * EventBus
     *
     * @param floatVideo
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFloatVideo(FloatVideo floatVideo) {
        showFloatVideo();
    }

    public void showFloatVideo() {
        Intent intentFloat = new Intent(RTCActivity.this, FloatVideoWindowService.class);
        // Restores the default arrangement before minimizing, which the re-adding in onRestart
        // relies on.
        if (change) {
            change();
        }
        // Set before binding so onRestart and onDestroy know an unbind is owed.
        isCallEstablished = true;
        moveTaskToBack(true);
        bindService(intentFloat, mVideoServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets static state shared with CtiHttpMessenger and BaseWebViewActivity when the call
        // screen goes away.
        CtiHttpMessenger.isStop = true;
        BaseWebViewActivity.isLive = false;
        BaseWebViewActivity.clicked = false;
        EventBus.getDefault().unregister(this);
        // Unbinds only when bound, since unbinding a connection that is not bound throws
        // IllegalArgumentException.
        if (isCallEstablished) {
            unbindService(mVideoServiceConnection);
            isCallEstablished = false;
        }
        // Dismisses any open dialog so its window does not outlive the activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

    }

    @Override
    public void onCallHangup() {
        finish();
        sipGateway.onHangup();
    }




    @Override
    public void onCameraSwitch() {
        // While on camera, nothing switches yet. The screen-capture consent dialog opens, and the
        // switch happens in onActivityResult. Otherwise the source returns to the camera with no
        // projection data.
        if (cameraFlag) {
            // 录屏部分
            startScreenCapture();
        } else {
            cameraFlag = true;
            sipGateway.onCameraSwitch(false, null);
        }
    }


    @Override
    public boolean onToggleMic() {
        // Example: micEnabled starts true, so the first call sets it false, disables audio and
        // returns false. A second call restores true.
        micEnabled = !micEnabled;
        sipGateway.setAudioEnabled(micEnabled);
        return micEnabled;
    }


    /**
     * 录屏
     *
     */

    private void startScreenCapture() {
        // Opens the system screen-capture consent dialog. Its result returns with
        // CAPTURE_PERMISSION_REQUEST_CODE.
        MediaProjectionManager mediaProjectionManager =
                (MediaProjectionManager) getApplication().getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(
                mediaProjectionManager.createScreenCaptureIntent(), CAPTURE_PERMISSION_REQUEST_CODE);
    }

    /**
     * 录屏及悬浮窗权限回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //悬浮窗的回调：设置页不返回结果码，直接检查权限
        if (requestCode == REQUEST_OVERLAY_CODE) {
            // This branch always returns, so an overlay result never reaches the capture checks
            // below. Below API 23 it does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    showFloatVideo();
                } else {
                    Toast.makeText(this, "获取悬浮窗权限失败", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        // Any result other than OK, such as a cancelled consent dialog, leaves cameraFlag true and
        // the camera active.
        if (resultCode != Activity.RESULT_OK) {
            Log.e(TAG, "User didn't give permission to capture the screen.");
            return;
        } else {
            if (requestCode == CAPTURE_PERMISSION_REQUEST_CODE) {
                // data carries the capture consent that the gateway needs. Clearing cameraFlag
                // makes the next switch go back to the camera.
                cameraFlag = false;
                sipGateway.onCameraSwitch(true, data);
            }
        }
    }

    /**
     * 对话框
     *
     * @param Msg
     * @param close
     */
    @Override
    public void dialogShow(final String Msg, final boolean close) {
        // Building on the UI thread lets any thread call this. The dialog cannot be cancelled by
        // the user, and only OK closes it; when close is true, OK also finishes the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call replaces the stored reference, so dialogCancel and onDestroy act on
                // the most recent dialog.
                RTCActivity.this.alertDialog = new AlertDialog.Builder(RTCActivity.this)
                        .setTitle("Message")
                        .setMessage(Msg)
                        .setCancelable(false)
                        .setNeutralButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                if (close) {
                                    RTCActivity.this.finish();
                                }
                            }
                        })
                        .create();
                RTCActivity.this.alertDialog.show();
            }
        });
    }

    @Override
    public void dialogCancel() {
        alertDialog.cancel();
    }

    /**
     * 连接janus回调
     */
    private class ServerConnectCallback implements IJanusGatewayCallbacks {


        @Override
        public void onSuccess() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // One EglBase context is shared by both renderers. The local preview is
                    // mirrored and fills its frame, and the gateway receives the prepared
                    // renderers.
                    eglBase = EglBase.create();
                    remoteRender.init(eglBase.getEglBaseContext(), null);
                    localRender.init(eglBase.getEglBaseContext(), null);
                    localRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                    //小屏需要设置镜像
                    localRender.setMirror(true);
                    localRender.setEnableHardwareScaler(false);
                    sipGateway.initializeMediaContext(eglBase, remoteRender, localRender);
                }
            });
            // Called on the callback's thread right after the UI work is posted.
            sipGateway.getJanusServer().attach();
        }

        @Override
        public void onCallbackError(String error) {
            //显示 janus connect error
            ToastUtil.makeToastShort(error);
            // Any connection error shows a toast and closes the call screen.
            RTCActivity.this.finish();
        }


    }

    /**
     * 转接挂断并重新呼叫的回调处理
     *
     * @param dest 转接号码
     */
    public void doTransferCall(final String dest) {
        // Hangs up the current leg. On success it reuses the eglBase and renderers already set up,
        // re-initializes the media context and calls dest on the UI thread. On error it shows a
        // toast and finishes.
        sipGateway.transferHangup(new IJanusGatewayCallbacks() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sipGateway.initializeMediaContext(eglBase, remoteRender, localRender);
                        sipGateway.call(dest);
                    }
                });

            }

            @Override
            public void onCallbackError(String error) {
                ToastUtil.makeToastShort(error);
                RTCActivity.this.finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (CtiHttpMessenger.isStop) {

        }
    }
}
