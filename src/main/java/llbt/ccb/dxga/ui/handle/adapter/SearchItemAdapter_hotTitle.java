/*
 * Shows hot search keywords as one vlayout row: a three-column grid of keyword chips, plus an
 * image with id other that asks for a new batch. flesh replaces the keyword list and rebinds, and
 * binding builds a nested adapter over mData. MyListener logs the time of every tap. It then calls
 * MyProt.getNewData for the image, or searchHotOrHostoryKey with the tapped chip's keyword.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ui.handle.port.MyProt;

public class SearchItemAdapter_hotTitle extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    /**
     * The constructor replaces this with the caller's list, so flesh clears and refills that
     * object.
     */
    private List<String> mData = new ArrayList<String>();
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    public Activity mContext;
    /**
     * Callback for refresh and keyword search; when it is null, taps do nothing beyond logging.
     */
    private MyProt myPort;

    public SearchItemAdapter_hotTitle(Activity context, SingleLayoutHelper layoutHelper, List<String> items, MyProt prot) {
        this.myPort = prot;
        this.mLayoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mData = items;
    }

    /**
     * Clears and refills the shared list without trimming or reordering, then rebinds the single
     * row. A null list throws.
     */
    public void flesh(List<String> mServersList) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(mServersList);
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.search_layout_1, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        // Only a null list skips binding; an empty list still sets the listener and an empty grid.
        if (mData != null) {
            holder.getImageView(R.id.other).setOnClickListener(new MyListener(null));
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
            // Three keyword chips per grid row; the manager and nested adapter are rebuilt on
            // every bind.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            HorizontalAdapter adapter = new HorizontalAdapter(mContext, mData);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        // The section is one row; the keywords are cells of the nested grid.
        return 1;
    }

    /**
     * Handles the refresh image (key null) and the keyword chips, told apart by view id.
     */
    class MyListener implements View.OnClickListener {

        private String key;

        public MyListener(String key) {
            this.key = key;
        }

        @Override
        public void onClick(View v) {
            // Logs the tap time before dispatch, for every tap.
            LogUtils.e("devuser開始點擊："+System.currentTimeMillis());
            switch (v.getId()) {
                case R.id.other:
                    if (myPort != null) {
                        myPort.getNewData();
                    }
                    break;
                case R.id.tv_title:
                    if (myPort != null) {
                        // Empty keywords are not searched.
                        if (!TextUtils.isEmpty(key))
                            myPort.searchHotOrHostoryKey(key); }
                    break;
            }
        }
    }

    /**
     * Nested adapter binding each keyword into a chip.
     */
    class HorizontalAdapter extends BaseRecyclerAdapter<String> {
        private List<String> list;
        private Activity context;

        public HorizontalAdapter(Activity context, List<String> list) {
            super(context, list);
            this.list = list;
            this.context = context;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.search_layout_1_itme_1;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, String item) {
            TextView tv = holder.getTextView(R.id.tv_title);
            // Only keywords passing StringUtil.isNotEmpty get text, a click listener and the chip
            // background. Others lose the text, the listener and the background.
            if (StringUtil.isNotEmpty(item, true)) {
                ViewSetValueUtil.setText(tv, item);
                tv.setOnClickListener(new MyListener(item));
                tv.setBackground(context.getDrawable(R.drawable.shape_search_hot_keyword));
            } else {
                tv.setOnClickListener(null);
                tv.setText("");
                tv.setBackground(null);
            }
        }

    }
}
