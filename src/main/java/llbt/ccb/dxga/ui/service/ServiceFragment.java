/*
 * Builds the service tab: a header image that changes color as the list scrolls, a list of service
 * sections from ApplyPresenter, and a popup menu leading to messages, a camera scan and an
 * affairs-progress web page. initView finds the views, creates the presenters, sets up the list
 * and requests the sections. onLoadSuccess then fills the inherited adapters list in order:
 * adapter_one, one adapter_two per category, then adapter_there. onViewCreated picks the header,
 * either the default image fading to the c_ff1f4b color or a stored remote image shown inside its
 * stored time window, whose palette color drives the scroll listener built in setTopImage. The
 * to-do entry needs a login and chains a link request into getAcessLinkSuccess, while the scan
 * entry waits for camera permission before authorizationSuccessful opens the scanner.
 */
package llbt.ccb.dxga.ui.service;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.symetor.fintech.app.commons.chat.DXChatActivity;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx02005RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx11007RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11007ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.ApplyPresenter;
import com.symetor.fintech.app.commons.ga.http.presenter.MessageQueryUnReadNumberPresenter;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IApplyView;
import com.symetor.fintech.app.commons.ga.http.viewinterface.IMessageQueryUnReadNumberView;
import com.symetor.fintech.app.commons.ga.ui.mine.MyMessageNotiActivity;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.base.DxBaseFragment;
import llbt.ccb.dxga.bean.http.presenter.AccessLinkPresenter;
import llbt.ccb.dxga.bean.http.viewinterface.IAcessLinkView;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.ui.handle.actiity.MyScanActivity;
import llbt.ccb.dxga.ui.handle.actiity.MySearchActivity;
import llbt.ccb.dxga.ui.service.adapter.ServiceItemAdapter_one;
import llbt.ccb.dxga.ui.service.adapter.ServiceItemAdapter_there;
import llbt.ccb.dxga.ui.service.adapter.ServiceItemAdapter_two;
import llbt.ccb.dxga.widget.AnimUtil;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.Utils;

/**
 * 服务
 */
public class ServiceFragment extends DxBaseFragment implements IApplyView, IAcessLinkView, IMessageQueryUnReadNumberView {

    private TextView search_tv1;

    private ImageView staff_img, point_img;

    /**
     * A single PopupWindow is created in initView and reused, and showPop replaces its content
     * every time it opens.
     */
    private PopupWindow mPopupWindow;

    private LinearLayout notification, scan, mytoDo;

    private ImageView notificationImg;
    private ApplyPresenter applyPresenter;

    private List<GspFsx11007ResponseBean.ListBean.ApplistBean> mData;

    private ServiceItemAdapter_one adapter_one;

    /**
     * onLoadSuccess replaces this with a new adapter for each category, so after loading it refers
     * to the last category's adapter.
     */
    private ServiceItemAdapter_two adapter_two;
    private ServiceItemAdapter_there adapter_there;

    private ImageView head_layout;
    /**
     * y starts at the list's offset from the top when the scroll listener in setTopImage is
     * attached, plus every dy that listener sees afterwards.
     */
    private int temp;
    /**
     * temp holds only the latest dy, and y is re-seeded whenever the palette callback in
     * setTopImage runs.
     */
    private int y;


    @Override
    protected int getLayout() {
        return R.layout.fragment_service;
    }

    AccessLinkPresenter accessLinkPresenter;
    /**
     * This is the base URL from IConstants.BASE_URL_COM, stored on the to-do click and prefixed to
     * the link that getAcessLinkSuccess receives.
     */
    private String accessLink;
    private TextView location_tv;

    /**
     * It flips at the end of each popup animation started by toggleBright.
     */
    private boolean bright = false;
    private AnimUtil animUtil;

    @Override
    protected void initView(View view) {
        mRefresh = view.findViewById(R.id.refreshLayout);
        mRcHome = view.findViewById(R.id.rc_home);
        applyPresenter = new ApplyPresenter(this);
        accessLinkPresenter = new AccessLinkPresenter(this);
        head_layout = view.findViewById(R.id.head_layout);
        location_tv = view.findViewById(R.id.location_tv);
        location_tv.setVisibility(View.GONE);
        search_tv1 = view.findViewById(R.id.search_tv1);
        staff_img = view.findViewById(R.id.staff_img);
        point_img = view.findViewById(R.id.point_img);
        // Clicks on these three views, and on the popup entries bound in showPop, all go to
        // onClick.
        point_img.setOnClickListener(this);
        staff_img.setOnClickListener(this);
        search_tv1.setOnClickListener(this);
        // The list and the section adapters are set up before getNetData, because onLoadSuccess
        // adds adapter_one and adapter_there and hands the finished list to delegateAdapter.
        initRecycler(mRcHome);
        initResflrsh(false, false);
        addAdapters();
        getNetData();
        //初始化
        mPopupWindow = new PopupWindow(getActivity());
        animUtil = new AnimUtil();
    }

    /**
     * The popup animation runs its value from 0.7 to 1 over 500 ms, as used by toggleBright.
     */
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 500L;

    @Override
    protected void init() {

    }

    @Override
    public void onViewCreated(View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // The default header goes up first, so it shows while a remote image loads or when none
        // applies; this relies on head_layout and mRcHome already being found by initView.
        head_layout.setImageResource(R.mipmap.bg_mine_header);
        // Stored values default to an empty URL and times of 0, and the casts need the stored
        // values to be a String and two Longs.
        String bottomImageUrl = (String) SharedPreferencesUtils.getParam(getBaseActivity(), "BOTTOM_IMAGE_URL", "");
        Long bottomImageBeginTime = (Long) SharedPreferencesUtils.getParam(getBaseActivity(), "BOTTOM_IMAGE_BEGIN_TIME", 0l);
        Long bottomImageEndTime = (Long) SharedPreferencesUtils.getParam(getBaseActivity(), "BOTTOM_IMAGE_END_TIME", 0l);
        long current = System.currentTimeMillis();
        // The remote image is used only if the URL is non-empty and the current time lies inside
        // begin to end, both ends included. For example, with begin 1000 and end 2000, a time of
        // 1500 loads the URL, while 2500 keeps the default header.
        if (TextUtils.isEmpty(bottomImageUrl) || current < bottomImageBeginTime || current > bottomImageEndTime) {
            //如果网址为空使用默认的背景
            head_layout.setImageResource(R.mipmap.bg_mine_header);
            mRcHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The fade runs over a quarter of the first visible child's height, using
                    // integer division. A child 800 px high gives 200, so a scroll distance of 100
                    // gives 0.5 and 200 or more gives 1.
                    int childHeight = recyclerView.getChildAt(0).getHeight();
                    float fraction = (float) Math.abs(getScollYDistance()) / (childHeight / 4);
                    if (fraction < 0) {
                        fraction = 0;
                    }
                    // The clamp keeps the blend from going past the full color.
                    if (fraction > 1) {
                        fraction = 1;
                    }
                    LogUtils.e("long", "fraction:" + fraction + "==" + getScollYDistance() + "==" + dy);
                    // fraction and the transparent and c_ff1f4b colors go to Utils.evaluate, and
                    // its result becomes the header background.
                    head_layout.setBackgroundColor(Utils.evaluate(fraction, ContextCompat.getColor(getContext(), R.color.transparent),
                            ContextCompat.getColor(getContext(), R.color.c_ff1f4b)));
                }
            });
        } else {
            // Placeholder and error both show the default header; the memory cache is skipped and
            // only the downloaded source data is cached on disk.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.bg_mine_header)
                    .error(R.mipmap.bg_mine_header)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            // Any URL containing ".gif" is decoded as an animated GIF.
            if (bottomImageUrl.contains(".gif")) {
                Glide.with(this)
                        .asGif()
                        .load(BaseRecyclerHolder.getGrilde(bottomImageUrl))
                        .apply(options)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<GifDrawable> target, boolean b) {
                                // Returning false lets Glide show the error image, which is the
                                // default header.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable gifDrawable, Object o, Target<GifDrawable> target, DataSource dataSource, boolean b) {
                                // The first frame is used for cropping and the palette, and the
                                // GifDrawable is kept so the scroll listener can restart it at the
                                // top. Returning false lets Glide also put the GIF into
                                // head_layout.
                                setTopImage(gifDrawable.getFirstFrame(), gifDrawable);
                                return false;
                            }
                        })
                        .into(head_layout);
            } else {
                Glide.with(this)
                        .load(BaseRecyclerHolder.getGrilde(bottomImageUrl))
                        .apply(options)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable gifDrawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                setTopImage(AppUpdateUtils.drawableToBitmap(gifDrawable), null);
                                // Returning true stops Glide from setting the full drawable, so
                                // the cropped strip that setTopImage set stays on screen.
                                return true;
                            }
                        })
                        .into(head_layout);
            }


        }
    }

    private void setTopImage(Bitmap resource, GifDrawable gifDrawable) {
        //按屏幕宽度计算顶部图片的裁剪高度
        float wf = resource.getWidth();
        float wp = getResources().getDisplayMetrics().widthPixels;
        // h = image width / screen width × 91 dp. An image 2160 px wide on a 1080 px screen gives
        // twice 91 dp in pixels. The strip height is kept between 1 pixel and the source height,
        // as createBitmap requires.
        float h = wf / wp * SmartUtil.dp2px(91);
        Bitmap resourceBitmap = Bitmap.createBitmap(resource,
                0,
                0,
                resource.getWidth(),
                Math.max(1, Math.min((int) h, resource.getHeight())));
        // A separate copy of the whole image, not only the strip, goes to Palette, which computes
        // its swatches asynchronously and calls back later.
        Bitmap newBitmap = resource.copy(resource.getConfig(), false);
        head_layout.setImageBitmap(resourceBitmap);
        Palette.from(newBitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(@NonNull Palette palette) {
                // The first non-null swatch is taken; with none, color stays 0, so the solid state
                // below paints a fully transparent background.
                int color = 0;
                for (Palette.Swatch swatch : palette.getSwatches()) {
                    if (swatch != null) {
                        color = swatch.getRgb();
                        break;
                    }
                }
                final int color2 = color;
                // This splits out the RGB channels, so a swatch of 0xFF336699 gives red 51, green
                // 102 and blue 153.
                int red = (color2 & 0x00ff0000) >> 16;
                int green = (color2 & 0x0000ff00) >> 8;
                int blue = color2 & 0x000000ff;
                // y is seeded with the current offset because the palette arrives asynchronously
                // and the list may already have scrolled.
                y = mRcHome.computeVerticalScrollOffset();
                mRcHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        //计算Y轴
                        temp = dy;
                        // From here on, y adds up each dy, so it tracks scroll distance without
                        // querying the list again.
                        y = y + temp;
                        int headHeight = head_layout.getHeight();
                        LogUtils.d("niu", dy + "");
                        Log.d("niu", "scrollY=" + dy);
                        // There are three states. Past the header height, the header shows a solid
                        // palette color with no image. At exactly 0 it shows the image or the
                        // restarted GIF. In between, it shows the palette color with growing alpha
                        // over a cleared image.
                        if (y > headHeight) {
                            head_layout.setBackgroundColor(color2);
                            head_layout.setImageDrawable(null);
                        } else if (y == 0) {
                            if (gifDrawable != null) {
                                gifDrawable.start();
                                head_layout.setImageDrawable(gifDrawable);
                            } else {
                                head_layout.setImageBitmap(resourceBitmap);
                            }
                        } else {
                            double div = CommonUtils.div(y, headHeight, 2);
                            // The expression simplifies to 255 × div, so a div of 0.25 gives alpha
                            // 63 after truncation and the color fades in as y nears headHeight.
                            int alpha = (int) (255.0 - (255.0 - (255.0 * div)));
                            head_layout.setBackgroundColor(Color.argb(alpha, red, green, blue));
                            head_layout.setImageDrawable(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 计算列表在Y轴上的滚动距离
     */
    public int getScollYDistance() {
        // The cast needs a LinearLayoutManager or a subclass, and the result assumes every item
        // above is as tall as the first visible one: position 3, height 200 and top -50 give 3 ×
        // 200 + 50 = 650.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRcHome.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void onClick(View v) {
        new Bundle();
        // Popup entries dismiss the popup before acting, while point_img opens it.
        switch (v.getId()) {
            case R.id.my_to_do:
                mPopupWindow.dismiss();
                // Logged-out users get showTip and no link request.
                if (!UserInfoUtil.isLogin()) {
                    showTip();
                    break;
                }
                // The base URL is stored before the request so getAcessLinkSuccess can prefix it
                // to the returned link.
                accessLink = IConstants.BASE_URL_COM.get("AFFAIRS_PROGRESS_URL");
                //获取访问链接
                accessLinkPresenter.getAccessLink(getContext());
                break;
            case R.id.notification:
                mPopupWindow.dismiss();
                startActivity(MyMessageNotiActivity.class);
                break;
            case R.id.point_img:
                showPop();
                toggleBright();
                break;
            case R.id.scan:
                mPopupWindow.dismiss();
                // Request code 1 must match the case in authorizationSuccessful that opens
                // MyScanActivity.
                accessPermissions("获取摄像头权限", 1, new String[]{Manifest.permission.CAMERA}, "");
                break;
            case R.id.search_tv1:
                startActivity(new Intent(getContext(), MySearchActivity.class));
                break;
            case R.id.staff_img:
                startActivity(DXChatActivity.class);
                break;
        }
    }


    @Override
    protected void authorizationSuccessful(int permissionsrequestCode) {
        super.authorizationSuccessful(permissionsrequestCode);
        // Only code 1, the camera request from the scan entry, starts an activity; other codes
        // only reach the base class.
        switch (permissionsrequestCode) {
            case 1:
                startActivity(new Intent(getActivity(), MyScanActivity.class));
                break;
        }
        super.authorizationSuccessful(permissionsrequestCode);
    }

    private void addAdapters() {
        // This only creates the section adapters, and onLoadSuccess decides their order and passes
        // them to delegateAdapter.
        mData = new ArrayList<>();
        adapter_one = new ServiceItemAdapter_one(getBaseActivity(), new SingleLayoutHelper());
        adapter_there = new ServiceItemAdapter_there(getBaseActivity(), new SingleLayoutHelper());
        adapter_two = new ServiceItemAdapter_two(getBaseActivity(), new SingleLayoutHelper());
    }

    private void getNetData() {
        // It asks for one page of up to 100 entries for a fixed region code and handle way "1",
        // with no type filter.
        GspFsx11007RequestBean gspFsx11007RequestBean = new GspFsx11007RequestBean();
        gspFsx11007RequestBean.setRegn_code("110115000000");
        gspFsx11007RequestBean.setHandleWay("1");
        gspFsx11007RequestBean.setPageNum(1);
        gspFsx11007RequestBean.setPageSize(100);
        gspFsx11007RequestBean.setType_code("");
        applyPresenter.getData(gspFsx11007RequestBean);
    }


    @Override
    public void setPresenter(ApplyPresenter presenter) {

    }

    @Override
    public void onLoadSuccess(List<GspFsx11007ResponseBean.ListBean> beans) {
        // Sections go in as adapter_one, then a new adapter_two per category filled with its app
        // list and type name, then adapter_there. Three categories give five sections, and a null
        // or empty result gives just the first and the last.
        adapters.add(adapter_one);
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                adapter_two = new ServiceItemAdapter_two(getBaseActivity(), new SingleLayoutHelper());
                adapter_two.flesh(beans.get(i).getApplist(), beans.get(i).getType_name());
                adapters.add(adapter_two);
            }
        }

        adapters.add(adapter_there);
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        finishRefresh();
    }

    private void showPop() {
        //载入popupWindow布局文件
        mPopupWindow.setContentView(LayoutInflater.from(getActivity()).inflate(R.layout.pop_add, null));
        //指定popupWindow宽高
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //为了弹出popupWindow后点击外面popupWindow消失，所以设置空的背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置popupWindow样式
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        // Being focusable lets the popup take key input, so the back key closes it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        //以某个控件的x和y的偏移量位置开始显示窗口
        mPopupWindow.showAsDropDown(point_img, -120, 0);
        // Entry views are looked up after each inflate because showPop gives the popup new content
        // every time, and for the same reason the listeners are bound again.
        notification = mPopupWindow.getContentView().findViewById(R.id.notification);
        scan = mPopupWindow.getContentView().findViewById(R.id.scan);
        mytoDo = mPopupWindow.getContentView().findViewById(R.id.my_to_do);
        notificationImg = mPopupWindow.getContentView().findViewById(R.id.notificationImg);


        notification.setOnClickListener(this);
        scan.setOnClickListener(this);
        mytoDo.setOnClickListener(this);
        // The unread count is requested only when the user is logged in, and its result arrives in
        // messageQueryUnReadNumberSuccess, which marks notificationImg in this popup.
        if (UserInfoUtil.isLogin()) {
            GspFsx02005RequestBean gspFsx02005RequestBean = new GspFsx02005RequestBean();
            MessageQueryUnReadNumberPresenter messageQueryUnReadNumberPresenter = new MessageQueryUnReadNumberPresenter(
                    this);
            messageQueryUnReadNumberPresenter.messageQueryList(gspFsx02005RequestBean);
        }

    }

    private void toggleBright() {
        // 三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // The update callback does nothing; only the end callback has an effect, flipping bright.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // Called when the animation ends.
                bright = !bright;
            }
        });
        animUtil.startAnimator(); // 使用内部的ValueAnimator 启动你的入场动画
    }

    @Override
    public void getAcessLinkSuccess(String acessLink) {
        // The web page gets accessLink, set in onClick, followed by the returned link.
        Intent licence = new Intent(getContext(), DXBaseWebViewActivity.class);
        licence.putExtra("url", this.accessLink + acessLink);
        startActivity(licence);
    }

    @Override
    public void messageQueryUnReadNumberSuccess(String messageUnReadNumber) {
        // parseInt throws NumberFormatException on a non-integer string, and a count of zero or
        // less leaves the icon as inflated.
        if (Integer.parseInt(messageUnReadNumber) > 0) {
            notificationImg.setImageResource(R.mipmap.unread_pop_tv1);
        }
    }

    @Override
    public void messageQueryUnReadNumberFailure() {

    }
}
