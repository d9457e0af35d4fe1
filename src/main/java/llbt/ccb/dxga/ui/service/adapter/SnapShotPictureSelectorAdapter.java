/*
 * Backs a reorderable grid of picked images that ends with an add cell while fewer than
 * maxImgCount images are held. When isAdded is true, mData holds the images plus one trailing
 * placeholder LocalMedia for that add cell, so the last index gets special handling in that state.
 * A long press starts a drag through the supplied ItemTouchHelper, and onItemMove reorders
 * entries. Remove buttons delete entries and bring the add cell back once there is room, and every
 * change is passed to the optional OnRecyclerViewItemClickListener.
 */
package llbt.ccb.dxga.ui.service.adapter;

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
    * The click position reported to the listener when the add cell is tapped.
    */
   public final static int IMAGE_ITEM_ADD = -1;
   private boolean isAdded;    //是否显示添加按钮
   private boolean isEditMode;  //是否编辑模式

   public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
      this.listener = listener;
   }

   private int maxImgCount;  //最多可选图片数
   private LayoutInflater mInflater;
   //声明数据源
   private List<LocalMedia> mData;
   private ItemTouchHelper mItemTouchHelper;

   private OnRecyclerViewItemClickListener listener;

   @Override
   public void onItemMove(int fromPosition, int toPosition) {
      // While the add cell is present, moves from or to the last position are ignored, so that
      // cell stays last.
      if (isAdded) {
         if (fromPosition == getItemCount() -1 || toPosition == getItemCount() -1)
            return;
         LocalMedia toSwitchImg =  mData.get(fromPosition);
         mData.remove(fromPosition);
         mData.add(toPosition, toSwitchImg);
         notifyItemMoved(fromPosition, toPosition);
         // Holders keep the position they were bound with, so the moved span is rebound; moving
         // from 1 to 3 refreshes positions 1 to 3, a count of 3.
         if (fromPosition < toPosition)
            notifyItemRangeChanged(fromPosition, (toPosition - fromPosition) + 1);
         else notifyItemRangeChanged(toPosition, (fromPosition - toPosition) + 1);
         if (listener != null) {
            listener.onItemMoved(fromPosition, toPosition);
         }
      } else {
         LocalMedia toSwitchImg =  mData.get(fromPosition);
         mData.remove(fromPosition);
         mData.add(toPosition, toSwitchImg);
         notifyItemMoved(fromPosition, toPosition);
         if (fromPosition < toPosition)
            notifyItemRangeChanged(fromPosition, (toPosition - fromPosition) + 1);
         else notifyItemRangeChanged(toPosition, (fromPosition - toPosition) + 1);
         if (listener != null){
            listener.onItemMoved(fromPosition, toPosition);
         }
      }
   }

   /**
    * maxImgCount is set before setImages runs because setImages compares against it; the
    * ItemTouchHelper is needed for long-press drags.
    */
   public SnapShotPictureSelectorAdapter(Context mContext, ItemTouchHelper mItemTouchHelper, List<LocalMedia> images, int maxImgCount) {
      this.mContext = mContext;
      this.mItemTouchHelper = mItemTouchHelper;
      this.maxImgCount = maxImgCount;
      mInflater = LayoutInflater.from(mContext);
      setImages(images);
   }


   public interface OnRecyclerViewItemClickListener{
      void onItemMoved(int start,int end);
      void onItemClick(View view, int position);
      void onItemRemoved(int position);
   }

   /**
    * 设置图片源
    */
   public void setImages(List<LocalMedia> images){
      // With maxImgCount 9, three images give four entries including the add cell, while nine
      // images give nine entries and no add cell.
      mData = new ArrayList<>(images);
      if (getItemCount() < maxImgCount) {
         mData.add(new LocalMedia());
         isAdded = true;
      } else {
         isAdded = false;
      }
      notifyDataSetChanged();
   }

   /**
    * 返回所有图片
    */
   public List<LocalMedia> getImages() {
      // Leaves out the trailing placeholder by copying; without an add cell it returns mData
      // itself.
      return isAdded ? new ArrayList<>( mData.subList(0,mData.size() - 1) ) : mData;
   }


   public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
      private int clickPosition;   //记录点击对应的position 添加按钮点击时返回的是-1
      private ImageView iv_img;
      private ImageView remove;
      public SelectedPicViewHolder(View itemView) {
         super(itemView);
         iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
         remove = (ImageView) itemView.findViewById(R.id.remove);
      }

      public void bind(int position){
         iv_img.setOnClickListener(this);
         // The add cell has no remove button.
         if (isAdded && position == getItemCount()-1)
            remove.setVisibility(View.GONE);
         else
            remove.setVisibility(View.VISIBLE);
         // The word 删除 lies over the button in one frame: it goes with the button.
         ((View) remove.getParent()).setVisibility(remove.getVisibility());
         remove.setOnClickListener(this);
         iv_img.setOnLongClickListener(this);

         LocalMedia photo = mData.get(position);
         if (isAdded && position == getItemCount() -1) {
            iv_img.setImageResource(R.mipmap.add_icon);
            clickPosition = IMAGE_ITEM_ADD;
         } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.default_image)
                    .error(R.mipmap.default_image);
           Glide.with(mContext)
                   .load(photo.getCompressPath())
                   .apply(options)
                   .into(iv_img);
           // Holds the position from the last bind, which is why moves and removals notify range
           // changes to rebind the holders.
           clickPosition = position;
         }
      }

      /**
       * 长按开始拖拽
       */
      @Override
      public boolean onLongClick(View v) {
         // Returning true consumes the long press, so no click follows it.
         mItemTouchHelper.startDrag(this);
         return true;
      }

      @Override
      public void onClick(View v) {
         switch (v.getId()){
            case R.id.iv_img:
               if (listener != null)
                  listener.onItemClick(v,clickPosition);
               break;
            case R.id.remove:
               //删除按钮
               if (clickPosition == IMAGE_ITEM_ADD)
                  //添加按钮不可删除
                  break;
               // With max 9 and nine images, removing index 4 leaves 8, so an add cell is appended
               // at index 8; the range refresh then rebinds positions 4 to 8.
               mData.remove(clickPosition);
               notifyItemRemoved(clickPosition);
               if (getItemCount() < maxImgCount && !isAdded) {
                  mData.add(new LocalMedia());
                  isAdded = true;
                  notifyItemInserted(mData.size() - 1);
               }
               notifyItemRangeChanged(clickPosition, getItemCount()-clickPosition);
               if (listener != null)
                  listener.onItemRemoved(clickPosition);
               break;
         }
      }
   }

   @Override
   public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SelectedPicViewHolder(mInflater.inflate(R.layout.list_item_image, parent, false));
   }

   @Override
   public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
      holder.bind(position);
   }

   @Override
   public int getItemCount() {
      return mData.size();
   }

}
