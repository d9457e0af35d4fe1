/*
 * Extends IGAHttpView. The success callback delivers an Fsx04008ReponseBean, while the fail
 * callback carries only a message string.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import llbt.ccb.dxga.bean.http.response.Fsx04008ReponseBean;

public interface ICheckInView extends IGAHttpView {

    void success(Fsx04008ReponseBean fsx04008ReponseBean);

    void fail(String msg);
}
