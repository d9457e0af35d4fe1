/*
 * Shows chosen images in a RecyclerView with a remove button on each, plus a trailing empty
 * LocalMedia shown as a "+" entry while fewer than maxImgCount images are present. mData and the
 * isAdded flag are shared by every method: setImages builds them, removal and drag moves update
 * them, and bind reads them to pick out the placeholder. A long press on an image starts a drag
 * through the supplied ItemTouchHelper, and moves are applied in onItemMove. Each change is
 * reported to RecyclerView first and then to the listener.
 */
package llbt.ccb.dxga.ccbs.interaction.adapter;

import llbt.ccb.dxga.ui.service.adapter.ItemTouchHelperAdapter;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;

public class SnapShotPictureSelectorAdapter extends RecyclerView.Adapter<SnapShotPictureSelectorAdapter.SelectedPicViewHolder> implements ItemTouchHelperAdapter {
    private Context mContext;
    /**
     * Must be non-null before any long press, since onLongClick calls startDrag on it.
     */
    private ItemTouchHelper mItemTouchHelper;
    private OnRecyclerViewItemClickListener listener;
    private int maxImgCount;//图片的最大数
    private LayoutInflater mInflater;
    private List<LocalMedia> mData;
    private boolean isEditMode;
    private boolean isAdded;

    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view, int position);
        public void onItemMoved(int fromPosition, int toPosition);
        /**
         * Called after a remove click, with the index the image had before it was removed.
         */
        public void onItemRemoved(int position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (isAdded) {
            // The placeholder sits at getItemCount() - 1; moves from or onto it are ignored so it
            // stays last.
            if ((fromPosition == (getItemCount() - 1)) || (toPosition == (getItemCount() - 1))) {
                //若有 “+” 按钮项参与拖拽移动则不做任何处理
            } else {
                LocalMedia prev = mData.get(fromPosition);
                mData.remove(fromPosition);
                mData.add(toPosition, prev);
                notifyItemMoved(fromPosition, toPosition);
                // Rebinds every row between the two indices so each holder's clickPosition,
                // captured in bind, matches its new place: moving 1 to 3 or 3 to 1 both refresh
                // positions 1 through 3.
                if (fromPosition < toPosition)
                    notifyItemRangeChanged(fromPosition, toPosition - fromPosition + 1);
                else
                    notifyItemRangeChanged(toPosition,fromPosition - toPosition + 1);

                if (listener != null) {
                    listener.onItemMoved(fromPosition, toPosition);
                }
            }
        } else {
            LocalMedia prev = mData.get(fromPosition);
            mData.remove(fromPosition);
            mData.add(toPosition, prev);
            notifyItemMoved(fromPosition, toPosition);
            if (fromPosition < toPosition)
                notifyItemRangeChanged(fromPosition, toPosition - fromPosition + 1);
            else
                notifyItemRangeChanged(toPosition,fromPosition - toPosition + 1);

            if (listener != null) {
                listener.onItemMoved(fromPosition, toPosition);
            }
        }

    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(List<LocalMedia> stringList) {
        this.mData = new ArrayList<>(stringList);
        //如果具体设置的图片数小于最大数，则最后一位显示 + 按钮
        if (getItemCount() < maxImgCount) {
            mData.add(new LocalMedia());//mData的最后一项是 + 按钮的占位项
            isAdded = true;
        } else
            isAdded = false;

        notifyDataSetChanged();
    }

    /**
     * @return 所有已选择好的图片集合
     */
    public List<LocalMedia> getImages() {
        if (isAdded) {
            // Copies all but the placeholder; without one, the adapter's own list is returned and
            // edits to it change what is shown.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    /**
     * 构造方法
     *
     * @param context     上下文
     * @param mItemTouchHelper 长按时用于开始拖拽
     * @param maxImgCount 最大数目
     */
    public SnapShotPictureSelectorAdapter(Context context, ItemTouchHelper mItemTouchHelper, List<LocalMedia> stringList, int maxImgCount) {
        this.mContext = context;
        this.mItemTouchHelper = mItemTouchHelper;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        setImages(stringList);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_image, parent, false);
        SelectedPicViewHolder viewHolder = new SelectedPicViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        private ImageView iv_img;
        private ImageView remove;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            remove = (ImageView) itemView.findViewById(R.id.remove);
        }

        public void bind(int position) {
            // Listeners go on iv_img and remove rather than on the row, so onClick tells the two
            // apart by view id.
            iv_img.setOnClickListener(this);

            if (isAdded && position == getItemCount() - 1)
                remove.setVisibility(View.GONE);
            else
                remove.setVisibility(View.VISIBLE);
            // The word 删除 lies over the button in one frame: it goes with the button.
            ((View) remove.getParent()).setVisibility(remove.getVisibility());
            remove.setOnClickListener(this);
            iv_img.setOnLongClickListener(this);


            LocalMedia localMedia = mData.get(position);

            // The placeholder gets the add icon and clickPosition -1, which onClick passes to the
            // listener and which blocks removal.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.mipmap.add_icon);
                clickPosition = -1;
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.default_image)
                        .error(R.mipmap.default_image);

                Glide.with(mContext)
                        .load(localMedia.getCompressPath())
                        .apply(options)
                        .into(iv_img);
                clickPosition = position;
            }
        }

        @Override
        public boolean onLongClick(View view) {
            mItemTouchHelper.startDrag(this);
            // Returning true consumes the long press, so no click follows the start of a drag.
            return true;
        }

        @Override
        public void onClick(View v) {

            int id = v.getId();
            switch (id) {
                case R.id.iv_img:
                    if (listener != null) {
                        listener.onItemClick(v, clickPosition);
                    }
                    break;
                case R.id.remove:
                    // The -1 check keeps the placeholder from being removed even though its button
                    // is hidden.
                    if (clickPosition != -1) {
                        mData.remove(clickPosition);
                        notifyItemRemoved(clickPosition);
                        // Removing from a full list leaves room for the placeholder: maxImgCount 3
                        // with [A, B, C], removing B gives [A, C], then the placeholder is
                        // appended at index 2.
                        if (getItemCount() < maxImgCount && !isAdded) {
                            mData.add(new LocalMedia());//mData的最后一项是 + 按钮的占位项
                            isAdded = true;
                            notifyItemInserted(mData.size() - 1);
                        }
                        // Rebinds from the removed index to the end so the shifted rows store
                        // their new positions; in the example above that is indices 1 and 2.
                        notifyItemRangeChanged(clickPosition, getItemCount() - clickPosition);
                        if (listener != null) {
                            listener.onItemRemoved(clickPosition);
                        }
                    }
            }
        }
    }
}
