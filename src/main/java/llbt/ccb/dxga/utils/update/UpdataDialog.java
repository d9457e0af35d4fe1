/*
 * Shows an update prompt built from a caller-supplied layout and sends clicks on any of the given
 * view ids to one listener. The listener gets the dialog and the clicked view, so the caller tells
 * buttons apart by view id. Touches outside the dialog do not close it.
 */
package llbt.ccb.dxga.utils.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 版本更新提示框：内容来自传入的布局，传入的各个 id 点击后统一回调
 */
public class UpdataDialog extends Dialog implements View.OnClickListener {

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(UpdataDialog dialog, View view);
    }

    private final int layoutResID;
    private final int[] listenedItems;
    private OnCenterItemClickListener listener;

    public UpdataDialog(Context context, int layoutResID, int[] listenedItems) {
        super(context);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(false);
        // Ids not found in the layout are skipped without error. The listener is read at click
        // time, so it may be set before or after show().
        for (int id : listenedItems) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }
}
