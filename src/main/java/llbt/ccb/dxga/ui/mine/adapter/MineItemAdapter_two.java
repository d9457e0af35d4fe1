/*
 * Supplies one row to a vlayout DelegateAdapter page, and that row holds a nested RecyclerView
 * listing MineBean menu entries, each with an icon and a title. On every bind, onBindViewHolder
 * builds a fresh HorizontalAdapter over the shared mData list. The inner adapter's bindData
 * attaches a click listener that dispatches on the entry's name. Ten of the twelve handled entries
 * first check UserInfoUtil.isLogin(): a logged-in user is sent to a web page
 * (DXBaseWebViewActivity with a "url" extra) or to a native activity, while anyone else gets a
 * confirm dialog whose positive button opens the activity registered under "loginActivity" in
 * ActivityMapData. The two remaining entries are not gated: one calls MineFragment.shareOpen() and
 * the other starts AboutUsActivity.
 */
package llbt.ccb.dxga.ui.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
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
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;

import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.base.DXBaseWebViewActivity;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.ui.bean.MineBean;
import llbt.ccb.dxga.ui.mine.MineFragment;
import llbt.ccb.dxga.ui.mine.activity.AboutUsActivity;
import llbt.ccb.dxga.ui.mine.activity.MyAddressesActivity;
import llbt.ccb.dxga.ui.mine.activity.MyCollectionActivity;
import llbt.ccb.dxga.utils.GetencodeURIComponent;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;
import llbt.ccb.dxga.widget.utils.TempTokenListener;
import llbt.ccb.dxga.widget.utils.TempTokenUtils;

/**
 * Each handler in this adapter and its inner adapter reads the outer fields directly, so the
 * constructor must have filled them before the page binds anything.
 */
public class MineItemAdapter_two extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    /**
     * Owning fragment, used only by click handlers that hand work back to it (shareOpen and
     * getPayUrl).
     */
    private MineFragment fragment;
    /**
     * Activity used for inflating, Glide, dialogs and every startActivity call; Glide.with casts
     * it back to Activity, so it must really be one.
     */
    public  Activity mContext;
    /**
     * Given by the caller and returned unchanged from onCreateLayoutHelper, so this helper
     * positions the adapter's single row on the page.
     */
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    /**
     * Menu entries are held by reference, not copied, and passed to each new HorizontalAdapter, so
     * changes to the caller's list appear on the next bind.
     */
    private List<MineBean> mData ;
    /**
     * The layout helper is typed as SingleLayoutHelper, which matches getItemCount always
     * returning one row.
     */
    public MineItemAdapter_two(MineFragment fragment, Activity context, SingleLayoutHelper layoutHelper, List<MineBean> data) {
        this.mLayoutHelper = layoutHelper;
        this.fragment = fragment;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the container layout, which must hold a RecyclerView with id rc because
        // onBindViewHolder looks it up and casts it.
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.mine_item_two, parent, false));
        return holder;
    }
    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        // Each bind creates a new layout manager and adapter for the nested list and replaces
        // whatever a recycled holder carried, so the nested list always shows the current mData.
        RecyclerView recycler_view = (RecyclerView) holder.getView(R.id.rc);
        // LinearLayoutManager(Context) defaults to vertical orientation, so entries stack one per
        // line.
        LinearLayoutManager layoutManager =new LinearLayoutManager(mContext);
        HorizontalAdapter recall_class = new HorizontalAdapter(mContext,mData);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(recall_class);


    }
    @Override
    public int getItemCount() {
        // Always exactly one row, because every menu entry lives inside the nested RecyclerView
        // and not as a separate item of this delegate.
        return 1;
    }

    /**
     * A non-static inner class, so its click handlers can reach the outer mContext and fragment.
     */
    class HorizontalAdapter extends BaseRecyclerAdapter<MineBean>{
        private List<MineBean> list;
        private Activity context;
        public HorizontalAdapter(Activity ctx, List<MineBean> list) {
            super(ctx, list);
            // Kept alongside the copy given to the base adapter; bindData receives each item
            // directly and does not read this field.
            this.list = list;
            this.context = ctx;
        }
        @Override
        protected int getItemLayoutId(int viewType) {
            // Every entry uses the same detail layout, which must provide the ids my_about_icon
            // and tv_title.
            return R.layout.mine_item_two_detail;
        }
        @Override
        protected void bindData(final BaseRecyclerHolder holder, final int position, final MineBean item) {
            // A null entry is skipped, so its view keeps whatever icon, title and click listener a
            // recycled holder last had.
            if (item == null) {
                return;
            }
            ImageView my_about_icon = (ImageView) holder.getView(R.id.my_about_icon);
            // Integer.valueOf turns the item's image value into an Integer, so Glide loads it as a
            // resource id.
            Glide.with((Activity)mContext).load(Integer.valueOf(item.getImg())).apply(options).into(my_about_icon);

            holder.getTextView(R.id.tv_title).setText(item.getName());
            // A new listener is created on each bind and captures this item, so a click always
            // acts on the entry most recently bound to the view.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // Key looked up in ActivityMapData to find the activity class that every login
                // dialog's positive button starts.
                private  String str = "loginActivity";
                @Override
                public void onClick(View view) {
                    Intent intent;
                    // A string switch on the displayed name: a name must match a case label
                    // exactly, and a name with no matching case does nothing when clicked.
                    switch (item.getName()) {
                        case "我的办事":
                            if (UserInfoUtil.isLogin()) {
                                // Requests a temporary token asynchronously; the web page opens
                                // only inside onSuccess, with the token appended directly to the
                                // end of the AFFAIRS_PROGRESS_URL value. Only onSuccess is handled
                                // here.
                                TempTokenUtils.tempToken(mContext, new TempTokenListener() {
                                    @Override
                                    public void onSuccess(String temptoken) {
                                        Intent licence = new Intent(mContext, DXBaseWebViewActivity.class);
                                        licence.putExtra("url", IConstants.BASE_URL_COM.get("AFFAIRS_PROGRESS_URL") + temptoken);
                                        mContext.startActivity(licence);
                                    }
                                });
                            } else {
                                // Login prompt used whenever the user is not logged in: request
                                // code 1, and a positive answer starts the class ActivityMapData
                                // returns for str. Any other answer does nothing in this handler.
                                // The same block is repeated in each gated case.
                                YesOrNoDialog loginDialog = new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, new YesOrNoDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                                        if (isPositive)
                                            mContext.startActivity(new Intent(mContext, ActivityMapData.getInstance().get(str)));
                                    }
                                });
                                loginDialog.show();
                            }
                            break;

                        case "我的留言":
                            if (UserInfoUtil.isLogin()) {
                                intent = new Intent(mContext, DXBaseWebViewActivity.class);
                                // Fixed page name appended to the shared baseWebUrl value; the
                                // express entry below follows the same pattern with MyExpress.
                                intent.putExtra("url", IConstants.BASE_URL_COM.get("baseWebUrl")+ "leavemessageList");
                                mContext.startActivity(intent);
                            } else {
                                YesOrNoDialog loginDialog = new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, new YesOrNoDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                                        if (isPositive)
                                            mContext.startActivity(new Intent(mContext, ActivityMapData.getInstance().get(str)));
                                    }
                                });
                                loginDialog.show();
                            }
                            break;
                        case "我的评价":
                            if (UserInfoUtil.isLogin()) {
                                intent = new Intent(mContext, DXBaseWebViewActivity.class);
                                // Appends the stored blank token as a token parameter joined with
                                // an ampersand, not a question mark, after the MINE_PAGE_COMMENT
                                // value.
                                intent.putExtra("url", IConstants.BASE_URL_COM.get("MINE_PAGE_COMMENT") + "&token=" + SharedPreferencesUtils.getInstance(mContext).getBlankToken());
                                mContext.startActivity(intent);
                            } else {
                                YesOrNoDialog loginDialog = new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, new YesOrNoDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                                        if (isPositive)
                                            mContext.startActivity(new Intent(mContext, ActivityMapData.getInstance().get(str)));
                                    }
                                });
                                loginDialog.show();
                            }
                            break;
                        case "我的地址":
                            if (UserInfoUtil.isLogin()) {
                                // Opens a native screen with no URL or extras; the addresses list
                                // there loads its own data.
                                intent = new Intent(mContext, MyAddressesActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                YesOrNoDialog loginDialog = new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, new YesOrNoDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                                        if (isPositive)
                                            mContext.startActivity(new Intent(mContext, ActivityMapData.getInstance().get(str)));
                                    }
                                });
                                loginDialog.show();
                            }
                            break;
                        case "我的快递":
                            if (UserInfoUtil.isLogin()) {
                                intent = new Intent(mContext, DXBaseWebViewActivity.class);
                                // Same base-URL-plus-page pattern as the message entry, pointing
                                // at MyExpress.
                                intent.putExtra("url", IConstants.BASE_URL_COM.get("baseWebUrl")+ "MyExpress");
                                mContext.startActivity(intent);
                            } else {
                                YesOrNoDialog loginDialog = new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, new YesOrNoDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                                        if (isPositive)
                                            mContext.startActivity(new Intent(mContext, ActivityMapData.getInstance().get(str)));
                                    }
                                });
                                loginDialog.show();
                            }
                            break;
                        case "推荐给好友":
                            // Not login-gated; the fragment handles the whole action.
                            fragment.shareOpen();
                            break;
                        case "关于我们":
                            // Also not login-gated, and opens a native screen directly.
                            mContext.startActivity(new Intent(mContext, AboutUsActivity.class));
                            break;
                        case "我的缴费":
                            if (UserInfoUtil.isLogin()) {
                                // No intent is started here; what happens next depends entirely on
                                // the object the fragment's getPayUrl returns.
                                fragment.getPayUrl().getPayUrl();
                            } else {
                                YesOrNoDialog loginDialog = new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, new YesOrNoDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                                        if (isPositive)
                                            mContext.startActivity(new Intent(mContext, ActivityMapData.getInstance().get(str)));
                                    }
                                });
                                loginDialog.show();
                            }
                            break;
                        case "我的收藏":
                            if (UserInfoUtil.isLogin()) {
                                // Native screen opened with no extras once the login check passes.
                                intent = new Intent(mContext, MyCollectionActivity.class);
                                mContext.startActivity(intent);
                            } else {
                                YesOrNoDialog loginDialog = new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, new YesOrNoDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                                        if (isPositive)
                                            mContext.startActivity(new Intent(mContext, ActivityMapData.getInstance().get(str)));
                                    }
                                });
                                loginDialog.show();
                            }
                            break;
                        case "我的活动":
                            if (UserInfoUtil.isLogin()) {
                                // Builds CCB_COLLAGE_URL?token=<blank token>&returnurl=<encoded
                                // target>. The target, MINE_PAGE_ACTIVE, is run through
                                // encodeURIComponent so its own separators stay inside the
                                // returnurl value and do not split the outer query string.
                                String url_active = IConstants.BASE_URL_COM.get("CCB_COLLAGE_URL")
                                        + "?token=" + SharedPreferencesUtils.getInstance(mContext).getBlankToken()
                                        + "&returnurl=" + GetencodeURIComponent.encodeURIComponent(IConstants.BASE_URL_COM.get("MINE_PAGE_ACTIVE"));
                                mContext.startActivity(new Intent(mContext, DXBaseWebViewActivity.class).putExtra("url", url_active));
                            } else {
                                YesOrNoDialog loginDialog = new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, new YesOrNoDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                                        if (isPositive)
                                            mContext.startActivity(new Intent(mContext, ActivityMapData.getInstance().get(str)));
                                    }
                                });
                                loginDialog.show();
                            }
                            break;
                        //阅读记录
                        case "阅读记录":
                            if (UserInfoUtil.isLogin()) {
                                // Same wrapping as the activity entry above, with
                                // MINE_PAGE_READ_HISTORY as the return target.
                                String url_history = IConstants.BASE_URL_COM.get("CCB_COLLAGE_URL")
                                        + "?token=" + SharedPreferencesUtils.getInstance(mContext).getBlankToken()
                                        + "&returnurl=" + GetencodeURIComponent.encodeURIComponent(IConstants.BASE_URL_COM.get("MINE_PAGE_READ_HISTORY"));
                                mContext.startActivity(new Intent(mContext, DXBaseWebViewActivity.class).putExtra("url", url_history));
                            } else {
                                YesOrNoDialog loginDialog = new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, new YesOrNoDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                                        if (isPositive)
                                            mContext.startActivity(new Intent(mContext, ActivityMapData.getInstance().get(str)));
                                    }
                                });
                                loginDialog.show();
                            }
                            break;
                        case "我的新时代文明实践活动":
                            if (UserInfoUtil.isLogin()) {
                                // The return target is HOME_NEWS_PAGE plus a fixed practice-centre
                                // path and its from=directLink query. They are joined before
                                // encoding, so the whole path and query travel as one returnurl
                                // value.
                                String url = IConstants.BASE_URL_COM.get("CCB_COLLAGE_URL")
                                        + "?token=" + SharedPreferencesUtils.getInstance(mContext).getBlankToken()
                                        + "&returnurl=" + GetencodeURIComponent.encodeURIComponent(IConstants.BASE_URL_COM.get("HOME_NEWS_PAGE") +"/practiceCenter/joinedList?from=directLink");
                                // Only this entry adds navigation="1" to the web view intent; all
                                // other web entries pass just the url extra.
                                mContext.startActivity(new Intent(mContext, DXBaseWebViewActivity.class)
                                        .putExtra("url", url)
                                        .putExtra("navigation", "1")
                                );
                            } else {
                                YesOrNoDialog loginDialog = new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1, new YesOrNoDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(int requestCode, boolean isPositive) {
                                        if (isPositive)
                                            mContext.startActivity(new Intent(mContext, ActivityMapData.getInstance().get(str)));
                                    }
                                });
                                loginDialog.show();
                            }


                            // Ends the last handled case.
                            break;
                    }
                }
            });

        }
    }
}
