/*
 * Builds the hot-search block of a vlayout page as a single cell holding a nested three-column
 * grid of hot keywords and an "other" image. flesh replaces the keyword list and calls
 * notifyDataSetChanged, which makes the outer cell bind again and build a fresh inner grid over
 * that same list. Taps on a keyword or on the image go through MyListener to the MyProt callback
 * given at construction, which decides what search or reload follows.
 */
package llbt.ccb.dxga.ccbs.home.Adapter;

import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ui.handle.port.MyProt;
import llbt.ccb.dxga.utils.check.SetUtil;

public class SearchItemAdapter_1 extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    public Activity mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Holds the very list passed to the constructor, so flesh changes the caller's list too, and
     * the inner grid reads it directly.
     */
    private List<String> mData = new ArrayList<>();
    protected LayoutInflater mInflater;
    private MyProt myPort;

    public SearchItemAdapter_1(Activity context, SingleLayoutHelper layoutHelper, List<String> mHotData, MyProt port) {
        myPort = port;
        mLayoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mData = mHotData;

    }

    /**
     * Empties the current list and then appends hotKeys. hotKeys must be a different list object
     * from mData, because clearing the shared list first would leave nothing to copy.
     */
    public void flesh(List<String> hotKeys) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(hotKeys);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.search_layout_1, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        if (mData != null) {

            ImageView other = holder.getImageView(R.id.other);

            // A null key is enough here, because the R.id.other branch of onClick never reads the
            // key.
            other.setOnClickListener(new MyListener(null));

            RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
            // A new layout manager and inner adapter are made on every bind, and this is how a
            // refresh from flesh reaches the keyword grid. For example, six keys fill two rows of
            // three.
            GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(mContext, 3);
            HorizontalAdapter adapter = new HorizontalAdapter(mContext, mData);
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            mRecyclerView.setAdapter(adapter);

        }
    }

    @Override
    public int getItemCount() {
        // Always one cell: the whole block, however many keywords it has, is a single item of the
        // outer delegate adapter.
        return 1;
    }

    class HorizontalAdapter extends BaseRecyclerAdapter<String> {
        private List<String> list;
        private Activity context;

        public HorizontalAdapter(Activity context, List<String> list) {
            super(context, list);
            this.list = list;
            this.context = context;
        }

        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.search_layout_1_itme_1;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, String item) {
            // A null entry leaves that row's text and listener as they were.
            if (item != null) {
                SetUtil.setText(holder.getTextView(R.id.tv_title), item);
                holder.getTextView(R.id.tv_title).setOnClickListener(new MyListener(item));
            }
        }
    }

    class MyListener implements View.OnClickListener {

        private String key;

        public MyListener(String item) {
            this.key = item;
        }

        @Override
        public void onClick(View v) {
            LogUtils.e("niuniu開始點擊："+System.currentTimeMillis());
            // The tapped view's id picks the case. A keyword tap searches only when its key is
            // non-empty, and the other image asks the port for new data.
            switch (v.getId()) {
                case R.id.tv_title:
                    if (myPort != null&&!TextUtils.isEmpty(key)) {
                        myPort.searchHotOrHostoryKey(key);
                    }
                    break;
                case R.id.other:
                    if (myPort != null) {
                        myPort.getNewData();
                    }
                    break;
            }
        }
    }
}
