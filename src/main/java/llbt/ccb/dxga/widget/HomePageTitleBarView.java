/*
 * Home-page title bar that inflates its own layout, pushes itself below the status bar and turns
 * taps into navigation. Taps on the robot, search and city views go straight to activities or to
 * the registered OnHomePageTitleBarClickListener. The other icon opens a drop-down popup whose
 * rows are routed back through the same onClick. Showing the popup and its dismissal each call
 * toggleBright, which animates the host window's alpha, so each open dims and each close restores
 * it. The host context must be a BaseActivity, since it starts activities and owns that window.
 */
package llbt.ccb.dxga.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetor.fintech.app.commons.base.ui.BaseActivity;
import com.symetor.fintech.app.commons.chat.DXChatActivity;
import com.symetor.fintech.app.commons.ga.ui.mine.MyMessageNotiActivity;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

import java.lang.reflect.Field;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ui.handle.actiity.MyScanActivity;
import llbt.ccb.dxga.ui.handle.actiity.MySearchActivity;

public class HomePageTitleBarView extends RelativeLayout implements View.OnClickListener {

    private ImageView mRobot;
    private ImageView mOther;
    private TextView mTvCity, mTvSearch;
    private ImageView mLocaticon;
    private LinearLayout mLL, notification,My_to_do;
    private RelativeLayout mRL;
    /**
     * Host activity, used both for starting screens and for the window whose alpha toggleBright
     * animates.
     */
    private BaseActivity mContext;
    /**
     * Created once and reused; showPop resets its content each time it opens.
     */
    private PopupWindow mPopupWindow;
    private OnHomePageTitleBarClickListener mOnHomePageTitleBarClickListener;
    private LinearLayout scan;
    private ImageView notificationImg;

    public HomePageTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressLint("NewApi")
    private void initView(Context context) {
        // The cast throws ClassCastException if this view is inflated in a context that is not a
        // BaseActivity.
        this.mContext = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.homepage_titlebar_view, this);
        mRobot = (ImageView) findViewById(R.id.iv_robot);
        mOther = (ImageView) findViewById(R.id.iv_other);
        mTvCity = (TextView) this.findViewById(R.id.tv_city);
        mLL = (LinearLayout) this.findViewById(R.id.ll);
        mRL = (RelativeLayout) this.findViewById(R.id.RL);
        mTvSearch=(TextView)this.findViewById(R.id.tv_serarch);
        mLocaticon=(ImageView)this.findViewById(R.id.iv_location);

        mRobot.setOnClickListener(this);
        mOther.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mTvSearch.setOnClickListener(this);
        mLocaticon.setOnClickListener(this);
        mPopupWindow = new PopupWindow(mContext);
        // Closing the popup runs the fade the other way, so the window does not stay dimmed.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        animUtil = new AnimUtil();


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Log.e("状态栏高度1",String.valueOf(getStateBar2()));
        Log.e("状态栏高度2",String.valueOf(getStateBar3()));
        Log.e("状态栏高度3",String.valueOf(getStateBar2()>0?getStateBar2():
                (getStateBar3()>0?getStateBar3():dip2px(context, 30))));


        // Top margin is the first positive status-bar height from the two lookups, otherwise 30dp;
        // at density 3.0 that fallback is (int)(30 × 3 + 0.5) = 90 px.
        lp.setMargins(0,getStateBar2()>0?getStateBar2():
                (getStateBar3()>0?getStateBar3():dip2px(context, 30)) , 0, 0);
        mRL.setLayoutParams(lp);
    }

    public LinearLayout getLL() {
        return mLL;
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Reads the status_bar_height id by reflection on the framework's internal dimension class and
     * converts it to pixels. Any failure is printed and 0 is returned, which lets the caller fall
     * back.
     */
    private int getStateBar2() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Looks the same dimension up by name in the "android" package; returns 0 when the id is not
     * found or cannot be resolved.
     */
    private int getStateBar3() {
        int result = 0;
        try {
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * city must not be null because its length is read. Up to three characters use 23sp and four
     * or more use 20sp, so "ABC" gets 23sp and "ABCD" gets 20sp.
     */
    public void setCityName(String city) {
        ViewSetValueUtil.setText(mTvCity, city);
        if (city.length()<4){
            mTvCity.setTextSize(TypedValue.COMPLEX_UNIT_SP,23);
        }else if (city.length()>3){
            mTvCity.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        }
    }
    public void setSearchName(String search){
        ViewSetValueUtil.setText(mTvSearch,search);
    }

    public ImageView getRobot() {
        return mRobot;
    }

    @Override
    public void onClick(View v) {
        // Popup rows use this same method as their listener, so their ids are handled here
        // alongside the bar's own views.
        switch (v.getId()) {
            case R.id.iv_robot://机器人

                mContext.startActivity(DXChatActivity.class);

                break;
            case R.id.iv_other://其他弹框
                // The popup opens first, then toggleBright dims the window; dismissal later calls
                // toggleBright again to brighten it.
                showPop();
                toggleBright();

                break;
            case R.id.tv_city:
            case R.id.iv_location:
                // Both the city text and the location icon report tv_city. A listener must be set
                // before either is tapped, as it is called here without a null check.
                mOnHomePageTitleBarClickListener.onClick(R.id.tv_city);
                break;
            case R.id.tv_serarch:
                mContext.startActivity(MySearchActivity.class);
                break;

            case R.id.notification://消息通知
                if (mPopupWindow != null) {
                    // Dismissing first fires the dismiss listener, which starts restoring the
                    // window alpha before the next screen opens.
                    mPopupWindow.dismiss();
                }
                mContext.startActivity(MyMessageNotiActivity.class);
                break;

            case R.id.scan://扫一扫
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                mContext.startActivity(new Intent(mContext, MyScanActivity.class));

                break;
            case R.id.my_to_do://我的待办
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                if (null != mOnHomePageTitleBarClickListener) {
                    mOnHomePageTitleBarClickListener.onClick(R.id.my_to_do);
                }
                break;

        }
    }

    /**
     * The content view is re-inflated on each open, so the row fields point at the latest rows and
     * their listeners are set again.
     */
    private void showPop() {


        mPopupWindow.setContentView(LayoutInflater.from(mContext).inflate(R.layout.pop_add, null));
        mPopupWindow.setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        // A transparent background together with outside-touchable lets taps outside the popup
        // close it, which also fires the dismiss listener.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.pop_add);

        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Anchored under the other icon, shifted 120 px left and 50 px up.
        mPopupWindow.showAsDropDown(mOther, -120, -50);
        notification = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.notification);
        scan = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.scan);
        My_to_do = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.my_to_do);
        notificationImg=(ImageView)mPopupWindow.getContentView().findViewById(R.id.notificationImg);
        notification.setOnClickListener(this);
        scan.setOnClickListener(this);
        My_to_do.setOnClickListener(this);
    }

    public void setOnHomePageTitleBarClickListener(OnHomePageTitleBarClickListener onHomePageTitleBarClickListener) {
        mOnHomePageTitleBarClickListener = onHomePageTitleBarClickListener;
    }

    public interface OnHomePageTitleBarClickListener {
        void onClick(int id);
    }


    /**
     * Each toggle animates over 500 ms between 0.7 (dimmed) and 1 (full alpha).
     */
    private static final long DURATION = 500;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private AnimUtil animUtil;
    /**
     * Last alpha written to the window.
     */
    private float bgAlpha = 1f;
    /**
     * When false, the next toggleBright call dims the window; it starts false because the window
     * starts at full alpha.
     */
    private boolean bright = false;

    /**
     * 切换背景透明度
     */
    private void toggleBright() {
        // Flipped at the start so the next toggle runs the other way, even when it comes before
        // this animation ends.
        final boolean toBright = bright;
        bright = !bright;
        //三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // progress runs 0.7 to 1. While toBright is false, the value is mirrored, e.g. 0.8 becomes
        // 1.7 - 0.8 = 0.9, so alpha falls. While true, it rises.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = toBright ? progress : (START_ALPHA + END_ALPHA - progress);
                // Window attributes are read, changed and set back on each update, so the new
                // alpha takes effect frame by frame.
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = bgAlpha;
                mContext.getWindow().setAttributes(lp);
            }
        });
        animUtil.startAnimator();
    }
}
