/*
 * Requests an access link through AccessLinkPresenter and hands it to a TempTokenListener.
 */
package llbt.ccb.dxga.widget.utils;

import android.content.Context;

import llbt.ccb.dxga.bean.http.presenter.AccessLinkPresenter;
import llbt.ccb.dxga.bean.http.viewinterface.IAcessLinkView;

public class TempTokenUtils {

    public static void tempToken(Context context, TempTokenListener tempTokenListener) {
        // The anonymous view only forwards getAcessLinkSuccess; toasts, loading dialogs and tags
        // are ignored, so the listener hears only of success.
        new AccessLinkPresenter(new IAcessLinkView() {
            @Override
            public void setNetworkStackTag(int mPostTag) {

            }

            @Override
            public void getAcessLinkSuccess(final String acessLink) {
                tempTokenListener.onSuccess(acessLink);
            }

            @Override
            public void showToast(String msg) {

            }

            @Override
            public void onHttpLoadingDialogShow() {

            }

            @Override
            public void onHttpLoadingDialogDismiss() {

            }
        }).getAccessLink(context);
    }
}
