/*
 * Sends one JSON POST through xUtils and reports the outcome to a BaseV, tagged with the caller's
 * flag. A success hands the raw response string to returnDataNew, an error calls httpfaile, a
 * cancel reports nothing, and onFinished then calls httpFinish.
 */
package llbt.ccb.dxga.base.https;

import android.content.Context;

import com.google.gson.Gson;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

/**
 * BaseActivity 用的简单请求：参数转成 JSON 以 POST 发出，结果按 flag 回给 BaseV
 */
public class BaseP {

    private final BaseV mView;

    public BaseP(BaseV view, Context context) {
        this.mView = view;
    }

    public void post(final int flag, String url, Map<String, Object> params) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setAsJsonContent(true);
        // Gson turns the whole map into the request body; a null map is sent as the text null.
        requestParams.setBodyContent(new Gson().toJson(params));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                mView.returnDataNew(flag, result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mView.httpfaile(flag);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils runs onFinished after the outcome callback, so httpFinish follows
                // returnDataNew or httpfaile for the same flag, and also comes after a cancel.
                mView.httpFinish(flag);
            }
        });
    }
}
