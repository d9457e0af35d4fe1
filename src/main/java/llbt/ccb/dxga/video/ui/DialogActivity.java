/*
 * Base activity that obliges subclasses to show a message dialog, optionally cancelable, and to
 * dismiss it.
 */
package llbt.ccb.dxga.video.ui;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;

public abstract class DialogActivity extends BaseActivity {

    public abstract void dialogCancel();
    public abstract void dialogShow(String msg, boolean cancelable);

}
