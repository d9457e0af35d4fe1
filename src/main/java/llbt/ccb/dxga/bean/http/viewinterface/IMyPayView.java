/*
 * Extends IGAHttpView with one callback that receives the URL as a plain string.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

/**
 * Description : 获取MyPay要使用的URL的viewInterface
 */

public interface IMyPayView extends IGAHttpView {
    void getPayUrl(String url);
}
