/*
 * Binds one banner entry, given as a string, into the ImageView of its item view. The keys "test",
 * "test2" and "test3" select bundled mipmap images. Any other string goes to Glide as an image
 * source, loaded with the stored Activity.
 */
package llbt.ccb.dxga.ccbs.home.Adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

import llbt.ccb.dxga.R;

/**
 * {@link BannerImageHolderView} 广告图片界面
 */
public class BannerImageHolderView extends Holder<String> {
    private ImageView imageView;
    private Activity mContext;
    public BannerImageHolderView(Activity context, View itemView) {
        super(itemView);
        mContext=context;
    }

    @Override
    protected void initView(View itemView) {
            // Until this lookup has run, imageView is null and updateUI does nothing.
            imageView = (ImageView) itemView.findViewById(R.id.mImage);
    }

    @Override
    public void updateUI(final String data) {
        // The view and the Activity must both be present, or the banner image is left as it was.
        if((imageView != null)&&(mContext!=null)) {
                if(data.equals("test"))
                {
                    imageView.setImageResource(R.mipmap.test);
                }else if(data.equals("test2"))
                {
                    imageView.setImageResource(R.mipmap.test2);
                }else if(data.equals("test3"))
                {
                    imageView.setImageResource(R.mipmap.test3);
                }else
                {
                    // Any other value, such as a remote address, is loaded by Glide, which is
                    // scoped to the Activity passed in.
                    Glide.with(mContext).load(data).into(imageView);
                }
        }
    }
}
