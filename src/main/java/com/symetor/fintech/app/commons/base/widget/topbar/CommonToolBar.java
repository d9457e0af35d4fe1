/*
 * Light title bar built in code, with a back control on the left, a single-line title centred in
 * the bar, a text menu on the right and a thin divider along the bottom. Spacing comes from one 15
 * dp value. Title and menu text are set through setters, and right-text taps go to a listener kept
 * in a field.
 */
package com.symetor.fintech.app.commons.base.widget.topbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 顶部标题栏（浅色, 底部一条细线）：左侧返回（结束所在页面），中间标题，右侧文字菜单
 */
public class CommonToolBar extends RelativeLayout {
    private final TextView titleText;
    private final TextView rightText;
    /**
     * Read at click time, so it may be set or replaced at any point; while it is null, right-text
     * taps do nothing.
     */
    private OnRightTextClickListener onRightTextClickListener;

    public CommonToolBar(Context context) {
        this(context, null);
    }

    public CommonToolBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // 15 dp converted to pixels for the current screen, e.g. 30 px at density 2; it pads both
        // side controls and sets the bar height.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        // A background given by XML attributes is kept; white is only the fallback.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // The bar is three paddings tall: 45 dp, or 90 px at density 2.
        setMinimumHeight(pad * 3);

        TextView back = new TextView(context);
        back.setText("\u2039");
        back.setTextSize(28);
        back.setTextColor(Color.parseColor("#333333"));
        back.setPadding(pad, 0, pad, 0);
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed is called only when the constructor's context is itself an
                // Activity; with any other context, such as a wrapped one, the tap has no effect.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);

        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar rather than between the side controls, so the title stays in
        // the middle whatever the side widths are.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightText = new TextView(context);
        rightText.setTextSize(15);
        rightText.setTextColor(Color.parseColor("#333333"));
        rightText.setPadding(pad, 0, pad, 0);
        rightText.setGravity(Gravity.CENTER_VERTICAL);
        rightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightTextClickListener != null) {
                    onRightTextClickListener.onItemClick(v);
                }
            }
        });
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightText, rightParams);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // Height 1 is raw pixels, not dp, so the line is one pixel on every screen; because it is
        // added last, it is drawn above the other children.
        LayoutParams lineParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(line, lineParams);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setRightMenuText(String text) {
        rightText.setText(text);
    }

    public void setOnRightTextClickListener(OnRightTextClickListener listener) {
        onRightTextClickListener = listener;
    }

    public interface OnRightTextClickListener {
        void onItemClick(View view);
    }
}
