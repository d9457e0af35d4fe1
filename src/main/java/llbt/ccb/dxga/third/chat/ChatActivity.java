/*
 * Runs a customer-service chat screen. It registers a session with a question-answer service,
 * shows a greeting, a paged card of hot questions and a sideways strip of hot keywords, and sends
 * typed, tapped or spoken questions to the chat endpoint. messageInfos is the shared list of
 * bubbles: each reply is appended to it and to chatAdapter, and onDestroy saves it, minus span
 * cards, so initWidget can reload it next time. Questions reach MessageEventBus as EventBus
 * MessageInfo posts, while voice input flows from the detector callbacks (myDown, myUp, myCancel)
 * through ChatUtils recognition and onResult into runnable. initData's success sets session, which
 * the later chat, logout and satisfaction requests carry.
 */
package llbt.ccb.dxga.third.chat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.chat.ChatUtils;
import com.symetor.fintech.app.commons.chat.MySpeechError;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.ReqPermissionUtil;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.home.bean.QuestionBean;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.third.chat.adapter.ChatAdapter;
import llbt.ccb.dxga.third.chat.adapter.CommonFragmentPagerAdapter;
import llbt.ccb.dxga.third.chat.adapter.HotWordAdapter;
import llbt.ccb.dxga.third.chat.enity.FullImageInfo;
import llbt.ccb.dxga.third.chat.enity.MessageInfo;
import llbt.ccb.dxga.third.chat.enity.MsgEnity;
import llbt.ccb.dxga.third.chat.fragment.ChatEmotionFragment;
import llbt.ccb.dxga.third.chat.fragment.ChatFunctionFragment;
import llbt.ccb.dxga.third.chat.util.DateUtilFormatCurrent;
import llbt.ccb.dxga.third.chat.util.GlobalOnItemClickManagerUtils;
import llbt.ccb.dxga.third.chat.util.MediaManager;
import llbt.ccb.dxga.third.chat.util.PermissionUtils;
import llbt.ccb.dxga.third.chat.util.Utils;
import llbt.ccb.dxga.third.chat.widget.EmotionInputDetector;
import llbt.ccb.dxga.widget.NoScrollViewPager;
import llbt.ccb.dxga.third.chat.widget.StateButton;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.SpannableStringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity implements EmotionInputDetector.VoiceStatusListener, ChatUtils.ChatRecognizerListener, ChatUtils.ChatSynthesizerListener {

    private static String TAG = "IatDemo";
    private Context mContext;
    private CommonFragmentPagerAdapter adapter;
    private ArrayList<Fragment> fragments;
    private ChatEmotionFragment chatEmotionFragment;
    private ChatFunctionFragment chatFunctionFragment;
    private ChatAdapter chatAdapter;
    private HotWordAdapter hotWordAdapter;
    private LinearLayoutManager layoutManager;
    private EmotionInputDetector mDetector;
    private List<MessageInfo> messageInfos;
    private List<MsgEnity.LIST1Bean> list1Beans;
    private String session;
    private ImageView animView;
    /**
     * animationRes is the animated drawable for the voice bubble being played. res is the still
     * icon put back when playback ends or another voice bubble is tapped. onVoiceClick sets both
     * from the tapped message's type.
     */
    int animationRes = 0;
    int res = 0;
    AnimationDrawable animationDrawable = null;
    /**
     * Requested once in onCreate and checked again on every press of the voice button. Request
     * code 1 ties each request to onRequestPermissionsResult; CALL_PHONE is what the ACTION_CALL
     * links in chatQuestion need.
     */
    private final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE,
    };
    /**
     * Singleton shared with the rest of the app. onCreate sets up both recognizer and synthesizer
     * with this activity as listener, setListen repeats the recognizer setup before each voice
     * session, and onDestroy stops and destroys it.
     */
    private ChatUtils chatUtils = ChatUtils.getInstance();


    /**
     * Handles taps inside chat bubbles and is registered on chatAdapter in initWidget. The
     * position it receives indexes messageInfos, so that list and the adapter must hold the same
     * items in the same order.
     */
    private ChatAdapter.onItemClickListener itemClickListener = new ChatAdapter.onItemClickListener() {

        @Override
        public void onHeaderClick(int position) {

        }

        @Override
        public void onImageClick(View view, int position) {
            // getLocationOnScreen fills the array with the view's top-left x and y in screen
            // pixels. Together with the view size this lets a full-image view start from where the
            // thumbnail sits.
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            FullImageInfo fullImageInfo = new FullImageInfo();
            fullImageInfo.setLocationX(location[0]);
            fullImageInfo.setLocationY(location[1]);
            fullImageInfo.setWidth(view.getWidth());
            fullImageInfo.setHeight(view.getHeight());
            fullImageInfo.setImageUrl(messageInfos.get(position).getImageUrl());
            // A sticky post stays held by EventBus, so a subscriber that registers after this call
            // still receives the latest FullImageInfo.
            EventBus.getDefault().postSticky(fullImageInfo);
            // Passing 0 for both enter and exit animations asks for no window transition
            // animation.
            overridePendingTransition(0, 0);
        }

        @Override
        public void onVoiceClick(ImageView imageView, int position) {
            // Returns the bubble that was playing to its still icon, using res from the previous
            // tap. This must come before res is overwritten by the switch below.
            if (animView != null) {
                animView.setImageResource(res);
                animView = null;
            }
            // Type 1 messages (the bot's replies built in this class) get the left-hand icons and
            // type 2 (the user's own bubbles) the right-hand ones. Any other type keeps the values
            // from the previous tap, which are 0 before any tap.
            switch (messageInfos.get(position).getType()) {
                case 1:
                    animationRes = R.drawable.voice_left;
                    res = R.mipmap.icon_voice_left3;
                    break;
                case 2:
                    animationRes = R.drawable.voice_right;
                    res = R.mipmap.icon_voice_right3;
                    break;
                default:
                    break;
            }
            animView = imageView;
            animView.setImageResource(animationRes);
            // The cast holds only because the voice_left and voice_right drawables set just above
            // are animation lists.
            animationDrawable = (AnimationDrawable) imageView.getDrawable();
            animationDrawable.start();
            // Every "pcm" in the path is replaced, so a stored path ending "abc_0.pcm" plays as
            // "abc_0.wav". Paths built by myUp already end in .wav and pass through unchanged.
            MediaManager.playSound(messageInfos.get(position).getFilepath().replace("pcm", "wav"), new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Reads the fields when playback finishes, not the values of this tap. If
                    // another bubble was tapped meanwhile, that newer bubble and its icon are the
                    // ones reset.
                    animView.setImageResource(res);
                }
            });
        }
    };

    /**
     * View fields filled by initView. They must be set before initWidget binds them to the
     * detector and adapters.
     */
    RecyclerView chatHotword;
    NoScrollViewPager viewpager;
    RelativeLayout emotionLayout;
    ImageView emotionVoice;
    TextView voiceText;
    EditText editText;
    ImageView emotionButton;
    ImageView emotionAdd;
    StateButton emotionSend;
    EasyRecyclerView chatList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. ChatUtils is set up first, initView runs before initWidget because
        // initWidget binds the found views, and EventBus registration comes before initWidget.
        // initWidget's last step, initData, starts the network requests that fill the chat.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setTitle("智能服务");
        mContext = this;
        chatUtils.ChatSpeechRecognizerInit(mContext, DataCenter.ChatSpeechRecognizer_Param);
        chatUtils.setChatRecognizerListener(this);
        chatUtils.ChatSpeechSynthesizerInit(mContext, DataCenter.ChatSpeechSynthesizer_Param);
        chatUtils.setChatSynthesizerListener(this);

        initView();
        EventBus.getDefault().register(this);
        initWidget();
        // ReqPermissionUtil gets two Runnables. The first is empty; the second checks the same
        // permissions again through PermissionUtils and either sets isPermissons, explains and
        // asks again, or sends the user to the app settings dialog.
        ReqPermissionUtil.requestPermission(this, 1, PERMISSIONS, new Runnable() {
            @Override
            public void run() {

            }
        }, new Runnable() {
            @Override
            public void run() {
                PermissionUtils.checkMorePermissions(mContext, PERMISSIONS,
                        new PermissionUtils.PermissionCheckCallBack() {
                            @Override
                            public void onHasPermission() {
                                // isPermissons gates myUp: until it is true, releasing the voice
                                // button does nothing.
                                isPermissons = true;
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDown(String... permission) {
                                PermissionUtils.showExplainDialog(permission,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The repeat request uses code 1, so its result
                                                // comes back to onRequestPermissionsResult below.
                                                PermissionUtils.requestMorePermissions(mContext, PERMISSIONS, 1);
                                            }
                                        }, mContext);
                            }

                            @Override
                            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                                PermissionUtils.showToAppSettingDialog(mContext);
                            }
                        });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled. Its result goes through the same three outcomes as the
        // check in onCreate: granted, refused once (explain and ask again), or refused with "don't
        // ask" (open the settings dialog).
        if (requestCode == 1) {
            PermissionUtils.onRequestMorePermissionsResult(mContext, PERMISSIONS,
                    new PermissionUtils.PermissionCheckCallBack() {
                        @Override
                        public void onHasPermission() {
                            isPermissons = true;
                        }

                        @Override
                        public void onUserHasAlreadyTurnedDown(String... permission) {
                            PermissionUtils.showExplainDialog(permission,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            PermissionUtils.requestMorePermissions(mContext, PERMISSIONS, 1);
                                        }
                                    }, mContext);

                        }

                        @Override
                        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                            PermissionUtils.showToAppSettingDialog(mContext);
                        }
                    });
        }
    }

    private void initWidget() {
        // The bottom panel pager holds two pages, the emotion page at index 0 and the function
        // page at index 1. setCurrentItem(0) makes the emotion page show first whenever the panel
        // opens.
        fragments = new ArrayList<>();
        chatEmotionFragment = new ChatEmotionFragment();
        fragments.add(chatEmotionFragment);
        chatFunctionFragment = new ChatFunctionFragment();
        fragments.add(chatFunctionFragment);
        adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(0);
        // The detector gets the panel, pager, chat list and every input control so it can switch
        // between keyboard, panel and voice input. That is why all of these views must already be
        // found.
        mDetector = EmotionInputDetector.with(ChatActivity.this)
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
        //监听语音
        mDetector.setVoiceStatusListener(ChatActivity.this);
        // Hands the same edit text to the singleton item-click manager, so taps it handles act on
        // this screen's input box.
        GlobalOnItemClickManagerUtils globalOnItemClickListener = GlobalOnItemClickManagerUtils.getInstance(ChatActivity.this);
        globalOnItemClickListener.attachToEditText(editText);
        // chatAdapter shows messageInfos. Items are added to both in step, or the adapter is
        // refilled from the list with clear and addAll.
        chatAdapter = new ChatAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        chatList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖动中
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止滚动
                        chatAdapter.handler.removeCallbacksAndMessages(null);
                        // On idle the pending posts are dropped again and every row is redrawn.
                        chatAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        chatAdapter.addItemClickListener(itemClickListener);

        hotWordAdapter = new HotWordAdapter(this);
        // Reuses the layoutManager field for the horizontal strip. The chat list keeps the
        // vertical manager it was given; only the field now points to the new one.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        chatHotword.setLayoutManager(layoutManager);
        chatHotword.setAdapter(hotWordAdapter);
        chatHotword.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //拖动中
                        hotWordAdapter.handler.removeCallbacksAndMessages(null);
                        mDetector.hideEmotionLayout(false);
                        mDetector.hideSoftInput();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止滚动
                        hotWordAdapter.handler.removeCallbacksAndMessages(null);
                        hotWordAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A keyword tap first posts the keyword as a user bubble with locationQuestion true, so
        // MessageEventBus shows it without sending a chat request. The answer card is then built
        // locally from list1Beans, with no network call.
        hotWordAdapter.addItemClickListener(new HotWordAdapter.onItemClickListener() {
            @Override
            public void onItem(String businessId, int position) {
                final MessageInfo messageInfo = new MessageInfo();
                messageInfo.setContent(businessId);
                messageInfo.setTime(Utils.getCurrentTime());
                messageInfo.setLocationQuestion(true);
                EventBus.getDefault().post(messageInfo);
                // hotWordAdapter was filled from list1Beans in the same order, so the tapped
                // position indexes the matching bean. The card is built only when the names match.
                if (businessId.equals(list1Beans.get(position).getKEYWORD_NAME())) {
                    final List<MsgEnity.LIST1Bean.LIST11Bean> list11Beans = list1Beans.get(position).getLIST11();
                    String html = "";
                    final List<String> htmlList = new ArrayList();
                    // The card text starts with the keyword and a heading, then each related
                    // question as a clickable blue line. For keyword "K" with questions Q1 and Q2
                    // it reads "K\n\n关键词相关问题列表:\n\nQ1\n\nQ2\n\n", with Q1 and Q2 as the links.
                    SpannableStringUtils.Builder utilBuilder = SpannableStringUtils.getBuilder(businessId + "\n\n关键词相关问题列表:\n\n");
                    for (final MsgEnity.LIST1Bean.LIST11Bean list11Bean : list11Beans) {
                        // An HTML form of the same list is built alongside and stored as the
                        // card's content; the span builder is passed separately through
                        // setBulider.
                        html += list11Bean.getQUESTION_NAME() + "<br><br>";
                        htmlList.add(list11Bean.getQUESTION_NAME());
                        utilBuilder.append(list11Bean.getQUESTION_NAME() + "\n\n").setClickSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(mContext.getResources().getColor(R.color.app_blue));
                            }

                            @Override
                            public void onClick(View widget) {
                                // Posting with locationQuestion false makes MessageEventBus also
                                // send the question text through chatQuestion. wordQuestionChat
                                // then sends the question ID, and both requests update the send
                                // state of this same bubble.
                                final MessageInfo messageInfo1 = new MessageInfo();
                                messageInfo1.setContent(list11Bean.getQUESTION_NAME());
                                messageInfo1.setTime(Utils.getCurrentTime());
                                messageInfo1.setLocationQuestion(false);
                                EventBus.getDefault().post(messageInfo1);
                                wordQuestionChat(list11Bean.getQUESTION_ID(), messageInfo1);
                            }
                        });
                    }
                    SpannableStringBuilder wordHotBuilder = utilBuilder.create();
                    String htmls = businessId + "   &nbsp;<br><br>关键词相关问题列表:<font color=\"#0000FF\">  &nbsp;<br><br>" + html + "</font>";
                    final MessageInfo messageInfoKey = new MessageInfo();
                    messageInfoKey.setContent(htmls);
                    messageInfoKey.setTime(Utils.getCurrentTime());
                    // Type 1 puts the card on the bot side. setSpan(true) keeps it out of saved
                    // history: onDestroy skips span messages and initWidget skips them on reload.
                    messageInfoKey.setType(1);
                    messageInfoKey.setHeader("");
                    messageInfoKey.setSpan(true);
                    messageInfoKey.setBulider(wordHotBuilder);
                    messageInfos.add(messageInfoKey);
                    chatAdapter.add(messageInfoKey);
                    // Scrolls to the last index, count minus one, so the new card is shown.
                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                }
            }
        });
        // History is read back as a JSON array under the "CHAT_MessageInfo_SP" key. It keeps only
        // non-span messages for which DateUtilFormatCurrent.is30 returns false on their stored
        // time. If nothing is stored the list starts empty.
        messageInfos = new ArrayList<>();
        String messageInfosString = (String) ObjectSaveToSP.getObjectFromShare(mContext, "CHAT_MessageInfo_SP", "CHAT_MessageInfo_SP");
        if (messageInfosString != null) {
            //解析
            List<MessageInfo> list = JSON.parseArray(messageInfosString, MessageInfo.class);
            for (MessageInfo messageInfo : list) {
                if (!messageInfo.isSpan() && !DateUtilFormatCurrent.is30(messageInfo.getTime()))
                    messageInfos.add(messageInfo);
            }
        }
        // Restored messages are not put into the adapter here. The hot-question callbacks in
        // getHotQuestionList refill the adapter from messageInfos after the greeting is added.
        initData();
    }

    /**
     * Runs on the main thread for every posted MessageInfo and turns it into a user bubble: type
     * 2, a fresh time, and a send state chosen by locationQuestion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEventBus(final MessageInfo messageInfo) {
        messageInfo.setHeader("");
        messageInfo.setType(2);
        // locationQuestion true (keyword taps) gets state 5 and no request. False gets state 3,
        // and the delayed block below sends its text through chatQuestion.
        if (messageInfo.isLocationQuestion())
            //已知问题
            messageInfo.setSendState(5);
        else
            //未知问题
            messageInfo.setSendState(3);
        messageInfo.setTime(Utils.getCurrentTime());
        messageInfos.add(messageInfo);
        chatAdapter.add(messageInfo);
        chatList.scrollToPosition(chatAdapter.getCount() - 1);

        // A zero delay still queues the request behind the current main-thread work, so the bubble
        // is added and scrolled into view before chatQuestion starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!messageInfo.isLocationQuestion())
                    chatQuestion(messageInfo.getContent(), messageInfo);
            }
        }, 0);
    }

    /**
     * SuppressLint("WrongViewCast") silences lint's check on these casts; each cast must match the
     * view type declared in activity_chat for the id.
     */
    @SuppressLint("WrongViewCast")
    private void initView() {
        chatList = (EasyRecyclerView) findView(R.id.chat_list);
        chatHotword = (RecyclerView) findView(R.id.chat_hotword);
        emotionVoice = (ImageView) findView(R.id.emotion_voice);
        editText = (EditText) findView(R.id.edit_text);
        voiceText = (TextView) findView(R.id.voice_text);
        emotionButton = (ImageView) findView(R.id.emotion_button);
        emotionAdd = (ImageView) findView(R.id.emotion_add);
        emotionSend = (StateButton) findView(R.id.emotion_send);
        viewpager = (NoScrollViewPager) findView(R.id.viewpager);
        emotionLayout = (RelativeLayout) findView(R.id.emotion_layout);
    }

    @Override
    public void onBackPressed() {
        // The detector gets the first chance at back, for example to close an open panel. Only
        // when it does not take the press does the activity handle it.
        if (!mDetector.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //保存编辑框的MessageInfo
        ObjectSaveToSP.setObjectToShare(mContext, editText.getText().toString(), "CHAT_EditInfo_SP", "CHAT_EditInfo_SP");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so a saved draft reappears the first time the screen
        // is shown. When nothing is stored, setText(null) leaves the box empty.
        String editTextInfoString = (String) ObjectSaveToSP.getObjectFromShare(mContext, "CHAT_EditInfo_SP", "CHAT_EditInfo_SP");
        editText.setText(editTextInfoString);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, so a second unregister cannot throw.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeStickyEvent(this);
        // Stops listening before destroying the recognizer and synthesizer.
        chatUtils.RecognizerStopListening();
        chatUtils.destroy();
        //保存聊天MessageInfo
        List<MessageInfo> mList = messageInfos;
        List<MessageInfo> list = new ArrayList<>();
        // Span cards hold ClickableSpans and are dropped; plain messages, including voice bubbles
        // with file paths, are written as one JSON array that initWidget reads next time.
        if (mList != null) {
            for (MessageInfo messageInfo : mList) {
                //不保留热门问题
                if (messageInfo.isSpan())
                    continue;
                list.add(messageInfo);
            }
            ObjectSaveToSP.setObjectToShare(mContext, JSON.toJSONString(list), "CHAT_MessageInfo_SP", "CHAT_MessageInfo_SP");
            //保存编辑框的MessageInfo
            ObjectSaveToSP.setObjectToShare(mContext, editText.getText().toString(), "CHAT_EditInfo_SP", "CHAT_EditInfo_SP");
        }
    }

    /**
     * Asks for up to 20 hot questions. The body has the same four sections as the other service
     * calls: msgCommon, msgEntity, msgHead (empty) and msgPagin.
     */
    private void getHotQuestionList() {
        JSONObject jsonString = new JSONObject();
        JSONObject jsonMSG1 = new JSONObject();
        jsonMSG1.put("", "USER2017121300000001");
        jsonMSG1.put("reload_type", "");
        JSONObject jsonMSG2 = new JSONObject();
        jsonMSG2.put("CATALOG_ID", "");
        jsonMSG2.put("CHANNEL_ID", "02");
        jsonMSG2.put("HOT_COUNT", "20");
        jsonMSG2.put("MULTI_TENANCY_ID", "110000000000");
        JSONObject jsonMSG3 = new JSONObject();
        JSONObject jsonMSG4 = new JSONObject();
        jsonMSG4.put("PAGE_JUMP", "");
        jsonMSG4.put("REC_IN_PAGE", "");
        jsonString.put("msgCommon", jsonMSG1);
        jsonString.put("msgEntity", jsonMSG2);
        jsonString.put("msgHead", jsonMSG3);
        jsonString.put("msgPagin", jsonMSG4);
        String url = DataCenter.URL_QASRV_GETHOTQUESTIONLIST;

        XHttpMangerUtil.sendCustomerService(this, jsonString.toJSONString(), url, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // The card is created before parsing so the paging link below can capture it. Its
                // content stays empty and its text comes only from the span builder.
                final MessageInfo messageInfoRM = new MessageInfo();
                messageInfoRM.setContent("");
                messageInfoRM.setType(1);
                messageInfoRM.setHeader("");
                messageInfoRM.setSpan(true);
                JSONObject object = JSON.parseObject(result);
                // LIST1 arrives as JSON array text inside msgEntity. When it is missing or empty,
                // the chat is shown without a hot-question card.
                String msgEntity = object.getJSONObject("msgEntity").getString("LIST1");
                if (msgEntity == null || msgEntity.equals("")) {
                    chatAdapter.clear();
                    chatAdapter.addAll(messageInfos);
                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                    return;
                }
                //解析LIST1
                List<QuestionBean> questionBeans = JSON.parseArray(msgEntity, QuestionBean.class);
                String html = "";
                int count = 0;
                // Pages of five are built only for more than five questions. For 12, page is 2 and
                // needNewPage is 2, so listArrayList holds questions 0–4, 5–9 and 10–11, and map
                // uses keys 0, 1 and 2. For exactly 10 there are two full pages and no remainder
                // page.
                if (questionBeans.size() > 5) {
                    //分页，一页列出5条
                    int page = questionBeans.size() / 5;
                    int needNewPage = questionBeans.size() % 5;
                    for (int v = 0; v < page; v++) {
                        List<QuestionBean> jsonArray = new ArrayList<>();
                        for (int z = v * 5; z < (v + 1) * 5; z++) {
                            jsonArray.add(questionBeans.get(z));
                        }
                        // lastQuestionPage ends up holding the last full page of five.
                        lastQuestionPage = jsonArray;
                        map.put(v, jsonArray);
                        listArrayList.add(jsonArray);
                    }
                    if (needNewPage != 0) {
                        List<QuestionBean> jsonArray = new ArrayList<>();
                        for (int z = page * 5; z < questionBeans.size(); z++) {
                            jsonArray.add(questionBeans.get(z));
                        }
                        map.put(page, jsonArray);
                        listArrayList.add(jsonArray);
                    }
                    // "换一批" goes onto the shared utilBuilder field, which already starts with
                    // "热门问题:     ". Only lists with more than five questions get this link.
                    utilBuilder.append("换一批\n\n");
                    utilBuilder.setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.app_blue));
                        }

                        @Override
                        public void onClick(View widget) {
                            // hotQuestionCount starts at 1 because page 0 is shown first.
                            // uodateHotQuestion builds that page, advances the counter and
                            // replaces the utilBuilder field; the card then gets the new text and
                            // every row is redrawn.
                            List<QuestionBean> questionBeans = listArrayList.get(hotQuestionCount);
                            utilBuilder = uodateHotQuestion(questionBeans, messageInfoRM);
                            if (utilBuilder != null) {
                                messageInfoRM.setBulider(utilBuilder.create());
                                chatAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
                // Appends at most the first five questions, which is page 0 when paging applies.
                // With five or fewer questions, all of them are shown and there is no paging link.
                for (final QuestionBean questionBean : questionBeans) {
                    html += questionBean.getQUESTION_NAME() + "<br><br>";
                    utilBuilder.append(questionBean.getQUESTION_NAME() + "\n\n").setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(mContext.getResources().getColor(R.color.app_blue));
                        }

                        @Override
                        public void onClick(View widget) {
                            // A tapped hot question becomes a user bubble sent both as text, by
                            // MessageEventBus through chatQuestion, and by ID through
                            // wordQuestionChat.
                            final MessageInfo messageInfo = new MessageInfo();
                            messageInfo.setContent(questionBean.getQUESTION_NAME());
                            messageInfo.setTime(Utils.getCurrentTime());
                            messageInfo.setLocationQuestion(false);
                            EventBus.getDefault().post(messageInfo);
                            wordQuestionChat(questionBean.getQUESTION_ID(), messageInfo);
                        }
                    });
                    count++;
                    if (count == 5)
                        break;
                }
                String stringHtml = "热门问题：   &nbsp;<font color=\"#0000FF\">  &nbsp;换一批<br><br>" + html + "</font>";
                // The card is added to messageInfos after the greeting and any restored history,
                // so it ends up last.
                messageInfoRM.setBulider(utilBuilder.create());
                messageInfos.add(messageInfoRM);
                // The restored history, the greeting and this card reach the adapter together in
                // this one addAll. Bubbles already added to the adapter are cleared first, so none
                // appears twice.
                chatAdapter.clear();
                chatAdapter.addAll(messageInfos);
                chatList.scrollToPosition(chatAdapter.getCount() - 1);
            }

            @Override
            public void onFailure(String errorMsg) {
                // On failure the adapter still gets the restored history and greeting, only
                // without the hot-question card.
                chatAdapter.clear();
                chatAdapter.addAll(messageInfos);
                chatList.scrollToPosition(chatAdapter.getCount() - 1);
            }
        });
    }

    /**
     * Shared between the first card build and each refresh, and replaced by uodateHotQuestion.
     * hotQuestionCount is the index of the next page to show. map and listArrayList hold the same
     * pages, keyed by index and in order.
     */
    private SpannableStringUtils.Builder utilBuilder = SpannableStringUtils.getBuilder("热门问题:     ");
    private Integer hotQuestionCount = 1;
    private Map<Integer, List<QuestionBean>> map = new HashMap<>();
    private ArrayList<List<QuestionBean>> listArrayList = new ArrayList<>();
    private List<QuestionBean> lastQuestionPage = new ArrayList<>();

    /**
     * Rebuilds the hot-question text from one page: the prefix, a "换一批" link whose click shows the
     * following page, and each question as a link. It then advances hotQuestionCount, wrapping to
     * 0 at the page count. With three pages: start shows page 0 (counter 1); a click shows page 1
     * (counter 2), then page 2 (counter 3 equals size, so 0), then page 0 again.
     */
    private SpannableStringUtils.Builder uodateHotQuestion(List<QuestionBean> questionBeans, final MessageInfo messageInfoRM) {
        // A null page returns null, and callers then leave the card unchanged.
        if (questionBeans == null)
            return null;
        utilBuilder = SpannableStringUtils.getBuilder("热门问题:     ");
        utilBuilder.append("换一批\n\n");
        utilBuilder.setClickSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getResources().getColor(R.color.app_blue));
            }

            @Override
            public void onClick(View widget) {
                // Each rebuilt link refers to the same messageInfoRM, so every later refresh
                // updates that one card instead of adding a new one.
                List<QuestionBean> questionBeans = listArrayList.get(hotQuestionCount);
                utilBuilder = uodateHotQuestion(questionBeans, messageInfoRM);
                if (utilBuilder != null && messageInfoRM != null) {
                    messageInfoRM.setBulider(utilBuilder.create());
                    chatAdapter.notifyDataSetChanged();
                }
            }
        });
        for (int x = 0; x < questionBeans.size(); x++) {
            final QuestionBean questionBean = questionBeans.get(x);
            utilBuilder.append(questionBean.getQUESTION_NAME() + "\n\n").setClickSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.app_blue));
                }

                @Override
                public void onClick(View widget) {
                    final MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setContent(questionBean.getQUESTION_NAME());
                    messageInfo.setTime(Utils.getCurrentTime());
                    messageInfo.setLocationQuestion(false);
                    EventBus.getDefault().post(messageInfo);
                    wordQuestionChat(questionBean.getQUESTION_ID(), messageInfo);
                }
            });
        }
        hotQuestionCount++;
        if (hotQuestionCount == listArrayList.size())
            hotQuestionCount = 0;
        return utilBuilder;
    }

    //列出刚进来时候的热点词汇
    private void getHotWordList() {
        List<MessageInfo> mMessageInfo = new ArrayList<>();
        JSONObject jsonString = new JSONObject();
        JSONObject jsonMSG1 = new JSONObject();
        jsonMSG1.put("", "USER2017121300000001");
        jsonMSG1.put("reload_type", "");
        JSONObject jsonMSG2 = new JSONObject();
        jsonMSG2.put("CATALOG_ID", "");
        jsonMSG2.put("CHANNEL_ID", "02");
        jsonMSG2.put("HOT_COUNT", "10");
        jsonMSG2.put("MULTI_TENANCY_ID", "110000000000");
        JSONObject jsonMSG3 = new JSONObject();
        JSONObject jsonMSG4 = new JSONObject();
        jsonMSG4.put("PAGE_JUMP", "");
        jsonMSG4.put("REC_IN_PAGE", "");
        jsonString.put("msgCommon", jsonMSG1);
        jsonString.put("msgEntity", jsonMSG2);
        jsonString.put("msgHead", jsonMSG3);
        jsonString.put("msgPagin", jsonMSG4);
        String url = DataCenter.URL_QASRV_GETHOTWORDLIST;

        XHttpMangerUtil.sendCustomerService(this, jsonString.toJSONString(), url, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                String LIST1 = object.getJSONObject("msgEntity").getString("LIST1");
                list1Beans = JSON.parseArray(LIST1, MsgEnity.LIST1Bean.class);
                for (MsgEnity.LIST1Bean bb : list1Beans) {
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setContent(bb.getKEYWORD_NAME());
                    mMessageInfo.add(messageInfo);
                }
                hotWordAdapter.addAll(mMessageInfo);
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Registers a session with the service, attaching the user's id, name and mobile from
     * DataCenter. On success it stores SESSION_ID, adds the greeting to messageInfos only, speaks
     * it, and only then asks for hot questions and hot words. On failure it shows a toast and
     * closes the screen.
     */
    private void initData() {
        JSONObject jsonString = new JSONObject();
        JSONObject jsonMSG1 = new JSONObject();
        jsonMSG1.put("reload_type", "");
        jsonMSG1.put("", "USER2017121300000001");
        JSONObject jsonBODY1 = new JSONObject();
        jsonBODY1.put("CHANNEL_ID", "02");
        jsonBODY1.put("MULTI_TENANCY_ID", "110000000000");
        JSONObject jsonMSG3 = new JSONObject();
        JSONObject jsonMSG4 = new JSONObject();
        jsonMSG4.put("PAGE_JUMP", "");
        jsonMSG4.put("REC_IN_PAGE", "");
        JSONObject attach = new JSONObject();
        attach.put("CUST_ID", DataCenter.getInstance().getBean().getUser_Id());
        attach.put("CUST_NAME", DataCenter.getInstance().getBean().getUser_Name());
        attach.put("CUST_MOBILE", DataCenter.getInstance().getBean().getMobile());
        jsonBODY1.put("ATTACH_DATA", attach);
        jsonString.put("msgCommon", jsonMSG1);
        jsonString.put("msgEntity", jsonBODY1);
        jsonString.put("msgHead", jsonMSG3);
        jsonString.put("msgPagin", jsonMSG4);
        String url = DataCenter.URL_QASRV_REGISTER;
        Log.e("DDD", url);
        XHttpMangerUtil.sendCustomerService(this, jsonString.toJSONString(), url, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                JSONObject msgEntity = object.getJSONObject("msgEntity");
                session = msgEntity.getString("SESSION_ID");
                MessageInfo first = new MessageInfo();
                first.setTime(Utils.getCurrentTime());
                first.setContent("你好，很高兴为您服务，请问有什么可以帮您？");
                first.setType(1);
                first.setHeader("");
                // The greeting reaches the adapter later, in getHotQuestionList's clear and
                // addAll.
                messageInfos.add(first);
                chatUtils.startSpeaking("你好，很高兴为您服务，请问有什么可以帮您？");
                getHotQuestionList();
                getHotWordList();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(mContext, "注册失败" + errorMsg, Toast.LENGTH_SHORT);
                finish();
            }
        });
    }

    /**
     * Sends free text with FUNCTION_ID "03" and a blank QUESTION_ID; wordQuestionChat instead
     * sends an ID with a blank question. messageInfo is the user bubble whose state is updated,
     * and it is null when the voice runnable calls this.
     */
    private void chatQuestion(String question, final MessageInfo messageInfo) {
        // The login token is read at call time. It is used only by the follow-up matter request.
        String token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");
        JSONObject jsonString = new JSONObject();
        final JSONObject jsonMSG1 = new JSONObject();
        jsonMSG1.put("", "USER2017121300000001");
        jsonMSG1.put("reload_type", "");
        JSONObject jsonMSG2 = new JSONObject();
        jsonMSG2.put("ATTACH_DATA", "");
        jsonMSG2.put("CATALOG_ID", "");
        jsonMSG2.put("CHANNEL_ID", "02");
        jsonMSG2.put("FUNCTION_ID", "03");
        jsonMSG2.put("MULTI_TENANCY_ID", "110000000000");
        jsonMSG2.put("QUESTION", question);
        jsonMSG2.put("QUESTION_ID", "");
        jsonMSG2.put("SESSION_ID", session);
        JSONObject jsonMSG3 = new JSONObject();
        JSONObject jsonMSG4 = new JSONObject();
        jsonMSG4.put("PAGE_JUMP", "");
        jsonMSG4.put("REC_IN_PAGE", "");
        JSONObject attach = new JSONObject();
        attach.put("CUST_ID", DataCenter.getInstance().getBean().getUser_Id());
        attach.put("CUST_NAME", DataCenter.getInstance().getBean().getUser_Name());
        attach.put("CUST_MOBILE", DataCenter.getInstance().getBean().getMobile());
        // put replaces the empty ATTACH_DATA set earlier with the customer details.
        jsonMSG2.put("ATTACH_DATA", attach);

        jsonString.put("msgCommon", jsonMSG1);
        jsonString.put("msgEntity", jsonMSG2);
        jsonString.put("msgHead", jsonMSG3);
        jsonString.put("msgPagin", jsonMSG4);

        String url = DataCenter.URL_QASRV_CHAT;
        XHttpMangerUtil.sendCustomerService(this, jsonString.toJSONString(), url, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(final String result) {
                // Clearing voiceTextStr when any reply arrives means the next voice session starts
                // with no leftover text.
                voiceTextStr = "";
                if (messageInfo != null)
                    messageInfo.setSendState(5);
                chatAdapter.notifyDataSetChanged();
                JSONObject object = JSON.parseObject(result);
                JSONObject msgEntity = object.getJSONObject("msgEntity");
                final String STANDARD_ANSWER = msgEntity.getString("STANDARD_ANSWER");
                final String QUESTION_LIST = msgEntity.getString("QUESTION_LIST");
                final String RESULT_TYPE = msgEntity.getString("RESULT_TYPE");
                // RESULT_TYPE "02" with a non-empty QUESTION_LIST shows only a card of related
                // questions and returns. If the list parses to nothing, control falls through to
                // the path below.
                if ("02".equals(RESULT_TYPE) && !TextUtils.isEmpty(QUESTION_LIST)) {
                    //关联问题
                    List<MsgEnity.LIST1Bean.LIST11Bean> list11Beans = JSON.parseArray(QUESTION_LIST, MsgEnity.LIST1Bean.LIST11Bean.class);
                    if (list11Beans != null && list11Beans.size() != 0) {
                        SpannableStringUtils.Builder utilBuilder = SpannableStringUtils.getBuilder("您可能感兴趣的其他问题\n\n");
                        for (final MsgEnity.LIST1Bean.LIST11Bean list11Bean : list11Beans) {
                            utilBuilder.append(list11Bean.getQUESTION_NAME() + "\n\n").setClickSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(mContext.getResources().getColor(R.color.app_blue));
                                }

                                @Override
                                public void onClick(View widget) {
                                    final MessageInfo messageInfo = new MessageInfo();
                                    messageInfo.setContent(list11Bean.getQUESTION_NAME());
                                    messageInfo.setTime(Utils.getCurrentTime());
                                    messageInfo.setLocationQuestion(false);
                                    EventBus.getDefault().post(messageInfo);
                                    wordQuestionChat(list11Bean.getQUESTION_ID(), messageInfo);
                                }
                            });
                        }
                        SpannableStringBuilder wordHotBuilder = utilBuilder.create();
                        final MessageInfo messageInfoKey = new MessageInfo();
                        messageInfoKey.setContent("");
                        messageInfoKey.setTime(Utils.getCurrentTime());
                        messageInfoKey.setType(1);
                        messageInfoKey.setHeader("");
                        messageInfoKey.setSpan(true);
                        messageInfoKey.setBulider(wordHotBuilder);
                        messageInfos.add(messageInfoKey);
                        chatAdapter.add(messageInfoKey);
                        chatList.scrollToPosition(chatAdapter.getCount() - 1);
                        return;
                    }
                }
                //非关联问题
                JSONObject object1 = new JSONObject();
                object1.put("matterId", STANDARD_ANSWER);
                object1.put("handleWay", "1");
                JSONObject object2 = new JSONObject();
                object2.put("tStsTraceId", "110567890");
                object2.put("txnIttChnlCgyCode", "AC02C001");
                object2.put("txnIttChnlId ", "1");
                jsonString.put("txnCommCom", object2);
                jsonString.put("txnBodyCom", object1);
                // When Utils.DetectionMatterId accepts the value, Utils.jumpXCX is called at once
                // with no follow-up request. Otherwise the matter is looked up at URL_FSX05002
                // with the token, and LoginActivity.class is passed along to sendPost.
                final boolean detectionMatterId = Utils.DetectionMatterId(STANDARD_ANSWER);
                if (detectionMatterId) {//需要直接跳转小程序
                    Utils.jumpXCX(mContext, "", "", STANDARD_ANSWER, "");
                } else {
                    XHttpMangerUtil.sendPost(mContext, jsonString.toJSONString(), token, DataCenter.URL_FSX05002, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String response) {
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            JSONObject object=JSON.parseObject(response);
                            String url=object.getString("url");
                            String matterType=object.getString("matterType");
                            String matterId=object.getString("matterId");
                            String detailId=object.getString("detailId");
                            String inlineApply=object.getString("inlineApply");
                            // Three routes by exact value: "02-yy-ylpt" passes the returned url
                            // unchanged, "02-fw-ggzxc" goes through CommonUtils.jumpToApply, and
                            // any other value gets CommonUtils.getUrl(url) plus a query suffix.
                            // For matterId "M1" the suffix is
                            // "&matterid=M1&businessId=M1&collectType=01".
                            if(STANDARD_ANSWER.equals("02-yy-ylpt")) {
                                Utils.jumpXCX(mContext, "", "", STANDARD_ANSWER, url);
                            }else if(STANDARD_ANSWER.equals("02-fw-ggzxc")) {
                                CommonUtils.jumpToApply(mContext, "", matterId, url, inlineApply, "01", "00", "2", matterType, detailId, matterId);
                            }else {
                                Utils.jumpXCX(mContext, "", "", STANDARD_ANSWER, CommonUtils.getUrl(mContext,url)+"&matterid="+matterId+"&businessId="+matterId+"&collectType=01");
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            if (STANDARD_ANSWER == null || "".equals(STANDARD_ANSWER)) {
                                SpannableStringBuilder connect_to_staff = SpannableStringUtils.getBuilder("对不起，您的问题智能客服暂时无法回答，你可以：\n\n").append("拨打客服电话").setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(mContext.getResources().getColor(R.color.app_blue));
                                    }

                                    @Override
                                    @SuppressLint("MissingPermission")
                                    public void onClick(@NonNull View widget) {
                                        // ACTION_CALL dials straight away and needs CALL_PHONE,
                                        // which PERMISSIONS asks for. The annotation only silences
                                        // lint.
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        Uri data = Uri.parse("tel:" + "12345");
                                        intent.setData(data);
                                        mContext.startActivity(intent);
                                    }
                                }).create();
                                final MessageInfo messageInfoRP = new MessageInfo();
                                messageInfoRP.setContent("");
                                messageInfoRP.setTime(Utils.getCurrentTime());
                                messageInfoRP.setType(1);
                                messageInfoRP.setHeader("");
                                messageInfoRP.setSpan(true);
                                messageInfoRP.setBulider(connect_to_staff);
                                messageInfos.add(messageInfoRP);
                                chatAdapter.add(messageInfoRP);
                                chatList.scrollToPosition(chatAdapter.getCount() - 1);
                            } else if ("03".equals(RESULT_TYPE)) {
                                SpannableStringBuilder connect_to_staff = SpannableStringUtils.getBuilder("对不起，您的问题智能客服暂时无法回答，你可以：\n\n").append("拨打客服电话").setClickSpan(new ClickableSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(mContext.getResources().getColor(R.color.app_blue));
                                    }

                                    @Override
                                    @SuppressLint("MissingPermission")
                                    public void onClick(@NonNull View widget) {
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        Uri data = Uri.parse("tel:" + "12345");
                                        intent.setData(data);
                                        mContext.startActivity(intent);
                                    }
                                }).create();
                                final MessageInfo messageInfoRP = new MessageInfo();
                                messageInfoRP.setContent("");
                                messageInfoRP.setTime(Utils.getCurrentTime());
                                messageInfoRP.setType(1);
                                messageInfoRP.setHeader("");
                                messageInfoRP.setSpan(true);
                                messageInfoRP.setBulider(connect_to_staff);
                                messageInfos.add(messageInfoRP);
                                chatAdapter.add(messageInfoRP);
                                chatList.scrollToPosition(chatAdapter.getCount() - 1);
                            } else {
                                final MessageInfo first = new MessageInfo();
                                // Service line breaks become newlines, so "A<br/>B" shows as
                                // "A\nB". Only the exact "<br/>" form is replaced.
                                first.setContent(STANDARD_ANSWER.replace("<br/>", "\n"));
                                first.setTime(Utils.getCurrentTime());
                                first.setType(1);
                                first.setHeader("");
                                messageInfos.add(first);
                                chatAdapter.add(first);
                                chatList.scrollToPosition(chatAdapter.getCount() - 1);

                                // With no QUESTION_LIST the answer bubble stands alone. A list
                                // that parses empty returns right after the answer.
                                if (QUESTION_LIST != null) {
                                    List<MsgEnity.LIST1Bean.LIST11Bean> list11Beans = JSON.parseArray(QUESTION_LIST, MsgEnity.LIST1Bean.LIST11Bean.class);
                                    if (list11Beans == null || list11Beans.size() == 0) {
                                        return;
                                    }
                                    SpannableStringUtils.Builder utilBuilder = SpannableStringUtils.getBuilder("您可能感兴趣的其他问题\n\n");
                                    for (final MsgEnity.LIST1Bean.LIST11Bean list11Bean : list11Beans) {
                                        utilBuilder.append(list11Bean.getQUESTION_NAME() + "\n\n").setClickSpan(new ClickableSpan() {
                                            @Override
                                            public void updateDrawState(TextPaint ds) {
                                                super.updateDrawState(ds);
                                                ds.setColor(mContext.getResources().getColor(R.color.app_blue));
                                            }

                                            @Override
                                            public void onClick(View widget) {
                                                final MessageInfo messageInfo = new MessageInfo();
                                                messageInfo.setContent(list11Bean.getQUESTION_NAME());
                                                messageInfo.setTime(Utils.getCurrentTime());
                                                messageInfo.setLocationQuestion(false);
                                                EventBus.getDefault().post(messageInfo);
                                                wordQuestionChat(list11Bean.getQUESTION_ID(), messageInfo);
                                            }
                                        });
                                    }
                                    SpannableStringBuilder wordHotBuilder = utilBuilder.create();
                                    final MessageInfo messageInfoKey = new MessageInfo();
                                    messageInfoKey.setContent("");
                                    messageInfoKey.setTime(Utils.getCurrentTime());
                                    messageInfoKey.setType(1);
                                    messageInfoKey.setHeader("");
                                    messageInfoKey.setSpan(true);
                                    messageInfoKey.setBulider(wordHotBuilder);
                                    messageInfos.add(messageInfoKey);
                                    chatAdapter.add(messageInfoKey);
                                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // State 4 marks the bubble as failed. The collected voice text is also cleared
                // here, so a failed voice question is not resent with the next one.
                if (messageInfo != null)
                    messageInfo.setSendState(4);
                voiceTextStr = "";
                chatAdapter.notifyDataSetChanged();
                ToastUtils.show(mContext, errorMsg, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Sends a known question by its ID with FUNCTION_ID "02". The reply body is ignored; only the
     * bubble's send state and a redraw follow.
     */
    private void wordQuestionChat(String questionId, final MessageInfo messageInfo) {
        JSONObject jsonString = new JSONObject();
        JSONObject jsonMSG1 = new JSONObject();
        jsonMSG1.put("", "USER2017121300000001");
        jsonMSG1.put("reload_type", "");
        JSONObject jsonMSG2 = new JSONObject();
        jsonMSG2.put("ATTACH_DATA", "");
        jsonMSG2.put("CATALOG_ID", "");
        jsonMSG2.put("CHANNEL_ID", "02");
        jsonMSG2.put("FUNCTION_ID", "02");
        jsonMSG2.put("MULTI_TENANCY_ID", "110000000000");
        jsonMSG2.put("QUESTION", "");
        jsonMSG2.put("QUESTION_ID", questionId);
        jsonMSG2.put("SESSION_ID", session);
        JSONObject jsonMSG3 = new JSONObject();
        JSONObject jsonMSG4 = new JSONObject();
        jsonMSG4.put("PAGE_JUMP", "");
        jsonMSG4.put("REC_IN_PAGE", "");
        JSONObject attach = new JSONObject();
        attach.put("CUST_ID", DataCenter.getInstance().getBean().getUser_Id());
        attach.put("CUST_NAME", DataCenter.getInstance().getBean().getUser_Name());
        attach.put("CUST_MOBILE", DataCenter.getInstance().getBean().getMobile());
        jsonMSG2.put("ATTACH_DATA", attach);
        jsonString.put("msgCommon", jsonMSG1);
        jsonString.put("msgEntity", jsonMSG2);
        jsonString.put("msgHead", jsonMSG3);
        jsonString.put("msgPagin", jsonMSG4);
        String url = DataCenter.URL_QASRV_CHAT;

        XHttpMangerUtil.sendCustomerService(this, jsonString.toJSONString(), url, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                // messageInfo is used without a null check on success. Every caller in this class
                // passes the bubble it has just posted.
                messageInfo.setSendState(5);
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMsg) {
                if (messageInfo != null)
                    messageInfo.setSendState(4);
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            /**覆写手机的返回键*/
            case KeyEvent.KEYCODE_BACK:
                // Unless an open panel takes it, the back key sends the logout request without
                // waiting for its reply and closes the screen.
                if (mDetector.interceptBackPress())
                    return true;
                logout();
                finish();
                return false;
            default:
                break;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends the SATISFY value with the current session. On success it ends the session through
     * logout; on failure it shows the error as a toast.
     */
    private void saveUserStaisfaction(String STANDARD_ANSWER) {
        JSONObject jsonString = new JSONObject();
        JSONObject jsonMSG1 = new JSONObject();
        jsonMSG1.put("", "USER2017121300000001");
        jsonMSG1.put("reload_type", "");
        JSONObject jsonMSG2 = new JSONObject();
        jsonMSG2.put("SATISFY", STANDARD_ANSWER);
        jsonMSG2.put("CHANNEL_ID", "02");
        jsonMSG2.put("MULTI_TENANCY_ID", "110000000000");
        jsonMSG2.put("SESSION_ID", session);
        JSONObject jsonMSG3 = new JSONObject();
        JSONObject jsonMSG4 = new JSONObject();
        jsonMSG4.put("PAGE_JUMP", "");
        jsonMSG4.put("REC_IN_PAGE", "");
        jsonString.put("msgCommon", jsonMSG1);
        jsonString.put("msgEntity", jsonMSG2);
        jsonString.put("msgHead", jsonMSG3);
        jsonString.put("msgPagin", jsonMSG4);
        String url = DataCenter.URL_QASRV_SAVEUSERSATISFACTION;
        XHttpMangerUtil.sendCustomerService(this, jsonString.toJSONString(), url, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {
                logout();
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(mContext, errorMsg, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Tells the service to end the current session. Both outcomes are ignored, so closing the
     * screen never waits on this request.
     */
    private void logout() {
        JSONObject jsonString = new JSONObject();
        JSONObject jsonMSG1 = new JSONObject();
        jsonMSG1.put("", "USER2017121300000001");
        jsonMSG1.put("reload_type", "");
        JSONObject jsonMSG2 = new JSONObject();
        jsonMSG2.put("CHANNEL_ID", "02");
        jsonMSG2.put("MULTI_TENANCY_ID", "110000000000");
        jsonMSG2.put("SESSION_ID", session);
        JSONObject jsonMSG3 = new JSONObject();
        JSONObject jsonMSG4 = new JSONObject();
        jsonMSG4.put("PAGE_JUMP", "");
        jsonMSG4.put("REC_IN_PAGE", "");
        JSONObject attach = new JSONObject();
        attach.put("CUST_ID", DataCenter.getInstance().getBean().getUser_Id());
        attach.put("CUST_NAME", DataCenter.getInstance().getBean().getUser_Name());
        attach.put("CUST_MOBILE", DataCenter.getInstance().getBean().getMobile());
        jsonMSG2.put("ATTACH_DATA", attach);
        jsonString.put("msgCommon", jsonMSG1);
        jsonString.put("msgEntity", jsonMSG2);
        jsonString.put("msgHead", jsonMSG3);
        jsonString.put("msgPagin", jsonMSG4);
        String url = DataCenter.URL_QASRV_LOGOUT;
        XHttpMangerUtil.sendCustomerService(this, jsonString.toJSONString(), url, new XHttpMangerUtil.HttpManagerCallback() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * Called when the voice button is pressed; permissions are checked on every press. If they are
     * granted and no session is running, it clears the collected text, stops any recognizer still
     * listening, repeats the recognizer setup and starts listening. isStart stops a second press
     * from starting a second session.
     */
    @Override
    public void myDown() {
        PermissionUtils.checkMorePermissions(mContext, PERMISSIONS,
                new PermissionUtils.PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {
                        if (!isStart) {
                            isStart = true;
                            voiceTextStr = "";
                            if (chatUtils.RecognizerIsListening())
                                chatUtils.RecognizerStopListening();
                            setListen();
                            chatUtils.ChatSpeechRecognizerStart();
                            isPermissons = true;
                        }
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        PermissionUtils.showExplainDialog(permission,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        PermissionUtils.requestMorePermissions(mContext, PERMISSIONS, 1);
                                    }
                                }, mContext);
                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        PermissionUtils.showToAppSettingDialog(mContext);
                    }
                });
    }

    /**
     * Repeats the recognizer setup and listener registration done in onCreate, so each voice
     * session starts from a fresh setup.
     */
    private void setListen() {
        chatUtils.ChatSpeechRecognizerInit(mContext, DataCenter.ChatSpeechRecognizer_Param);
        chatUtils.setChatRecognizerListener(this);
    }

    /**
     * Called when the voice button is released. It stops listening, turns this session's PCM
     * recording into a WAV file and shows it as a user voice bubble already in state 5. The
     * recognized text is sent later, when onResult's last result triggers runnable.
     */
    @Override
    public void myUp(long voiceTime) {
        if (!isPermissons) {
            return;
        }
        chatUtils.RecognizerStopListening();
        isStart = false;
        // Both paths come from the recognizer session id: for id "abc" the input is
        // ".../ttsAudio/abc_0.pcm" and the output ".../ttsAudio/abc_0.wav". The bubble gets the
        // WAV path, which onVoiceClick plays.
        String fileName = Environment.getExternalStorageDirectory() + "/ttsAudio/" + chatUtils.getReSessionID() + "_0.pcm";
        String outFileName = Environment.getExternalStorageDirectory() + "/ttsAudio/" + chatUtils.getReSessionID() + "_0.wav";
        Utils.convertPcmToWav(fileName, outFileName, 15 * 1000, 1, 16);
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setFilepath(Environment.getExternalStorageDirectory() + "/ttsAudio/" + chatUtils.getReSessionID() + "_0.wav");
        messageInfo.setVoiceTime(voiceTime);
        messageInfo.setHeader("");
        messageInfo.setType(2);
        messageInfo.setSendState(5);
        messageInfo.setTime(Utils.getCurrentTime());
        messageInfos.add(messageInfo);
        chatAdapter.add(messageInfo);
        chatList.scrollToPosition(chatAdapter.getCount() - 1);
    }

    /**
     * Sets isCancel so the next final result is dropped instead of being sent.
     */
    @Override
    public void myCancel() {
        chatUtils.RecognizerStopListening();
        isStart = false;
        isCancel = true;
    }

    /**
     * Parses one recognizer callback. Plain "result" text is appended to voiceTextStr across
     * callbacks, and that field is cleared when a chatQuestion request finishes or a new voice
     * session starts. The semantic
     * match is JSON text nested inside JSON text (ism_result, then result, then matchInfo, then
     * extraInfo), so each level needs its own parse. A missing level ends the call with no match.
     */
    private void voiceChat(String data) {
        if (data == null || data.equals("")) return;
        JSONObject jsonObject = JSON.parseObject(data);
        String restxt = jsonObject.getString("result");
        if (restxt != null) {
            voiceTextStr += restxt;
        }
        String ismresult = jsonObject.getString("ism_result");
        if (ismresult == null) return;
        jsonObject = JSON.parseObject(ismresult);
        if (jsonObject == null) return;
        restxt = jsonObject.getString("result");
        if (restxt == null) return;
        JSONObject resultObject = JSON.parseObject(restxt);
        if (resultObject == null) return;
        restxt = resultObject.getString("matchInfo");
        if (restxt == null) return;
        jsonObject = JSON.parseObject(restxt);
        if (jsonObject == null) return;
        restxt = jsonObject.getString("extraInfo");
        if (restxt == null) return;
        jsonObject = JSON.parseObject(restxt);
        if (jsonObject == null) return;
        voiceSDKquestion = jsonObject.getString("STANDARD_QUESTION");
        // An rc of -1 in the result object drops the match even when STANDARD_QUESTION is present.
        if (resultObject.getInteger("rc") == -1) voiceSDKquestion = null;
        if (voiceSDKquestion == null || voiceSDKquestion.equals("")) return;
        // State "2" makes runnable send voiceSDKquestion through voiceChatServer instead of
        // sending the collected text through chatQuestion.
        voiceSdkState = "2";
        chatUtils.RecognizerStopListening();

    }

    /**
     * voiceTextStr collects recognizer text until a chat request finishes or a new voice session
     * starts. voiceSdkState is "2"
     * only while a semantic match waits to be sent, and voiceSDKquestion holds that match.
     */
    String voiceTextStr = "";
    String voiceSdkState = "0";
    String voiceSDKquestion = "";

    /**
     * Handles a matched voice question as a matter id. An empty id-card number or login token ends
     * it with a toast. "CBZM" and "rs-yn-bl-001" go to URL_MNG60018 with the id card, an empty id
     * shows a failure bubble, and any other id follows the same jump-or-lookup path as
     * chatQuestion.
     */
    private void voiceChatServer(final String MATTER_ID, final MessageInfo messageInfo) {
        final String IDCard = DataCenter.getInstance().getBean().getIdcard();
        final String token = (String) ObjectSaveToSP.getObjectFromShare(getBaseContext(), "Login_Token", "Login_Token");
        JSONObject obj = new JSONObject();

        if (IDCard == null || IDCard.equals("")) {
            ToastUtils.show(mContext, "身份证信息有误", Toast.LENGTH_SHORT);
            return;
        }
        if (token == null || token.equals("")) {
            ToastUtils.show(mContext, "Token失效", Toast.LENGTH_SHORT);
            return;
        }
        // MATTER_ID must not be null. runnable passes voiceSDKquestion only in state "2", which
        // voiceChat sets only for a non-empty match.
        if (MATTER_ID.equals("CBZM") || "rs-yn-bl-001".equals(MATTER_ID)) {
            String url = DataCenter.URL_MNG60018;
            JSONObject jsonMSG1 = new JSONObject();
            jsonMSG1.put("tRecInPage", "15");
            jsonMSG1.put("tPageJump", "3");
            jsonMSG1.put("txnIttChnlId", "C001C000000001000000000");
            jsonMSG1.put("tStsTraceId", "110567890");
            JSONObject jsonMSG2 = new JSONObject();
            jsonMSG2.put("social_sec_num", IDCard);
            jsonMSG2.put("insurance_type", "110");
            jsonMSG2.put("member_id", "11");
            jsonMSG2.put("chann_id", "111");
            jsonMSG2.put("matter_id", MATTER_ID);
            obj.put("txnCommCom", jsonMSG1);
            obj.put("txnBodyCom", jsonMSG2);

            XHttpMangerUtil.sendPost(mContext, obj.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                @Override
                public void onSuccess(String result) {
                    // Called from runnable with a null messageInfo, so these state updates apply
                    // only when a bubble is passed.
                    if (messageInfo != null)
                        messageInfo.setSendState(5);
                    final MessageInfo messageInfoRM = new MessageInfo();
                    messageInfoRM.setContent("您的业务已办理完成，请到我的证照里查看。");
                    messageInfoRM.setTime(Utils.getCurrentTime());
                    messageInfoRM.setType(1);
                    messageInfoRM.setHeader("");
                    messageInfos.add(messageInfoRM);
                    chatAdapter.add(messageInfoRM);
                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                    // Each outcome is both added as a bot bubble and spoken by the synthesizer.
                    chatUtils.startSpeaking("您的业务已办理完成，请到我的证照里查看。");
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (messageInfo != null)
                        messageInfo.setSendState(4);
                    final MessageInfo messageInfoRM = new MessageInfo();
                    messageInfoRM.setContent("查询失败，请稍后重试。");
                    messageInfoRM.setTime(Utils.getCurrentTime());
                    messageInfoRM.setType(1);
                    messageInfoRM.setHeader("");
                    messageInfos.add(messageInfoRM);
                    chatAdapter.add(messageInfoRM);
                    chatList.scrollToPosition(chatAdapter.getCount() - 1);
                    chatUtils.startSpeaking("查询失败，请稍后重试。");
                }
            });
        } else if (MATTER_ID.equals("")) {
            if (messageInfo != null)
                messageInfo.setSendState(5);
            final MessageInfo messageInfoRM = new MessageInfo();
            messageInfoRM.setContent("查询失败，请稍后重试。");
            messageInfoRM.setTime(Utils.getCurrentTime());
            messageInfoRM.setType(1);
            messageInfoRM.setHeader("");
            messageInfos.add(messageInfoRM);
            chatAdapter.add(messageInfoRM);
            chatList.scrollToPosition(chatAdapter.getCount() - 1);
            chatUtils.startSpeaking("查询失败，请稍后重试。");
            // Only this branch dismisses the shared loading dialog.
            LoadingDialog.getInstance().dissMissLoadingDialog();
        } else {
            String url = DataCenter.URL_FSX05002;
            JSONObject jsonMSG1 = new JSONObject();
            jsonMSG1.put("matterId", MATTER_ID);
            jsonMSG1.put("handleWay", "1");
            JSONObject jsonMSG2 = new JSONObject();
            jsonMSG2.put("tStsTraceId", "110567890");
            jsonMSG2.put("txnIttChnlCgyCode", "AC02C001");
            jsonMSG2.put("txnIttChnlId ", "1");

            obj.put("txnCommCom", jsonMSG2);
            obj.put("txnBodyCom", jsonMSG1);
            final boolean detectionMatterId = Utils.DetectionMatterId(MATTER_ID);
            if (detectionMatterId) {
                Utils.jumpXCX(mContext, "", "", MATTER_ID, "");
            } else {
                XHttpMangerUtil.sendPost(mContext, obj.toJSONString(), token, url, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object=JSON.parseObject(response);
                        String url=object.getString("url");
                        String matterType=object.getString("matterType");
                        String matterId=object.getString("matterId");

                        Utils.jumpXCX(mContext, "", "", MATTER_ID,CommonUtils.getUrl(mContext,url)+"&matterid="+matterId+"&businessId="+matterId+"&collectType=01");
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // The retry runs runnable again after 100 ms. By then runnable has already
                        // reset voiceSdkState to "0" after calling this method, so the retry sends
                        // voiceTextStr through chatQuestion instead of repeating the matter
                        // lookup.
                        handler.postDelayed(runnable, 100);
                    }
                });
            }
        }
    }

    /**
     * Built during construction on the main thread, so posted runnables run there. It serves both
     * the 200 ms send after the last result and the 100 ms retry.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A semantic match is sent as a matter id and then the state returns to "0". Otherwise
            // the collected text goes to chatQuestion with no bubble, since myUp already showed
            // the voice bubble. isCancel is reset either way.
            if (voiceSdkState.equals("2")) {
                voiceChatServer(voiceSDKquestion, null);
                voiceSdkState = "0";
            } else {
                chatQuestion(voiceTextStr, null);
            }
            isCancel = false;
        }
    };
    private boolean isCancel = false;

    @Override
    public void onBeginOfSpeech() {
        // isStart follows the recognizer: true while speech is being captured, false after end of
        // speech or an error. myDown reads it to avoid a second start.
        isStart = true;
    }

    @Override
    public void onError(MySpeechError error) {
        isStart = false;
        LogUtils.e("错误：" + error.getMessage());
    }

    @Override
    public void onEndOfSpeech() {
        isStart = false;
    }

    /**
     * Holds the last volume level; the same value goes to the detector for its volume display.
     */
    private int max_vol = 0;

    @Override
    public void onResult(String recognizerResult, boolean isLast) {

        if (recognizerResult != "" || recognizerResult != null) {
            // Every result, partial or last, is parsed by voiceChat so text builds up across
            // callbacks. Only the last one can trigger sending.
            LogUtils.e("AIPSDKDemo", "RESULT:::" + recognizerResult);
            voiceChat(recognizerResult);
            if (isLast) {
                // A cancel is consumed by exactly one final result. For example, press, speak,
                // then cancel: myCancel sets isCancel, the last result clears it, and nothing is
                // sent.
                if (isCancel) isCancel = false;
                else {
                    handler.postDelayed(runnable, 200);
                }
            }

        }
    }

    @Override
    public void onVolumeChanged(int i, byte[] bytes) {
        max_vol = i;
        mDetector.setVolumeChange(i);
    }

    private boolean isStart = false;
    private String wakeWordText = "";

    @Override
    public void onWakeUp(final String json, final int code) {
        // isStart is cleared at once on the calling thread, then set back to true on the UI thread
        // only when code is 0. The wake payload is kept in wakeWordText.
        isStart = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                wakeWordText = json;
                if (code == 0)
                    isStart = true;
            }
        });
    }

    /**
     * Set once any permission check succeeds and never cleared here; myUp returns early until it
     * is true.
     */
    boolean isPermissons = false;

    /**
     * These recognizer and synthesizer callbacks are empty, so setup errors, speaking progress and
     * buffer events have no effect on this screen.
     */
    @Override
    public void Init(int code) {

    }

    @Override
    public void InitError(int code) {

    }

    @Override
    public void InitSynthesizer(int code) {

    }

    @Override
    public void InitSynthesizerError(int code) {

    }

    @Override
    public void onPreError(int code) {

    }

    @Override
    public void onCompleted(MySpeechError error) {

    }

    @Override
    public void onSpeakBegin() {

    }

    @Override
    public void onBufferProgress(int progress, int beginPos, int endPos, String info) {

    }

    @Override
    public void onBufferCompleted(String fileName, int progress) {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onSpeakProgress(int progress, int beginPosition, int endPosition) {

    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }
}
