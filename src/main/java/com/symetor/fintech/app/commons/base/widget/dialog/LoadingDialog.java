/*
 * Loading dialog that shows an animated GIF and switches its container's look according to the
 * module's colour mode. initView reads the GifDrawable from the layout before Glide loads the
 * loading image into the same view. getIsRunning and setLoopCount act on that stored drawable, so
 * they need initView to have run first.
 */
package com.symetor.fintech.app.commons.base.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.base.BaseModuleInitializer;
import com.symetor.fintech.app.commons.base.widget.special.SpecialRelativeLayoutView;
import com.symetor.fintech.commons.base.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LoadingDialog extends BaseDialog {

    private GifDrawable gifDrawable;
    /**
     * Kept for the Glide request made in initView.
     */
    Context context;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayout() {
        return R.layout.component_dialog_loading;
    }

    @Override
    protected void initView() {
        GifImageView gif_loading = (GifImageView) findViewById(R.id.gif_img);
        gifDrawable = (GifDrawable) gif_loading.getDrawable();
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.icon_webview_loading);
        Glide.with(context).load(R.mipmap.icon_webview_loading).apply(requestOptions).into(gif_loading);


        SpecialRelativeLayoutView specialRelativeLayoutView = (SpecialRelativeLayoutView) findViewById(R.id.specialRelativeLayoutView);
        boolean isSpecial;
        // Only the value "01" turns the special style on; "00", null and any other value leave it
        // off.
        if ("00".equals(BaseModuleInitializer.baseColorMode)) {
            isSpecial = false;
        } else if ("01".equals(BaseModuleInitializer.baseColorMode)) {
            isSpecial = true;
        } else {
            isSpecial = false;
        }
        specialRelativeLayoutView.isSpecial(isSpecial);

    }

    public boolean getIsRunning() {
        return gifDrawable.isRunning();
    }

    public void setLoopCount(int count) {
        gifDrawable.setLoopCount(count);
    }
}
