/*
 * Shows one item of the user's own posts list as a LinearLayout built from XML: onFinishInflate
 * looks up the child views, then setData binds an Item to them. setData chooses whether edit and
 * zzang are available from getIsValid, and it shortens content longer than 100 characters. Clicks
 * on the edit, delete, stretch and zzang views all come back through onClick. Delete first opens a
 * confirmation AlertDialogCustom, whose button id returns through onDialogButtonClick, which sends
 * the delete request. The bound Item is shared state: the stretch and zzang changes are written
 * back into it, so a later setData with the same Item shows the same state.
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

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.ccbs.interaction.activity.TakePhotoShotActivity;
import llbt.ccb.dxga.ccbs.interaction.entity.Item;
import llbt.ccb.dxga.ccbs.interaction.entity.PhotoOperBean;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.utils.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的随手拍列表item
 */
@Deprecated
public class MyDistributeItemView extends LinearLayout implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener {

    private CircleImageView mPortraitView;
    private TextView mUserNameView;
    private TextView mCreatedAtView;
    private ImageView mValidView;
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
    /**
     * Set only by the two-argument constructor, which is the one XML inflation uses; every Glide,
     * resource, dialog and request call here reads it.
     */
    private Context mContext;
    /**
     * The Item from the most recent setData; onClick and onDialogButtonClick read and change it,
     * so they always act on the item bound last.
     */
    private Item mData;
    /**
     * Stored for the list owner; nothing in this class reads it except getPosition.
     */
    private int mPosition;
    /**
     * Button ids handed to AlertDialogCustom and passed back to onDialogButtonClick; only
     * DELETE_POST has a case there, so CLOSE_DIALOG dialogs simply close.
     */
    private static final int DELETE_POST = 1;
    private static final int CLOSE_DIALOG = 2;

    public MyDistributeItemView(Context context) {
        super(context);
    }

    public MyDistributeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        // Runs after XML inflation, so the layout must contain all these ids, and setData must not
        // be called before this point.
        super.onFinishInflate();
        mPortraitView = (CircleImageView) findViewById(R.id.portrait);
        mUserNameView = (TextView) findViewById(R.id.nick_name);
        mCreatedAtView = (TextView) findViewById(R.id.created_at);
        mValidView = (ImageView) findViewById(R.id.valid_view);
        mContentView = (TextView) findViewById(R.id.content);
        mPhotoGridView = (GridView) findViewById(R.id.photo_gridview);
        mZzangView = (LinearLayout) findViewById(R.id.zzang_view);
        mZzangIcon = (ImageView) findViewById(R.id.zzang_icon);
        mZzangCount = (TextView) findViewById(R.id.zzang_count);
        mEditView = (LinearLayout) findViewById(R.id.edit_view);
        mEditIcon = (ImageView) findViewById(R.id.edit_icon);
        mEdit = (TextView) findViewById(R.id.edit);
        mDeleteView = (LinearLayout) findViewById(R.id.delete_view);
        mDeleteIcon = (ImageView) findViewById(R.id.delete_icon);
        mStretchView = (TextView) findViewById(R.id.stretch);
    }

    public void setPosition(int pos) {
        mPosition = pos;
    }

    /**
     * 设置数据
     */
    public void setData(Item data) {
        mData = data;
        // The same placeholder is used while loading and on error; the memory cache is skipped, so
        // each bind reloads from the disk cache of the source data.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.avatar_holder)
                .placeholder(R.mipmap.avatar_holder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        LogUtils.e("avator:::" + data.getPortraitUrl());
        if (!TextUtils.isEmpty(data.getPortraitUrl())) {
            Glide.with(mContext).load(data.getPortraitUrl()).apply(options).into(mPortraitView);
        } else {
            Glide.with(mContext).load(data.getPortraitUrl()).apply(options).into(mPortraitView);
        }
        mUserNameView.setText(data.getNickName());
        mCreatedAtView.setText(data.getCreatedAt());
        Resources res = mContext.getResources();
        // State 0 enables edit and disables zzang, 1 disables both, and 2 disables edit and
        // enables zzang with the real count. Any other value matches no case, so the views keep
        // whatever an earlier bind left.
        switch (data.getIsValid()) {
            case 0:
                mValidView.setImageResource(R.mipmap.not_valided);
                mZzangView.setClickable(false);
                mZzangView.setFocusable(false);
                mZzangCount.setTextColor(res.getColor(R.color.lightestGray));
                mEditView.setClickable(true);
                mEditView.setFocusable(true);
                mEditIcon.setImageResource(R.mipmap.edit);
                mEdit.setTextColor(res.getColor(R.color.middleGray));
                mEditView.setOnClickListener(this);
                mZzangIcon.setImageResource(R.mipmap.zzang_useless);
                mZzangCount.setTextColor(res.getColor(R.color.lightestGray));
                // In states 0 and 1 the count shows 0 whatever getZzangCount holds.
                mZzangCount.setText("0");
                break;
            case 1:
                mValidView.setImageResource(R.mipmap.validing);
                mZzangView.setClickable(false);
                mZzangView.setFocusable(false);
                mZzangCount.setTextColor(res.getColor(R.color.lightestGray));
                mEditView.setClickable(false);
                mEditView.setFocusable(false);
                mEditIcon.setImageResource(R.mipmap.edit_useless);
                mEdit.setTextColor(res.getColor(R.color.lightestGray));
                mZzangIcon.setImageResource(R.mipmap.zzang_useless);
                mZzangCount.setTextColor(res.getColor(R.color.lightestGray));
                mZzangCount.setText("0");
                break;
            case 2:
                mValidView.setImageResource(R.mipmap.valided);
                // In state 2 the icon and colour come from the Item's zzang flag, which onClick
                // keeps up to date after a toggle.
                if (data.getIsZzang()) {
                    mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                    mZzangCount.setTextColor(res.getColor(R.color.textBlue));
                } else {
                    mZzangIcon.setImageResource(R.mipmap.zzang);
                    mZzangCount.setTextColor(res.getColor(R.color.middleGray));
                }
                mEditView.setClickable(false);
                mEditView.setFocusable(false);
                mEditIcon.setImageResource(R.mipmap.edit_useless);
                mEdit.setTextColor(res.getColor(R.color.lightestGray));
                mZzangCount.setText(String.valueOf(data.getZzangCount()));
                // setOnClickListener also makes the view clickable, which turns zzang back on if
                // this view was bound earlier in state 0 or 1.
                mZzangView.setOnClickListener(this);
                break;
        }

        // Content over 100 characters is shown collapsed as its first 101 characters plus "...",
        // or in full when the Item's isStretch is set; the stretch toggle is visible only in these
        // cases. For example, 150 characters collapsed shows characters 0 to 100 followed by
        // "...". Content of 100 characters or fewer, or null content, is shown as is with the
        // toggle hidden.
        String content = data.getContent();
        if (content != null) {
            if (!mData.isStretch) {
                if (content.length() > 100) {
                    String substring = content.substring(0, 101);
                    mContentView.setText(substring.concat("..."));
                    mStretchView.setVisibility(VISIBLE);
                    mStretchView.setText("展开");
                } else {
                    mContentView.setText(data.getContent());
                    mStretchView.setVisibility(GONE);
                }
            } else {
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

        // Must run after mData is assigned, since initPhotoView reads the photos from it.
        initPhotoView();
        // Delete and stretch listeners are attached on every bind, whatever the valid state.
        mDeleteView.setOnClickListener(this);
        mStretchView.setOnClickListener(this);
    }

    private void initPhotoView() {
        // The photo list must not be null, since its size is read at once.
        final ArrayList<String> photos = mData.getPhotos();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The grid height is fixed by photo count: 0 to 3 photos give 104dp and 4 or more give
        // 200dp, so 3 photos get 104dp and 4 get 200dp.
        if (photos.size() < 4) {
            params.height = llbt.ccb.dxga.third.chat.util.Utils.dp2px(mContext, 104f);
        } else {
            params.height = llbt.ccb.dxga.third.chat.util.Utils.dp2px(mContext, 200f);
        }
        mPhotoGridView.setLayoutParams(params);

        // A new adapter is made on each bind, holding the same list the Item returned.
        PhotosAdapter photoAdapter = new PhotosAdapter(photos, mContext);
        mPhotoGridView.setAdapter(photoAdapter);
        mPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preview always receives every photo, with each URL used as both path and
                // compressed path, and opens at the clicked position.
                ArrayList<LocalMedia> list = new ArrayList<>();
                for (String url : photos) {
                    LocalMedia media = new LocalMedia();
                    media.setCompressPath(url);
                    media.setCompressed(true);
                    media.setPath(url);
                    list.add(media);
                }
                // The cast needs the view's context to be an Activity.
                PictureSelector.create((Activity) mContext)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, list);
            }
        });
    }


    @Override
    public void onDialogButtonClick(int buttonId, boolean closeByBtn) {
        // Only DELETE_POST does anything; when the dialog was closed without its button
        // (closeByBtn false), no request is sent.
        switch (buttonId) {
            case DELETE_POST:
                if (!closeByBtn)
                    return;
                JSONObject jsonObject = new JSONObject();
                JSONObject commJson = new JSONObject();
                JSONObject bodyJson = new JSONObject();
                // The request has a txnCommCom header object and a txnBodyCom body object; the
                // body carries only the item's id.
                commJson.put("tStsTraceId", "110000000000");
                commJson.put("txnIttChnlId", "C001C000000001000000000");
                commJson.put("txnIttChnlCgyCode", "AC02C001");
                jsonObject.put("txnCommCom", commJson);
                // 获取shareBean
                String user_id = DataCenter.getInstance().getBean().getUser_Id();
                bodyJson.put("id", mData.getConvenientlyId());
                jsonObject.put("txnBodyCom", bodyJson);
                // The login token is read from shared preferences and sent with the request.
                String login_token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                XHttpMangerUtil.sendPost(mContext, jsonObject.toJSONString(), login_token, DataCenter.URL_DELETE_MY_DISTRIBUTE, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                    @Override
                    public void onSuccess(String string) {
                        LogUtils.e("md delete result:::"+string);
                        // The row is not removed here; the PhotoOperBean event is the only signal
                        // of the deletion sent out of this view.
                        EventBus.getDefault().post(new PhotoOperBean("delete"));
                        // The result dialog uses CLOSE_DIALOG, so closing it does not start
                        // another delete.
                        new AlertDialogCustom(mContext, "随手拍操作提示", "删除成功!", false,
                                CLOSE_DIALOG, MyDistributeItemView.this).show();
                    }

                    @Override
                    public void onFailure(String string) {
                        // The failure text from the callback is shown as the dialog message.
                        new AlertDialogCustom(mContext, "随手拍操作提示", string, false,
                                CLOSE_DIALOG, MyDistributeItemView.this).show();
                    }
                });
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Captured here so the request callbacks below can reset the zzang colours.
        Resources res = mContext.getResources();
        switch (v.getId()) {
            case R.id.edit_view:// 编辑
                // The whole Item is passed as the serializable extra "item", with oper "edit"
                // telling the target screen to edit it.
                Intent intent = new Intent(mContext, TakePhotoShotActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", mData);
                bundle.putString("oper", "edit");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.delete_view:// 删除
                new AlertDialogCustom(mContext, "操作提示", "确定删除此动态？", true,
                        DELETE_POST, MyDistributeItemView.this).show();
                break;
            case R.id.stretch:// 展开或收起
                // Reads isStretch before flipping it: expanded goes to collapsed and the reverse.
                // The stretch view is visible only when content has more than 100 characters, so
                // the 101-character substring has room.
                if (mData.isStretch) {
                    mStretchView.setText("展开");
                    String content = mData.getContent();
                    String substring = content.substring(0, 101);
                    mContentView.setText(substring.concat("..."));
                } else {
                    mStretchView.setText("收起");
                    mContentView.setText(mData.getContent());
                }
                // Flipping the flag stored on the Item lets a later setData with the same Item
                // restore the chosen state.
                mData.isStretch = !mData.isStretch;
                break;
            case R.id.zzang_view:// 点赞
                // Both branches update the icon, colour, flag and count before the request is
                // sent, and onFailure reverses them. For example, a count of 5 shows 4 at once,
                // and a failed request brings it back to 5.
                if (mData.getIsZzang()) {// 取消点赞
                    mZzangIcon.setImageResource(R.mipmap.zzang);
                    mZzangCount.setTextColor(res.getColor(R.color.middleGray));
                    mData.setIsZzang(false);
                    mData.setZzangCount(mData.getZzangCount() - 1);
                    mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                    // 请求数据
                    LoadingDialog.getInstance().showLoadingDialog(mContext);
                    JSONObject jsonObject = new JSONObject();
                    JSONObject commJson = new JSONObject();
                    JSONObject bodyJson = new JSONObject();
                    commJson.put("tStsTraceId", "110567890");
                    commJson.put("txnIttChnlId", "C001C000000001000000000");
                    commJson.put("txnIttChnlCgyCode", "AC02C001");
                    jsonObject.put("txnCommCom", commJson);
                    bodyJson.put("user_id", DataCenter.getInstance().getBean().getUser_Id());
                    // Cancel sends del_flag "00" without user_name; the branch below sends "01"
                    // with user_name and otherwise the same fields.
                    bodyJson.put("del_flag", "00");
                    bodyJson.put("conveniently_id", mData.getConvenientlyId());
                    jsonObject.put("txnBodyCom", bodyJson);
                    String login_token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                    XHttpMangerUtil.sendPost(mContext, jsonObject.toJSONString(), login_token, DataCenter.URL_CANCEL_ZANG, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String string) {
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            LogUtils.e( "gl result:::"+string);
                            ToastUtils.show(getContext(), "取消点赞成功", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onFailure(String string) {
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            ToastUtils.show(getContext(), string, Toast.LENGTH_SHORT);
                            // Undoes the change made before the request, so the view and the Item
                            // match the server again.
                            mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                            mZzangCount.setTextColor(res.getColor(R.color.textBlue));
                            mData.setIsZzang(true);
                            mData.setZzangCount(mData.getZzangCount() + 1);
                            mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                        }
                    });
                } else {// 点赞
                    // Same step the other way: icon, colour, flag and count rise by one before the
                    // request goes out.
                    mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                    mZzangCount.setTextColor(res.getColor(R.color.textBlue));
                    mData.setIsZzang(true);
                    mData.setZzangCount(mData.getZzangCount() + 1);
                    mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                    LoadingDialog.getInstance().showLoadingDialog(mContext);
                    JSONObject jsonObject = new JSONObject();
                    JSONObject commJson = new JSONObject();
                    JSONObject bodyJson = new JSONObject();
                    commJson.put("tStsTraceId", "110000000000");
                    commJson.put("txnIttChnlId", "C001C000000001000000000");
                    commJson.put("txnIttChnlCgyCode", "AC02C001");
                    jsonObject.put("txnCommCom", commJson);
                    // 获取shareBean
                    String user_id = DataCenter.getInstance().getBean().getUser_Id();
                    String user_name = DataCenter.getInstance().getBean().getUser_Name();
                    bodyJson.put("user_id", user_id);
                    bodyJson.put("user_name", user_name);
                    bodyJson.put("del_flag", "01");
                    bodyJson.put("conveniently_id", mData.getConvenientlyId());
                    jsonObject.put("txnBodyCom", bodyJson);
                    final String login_token = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                    XHttpMangerUtil.sendPost(mContext, jsonObject.toJSONString(), login_token, DataCenter.URL_ZANG, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String string) {
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            LogUtils.e( "gl result:::"+string);
                            ToastUtils.show(getContext(), "点赞成功", Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onFailure(String string) {
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            ToastUtils.show(getContext(), string, Toast.LENGTH_SHORT);
                            // Undoes the change made before the request, lowering the count by one
                            // again.
                            mZzangIcon.setImageResource(R.mipmap.zzang);
                            mZzangCount.setTextColor(res.getColor(R.color.middleGray));
                            mData.setIsZzang(false);
                            mData.setZzangCount(mData.getZzangCount() - 1);
                            mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                        }
                    });
                }
                break;
        }
    }

    public int getPosition() {
        return mPosition;
    }

    /**
     * Feeds the photo URLs to the grid; it keeps the list it was given, and item ids are just
     * positions.
     */
    class PhotosAdapter extends BaseAdapter {
        private ArrayList<String> photos;
        private Context mContext;

        public PhotosAdapter(ArrayList<String> photos, Context context) {
            this.photos = photos;
            this.mContext = context;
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

        /**
         * Recycled views keep their ImageView in a ViewHolder tag, so the lookup runs only when a
         * view is first inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_photo, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.snapshot_place_holder)
                    .placeholder(R.mipmap.snapshot_place_holder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            // Glide replaces any request still pending on a recycled ImageView, so a reused cell
            // shows only its current photo.
            Glide.with(mContext).load(photos.get(position)).apply(options).into(holder.imageView);
            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
        }
    }
}
