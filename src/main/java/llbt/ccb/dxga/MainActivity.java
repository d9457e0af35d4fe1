/*
 * Hosts the app's main screen, a four-tab bottom bar that drives a non-swipeable pager of four
 * fragments. initView takes the starting tab from the launch intent's "index" extra and builds the
 * tabs and the pager. It then requests permissions and checks for root. It may also swap the tab
 * icons for remote images, but only while the current time falls inside a window stored in shared
 * preferences. Tab taps and EventBus position events both pass through handleTagSelect, which
 * updates the static mCurrIndex and reloads those icons before the pager moves. The back key first
 * steps back through the news page's web views, and a second back press within two seconds exits.
 */
package llbt.ccb.dxga;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bang.core.api.RiskStubAPI;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.base.utils.stack.AppManager;
import com.symetor.fintech.app.commons.base.widget.buttommenu.CustomCommonTabLayout;
import com.symetor.fintech.app.commons.base.widget.statusbar.StatusBarCompat;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.UMShareAPI;
import com.zhl.userguideview.UserGuideView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.bean.MainUIBean;
import llbt.ccb.dxga.bean.MainUIPostionBean;
import llbt.ccb.dxga.ui.bean.MainIndext;
import llbt.ccb.dxga.ui.handle.MyServiceNewFragment;
import llbt.ccb.dxga.ui.mine.MineFragment;
import llbt.ccb.dxga.ui.news.NewsFragment;
import llbt.ccb.dxga.ui.service.ServiceFragment;
import llbt.ccb.dxga.widget.NoScrollViewPager;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 首页UI框架
 */
public class MainActivity extends DxBaseActivity {
    private ImageView head_layout;
    /**
     * Tab titles. Index i here, in both icon arrays and in mDxBaseFragments must refer to the same
     * tab, and the remote icon list is read in the same order.
     */
    private String[] mTitles = {"新闻", "办事", "服务", "我的"};
    private int[] mIconUnSelectIds = {R.mipmap.base_home_unselect, R.mipmap.base_hudong_unselect,
            R.mipmap.base_service_unselect, R.mipmap.base_mine_unselect};
    private int[] mIconSelectIds = {R.mipmap.base_home_select, R.mipmap.base_hudong_select,
            R.mipmap.base_service_select, R.mipmap.base_mine_select};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private CustomCommonTabLayout tab_layout;//CommonTabLayout分栏样式
    private NoScrollViewPager nsvpPage;//视图滑动

    private Context mContext;
    /**
     * Static, so the value is shared by every MainActivity instance. It is set from the intent, by
     * tab selection, and directly by MainIndext events, which do not move the pager.
     */
    public static int mCurrIndex = 0;
    private DxBaseFragment[] mDxBaseFragments;

    private UserGuideView guideView;
    private NewsFragment newsFragment;
    private WebView webview;
    WebView webviewOther;

    /**
     * Semicolon-separated list of image sources read from shared preferences. It is used only with
     * exactly eight entries: 0-3 are the selected icons for tabs 0-3 and 4-7 the unselected ones.
     */
    private String bottomTabIcons;
    /**
     * Start and end of the window in which remote icons apply, parsed as "yyyy-MM-dd HH:mm:ss".
     * When either is empty, the local icons are used.
     */
    private String bottomBeginTime;
    private String bottomEndTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    protected void initView() {


        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields -1, which falls back to the first tab. An out-of-range value
            // is not clamped here.
            mCurrIndex = intent.getIntExtra("index", -1);
            if (mCurrIndex == -1) {
                mCurrIndex = 0;
            }
        } else {
            mCurrIndex = 0;

        }

        tab_layout = (CustomCommonTabLayout) findViewById(R.id.tab_layout);
        nsvpPage = (NoScrollViewPager) findViewById(R.id.nsvp_page);
        // initTab fills tab_layout and marks mCurrIndex as current, so both must be ready before
        // this call.
        initTab();
        StatusBarCompat.translucentStatusBar(this);
        newsFragment = new NewsFragment();
        // Order must match mTitles and the icon arrays; the pager returns these instances, or
        // after a restore the ones the fragment manager kept, which instantiateItem puts back here.
        mDxBaseFragments = new DxBaseFragment[]{newsFragment, new MyServiceNewFragment(), new ServiceFragment(), new MineFragment()};
        nsvpPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mDxBaseFragments[i];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                mDxBaseFragments[position] = (DxBaseFragment) item;
                if (position == 0) {
                    newsFragment = (NewsFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return mDxBaseFragments.length;
            }

        });
        // With four pages, a limit of 4 keeps every fragment alive, so switching tabs never
        // destroys one.
        nsvpPage.setOffscreenPageLimit(4);
        nsvpPage.setCurrentItem(mCurrIndex);
        getLocationPermission();

        checkRoot();

        bottomTabIcons = (String) SharedPreferencesUtils.getParam(this, "BOTTOM_TAB_ICONS", "");
        LogUtils.e("bottomTabIcons", bottomTabIcons);
        bottomBeginTime = (String) SharedPreferencesUtils.getParam(this, "BOTTOM_BEGIN_TIME", "");
        bottomEndTime = (String) SharedPreferencesUtils.getParam(this, "BOTTOM_END_TIME", "");

        //在配置的时间段内使用下发的底部图标（前4个为选中态，后4个为未选中态）
        long current = System.currentTimeMillis();
        // Begin is set after now and end before it, so the window test fails unless both times
        // parse. Both dates are parsed before either is assigned, so a parse exception leaves both
        // defaults in place.
        long begin = current + 1;
        long end = current -1;
        if(!TextUtils.isEmpty(bottomBeginTime)&&!TextUtils.isEmpty(bottomEndTime)){
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date beginDate = sdf.parse(bottomBeginTime);
                Date endDate = sdf.parse(bottomEndTime);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(beginDate);

               begin = calendar.getTimeInMillis();
                calendar.setTime(endDate);

                end = calendar.getTimeInMillis();
            }catch (Exception e){

            }

        }

        // For example, with mCurrIndex 1 and eight icons, tab 0 loads icons[4], tab 1 icons[1],
        // tab 2 icons[6] and tab 3 icons[7]. Any other entry count falls to the else branch.
        if (current >= begin
                && current <= end
                && !TextUtils.isEmpty(bottomTabIcons)
                && bottomTabIcons.split(";").length==8){
            String[]icons = bottomTabIcons.split(";");
            LogUtils.d("icons",""+icons.length);
            for (int i = 0;i<4;i++){

                // If a remote image fails, the bundled icon for the same state is shown. The
                // memory cache is skipped, so each load reads from the disk cache or the source.
                RequestOptions options = new RequestOptions().error(i == mCurrIndex ? mIconSelectIds[i] : mIconUnSelectIds[i])
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA);
                boolean isGif = false;
                // A source containing ".gif" is decoded as an animated GIF; anything else is
                // decoded as a static bitmap.
                if ((i == mCurrIndex?icons[i]:icons[i+4]).contains(".gif")){
                    isGif = true;
                }
                if (isGif){
                    Glide.with(this).asGif()
                            .load(BaseRecyclerHolder.getGrilde(i == mCurrIndex?icons[i]:icons[i+4]))
                            .apply(options)
                            .into(tab_layout.getIconView(i));
                }else{
                    Glide.with(this).asBitmap()
                            .load(BaseRecyclerHolder.getGrilde(i == mCurrIndex?icons[i]:icons[i+4]))
                            .apply(options)
                            .into(tab_layout.getIconView(i));
                }


            }
        }else {
            // Outside the window, only the current tab's icon is set explicitly; the others keep
            // what setTabData and setCurrentTab applied.
            tab_layout.getIconView(mCurrIndex).setImageResource(mIconSelectIds[mCurrIndex]);
        }

        // Registered last and paired with the unregister in onDestroy. The subscribers are
        // selectPosition, operateUI and onRefresh.
        EventBus.getDefault().register(this);
    }

    private void checkRoot() {
        // When RiskStubAPI reports root, the app is blocked by the dialog below.
        if (RiskStubAPI.isRoot(this)) {
            alertRoot();
        }
    }

    private void alertRoot() {

        // A non-cancelable dialog ignores back and outside taps. Its only button finishes the
        // activity and ends the process with System.exit(0).
        new AlertDialog.Builder(mActivity)
                .setTitle("您的手机已ROOT,存在安全隐患")
                .setIcon(R.mipmap.icon_cross)
                .setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.finish();
                        System.exit(0);
                    }
                })
                .show();
    }

    /**
     * Reloads all four remote icons so the chosen tab shows its selected image and the others
     * their unselected ones. Nothing happens when index already equals mCurrIndex, including after
     * a MainIndext event has set it to that value.
     */
    private void handleTagSelect(int index){
        if (mCurrIndex != index) {
            long current = System.currentTimeMillis();
            long begin = current + 1;
            long end = current -1;
            // The window is re-evaluated on every switch, so remote icons start or stop being used
            // as time passes.
            if(!TextUtils.isEmpty(bottomBeginTime)&&!TextUtils.isEmpty(bottomEndTime)){
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date beginDate = sdf.parse(bottomBeginTime);
                    Date endDate = sdf.parse(bottomEndTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(beginDate);

                    begin = calendar.getTimeInMillis();
                    calendar.setTime(endDate);

                    end = calendar.getTimeInMillis();
                }catch (Exception e){

                }

            }
            // Must change before the loop, which picks selected or unselected per tab by comparing
            // it with mCurrIndex.
            mCurrIndex = index;
            if (current >= begin
                    && current <= end
                    && !TextUtils.isEmpty(bottomTabIcons)
                    && bottomTabIcons.split(";").length == 8){
                String[]icons = bottomTabIcons.split(";");
                for (int i = 0;i<4;i++){

                    RequestOptions options = new RequestOptions().error(i == mCurrIndex ? mIconSelectIds[i] : mIconUnSelectIds[i])
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.DATA);
                    boolean isGif = false;
                    if ((i == mCurrIndex?icons[i]:icons[i+4]).contains(".gif")){
                        isGif = true;
                    }
                    if (isGif){
                        Glide.with(this).asGif()
                                .load(BaseRecyclerHolder.getGrilde(i == mCurrIndex?icons[i]:icons[i+4]))
                                .apply(options)
                                .into(tab_layout.getIconView(i));
                    }else{
                        Glide.with(this).asBitmap()
                                .load(BaseRecyclerHolder.getGrilde(i == mCurrIndex?icons[i]:icons[i+4]))
                                .apply(options)
                                .into(tab_layout.getIconView(i));
                    }


                }
            }
        }
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tab_layout != null) {
            // Saved under "currTabIndex", only once initView has created the tab bar.
            outState.putInt("currTabIndex", mCurrIndex);
        }
    }

    //设置tab
    private void initTab() {
        // One entry per title, pairing the selected and unselected icon at the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tab_layout.setTabData(mTabEntities);
        tab_layout.setCurrentTab(mCurrIndex);
        tab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onTabSelect(int position) {

                // handleTagSelect runs first, while the pager still shows the old page, then the
                // pager jumps without animation.
                handleTagSelect(position);
                nsvpPage.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    /**
     * @describe tab实体
     */
    public static class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPosition(MainUIPostionBean bean) {
        // Lets other screens switch tabs: the icons, the tab bar and the pager all move to
        // bean.positon.
        handleTagSelect(bean.positon);
        tab_layout.setCurrentTab(bean.positon);
        nsvpPage.setCurrentItem(bean.positon, false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void operateUI(MainUIBean bean) {
        // Hides or shows the bottom bar on request; the pager and its current page are left
        // unchanged.
        if (bean.isHide) {
            tab_layout.setVisibility(View.GONE);
        } else {
            tab_layout.setVisibility(View.VISIBLE);
        }

    }

    public void setStatusBar() {//6.0及以上设置状态栏样式和颜色
        // Only on Android 6.0 and later: lays content out under the status bar and colors the
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(getResources().getColor(R.color.c_ff4343));
        }
    }

    //==============================动态申请定位、电话状态和读写存储权限=============================
    private void getLocationPermission() {
        //读取手机文件信息权限
        //获取定位权限
        accessPermissions("获取定位相关权限", 0,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    @Override
    protected void authorizationSuccessful(int permissionsrequestCode) {
        super.authorizationSuccessful(permissionsrequestCode);
        LogUtils.d("权限获取成功:" + permissionsrequestCode);
        // Request code 0 comes from getLocationPermission. Every code only logs, so nothing else
        // reacts to the grant.
        switch (permissionsrequestCode) {
            default:
                return;
        }
    }

    /**
     * Time of the last back press in milliseconds; 0 until the first press.
     */
    long firstClickTime = 0;

    /**
     * 返回键时优先处理新闻页中网页的后退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handled here only while the news fragment is visible and has a web view.
        if (newsFragment != null && newsFragment.isVisible() && newsFragment.getWebView() != null) {

            webview = newsFragment.getWebView();
            webviewOther = newsFragment.getWebViewOther();
            // isBig is a static flag on NewsFragment. When it is set, this key press only clears
            // it and returns false, without reaching the web views or the superclass.
            if (NewsFragment.isBig) {
                NewsFragment.isBig = false;
                return false;
            }
            if (webview != null && keyCode == KeyEvent.KEYCODE_BACK) {
                // When the secondary web view is shown, it takes back first. It goes back while it
                // can; otherwise it is hidden, the main view is shown and newsFragment.hidden()
                // runs. Either way the key is consumed.
                if (webviewOther.getVisibility() == View.VISIBLE) {
                    if (webviewOther.canGoBack()) {
                        webviewOther.goBack();
                    } else {
                        webviewOther.setVisibility(View.GONE);
                        webview.setVisibility(View.VISIBLE);
                        newsFragment.hidden();
                    }

                    return true;
                } else {
                    // Only when the main web view cannot go back does the key reach the
                    // superclass, which handles it as a normal back press.
                    if (webview.canGoBack()) {
                        webview.goBack();//返回上一个页面
                        return true;
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(MainIndext indext) {
        // Only the static index changes; the tab bar and pager stay where they are.
        if (indext != null) {
            mCurrIndex = indext.getmCurrIndex();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance held for this activity.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // For example, a press at t shows the toast and records t. A second press at t+1500 gives
        // t+2000 > t+1500 and exits through AppManager. A press at t+2500 toasts again and starts
        // a new two-second window.
        if (firstClickTime + 2000 > System.currentTimeMillis()) {
            AppManager.getAppManager().AppExit(this);
        } else {
            ToastUtils.show(MainActivity.this, "再按一次退出应用", Toast.LENGTH_SHORT);
        }
        firstClickTime = System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to UMShareAPI so its pending operations receive it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
