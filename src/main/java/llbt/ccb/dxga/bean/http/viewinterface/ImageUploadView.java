/*
 * Extends IGAHttpView. The success callback delivers an ImageUpLoadResponseBean, and the failure
 * callback delivers only a string.
 */
package llbt.ccb.dxga.bean.http.viewinterface;

import com.symetor.fintech.app.commons.ga.http.viewinterface.IGAHttpView;

import llbt.ccb.dxga.bean.http.response.ImageUpLoadResponseBean;

public interface ImageUploadView extends IGAHttpView {

    void uploadImageSuccess(ImageUpLoadResponseBean bean);

    void uploadImageFailure(String str);

}
