/*
 * Frames a screen in a title bar above a vertical content area. The constructor inflates the title
 * layout as the first child and wires up its back and right buttons. Content goes into the
 * sliding_body container in one of two ways: addView(View) puts it there directly, and children
 * declared in XML are moved there by onFinishInflate. The setters then change the title bar's
 * texts, icon, visibility and background. The right button's listener is read from a field at
 * click time, so it can be set at any point.
 */
package llbt.ccb.dxga.base;

import android.app.Instrumentation;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import llbt.ccb.dxga.R;

/**
 * Describe：绑定图层和背景
 * <p>
 */
public class BackgroundLayout extends FrameLayout {

    private View rootView = null;
    private TextView metalBack, meatleTitle, metalRight;

    private LinearLayout contentView;
    private OnClickListener setmetalRightClickListener = null;
    private RelativeLayout backGround;

    //让它只拥有内容视图为其子视图
    @Override
    protected void onFinishInflate() {
        // Child 0 is the title layout inflated in initView, so any later child came from XML. The
        // loop always takes index 1 because each removal shifts the next child down. It stops when
        // only the title layout is left.
        if (getChildCount() > 1) {
            //取得它的内容视图
            contentView = (LinearLayout) findViewById(R.id.sliding_body);
            contentView.setOrientation(LinearLayout.VERTICAL);
            //处理是处理子项中fragment 将其加入到内容视图容器里面
            while (1 < getChildCount()) {
                View content = getChildAt(1);
                removeView(content);
                this.contentView.addView(content);
            }
            super.onFinishInflate();
        }
    }

    /**
     * A code-created instance has no attributes, so the title bar keeps the layout's default texts
     * until a setter is called.
     */
    public BackgroundLayout(Context context) {
        super(context);
        initView(context);
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray backgroundTypedArray = context.obtainStyledAttributes(
                attrs, R.styleable.BackgroundLayout);
        // 0 返回文字, 1 右侧文字, 2 标题文字
        for (int i = 0; i < backgroundTypedArray.getIndexCount(); i++) {
            // getIndex yields only the attributes actually set, so attributes absent from the XML
            // are skipped rather than read as null.
            int index = backgroundTypedArray.getIndex(i);
            if (index == 0) {
                this.setBackText(backgroundTypedArray.getString(index));
            } else if (index == 1) {
                this.setRightText(backgroundTypedArray.getString(index));
            } else if (index == 2) {
                this.setTitleText(backgroundTypedArray.getString(index));
            }
        }
        // The TypedArray is recycled once, after the loop, and must not be read after this.
        backgroundTypedArray.recycle();
    }

    //让它只拥有内容视图为其子视图
    @Override
    public void addView(View view) {
        // Only this one-argument overload is redirected; inflation adds XML children through other
        // overloads, which is why onFinishInflate moves them. contentView is set in initView,
        // which both constructors run first.
        contentView.addView(view);
    }

    /**
     * 初始化布局
     *
     * @param context
     */
    private void initView(Context context) {
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is true, so the title layout becomes child 0 of this frame, and rootView is
        // this frame.
        rootView = layoutInflater.inflate(R.layout.layout_tittle, this, true);
        backGround = (RelativeLayout) rootView.findViewById(R.id.main_layout);
        metalBack = (TextView) rootView.findViewById(R.id.ib_back);
        meatleTitle = (TextView) rootView.findViewById(R.id.tv_title);
        metalRight = (TextView) rootView
                .findViewById(R.id.ib_top_right_btn);
        contentView = (LinearLayout) rootView.findViewById(R.id.sliding_body);
        final BackgroundLayout backlayout = this;
        RelativeLayout main_layout = (RelativeLayout) rootView.findViewById(R.id.main_layout);
        if (main_layout != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The bar spans the full display width and is a sixteenth of its height. On a 1080 by
            // 1920 display that gives 1080 by 120 pixels; integer division drops any remainder.
            final int width = wm.getDefaultDisplay().getWidth();   // 设备的宽度
            final int height = wm.getDefaultDisplay().getHeight();
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height / 16);
            main_layout.setLayoutParams(param);
        }

        metalBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Injects a system BACK key press so the screen reacts as it would to the hardware
                // key. sendKeyDownUpSync waits for the event and may not be called on the main
                // thread, so it runs on a new thread. Any exception is dropped, and the tap then
                // does nothing.
                new Thread() {
                    public void run() {
                        try {
                            Instrumentation inst = new Instrumentation();
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {

                        }
                    }

                }.start();
            }
        });

        // The field is read on each click, so a listener set later still takes effect; while it is
        // null the tap is ignored.
        metalRight.setOnClickListener(view -> {
            if (backlayout.setmetalRightClickListener != null) {
                backlayout.setmetalRightClickListener.onClick(view);
            }
        });
    }

    /**
     * 设置标题
     *
     * @param ti
     */
    public void setTitleText(String ti) {
        // A null or empty title leaves the current text unchanged. A title longer than 15
        // characters is cut to its first 15 plus three dots: a 20-character title shows as 18
        // characters. A title of exactly 15 stays whole.
        if (ti != null) {
            if (ti.length() > 0) {
                String result = ti;
                if (ti.length() > 15) {
                    result = ti.substring(0, 15) + "...";
                }
                meatleTitle.setText(result);
            }
        }
    }

    /**
     * Replaces the listener set in initView, so this button no longer injects BACK.
     */
    public void setBackListener(OnClickListener listener) {
        metalBack.setOnClickListener(listener);
    }

    /**
     * 设置标题
     *
     * @param ti
     */
    public void setTitleText(int ti) {
        // ti is a string resource id resolved by TextView.setText(int); unlike the String
        // overload, this one does no truncation.
        meatleTitle.setText(ti);
    }

    public void setBackText(String ti) {
        metalBack.setVisibility(View.VISIBLE);
        metalBack.setText(ti);
    }

    /**
     * Clearing the compound drawables removes any icon left by an earlier setRightText(int, int)
     * call.
     */
    public void setRightText(String ti) {
        metalRight.setVisibility(View.VISIBLE);
        metalRight.setText(ti);
        metalRight.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Makes the right button icon-only by emptying its text. Only type 0 loads drawable resource
     * name; any other type passes null and so removes the current icon.
     */
    public void setRightText(int type, int name) {
        metalRight.setVisibility(View.VISIBLE);
        metalRight.setText("");
        Drawable drawable = null;
        if (type == 0) {
            drawable = getResources().getDrawable(name);
        }
        if (drawable != null) {
            // setCompoundDrawables draws using the drawable's bounds, so without them the icon
            // would not show. The icon is 45 by 45 pixels, with 10 pixels of padding beside it.
            drawable.setBounds(0, 0, 45, 45);
        }
        metalRight.setCompoundDrawables(drawable, null, null, null);
        metalRight.setCompoundDrawablePadding(10);
    }

    /**
     * The value goes straight to TextView.setTextColor(int), which reads it as an ARGB color.
     */
    public void setRightTextColor(int resID) {
        metalRight.setTextColor(resID);
    }

    public void setBackVisibility(int vis) {
        metalBack.setVisibility(vis);

    }

    /**
     * vis takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightVisibility(int vis) {
        metalRight.setVisibility(vis);
    }

    public void setRightonClickListener(OnClickListener setmetalRightClickListener) {
        this.setmetalRightClickListener = setmetalRightClickListener;
    }

    public void setPaddingWithParent(int l, int t, int r, int b) {
        // Pads only the content container; the title bar is untouched.
        contentView.setPadding(l, t, r, b);
    }

    //设置标题栏背景
    public void setTitleBackground(int img){
        backGround.setBackgroundResource(img);
    }

    public void setBackGround(boolean visible){
        if (visible){
            backGround.setVisibility(View.VISIBLE);
        }else {
            // GONE, not INVISIBLE, so the hidden title bar also gives up its height to the
            // content.
            backGround.setVisibility(View.GONE);
        }
    }

}
