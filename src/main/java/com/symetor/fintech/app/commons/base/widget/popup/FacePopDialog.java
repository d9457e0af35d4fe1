/*
 * Confirmation dialog with a title, a message, yes and no buttons, and a checkbox whose state is
 * saved through FacePopPreferencesUtils under the key "isChecked". Callers set the texts and
 * listeners first. onCreate runs when the dialog is first shown and copies them into the views, so
 * setter calls made later do not change a dialog that is already created. Button clicks only
 * forward to the registered listeners, and dismissing is left to those listeners.
 */
package com.symetor.fintech.app.commons.base.widget.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.symetor.fintech.commons.base.R;

public class FacePopDialog extends Dialog {
    /**
     * Null means the value was not set, and the layout's own text is then kept.
     */
    private String titleStr, messageStr1, yesStr, noStr;
    private TextView messageTv1;
    private TextView no, yes;//确定和取消按钮
    private TextView titleTv;//消息标题文本
    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器
    private CheckBox ll_cbx;
    private Context mContext;

    /**
     * 设置取消按钮的显示内容和监听
     *
     * @param str
     * @param onNoOnclickListener
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null str keeps the earlier text but still replaces the listener.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容和监听
     *
     * @param str
     * @param onYesOnclickListener
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public FacePopDialog(Context context) {
        super(context, R.style.MyFaceDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.face_pop_dialog_layout);
        // Outside touches are ignored, so the dialog closes through the listeners or a cancel such
        // as the back key.
        setCanceledOnTouchOutside(false);
        // initView has to run first, because initData and initEvent read the view fields it
        // assigns.
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化界面的确定和取消监听器
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    // The checkbox state is saved only when a yes listener exists, and it is saved
                    // before that listener runs, so the listener can read the stored value.
                    FacePopPreferencesUtils.setParam(mContext, "isChecked", ll_cbx.isChecked());
                    yesOnclickListener.onYesClick();
                }
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });

        // Every toggle is written at once, so the stored flag follows the box even if neither
        // button is pressed.
        ll_cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FacePopPreferencesUtils.setParam(mContext, "isChecked", isChecked);
            }
        });
    }

    /**
     * 初始化界面控件的显示数据
     */
    private void initData() {
        //如果用户自定了title和message
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr1 != null) {
            messageTv1.setText(messageStr1);
        }
        //如果设置按钮的文字
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }

    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        yes = (TextView) findViewById(R.id.face_yes);
        no = (TextView) findViewById(R.id.face_no);
        titleTv = (TextView) findViewById(R.id.tittle);
        messageTv1 = (TextView) findViewById(R.id.message1);
        ll_cbx = (CheckBox) findViewById(R.id.ll_cbx);
        // The bounds are in pixels, which gives a fixed 40 by 40 icon drawn as the left compound
        // drawable.
        Drawable drawable1 = mContext.getResources().getDrawable(R.drawable.face_check_box);//图片大小40*40
        drawable1.setBounds(0, 0, 40, 40);
        ll_cbx.setCompoundDrawables(drawable1, null, null, null);
    }

    /**
     * 设置对话框标题
     */
    public void setTitle(String titleStr) {
        // Because it takes a String, this overloads rather than overrides Dialog's
        // setTitle(CharSequence). A String argument lands here, and the text is only stored until
        // onCreate applies it.
        this.titleStr = titleStr;
    }

    /**
     * 设置对话框的message1，message2不使用
     *
     * @param messageStr
     */
    public void setMessage(String messageStr, String messageStr2) {
        // The second argument is ignored, so this behaves like the one-argument form.
        this.messageStr1 = messageStr;
    }

    /**
     * 设置对话框的message1
     *
     * @param messageStr
     */
    public void setMessage(String messageStr) {
        this.messageStr1 = messageStr;
    }

    /**
     * 确定按钮的监听
     */
    public interface onYesOnclickListener {
        public void onYesClick();
    }

    /**
     * 取消按钮的监听
     */
    public interface onNoOnclickListener {
        public void onNoClick();
    }
}
