/*
 * Runs a customer-service chat screen that registers a session with the chat service, loads hot
 * keywords and hot questions, and turns typed, tapped or spoken questions into answers appended to
 * a RecyclerView list. Server replies come back through onSuccess and onFailure, keyed by request
 * code: 1 register, 2 logout, 3 hot questions, 4 hot keywords, 5 chat answer. Answer fields from
 * code 5 are kept in fields so that on05002Failure can reuse them. Speech flows from myDown and
 * myUp through the recognizer callbacks into voiceTextStr and isZL. A delayed runnable then either
 * looks up a matter through the 05002 presenter or sends the text as a question. Chat history and
 * the input draft are saved through router calls on pause and destroy, and restored in
 * initVariables and onResume.
 */
package com.symetor.fintech.app.commons.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.base.widget.topbar.CommonToolBar;
import com.symetor.fintech.app.commons.chat.adapter.ChatAdapter;
import com.symetor.fintech.app.commons.chat.adapter.ChatLxAdapter;
import com.symetor.fintech.app.commons.chat.adapter.HotWordAdapter;
import com.symetor.fintech.app.commons.chat.base.ChatBaseActivity;
import com.symetor.fintech.app.commons.chat.enity.ChatResponse;
import com.symetor.fintech.app.commons.chat.enity.MessageInfo;
import com.symetor.fintech.app.commons.chat.enity.MsgEnity;
import com.symetor.fintech.app.commons.chat.enity.QuestionBean;
import com.symetor.fintech.app.commons.chat.enity.ResultInfo;
import com.symetor.fintech.app.commons.chat.util.AudioRecoderUtils;
import com.symetor.fintech.app.commons.chat.util.DxUtil;
import com.symetor.fintech.app.commons.chat.util.HotQuestionSplitDataUtil;
import com.symetor.fintech.app.commons.chat.util.MediaManager;
import com.symetor.fintech.app.commons.chat.util.SpannableStringUtils;
import com.symetor.fintech.app.commons.chat.widget.EmotionInputDetector;
import com.symetor.fintech.app.commons.chat.widget.GifTextView;
import com.symetor.fintech.app.commons.chat.widget.NoScrollViewPager;
import com.symetor.fintech.app.commons.chat.widget.StateButton;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.ChatRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx05002RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx05002ResponseBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.ServiceInfoResponseBean;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.presenter.Chat05002Presenter;
import com.symetor.fintech.app.commons.ga.http.presenter.ChatPresenter;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IChat05002View;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IChatView;
import com.symetor.fintech.app.commons.router2.CCBRouter;
import com.symetor.framework.bluenet.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带有语音播放动画
 */
public class DXChatActivity extends ChatBaseActivity implements IChatView, IChat05002View, EmotionInputDetector.VoiceStatusListener, ChatUtils.ChatRecognizerListener, ChatUtils.ChatSynthesizerListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener {

    /**
     * Empty until the register reply (code 1) fills it. Every chat and logout request copies it
     * into requestMsgEntityBean.
     */
    String SESSION_ID = "";
    /**
     * Rows of the chat list, handed to ChatAdapter in init. The code adds to this list directly
     * and also through chatAdapter.addData, and onItemChildClick indexes it by adapter position,
     * so both must describe the same rows.
     */
    List<MessageInfo> messageInfos = new ArrayList<>();// 聊天信息
    /**
     * One entry per LIST1 keyword from reply code 4. It is indexed by the same position as
     * list1Beans when a hot word is tapped.
     */
    List<MessageInfo> hotWordmessageInfos = new ArrayList<>();// 热词聊天信息
    // 热词标题
    SpannableStringUtils.Builder utilBuilder = SpannableStringUtils.getBuilder("热门问题:     ");

    /**
     * Voice icon that is currently animating. It is reset to the static res icon before another
     * bubble starts playing.
     */
    ImageView animView;
    Context mContext;

    Integer hotQuestionCount = 1;
    Map<Integer, List<QuestionBean>> map = new HashMap<>();
    List<List<QuestionBean>> listArrayList = new ArrayList<>();
    List<QuestionBean> questions = new ArrayList<>();

    /**
     * A single request object reused for register, both hot lists, chat and logout. Each call
     * overwrites only some fields, so values such as CATALOG_ID and HOT_COUNT stay set on later
     * requests. QUESTION keeps the last asked text, which is read back when related questions are
     * shown.
     */
    ChatRequestBean.RequestMsgEntityBean requestMsgEntityBean;
    List<MsgEnity.LIST1Bean.LIST11Bean> list;
    /**
     * Parsed LIST1 from reply code 4, in the same order as hotWordmessageInfos. It is null until
     * that reply arrives.
     */
    List<MsgEnity.LIST1Bean> list1Beans;
    EmotionInputDetector mDetector;
    ChatAdapter chatAdapter;
    ChatPresenter chatPresenter;
    ChatLxAdapter chatLxAdapter;
    Chat05002Presenter chat05002Presenter;
    /**
     * Speech helper for both recognition and synthesis. Its listeners are set in initView and set
     * again in myDown after each re-init.
     */
    ChatUtils chatUtils = ChatUtils.getInstance();
    /**
     * Rebuilt for each matter lookup, both from an answer in code 5 and from a voice match in the
     * runnable.
     */
    GspFsx05002RequestBean gspFsx05002RequestBean = null;

    /**
     * Holds only the most recent volume reported by the recognizer.
     */
    int max_vol = 0;
    /**
     * True while a recognition session counts as running. myDown starts a new session only when it
     * is false; the end, error, myUp and myCancel paths clear it.
     */
    boolean isStart = false;
    String wakeUpWord = "";
    /**
     * Recognized text collected over one utterance, sent as a typed question when no standard
     * question matched.
     */
    String voiceTextStr = "";
    /**
     * "0" for the normal path, "2" once voiceChat finds a standard question. The runnable uses it
     * to pick between a matter lookup and a text question.
     */
    String isZL = "0";
    /**
     * Standard question taken from the recognizer's match info. The runnable uses it as the matter
     * id for the 05002 lookup.
     */
    String voiceSDKquestion = "";
    /**
     * Set in myDown once recording has started. myUp builds a voice bubble only when it is true,
     * and nothing in this class sets it back to false.
     */
    boolean isPermissons = false;


    private CommonToolBar tbTitle;
    RecyclerView chatList;
    RecyclerView chatHotword;
    EditText editText;
    TextView voiceText;

    NoScrollViewPager viewpager;
    RelativeLayout emotionLayout;
    ImageView emotionButton;
    ImageView emotionAdd;
    StateButton emotionSend;
    ImageView emotionVoice;
    RecyclerView chat_lx;
    LinearLayout lx_lin;
    LinearLayoutManager layoutManager;
    HotWordAdapter hotWordAdapter;
    HotQuestionSplitDataUtil hotQuestionSplitDataUtil;


    @Override
    protected int getLayout() {
        return R.layout.activity_chat;
    }

    /**
     * Restores the saved chat history into messageInfos before the adapter is built in init.
     */
    @Override
    protected void initVariables() {
        super.initVariables();
        mContext = this;
        initSP();

    }

    /**
     * Builds the vertical chat list and the horizontal hot word list, and subscribes to EventBus.
     * chatList and chatHotword must already be bound by initView, or the setLayoutManager calls
     * fail.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        chatAdapter = new ChatAdapter(messageInfos);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatAdapter.setOnItemChildClickListener(this);
        chatAdapter.setOnItemLongClickListener(this);

        // Given chatAdapter; reply code 3 and every related-question display go through this
        // helper.
        hotQuestionSplitDataUtil = new HotQuestionSplitDataUtil(mContext, chatAdapter);

        hotWordAdapter = new HotWordAdapter();
        // The field is reassigned here, so afterwards it holds the hot word manager. The chat list
        // keeps the vertical manager it already received.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        chatHotword.setLayoutManager(layoutManager);
        chatHotword.setAdapter(hotWordAdapter);
        // Dragging the hot word strip hides the emotion panel and the soft keyboard. When
        // scrolling stops, the strip is redrawn.
        chatHotword.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // 当屏幕停止滚动时
                        hotWordAdapter.notifyDataSetChanged();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 当屏幕滚动且用户使用的触碰或手指还在屏幕上时
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Shares onItemChildClick with the chat adapter; the clicked view id tells the two apart.
        hotWordAdapter.setOnItemChildClickListener(this);


    }

    @Override
    protected void initView() {
        tbTitle = (CommonToolBar) findViewById(R.id.chat_tb_title);
        chatList = (RecyclerView) findViewById(R.id.chat_list);
        chatHotword = (RecyclerView) findViewById(R.id.chat_hotword);
        editText = (EditText) findViewById(R.id.edit_text);
        voiceText = (TextView) findViewById(R.id.voice_text);
        viewpager = (NoScrollViewPager) findViewById(R.id.viewpager);
        emotionLayout = (RelativeLayout) findViewById(R.id.emotion_layout);
        emotionButton = (ImageView) findViewById(R.id.emotion_button);
        emotionAdd = (ImageView) findViewById(R.id.emotion_add);
        emotionSend = (StateButton) findViewById(R.id.emotion_send);
        emotionVoice = (ImageView) findViewById(R.id.emotion_voice);
        chat_lx = (RecyclerView) findViewById(R.id.chat_lx);
        lx_lin = (LinearLayout) findViewById(R.id.lx_lin);

        // The detector connects the edit text, the emotion, add, send and voice buttons and the
        // voice label to the chat list. It reports press, release and cancel of the voice button
        // through the VoiceStatusListener methods below.
        mDetector = EmotionInputDetector.with(this)
                .setEmotionView(emotionLayout)
                .setViewPager(viewpager)
                .bindToContent(chatList)
                .bindToEditText(editText)
                .bindToEmotionButton(emotionButton)
                .bindToAddButton(emotionAdd)
                .bindToSendButton(emotionSend)
                .bindToVoiceButton(emotionVoice)
                .bindToVoiceText(voiceText)
                .build();
        mDetector.setVoiceStatusListener(this);

        /**
         * 设置回调的监听
         */
        chatPresenter = new ChatPresenter(this);
        chatPresenter.setShow(true);
        chat05002Presenter = new Chat05002Presenter(this);
        /**
         * 传递Problem
         */
        requestMsgEntityBean = new ChatRequestBean.RequestMsgEntityBean();
        requestMsgEntityBean.CHANNEL_ID = "02";
        requestMsgEntityBean.MULTI_TENANCY_ID = MemoryData.getInstance().getTenancyId();//MULTI_TENANCY_ID
        chatPresenter.register(requestMsgEntityBean);
        requestMsgEntityBean.CATALOG_ID = "";
        requestMsgEntityBean.HOT_COUNT = "10";
        chatPresenter.getHotWordList(requestMsgEntityBean);
        requestMsgEntityBean.HOT_COUNT = "20";
        chatPresenter.getHotQuestionList(requestMsgEntityBean);



        // Prepares recognition and synthesis early so the welcome greeting can be spoken once
        // permissions are granted.
        chatUtils.init(mContext);
        chatUtils.setChatRecognizerListener(this);
        chatUtils.setChatSynthesizerListener(this);
    }



    /**
     * Reads the history JSON saved by onDestroy. A stored message is kept only if its content is
     * non-null, it is not a span message, it is not the welcome greeting, and
     * AudioRecoderUtils.is30 returns false for its time. The greeting is skipped because
     * authorizationSuccessful adds a fresh one each session.
     */
    private void initSP() {
        String message = (String) CCBRouter.getInstance().
                build("/GASPD/getObjectFromShare").
                withString("spName", "CHAT_MessageInfo_SP").
                withString("key", "CHAT_MessageInfo_SP").
                value();
        if(null != message){
            LogUtils.e(message);
            List<MessageInfo> messageInfoList = JSON.parseArray(message, MessageInfo.class);
            if(null != messageInfoList){
                for(MessageInfo mAge : messageInfoList){
                    if(null != mAge.getContent() && !mAge.isSpan() && !mAge.getContent().contains("你好，很高兴为您服务，请问有什么可以帮您？") && !AudioRecoderUtils.is30(mAge.getTime())){
                        messageInfos.add(mAge);
                    }
                }
            }
        }
    }


    @Override
    protected void authorizationSuccessful(int permissionsrequestCode) {
        super.authorizationSuccessful(permissionsrequestCode);
        //欢迎语
        setMessageInfo("你好，很高兴为您服务，请问有什么可以帮您？", 1);
        chatUtils.startSpeaking("你好，很高兴为您服务，请问有什么可以帮您？");
    }

    @Override
    public void onSuccess(int requestCode, String result) {
        LogUtils.e("接口请求成功:" + requestCode + result);
        voiceTextStr = "";
        final JSONObject dataJson = JSON.parseObject(result);
        switch (requestCode) {
            // 注册成功
            case 1:
                // Typing is enabled only after register succeeds and the session id is known.
                editText.setFocusableInTouchMode(true);
                editText.setFocusable(true);
                editText.requestFocus();
                editText.setHint("请输入您要咨询的问题");
                SESSION_ID = dataJson.getString("SESSION_ID");
                LogUtils.e(SESSION_ID);
                chatAdapter.notifyDataSetChanged();
                //申请权限
                accessPermissions("必要权限申请", 1, PERMISSIONS);
                break;
            // 注销成功
            case 2:
                finish();
                break;
            //热门问题
            case 3:
                // The helper builds the hot question content from the raw reply, and the list then
                // scrolls to the newest row.
                hotQuestionSplitDataUtil.HotQuestionSplitData(result);
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                break;
            //热点问题
            case 4:
                // Each LIST1 keyword becomes a type 2 MessageInfo marked as a location question,
                // shown as a chip in the hot word strip.
                String list1 = dataJson.getString("LIST1");
                list1Beans = JSON.parseArray(list1, MsgEnity.LIST1Bean.class);
                for (MsgEnity.LIST1Bean bean : list1Beans) {
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setContent(bean.getKEYWORD_NAME());
                    messageInfo.setLocationQuestion(true);
                    messageInfo.setType(2);

                    hotWordmessageInfos.add(messageInfo);
                }
                hotWordAdapter.addData(hotWordmessageInfos);
                break;
            case 5:
                // Kept in fields because on05002Failure reads answer, resultType and questionList
                // again after the lookup fails.
                questionList = dataJson.getString("QUESTION_LIST");
                answer = dataJson.getString("STANDARD_ANSWER");
                resultType = dataJson.getString("RESULT_TYPE");
                answerType = dataJson.getString("ANSWER_TYPE");
                final ChatResponse info = JSONObject.parseObject(result, ChatResponse.class);

                // When the answer is recognized as a matter id, the service opens directly. The
                // break also skips the final scroll below.
                boolean isApp = DxUtil.DetectionMatterId(answer);
                if (isApp) {
                    ServiceInfoResponseBean serviceInfoResponseBean = new ServiceInfoResponseBean();
                    serviceInfoResponseBean.setMatter_id(answer);
                    serviceInfoResponseBean.setType("chat");
                    loadService(serviceInfoResponseBean);
                    break;
                } else {
                    // Result type "01" with answer type "3" or "7" means the answer is a matter
                    // id. The lookup reply arrives in on05002Success or on05002Failure.
                    if ("01".equals(resultType)
                            && ("3".equals(answerType)
                            || "7".equals(answerType))) {
                        gspFsx05002RequestBean = new GspFsx05002RequestBean();
                        gspFsx05002RequestBean.setHandleWay("1");
                        gspFsx05002RequestBean.setMatterId(answer);
                        gspFsx05002RequestBean.setRegionCode(MemoryData.getInstance().getRegionCode());
                        chat05002Presenter.get05002URL(gspFsx05002RequestBean);
                    } else if ("03".equals(resultType)) {
                        chatMessage03();
                    } else if ("01".equals(resultType)
                            && ("1".equals(answerType)
                            || "2".equals(answerType))) {
                        // A plain text answer, with each "<br/>" turned into a newline. For
                        // example, "A<br/>B" shows as two lines.
                        MessageInfo messageInfo = new MessageInfo();
                        String answers = answer;
                        messageInfo.setContent(answers.replace("<br/>", "\n").toString());
                        messageInfo.setTime(AudioRecoderUtils.getCurrentTime());
                        messageInfo.setType(1);
                        messageInfo.setHeader("");
                        messageInfos.add(messageInfo);
                        chatAdapter.notifyDataSetChanged();
                        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                    } else {
                        // Builds one span message: the answer with "<br/>" removed, then each
                        // option on its own line followed by a blank line. Tapping an option posts
                        // a user message carrying that option and the reply's SESSION_INFO.
                        // MessageEventBus then sends it as function "03" with that session info.
                        if (answer != null && !"".equals(answer) && "01".equals(resultType) && info != null && info.getENTITY_OPTION_LIST() != null && !info.getENTITY_OPTION_LIST().isEmpty()) {//展示可多选项

                            List<ChatResponse.RegionsBean> sessList = info.getENTITY_OPTION_LIST();
                            SpannableStringUtils.Builder b = SpannableStringUtils.getBuilder(answer.replace("<br/>", "") + "\n\n");

                            for (final ChatResponse.RegionsBean bean : sessList) {
                                b.append(bean.getENTITY_OPTION_VALUE() + "\n\n")
                                        .setClickSpan(new ClickableSpan() {
                                            @Override
                                            public void onClick(View view) {
                                                MessageInfo messageInfo = new MessageInfo();
                                                messageInfo.setContent(bean.getENTITY_OPTION_VALUE());
                                                messageInfo.setTime(AudioRecoderUtils.getCurrentTime());
                                                messageInfo.setSessionInfo(info.getSESSION_INFO());
                                                messageInfo.setType(2);
                                                EventBus.getDefault().post(messageInfo);
                                            }

                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                super.updateDrawState(ds);
                                                ds.setColor(mContext.getResources().getColor(R.color.app_blue));
                                            }
                                        });
                            }

                            SpannableStringBuilder builder = b.create();

                            MessageInfo messageInfoL = new MessageInfo();
                            messageInfoL.setContent("");
                            messageInfoL.setTime(AudioRecoderUtils.getCurrentTime());
                            messageInfoL.setType(1);
                            messageInfoL.setHeader("");
                            messageInfoL.setSpan(true);
                            messageInfoL.setBulider(builder);
                            messageInfos.add(messageInfoL);
                            chatAdapter.notifyDataSetChanged();
                            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                        }


                        // Related questions from QUESTION_LIST are shown against the last asked
                        // text in mode 2. Hot word taps use mode 1.
                        List<MsgEnity.LIST1Bean.LIST11Bean> list = JSON.parseArray(questionList, MsgEnity.LIST1Bean.LIST11Bean.class);
                        if (list != null && list.size() != 0) {
                            hotQuestionSplitDataUtil.RelatedQuestion(list, requestMsgEntityBean.QUESTION, 2);
                        }
                    }

                }
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
                break;
            default:
                break;
        }
    }

    /**
     * Adds the fallback reply: a span message whose clickable text starts a direct phone call.
     * ACTION_CALL needs CALL_PHONE, which is part of PERMISSIONS. The number dialled depends on
     * the app's package name.
     */
    private void chatMessage03() {
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder("对不起，您的问题智能客服暂时无法回答，你可以：\n\n")
                .append("拨打客服电话").setClickSpan(new ClickableSpan() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data;
                        String packageName = AppUtils.getPackageName(DXChatActivity.this);
                        if("llbt.ccb.xaga".equals(packageName)){
                            data = Uri.parse("tel:0000-0000000");
                        }else {
                            data = Uri.parse("tel:12345");
                        }
                        intent.setData(data);
                        mContext.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(mContext.getResources().getColor(R.color.app_blue));
                    }
                }).create();
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setContent("");
        messageInfo.setTime(AudioRecoderUtils.getCurrentTime());
        messageInfo.setType(1);
        messageInfo.setHeader("");
        messageInfo.setSpan(true);
        messageInfo.setBulider(builder);
        chatAdapter.addData(messageInfo);
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Override
    public void onFailure(int requestCode, String type) {
        switch (requestCode) {
            //注册失败
            case 1:
                showToast("注册失败");
                break;
            //注销请求服务器网络异常，操作取消
            case 2:
                finish();
                break;
            //热门问题
            case 3:
                showToast("获取热门问题失败" + type);
                break;
            //热点问题
            case 4:
                showToast("获取热点问题失败" + type);
                break;
            case 5:
                chatAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinished(int requestCode) {
        switch (requestCode) {
            //注销请求服务器网络异常，操作取消
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageInfo messageInfo) {
        messageInfo.setTime(AudioRecoderUtils.getCurrentTime());
        if (messageInfo.isLocationQuestion()) {
            messageInfo.setSendState(5);
        } else {
            messageInfo.setSendState(3);
        }
        chatAdapter.addData(messageInfo);
        chatAdapter.notifyDataSetChanged();
        //选项类问题
        if (messageInfo.getQuestionId() != null
                && !"null".equals(messageInfo.getQuestionId())
                && !"".equals(messageInfo.getQuestionId())) {
            chatQuestionChat("02", messageInfo.getQuestionId(), "", "");
        } else if (!TextUtils.isEmpty(messageInfo.getSessionInfo())) {//多选类问题
            chatQuestionChat("03", "", messageInfo.getContent(), messageInfo.getSessionInfo());
        } else {//纯问题文本
            chatQuestionChat("03", "", messageInfo.getContent(), "");
        }
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(boolean type) {
        LogUtils.e("111111111111111111111");
        if (type) {
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void myDown() {
        if (!AudioRecoderUtils.isHasPermission(mContext)) {
            showToast("录音权限未开启,请开启权限");
            return;
        }
        if (!isStart) {
            isStart = true;
            if (chatUtils.RecognizerIsListening()) {
                chatUtils.RecognizerStopListening();
            }
            chatUtils.init(mContext);
            chatUtils.setChatRecognizerListener(this);
            chatUtils.ChatSpeechRecognizerStart();
            isPermissons = true;
        }

    }

    @Override
    public void myUp(long time) {
        if (isPermissons) {
            MessageInfo messageInfo = new MessageInfo();
            LogUtils.e("抬起手指结束说话");
            chatUtils.RecognizerStopListening();
            isStart = false;
            // Both file names are built from getReSessionID() plus "_0", and the same WAV path is
            // stored on the message for playback.
            AudioRecoderUtils.convertPcmToWav(Environment.getExternalStorageDirectory() + "/" + "ttsAudio" + "/" + chatUtils.getReSessionID() + "_0" + ".pcm",
                    Environment.getExternalStorageDirectory() + "/" + "ttsAudio" + "/" + chatUtils.getReSessionID() + "_0" + ".wav", 15000, 1, 16);


            messageInfo.setFilepath(Environment.getExternalStorageDirectory() + "/" + "ttsAudio" + "/" + chatUtils.getReSessionID() + "_0" + ".wav");
            messageInfo.setHeader("");
            messageInfo.setType(2);
            messageInfo.setSendState(5);
            messageInfo.setTime(AudioRecoderUtils.getCurrentTime());

            messageInfo.setVoiceTime(time);
            messageInfo.setContent("");
            chatAdapter.addData(messageInfo);
            chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void myCancel() {
        chatUtils.RecognizerStopListening();
        isStart = false;
        isCancel = true;

    }

    /**
     * Type 1 shows on the left and type 2 on the right, matching the voice icons chosen in
     * onItemChildClick.
     */
    private void setMessageInfo(String content, int type) {
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setTime(AudioRecoderUtils.getCurrentTime());
        messageInfo.setContent(content);
        messageInfo.setType(type);
        messageInfo.setHeader("");
        messageInfos.add(messageInfo);
        chatAdapter.notifyDataSetChanged();
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

    /**
     * Writes the question fields into the shared request bean and sends it. Fields not passed
     * here, such as HOT_COUNT, keep their earlier values. Function "02" sends a question id, "03"
     * sends text with optional session info, and "01" is used for input association.
     */
    public void chatQuestionChat(String function_id, String question_id, String question, String SESSION_INFO) {

        requestMsgEntityBean.FUNCTION_ID = function_id;
        requestMsgEntityBean.QUESTION_ID = question_id;
        requestMsgEntityBean.CHANNEL_ID = "02";
        requestMsgEntityBean.QUESTION = question;
        requestMsgEntityBean.SESSION_ID = SESSION_ID;
        requestMsgEntityBean.SESSION_INFO = SESSION_INFO;
        chatPresenter.chat(requestMsgEntityBean);
    }

    @Override
    public void on05002Success(int requestCode, GspFsx05002ResponseBean result) {
        if (result.getBusinessId() == null || "".equals(result.getBusinessId())) {
            result.setBusinessId(result.getMatterId());
        }
        loadService(result);
    }

    @Override
    public void on05002Failure(int requestCode, String type) {
        if (answer != null && !"".equals(answer)) {
            if ("03".equals(resultType)) {
                chatMessage03();
            } else {
                String answers = "我还在学习中哦 敬请期待!";
                setMessageInfo(answers, 1);

                if (questionList != null) {

                    List<MsgEnity.LIST1Bean.LIST11Bean> list = JSON.parseArray(questionList, MsgEnity.LIST1Bean.LIST11Bean.class);
                    hotQuestionSplitDataUtil.RelatedQuestion(list, requestMsgEntityBean.QUESTION, 2);
                }

                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        } else {
            chatMessage03();
        }
    }

    String questionList = "";
    String answer = "";
    String resultType = "";
    String answerType = "";

    /**
     * Created on the main thread with the activity, so the runnable runs on the UI thread.
     * onDestroy sets it to null, after which onResult no longer schedules anything.
     */
    Handler handler = new Handler();
    boolean isCancel = false;
    // 语音识别结束后处理识别结果：命中事项则查询办事地址，否则按文本提问
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // answer is cleared so that a failed lookup reaches the dial fallback in
            // on05002Failure.
            if (isZL.equals("2")) {
                answer = "";
                resultType = "";
                questionList = "";
                gspFsx05002RequestBean = new GspFsx05002RequestBean();
                gspFsx05002RequestBean.setHandleWay("1");
                gspFsx05002RequestBean.setMatterId(voiceSDKquestion);
                gspFsx05002RequestBean.setRegionCode(MemoryData.getInstance().getRegionCode());
                chat05002Presenter.get05002URL(gspFsx05002RequestBean);
                isZL = "0";
                voiceSDKquestion = "";
            } else {
                // An utterance with no recognized text only shows a toast; nothing is sent.
                if (voiceTextStr.isEmpty()) {
                    showToast("不能识别语音");
                } else {
                    chatQuestionChat("03", "", voiceTextStr, "");
                }
            }
            // Runs on both paths, so the next utterance starts with empty text and no cancel flag
            // set.
            isCancel = false;
            voiceTextStr = "";
        }
    };


    @Override
    public void onBeginOfSpeech() {
        isStart = true;
    }

    @Override
    public void onError(MySpeechError error) {
        LogUtils.e("语音识别错误:" + error.getMessage());
        isStart = false;
    }

    @Override
    public void onEndOfSpeech() {
        isStart = false;
    }

    @Override
    public void onResult(String results, boolean isLast) {
        LogUtils.e("AIPSDKDemo:" + "isLast--" + isLast + ":", "RESULT:::" + results);
        voiceChat(results);
        if (isLast) {
            if (isCancel) {
                isCancel = false;
                voiceTextStr = "";
                isZL = "0";
                voiceSDKquestion = "";
            } else if (handler != null) {
                handler.postDelayed(runnable, 200);
            }
        }
    }

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        if ((volume > max_vol + 5) || (volume >= max_vol - 5)) {
        }
        max_vol = volume;
        mDetector.setVolumeChange(volume);
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }

    @Override
    public void onPreError(int errorCode) {

    }

    @Override
    public void onWakeUp(final String word, final int code) {
        isStart = false;
        runOnUiThread(new Runnable() {
            public void run() {
                wakeUpWord = word;

                if (code == 0) {
                    isStart = true;
                }
            }
        });
    }

    @Override
    public void Init(int code) {

    }

    @Override
    public void InitError(int code) {
        LogUtils.e("语音识别错误:" + code);
    }

    @Override
    public void InitSynthesizer(int code) {

    }

    @Override
    public void InitSynthesizerError(int code) {
        LogUtils.e("语音合成初始化错误:" + code);
    }

    @Override
    public void onSpeakBegin() {

    }

    @Override
    public void onBufferProgress(int progress, int beginPos, int endPos, String info) {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {

    }

    /**
     * Called when speech synthesis finishes; it logs the message of the error it receives.
     */
    @Override
    public void onCompleted(MySpeechError speechError) {
        LogUtils.e("语音合成错误:" + speechError.getMessage());
    }

    @Override
    public void onBufferCompleted(String info, int code) {

    }


    /**
     * Ignores null or empty results. Otherwise it appends any recognized text, then walks
     * ism_result, result, matchInfo and extraInfo to read STANDARD_QUESTION. An rc of -1 cancels
     * that match.
     */
    private void voiceChat(String result) {
        if (result == null || result.equals("")) {

        } else {
            final ResultInfo resultInfo = JSON.parseObject(result, ResultInfo.class);
            if (resultInfo.getResult() != null) {
                // Partial results are appended, so voiceTextStr grows over one utterance. It is
                // cleared once the utterance is handled or cancelled, and at the start of onSuccess.
                voiceTextStr += resultInfo.getResult();
            }
            ResultInfo.IsmResultBean ismResultBean = resultInfo.getIsm_result();
            if (ismResultBean != null) {
                ResultInfo.IsmResultBean.ResultBean resultBean = ismResultBean.getResult();
                if (resultBean != null) {
                    ResultInfo.IsmResultBean.ResultBean.MatchInfoBean matchInfoBean = resultBean.getMatchInfo();
                    if (matchInfoBean != null) {
                        ResultInfo.IsmResultBean.ResultBean.MatchInfoBean.ExtraInfoBean extraInfoBean = matchInfoBean.getExtraInfo();
                        if (extraInfoBean != null) {
                            voiceSDKquestion = extraInfoBean.getSTANDARD_QUESTION();
                        }
                    }
                }
                // An rc of -1 discards any standard question found above. isZL is only ever set to
                // "2" here and is reset to "0" by the runnable after the 05002 lookup or on cancel.
                if (resultBean != null && resultBean.getRc() == -1) {
                    voiceSDKquestion = null;
                }
                if (voiceSDKquestion != null && !voiceSDKquestion.equals("")) {
                    isZL = "2";
                }
            }
        }
    }


    /**
     * Animated drawable and static final frame for the bubble now playing. They are kept so that
     * the completion listener and the next tap can restore the icon.
     */
    int animationRes = 0;
    int res = 0;
    AnimationDrawable animationDrawable = null;


    /**
     * Requested after register: storage for the PCM and WAV files, RECORD_AUDIO for speech input,
     * and CALL_PHONE for the dial link.
     */
    private final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE
    };

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.chat_item_layout_content) {
            ImageView imageView = (ImageView) view.findViewById(R.id.chat_item_voice);
            if (animView != null) {
                // Resets the previous bubble before the new one starts, so only one icon animates
                // at a time.
                animView.setImageResource(res);
                animView = null;
            }

            switch (messageInfos.get(position).getType()) {
                case 1:
                    animationRes = R.drawable.voice_left;
                    res = R.mipmap.icon_voice_left3;
                    break;
                case 2:
                    animationRes = R.drawable.voice_right;
                    res = R.mipmap.icon_voice_right3;
                    break;
            }
            animView = imageView;
            animView.setImageResource(animationRes);
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            // Every "pcm" in the stored path becomes "wav"; for example, "/x/abc_0.pcm" becomes
            // "/x/abc_0.wav". When playback completes, the static icon is restored.
            MediaManager.playSound(messageInfos.get(position).getFilepath().replace("pcm", "wav"), new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    animView.setImageResource(res);


                }

            });
        } else if (view.getId() == R.id.text) {
            LogUtils.e("hotword onItemClick");
            // The position indexes both hotWordmessageInfos and list1Beans, which code 4 builds in
            // the same order. Related questions are shown only when the tapped text equals that
            // keyword's name.
            MessageInfo messageInfo = hotWordmessageInfos.get(position);
            setMessageInfo(messageInfo.getContent(), messageInfo.getType());
            if (messageInfo.getContent().equals(list1Beans.get(position).getKEYWORD_NAME())) {
                hotQuestionSplitDataUtil.RelatedQuestion(list1Beans.get(position).getLIST11(), messageInfo.getContent(), 1);
                chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
            }
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        GifTextView chatItemContentText = (GifTextView) view.findViewById(R.id.chat_item_content_text);
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
        cm.setText(chatItemContentText.getText().toString());
        showToast("复制成功");
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        String editTextString = editText.getText().toString().trim();
        // The trimmed draft is saved on pause even when it is empty, which clears the stored
        // draft. onDestroy does the same.
        CCBRouter.getInstance().
                build("/GASPD/setObjectToShare").
                withString("spName", "CHAT_EditInfo_SP").
                withString("key", "CHAT_EditInfo_SP").
                withString("object", editTextString).
                go();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String draft = (String) CCBRouter.getInstance().
                build("/GASPD/getObjectFromShare").
                withString("spName", "CHAT_EditInfo_SP").
                withString("key", "CHAT_EditInfo_SP").
                value();
        if(null != draft && !"".equals(draft)){
            editText.setText(draft);
            editText.setSelection(draft.length());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                chatPresenter.setShow(false);
                requestMsgEntityBean.SESSION_ID = SESSION_ID;
                chatPresenter.logout(requestMsgEntityBean);
                b = false;
                break;
            default:
                b = super.onKeyDown(keyCode, event);
                break;
        }
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().removeStickyEvent(this);
        List<MessageInfo> list = messageInfos;
        List<MessageInfo> list1 = new ArrayList<>();

        if(null != list){
            for(MessageInfo mm : list){
                if(!mm.isSpan() && !mm.getContent().contains("你好，很高兴为您服务，请问有什么可以帮您？")){
                    list1.add(mm);
                }
            }

            CCBRouter.getInstance().
                    build("/GASPD/setObjectToShare").
                    withString("spName", "CHAT_MessageInfo_SP").
                    withString("key", "CHAT_MessageInfo_SP").
                    withString("object", JSON.toJSONString(list1)).
                    go();

            if(null == editText){
                return;
            }

            CCBRouter.getInstance().
                    build("/GASPD/setObjectToShare").
                    withString("spName", "CHAT_EditInfo_SP").
                    withString("key", "CHAT_EditInfo_SP").
                    withString("object", editText.getText().toString().trim()).
                    go();
        }

        if (chatUtils.RecognizerIsListening()) {
            chatUtils.RecognizerStopListening();
        }

        // Removing callbacks stops a scheduled runnable from sending a question after the screen
        // is gone.
        if(null != handler){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(CharSequence s) {
        if (ChatModuleInitializer.isAssocation) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            chat_lx.setLayoutManager(layoutManager);
            chatLxAdapter = new ChatLxAdapter();
            chat_lx.setAdapter(chatLxAdapter);
            if (s.length() <= 0) {
                chatLxAdapter = new ChatLxAdapter();
                chat_lx.setAdapter(chatLxAdapter);
                lx_lin.setVisibility(View.GONE);
            } else {
                chatPresenter.setShow(false);
                chatQuestionChat("01", "", s.toString(), "");
            }
        }

    }
}
