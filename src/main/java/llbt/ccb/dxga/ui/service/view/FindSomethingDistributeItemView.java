/*
 * Renders one post in a list. It shows an avatar, nick name, time and review-state badge, and text
 * that can fold to its first 101 characters. Below that come a photo grid, a tag row, and Zzang,
 * edit and delete actions. onFinishInflate binds the child views; after that the host calls
 * setData with an Item, which sets the look for each state and wires the click listeners. onClick
 * routes taps by view id: delete opens a confirm dialog that answers through onDialogButtonClick,
 * while Zzang changes the Item and screen first and then calls the server. The network callbacks
 * cast the context to FindSomethingActivity, so the view must live inside that activity.
 */
package llbt.ccb.dxga.ui.service.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.base.widget.dialog.BaseDialog;
import com.symetor.fintech.app.commons.base.widget.dialog.DialogFactory;
import com.symetor.fintech.app.commons.base.widget.dialog.YesOrNoDialog;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06006RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06012RequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.http.HttpCallback;
import com.symetor.fintech.app.commons.storage.memory.ActivityMapData;
import com.symetor.framework.ui.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ui.bean.FindSomethingOperBean;
import llbt.ccb.dxga.ui.bean.Item;
import llbt.ccb.dxga.ui.service.activity.FindSomethingActivity;
import llbt.ccb.dxga.ui.service.activity.FindSomethingDistributeActivity;
import llbt.ccb.dxga.widget.AlertDialogCustom;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own click listener and its own dialog-button listener, so the delete confirm dialog
 * reports back to onDialogButtonClick on this same instance.
 */
public class FindSomethingDistributeItemView extends LinearLayout implements View.OnClickListener, AlertDialogCustom.OnDialogButtonClickListener {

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
     * Set only by the two-argument constructor, which is the one used when the view is inflated
     * from XML; every method here reads it.
     */
    private Context mContext;
    /**
     * The Item bound by setData. onClick and the HTTP callbacks write isStretch, the Zzang flag
     * and the Zzang count straight into this object, so a later bind with the same Item shows
     * those changes.
     */
    private Item mData;
    /**
     * Stored by setPosition and returned by getPosition; nothing else in this class reads it.
     */
    private int mPosition;
    private TagFlowLayout flowlayout;

    /**
     * DELETE_POST is passed to the confirm dialog and matched in onDialogButtonClick; CLOSE_DIALOG
     * is only given to result dialogs whose listeners do nothing.
     */
    private static final int DELETE_POST = 1;
    private static final int CLOSE_DIALOG = 2;
    /**
     * Created lazily on the first onHttpStart of any request, then reused by the delete, un-Zzang
     * and Zzang calls alike.
     */
    private BaseDialog mLoadingDialog;

    /**
     * tags and tagsNos are parallel arrays: index i pairs a label with its two-digit code, nine
     * entries each.
     */
    private final String[] tags = new String[]{"猫", "狗" ,"人" , "钱包钥匙","证件","手机数码","日用百货","交通工具","其他"};
    private final String[] tagsNos = new String[]{"01","02","03","04","05","06","07","08","09"};

    /**
     * Leaves mContext unset, unlike the AttributeSet constructor below.
     */
    public FindSomethingDistributeItemView(Context context) {
        super(context);
    }

    public FindSomethingDistributeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Caches every child view once after XML inflation; setData and onClick dereference these
     * fields, so this must have run before the first setData.
     */
    @Override
    protected void onFinishInflate() {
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
        flowlayout = (TagFlowLayout) findViewById(R.id.flowlayout);
    }

    /**
     * Only stores the value; getPosition hands it back.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Wraps a URL in a GlideUrl that adds Referer and kAppId headers to each image request. A null
     * or empty URL returns null instead, which Glide treats as a failed load, so the request's
     * error drawable is shown.
     */
    public static GlideUrl getGrilde(String imgUrl){

        return TextUtils.isEmpty(imgUrl) ? null :
                new GlideUrl(imgUrl, new Headers(){

                    @Override
                    public Map<String, String> getHeaders()
                    {
                        // A new header map is built each time Glide asks for the headers.
                        Map<String, String> header = new HashMap<>();
                        header.put("Referer", "https://zwfw.example");
                        header.put("kAppId","YOUR_APP_ID");
                        //要添加的head

                        return header;
                    }
                });
    }

    public void setData(Item item) {
        mData = item;
        // skipMemoryCache with DiskCacheStrategy.DATA means each bind decodes again from the disk
        // copy of the downloaded data, not from a bitmap kept in memory.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.avatar_holder)
                .placeholder(R.mipmap.avatar_holder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        LogUtils.e("avator:::"+item.getPortraitUrl());
        // For an empty portrait URL, getGrilde yields null, so the avatar falls back to
        // avatar_holder.
        if (!TextUtils.isEmpty(item.getPortraitUrl())) {
            Glide.with(mContext).load(getGrilde(item.getPortraitUrl())).apply(options).into(mPortraitView);
        } else {
            Glide.with(mContext).load(getGrilde(item.getPortraitUrl())).apply(options).into(mPortraitView);
        }
        mUserNameView.setText(item.getNickName());
        mCreatedAtView.setText(item.getCreatedAt());

        Resources resources = mContext.getResources();
        // State 0 keeps edit enabled with a listener and shows Zzang greyed with "0". State 1
        // disables edit and also shows Zzang greyed with "0". State 2 shows the real count and
        // checked look. Any other value matches no case, so the views keep whatever an earlier
        // bind set.
        switch (item.getIsValid()) {
            case 0:
                mValidView.setImageResource(R.mipmap.not_valided);
                // Although greyed, the Zzang view stays clickable, and the listener attached after
                // the switch still routes its taps to onClick.
                mZzangView.setClickable(true);
                mZzangView.setFocusable(true);
                mZzangCount.setTextColor(resources.getColor(R.color.lightestGray));
                mEditView.setClickable(true);
                mEditView.setFocusable(true);
                mEditIcon.setImageResource(R.mipmap.edit);
                mEdit.setTextColor(resources.getColor(R.color.middleGray));
                mEditView.setOnClickListener(this);
                mZzangIcon.setImageResource(R.mipmap.zzang_useless);
                mZzangCount.setTextColor(resources.getColor(R.color.lightestGray));
                mZzangCount.setText("0");
                break;
            case 1:
                mValidView.setImageResource(R.mipmap.validing);
                mZzangView.setClickable(true);
                mZzangView.setFocusable(true);
                mZzangCount.setTextColor(resources.getColor(R.color.lightestGray));
                // In states 1 and 2 the edit action is drawn with edit_useless and made
                // unclickable.
                mEditView.setClickable(false);
                mEditView.setFocusable(false);
                mEditIcon.setImageResource(R.mipmap.edit_useless);
                mEdit.setTextColor(resources.getColor(R.color.lightestGray));

                mZzangIcon.setImageResource(R.mipmap.zzang_useless);
                mZzangCount.setTextColor(resources.getColor(R.color.lightestGray));
                mZzangCount.setText("0");
                break;
            case 2:
                mValidView.setImageResource(R.mipmap.valided);
                // Checked state uses zzang_checked with blue text; unchecked uses the plain icon
                // with mid-gray text.
                if (item.getIsZzang()) {
                    mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                    mZzangCount.setTextColor(resources.getColor(R.color.textBlue));
                } else {
                    mZzangIcon.setImageResource(R.mipmap.zzang);
                    mZzangCount.setTextColor(resources.getColor(R.color.middleGray));
                }
                mZzangView.setClickable(true);
                mZzangView.setFocusable(true);
                mEditView.setClickable(false);
                mEditView.setFocusable(false);
                mEditIcon.setImageResource(R.mipmap.edit_useless);
                mEdit.setTextColor(resources.getColor(R.color.lightestGray));

                mZzangCount.setText(String.valueOf(item.getZzangCount()));
                mZzangView.setOnClickListener(this);
                break;
        }
        // Attached for every state, so a Zzang tap always reaches onClick, where the login check
        // and the toggle run whatever the review state.
        mZzangView.setOnClickListener(this);
        String s  = item.getContent();
        if(s!=null){
            // When collapsed and longer than 100 characters, the text shows chars 0–100 plus
            // "...", and the toggle appears with 展开. For example, 150 chars show 101 chars plus
            // "...". Exactly 100 chars show in full, with the toggle hidden. When expanded, the
            // full text shows, and the toggle reads 收起 only above 100 chars.
            if (!mData.isStretch) {
                if (s.length() > 100) {
                    String newSubString = s.substring(0, 101);
                    mContentView.setText(newSubString.concat("..."));
                    mStretchView.setVisibility(View.VISIBLE);
                    mStretchView.setText("展开");
                } else {
                    mContentView.setText(item.getContent());
                    mStretchView.setVisibility(View.GONE);
                }
            } else {
                if (s.length() > 100) {
                    mContentView.setText(item.getContent());
                    mStretchView.setVisibility(View.VISIBLE);
                    mStretchView.setText("收起");
                }else{
                    mContentView.setText(item.getContent());
                    mStretchView.setVisibility(View.GONE);
                }
            }
        }else{
            // A null content still goes through setText, and the toggle is hidden, so onClick
            // never has to fold a null string.
            mContentView.setText(item.getContent());
            mStretchView.setVisibility(View.GONE);
        }

        // Reads mData, so it must run after the assignment at the top of this method.
        initPhotoView();
        // The delete and stretch listeners are set on every bind; the stretch view is only
        // tappable while visible, that is, for content over 100 chars.
        mDeleteView.setOnClickListener(this);
        mStretchView.setOnClickListener(this);

        //标签
        String conId = item.getCategory_id();
        // The tag row is hidden when there is no category id and shown otherwise.
        if(TextUtils.isEmpty(conId)){
            flowlayout.setVisibility(GONE);
        } else {
            flowlayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Converts dp to pixels with the current display density and truncates; for example, 104 dp at
     * density 2.0 gives 208 px.
     */
    private int dp2px(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Sizes the grid, gives it a new PhotosAdapter over the Item's photo list, and opens a
     * full-screen preview on tap. getPhotos must not return null, since size() is called on it at
     * once. The preview casts mContext to Activity.
     */
    private void initPhotoView() {
        final ArrayList<String> photos = mData.getPhotos();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Up to 3 photos get a 104 dp grid, and 4 or more get 200 dp whatever the count, so for
        // example 2 photos give 104 dp and 7 give 200 dp.
        if (photos.size() < 4) {
            layoutParams.height = dp2px(104);
        } else {
            layoutParams.height = dp2px(200);
        }

        mPhotoGridView.setLayoutParams(layoutParams);
        PhotosAdapter photosAdapter = new PhotosAdapter(photos, mContext);
        mPhotoGridView.setAdapter(photosAdapter);
        mPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rebuilds the preview list on each tap from the photos captured at bind time.
                // Both the path and the compress path of each entry hold the same URL string, and
                // the tapped position becomes the start index.
                ArrayList<LocalMedia> images = new ArrayList<>();
                for (String photo : photos) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressPath(photo);
                    localMedia.setCompressed(true);
                    localMedia.setPath(photo);
                    images.add(localMedia);
                }
                PictureSelector.create((Activity) mContext)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, images);
            }
        });
    }

    /**
     * Only a positive answer with DELETE_POST acts: it calls gspFsx06007 with request id 9001 and
     * the post's getConvenientlyId. A negative answer or any other code does nothing.
     */
    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        if (isPositive) {
            switch (requestCode) {
                case DELETE_POST:

                    GspFsxApiHelper.getInstance().gspFsx06007(9001, new HttpCallback() {
                        @Override
                        public void onHttpStart() {
                            // The loading dialog is built against FindSomethingActivity on first
                            // use; both showing and dismissing go through runOnUiThread.
                            if (mLoadingDialog == null) {
                                mLoadingDialog = DialogFactory.getLoadingDialog((FindSomethingActivity) mContext);
                            }

                            ((FindSomethingActivity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadingDialog.show();
                                }
                            });
                        }

                        @Override
                        public void onHttpSuccess(int requestCode, Object result) {
                            //发送event 互刷
                            EventBus.getDefault().post(new FindSomethingOperBean("delete"));
                            AlertDialogCustom alertDialogCustom = new AlertDialogCustom(mContext, "随手拍操作提示", "删除成功!", false,
                                    CLOSE_DIALOG, new AlertDialogCustom.OnDialogButtonClickListener() {
                                @Override
                                public void onDialogButtonClick(int requestCode, boolean isPositive) {

                                }
                            });
                            alertDialogCustom.show();
                        }

                        @Override
                        public void onHttpFailure(int requestCode, String type) {
                            // The failure text shown is the type string passed by the callback.
                            AlertDialogCustom dialogCustom = new AlertDialogCustom(mContext, "随手拍操作提示", type, false,
                                    CLOSE_DIALOG, new AlertDialogCustom.OnDialogButtonClickListener() {
                                @Override
                                public void onDialogButtonClick(int requestCode, boolean isPositive) {

                                }
                            });

                            dialogCustom.show();
                        }

                        @Override
                        public void onHttpFinished(int requestCode) {
                            // Dismisses only if onHttpStart created the dialog.
                            if (mLoadingDialog != null) {
                                ((FindSomethingActivity) mContext).runOnUiThread(() -> mLoadingDialog.dismiss());
                            }
                        }
                    }, mData.getConvenientlyId());
                    break;
            }
        }
    }

    /**
     * Dispatches on the tapped view's id; only the ids that setData wires reach here.
     */
    @Override
    public void onClick(View v) {
        Resources resources = mContext.getResources();
        switch (v.getId()) {
            case R.id.delete_view:
                // Deletion waits for confirmation: the request is sent from onDialogButtonClick
                // once this dialog returns positive with DELETE_POST.
                AlertDialogCustom alertDialogCustom = new AlertDialogCustom(mContext, "操作提示", "确定删除此动态？", true, DELETE_POST, this);
                alertDialogCustom.show();
                break;
            case R.id.edit_view:
                // Opens FindSomethingDistributeActivity with the whole Item serialized under
                // "item", plus its tab title and oper "edit".
                Intent intent = new Intent(mContext, FindSomethingDistributeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", mData);
                bundle.putString("tabTitle",mData.getTabTitle());
                bundle.putString("oper","edit");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case R.id.stretch:
                // Going from expanded to collapsed cuts the text to 101 chars plus "...". The
                // toggle is visible only when setData saw more than 100 chars, so substring(0,
                // 101) always has enough characters.
                if (mData.isStretch) {
                    mStretchView.setText("展开");
                    String s = mData.getContent();
                    String newSubString = s.substring(0, 101);
                    mContentView.setText(newSubString.concat("..."));
                } else {
                    mStretchView.setText("收起");
                    mContentView.setText(mData.getContent());
                }

                // The flag is flipped in the Item after the text is updated, so a later bind with
                // the same Item keeps the expanded or collapsed state.
                mData.isStretch = !mData.isStretch;
                break;
            case R.id.zzang_view:
                // Without login, a YesOrNoDialog asks first; a positive answer starts the activity
                // class stored under "loginActivity" in ActivityMapData.
                if (!UserInfoUtil.isLogin()) {
                    YesOrNoDialog dialog = new YesOrNoDialog(mContext, "温馨提示", "未登录，请先登录", 1,
                            (requestCode, isPositive) -> {
                                if (isPositive) {
                                    mContext.startActivity(new Intent(mContext, ActivityMapData.getInstance().get("loginActivity")));
                                }
                            });
                    dialog.show();
                } else {
                    // The screen and the Item change before the request, and failure reverts them.
                    // For example, count 5 checked becomes 4 unchecked at once; if gspFsx06006
                    // then fails, it goes back to 5 checked.
                    if (mData.getIsZzang()) {
                        //改变为不是赞

                        mZzangIcon.setImageResource(R.mipmap.zzang);
                        mZzangCount.setTextColor(resources.getColor(R.color.middleGray));
                        mData.setIsZzang(false);
                        mData.setZzangCount(mData.getZzangCount() - 1);
                        mZzangCount.setText(String.valueOf(mData.getZzangCount()));

                        // Carries the login account id, the literal "00" and the post id.
                        GspFsx06006RequestBean requestBean = new GspFsx06006RequestBean(
                                MemoryData.getInstance().getUserInfo().getLoginAccountId(),
                                "00",
                                mData.getConvenientlyId());

                        // The same lazy loading-dialog handling as the delete request applies
                        // here.
                        GspFsxApiHelper.getInstance().gspFsx06006(9001, new HttpCallback() {
                            @Override
                            public void onHttpStart() {
                                if (mLoadingDialog == null) {
                                    mLoadingDialog = DialogFactory.getLoadingDialog((FindSomethingActivity) mContext);
                                }

                                ((FindSomethingActivity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.show();
                                    }
                                });
                            }

                            @Override
                            public void onHttpSuccess(int requestCode, Object result) {
                                ToastUtils.show(FindSomethingDistributeItemView.this.getContext(), "取消点赞成功", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onHttpFailure(int requestCode, String type) {
                                // Shows the failure text, then restores the checked look and adds
                                // the one back to the count in the Item.
                                ToastUtils.show(FindSomethingDistributeItemView.this.getContext(), type, Toast.LENGTH_SHORT);
                                mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                                mZzangCount.setTextColor(resources.getColor(R.color.textBlue));
                                mData.setIsZzang(true);
                                mData.setZzangCount(mData.getZzangCount() + 1);
                                mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                            }

                            @Override
                            public void onHttpFinished(int requestCode) {
                                if (mLoadingDialog != null) {
                                    ((FindSomethingActivity) mContext).runOnUiThread(() -> mLoadingDialog.dismiss());
                                }
                            }
                        }, requestBean);
                    } else {
                        //改变为是赞
                        mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                        mZzangCount.setTextColor(resources.getColor(R.color.textBlue));
                        mData.setIsZzang(true);
                        mData.setZzangCount(mData.getZzangCount() + 1);
                        mZzangCount.setText(String.valueOf(mData.getZzangCount()));

                        // Carries the login account id, the literal "01", the post id and the
                        // user's name.
                        GspFsx06012RequestBean requestBean = new GspFsx06012RequestBean(
                                MemoryData.getInstance().getUserInfo().getLoginAccountId(),
                                "01",
                                mData.getConvenientlyId(),
                                MemoryData.getInstance().getUserInfo().getUserName()
                                );
                        GspFsxApiHelper.getInstance().gspFsx06012(9001, new HttpCallback() {
                            @Override
                            public void onHttpStart() {
                                if (mLoadingDialog == null) {
                                    mLoadingDialog = DialogFactory.getLoadingDialog((FindSomethingActivity) mContext);
                                }

                                ((FindSomethingActivity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mLoadingDialog.show();
                                    }
                                });
                            }

                            @Override
                            public void onHttpSuccess(int requestCode, Object result) {
                                ToastUtils.show(FindSomethingDistributeItemView.this.getContext(), "点赞成功", Toast.LENGTH_SHORT);
                            }

                            @Override
                            public void onHttpFailure(int requestCode, String type) {
                                // Shows the failure text, then restores the unchecked look and
                                // takes the one back off the count in the Item.
                                ToastUtils.show(FindSomethingDistributeItemView.this.getContext(), type, Toast.LENGTH_SHORT);
                                mZzangIcon.setImageResource(R.mipmap.zzang);
                                mZzangCount.setTextColor(resources.getColor(R.color.middleGray));
                                mData.setIsZzang(false);
                                mData.setZzangCount(mData.getZzangCount() - 1);
                                mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                            }

                            @Override
                            public void onHttpFinished(int requestCode) {
                                if (mLoadingDialog != null) {
                                    ((FindSomethingActivity) mContext).runOnUiThread(() -> mLoadingDialog.dismiss());
                                }
                            }
                        }, requestBean);
                    }
                }
                break;


        }
    }

    /**
     * Returns whatever setPosition last stored, or 0 if it was never called.
     */
    public int getPosition() {
        return mPosition;
    }

    /**
     * Backs the photo grid with the list of URL strings, one cell per string. getItemId is the
     * plain index, and cells are recycled through ViewHolder.
     */
    class PhotosAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<String> photos;

        public PhotosAdapter(ArrayList<String> photos, Context context) {
            this.photos = photos;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // Uses the list passed at construction, so later changes to that same list show on the
            // next layout.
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
            ViewHolder viewHolder;
            // Inflates a new cell only when no recycled view is given, then caches its ImageView
            // in the tag; recycled cells reuse the cached holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_photo, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.snapshot_place_holder)
                    .placeholder(R.mipmap.snapshot_place_holder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);
            // Each cell goes through getGrilde, so images carry the same headers; an empty URL
            // shows snapshot_place_holder.
            Glide.with(mContext).load(getGrilde(photos.get(position))).apply(options).into(viewHolder.imageView);
            return convertView;
        }

        /**
         * Holds the one ImageView per cell so recycled cells skip findViewById.
         */
        class ViewHolder {
            ImageView imageView;
        }
    }
}
