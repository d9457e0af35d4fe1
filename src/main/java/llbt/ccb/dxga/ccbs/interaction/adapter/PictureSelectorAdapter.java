/*
 * Feeds a RecyclerView with chosen images and, while fewer than maxImgCount are set, a trailing
 * empty LocalMedia shown as a "+" entry. setImages builds mData and the isAdded flag, and binding,
 * moving, clicking and getImages all read that flag to treat the last position as the placeholder.
 * Drag moves reorder mData unless the placeholder takes part. Clicks go to the listener, with -1
 * for the placeholder, unless the listener reports edit mode, which shows a toast instead.
 */
package llbt.ccb.dxga.ccbs.interaction.adapter;

import llbt.ccb.dxga.ui.service.adapter.ItemTouchHelperAdapter;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import llbt.ccb.dxga.R;

@Deprecated
public class PictureSelectorAdapter extends RecyclerView.Adapter<PictureSelectorAdapter.SelectedPicViewHolder> implements ItemTouchHelperAdapter {
    private Context mContext;
    private OnRecyclerViewItemClickListener listener;

    private int maxImgCount;//图片的最大数
    private LayoutInflater mInflater;
    /**
     * Images in display order, then the placeholder entry when isAdded is true; it is a copy of
     * the list given to setImages.
     */
    private List<LocalMedia> mData;
    private boolean isAdded;

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (isAdded) {
            // With the placeholder present it sits at getItemCount() - 1, so any move from or onto
            // that index is ignored to keep it last.
            if ((fromPosition == (getItemCount() - 1)) || (toPosition == (getItemCount() - 1))) {
                //若有 “+” 按钮项参与拖拽移动则不做任何处理
            } else {
                // Remove then insert gives the item its final index directly: moving 0 to 2 in [A,
                // B, C] removes A to get [B, C], then adds it at 2, giving [B, C, A].
                LocalMedia prev = mData.get(fromPosition);
                mData.remove(fromPosition);
                mData.add(toPosition, prev);
                notifyItemMoved(fromPosition, toPosition);
                if (listener != null) {
                    listener.onItemMoved(fromPosition, toPosition);
                }
            }
        } else {
            LocalMedia prev = mData.get(fromPosition);
            mData.remove(fromPosition);
            mData.add(toPosition, prev);
            notifyItemMoved(fromPosition, toPosition);
            if (listener != null) {
                listener.onItemMoved(fromPosition, toPosition);
            }
        }

    }

    public interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemMoved(int fromPosition, int toPosition);

        public boolean isEdit();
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
        // Drops the placeholder by copying all but the last entry; without one, the adapter's own
        // list is returned, so edits to it change what is shown.
        if (isAdded) {
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        } else {
            return mData;
        }
    }

    /**
     * 构造方法
     *
     * @param context     上下文
     * @param maxImgCount 最大数目
     */
    public PictureSelectorAdapter(Context context, List<LocalMedia> stringList, int maxImgCount) {
        this.mContext = context;
        // maxImgCount must be assigned before setImages runs, because setImages compares against
        // it to decide on the placeholder.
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

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(this);

            LocalMedia localMedia = mData.get(position);


            // The placeholder shows the add icon and sets clickPosition to -1 so onClick reports
            // it as -1.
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
        public void onClick(View v) {
            if (listener != null) {
                if (!listener.isEdit()) {
                    // getAdapterPosition is used for images because moves made with
                    // notifyItemMoved do not rebind the holder, so the position saved in bind can
                    // be out of date.
                    listener.onItemClick(v, clickPosition == -1 ? -1 : getAdapterPosition());
                } else {
                    ToastUtils.show(mContext, "当前处于编辑状态", Toast.LENGTH_SHORT);
                }

            }
        }
    }


}
