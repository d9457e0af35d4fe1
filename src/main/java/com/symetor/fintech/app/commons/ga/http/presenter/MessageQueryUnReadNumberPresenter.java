/*
 * Asks for the unread message count and gives the view the count as a digit string, or a failure
 * call when the answer holds none.
 */
package com.symetor.fintech.app.commons.ga.http.presenter;

import com.alibaba.fastjson.JSON;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx02005RequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IMessageQueryUnReadNumberView;

/**
 * 未读消息数 (fsx02005)
 */
public class MessageQueryUnReadNumberPresenter extends GAHttpPresenter<IMessageQueryUnReadNumberView> {
    private static final int REQUEST_CODE = 1;

    public MessageQueryUnReadNumberPresenter(IMessageQueryUnReadNumberView view) {
        super(view);
    }

    public void messageQueryList(GspFsx02005RequestBean requestBean) {
        GspFsxApiHelper.getInstance().gspFsx02005(requestBean, REQUEST_CODE, this);
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        super.onHttpSuccess(requestCode, result);
        // the count comes as a number, either alone or as "count" of an object
        String text = result == null ? "" : result.toString().trim();
        String count = text.matches("\\d+") ? text : null;
        if (count == null && text.startsWith("{")) {
            count = JSON.parseObject(text).getString("count");
        }
        if (count != null && count.matches("\\d+")) {
            mView.messageQueryUnReadNumberSuccess(count);
        } else {
            mView.messageQueryUnReadNumberFailure();
        }
    }

    @Override
    public void onHttpFailure(int requestCode, String msg) {
        // The msg is dropped; the view only hears of failure.
        mView.messageQueryUnReadNumberFailure();
    }
}
