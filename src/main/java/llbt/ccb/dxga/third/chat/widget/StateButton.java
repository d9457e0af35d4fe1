/*
 * AppCompatButton subclass that adds no behavior; its two constructors allow creation in code or
 * inflation from XML with attributes.
 */
package llbt.ccb.dxga.third.chat.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 聊天输入栏的发送按钮
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
