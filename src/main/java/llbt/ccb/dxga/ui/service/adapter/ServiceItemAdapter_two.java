/*
 * Renders one titled section of service matters as a single vlayout block holding a four-column
 * grid of at most eight entries. When the section has more than eight entries, a more link opens
 * the full list in ApplyMoreActivity. flesh stores a copy of the list and the title, and each
 * later bind builds a fresh inner HorizontalAdapter over the first eight entries. A tap on a grid
 * entry first sends a tracking event chosen by the section title, then routes by the matter name
 * to a dedicated screen, a web view with a fixed address, a login-gated flow, or
 * MainActivity.loadService. Several of those branches also report the tap to the backend through
 * record, which reuses one lazily created SearchRecordAddPresenter.
 */
package llbt.ccb.dxga.ui.service.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.symetor.fintech.app.commons.base.widget.dialog.YesOrNoDialog;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.AppsMatterClickEventRequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.response.GspFsx11007ResponseBean;
import com.symetor.fintech.app.commons.ga.http.presenter.SearchRecordAddPresenter;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.http.viewinterface.ISearchRecordAddView;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.bean.http.presenter.AccessLinkPresenter;
import llbt.ccb.dxga.bean.http.viewinterface.IAcessLinkView;
import llbt.ccb.dxga.ui.handle.actiity.LibActivity;
import llbt.ccb.dxga.ui.handle.actiity.MyScanActivity;
import llbt.ccb.dxga.ccbs.apply.activity.VitalizeLearningActivity;
import llbt.ccb.dxga.ui.service.activity.ApplyMoreActivity;
import llbt.ccb.dxga.ui.service.activity.PuhuiJinrongActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.widget.utils.ZhugeMaidianUtil;

/**
 * The whole section is one adapter item; mServersList stays null until flesh is called, and until
 * then binding leaves the row empty.
 */
public class ServiceItemAdapter_two extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    private String title;
    private List<GspFsx11007ResponseBean.ListBean.ApplistBean> mServersList;
    /**
     * Holds at most eight entries; it is rebuilt on every bind and handed to the inner grid
     * adapter.
     */
    private List<GspFsx11007ResponseBean.ListBean.ApplistBean> mTemp;
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    public Activity mContext;
    String imgStr = "";

    /**
     * The context is kept as an Activity because taps start activities from it and the fallback
     * tap branch casts it to MainActivity.
     */
    public ServiceItemAdapter_two( Activity context, SingleLayoutHelper mLayoutHelper) {
        this.mLayoutHelper = mLayoutHelper;
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Copies the incoming list, so later changes to the caller's list do not reach this adapter;
     * the argument must be non-null because addAll reads it, and the single row is then redrawn.
     */
    public void flesh(List<GspFsx11007ResponseBean.ListBean.ApplistBean> mServersList, String title) {
        this.title = title;
        this.mServersList = new ArrayList<>();
        this.mServersList.addAll(mServersList);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // vlayout asks each delegate adapter for its helper; the SingleLayoutHelper from the
        // constructor places this section as one block.
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false takes layout params from the parent but leaves
        // attaching the view to RecyclerView.
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.service_item_two, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, final int position) {
        // Guards binds that happen before flesh has supplied data.
        if (mServersList != null) {
            holder.getTextView(R.id.tv_title).setText(title);
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rc);
            // Four columns, so the eight-entry cap fills at most two rows.
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            mTemp = new ArrayList<>();
            // With 11 entries, subList(0, 8) copies entries 0 to 7 and more_tv is shown; with
            // exactly 8, all are copied and more_tv is hidden.
            if (mServersList.size() > 8) {
                mTemp.addAll(mServersList.subList(0, 8));
            } else {
                mTemp.addAll(mServersList);
            }
            // A new inner adapter is made on every bind, so rebinding shows the current list and
            // title.
            HorizontalAdapter adapter = new HorizontalAdapter(mContext, mTemp);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            if (mServersList.size() > 8) {
                ViewSetValueUtil.setVisibility(holder.getView(R.id.more_tv), View.VISIBLE);
            } else {
                ViewSetValueUtil.setVisibility(holder.getView(R.id.more_tv), View.GONE);
            }
            holder.getView(R.id.more_tv).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ApplyMoreActivity.class);
                            intent.putExtra("title", title);
                            // The full list goes to the next screen, not the eight-entry copy; it
                            // is an ArrayList made in flesh, so it can be written as a
                            // Serializable extra once its elements are serializable too.
                            intent.putExtra("bean", (Serializable) mServersList);
                            mContext.startActivity(intent);
                        }
                    }
            );
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, because the grid inside the row carries the individual entries.
        return 1;
    }

    /**
     * 服务项网格适配器（最多显示前8项）
     */
    class HorizontalAdapter extends BaseRecyclerAdapter<GspFsx11007ResponseBean.ListBean.ApplistBean> {
        private List<GspFsx11007ResponseBean.ListBean.ApplistBean> list;
        private Activity context;

        public HorizontalAdapter(Activity ctx,
                                 List<GspFsx11007ResponseBean.ListBean.ApplistBean> list) {
            super(ctx, list);
            this.list = list;
            context = ctx;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // Layout used for each grid cell: one icon and one name.
            return R.layout.home_item_2_layout;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position,
                                final GspFsx11007ResponseBean.ListBean.ApplistBean item) {
            // Null entries are skipped, so they get no image, text or click handler.
            if (item != null) {
                ImageView imageView = (ImageView) holder.getView(R.id.mImage);
                // Glide.with(Activity) ties the image request to the outer adapter's activity
                // lifecycle.
                Glide.with(((Activity) mContext))
                        .load(getGrilde(item.getIcon()))
                        .apply(options)
                        .into(imageView);
                holder.getTextView(R.id.mTv).setText(item.getMatter_name());
                // Each bind installs a new listener that captures this entry, so a tap acts on the
                // entry bound at that moment.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String name = item.getMatter_name();
                        // The tracking event key is picked by comparing the section title with
                        // three fixed section names, and other titles send no event; title must be
                        // non-null here because equals is called on it.
                        if (title.equals("公共服务"))
                            ZhugeMaidianUtil.zhugeClickEvent(mContext, "publicService", item.getMatter_name());
                        else if (title.equals("便民缴费"))
                            ZhugeMaidianUtil.zhugeClickEvent(mContext, "charge", item.getMatter_name());
                        else if (title.equals("行业应用"))
                            ZhugeMaidianUtil.zhugeClickEvent(mContext, "industryApply", item.getMatter_name());
                        // Names are tested in order and only the first matching branch runs; most
                        // tests need an exact name, but two use contains, so any name holding that
                        // text matches.
                        if ("兴学网".equals(name)) {
                            record(name, item.getId());
                            Intent intent = new Intent(mContext, VitalizeLearningActivity.class);
                            mContext.startActivity(intent);
                        } else if ("大兴图书馆".equals(name)) {
                            record(name, item.getId());
                            Intent intent = new Intent(mContext, LibActivity.class);
                            mContext.startActivity(intent);
                        } else if ("大兴剧院".equals(name)) {
                            // Web-view entries pass their fixed address in a Bundle under the key
                            // url, the same key toyanglao uses.
                            record(name, item.getId());
                            Intent intent = new Intent(mContext, DXBaseWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "http://mp.weixin.qq.com/s/zUe05lwegSwx3BnEPj7DJw");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if ("大兴就业".equals(name)) {
                            record(name, item.getId());
                            Intent intent = new Intent(mContext, DXBaseWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "http://jobs-portal.example");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if ("大兴新华书店".equals(name)) {
                            record(name, item.getId());
                            Intent intent = new Intent(mContext, DXBaseWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", "http://shop40628915.youzan.com/v2/feature/NJ6K39fhg3");
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (name.contains("惠懂你")) {
                            // A logged-out user gets a confirm dialog, and only a positive answer
                            // opens the login activity that ActivityMapData holds under
                            // loginActivity; that tap is not recorded.
                            if (!UserInfoUtil.isLogin()) {
                                new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, (requestCode, isPositive) -> {
                                    if (isPositive)
                                        mContext.startActivity(new Intent(mContext, ActivityMapData.getInstance().get("loginActivity")));
                                }).show();
                            } else {
                                record(name, item.getId());
                                mContext.startActivity(new Intent(mContext, PuhuiJinrongActivity.class));
                            }
                        } else if ("药房购药登记".equals(name)) {
                            record(name, item.getId());
                            mContext.startActivity(new Intent(mContext, MyScanActivity.class));
                        } else {
                            // Every name that reaches this branch goes to
                            // MainActivity.loadService, including names holding the 养老 text, which
                            // are also recorded and sent through toyanglao first.
                            if (name.contains("养老")) {
                                record(name, item.getId());
                                toyanglao(item.getUrl());
                            }
                            ((MainActivity) mContext).loadService(item);
                        }

                    }
                });
            }

        }
    }

    /**
     * Opens url in a web view with an access link added, or the login screen when no user is
     * logged in. The link arrives later through AccessLinkPresenter's callback, and the
     * loading-dialog and toast callbacks do nothing here.
     */
    public void toyanglao(final String url) {
        if (!UserInfoUtil.isLogin())
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        else {
            AccessLinkPresenter accessLinkPresenter = new AccessLinkPresenter(new IAcessLinkView() {
                @Override
                public void setNetworkStackTag(int networkStackTag) {

                }

                @Override
                public void onHttpLoadingDialogShow() {

                }

                @Override
                public void onHttpLoadingDialogDismiss() {

                }

                @Override
                public void showToast(String toastMsg) {

                }

                @Override
                public void getAcessLinkSuccess(String acessLnk) {
                    // A null or empty link opens nothing.
                    if (acessLnk != null && !acessLnk.equals("")) {
                        StringBuffer stringBuffer = new StringBuffer(url);
                        // The separator depends on whether url already has a query: "page" becomes
                        // "page?accessLink=L", while "page?id=1" becomes "page?id=1&accessLink=L".
                        stringBuffer.append(url.contains("?") ? "&" : "?").append("accessLink=").append(acessLnk);
                        mContext.startActivity(new Intent(mContext, DXBaseWebViewActivity.class).putExtra("url", stringBuffer.toString()));
                    }
                }
            });
            // Sends the request; navigation only happens in getAcessLinkSuccess.
            accessLinkPresenter.getAccessLink(mContext);
        }
    }


    /**
     * 记录用户搜索或点击历史
     */
    public void record(String name, String id) {
        // Builds a click-event request with the matter name as keywords and its id as business id,
        // plus three fixed code values that are sent unchanged, and posts it through the shared
        // presenter.
        AppsMatterClickEventRequestBean appsMatterClickEventRequestBean = new AppsMatterClickEventRequestBean();
        appsMatterClickEventRequestBean.setKeywords(name);
        appsMatterClickEventRequestBean.setSearch_type("04");
        appsMatterClickEventRequestBean.setBusinessId(id);
        appsMatterClickEventRequestBean.setRel_matter_mode("2");
        appsMatterClickEventRequestBean.setStandard_matter("0");
        getSearchRecordAddPresenter().addSearchRecord(appsMatterClickEventRequestBean);
    }

    /**
     * 搜索添加记录
     */
    private SearchRecordAddPresenter searchRecordAddPresenter;

    /**
     * Created on first use and reused afterwards; only the success callback acts, by writing a log
     * line.
     */
    public SearchRecordAddPresenter getSearchRecordAddPresenter() {
        if (searchRecordAddPresenter == null)
            searchRecordAddPresenter = new SearchRecordAddPresenter(new ISearchRecordAddView() {
                @Override
                public void addSearchRecordSuccess() {
                    LogUtils.i("向后台发送用户搜索或点击记录【成功】");
                }

                @Override
                public void setNetworkStackTag(int networkStackTag) {

                }

                @Override
                public void onHttpLoadingDialogShow() {

                }

                @Override
                public void onHttpLoadingDialogDismiss() {

                }

                @Override
                public void showToast(String toastMsg) {

                }
            });
        return searchRecordAddPresenter;
    }
}
