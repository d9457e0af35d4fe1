/*
 * Shows a list of keyword strings as one vlayout row. The row has a clear button, whose enclosing
 * frame follows its visibility, and a one-column list of the keywords. flesh refills the list in
 * reverse of the given order. Binding decides whether the clear button shows and builds a nested
 * adapter over mData. Taps go to MyProt: the clear button calls clearData, and a keyword calls
 * searchHotOrHostoryKey with its text.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.symetor.fintech.app.commons.ga.utils.StringUtil;
import com.symetor.fintech.app.commons.ga.utils.check.ViewSetValueUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerAdapter;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.ui.handle.port.MyProt;

public class SearchItemAdapter_hot extends DelegateAdapter.Adapter<BaseRecyclerHolder> {
    /**
     * The constructor replaces this with the caller's list, so flesh clears and refills that
     * object.
     */
    private List<String> mData = new ArrayList<>();
    private LayoutHelper mLayoutHelper;
    protected LayoutInflater mInflater;
    public Activity mContext;
    /**
     * Callback for clearing and keyword searches; when it is null, taps do nothing.
     */
    private MyProt myProt;

    public SearchItemAdapter_hot(Activity context, SingleLayoutHelper layoutHelper, List<String> items, MyProt prot) {
        this.mLayoutHelper = layoutHelper;
        mInflater = LayoutInflater.from(context);
        mContext = context;
        this.myProt= prot;
        this.mData = items;
    }

    /**
     * Replaces the keywords and reverses them, so [a, b, c] displays as c, b, a. A null list
     * throws.
     */
    public void flesh(List<String> mServersList) {
        if (!mData.isEmpty()) {
            mData.clear();
        }
        mData.addAll(mServersList);
        if (!mServersList.isEmpty()){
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
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.search_layout_2, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        ImageView clear_history = holder.getImageView(R.id.clear_history);
        if (mData != null && !mData.isEmpty()) {
            clear_history.setOnClickListener(new MyListener(null));
            // The button hides when the first keyword after reversal is empty, even if later ones
            // are not.
            if (TextUtils.isEmpty(mData.get(0))) {
                ViewSetValueUtil.setVisibility(clear_history, View.GONE);
            } else {
                ViewSetValueUtil.setVisibility(clear_history, View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.mRecycleView);
            // One column lists the keywords vertically; a new manager and adapter are made on
            // every bind.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
            HorizontalAdapter adapter = new HorizontalAdapter(mContext, mData);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }else {
            // Only the clear button is hidden here; the nested list is left as it was.
            ViewSetValueUtil.setVisibility(clear_history, View.GONE);
        }
        // The word 清除 lies over the button in one frame: it goes with the button.
        ((View) clear_history.getParent()).setVisibility(clear_history.getVisibility());
    }

    @Override
    public int getItemCount() {
        // The section is one row; the keywords live in the nested list.
        return 1;
    }

    /**
     * Routes taps by view id; item holds the keyword for list entries and is null for the clear
     * button.
     */
    class MyListener implements View.OnClickListener {

        private String item;

        public MyListener(String item) {
            this.item = item;

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.clear_history:
                    if (myProt != null) {
                        myProt.clearData();
                    }
                    break;
                case R.id.tv_title:
                    if (myProt != null) {
                        // Empty keywords are not searched.
                        if (!TextUtils.isEmpty(item))
                            myProt.searchHotOrHostoryKey(item);
                    }
                    break;
            }
        }
    }

    /**
     * Nested adapter binding each keyword into a tv_title text view.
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
            return R.layout.search_layout_4_itme_1;
        }

        @Override
        protected void bindData(BaseRecyclerHolder holder, int position, String item) {
            TextView textView = holder.getTextView(R.id.tv_title);
            if (StringUtil.isNotEmpty(item, true)) {
                // The listener sits on tv_title itself, which matches the tv_title branch of
                // MyListener.
                textView.setOnClickListener(new MyListener(item));
                ViewSetValueUtil.setText(textView, item);
            } else {
                // Empty entries lose their listener, text and background, so a recycled view shows
                // nothing and ignores taps.
                textView.setOnClickListener(null);
                textView.setText("");
                textView.setBackground(null);
            }
        }
    }
}
