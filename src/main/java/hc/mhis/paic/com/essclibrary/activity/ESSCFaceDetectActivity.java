/*
 * Runs a liveness face capture. It parses a JSON request from the launching intent into a static
 * map, then configures the face detector with quality and width settings and a shuffled list of
 * required motions. It feeds camera preview frames to the detector, skipping the first fifteen.
 * Detector callbacks drive on-screen hints, voice prompts and a 20-second countdown that restarts
 * after each completed motion; a timeout or interruption opens a dialog offering retry or exit.
 * When all motions are done, the first frame's base64 image and digest go to a photo check on a
 * background thread, and the parsed reply returns through a weak-referencing handler to the static
 * listener before the activity finishes.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pingan.ai.face.control.LiveFaceConfig;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;

import essclib.pingan.ai.cameraview.impl.PreviewCallback;
import essclib.pingan.ai.cameraview.surfaceview.CameraSurfaceView;
import essclib.pingan.ai.request.biap.Biap;
import essclib.pingan.ai.request.biap.bean.CheckPhotoReultBean;
import essclib.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.R;
import hc.mhis.paic.com.essclibrary.common.Tips;
import hc.mhis.paic.com.essclibrary.dialog.FaceExitDialog;
import hc.mhis.paic.com.essclibrary.dialog.TimeOutDialog;
import hc.mhis.paic.com.essclibrary.dialog.TipDialog;
import hc.mhis.paic.com.essclibrary.listener.PingAnFaceLitener;
import hc.mhis.paic.com.essclibrary.utils.SoundPlayUtils;
import hc.mhis.paic.com.essclibrary.utils.SpUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：人脸录制
 */
public class ESSCFaceDetectActivity extends ESSCBaseActivity implements View.OnClickListener, PreviewCallback {
    private RelativeLayout rlTitle;
    private TextView mTvTitle;

    private ImageView mIvBack;
    /**
     * Message code for the photo-check reply; MsgThread always sends this value and MsgHandler
     * handles no other.
     */
    private static final int FACE_DETECT_TIME_OUT = 0;
    private TextView tvTime;
    private ProgressBar progressBar;
    //设置sdk版本
    private TextView sdkVersion;
    private ImageView ivFaceBg;
    private CameraSurfaceView cameraSurfaceView;
    // 人脸检测管理类对象
    private PaFaceDetectorManager detector;
    // 是否初始化成功
    private boolean isInitSuccess;
    // 完成活体的帧
    private PaFaceDetectFrame detectAllDoneFaceInfo;
    /**
     * Counts preview frames once detector init succeeded and is never reset, so only the first 15
     * frames of the activity's life are skipped, not 15 per restart; it also becomes the frame
     * index passed to the detector.
     */
    private int previewCount = 0;
    private TipDialog tipDialog;
    private TimeOutDialog mTimeOutDialog;
    private TextView tvBlinkTime;
    //前后调模式 true 活体前调   false 后调
    private boolean modleFlag = false;
    //语音模式
    private boolean readNumFlag = false;
    /**
     * Mute toggle state: false means sound is on, so the next click mutes and shows the no-sound
     * icon; true means the next click unmutes.
     */
    private boolean bsound = false;
    /**
     * Static request map parsed from the "info" extra; static so the static MsgHandler can read
     * aac201 and aae586 from it. It is cleared and nulled in onDestroy.
     */
    private static HashMap mFaceReqMap;

    /**
     * Set when onPause stopped a successfully initialized detector, so the next onResume knows to
     * restart detection.
     */
    private boolean isPause = false;

    /**
     * Static so the static handler and errortoSend can deliver results; set by toNextActivity
     * before launch and cleared when the activity finishes.
     */
    private static PingAnFaceLitener pingAnFaceLitenerS;
    //--------------------------静态类的引用 内存泄漏----------------
    private MsgHandler mMsgHandler = new MsgHandler(this);
    private ImageView mIvSound;
    private FaceExitDialog mFaceExitDialog;

    //加载动态库
    static {
        LogUtils.e("111111111111load library start.");
        // Native libraries are loaded once, when the class is first initialized and before any
        // detector call; if one is missing, loadLibrary throws UnsatisfiedLinkError and class
        // initialization fails.
        System.loadLibrary("face_detect");
        System.loadLibrary("nllvm1624013121");
        LogUtils.e("11111111111load library end.");
    }


    /**
     * Registered on the detector in initDetector; its callbacks drive the hint views, the voice
     * prompts, the countdown and the final upload.
     */
    OnPaFaceDetectorListener onPaFaceDetectorListener = new OnPaFaceDetectorListener() {

        @Override
        public void onDetectFaceInfo(int code, PaFaceDetectFrame detectFrame) {
        }

        @Override
        public void onDetectTips(int code, PaFaceDetectFrame detectFrame) {
            // The no-face background is set first and onDetectMotion then runs with the same code,
            // so for motion codes 1002 to 1005 its face background wins.
            ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_noface);
            Tips.show(Tips.getCodeTips(code));

            onDetectMotion(code);
        }

        @Override
        public void onDetectComplete(int code, PaFaceDetectFrame[] frames) {
            // Cancelling the countdown first keeps onFinish from opening the timeout dialog while
            // the result is being sent.
            timer.cancel();
            SoundPlay(17);
            // Only the first completed frame is kept; compressBitmap reads its image and digest
            // from this field.
            detectAllDoneFaceInfo = frames[0];
            cameraSurfaceView.stopPreview();
            if (modleFlag) {
                progressBar.setVisibility(View.VISIBLE);
            }
            compressBitmap(mFaceReqMap);
        }

        /**
         * 检测活体动作中动作完成回调
         * @param code 活体动作类型
         */
        @Override
        public void onDetectMotionDone(int code) {
            super.onDetectMotionDone(code);
            // CountDownTimer.start restarts from the full 20 seconds, so each completed motion
            // gives the next one a fresh window.
            timer.start();
        }

        /**
         * 检测活体动作中动作提示信息回调
         * @param code 活体动作类型
         */
        @Override
        public void onDetectMotionTips(int code) {
            tvBlinkTime.setText(Tips.getDescription(code));
            onDetectMotion(code);
        }

        @Override
        public void onInterruptError(int errCode, List<PaFaceDetectFrame> frames) {
            super.onInterruptError(errCode, frames);
            // Interruption opens the dialog with variant 1; the countdown timeout uses variant 0.
            showErrorDialog(1);
        }
    };

    /**
     * 20-second countdown ticking each second. It is started by startFaceDetect, restarted after
     * each motion, and cancelled on completion, on both dialogs, on pause and while the tip dialog
     * is open.
     */
    private CountDownTimer timer = new CountDownTimer(20 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, e.g. 19999 ms becomes "19".
            tvTime.setText(String.valueOf(millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            showErrorDialog(0);
            SoundPlay(17);
        }
    };

    /**
     * Takes the base64 image and digest from detectAllDoneFaceInfo, logs the image size, stops the
     * preview again and hands both, with the static request map, to toResultActivity.
     */
    private void compressBitmap(HashMap hashMap) {
        String base64Bitmap = detectAllDoneFaceInfo.imageBase64;
        LogUtils.e("图片的大小是", "" + base64Bitmap.getBytes().length);
        LogUtils.e("图片的摘要", "" + detectAllDoneFaceInfo.imageDigest);

        cameraSurfaceView.stopPreview();
        String mImageDigest = detectAllDoneFaceInfo.imageDigest;
        toResultActivity(hashMap, base64Bitmap, mImageDigest);
    }

    private void SoundPlay(int resid) {
        // Sounds play only in voice mode (voiceSwitch "1"), the only case in which
        // SoundPlayUtils.init runs.
        if (readNumFlag) {
            SoundPlayUtils.play(resid);
        }
    }


    /**
     * 开启人脸检测
     */
    private void startFaceDetect() {
        LogUtils.e("startFaceDetect", "start");
        timer.start();
        ArrayList<Integer> motionList = new ArrayList<Integer>();
        try {
            // aliveActions holds strings "1" to "4", mapped to detector motion codes, and unknown
            // entries are skipped. Example: ["3","9","1"] gives [1002, 1003]. A missing or empty
            // list gives [1003], and so does a failed read or cast; if every entry is unknown, the
            // list stays empty.
            List<String> mlist = (List<String>) mFaceReqMap.get("aliveActions");
            if (mlist != null && mlist.size() > 0) {
                for (String str : mlist) {
                    LogUtils.e("startFaceDetect", str);
                    Integer actionCode = null;
                    switch (str) {
                        case "1"://点头
                            actionCode = 1003;
                            break;
                        case "2"://摇头
                            actionCode = 1004;
                            break;
                        case "3"://眨眼
                            actionCode = 1002;
                            break;
                        case "4"://张嘴
                            actionCode = 1005;
                            break;
                        default:
                            continue;
                    }
                    motionList.add(actionCode);
                }
            } else {
                LogUtils.e("startFaceDetect", "kong");
                motionList.add(1003);
            }
        } catch (Exception e) {
            LogUtils.e("startFaceDetect", "error");
            motionList.add(1003);
        }

        // Shuffling randomizes the motion order on every start, so a retry may ask for motions in
        // a different order.
        Collections.shuffle(motionList);

        // detector stays null if initDetector threw before getInstance; the countdown started
        // above still runs.
        if (null != detector) {
            //随机生成活体检测集合
            detector.setMotions(motionList);
            // Stopping before starting resets any session in progress, so a retry from a dialog or
            // a restart on resume begins a clean sequence with the new motion list.
            detector.stopFaceDetect();
            detector.startFaceDetect();
        }
        SoundPlayUtils.lastSoundId = 0;
    }

    /**
     * 检测异常处理
     */
    private void showExitDialog() {
        // Opened from the back icon. It halts detection and the countdown and blanks the labels;
        // exit finishes the activity, while restart calls startFaceDetect, which restarts the
        // timer and detection.
        detector.stopFaceDetect();
        tvBlinkTime.setText("");
        tvTime.setText("0");
        timer.cancel();
        mFaceExitDialog = new FaceExitDialog();
        mFaceExitDialog.show(getFragmentManager(), null);
        mFaceExitDialog.setOnExitClickListener(new FaceExitDialog.onFaceExitListener() {
            @Override
            public void exit() {
                finish();
            }

            @Override
            public void restart() {
                startFaceDetect();
            }
        });
    }

    /**
     * 人脸检测失败二次确认弹框
     */
    private void showErrorDialog(int arg) {
        // Same teardown as the exit dialog; arg picks the TimeOutDialog variant (0 from timeout, 1
        // from interruption), and re-detect calls startFaceDetect.
        detector.stopFaceDetect();
        tvBlinkTime.setText("");
        tvTime.setText("0");
        timer.cancel();
        mTimeOutDialog = new TimeOutDialog(arg);
        mTimeOutDialog.show(getFragmentManager(), null);
        mTimeOutDialog.setOnExitClickListener(new TimeOutDialog.onExitClickListener() {
            @Override
            public void onExitClick() {
                finish();
            }
        });
        mTimeOutDialog.setOnReDetectClickListener(new TimeOutDialog.onReDetectClickListener() {
            @Override
            public void onReDetectClick() {
                startFaceDetect();
            }
        });
    }

    /**
     * Maps detector codes to a frame background and a voice prompt. 2002 and 2003 switch to the
     * no-face background, 1002 to 1005 switch to the face background, and codes not listed do
     * nothing.
     */
    private void onDetectMotion(int errorCode) {
        if (errorCode == 2003) {
            ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_noface);
            SoundPlay(3);
        } else if (errorCode == 2002) {
            ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_noface);
            SoundPlay(1);
        } else if (errorCode == 2012) {
            SoundPlay(5);//亮度太弱 2012
        } else if (errorCode == 2011) {
            SoundPlay(6);//亮度太强2011
        } else if (errorCode == 2015) {
            SoundPlay(7);//图片模糊2015
        } else if (errorCode == 2014) {
            SoundPlay(8);//光照偏色2014
        } else if (errorCode == 2013) {
            SoundPlay(4);//图片遮挡2013
        } else if (errorCode == 2006 || errorCode == 2007 || errorCode == 2005) {
            SoundPlay(1);
        } else if (errorCode == 2008) {
            SoundPlay(1);//未检测到人脸
        } else if (errorCode == 2009) {
            SoundPlay(12);//请面向镜头
        } else if (errorCode == 2010) {
            SoundPlay(13);//让脸充满框
        } else if (errorCode == 1003) {
            ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_face);
            SoundPlay(2); //点头
        } else if (errorCode == 1002) {
            ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_face);
            SoundPlay(14); //眨眨眼
        } else if (errorCode == 1004) {
            ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_face);
            SoundPlay(15); //摇摇头
        } else if (errorCode == 1005) {
            ivFaceBg.setBackgroundResource(R.mipmap.essc_bg_face);
            SoundPlay(19); //张张嘴
        } else if (errorCode == 1006) {
            SoundPlay(16); //盯住屏幕
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.essc_activity_face_detect;
    }

    /**
     * 外部在跳转调用
     *
     * @param activity      activity
     * @param info          请求参数JSON
     * @param pingAnListern 回调接口
     */
    public static void toNextActivity(Activity activity, String info, PingAnFaceLitener pingAnListern) {
        // The listener is stored statically before the launch, so launching again replaces the
        // listener any running instance would report to.
        pingAnFaceLitenerS = pingAnListern;
        Intent intent = new Intent(activity, ESSCFaceDetectActivity.class);
        // Raw JSON request string, read back by getFaceParam.
        intent.putExtra("info", info);
        activity.startActivity(intent);
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        LogUtils.e("--------------create--------");
        // Must run first, because every later step reads mFaceReqMap.
        getFaceParam();
        // Only the String "5" matches: fastjson turns a JSON number 5 into an Integer, which is
        // not equal to "5". The flag picks the camera argument, shows the progress bar on
        // completion, and forces the tip dialog on resume.
        if (mFaceReqMap.get("faceType") != null && mFaceReqMap.get("faceType").equals("5")) {
            modleFlag = true;
        } else {
            modleFlag = false;
        }
        if (mFaceReqMap.get("voiceSwitch") != null && mFaceReqMap.get("voiceSwitch").equals("1")) {
            readNumFlag = true;
            // The sound pool is initialized only in voice mode, matching the release in onDestroy.
            SoundPlayUtils.init(this);
        } else {
            readNumFlag = false;
        }
        initView();

        // Registered under "face" so that EsscSDK.destoryFlagActivity("face") in errortoSend can
        // close it when no activity reference is left.
        EsscSDK.addDestoryActivity(this, "face");
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_faceback);

        tvTime = (TextView) findViewById(R.id.tv_time);
        tvBlinkTime = (TextView) findViewById(R.id.tv_blink_time);
        progressBar = (ProgressBar) findViewById(R.id.pb_face_detect);
        ivFaceBg = (ImageView) findViewById(R.id.iv_bg_face);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_toolbar);
        FrameLayout previewLayout = (FrameLayout) findViewById(R.id.fl_preview);
        sdkVersion = (TextView) findViewById(R.id.sdk_version);
        mTvTitle = (TextView) findViewById(R.id.tv_facetitle);
        mIvSound = (ImageView) findViewById(R.id.iv_sound);
        // The sound toggle is shown only when voice prompts are enabled.
        if (readNumFlag) {
            mIvSound.setVisibility(View.VISIBLE);
        } else {
            mIvSound.setVisibility(View.GONE);
        }
        // faceTitle is optional; when it is absent or empty, the layout's own title stays.
        if (mFaceReqMap.get("faceTitle") != null && !TextUtils.isEmpty(mFaceReqMap.get("faceTitle").toString())) {
            mTvTitle.setText(mFaceReqMap.get("faceTitle").toString());
        }
        mIvBack.setOnClickListener(this);
        mIvSound.setOnClickListener(this);
        // The preview is built before the detector; initDetector ends by calling startFaceDetect,
        // which starts the countdown.
        initPreviewView(previewLayout);
        //设置色值
        initTitleTextColor();
        initDetector();
    }


    private void initTitleTextColor() {
        // Each color from the base class is applied only when non-empty.
        if (!TextUtils.isEmpty(mTitleColor)) {
            setTitleandStateColor(rlTitle);
        }
        if (!TextUtils.isEmpty(mTextColor)) {
            setTextsColor(mTvTitle);
        }
        if (!TextUtils.isEmpty(mBackIconColor)) {
            setBackIconColor(mIvBack, R.mipmap.essc_iv_back);
        }
    }

    private void initDetector() {
        try {
            LogUtils.e("初始化人脸");
            detector = PaFaceDetectorManager.getInstance();
            detector.setLoggerEnable(false);
            // isInitSuccess gates onPreviewFrame, so no frames reach the detector if init fails.
            isInitSuccess = detector.initFaceDetector(this);
            LogUtils.e(isInitSuccess + "init");
            detector.setOnFaceDetectorListener(onPaFaceDetectorListener);
            //刷脸质量和宽度的设置
            Map<String, String> ext = new HashMap<>();
            // Both settings are passed as strings in the extension map, and toString lets numeric
            // JSON values through. Defaults are quality "70" and width "320".
            if (mFaceReqMap.get("qualityThr") != null && !TextUtils.isEmpty(mFaceReqMap.get("qualityThr").toString())) {
                ext.put("qualityThr", mFaceReqMap.get("qualityThr").toString());
            } else {
                LogUtils.e("默认质量");
                ext.put("qualityThr", "70");
            }
            if (mFaceReqMap.get("resizeWidth") != null && !TextUtils.isEmpty(mFaceReqMap.get("resizeWidth").toString())) {
                ext.put("resizeWidth", mFaceReqMap.get("resizeWidth").toString());
            } else {
                LogUtils.e("默认宽度");
                ext.put("resizeWidth", "320");
            }
            LiveFaceConfig liveFaceConfig = new LiveFaceConfig.LiveFaceConfigBuilder().extensionMap(ext).build();
            detector.setLiveFaceConfig(liveFaceConfig);
            LogUtils.e("开启人脸");
            startFaceDetect();

        } catch (Exception e) {
            // Any exception is only logged; detection is not started unless startFaceDetect was
            // already reached.
            LogUtils.e("初始化错误", e.toString());

        }


    }

    private void initPreviewView(FrameLayout previewLayout) {
        cameraSurfaceView = new CameraSurfaceView(this);
        //活体
        if (modleFlag) {
            // The second initPreview argument is 0 in faceType "5" mode and 1 otherwise.
            cameraSurfaceView.initPreview(previewLayout, 0);
        } else {
            cameraSurfaceView.initPreview(previewLayout, 1);
        }
        // Frames arrive in onPreviewFrame on this activity.
        cameraSurfaceView.setPreviewCallback(this);
    }


    @Override
    public void onPreviewFrame(byte[] bytes) {

        if (isInitSuccess) {
            // 人脸检测不用每一帧都检测，跳过前15帧
            if (++previewCount > 15) {
                detector.detectPreviewFrame(
                        previewCount,
                        bytes,
                        cameraSurfaceView.getCameraMode(),
                        cameraSurfaceView.getCameraOri(),
                        cameraSurfaceView.getCameraWidth(),
                        cameraSurfaceView.getCameraHeight());
            }

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon opens the exit dialog; the sound icon flips mute and its image.
        if (id == R.id.iv_faceback) {
            showExitDialog();
        }
        if (id == R.id.iv_sound) {
            if (bsound) {
                SoundPlayUtils.hfSound();
                mIvSound.setImageResource(R.mipmap.essc_opensound);
            } else {
                SoundPlayUtils.noSound();
                mIvSound.setImageResource(R.mipmap.essc_nosound);
            }
            bsound = !bsound;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        doFaceonResume();
    }

    private void doFaceonResume() {
        LogUtils.e("--------------resume--------");
        //打开摄像头 相对延后
        try {
            // A camera open failure is logged only; startPreview still runs.
            cameraSurfaceView.openCamera();
        } catch (Exception e) {
            LogUtils.e("cameraerror", "-------------" + e.toString() + "--------------");
        }
        cameraSurfaceView.startPreview();


        // The tip dialog is created once per activity instance, when the stored "isGuide" flag is
        // true (default true) or in faceType "5" mode. The countdown is cancelled while it shows;
        // closing it stores isGuide false and restarts the countdown.
        if (tipDialog == null && ((Boolean) SpUtil.get(this, "isGuide", true) || modleFlag)) {
            tipDialog = new TipDialog();
            // A newly created DialogFragment is not yet visible, so this check passes and the
            // dialog is shown.
            if (!tipDialog.isVisible()) {
                tipDialog.show(getFragmentManager(), null);
                timer.cancel();
            }
            tipDialog.setOnCloseClickListener(new TipDialog.OnCloseClickListener() {
                @Override
                public void onCloseClick() {
                    SpUtil.put(ESSCFaceDetectActivity.this, "isGuide", false);
                    timer.start();
                }
            });

        } else {
            // Later resumes, once tipDialog exists, restart detection only if onPause had stopped
            // it.
            if (isPause) {
                startFaceDetect();
                isPause = false;
            }


        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        doFaceonPause();

    }

    private void doFaceonPause() {
        // isPause is set only when a running, initialized detector was stopped, so resume does not
        // restart a detector that never started.
        if (isInitSuccess && (null != detector)) {
            detector.stopFaceDetect();
            isPause = true;
        }
        if (cameraSurfaceView != null) {
            cameraSurfaceView.stopPreview();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (mTimeOutDialog != null) {
            mTimeOutDialog.dismiss();
        }
        if (mFaceExitDialog != null) {
            mFaceExitDialog.dismiss();
        }

        // isFinishing separates the final pause from a temporary one: only then are handler
        // messages dropped, detector and camera released and the static listener cleared, so a
        // photo-check reply arriving later reaches no listener.
        if (isFinishing()) {
            LogUtils.e("facedestory", "人脸退出");
            if (mMsgHandler != null) {
                mMsgHandler.removeCallbacksAndMessages(null);
            }

            if (null != detector) {
                detector.release();
            }

            if (cameraSurfaceView != null) {
                cameraSurfaceView.relase();
            }
            if (pingAnFaceLitenerS != null) {
                pingAnFaceLitenerS = null;
            }

            modleFlag = false;
        } else {
            LogUtils.e("facedestory", "人脸onpause");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("--------------newIntent--------");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static request map. MsgThread works on its own copy, but MsgHandler reads
        // aac201 and aae586 from this static map.
        mFaceReqMap.clear();
        mFaceReqMap = null;
        if (readNumFlag) {
            bsound = false;
            // Releases the sound pool only in voice mode, where it was initialized.
            SoundPlayUtils.releaseSoundPool();
        }
    }

    private void getFaceParam() {
        try {
            Intent intent = getIntent();
            String info = intent.getStringExtra("info");
            LogUtils.e("facereq", info);
            // fastjson parses the "info" string into a HashMap; a null result or any failure
            // leaves an empty map, so later get calls return null instead of throwing.
            mFaceReqMap = JSONObject.parseObject(info, HashMap.class);
            if (mFaceReqMap == null) {
                mFaceReqMap = new HashMap();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
            mFaceReqMap = new HashMap();
        }
    }

    private void toResultActivity(HashMap map, String base64Bitmap, String mImageDigest) {
        // Shows progress and runs the photo check on a separate thread; the result comes back
        // through MsgHandler.
        progressBar.setVisibility(View.VISIBLE);
        MsgThread msgThread = new MsgThread(this, base64Bitmap, map, mImageDigest);
        msgThread.start();
    }


    private MsgHandler getMsgHandler() {
        // Returns the existing handler, creating and storing a new one only if the field was null.
        MsgHandler actHandler = null;
        if (mMsgHandler == null) {
            LogUtils.e("bbug", "新建msghandler");
            actHandler = new MsgHandler(this);
            mMsgHandler = actHandler;
        } else {
            LogUtils.e("bbug", "返回默认");
            actHandler = mMsgHandler;
        }
        return actHandler;
    }


    /**
     * Static, holding the activity weakly, so queued messages do not keep a finished activity
     * reachable.
     */
    private static class MsgHandler extends Handler {
        WeakReference<ESSCFaceDetectActivity> actReference;

        public MsgHandler(ESSCFaceDetectActivity activity) {
            actReference = new WeakReference<ESSCFaceDetectActivity>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int resultCode = msg.what;
            try {

                // Only the photo-check reply code is handled; other message codes are ignored.
                if (resultCode == FACE_DETECT_TIME_OUT) {
                    CheckPhotoReultBean beanReult = (CheckPhotoReultBean) msg.obj;
                    if (pingAnFaceLitenerS != null) {
                        actReference.get().progressBar.setVisibility(View.VISIBLE);
                        // A msgCode of "000000" marks success: code becomes "001" and the result
                        // map gets the request's aac201 and aae586. Any other msgCode, e.g.
                        // "100001", sets code "002".
                        if (!TextUtils.isEmpty(beanReult.getMsgCode()) && "000000".
                                equalsIgnoreCase(beanReult.getMsgCode())) {
                            beanReult.setCode("001");
                            //返回的aac201为请求的aac201
                            Map result = beanReult.getResult();
                            result.put("aac201", mFaceReqMap.get("aac201"));
                            result.put("aae586", mFaceReqMap.get("aae586"));
                            beanReult.setResult(result);
                        } else {
                            beanReult.setCode("002");
                        }
                        pingAnFaceLitenerS.onResult(beanReult);
                    }
                    // Progress is hidden and the activity finished whether or not a listener was
                    // set.
                    actReference.get().progressBar.setVisibility(View.GONE);
                    actReference.get().finish();
                }
            } catch (Exception e) {
                // Any exception while building or delivering the result falls back to errortoSend.
                errortoSend(actReference);
            }
        }
    }

    /**
     * Reports failure as a newly constructed, unfilled CheckPhotoReultBean, then finishes the
     * activity if it is still reachable, or asks EsscSDK to destroy the activity registered as
     * "face". It is called from both the handler and MsgThread.
     */
    private static void errortoSend(WeakReference<ESSCFaceDetectActivity> actReference) {
        LogUtils.e("-------------sendError-----------------");
        if (pingAnFaceLitenerS != null) {
            CheckPhotoReultBean beanReult1 = new CheckPhotoReultBean();
            pingAnFaceLitenerS.onResult(beanReult1);
        }
        if (actReference != null && actReference.get() != null) {
            actReference.get().finish();
        } else {
            EsscSDK.getInstance().destoryFlagActivity("face");
        }
    }

    private static class MsgThread extends Thread {

        String mImageBase64;
        String mImageDigest;
        WeakReference<ESSCFaceDetectActivity> mThreadActivityRef;
        HashMap<String, String> mFaceReq;

        public MsgThread(ESSCFaceDetectActivity mThreadActivityRef, String
                base64Bitmap, HashMap map, String imageDigest) {
            this.mThreadActivityRef = new WeakReference<ESSCFaceDetectActivity>(mThreadActivityRef);
            mImageBase64 = base64Bitmap;
            // The request map is copied at construction, so clearing the static map afterwards
            // does not change what this thread sends.
            mFaceReq = map == null ? null : new HashMap<String, String>(map);
            mImageDigest = imageDigest;
        }

        @Override
        public void run() {
            super.run();
            int key = FACE_DETECT_TIME_OUT;
            Message obtain = Message.obtain();
            // The check runs only when the activity, its handler and the request copy are all
            // available; otherwise failure is reported at once.
            if (mThreadActivityRef != null && mThreadActivityRef.get() != null && mFaceReq != null && mThreadActivityRef.get().mMsgHandler != null) {
                // checkPhoto runs synchronously on this worker thread. An empty reply is reported
                // as failure; otherwise it is parsed into a CheckPhotoReultBean and posted with
                // the reply code so MsgHandler handles it on its own thread.
                String sss = Biap.getInstance().checkPhoto(mFaceReq, mImageBase64, mImageDigest);
                LogUtils.e("face", sss);
                try {
                    if (TextUtils.isEmpty(sss)) {
                        errortoSend(mThreadActivityRef);
                    } else {
                        CheckPhotoReultBean checkPhotoReultBean = JSONObject.parseObject(sss, CheckPhotoReultBean.class);
                        obtain.obj = checkPhotoReultBean;
                        obtain.what = key;
                        mThreadActivityRef.get().getMsgHandler().sendMessage(obtain);
                    }
                } catch (Exception e) {
                    LogUtils.e("-------------facecatch-----------------");
                    errortoSend(mThreadActivityRef);
                }
            } else {
                LogUtils.e("-------------facenull-----------------");
                errortoSend(mThreadActivityRef);
            }
        }
    }


}
