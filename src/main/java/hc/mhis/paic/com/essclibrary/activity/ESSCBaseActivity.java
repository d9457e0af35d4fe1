/*
 * Base activity for the module's screens. onCreate copies the colours stored in EsscSDK, sets the
 * layout given by the subclass and then calls baseInit, so subclasses can find their views there
 * and paint them with the three helpers. The colours are read once per creation, so later changes
 * in EsscSDK reach only screens created afterwards.
 */
package hc.mhis.paic.com.essclibrary.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hc.mhis.paic.com.essclibrary.EsscSDK;

/**
 * 电子社保卡页面基类：按 getLayoutId 设置布局，再调 baseInit；标题栏、文字和返回图标的颜色来自 EsscSDK 的设置
 */
public abstract class ESSCBaseActivity extends Activity {

    protected String mTitleColor;
    protected String mTextColor;
    protected String mBackIconColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EsscSDK sdk = EsscSDK.getInstance();
        mTitleColor = sdk.titleColorValue();
        mTextColor = sdk.textColorValue();
        mBackIconColor = sdk.backIconColorValue();
        // The layout must be set before baseInit so that findViewById works inside it.
        setContentView(getLayoutId());
        baseInit(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void baseInit(Bundle savedInstanceState);

    protected void setTitleandStateColor(RelativeLayout titleLayout) {
        // Color.parseColor throws if the stored value is null or not a colour string such as
        // "#RRGGBB", so the colour must be set on EsscSDK before a screen calls this. The same
        // holds for the other two helpers.
        int color = Color.parseColor(mTitleColor);
        titleLayout.setBackgroundColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
        // Dark status-bar icons are available only from API 23. The flag is read live from EsscSDK
        // rather than copied in onCreate. Setting it replaces any other system UI visibility flags
        // on the window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && EsscSDK.getInstance().titleDarkValue()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected void setTextsColor(TextView textView) {
        textView.setTextColor(Color.parseColor(mTextColor));
    }

    protected void setBackIconColor(ImageView imageView, int drawableRes) {
        // mutate lets the colour filter tint only this copy, not other users of the same drawable
        // resource.
        Drawable drawable = getResources().getDrawable(drawableRes).mutate();
        drawable.setColorFilter(Color.parseColor(mBackIconColor), PorterDuff.Mode.SRC_IN);
        imageView.setImageDrawable(drawable);
    }
}
