package llbt.ccb.dxga.third.authen;

import android.app.Activity;
import android.app.Application;

/**
 * 旧版页面的身份核查入口（type 2 银行卡，3 法人，4 个人信息）。
 * 本工程没有接入第三方核查服务，核查一律不通过，调用方按失败处理。
 */
public class AuthenController {

    private static AuthenController controller;

    public static AuthenController getController() {
        if (controller == null) {
            controller = new AuthenController();
        }
        return controller;
    }

    public void authenFromTypes(int type, Application application, Activity activity, String title,
                                String name, String idNo, String corpName, String corpNo,
                                String mobile, String bankCardNo, AuthenCallBack callBack) {
        callBack.identifyFail();
    }
}
