/*
 * Feeds a RecyclerView with message rows, each showing a converted timestamp, a title, an unread
 * marker and a swipe menu with delete and mark-read buttons. The caller loads or appends beans
 * through notifyAdapter, switches between normal and selection display with setEditMode, and
 * registers three click listeners that each receive the live adapter position plus the whole
 * backing list. In selection display swiping is turned off and a checkbox image mirrors each
 * bean's selected flag. The listeners must be registered before rows can be tapped, because the
 * click handlers call them directly.
 */
package llbt.ccb.dxga.ccbs.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.mine.bean.MyMessBean;
import llbt.ccb.dxga.utils.CommonUtils;

/**
 * 我的消息-内部通知页面
 */

public class MyMessageNotiAdapter extends RecyclerView.Adapter<MyMessageNotiAdapter.ItemViewHolder> {
    /**
     * Mode value for normal display; any other value passed to setEditMode selects selection
     * display.
     */
    private static final int MYLIVE_MODE_CHECK = 0;
    private OnItemClickListener mOnItemClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;
    private OnSetReadedClickListener mOnSetReadedClickListener;
    /**
     * Package-private current mode, compared only against MYLIVE_MODE_CHECK when a row is bound.
     */
    int mEditMode = MYLIVE_MODE_CHECK;

    /**
     * Null until notifyAdapter or getMyMessBeanList assigns it; with isAdd false the caller's list
     * object itself is stored, so later changes made by either side are shared.
     */
    private List<MyMessBean> myMessBeanList;
    private Context context;

    public MyMessageNotiAdapter(Context context){
        this.context = context;
    }

    /**
     * With isAdd false the list reference is replaced, with isAdd true datas is appended to the
     * current list, and then every row is redrawn; appending needs a list to be present already.
     */
    public void notifyAdapter(List<MyMessBean> datas, boolean isAdd) {
        // 是否移除旧数据添加新数据
        if (!isAdd) {
            myMessBeanList = datas;
        } else {
            myMessBeanList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Lazily creates an empty list, so callers get a non-null list that later binds and counts
     * read from.
     */
    public List<MyMessBean> getMyMessBeanList(){
        if (myMessBeanList == null) {
            myMessBeanList = new ArrayList<>();
        }
        return myMessBeanList;
    }

    /**
     * Empties the current list in place, which also empties any caller list it shares, then
     * refreshes all rows.
     */
    public void clearAll(){
        myMessBeanList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        Context context = parent.getContext();
        inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ItemViewHolder(inflater.inflate(R.layout.my_message_listview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        MyMessBean data = myMessBeanList.get(position);
        holder.update(data.getADDTIME(),data.getMSG_TITLE());
        // Only a read flag of exactly "00" shows the unread dot; any other value, null included,
        // hides it, since equals is called on the literal.
        if("00".equals(data.getREAD_FLAG())){
            holder.other_unread.setVisibility(View.VISIBLE);
        }else{
            holder.other_unread.setVisibility(View.GONE);
        }

        //设置编辑模式下显示的对应view
        if (mEditMode == MYLIVE_MODE_CHECK){
            holder.mCheckBox.setVisibility(View.GONE);
            holder.swipeMenuLayout.setSwipeEnable(true);
        }else{
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.swipeMenuLayout.setSwipeEnable(false);
            if (data.isSelected()){
                holder.mCheckBox.setImageResource(R.mipmap.checked);
            }else{
                holder.mCheckBox.setImageResource(R.mipmap.uncheck);
            }
        }

            // Handlers read holder.getAdapterPosition() at click time rather than the bound
            // position, so the index still matches after rows are inserted or removed.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClickListener(holder.getAdapterPosition(),myMessBeanList);
                }
            });

            holder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnDeleteClickListener.onDeleteClickListener(holder.getAdapterPosition(),myMessBeanList);
                }
            });
        holder.btn_setReaded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSetReadedClickListener.onSetReadedClickListener(holder.getAdapterPosition(),myMessBeanList);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener){
        this.mOnDeleteClickListener = listener;
    }

    public void setOnSetReadedClickListener(OnSetReadedClickListener listener){
        this.mOnSetReadedClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return myMessBeanList == null ? 0 : myMessBeanList.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(int pos, List<MyMessBean> data);
    }
    public interface OnDeleteClickListener {
        void onDeleteClickListener(int pos, List<MyMessBean> data);
    }
    public interface OnSetReadedClickListener {
        void onSetReadedClickListener(int pos, List<MyMessBean> data);
    }

    /**
     * 设置编辑模式
     * @param mode
     */
    public void setEditMode(int mode) {
        // Stores the mode and rebinds every row so checkbox visibility and swipe state change
        // together.
        mEditMode = mode;
        notifyDataSetChanged();
    }

    /**
     * 清除所有选中状态
     */
    public void setUnchecked(){
        // Clears each bean's selected flag without notifying, so visible checkbox images only
        // update on the next rebind, for example through setEditMode.
        for (int i = 0;i<myMessBeanList.size();i++){
            MyMessBean data = myMessBeanList.get(i);
            data.setSelected(false);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView title;
        private LinearLayout linearLayout;
        private ImageView mCheckBox;
        private SwipeMenuLayout swipeMenuLayout;
        private Button btn_delete;
        private Button btn_setReaded;
        private ImageView other_unread;

        ItemViewHolder(View itemView) {
            super(itemView);
            swipeMenuLayout = (SwipeMenuLayout) itemView.findViewById(R.id.message_swipe_menu);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.message_layout);
            time = (TextView) itemView.findViewById(R.id.message_list_time);
            title = (TextView) itemView.findViewById(R.id.message_list_title);
            mCheckBox = (ImageView) itemView.findViewById(R.id.check_box);
            btn_delete = (Button) itemView.findViewById(R.id.btnDelete_othermess);
            btn_setReaded = (Button) itemView.findViewById(R.id.btnSetReaded_othermess);
            other_unread = (ImageView)itemView.findViewById(R.id.other_unread);
        }

        /**
         * The raw time is converted by CommonUtils.stampToDate before display; the title is set as
         * given.
         */
        void update(String createdAtValue, String contentValue) {
            time.setText(CommonUtils.stampToDate(createdAtValue));
            title.setText(contentValue);
        }
    }
}
