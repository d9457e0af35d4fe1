// Stand-in for the bank's gov-pay library (ccbgovpay.ccb.llbt.ccbpaylibrary, private): the same
// payment page as the project's own android.ccb.llbt.ccbgovpaylibrary.SDKWebViewActivity, whose
// payments go through the com.symetor.ccbnetpay stand-in and so always end unpaid.
package ccbgovpay.ccb.llbt.ccbpaylibrary;

public class SDKWebViewActivity extends android.ccb.llbt.ccbgovpaylibrary.SDKWebViewActivity {
}
