/*
 * Wraps a speech recognizer and a speech synthesizer from the speech SDK behind one lazily created
 * singleton. init builds both engines. Each init overload passes a parameter string to the SDK and
 * also sets up the SDK's logging and crash collection. After that, ChatSpeechRecognizerStart and
 * startSpeaking start work whose progress arrives on the private SDK listeners. Those listeners
 * forward each callback to the app-supplied ChatRecognizerListener or ChatSynthesizerListener, or
 * drop it when none is set. The engines live in static fields, so every caller shares them and a
 * later init replaces them.
 */
package com.symetor.fintech.app.commons.chat;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.iflytek.aipsdk.asr.RecognizerListener;
import com.iflytek.aipsdk.asr.RecognizerResult;
import com.iflytek.aipsdk.asr.SpeechRecognizer;
import com.iflytek.aipsdk.common.InitListener;
import com.iflytek.aipsdk.common.SpeechUtility;
import com.iflytek.aipsdk.tts.SpeechSynthesizer;
import com.iflytek.aipsdk.tts.SynthesizerListener;
import com.iflytek.aipsdk.util.SpeechError;
import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.util.Logs;

public class ChatUtils {
    /**
     * volatile makes a thread that reads this outside the lock see a fully constructed object.
     */
    private static volatile ChatUtils instance;
    /**
     * Static, so it is shared by all callers. It is set only by ChatSpeechSynthesizerInit and
     * stays null until then, so startSpeaking and getRySessionID need that init to have run first.
     */
    private static SpeechSynthesizer mIss;//语音合成对象
    /**
     * Static and shared. It is set only by ChatSpeechRecognizerInit, which
     * ChatSpeechRecognizerStart, RecognizerIsListening and getReSessionID need to have run first.
     */
    private static SpeechRecognizer mIat;  //语音识别对象
    /**
     * Log save folder and crash work folder used while the recognizer is being initialized.
     */
    private final String BASE_PATH = Environment.getExternalStorageDirectory() + "/sdcard/ynga_chat/recognizer";
    private final String BASE_PATH_1 = Environment.getExternalStorageDirectory() + "/sdcard/ynga_chat/synthesizer";

    private ChatUtils(){

    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static ChatUtils getInstance() {
        if (instance == null) {
            synchronized (ChatUtils.class) {
                if (instance == null) {
                    instance = new ChatUtils();
                }
            }
        }
        return instance;
    }

    //语音组件初始化
    private ChatModuleInitializer chatModuleInitializer;
    /**
     * Recognizer first, then synthesizer. Both set the same global Logs and CrashCollector
     * settings, so the synthesizer's values win: after init, logs are saved under BASE_PATH_1.
     */
    public void init(Context context){
        chatModuleInitializer = new ChatModuleInitializer();
        ChatSpeechRecognizerInit(context);
        ChatSpeechSynthesizerInit(context);
    }

    /**
     * Default recognizer configuration as comma-separated key=value pairs; extend_params carries a
     * nested JSON object.
     */
    public void ChatSpeechRecognizerInit(Context mContext){
        ChatSpeechRecognizerInit(mContext, "appid=APP_ID_PLACEHOLDER" +
                ",url=https://speech.example/znyya" +
                ",svc=iatnlp,auf=audio/L16;rate=16000,mi=160,aue=raw" +
                ",output=pcm,type=1,uid=UID_PLACEHOLDER" +
                ",extend_params={\"params\":\"org=dxgov" +
                ",username=USERNAME_PLACEHOLDER" +
                ",token=TOKEN_PLACEHOLDER" +
                ",ability=ab_atsnlp\"}");
    }

    /**
     * mInitListener is passed in so the engine's init result code reaches chatRecognizerListener.
     * Calling this again replaces the shared recognizer.
     */
    public void ChatSpeechRecognizerInit(Context mContext, String param){
        mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
        mIat.setParameter("param", param);
        // The SDK expects the CA certificate as ca.crt in the app's private files folder.
        String params = "ca_path=" + mContext.getFilesDir() + "/ca.crt,res=1";
        SpeechUtility.createUtility(mContext, params);
        // These logging and crash settings are process-wide, so the synthesizer init later
        // overwrites them.
        Logs.setSaveFlag(true, BASE_PATH);
        Logs.setPerfFlag(true);
        Logs.setPrintFlag(true);
        CrashCollector.setDebugable(true);
        CrashCollector.init(mContext, "CRASH_APP_ID_PLACEHOLDER");
        CrashCollector.setWorkDir(BASE_PATH);
    }
    //语音识别开始识别
    public int ChatSpeechRecognizerStart(){
        // Returns the SDK's start code; recognition events then arrive on recognizerListener.
        return mIat.startListening(recognizerListener);
    }

    //语音合成
    public void startSpeaking(String text){
        // Playback and buffering events arrive on synthesizerListener.
        mIss.startSpeaking(text,synthesizerListener);
    }
    //语音合成初始化
    public void ChatSpeechSynthesizerInit(Context mContext){
        ChatSpeechSynthesizerInit(mContext, "engine_type=cloud" +
                ",svc=tts" +
                ",uid=UID_PLACEHOLDER" +
                ",aue=raw,vid=65040" +
                ",url=https://speech.example/znyya" +
                ",appid=APP_ID_PLACEHOLDER" +
                ",auf=4,output=pcm" +
                ",extend_params={\"params\":\"spd=100,area=anhui,ability=ab_tts" +
                ",token=TOKEN_PLACEHOLDER" +
                "\"}");
    }

    /**
     * Same steps as the recognizer init, except the configuration goes through setNewParams and
     * init results go to mSynthesizerInitListener.
     */
    public void ChatSpeechSynthesizerInit(Context mContext, String param){
        mIss = new SpeechSynthesizer(mContext, mSynthesizerInitListener);
        mIss.setNewParams(param);
        String params = "ca_path=" + mContext.getFilesDir() + "/ca.crt,res=1";
        SpeechUtility.createUtility(mContext, params);
        Logs.setSaveFlag(true, BASE_PATH_1);
        Logs.setPerfFlag(true);
        Logs.setPrintFlag(true);
        CrashCollector.setDebugable(true);
        CrashCollector.init(mContext, "CRASH_APP_ID_PLACEHOLDER");
        CrashCollector.setWorkDir(BASE_PATH_1);
    }

    /**
     * Set this before calling init or starting work; events that arrive while it is null are
     * dropped.
     */
    public ChatRecognizerListener chatRecognizerListener;

    public ChatRecognizerListener getChatRecognizerListener() {
        return chatRecognizerListener;
    }

    public void setChatRecognizerListener(ChatRecognizerListener chatRecognizerListener) {
        this.chatRecognizerListener = chatRecognizerListener;
    }

    /**
     * Callbacks that the recognizer adapter forwards; errors arrive as MySpeechError carrying only
     * the message.
     */
    public interface ChatRecognizerListener {
        public void Init(int code);
        public void InitError(int code);
        public void onVolumeChanged(int volume, byte[] data);
        public void onBeginOfSpeech();
        public void onEndOfSpeech();
        public void onResult(String results, boolean isLast);
        public void onError(MySpeechError error);
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj);
        public void onWakeUp(String result, int code);
    }

    public ChatSynthesizerListener chatSynthesizerListener;

    public ChatSynthesizerListener getChatSynthesizerListener() {
        return chatSynthesizerListener;
    }

    public void setChatSynthesizerListener(ChatSynthesizerListener chatSynthesizerListener) {
        this.chatSynthesizerListener = chatSynthesizerListener;
    }

    public interface ChatSynthesizerListener {
        public void InitSynthesizer(int code);
        public void InitSynthesizerError(int code);
        public void onSpeakBegin();
        public void onBufferProgress(int percent, int beginPos, int endPos, String info);
        public void onSpeakPaused();
        public void onSpeakResumed();
        public void onSpeakProgress(int percent, int beginPos, int endPos);
        public void onCompleted(MySpeechError error);
        public void onBufferCompleted(String info, int code);
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj);
        public void onPreError(int code);
    }

    //判断当前语音识别器是否在工作
    public boolean RecognizerIsListening(){
        // Unlike the stop methods, this does not check for null, so the recognizer must already
        // exist.
        return mIat.isListening();
    }


    /**
     * Does nothing if the recognizer was never created.
     */
    public void RecognizerStopListening(){
        if (null != mIat){
            mIat.stopListening();
        }
    }
    public void SynthesizerStop(){
        if (null != mIss){
            mIss.stopSpeaking();
        }
    }

    /**
     * Releases each engine that exists; one that was never created is skipped.
     */
    public void destroy() {
        if (null != mIat) {
            // 退出时释放连接
            mIat.destroy();
        }

        if (null != mIss) {
            mIss.destroy();
        }
    }

    public String getReSessionID(){
        return mIat.getSessionID();
    }

    public String getRySessionID(){
        return mIss.getSessionID();
    }

    /**
     * Built as the singleton is constructed, so it already exists when init passes it to
     * createRecognizer. Code 0 goes to Init; any other code goes to InitError.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                if (chatRecognizerListener!=null)
                    chatRecognizerListener.InitError(code);
            }else{
                if (chatRecognizerListener!=null)
                    chatRecognizerListener.Init(code);
            }
        }
    };

    /**
     * Same rule for the synthesizer: 0 goes to InitSynthesizer, any other code goes to
     * InitSynthesizerError.
     */
    private InitListener mSynthesizerInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                if (chatSynthesizerListener!=null)
                    chatSynthesizerListener.InitSynthesizerError(code);
            }else{
                if (chatSynthesizerListener!=null)
                    chatSynthesizerListener.InitSynthesizer(code);
            }
        }
    };

    //语音识别实例
    private RecognizerListener recognizerListener = new RecognizerListener() {
        // Each callback reads chatRecognizerListener when the event fires, so a listener set after
        // start still gets later events.
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            if (chatRecognizerListener!=null)
                chatRecognizerListener.onVolumeChanged(volume,data);
        }
        @Override
        public void onBeginOfSpeech() {
            if (chatRecognizerListener!=null)
                chatRecognizerListener.onBeginOfSpeech();
        }

        @Override
        public void onEndOfSpeech() {
            if (chatRecognizerListener!=null)
                chatRecognizerListener.onEndOfSpeech();
        }

        // The SDK result object is reduced to its result string; isLast marks the final piece of a
        // session.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (chatRecognizerListener!=null)
                chatRecognizerListener.onResult(results.getResultString(),isLast);
        }

        // Only the SDK error's message is carried over into MySpeechError.
        @Override
        public void onError(SpeechError error) {
            if (chatRecognizerListener!=null){
                MySpeechError myspeecherror = new MySpeechError();
                myspeecherror.setMessage(error.getMessage());
                chatRecognizerListener.onError(myspeecherror);
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (chatRecognizerListener!=null)
                chatRecognizerListener.onEvent(eventType,arg1,arg2,obj);
        }
        @Override
        public void onWakeUp(String result, int code) {
            if (chatRecognizerListener!=null)
                chatRecognizerListener.onWakeUp(result,code);
        }
    };

    //语音合成实例
    private SynthesizerListener synthesizerListener = new SynthesizerListener() {
        // Forwards each synthesis event to chatSynthesizerListener as it fires, or drops it if
        // none is set.
        @Override
        public void onSpeakBegin() {
            if (chatSynthesizerListener!=null)
                chatSynthesizerListener.onSpeakBegin();
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,String info) {
            if (chatSynthesizerListener!=null)
                chatSynthesizerListener.onBufferProgress(percent,beginPos,endPos,info);
        }

        @Override
        public void onSpeakPaused() {
            if (chatSynthesizerListener!=null)
                chatSynthesizerListener.onSpeakPaused();
        }

        @Override
        public void onSpeakResumed() {
            if (chatSynthesizerListener!=null)
                chatSynthesizerListener.onSpeakResumed();
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            if (chatSynthesizerListener!=null)
                chatSynthesizerListener.onSpeakProgress(percent,beginPos,endPos);
        }

        // The listener always receives a MySpeechError, even when the SDK passes null. The message
        // is set only when an error exists, so a null test cannot tell success from failure.
        @Override
        public void onCompleted(SpeechError error) {
            if (chatSynthesizerListener!=null){
                MySpeechError myspeecherror = new MySpeechError();
                if (error != null)
                    myspeecherror.setMessage(error.getMessage());
                chatSynthesizerListener.onCompleted(myspeecherror);
            }
        }

        @Override
        public void onBufferCompleted(String info, int code) {
            if (chatSynthesizerListener!=null)
                chatSynthesizerListener.onBufferCompleted(info, code);
        }


        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (chatSynthesizerListener!=null)
                chatSynthesizerListener.onEvent(eventType,arg1,arg2,obj);
        }

        @Override
        public void onPreError(int code) {
            if (chatSynthesizerListener!=null)
                chatSynthesizerListener.onPreError(code);
        }
    };
}
