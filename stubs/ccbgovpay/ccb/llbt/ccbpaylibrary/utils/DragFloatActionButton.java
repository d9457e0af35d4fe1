// Stand-in for the bank's gov-pay library (ccbgovpay.ccb.llbt.ccbpaylibrary, private): its floating
// (close) button; only plain view behaviour is used.
package ccbgovpay.ccb.llbt.ccbpaylibrary.utils;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

public class DragFloatActionButton extends FloatingActionButton {
    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
