/*
 * Renders one search-result section, "related news", as a single vlayout cell holding a one-column
 * list of news titles. flesh() keeps the first three results and records the total count, which
 * decides whether a "more" link appears. A title tap posts the item's id to a news endpoint, reads
 * the memo text from the reply and opens it in a web-view screen. The "more" tap opens the full
 * list with the type and keyword saved by flesh().
 */
package llbt.ccb.dxga.ccbs.home.Adapter;

import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.fastjson.JSONObject;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.interaction.activity.HomeWebViewActivity;
import llbt.ccb.dxga.ccbs.home.bean.SearchResponse;
import llbt.ccb.dxga.ui.handle.actiity.SearchMoreActivity;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.check.SetUtil;

import org.json.JSONException;

/**
 * Exactly one cell is reported by getItemCount, and each bind rebuilds the nested list from mData.
 */
public class SearchItemAdapter_6 extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    /**
     * Replaced by the caller's list in the constructor; flesh() clears and refills that same
     * instance in place.
     */
    private List<SearchResponse.ListBean.InfoListBean> mData = new ArrayList<>();
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    public Activity mContext;
    private String type;
    private String keyword;

    /**
     * Result count before truncation to three; 4 or more makes "more" visible.
     */
    private int size;

    public SearchItemAdapter_6(Activity context, SingleLayoutHelper SingleLayoutHelper, List<SearchResponse.ListBean
            .InfoListBean> mData) {
        this.mLayoutHelper = SingleLayoutHelper;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = mData;
    }

    /**
     * Example: 6 results set size 6, keep results 0 to 2 and show "more"; 3 results set size 3,
     * keep all three and hide "more".
     */
    public void flesh(List<SearchResponse.ListBean.InfoListBean> objects, String type, String keyword) {
        if (!mData.isEmpty()) mData.clear();
        this.keyword = keyword;
        size = objects.size();
        this.type = type;
        // addAll copies the references out of the subList view, so mData does not track later
        // edits to objects.
        mData.addAll(objects.size() > 3 ? objects.subList(0, 3) : objects);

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
        SetUtil.setText(holder.getTextView(R.id.tv_title), "相关资讯");
        if (mData != null && !mData.isEmpty()) {
            // This listener has a null item; it only reaches the tv_more branch, which never reads
            // item.
            holder.getTextView(R.id.tv_more).setOnClickListener(new MyListener(null));
            if (size < 4) {
                SetUtil.setVisibility(holder.getTextView(R.id.tv_more), View.GONE);
            } else {
                SetUtil.setVisibility(holder.getTextView(R.id.tv_more), View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
            // A one-column grid, so the titles stack vertically as a list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 1);
            HorizontalAdapter horizontalAdapter = new HorizontalAdapter(mContext, mData);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(horizontalAdapter);
            SetUtil.setVisibility(holder.getTextView(R.id.tv_nodata), View.GONE);
        } else {
            SetUtil.setVisibility(holder.getTextView(R.id.tv_more), View.GONE);
            // Without data, the no-data text replaces "more".
            SetUtil.setVisibility(holder.getTextView(R.id.tv_nodata), View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Inner adapter for the title list; each row's title gets its own MyListener holding that
     * item.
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
                SetUtil.setText(holder.getTextView(R.id.tv_title), item.getInfo_name());
                // The listener sits on the title view itself, so the click arrives with id
                // tv_title and item is set, because it is only attached after the null check.
                holder.getTextView(R.id.tv_title).setOnClickListener(new MyListener(item));
            }

        }

        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.search_layout_1_itme_1;
        }
    }

    class MyListener implements View.OnClickListener {

        /**
         * Null only for the "more" listener, whose tv_more branch does not use it.
         */
        private SearchResponse.ListBean.InfoListBean item;

        public MyListener(SearchResponse.ListBean.InfoListBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_title:
                    // The news content is fetched by id, then shown in the news viewer.
                    JSONObject body = new JSONObject();
                    // The request body has the shape {"txnBodyCom":{"id":<info_id>}}.
                    body.put("id", item.getInfo_id());
                    JSONObject req = new JSONObject();
                    req.put("txnBodyCom", body);
                    XHttpMangerUtil.sendPost(mContext, req.toJSONString(), "", DataCenter.URL_FSX11005, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // The article text is read from the "get_memo" field inside the
                                // reply's "date" object; if either is missing, a JSONException is
                                // caught and no screen opens.
                                org.json.JSONObject data = new org.json.JSONObject(result).getJSONObject("date");
                                Intent i = new Intent(mContext, HomeWebViewActivity.class);
                                // The "infotextview" marker and the memo text are passed as
                                // extras, and the item's name becomes the screen title.
                                i.putExtra("ex_data", "infotextview");
                                i.putExtra("Get_Memo", data.getString("get_memo"));
                                i.putExtra("Get_title", item.getInfo_name());
                                mContext.startActivity(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Failures are ignored, so a failed fetch leaves the user where they are
                        // with no feedback.
                        @Override
                        public void onFailure(String result) {
                        }
                    });
                    break;

                // Opens the full news results using the type and keyword saved by the last
                // flesh().
                case R.id.tv_more:
                    Intent intent = new Intent(mContext, SearchMoreActivity.class);
                    intent.putExtra("Type", type);
                    intent.putExtra("Title", "相关资讯");
                    intent.putExtra("keyword", keyword);
                    mContext.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
