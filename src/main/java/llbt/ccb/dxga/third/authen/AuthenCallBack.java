package llbt.ccb.dxga.third.authen;

/**
 * 身份核查结果回调
 */
public interface AuthenCallBack {

    void identifySuccess(Object result);

    void identifyFail();
}
