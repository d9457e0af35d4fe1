/*
 * Loads the logged-in user's profile and, on success, stores the returned token and user info. The
 * agent id and login number are read through CCBRouter. getPersonInfo and getLegalInfo differ only
 * in the request bean and request code, and both codes run the same success branch. That branch
 * pushes the token to the router as both token and dynamic password and saves the user through
 * UserInfoUtil. It then posts the reply bean on the default EventBus.
 */
package llbt.ccb.dxga.bean.http.presenter;

import com.symetor.fintech.app.commons.ga.http.presenter.GAHttpPresenter;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.router2.CCBRouter;

import llbt.ccb.dxga.bean.http.helper.GspFsxApiHelper;
import llbt.ccb.dxga.bean.http.request.Uc10003RequestBean;
import llbt.ccb.dxga.bean.http.request.Uc20003RequestBean;
import llbt.ccb.dxga.bean.http.response.Uc10006ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IGetUserInfoView;

import org.greenrobot.eventbus.EventBus;

public class GetUsreInfoPresenter extends GAHttpPresenter<IGetUserInfoView> {
    /**
     * Both codes must stay distinct from each other, though onHttpSuccess currently treats them
     * alike.
     */
    private static final int REQUEST_CODE_100003=1000;
    private static final int REQUEST_CODE_200003=1001;
    public GetUsreInfoPresenter(IGetUserInfoView httpView) {
        super(httpView);
    }
    public void getPersonInfo(){
        Uc10003RequestBean requestBean = new Uc10003RequestBean();
        requestBean.setAgentId((String) CCBRouter.getInstance().build("/GASPD/getAccountType").value());
        requestBean.setLoginNo((String) CCBRouter.getInstance().build("/GASPD/getLoginAccountId").value());
        GspFsxApiHelper.getInstance().uc10003(requestBean, REQUEST_CODE_100003, this);
    }
    public void getLegalInfo(){
        Uc20003RequestBean requestBean = new Uc20003RequestBean();
        requestBean.setAgentId((String) CCBRouter.getInstance().build("/GASPD/getAccountType").value());
        requestBean.setLoginNo((String) CCBRouter.getInstance().build("/GASPD/getLoginAccountId").value());
        GspFsxApiHelper.getInstance().uc10003(requestBean, REQUEST_CODE_200003, this);
    }
    @Override
    public void onHttpSuccess(int requestCode, Object data) {
        super.onHttpSuccess(requestCode, data);
        switch (requestCode){
            case REQUEST_CODE_100003:
            // Both codes fall into one branch, so either reply is handled identically.
            case REQUEST_CODE_200003:
                 Uc10006ReponseBean reponseBean= (Uc10006ReponseBean) data;
                CCBRouter.getInstance().build("/GASPD/setToken").withString("token",reponseBean.getToken()).go();
                // The same reply token is sent to both router paths.
                CCBRouter.getInstance().build("/GASPD/setDynamicPassword").withString("DynamicPassword",reponseBean.getToken()).go();
                Uc10006ReponseBean userInfoBean= (Uc10006ReponseBean) data;
                // When corporator info is present, its agent name and mobile replace the user
                // info's name and mobile before saving. The stored user then carries the agent's
                // values.
                if (userInfoBean.getUcCorporatorAccountVo() != null) {
                    userInfoBean.getUserInfo().setUserName(userInfoBean.getUcCorporatorAccountVo().getAgentName());
                    userInfoBean.getUserInfo().setUserMobile(userInfoBean.getUcCorporatorAccountVo().getAgentMobile());
                }
                UserInfoUtil.saveUser(reponseBean.getToken(), userInfoBean.getUserInfo());
                // The post happens after saveUser, so any subscriber runs after the user is
                // stored.
                EventBus.getDefault().post(userInfoBean);
                break;
        }
    }
}
