/*
 * Uploads a local image file as a portrait and passes the outcome to the view. uploadPortrait
 * fills a request bean with fixed tenant and channel values and builds a header map. It hands
 * both, the file and this presenter as the callback to the shared API helper. The reply comes back
 * through onHttpSuccess or onHttpFailure, and each forwards it straight to the view.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;
import com.symetor.fintech.app.commons.ga.utils.GetBusinessIdUtil;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.router2.CCBRouter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.ImageUpLoadRequestBean;
import llbt.ccb.dxga.bean.http.response.ImageUpLoadResponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.ImageUploadView;

public class ImageUpLoadPresenter extends GAHttpPresenter<ImageUploadView>{
    /**
     * Written in hex, 0X1001 is 4097. It is sent with the upload, but neither callback checks the
     * code it gets back.
     */
    public static final int UPLOAD_REQUEST_CODE = 0X1001;
    /**
     * Static, so every instance shares it. It is read to build the business id header and is never
     * changed in this class.
     */
    private static int sequenceNumber = 1;

    public ImageUpLoadPresenter(ImageUploadView mView) {
        super(mView);
    }

    public void uploadPortrait(String puchurlpath){
        Map<String, String > header = new HashMap<>();
        // When StringUtil.isEmpty reports the path as empty, nothing is sent and neither view
        // callback fires.
        if (!StringUtil.isEmpty(puchurlpath, true)){
            ImageUpLoadRequestBean imageUpLoadRequestBean= new ImageUpLoadRequestBean();
            imageUpLoadRequestBean.setTenant("110000000000");
            imageUpLoadRequestBean.setTxn_itt_chnl_id("C001C000000001000000000");
            imageUpLoadRequestBean.setTxn_itt_chnl_type("2");
            // The path is only wrapped in a File here; whether the file exists is not checked
            // before the helper gets it.
            File file = new File(puchurlpath);
            header.put("c-key-type", "01");
            header.put("Content_Type", "application/json");
            header.put("C-App-Id", "YOUR_APP_ID");
            header.put("bucketId", "GSP_PUBLIC");
            header.put("C-Tenancy-Id", "110000000000");
            header.put("C-Business-Id", GetBusinessIdUtil.getBusinessId(sequenceNumber));
            header.put("Referer", "https://portal.example");
            // The token is looked up through the router on every upload and cast to String, so a
            // non-String value would throw ClassCastException here.
            header.put("C-Dynamic-Password-Foruser", (String) CCBRouter.getInstance().build("/GASPD/getToken").value());

            GspFsxApiHelper.getInstance().appsStoragePortraitUpload(imageUpLoadRequestBean, header, UPLOAD_REQUEST_CODE, this, file);
        }
    }

    @Override
    public void onHttpSuccess(int requestCode, Object result) {
        // Assumes the helper delivers an ImageUpLoadResponseBean; any other type throws
        // ClassCastException.
        mView.uploadImageSuccess((ImageUpLoadResponseBean) result);
    }

    @Override
    public void onHttpFailure(int requestCode, String errMsg) {
        mView.uploadImageFailure(errMsg);
    }
}
