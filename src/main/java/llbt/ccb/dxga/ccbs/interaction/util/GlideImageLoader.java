/*
 * Adapts the image picker's ImageLoader interface to Glide, loading each path into the given
 * ImageView with default_image as placeholder and error image; the width and height arguments are
 * not used.
 */
package llbt.ccb.dxga.ccbs.interaction.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import llbt.ccb.dxga.R;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.default_image)
                .placeholder(R.mipmap.default_image);

        Glide.with(activity)  //与页面保持生命同步
                .load(path)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Delegates, so previews load the same way as thumbnails.
        displayImage(activity,path,imageView,width,height);
    }

    @Override public void clearMemoryCache() {
        //这里是清除缓存的方法,根据需要自己实现
    }
}
