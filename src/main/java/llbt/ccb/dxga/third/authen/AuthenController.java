package llbt.ccb.dxga.third.authen;

/**
 * 旧版页面的身份核查入口，同 com.symetor.fintech.app.commons.auth.AuthenController
 */
public class AuthenController extends com.symetor.fintech.app.commons.auth.AuthenController {
}
