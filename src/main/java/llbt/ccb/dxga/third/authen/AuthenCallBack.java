/*
 * Adapts the shared authentication callback to a simpler two-method form. The default overrides
 * pass on only the first success argument, or null when there is none. Both failure and cancel end
 * in identifyFail, and any error messages are dropped.
 */
package llbt.ccb.dxga.third.authen;

/**
 * 身份核查结果回调（旧版页面用，不区分失败原因）
 */
public interface AuthenCallBack extends com.symetor.fintech.app.commons.auth.AuthenCallBack<Object> {

    void identifySuccess(Object result);

    void identifyFail();

    @Override
    default void identifySuccess(Object... t) {
        identifySuccess(t != null && t.length > 0 ? t[0] : null);
    }

    @Override
    default void identifyFail(String... errMsg) {
        identifyFail();
    }

    @Override
    default void identifyCancle() {
        identifyFail();
    }
}
