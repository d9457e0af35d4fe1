/*
 * Renders one search-result section, "related apps", as a single vlayout cell that holds a nested
 * three-column grid of app icons and names. flesh() keeps the first three results and records the
 * total count. onBindViewHolder builds the grid from those kept items and shows the "more" link
 * only when the total is four or more. MyListener handles taps: an app tap picks a destination
 * from the app's name, and the "more" tap opens the full result list using the type and keyword
 * saved by the last flesh() call.
 */
package llbt.ccb.dxga.ccbs.home.Adapter;

import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ui.handle.actiity.LibActivity;
import llbt.ccb.dxga.ccbs.apply.activity.VitalizeLearningActivity;
import llbt.ccb.dxga.ccbs.home.activity.HomeWebviewActivity;
import llbt.ccb.dxga.ccbs.home.bean.GetTempTokenResponse;
import llbt.ccb.dxga.ccbs.home.bean.SearchResponse;
import llbt.ccb.dxga.ui.handle.actiity.SearchMoreActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.CommonUtils;
import llbt.ccb.dxga.utils.check.SetUtil;

import org.xutils.common.util.LogUtil;

/**
 * getItemCount is fixed at 1, so the whole section is one cell whose content is rebuilt on every
 * bind.
 */
public class SearchItemAdapter_5 extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    /**
     * The constructor replaces this initial list with the caller's list, so flesh() clears and
     * refills the caller's list instance; that list must be non-null and mutable.
     */
    private List<SearchResponse.ListBean.InfoListBean> mData = new ArrayList<>();
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    public Activity mContext;
    /**
     * Saved by flesh() and passed on unchanged as the "Type" extra when "more" is tapped.
     */
    private String type;

    private String keyword;

    /**
     * Total result count from the last flesh(), taken before truncation to three; only used to
     * decide whether "more" is shown.
     */
    private int size;


    /**
     * The helper is stored and handed back from onCreateLayoutHelper; data can arrive later
     * through flesh().
     */
    public SearchItemAdapter_5(Activity context, SingleLayoutHelper SingleLayoutHelper, List<SearchResponse.ListBean
            .InfoListBean> mData) {
        this.mLayoutHelper = SingleLayoutHelper;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = mData;
    }

    /**
     * Example: 5 results give size 5, mData holds results 0 to 2 and "more" shows; 2 results give
     * size 2, mData holds both and "more" hides.
     */
    public void flesh(List<SearchResponse.ListBean.InfoListBean> objects, String type, String keyword) {
        if (!mData.isEmpty()) mData.clear();
        this.keyword = keyword;
        size = objects.size();
        this.type = type;
        // subList is only a view of objects, but addAll copies the references, so later edits to
        // objects do not reach mData.
        mData.addAll(objects.size() > 3 ? objects.subList(0, 3) : objects);

        // Rebinds the single cell, which creates a fresh nested grid from the new mData.
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.search_layout_3, parent,
                false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {

        SetUtil.setText(holder.getTextView(R.id.tv_title), "相关应用");
        if (mData != null && !mData.isEmpty()) {
            // The "more" listener carries no item; its tv_more branch does not read item, and the
            // tv_item branch checks for null.
            holder.getTextView(R.id.tv_more).setOnClickListener(new MyListener(null));
            // Fewer than 4 results means every result already fits in the three visible slots, so
            // there is nothing more to show.
            if (size < 4) {
                SetUtil.setVisibility(holder.getTextView(R.id.tv_more), View.GONE);
            } else {
                SetUtil.setVisibility(holder.getTextView(R.id.tv_more), View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
            // Three columns and at most three items, so the apps always fill at most one row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            // The nested adapter gets the same list instance as mData rather than a copy.
            HorizontalAdapter horizontalAdapter = new HorizontalAdapter(mContext, mData);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(horizontalAdapter);
            SetUtil.setVisibility(holder.getTextView(R.id.tv_nodata), View.GONE);
        } else {
            // With no data, "more" is hidden and the no-data text is shown instead of the grid
            // content.
            SetUtil.setVisibility(holder.getTextView(R.id.tv_more), View.GONE);
            SetUtil.setVisibility(holder.getTextView(R.id.tv_nodata), View.VISIBLE);
        }

    }

    // Checks whether the elderly-care app package is installed.
    public boolean isInstall() {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo info = null;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so "not
            // installed" comes from the catch branch.
            info = pm.getPackageInfo("com.ccbft.mobile.occ.easyagedlife",
                    PackageManager.GET_GIDS);
            if (info != null)
                return true;
            else
                return false;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }


    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Inner adapter for the nested grid; it binds each app's icon and name and gives every cell
     * its own MyListener that holds that item.
     */
    class HorizontalAdapter extends BaseRecyclerAdapter<SearchResponse.ListBean.InfoListBean> {
        private List<SearchResponse.ListBean.InfoListBean> list;
        private Activity context;

        public HorizontalAdapter(Activity context, List<SearchResponse.ListBean.InfoListBean> objects) {
            super(context, objects);
            this.list = objects;
            this.context = context;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, SearchResponse.ListBean.InfoListBean item) {
            if (item != null) {
                // The listener is attached to the whole cell view, but MyListener only acts when
                // the clicked view's id is tv_item.
                holder.getItemView().setOnClickListener(new MyListener(item));
                ImageView img_log_2 = holder.getImageView(R.id.iv_logo);
                // The same default icon is shown while the image loads and when loading fails.
                RequestOptions options = new RequestOptions().error(R.mipmap
                        .icon_default).placeholder(R.mipmap.icon_default);
                // Glide is bound to the outer Activity, so the load follows that Activity's
                // lifecycle.
                Glide.with((Activity) mContext).load(item.getInfo_icon()).apply(options).into(img_log_2);
                SetUtil.setText(holder.getTextView(R.id.tv_title), item.getInfo_name());
            }
        }

        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.search_layout_3_itme_1;
        }
    }

    /**
     * One instance per app cell holding that item, plus one with a null item for the "more" link;
     * onClick dispatches on the clicked view's id.
     */
    class MyListener implements View.OnClickListener {
        private SearchResponse.ListBean.InfoListBean item;

        public MyListener(SearchResponse.ListBean.InfoListBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_item:
                    if (item != null) {
                        String name = item.getInfo_name();
                        // This check runs first and returns, so a name that also matches a later
                        // keyword still takes the token path.
                        if (name.contains("养老")) {
                            // Users who are not logged in are sent to login, and the tap ends
                            // there without retrying.
                            if (!MyApplication.isLogin) {
                                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                                return;
                            }
                            // Both callbacks dismiss this dialog, so it closes whether the request
                            // succeeds or fails.
                            LoadingDialog.getInstance().showLoadingDialog(mContext);
                            // Fetch a temporary token, then open the item's page with it
                            XHttpMangerUtil.sendPost(mContext, "", CommonUtils.getToken(mContext),
                                    DataCenter.URL_REMOVETOKEN, LoginActivity.class,
                                    new XHttpMangerUtil.HttpManagerCallback() {
                                        @Override
                                        public void onSuccess(String json) {
                                            // Dismissed before any parsing, so the dialog closes
                                            // even if the response is empty or unusable.
                                            LoadingDialog.getInstance().dissMissLoadingDialog();
                                            LogUtil.d("獲取臨時token");
                                            // An empty response ends silently without opening any
                                            // page.
                                            if (json == null || json.equals(""))
                                                return;
                                            GetTempTokenResponse tempTokenResponse = new Gson().fromJson(json,
                                                    GetTempTokenResponse.class);
                                            // A response without a token body is ignored and no
                                            // page opens.
                                            if (tempTokenResponse == null || tempTokenResponse.getCResponseBody() ==
                                                    null) {
                                                return;
                                            }
                                            // The page URL is the item's info_url combined with
                                            // the returned token by
                                            // CommonUtils.getUrlWithTempToken.
                                            mContext.startActivity(new Intent(mContext, HomeWebviewActivity.class)
                                                    .putExtra("url", CommonUtils.getUrlWithTempToken(item.getInfo_url(),
                                                            tempTokenResponse.getCResponseBody())));
                                        }

                                        @Override
                                        public void onFailure(String json) {
                                            // On failure the response is only logged; the user
                                            // stays on the search screen.
                                            LogUtils.e("long", "jkdjfla" + json);
                                            LoadingDialog.getInstance().dissMissLoadingDialog();
                                        }
                                    });
                            // Returning here stops the name checks below from also running for
                            // this item.
                            return;
                        }
                        // Names are tested in this order and the first match wins; anything
                        // unmatched goes to the generic jumpToApply with the item's own fields.
                        if (name.contains("兴学")) {
                            mContext.startActivity(new Intent(mContext, VitalizeLearningActivity.class));
                        } else if (name.contains("大兴图书馆")) {
                            mContext.startActivity(new Intent(mContext, LibActivity.class));
                        } else {
                            CommonUtils.jumpToApply(mContext, item.getInfo_name(), item.getInfo_id(),
                                    item.getInfo_url(), item.getInlineApply(), item.getVisitFlag(), item
                                            .getLoginFlag(), "2", item.getType(), item
                                            .getDetailId(), item.getBusinessId());
                        }
                    }
                    break;
                // Uses the type and keyword from the last flesh(), so they are null if flesh() was
                // never called.
                case R.id.tv_more:
                    Intent intent = new Intent(mContext, SearchMoreActivity.class);
                    intent.putExtra("Type", type);
                    intent.putExtra("Title", "相关应用");
                    intent.putExtra("keyword", keyword);
                    mContext.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
