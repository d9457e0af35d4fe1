/*
 * Renders one report Item as a list row: avatar, nickname, time, a status badge, title, text that
 * folds past 100 characters, a photo grid and a remark block shown only when present.
 * onFinishInflate binds the child views, and setData fills them and makes this view the listener
 * for the fold toggle. Fold state lives on the Item's isStretch, so a recycled row that is bound
 * again shows the state last chosen. Apart from the toggle, the only interaction is tapping a
 * photo to open a full-screen preview.
 */
package llbt.ccb.dxga.ccbs.interaction.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ccbs.interaction.entity.Item;
import llbt.ccb.dxga.third.chat.util.Utils;
import llbt.ccb.dxga.utils.CircleImageView;

public class IllegalFundRaisingReportDistributeItemView extends LinearLayout implements View.OnClickListener{

    /**
     * Assigned only in the two-argument constructor used by XML inflation; Glide loads, dp
     * conversion and the preview's Activity cast all depend on it.
     */
    private Context mContext;
    //头像
    private CircleImageView mPortraitView;
    //昵称
    private TextView mUserNameView;
    //状态
    private ImageView mValidView;
    //标题
    private TextView mTitleView;
    //发表内容
    private TextView mContentView;
    //创建时间
    private TextView mCreatedAtView;
    //图片Gridview
    private GridView mPhotoGridView;
    //展开
    private TextView mStretchView;
    //备注視圖
    private LinearLayout remarkView;
    //备注內容
    private TextView mRemark;

    /**
     * The Item from the last setData; the fold toggle flips its isStretch in place, so the change
     * stays with the caller's object.
     */
    private Item mData;
    private int mPosition;

    public IllegalFundRaisingReportDistributeItemView(Context context) {
        super(context);
    }

    public IllegalFundRaisingReportDistributeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        // Child lookups need the inflated children, so setData must not run before this.
        super.onFinishInflate();

        mPortraitView = findViewById(R.id.portrait);
        mUserNameView = findViewById(R.id.nick_name);
        mCreatedAtView = findViewById(R.id.created_at);
        mValidView = findViewById(R.id.valid_view);
        mTitleView = findViewById(R.id.title);
        mContentView = findViewById(R.id.content);
        mPhotoGridView = findViewById(R.id.photo_gridview);
        mStretchView = findViewById(R.id.stretch);
        remarkView = findViewById(R.id.remark_view);
        mRemark = findViewById(R.id.remark);
    }

    /**
     * 设置当前ITEM的位置
     * @param position
     */
    public void setPosition(int position){
        mPosition = position;
    }

    public void setData(Item item){
        mData = item;

        // Skips the memory cache and keeps only source data on disk; the same holder image shows
        // while loading and on error.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.avatar_holder)   //加载失败
                .placeholder(R.mipmap.avatar_holder) //占位图
                .skipMemoryCache(true)               //跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        LogUtils.e("avator:::"+item.getPortraitUrl());
        if(!TextUtils.isEmpty(item.getPortraitUrl())){
            Glide.with(mContext)
                    .load(item.getPortraitUrl())
                    .apply(options)
                    .into(mPortraitView);
        }else{
            Glide.with(mContext)
                    .load(item.getPortraitUrl())
                    .apply(options)
                    .into(mPortraitView);
        }

        mUserNameView.setText(item.getNickName());
        mCreatedAtView.setText(item.getCreatedAt());

        mContext.getResources();
        // Values outside 0 to 3 set no image, so the badge keeps whatever the ImageView already
        // shows.
        switch (item.getIsValid()){
            case 0://未审核
                mValidView.setImageResource(R.mipmap.not_checked);
                break;
            case 1://审核中
                mValidView.setImageResource(R.mipmap.checking);
                break;
            case 2://已审核
                mValidView.setImageResource(R.mipmap.cchecked);
                break;
            case 3://提交成功
                mValidView.setImageResource(R.mipmap.submit_success);
                break;
        }

        String title = item.getTitle();
        // A null title sets nothing, so the TextView keeps its earlier text.
        if(title != null){
            mTitleView.setText(title);
        }

        // Fold rule: for 250 characters, folded shows the first 101 plus "..." with 展开 and
        // unfolded shows the full text with 收起; 100 or fewer, or null, shows as is with the toggle
        // hidden.
        String content = item.getContent();
        if(content != null){
            if(!mData.isStretch){//收起
                if(content.length() > 100){//长度大于100
                    String text = content.substring(0, 101);
                    mContentView.setText(text.concat("..."));

                    mStretchView.setVisibility(VISIBLE);
                    mStretchView.setText("展开");
                }else{//长度不超过100
                    mContentView.setText(item.getContent());

                    mStretchView.setVisibility(GONE);
                }
            }else{//展开
                if(content.length() > 100){//长度大于100
                    mContentView.setText(item.getContent());

                    mStretchView.setVisibility(VISIBLE);
                    mStretchView.setText("收起");
                }else{//长度不超过100
                    mContentView.setText(item.getContent());

                    mStretchView.setVisibility(GONE);
                }
            }
        }else{
            mContentView.setText(item.getContent());

            mStretchView.setVisibility(GONE);
        }

        initPhotoView();

        LogUtils.e("remark:::"+item.getRemark());
        // Empty or null remark hides the whole remark_view container, not just the text, so no
        // empty block is left in the row.
        if(!TextUtils.isEmpty(item.getRemark())){
            remarkView.setVisibility(VISIBLE);
            mRemark.setText(item.getRemark());
        }else{
            remarkView.setVisibility(GONE);
        }

        // The toggle is the only clickable part this row handles; its listener is replaced on each
        // bind.
        mStretchView.setOnClickListener(this);

    }

    /**
     * Height follows the photo count: fewer than 4 photos gives 104dp, otherwise 200dp;
     * getPhotos() must not return null because size() is called directly.
     */
    private void initPhotoView() {

        ArrayList<String> photos = mData.getPhotos();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        if(photos.size() < 4){
            params.height = Utils.dp2px(mContext,104);
        }else{
            params.height = Utils.dp2px(mContext,200);
        }
        mPhotoGridView.setLayoutParams(params);

        PhotosAdapter adapter = new PhotosAdapter(photos,mContext);
        mPhotoGridView.setAdapter(adapter);
        // Every URL becomes a LocalMedia with path and compressed path set to it, and the full
        // list opens in PictureSelector's preview at the tapped index; mContext must be an
        // Activity.
        mPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<LocalMedia> medias = new ArrayList<>();
                for(String src:photos){
                    LocalMedia media = new LocalMedia();
                    media.setCompressPath(src);
                    media.setCompressed(true);
                    media.setPath(src);
                    medias.add(media);
                }
                PictureSelector.create((Activity) mContext)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, medias);
            }
        });
    }

    @Override
    public void onClick(View v) {
        mContext.getResources();
        switch (v.getId()){
            case R.id.stretch:
                // Reached only while the toggle is visible, which needs content over 100
                // characters, so the 101-character cut has enough text.
                if(mData.isStretch){//已展开 要收起
                    mStretchView.setText("展开");

                    String content = mData.getContent();
                    String text = content.substring(0, 101);
                    mContentView.setText(text.concat("..."));
                }else{//没有展开 要展开
                    mStretchView.setText("收起");

                    mContentView.setText(mData.getContent());
                }
                // Flipped after the text is set, so later binds of this Item redraw the same
                // state.
                mData.isStretch = !mData.isStretch;
                break;
        }
    }

    /**
     * 获取当前ITEM的位置
     * @return
     */
    public int getPosition(){
        return mPosition;
    }

    /**
     * Adapter over the URL list from one bind; item ids are positions.
     */
    class PhotosAdapter extends BaseAdapter {

        private ArrayList<String> photos;
        private Context mContext;

        public PhotosAdapter(ArrayList<String> photos,Context context){
            this.photos = photos;
            mContext = context;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public String getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            ViewHolder holder = null;
            // Inflates and tags a holder only for a new cell; recycled views reuse the holder from
            // their tag.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.item_photo,null);
                holder = new ViewHolder();
                holder.imageView = convertView.findViewById(R.id.photo);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.snapshot_place_holder)   //加载失败
                    .placeholder(R.mipmap.snapshot_place_holder) //占位图
                    .skipMemoryCache(true)               //跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            // Glide replaces any earlier request on this ImageView, so a recycled cell shows only
            // the current URL.
            Glide.with(mContext)
                    .load(photos.get(position))
                    .apply(options)
                    .into(holder.imageView);
            return convertView;
        }

        class ViewHolder{
            ImageView imageView;
        }
    }
}
