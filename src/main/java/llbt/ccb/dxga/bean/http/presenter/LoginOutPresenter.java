/*
 * Sends a logout request through the shared API helper and tells the view once it succeeds. The
 * headers always carry a JSON content type. Three more security headers are added only while the
 * app-wide MyApplication.isEncrpty flag is set. A failure goes only to the base presenter, so the
 * view gets no failure call.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;

import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.LoginOutRequestBean;
import llbt.ccb.dxga.bean.http.viewinterface.ILoginOutView;

public class LoginOutPresenter extends GAHttpPresenter<ILoginOutView>{

        private static final int REQUEST_CODE_QUERY = 1000;
        /**
         * Static and shared by all instances, but never read or changed in this class.
         */
        private static int sequenceNumber = 1;

        public LoginOutPresenter(ILoginOutView mView) {
            super(mView);
        }

        /***
         * 断开登录
         * @param loginOutRequestBean
         */
        public void loginOut(LoginOutRequestBean loginOutRequestBean){
            Map<String, String > header = new HashMap<>();
            header.put("Content_Type", "application/json");
            // With the flag off, the request carries only the content-type header.
            if (MyApplication.isEncrpty){ // 如果开启了加密，就进行
                header.put("c-key-type", "01");
                header.put("c-security-switch","on");
                header.put("c-security-pri-switch","on");
            }
            GspFsxApiHelper.getInstance().loginOut(loginOutRequestBean, header, REQUEST_CODE_QUERY, this);
        }


        @Override
        public void onHttpSuccess(int requestCode, Object result) {
            // The base handling runs before the view is told, so its side effects happen first.
            super.onHttpSuccess(requestCode, result);
            mView.success();
        }

        @Override
        public void onHttpFailure(int requestCode, String errMsg) {
            // No view method is called here, so the view sees nothing on a failed logout.
            super.onHttpFailure(requestCode, errMsg);

        }
    }
