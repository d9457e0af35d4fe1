/*
 * Callback contract for BaseP; every code argument is the flag given with a request, letting one
 * view tell its requests apart.
 */
package llbt.ccb.dxga.base.https;

/**
 * BaseP 的回调，由 BaseActivity 实现
 */
public interface BaseV {

    void returnErrorBody(int code, ErrorBody e);

    void returnData(int code, Object o, Object o1);

    void returnDataNew(int code, Object o);

    void httpfaile(int code);

    void httpFinish(int code);

    void showShortToast(Object o);
}
