/*
 * Shows a single row for a vlayout DelegateAdapter: a TabLayout with one tab for each category
 * name in the list. Each bind rebuilds the tabs. It swaps the holder's selection listener for a
 * new one that forwards selections to the listener given to setAddOnTabSelectedListener. It also
 * registers a callback on the hosting MoreActivity so the activity can move the tab indicator.
 * setData replaces the names and triggers a rebind.
 */
package llbt.ccb.dxga.ui.handle.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ui.handle.actiity.MoreActivity;

public class MoreCategoryNameListAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper helper;
    private ArrayList<String> list;
    private MyOnTabSelectedListener listener;


    /**
     * The context must be a MoreActivity, because onBindViewHolder casts it to register the scroll
     * callback.
     */
    public MoreCategoryNameListAdapter(Context context, LayoutHelper helper, ArrayList<String> list) {
        this.context = context;
        this.helper = helper;
        this.list = list;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public int getItemViewType(int position) {
        return 4;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.more_category_tablayout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
        // The old listener is removed before the tabs are rebuilt. Without this, repeated binds
        // would stack listeners on the same TabLayout, and the old one would hear the selection
        // that the rebuild causes.
        if (myViewHolder.tabSelectedListener != null) {
            myViewHolder.tabLayout.removeOnTabSelectedListener(myViewHolder.tabSelectedListener);
        }
        // Tabs are rebuilt in list order, so name i becomes tab position i. An empty list leaves
        // the strip with no tabs.
        myViewHolder.tabLayout.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            myViewHolder.tabLayout.addTab(myViewHolder.tabLayout.newTab().setText(list.get(i)));
        }
        myViewHolder.tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The listener field is read when a tab is selected, so a listener set after
                // binding still receives events.
                if (listener != null) listener.onTabSelected(tab, myViewHolder.tabLayout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // The listener is added only after the tabs exist. Adding the first tab auto-selects it,
        // and that automatic selection is therefore not reported.
        myViewHolder.tabLayout.addOnTabSelectedListener(myViewHolder.tabSelectedListener);
        // Each bind replaces the activity's callback so it always targets the current holder.
        // setScrollPosition moves the indicator to position plus offset without dispatching
        // onTabSelected.
        MoreActivity context = (MoreActivity) this.context;
        context.setMyTabLayoutPosition(new MoreActivity.MyTabLayoutPosition() {
            @Override
            public void onTabSelected(int position, float positionOffset, boolean updateSelectedText) {
                myViewHolder.tabLayout.setScrollPosition(position, positionOffset, updateSelectedText);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, holding the whole tab strip.
        return 1;
    }


    private class MyViewHolder extends RecyclerView.ViewHolder {

        private TabLayout tabLayout;
        private TabLayout.OnTabSelectedListener tabSelectedListener;

        public MyViewHolder(View itemView) {
            super(itemView);
            tabLayout = itemView.findViewById(R.id.tabLayout);
        }
    }

    public void setMyScrollPosition(int position, float positionOffset, boolean updateSelectedText) {

    }

    public interface MyOnTabSelectedListener {
        public void onTabSelected(TabLayout.Tab tab, TabLayout tabLayout);
    }

    /**
     * notifyDataSetChanged rebinds the single row, which rebuilds every tab from the new list.
     */
    public void setData(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public void setAddOnTabSelectedListener(MyOnTabSelectedListener listener) {
        this.listener = listener;
    }
}
