/*
 * Talks to the question-answer service directly through XHttpMangerUtil rather than through an
 * ApiHelper. Each public action names an operation and a request code and goes through send. send
 * wraps the caller's bean in the four-part frame and sends it. On reply it calls onHttpSuccess or
 * onHttpFailure and then onHttpFinished, each of which forwards to the view. setShow switches the
 * loading-dialog hook.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.http.bean.request.ChatRequestBean;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IChatView;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;

import llbt.ccb.dxga.base.DataCenter;

/**
 * 智能问答: the qa-service calls on DataCenter.baseChatIp. The view gets the msgEntity of the
 * answer as JSON text, under the request code of the call.
 */
public class ChatPresenter extends GAHttpPresenter<IChatView> {
    /**
     * Distinct codes let the view tell replies apart, since every reply comes back through the
     * same onSuccess, onFailure and onFinished.
     */
    private static final int REQUEST_CODE_REGISTER = 1;
    private static final int REQUEST_CODE_LOGOUT = 2;
    private static final int REQUEST_CODE_HOT_QUESTION = 3;
    private static final int REQUEST_CODE_HOT_WORD = 4;
    private static final int REQUEST_CODE_CHAT = 5;

    /**
     * Defaults to true; showLoadingDialog returns it as it stands whenever the base class asks.
     */
    private boolean isShow = true;

    public ChatPresenter(IChatView view) {
        super(view);
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    protected boolean showLoadingDialog() {
        return isShow;
    }

    public void register(ChatRequestBean.RequestMsgEntityBean bean) {
        send("register", bean, REQUEST_CODE_REGISTER);
    }

    public void getHotWordList(ChatRequestBean.RequestMsgEntityBean bean) {
        send("getHotWordList", bean, REQUEST_CODE_HOT_WORD);
    }

    public void getHotQuestionList(ChatRequestBean.RequestMsgEntityBean bean) {
        send("getHotQuestionList", bean, REQUEST_CODE_HOT_QUESTION);
    }

    public void chat(ChatRequestBean.RequestMsgEntityBean bean) {
        send("chat", bean, REQUEST_CODE_CHAT);
    }

    public void logout(ChatRequestBean.RequestMsgEntityBean bean) {
        send("logout", bean, REQUEST_CODE_LOGOUT);
    }

    /**
     * Frame {msgCommon, msgEntity, msgHead, msgPagin} as the qa-service expects it.
     */
    private void send(String operation, ChatRequestBean.RequestMsgEntityBean bean, final int requestCode) {
        // Both paging fields are sent as empty strings; msgCommon and msgHead are empty objects.
        JSONObject pagin = new JSONObject();
        pagin.put("PAGE_JUMP", "");
        pagin.put("REC_IN_PAGE", "");
        JSONObject frame = new JSONObject();
        frame.put("msgCommon", new JSONObject());
        // a copy: the caller goes on changing its bean while the request is under way
        frame.put("msgEntity", JSON.parseObject(JSON.toJSONString(bean)));
        frame.put("msgHead", new JSONObject());
        frame.put("msgPagin", pagin);
        // Called here by hand, since this path does not go through an ApiHelper.
        onHttpStart();
        // For operation "chat" the target is DataCenter.baseChatIp followed by
        // /qa-service/qaSrv/chat. requestCode is final so the anonymous callback can read it.
        XHttpMangerUtil.sendCustomerService(null, frame.toJSONString(), DataCenter.baseChatIp + "/qa-service/qaSrv/" + operation,
                new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // Only msgEntity is kept; when the reply has none, the view receives the
                        // text {} instead.
                        JSONObject entity = JSON.parseObject(result).getJSONObject("msgEntity");
                        onHttpSuccess(requestCode, entity != null ? entity.toJSONString() : "{}");
                        // Finished follows both success and failure, so the view's onFinished runs
                        // after either outcome.
                        onHttpFinished(requestCode);
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        onHttpFailure(requestCode, errorInfo);
                        onHttpFinished(requestCode);
                    }
                });
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        mView.onSuccess(requestCode, (String) result);
    }

    @Override
    public void onHttpFailure(int requestCode, String msg) {
        mView.onFailure(requestCode, msg);
    }

    @Override
    public void onHttpFinished(int requestCode) {
        super.onHttpFinished(requestCode);
        mView.onFinished(requestCode);
    }
}
