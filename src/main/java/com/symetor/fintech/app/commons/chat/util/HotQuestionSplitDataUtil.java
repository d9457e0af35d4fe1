/*
 * Turns question lists into clickable bot messages in the chat list. HotQuestionSplitData parses
 * LIST1 from a JSON string, splits it into pages of five and shows the first page. When there are
 * several pages, a "换一批" span steps through them, appending a fresh message each time.
 * RelatedQuestion lists the given questions under a title. Tapping a question posts a type-2
 * MessageInfo on the default EventBus, and each added message is followed by posting true there.
 */
package com.symetor.fintech.app.commons.chat.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.chat.adapter.ChatAdapter;
import com.symetor.fintech.app.commons.chat.enity.MessageInfo;
import com.symetor.fintech.app.commons.chat.enity.MsgEnity;
import com.symetor.fintech.app.commons.chat.enity.QuestionBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门问题、相关问题：生成可点击的问题列表消息加入聊天列表；点一题以 EventBus 发出该问题
 */
public class HotQuestionSplitDataUtil {
    private static final int PAGE_SIZE = 5;
    private final Context context;
    private final ChatAdapter chatAdapter;
    /**
     * The pages and the current index are shared by HotQuestionSplitData and the "换一批" span; each
     * new reply replaces both.
     */
    private final List<List<QuestionBean>> pages = new ArrayList<>();
    private int page;

    public HotQuestionSplitDataUtil(Context context, ChatAdapter chatAdapter) {
        this.context = context;
        this.chatAdapter = chatAdapter;
    }

    /**
     * 热门问题应答：msgEntity.LIST1 按 5 条分页，先显示第一页
     */
    public void HotQuestionSplitData(String result) {
        // ChatPresenter 交来的就是 msgEntity（与热点词 LIST1 同样读法）
        JSONObject msgEntity = JSON.parseObject(result);
        String list1 = msgEntity == null ? null : msgEntity.getString("LIST1");
        // A null reply, or a missing or empty LIST1, returns early; earlier pages and the index
        // stay untouched and no message is added.
        if (list1 == null || list1.isEmpty()) {
            return;
        }
        List<QuestionBean> questions = JSON.parseArray(list1, QuestionBean.class);
        pages.clear();
        // 12 questions give the pages [0,5), [5,10) and [10,12); each page is a subList view of
        // the parsed list.
        for (int i = 0; i < questions.size(); i += PAGE_SIZE) {
            pages.add(questions.subList(i, Math.min(i + PAGE_SIZE, questions.size())));
        }
        page = 0;
        showHotPage();
    }

    private void showHotPage() {
        // An empty parsed list leaves no pages, so nothing is shown.
        if (pages.isEmpty()) {
            return;
        }
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder("热门问题:\n\n");
        for (QuestionBean question : pages.get(page)) {
            builder.append(question.getQUESTION_NAME() + "\n\n").setClickSpan(questionSpan(question.getQUESTION_NAME(), question.getQUESTION_ID()));
        }
        // With one page no switch is offered. Otherwise each tap advances cyclically, e.g. 0→1→2→0
        // with 3 pages, and adds a new message rather than changing the one already shown.
        if (pages.size() > 1) {
            builder.append("换一批").setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    page = (page + 1) % pages.size();
                    showHotPage();
                }
            });
        }
        addSpanMessage(builder);
    }

    /**
     * 相关问题：title 下列出 list 中的问题
     */
    public void RelatedQuestion(List<MsgEnity.LIST1Bean.LIST11Bean> list, String title, int type) {
        if (list == null || list.isEmpty()) {
            return;
        }
        SpannableStringUtils.Builder builder = SpannableStringUtils.getBuilder(title + "\n\n"
                + (type == 1 ? "关键词相关问题列表:" : "您是不是想问:") + "\n\n");
        for (MsgEnity.LIST1Bean.LIST11Bean bean : list) {
            builder.append(bean.getQUESTION_NAME() + "\n\n").setClickSpan(questionSpan(bean.getQUESTION_NAME(), bean.getQUESTION_ID()));
        }
        addSpanMessage(builder);
    }

    private ClickableSpan questionSpan(final String name, final String questionId) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setContent(name);
                messageInfo.setQuestionId(questionId);
                // Type 2 marks the message as the user's own, so ChatAdapter puts it on the right.
                messageInfo.setType(2);
                EventBus.getDefault().post(messageInfo);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the link colour and the underline; only the colour is then
                // overridden, so the underline stays.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1E7FF0"));
            }
        };
    }

    private void addSpanMessage(SpannableStringUtils.Builder builder) {
        MessageInfo messageInfo = new MessageInfo();
        // Content stays empty because ChatAdapter shows the span instead when isSpan is set and a
        // span is present; type 1 keeps the message on the left.
        messageInfo.setContent("");
        messageInfo.setTime(AudioRecoderUtils.getCurrentTime());
        messageInfo.setType(1);
        messageInfo.setHeader("");
        messageInfo.setSpan(true);
        messageInfo.setBulider(builder.create());
        chatAdapter.addData(messageInfo);
        EventBus.getDefault().post(true);
    }
}
