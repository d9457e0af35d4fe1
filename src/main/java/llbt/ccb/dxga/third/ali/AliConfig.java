/*
 * Holds fixed string constants for the payment integration: a merchant PID, a target id, an app id
 * and two private keys.
 */
package llbt.ccb.dxga.third.ali;

public class AliConfig {
    // 商户PID
    public static final String PID = "YOUR_PID";
    public static final String TARGET_ID = "20141225xxxx";
    // 商户RSA2私钥
    public static final String RSA2_PRIVATE = "YOUR_RSA2_PRIVATE_KEY";
    // 商户私钥
    public static final String RSA_PRIVATE = "";
    // 支付宝分配给开发者的应用ID
    public static final String APPID = "YOUR_APP_ID";
}
