/*
 * Extends the payment SDK's web view screen so that, for two specific application package names,
 * the SDK's floating close button is hidden and a draggable circular image button takes its place.
 * onCreate lets the superclass build its layout first, then replaceCloseBtn finds the SDK button
 * by id, hides it and posts the replacement into the same parent. Tapping the replacement finishes
 * the activity. For any other package the SDK screen is left unchanged.
 */
package com.symetor.fintech.app.commons.pay;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ccbgovpay.ccb.llbt.ccbpaylibrary.SDKWebViewActivity;
import ccbgovpay.ccb.llbt.ccbpaylibrary.utils.DragFloatActionButton;

import com.symetor.fintech.app.commons.base.utils.ScreenUtils;
import com.symetor.fintech.app.commons.base.widget.imagview.DragCircleImageView;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.framework.bluenet.util.AppUtils;

public class PayWebViewActivity extends SDKWebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run after super.onCreate, because the SDK button can only be found by id once
        // the superclass has set its content view.
        replaceCloseBtn();
    }

    @SuppressLint("RestrictedApi")
    private void replaceCloseBtn(){
        final String packageName = AppUtils.getPackageName(this);
        if("llbt.ccb.xaga".equals(packageName)||"com.symetor.fintech.app.productions.hnga".equals(packageName)){
            final DragFloatActionButton closeBtn = findViewById(R.id.btn);
            // GONE takes the original button out of layout, so only the replacement is visible and
            // clickable.
            closeBtn.setVisibility(View.GONE);
            final ViewGroup viewGroup = (ViewGroup) closeBtn.getParent();
            if(viewGroup!=null){
                // Posting defers the insertion to the parent's message queue, so the new view is
                // added after the current setup pass has finished.
                viewGroup.post(new Runnable() {
                    @Override
                    public void run() {

                        DragCircleImageView replaceCloseBtn = new DragCircleImageView(PayWebViewActivity.this,null);
                        ViewGroup.LayoutParams layoutParams = closeBtn.getLayoutParams();
                        if (layoutParams==null){
                            LogUtils.i("The params of DragCircleImageView 's parent is null");
                        }else {
                            // The cast assumes the SDK button sits in a RelativeLayout. The params
                            // object is shared with the hidden button, so the replacement inherits
                            // its existing margins and rules before the two rules below are added.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                            // The same 56 dp value is converted for both width and height, so the
                            // replacement is square.
                            int width = ScreenUtils.dip2px(PayWebViewActivity.this,56);
                            int height = ScreenUtils.dip2px(PayWebViewActivity.this,56);
                            params.width=width;
                            params.height=height;
                            params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                            params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                            replaceCloseBtn.setLayoutParams(params);
                            Drawable mipmap = "com.symetor.fintech.app.productions.hnga".equals(packageName)?getResources().getDrawable(R.mipmap.hn_web_close):getResources().getDrawable(R.mipmap.hn_web_close);
                            replaceCloseBtn.setImageDrawable(mipmap);
                            replaceCloseBtn.setBorderColor(Color.TRANSPARENT);
                            replaceCloseBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            replaceCloseBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the replacement goes through close, which only calls
                                    // finish on this activity.
                                    close();
                                }
                            });
                            viewGroup.addView(replaceCloseBtn);
                            LogUtils.i("RelativityLayout 's children count:" + viewGroup.getChildCount());

                        }

                    }
                });
            }
        }
    }

    public void close() {
        finish();
    }
}
