/*
 * Binds one banner page: initView finds the image view in the inflated page layout, and updateUI
 * loads the given image address into it with Glide. updateUI skips the load when the view, the
 * activity or the address is null.
 */
package llbt.ccb.dxga.ui.home.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

import llbt.ccb.dxga.R;

public class BannerImageHolderView extends Holder<String> {

    private Activity mContext;
    private ImageView imageView;

    public BannerImageHolderView(Activity activity, View itemView) {
        super(itemView);
        this.mContext = activity;
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.mImage);
    }

    @Override
    public void updateUI(String data) {
        if (imageView == null || mContext == null || data == null)
            return;
        Glide.with(mContext).load(data).into(imageView);
    }
}
