/*
 * Feeds a RecyclerView with system message rows, each showing a converted publish time and a
 * title. Data is loaded or appended through notifyAdapter, and a single item click listener gets
 * the live adapter position together with the whole backing list. The listener must be set before
 * rows can be tapped, since the click handler calls it directly.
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
 * 我的消息-系统消息
 */

public class MySystemMessageDetailsAdapter extends RecyclerView.Adapter<MySystemMessageDetailsAdapter.ItemViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    /**
     * Null until notifyAdapter or getMyBeanList assigns it; getItemCount reports 0 while it is
     * null.
     */
    private List<MyGovernInnerNotificationBean> myBeanList;
    private Context context;

    public MySystemMessageDetailsAdapter(Context context){
        this.context = context;
    }

    /**
     * With isAdd false the caller's list object is stored as is, with isAdd true datas is appended
     * to the current list, and then every row is redrawn; appending needs a list to be present
     * already.
     */
    public void notifyAdapter(List<MyGovernInnerNotificationBean> datas, boolean isAdd) {
        // 是否移除旧数据添加新数据
        if (!isAdd) {
            myBeanList = datas;
        } else {
            myBeanList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Lazily creates an empty list so callers receive a non-null list they can fill before
     * binding.
     */
    public List<MyGovernInnerNotificationBean> getMyBeanList(){
        if (myBeanList == null) {
            myBeanList = new ArrayList<>();
        }
        return myBeanList;
    }

    /**
     * Clears the list in place, which also empties a caller list shared through notifyAdapter,
     * then refreshes all rows.
     */
    public void clearAll(){
        myBeanList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        // Uses the parent's context for inflation, not the context stored by the constructor.
        Context context = parent.getContext();
        inflater = LayoutInflater.from(context);
        return new ItemViewHolder(inflater.inflate(R.layout.my_system_message_details_listview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        MyGovernInnerNotificationBean data = myBeanList.get(position);
        holder.update(data.getPubTime(),data.getTitle());

                // The whole row is clickable; the position is read at click time so it still
                // matches after the list shifts.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(),myBeanList);
                    }
                });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return myBeanList == null ? 0 : myBeanList.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(int pos, List<MyGovernInnerNotificationBean> data);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView content;

        ItemViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.system_mess_list_time);
            content = (TextView) itemView.findViewById(R.id.system_mess_list_content);
        }

        /**
         * Time is passed through CommonUtils.stampToDate; the title goes into the content view
         * unchanged.
         */
        void update(String createdAtValue, String contentValue) {
            time.setText(CommonUtils.stampToDate(createdAtValue));
            content.setText(contentValue);
        }
    }
}
