/*
 * End-to-end Robolectric test of the customer-service chat, driven through the real UI with
 * AppHost helpers. It signs in, opens the main screen at index 2, presses the service entry and
 * builds the DXChatActivity that opens next. It then waits for four hot words and the hot-question
 * message. Every answer is checked by scanning the chat adapter's message list rather than the
 * screen. The sleeps keep successive sends more than a second apart.
 */
package com.symetor.fintech.app.commons.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.fintech.app.commons.chat.adapter.ChatAdapter;
import com.symetor.fintech.app.commons.chat.enity.MessageInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import llbt.ccb.dxga.AppHost;
import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.Session;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;

/** 作业 12：智能客服——注册会话后显示热点词与热门问题，点热点词列出相关问题；说出事项打开其办事页，其余文字提问得到答复，答不了时提示拨打客服电话（语音不开） */
@RunWith(RobolectricTestRunner.class)
public class SmartChatTest {
    @Test
    public void showsHotWordsAndAnswersQuestions() throws Exception {
        Session.signIn();
        // 服务页顶栏的“客服”打开智能客服
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 2)).setup().get();
        // press dispatches a real touch at the word's centre, so whatever view lies under it
        // responds, even if the text itself is not clickable.
        AppHost.press(main.getWindow().getDecorView(), "客服");
        DXChatActivity chat = (DXChatActivity) AppHost.next(10);
        RecyclerView hotWords = chat.findViewById(R.id.chat_hotword);
        ChatAdapter messages = (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.chat_list)).getAdapter();
        // The hot words and the hot-question message are polled for up to ten seconds each,
        // because they appear after the page opens.
        assertTrue(AppHost.waitFor(() -> hotWords.getAdapter().getItemCount() == 4, 10));
        assertTrue(AppHost.waitFor(() -> shows(messages, "热门问题"), 10));

        // 点热点词：列出其相关问题
        AppHost.tap(hotWords, "居住证");
        // Checked at once after the tap, because tap idles the main looper before returning.
        assertTrue(shows(messages, "关键词相关问题列表") && shows(messages, "居住证补领"));
        AppHost.tap(hotWords, "社保");
        assertTrue(shows(messages, "社保\n\n关键词相关问题列表:\n\n社保卡申领"));
        AppHost.tap(hotWords, "公积金");
        assertTrue(shows(messages, "公积金\n\n关键词相关问题列表:\n\n住房公积金提取"));
        // 说出事项（简称）：经 fsx05002 打开该事项的办事页
        ask(chat, "我要办居住证");
        // next builds the activity the chat started. Its url extra must be the matter page on the
        // local server, with the same matter id in every id field.
        Activity web = AppHost.next(10);
        assertTrue(web instanceof DXBaseWebViewActivity);
        assertEquals(AppHost.URL + "/h5/matter?id=S001&matterid=S001&businessId=S001&collectType=01", web.getIntent().getStringExtra("url"));
        // Keeps this question more than a second after the previous send.
        Thread.sleep(1100);
        ask(chat, "优待");
        assertTrue(AppHost.waitFor(() -> shows(messages, "您可以办理：老年人优待证申领"), 10));
        Thread.sleep(1100);
        ask(chat, "今天天气");
        assertTrue(AppHost.waitFor(() -> shows(messages, "智能客服暂时无法回答"), 10));
        // The fallback answer must also offer calling customer service.
        assertEquals(true, shows(messages, "拨打客服电话"));
        // 用户输入的问题靠右，答复靠左
        assertEquals(Gravity.END, rowGravity(chat, "今天天气"));

        // 输入栏的“语音”换成“按住 说话”，再按换回输入框；“添加”打开功能面板
        View bar = chat.getWindow().getDecorView();
        AppHost.press(bar, "语音");
        assertTrue(chat.findViewById(R.id.voice_text).isShown());
        // A one-second pause comes between the two presses of the same word.
        AppHost.settle(1);
        AppHost.press(bar, "语音");
        assertTrue(chat.findViewById(R.id.edit_text).isShown());
        AppHost.press(bar, "添加");
        assertTrue(chat.findViewById(R.id.emotion_layout).isShown());
    }

    /**
     * Types the question, checks that the input bar has swapped its add button for send, then
     * clicks send.
     */
    private static void ask(DXChatActivity chat, String question) {
        ((EditText) chat.findViewById(R.id.edit_text)).setText(question);
        // 有字时“添加”连同它的字让位给“发送”
        ArrayList<View> add = new ArrayList<>();
        chat.getWindow().getDecorView().findViewsWithText(add, "添加", View.FIND_VIEWS_WITH_TEXT);
        // Any view still showing the add text means send has not replaced it, and the question is
        // not sent.
        assertTrue(add.isEmpty());
        chat.findViewById(R.id.emotion_send).performClick();
    }

    /** 列表里文字正是 text 的那条消息靠哪一边 */
    private static int rowGravity(DXChatActivity chat, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Only views inside the chat list are searched, so the input field holding the same text
        // does not match.
        chat.findViewById(R.id.chat_list).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (text.contentEquals(((TextView) v).getText())) {
                // Climbs from the matching text view up to its enclosing row, the view whose id is
                // chat_item_root.
                while (v.getId() != R.id.chat_item_root) {
                    v = (View) v.getParent();
                }
                // The relative-horizontal mask drops vertical bits, so the result compares
                // directly with Gravity.END.
                return ((LinearLayout) v).getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
            }
        }
        throw new AssertionError("no message " + text);
    }

    /**
     * True when any message's displayed text contains text as a substring, so a short phrase
     * matches inside a longer answer.
     */
    private static boolean shows(ChatAdapter messages, String text) {
        for (MessageInfo m : messages.getData()) {
            // Span messages are read from their builder and others from their content; null text
            // is skipped.
            String shown = m.isSpan() ? String.valueOf(m.getBulider()) : m.getContent();
            if (shown != null && shown.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
