/*
 * Builds the search-history block of a vlayout page as one cell holding a single-column list of
 * past keywords and a clear button. flesh swaps in new keys and reverses them, and
 * notifyDataSetChanged then rebinds the cell. The rebind decides whether the clear button shows
 * and builds a new inner list over the same data. Keyword taps and the clear button report to the
 * MyProt callback through MyListener.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ui.handle.port.MyProt;
import llbt.ccb.dxga.utils.check.SetUtil;

public class SearchItemAdapter_2 extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    public Activity mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Same list object the constructor received; flesh mutates it in place, so the caller's list
     * changes as well.
     */
    private List<String> mData = new ArrayList<>();
    protected LayoutInflater mInflater;
    private MyProt myProt;

    public SearchItemAdapter_2(Activity context, SingleLayoutHelper layoutHelper, List<String> mHistoryKeys, MyProt port) {

        mLayoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        myProt = port;
        mData = mHistoryKeys;

    }

    /**
     * Replaces the contents and then reverses them, so the last element of hisotryKeys is shown
     * first: a, b, c displays as c, b, a. hisotryKeys must not be the same object as mData, or
     * clear empties it before the copy.
     */
    public void flesh(List<String> hisotryKeys) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(hisotryKeys);

        // Reversing an empty list would change nothing; the guard only skips the call.
        if(!hisotryKeys.isEmpty()){
            Collections.reverse(mData);
        }

        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerHolder(mInflater.inflate(R.layout.search_layout_2, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        ImageView clear_history = holder.getImageView(R.id.clear_history);
        if (mData != null&&!mData.isEmpty()) {
            clear_history.setOnClickListener(new MyListener(null));

            // The clear button stays hidden when the first key is empty even if the list has
            // entries, for example a list holding a single empty string.
            if (TextUtils.isEmpty(mData.get(0))) {
                SetUtil.setVisibility(clear_history,View.GONE);
            } else {
                SetUtil.setVisibility(clear_history,View.VISIBLE);
            }

            RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
            // One column, so the keys stack as a vertical list rather than a grid.
            GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(mContext, 1);

            HorizontalAdapter adapter = new HorizontalAdapter(mContext, mData);
            mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            mRecyclerView.setAdapter(adapter);

        }else {
            // With no keys, only visibility is set here; the inner list is not rebuilt.
            SetUtil.setVisibility(clear_history,View.GONE);
        }
        // The word 清除 lies over the button in one frame: it goes with the button.
        ((View) clear_history.getParent()).setVisibility(clear_history.getVisibility());
    }

    @Override
    public int getItemCount() {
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
            return R.layout.search_layout_4_itme_1;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, String item) {
            if (item != null) {
                holder.getTextView(R.id.tv_title).setOnClickListener(new MyListener(item));
                SetUtil.setText(holder.getTextView(R.id.tv_title), item);
            }
        }
    }

    class MyListener implements View.OnClickListener {

        private String item;

        public MyListener(String item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {


            // A keyword tap searches only when its key is non-empty. The clear button calls
            // clearData whatever the key is, which is why it is built with null.
            switch (v.getId()) {
                case R.id.tv_title:
                    if (myProt != null&&!TextUtils.isEmpty(item)) {
                        myProt.searchHotOrHostoryKey(item);
                    }
                    break;
                case R.id.clear_history:
                    if (myProt != null) {
                        myProt.clearData();
                    }
                    break;
            }
        }
    }

}
