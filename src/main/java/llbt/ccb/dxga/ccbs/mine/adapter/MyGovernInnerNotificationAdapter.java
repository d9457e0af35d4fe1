/*
 * Binds internal notification records to a RecyclerView, showing each title with its publish time
 * formatted by CommonUtils.stampToDate. notifyAdapter either replaces the list reference or
 * appends to the current list, and getMyBeanList creates an empty list when none is set. Row
 * clicks are forwarded to the listener registered with setOnItemClickListener. The listener
 * receives the adapter position and the whole backing list, so the caller picks the clicked record
 * itself.
 */
package llbt.ccb.dxga.ccbs.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.bean.MyGovernInnerNotificationBean;
import llbt.ccb.dxga.utils.CommonUtils;

/**
 * 内部通知
 */

public class MyGovernInnerNotificationAdapter extends RecyclerView.Adapter<MyGovernInnerNotificationAdapter.ItemViewHolder> {

    private Context context;

    /**
     * Stays null until notifyAdapter with isAdd false or getMyBeanList assigns it. getItemCount
     * reports 0 while it is null.
     */
    private List<MyGovernInnerNotificationBean> myBeanList;

    public MyGovernInnerNotificationAdapter(Context context) {
        this.context = context;
    }

    /**
     * With isAdd false, the given list itself becomes the backing list, so a later append also
     * writes into the caller's list. With isAdd true, the data goes after the current items, for
     * example 20 plus 10 gives 30.
     */
    public void notifyAdapter(List<MyGovernInnerNotificationBean> data, boolean isAdd) {
        if (!isAdd) {
            myBeanList = data;
        } else {
            myBeanList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearAll() {
        myBeanList.clear();
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list on first access so callers always get a non-null list to read or fill.
     */
    public List<MyGovernInnerNotificationBean> getMyBeanList() {
        if (myBeanList == null) {
            myBeanList = new ArrayList<>();
        }
        return myBeanList;
    }

    @Override
    public MyGovernInnerNotificationAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemViewHolder viewHolder = new ItemViewHolder(
                inflater.inflate(R.layout.my_govern_noti_listview_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyGovernInnerNotificationAdapter.ItemViewHolder holder, int position) {
        MyGovernInnerNotificationBean myBean = myBeanList.get(position);
        // The publish time is converted to a display string here, so the view holder only sets
        // text.
        holder.update(myBean.getTitle(),(CommonUtils.stampToDate(myBean.getPubTime())));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the position reflects where the row
                // sits when it is clicked, not the position it was bound with.
                mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(), myBeanList);
            }
        });
    }


    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return myBeanList == null ? 0 : myBeanList.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, List<MyGovernInnerNotificationBean> data);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_notification);
            time = (TextView) itemView.findViewById(R.id.time_notification);
        }

        /**
         * data is the title text and time is the already formatted date string.
         */
        void update(String data, String time) {
            title.setText(data);
            this.time.setText(time);
        }
    }
}
