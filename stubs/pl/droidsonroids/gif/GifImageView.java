// Stand-in for android-gif-drawable (pl.droidsonroids.gif.GifImageView), written from this project's callers.
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** 布局里 src 给的图片包成 GifDrawable（静态显示）；之后设置的图片照常显示。 */
public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable src = getDrawable();
        if (src != null) {
            setImageDrawable(new GifDrawable(src));
        }
    }
}
