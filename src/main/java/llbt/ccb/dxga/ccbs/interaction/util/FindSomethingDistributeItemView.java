/*
 * Renders one user post as a list row. onFinishInflate looks up the child views, and setData then
 * binds an Item to them: it picks the like and edit states from the item's review status, shortens
 * long text, fills a photo grid and shows category tags. Taps reach onClick, which toggles a like
 * at once and then posts it to the server, expands or collapses the text, opens the edit screen,
 * or asks to confirm a delete. The confirmation dialog calls back into onDialogButtonClick, which
 * sends the delete request. The Item in mData is shared state: like flag, like count and isStretch
 * are written back to it, so a later setData redraws the same state.
 */
package llbt.ccb.dxga.ccbs.interaction.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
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
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.ga.utils.LogUtils;
import com.symetor.fintech.app.commons.ga.utils.XHttpMangerUtil;
import com.symetor.fintech.app.commons.ga.widget.dialog.AlertDialogCustom;
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.interaction.activity.FindSomethingDistributeActivity;
import llbt.ccb.dxga.ccbs.interaction.entity.FindSomethingOperBean;
import llbt.ccb.dxga.ccbs.interaction.entity.Item;
import llbt.ccb.dxga.ccbs.login.LoginActivity;
import llbt.ccb.dxga.third.chat.util.Utils;
import llbt.ccb.dxga.utils.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class FindSomethingDistributeItemView extends LinearLayout implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener {

    private CircleImageView mPortraitView;
    private TextView mUserNameView;
    private TextView mCreatedAtView;
    private TextView mContentView;
    private GridView mPhotoGridView;
    private LinearLayout mZzangView;
    private ImageView mZzangIcon;
    private TextView mZzangCount;
    private LinearLayout mEditView;
    private ImageView mEditIcon;
    private TextView mEdit;
    private LinearLayout mDeleteView;
    private ImageView mDeleteIcon;
    private TextView mStretchView;
    private ImageView mValidView;
    /**
     * Item bound by the latest setData; onClick and initPhotoView read it, so setData must run
     * before any click or photo work.
     */
    private Item mData;
    /**
     * Context used for Glide, resources, dialogs and starting activities; the preview path casts
     * it to Activity.
     */
    private Context mContext;
    /**
     * Request codes passed to AlertDialogCustom and handed back to onDialogButtonClick to tell the
     * delete confirmation apart from the result notice.
     */
    private static final int DELETE_POST = 1;
    private static final int CLOSE_DIALOG = 2;
    /**
     * List position kept only for the caller through getPosition; nothing in this view reads it.
     */
    private int mPosition;
    /**
     * Category labels indexed by a one-based category id, so id "1" maps to index 0.
     */
    private final String[] tags = new String[]{"猫", "狗", "人","钱包钥匙", "证件", "手机数码", "日用百货", "交通工具", "其他"};
    private final String[] tagsNos = new String[]{"01", "02", "03", "04", "05", "06", "07", "08","09"};
    private TagFlowLayout flowlayout;

    public FindSomethingDistributeItemView(Context context) {
        super(context);
    }

    /**
     * Constructor used when the row is inflated from XML; it stores the context that setData and
     * onClick read.
     */
    public FindSomethingDistributeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        // Views are looked up once after inflation, so the layout must contain every id used here,
        // and setData only works after this has run.
        super.onFinishInflate();
        mPortraitView = findViewById(R.id.portrait);
        mUserNameView = findViewById(R.id.nick_name);
        mCreatedAtView = findViewById(R.id.created_at);
        mValidView = findViewById(R.id.valid_view);
        mContentView = this.findViewById(R.id.content);
        mPhotoGridView = this.findViewById(R.id.photo_gridview);
        mZzangView = this.findViewById(R.id.zzang_view);
        mZzangIcon = this.findViewById(R.id.zzang_icon);
        mZzangCount = this.findViewById(R.id.zzang_count);
        mEditView = this.findViewById(R.id.edit_view);
        mEditIcon = this.findViewById(R.id.edit_icon);
        mEdit = this.findViewById(R.id.edit);
        mDeleteView = this.findViewById(R.id.delete_view);
        mDeleteIcon = this.findViewById(R.id.delete_icon);
        mStretchView = this.findViewById(R.id.stretch);
        flowlayout=this.findViewById(R.id.flowlayout);
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    /**
     * Rebinds every child view from data, so the same view can be reused for another item; all
     * click listeners are attached here as well.
     */
    public void setData(final Item data) {
        mData = data;
        // Avatar requests bypass the memory cache and keep only the downloaded source data on
        // disk; the holder image shows while loading and on error.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.avatar_holder)
                .placeholder(R.mipmap.avatar_holder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        LogUtils.e("avator:::" + data.getPortraitUrl());
        if (!TextUtils.isEmpty(data.getPortraitUrl())) {
            Glide.with(mContext)
                    .load(data.getPortraitUrl())
                    .apply(options)
                    .into(mPortraitView);

        } else {
            Glide.with(mContext)
                    .load(data.getPortraitUrl())
                    .apply(options)
                    .into(mPortraitView);
        }


        mUserNameView.setText(data.getNickName());
        mCreatedAtView.setText(data.getCreatedAt());
        Resources res = mContext.getResources();
        // isValid picks the review state: 0 allows editing but not liking, 1 allows neither, and 2
        // allows liking but not editing; any other value leaves the views as they were.
        switch (data.getIsValid()) {
            case 0:
                mValidView.setImageResource(R.mipmap.not_valided);
                // Liking is off for an unreviewed post, so the count is greyed and shown as 0
                // whatever the item holds.
                mZzangView.setClickable(false);
                mZzangView.setFocusable(false);
                mZzangCount.setTextColor(res.getColor(R.color.lightestGray));
                //可以编辑
                mEditView.setClickable(true);
                mEditView.setFocusable(true);
                mEditIcon.setImageResource(R.mipmap.edit);
                mEdit.setTextColor(res.getColor(R.color.middleGray));
                mEditView.setOnClickListener(this);

                //不能点赞
                mZzangIcon.setImageResource(R.mipmap.zzang_useless);
                mZzangCount.setTextColor(res.getColor(R.color.lightestGray));
                mZzangCount.setText("0");
                break;
            //审核中
            case 1:
                // While the post is under review, both the like and the edit controls are greyed
                // and made unclickable.
                mValidView.setImageResource(R.mipmap.validing);
                mZzangView.setClickable(false);
                mZzangView.setFocusable(false);
                mZzangCount.setTextColor(res.getColor(R.color.lightestGray));
                //不能编辑
                mEditView.setClickable(false);
                mEditView.setFocusable(false);
                mEditIcon.setImageResource(R.mipmap.edit_useless);
                mEdit.setTextColor(res.getColor(R.color.lightestGray));

                //不能点赞
                mZzangIcon.setImageResource(R.mipmap.zzang_useless);
                mZzangCount.setTextColor(res.getColor(R.color.lightestGray));
                mZzangCount.setText("0");
                break;
            //已通过审核
            case 2:
                mValidView.setImageResource(R.mipmap.valided);
                //可以点赞
                if (data.getIsZzang()) {
                    mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                    mZzangCount.setTextColor(res.getColor(R.color.textBlue));
                } else {
                    mZzangIcon.setImageResource(R.mipmap.zzang);
                    mZzangCount.setTextColor(res.getColor(R.color.middleGray));
                }

                //通过审核后不能编辑
                mEditView.setClickable(false);
                mEditView.setFocusable(false);
                mEditIcon.setImageResource(R.mipmap.edit_useless);
                mEdit.setTextColor(res.getColor(R.color.lightestGray));
                mZzangCount.setText(String.valueOf(data.getZzangCount()));
                // Setting a click listener also makes the like view clickable again in Android.
                mZzangView.setOnClickListener(this);
                break;
            default:
                break;
        }

        //处理内容
        String content = data.getContent();
        // Text over 100 characters is cut unless the item is marked expanded; for example, 150
        // characters collapsed shows the first 101 plus "..." with the toggle reading 展开.
        if (content != null) {
            //默认收起，截取
            if (!mData.isStretch) {
                //内容大于100截取
                if (content.length() > 100) {
                    String subContent = content.substring(0, 101);
                    mContentView.setText(subContent.concat("..."));
                    mStretchView.setVisibility(VISIBLE);
                    mStretchView.setText("展开");
                } else {
                    mContentView.setText(data.getContent());
                    mStretchView.setVisibility(GONE);
                }
            } else {
                //展开状态显示全部内容
                if (content.length() > 100) {
                    mContentView.setText(data.getContent());
                    mStretchView.setVisibility(VISIBLE);
                    mStretchView.setText("收起");
                } else {
                    mContentView.setText(data.getContent());
                    mStretchView.setVisibility(GONE);
                }
            }
        } else {
            mContentView.setText(data.getContent());
            mStretchView.setVisibility(GONE);
        }
        // The grid is rebuilt from the item's photo list on each bind.
        initPhotoView();
        mDeleteView.setOnClickListener(this);
        mStretchView.setOnClickListener(this);


        // category_id is a comma list of one-based ids; for example, "1,4" gives ["1","4"], then
        // tags[0] and tags[3], which are 猫 and 钱包钥匙, each shown as a blue tag.
        String category_id = data.getCategory_id();
        if(!TextUtils.isEmpty(category_id)){
            flowlayout.setVisibility(VISIBLE);
            String[] ids = category_id.split(",");
            String[] categories = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i];
                // Each id must be a number between 1 and 9, or parsing or the array lookup throws.
                int ibl = Integer.parseInt(id);
                categories[i] = tags[ibl - 1];
            }
            final LayoutInflater inflater = LayoutInflater.from(mContext);
            flowlayout.setAdapter(new TagAdapter<String>(categories) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) inflater.inflate(R.layout.item_tag_blue,
                            flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }else{
            flowlayout.setVisibility(GONE);
        }
    }

    /**
     * Sizes the grid and fills it from mData's photo list, and wires each cell to a full-screen
     * preview of all photos.
     */
    private void initPhotoView() {
        final ArrayList<String> photos = mData.getPhotos();
        //设置layoutparam
        final LinearLayout.LayoutParams params = new LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

        // Up to three photos fit one row, so the height is 104dp; four or more get 200dp, for
        // example 5 photos give 200dp.
        if (photos.size() < 4) {
            params.height = Utils.dp2px(mContext, 104f);
        } else {
            params.height = Utils.dp2px(mContext, 200f);
        }
        mPhotoGridView.setLayoutParams(params);
        PhotosAdapter adapter = new PhotosAdapter(photos, mContext);
        mPhotoGridView.setAdapter(adapter);
        mPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //图片预览
                ArrayList<LocalMedia> res = new ArrayList<>();
                for (String photo : photos) {
                    LocalMedia media = new LocalMedia();
                    media.setCompressPath(photo);
                    media.setCompressed(true);
                    media.setPath(photo);
                    res.add(media);
                }
                // The cast requires the row to be hosted by an Activity context.
                PictureSelector.create((Activity) mContext)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, res);
            }
        });
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isBtnPositive) {
        // Only the positive button acts; a negative press on either dialog returns at once.
        if (!isBtnPositive) {
            return;
        }
        //根据不同请求做不同操作
        switch (requestCode) {
            //删除动态
            case DELETE_POST:
                //组织报文串
                JSONObject object = new JSONObject();
                JSONObject txnCommCom = new JSONObject();
                JSONObject txnBodyCom = new JSONObject();
                txnCommCom.put("tStsTraceId", "110000000000");
                txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
                txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
                object.put("txnCommCom", txnCommCom);
                DataCenter.getInstance().getBean().getUser_Id();
                txnBodyCom.put("id", mData.getConvenientlyId());
                object.put("txnBodyCom", txnBodyCom);

                // The login token saved in shared preferences goes with the request.
                String token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");

                XHttpMangerUtil.sendPost(mContext, object.toJSONString(), token, DataCenter.URL_DELETE_MY_DISTRIBUTE, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String s) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        LogUtils.e("md delete result:::" + s);
                        // Other components subscribed on EventBus learn of the delete through this
                        // event; this view does not remove itself.
                        EventBus.getDefault().post(new FindSomethingOperBean("delete"));
                        // The result notice uses CLOSE_DIALOG, so its button comes back here and
                        // does nothing.
                        new AlertDialogCustom(mContext, "随手拍操作提示", "删除成功!", false, CLOSE_DIALOG, FindSomethingDistributeItemView.this).show();

                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        MyApplication.isLogin = XHttpMangerUtil.isLogin();
                        // On failure the server's message is shown in the same notice dialog.
                        new AlertDialogCustom(mContext, "随手拍操作提示", errorMessage, false, CLOSE_DIALOG, FindSomethingDistributeItemView.this).show();
                    }
                });
                break;
            //关闭dialog
            case CLOSE_DIALOG:
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Resources res = mContext.getResources();
        switch (v.getId()) {
            // The like flag and count in mData change before the request is sent, and the failure
            // callback undoes them; for example, a liked post with 5 likes shows 4, and a failed
            // cancel restores 5.
            case R.id.zzang_view:
                //如果已经点赞过
                if (mData.getIsZzang()) {

                    //先更新界面，再向服务端取消点赞
                    mZzangIcon.setImageResource(R.mipmap.zzang);
                    mZzangCount.setTextColor(res.getColor(R.color.middleGray));
                    mData.setIsZzang(false);
                    mData.setZzangCount(mData.getZzangCount() - 1);
                    mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                    //loading
                    LoadingDialog.getInstance().showLoadingDialog(mContext);

                    // The cancel request sends del_flag "00" with the user id and post id; the
                    // like request below sends "01" and also the user name.
                    JSONObject object = new JSONObject();
                    JSONObject txnCommCom = new JSONObject();
                    JSONObject txnBodyCom = new JSONObject();
                    txnCommCom.put("tStsTraceId", "110567890");
                    txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
                    txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
                    object.put("txnCommCom", txnCommCom);

                    txnBodyCom.put("user_id", DataCenter.getInstance().getBean().getUser_Id());
                    txnBodyCom.put("del_flag", "00");
                    txnBodyCom.put("conveniently_id", mData.getConvenientlyId());
                    object.put("txnBodyCom", txnBodyCom);
                    String token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");

                    XHttpMangerUtil.sendPost(mContext, object.toJSONString(), token, DataCenter.URL_CANCEL_ZANG, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String s) {
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            LogUtils.e("gl result:::" + s);
                            ToastUtils.show(getContext(), "取消点赞成功", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            ToastUtils.show(getContext(), errorMessage, Toast.LENGTH_SHORT);
                            // The failure path restores the liked icon, colour, flag and count
                            // that were changed before the request.
                            mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                            mZzangCount.setTextColor(res.getColor(R.color.textBlue));
                            mData.setIsZzang(true);
                            mData.setZzangCount(mData.getZzangCount() + 1);
                            mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                        }
                    });
                    //没点赞开始点赞
                } else {
                    //先更新界面，再向服务端发送请求
                    mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                    mZzangCount.setTextColor(res.getColor(R.color.textBlue));
                    // The like is shown first, and the count rises by one before the server
                    // answers.
                    mData.setIsZzang(true);
                    mData.setZzangCount(mData.getZzangCount() + 1);
                    mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                    LoadingDialog.getInstance().showLoadingDialog(mContext);

                    JSONObject object = new JSONObject();
                    JSONObject txnCommCom = new JSONObject();
                    JSONObject txnBodyCom = new JSONObject();
                    txnCommCom.put("tStsTraceId", "110000000000");
                    txnCommCom.put("txnIttChnlId", "C001C000000001000000000");
                    txnCommCom.put("txnIttChnlCgyCode", "AC02C001");
                    object.put("txnCommCom", txnCommCom);
                    String user_Id = DataCenter.getInstance().getBean().getUser_Id();
                    String user_Name = DataCenter.getInstance().getBean().getUser_Name();
                    txnBodyCom.put("user_id", user_Id);
                    txnBodyCom.put("user_name", user_Name);
                    txnBodyCom.put("del_flag", "01");
                    txnBodyCom.put("conveniently_id", mData.getConvenientlyId());
                    object.put("txnBodyCom", txnBodyCom);
                    String token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");

                    // The loading dialog opened just before is closed in both callbacks.
                    XHttpMangerUtil.sendPost(mContext, object.toJSONString(), token, DataCenter.URL_ZANG, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String s) {
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            LogUtils.e("gl result:::" + s);
                            ToastUtils.show(getContext(), "点赞成功", Toast.LENGTH_SHORT);

                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            ToastUtils.show(getContext(), errorMessage, Toast.LENGTH_SHORT);
                            //点赞失败还原
                            mZzangIcon.setImageResource(R.mipmap.zzang);
                            // On failure the like is taken back, so mData and the screen match the
                            // state before the tap.
                            mZzangCount.setTextColor(res.getColor(R.color.middleGray));
                            mData.setIsZzang(false);
                            mData.setZzangCount(mData.getZzangCount() - 1);
                            mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                        }
                    });
                }
                break;
            case R.id.stretch:
                //当前为展开状态则截取内容，改为展开文字
                if (mData.isStretch) {
                    // The toggle is only visible for text over 100 characters, so cutting at 101
                    // stays within the string.
                    mStretchView.setText("展开");
                    String content = mData.getContent();
                    String substring = content.substring(0, 101);
                    mContentView.setText(substring.concat("..."));
                } else {
                    //收起状态显示全部内容
                    mStretchView.setText("收起");
                    mContentView.setText(mData.getContent());
                }
                // The flag is flipped after updating the text, so the next setData on this item
                // keeps the chosen state.
                mData.isStretch = !mData.isStretch;
                break;
            case R.id.edit_view:
                // The edit screen gets the whole item, its tab title and the action "edit"; Item
                // must be Serializable for putSerializable.
                Intent intent = new Intent(mContext, FindSomethingDistributeActivity.class);
                Bundle bundle = new Bundle();
                //带着数据和操作动作
                bundle.putSerializable("item", mData);
                bundle.putString("tabTitle", mData.getTabTitle());
                bundle.putString("oper", "edit");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            // Deleting first asks for confirmation; the DELETE_POST code routes the positive
            // answer to the request in onDialogButtonClick.
            case R.id.delete_view:
                //确认删除
                new AlertDialogCustom(mContext, "操作提示", "确定删除此动态？", true, DELETE_POST, FindSomethingDistributeItemView.this).show();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the position last stored by setPosition, or 0 if it was never set.
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * Grid adapter over photo URLs; the list is held by reference, so the grid and the preview
     * click read the same list.
     */
    class PhotosAdapter extends BaseAdapter {

        private ArrayList<String> photos;
        private Context mContext;

        public PhotosAdapter(ArrayList<String> photos, Context mContext) {
            this.photos = photos;
            this.mContext = mContext;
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
            ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // A new cell is inflated only when there is no recycled view; otherwise the ImageView
            // is taken from the ViewHolder stored in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_photo, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Photo loads skip the memory cache and keep the source data on disk, with the
            // snapshot holder shown while loading and on error.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.snapshot_place_holder)
                    .placeholder(R.mipmap.snapshot_place_holder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            Glide.with(mContext)
                    .load(photos.get(position))
                    .apply(options)
                    .into(holder.imageView);
            return convertView;
        }

        /**
         * Holds the cell's ImageView so recycled cells skip findViewById.
         */
        class ViewHolder {
            ImageView imageView;
        }
    }
}
