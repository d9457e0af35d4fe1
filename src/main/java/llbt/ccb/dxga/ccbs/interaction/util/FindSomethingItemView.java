/*
 * Renders one post record (Item) inside an XML-inflated row and handles its two interactive
 * controls. onFinishInflate looks up the child views. A caller then sets the position and calls
 * setData, which fills the avatar, name, time, truncated or full text, like state, category tags
 * and a photo grid built by the inner PhotosAdapter. onClick toggles text expansion or the like
 * state. A like change updates the Item and the views at once, posts to the server, and restores
 * the previous state if the request fails. The Item itself holds the expansion and like state, so
 * rebinding the same Item reproduces what the user last saw.
 */
package llbt.ccb.dxga.ccbs.interaction.util;

import llbt.ccb.dxga.ccbs.apply.widget.MyGridView;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
import llbt.ccb.dxga.ui.bean.FindSomethingZZangSuccess;
import llbt.ccb.dxga.ccbs.interaction.entity.Item;
import llbt.ccb.dxga.ui.bean.SomethingWaitForOwnerZZangSuccess;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.third.chat.util.Utils;
import llbt.ccb.dxga.utils.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnClickListener itself: setData registers this view as the listener of the like area
 * and the expand control, and onClick dispatches on the clicked view's id.
 */
public class FindSomethingItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Context used for Glide, resources, inflation, dialogs and requests; it is assigned only in
     * the two-argument constructor.
     */
    private Context mContext;

    /**
     * List position stored by the caller through setPosition and handed back by getPosition;
     * nothing else in this class reads it.
     */
    private int mPosition;
    /**
     * Item currently bound; onClick reads and mutates it, so setData must have run before any
     * click.
     */
    private Item mData;

    private CircleImageView mPortraitView;
    private TextView mUserNameView;
    private TextView mContentView;
    private TextView mCreatedAtView;
    private MyGridView mPhotoGridView;
    private LinearLayout mZzangView;
    private ImageView mZzangIcon;
    private TextView mZzangCount;
    private TextView mStretchView;
    private TagFlowLayout flowlayout;

    /**
     * Category labels indexed by code minus one: code "1" selects the first entry and "9" the
     * ninth.
     */
    private final String[] tags = new String[]{"猫", "狗", "人", "钱包钥匙", "证件", "手机数码", "日用百货", "交通工具", "其他"};
    private final String[] tagsNos = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09"};

    /**
     * 请在XML中使用该类
     */
    public FindSomethingItemView(Context context) {
        super(context);
    }

    /**
     * 请在XML中使用该类
     */
    public FindSomethingItemView(Context context, AttributeSet attrs) {
        // Only this constructor records mContext, which setData, initPhotoView and onClick read;
        // it is the constructor Android calls when inflating the view from XML.
        super(context, attrs);
        this.mContext = context;

    }

    @Override
    protected void onFinishInflate() {
        // Child views are resolved once after XML inflation, so setData must not run before
        // inflation has finished.
        super.onFinishInflate();
        mPortraitView = (CircleImageView) findViewById(R.id.portrait);
        mUserNameView = (TextView) findViewById(R.id.nick_name);
        mContentView = (TextView) findViewById(R.id.content);
        mCreatedAtView = (TextView) findViewById(R.id.created_at);
        mPhotoGridView = (MyGridView) findViewById(R.id.photo_gridview);
        mZzangView = (LinearLayout) findViewById(R.id.zzang_view);
        mZzangIcon = (ImageView) findViewById(R.id.zzang_icon);
        mZzangCount = (TextView) findViewById(R.id.zzang_count);
        mStretchView = (TextView) findViewById(R.id.stretch);
        flowlayout = findViewById(R.id.flowlayout);
    }

    public void setPosition(int position) {
        this.mPosition = position;
    }

    /**
     * Fills every child view from data and reattaches listeners. It runs each time the row is
     * rebound, so each branch sets both text and visibility to overwrite any earlier binding.
     */
    public void setData(final Item data){
        this.mData = data;
        //设置头像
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
        }else {
            Glide.with(mContext)
                    .load(data.getPortraitUrl())
                    .apply(options)
                    .into(mPortraitView);
        }
        //用户
        mUserNameView.setText(data.getNickName());
        //发布时间
        mCreatedAtView.setText(data.getCreatedAt());
        //发布内容 最多显示一百字，超过后显示全部按钮
        if(data.getContent()!=null){
            // isStretch lives on the Item, so the expanded or collapsed choice survives when the
            // row is rebound.
            if (!mData.isStretch) {//没有展开
                // Example: a 150-character text, when collapsed, shows characters 0 to 100 (101 of
                // them) plus "..." and an expand button; a text of exactly 100 characters fits and
                // hides the button.
                if (data.getContent().length() > 100) {//超过一百字 需要使用展开按钮
                    String substring = data.getContent().substring(0, 101);
                    mContentView.setText(substring.concat("..."));
                    mStretchView.setVisibility(VISIBLE);
                    mStretchView.setText("展开");
                } else {
                    mContentView.setText(data.getContent());
                    mStretchView.setVisibility(GONE);
                }
            }else{
                // Expanded posts over 100 characters keep the button visible so the user can
                // collapse them again; shorter ones need no button.
                if (data.getContent().length() > 100) {//展开显示全部
                    mContentView.setText(data.getContent());
                    mStretchView.setVisibility(VISIBLE);
                    mStretchView.setText("收起");
                }else {
                    mContentView.setText(data.getContent());
                    mStretchView.setVisibility(GONE);
                }
            }
        }else {
            // Null content still goes through setText, and the button is hidden since there is
            // nothing to truncate.
            mContentView.setText(data.getContent());
            mStretchView.setVisibility(GONE);
        }
        //点赞数
        Resources resources = mContext.getResources();
        // A liked post shows the checked icon with a blue count, otherwise the plain icon with a
        // gray count; onClick switches between the same pairs.
        if (data.getIsZzang()) {
            mZzangIcon.setImageResource(R.mipmap.zzang_checked);
            mZzangCount.setTextColor(resources.getColor(R.color.textBlue));
        } else {
            mZzangIcon.setImageResource(R.mipmap.zzang);
            mZzangCount.setTextColor(resources.getColor(R.color.middleGray));
        }
        mZzangCount.setText(String.valueOf(data.getZzangCount()));
        //配图
        initPhotoView();
        // Listeners are set on every bind; setting one replaces the previous listener rather than
        // adding another.
        mZzangView.setOnClickListener(this);
        mStretchView.setOnClickListener(this);
        //设置标签
        String category_id = data.getCategory_id();
        if (!TextUtils.isEmpty(category_id)) {
            flowlayout.setVisibility(VISIBLE);
            // category_id is a comma-separated list of 1-based numeric codes, so "2,5" becomes the
            // second and fifth labels. Each entry must parse as an integer from 1 to 9, or
            // parseInt or the array index throws.
            String[] split = category_id.split(",");
            String[] mVals = new String[split.length];
            for(int i=0;i<split.length;i++){
                int no = Integer.parseInt(split[i]) - 1;
                mVals[i] = tags[no];
            }
            //设置标签
            final LayoutInflater mInflater = LayoutInflater.from(mContext);
            // A new TagAdapter is set on each bind; each label is inflated from item_tag_blue
            // against flowlayout for its layout params without being attached.
            flowlayout.setAdapter(new TagAdapter<String>(mVals) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView view = (TextView)mInflater.inflate(R.layout.item_tag_blue, flowlayout, false);
                    view.setText(s);
                    return view;
                }
            });
        }else {
            flowlayout.setVisibility(GONE);
        }
    }

    /**
     * Sizes the grid, attaches a PhotosAdapter over the Item's photo list and opens a full-screen
     * preview on tap; getPhotos must return a list, since its size is read directly.
     */
    private void initPhotoView() {
        final ArrayList<String> photos = mData.getPhotos();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Height is chosen by count, not measured: 0 to 3 photos get 104dp, and 4 or more get
        // 200dp.
        if (photos.size() < 4) {
            params.height = Utils.dp2px(mContext, 104.0F);
        } else {
            params.height = Utils.dp2px(mContext, 200.0F);
        }
        mPhotoGridView.setLayoutParams(params);
        PhotosAdapter adapter = new PhotosAdapter(photos, mContext);
        mPhotoGridView.setAdapter(adapter);

        mPhotoGridView.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                return false;
            }
        });
        mPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every photo URL becomes a LocalMedia with the same string as path and compressed
                // path, so the preview starts at the tapped position but can page through all
                // photos.
                ArrayList<LocalMedia> medias = new ArrayList<>();
                for (String path : photos) {
                    LocalMedia media = new LocalMedia();
                    media.setCompressPath(path);
                    media.setCompressed(true);
                    media.setPath(path);
                    medias.add(media);
                }
                // mContext is cast to Activity, so this view must be created with an Activity
                // context.
                PictureSelector.create((Activity)mContext)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position,medias);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Captured as final so the request callbacks below can restore colors.
        final Resources resources = mContext.getResources();
        switch (id) {
            // Stretch clicks toggle the text using the same 101-character cut as setData; the
            // button is only visible for content over 100 characters, which keeps the substring in
            // range.
            case R.id.stretch:
                if (mData.isStretch) {
                    mStretchView.setText("展开");
                    final String content = mData.getContent();
                    mContentView.setText(content.substring(0, 101).concat("..."));
                }else{
                    mStretchView.setText("收起");
                    mContentView.setText(mData.getContent());
                }
                // The flag is flipped after the views change, so the next click and any rebind see
                // the new state.
                mData.isStretch = !mData.isStretch;
                break;
            case R.id.zzang_view:
                // Unlike and like both update the Item and the views before the request is sent
                // and undo that update in onFailure, so the shown count moves by one at once and
                // returns if the server rejects the change.
                if (mData.getIsZzang()) {
                    mZzangIcon.setImageResource(R.mipmap.zzang);
                    mZzangCount.setTextColor(resources.getColor(R.color.middleGray));
                    mData.setIsZzang(false);
                    mData.setZzangCount(mData.getZzangCount()-1);
                    mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                    // The loading dialog is shown once per request and dismissed in both
                    // callbacks.
                    LoadingDialog.getInstance().showLoadingDialog(mContext);
                    //取消赞请求
                    JSONObject requestCancleZzang = new JSONObject();
                    JSONObject txnCommComCancleZzang = new JSONObject();
                    JSONObject txnBodyComCancleZzang = new JSONObject();
                    // In the request envelope, txnCommCom carries fixed channel fields and
                    // txnBodyCom the user, del_flag and post id; del_flag is "00" here and "01" in
                    // the like request.
                    txnCommComCancleZzang.put("tStsTraceId","110567890");
                    txnCommComCancleZzang.put("txnIttChnlId","C001C000000001000000000");
                    txnCommComCancleZzang.put("txnIttChnlCgyCode","AC02C001");
                    requestCancleZzang.put("txnCommCom",txnCommComCancleZzang);
                    txnBodyComCancleZzang.put("user_id", DataCenter.getInstance().getBean().getUser_Id());
                    txnBodyComCancleZzang.put("del_flag","00");
                    txnBodyComCancleZzang.put("conveniently_id",mData.getConvenientlyId());
                    requestCancleZzang.put("txnBodyCom",txnBodyComCancleZzang);
                    // The login token comes from shared preferences saved under Login_Token and is
                    // sent with the post.
                    String mToken = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                    XHttpMangerUtil.sendPost(mContext, requestCancleZzang.toJSONString(),mToken, DataCenter.URL_CANCEL_ZANG, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // Login state is refreshed from the HTTP helper in both outcomes.
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            LogUtils.e("gl result:::" + result);
                            ToastUtils.show(getContext(), "取消点赞成功", Toast.LENGTH_SHORT);
                            // Type "01" posts a FindSomethingZZangSuccess event and "02" a
                            // SomethingWaitForOwnerZZangSuccess event, so listeners for that list
                            // can react; any other type posts nothing.
                            if("01".equals(mData.getConveniently_type())){
                                EventBus.getDefault().post(new FindSomethingZZangSuccess("cancel_zzang"));
                            }else if("02".equals(mData.getConveniently_type())){
                                EventBus.getDefault().post(new SomethingWaitForOwnerZZangSuccess("cancel_zzang"));
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            ToastUtils.show(getContext(), errorMsg, Toast.LENGTH_SHORT);
                            // Restores the liked look and adds back the count subtracted before
                            // the request.
                            mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                            mZzangCount.setTextColor(resources.getColor(R.color.textBlue));
                            mData.setIsZzang(true);
                            mData.setZzangCount(mData.getZzangCount()+1);
                            mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                        }
                    });
                } else {
                    mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                    mZzangCount.setTextColor(resources.getColor(R.color.textBlue));
                    mData.setIsZzang(true);
                    mData.setZzangCount(mData.getZzangCount()+1);
                    mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                    //点赞请求
                    LoadingDialog.getInstance().showLoadingDialog(mContext);
                    JSONObject requestZzang = new JSONObject();
                    JSONObject txnCommComZzang = new JSONObject();
                    JSONObject txnBodyComZzang = new JSONObject();
                    txnCommComZzang.put("tStsTraceId", "110000000000");
                    txnCommComZzang.put("txnIttChnlId","C001C000000001000000000");
                    txnCommComZzang.put("txnIttChnlCgyCode", "AC02C001");
                    requestZzang.put("txnCommCom", txnCommComZzang);
                    // Unlike the cancel request, the like request also sends the user's name.
                    final String user_id = DataCenter.getInstance().getBean().getUser_Id();
                    final String user_name = DataCenter.getInstance().getBean().getUser_Name();
                    txnBodyComZzang.put("user_id",user_id);
                    txnBodyComZzang.put("user_name",user_name);
                    txnBodyComZzang.put("del_flag", "01");
                    txnBodyComZzang.put("conveniently_id", mData.getConvenientlyId());
                    requestZzang.put("txnBodyCom", txnBodyComZzang);
                    String mToken = (String) ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                    XHttpMangerUtil.sendPost(mContext, requestZzang.toJSONString(),mToken, DataCenter.URL_ZANG, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String result) {
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            LogUtils.e("gl result:::" + result);
                            ToastUtils.show(getContext(), "点赞成功", Toast.LENGTH_SHORT);
                            if("01".equals(mData.getConveniently_type())){
                                EventBus.getDefault().post(new FindSomethingZZangSuccess("zzang"));
                            }else if("02".equals(mData.getConveniently_type())){
                                EventBus.getDefault().post(new SomethingWaitForOwnerZZangSuccess("zzang"));
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            ToastUtils.show(getContext(), errorMsg, Toast.LENGTH_SHORT);
                            // Reverts the optimistic like: plain icon, gray count, and the count
                            // decremented back.
                            mZzangIcon.setImageResource(R.mipmap.zzang);
                            mZzangCount.setTextColor(resources.getColor(R.color.middleGray));
                            mData.setIsZzang(false);
                            mData.setZzangCount(mData.getZzangCount()-1);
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
     * Adapter over the photo URL list; it keeps the caller's list reference, so the Item and the
     * adapter see the same list.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            ViewHolder viewHolder;
            // Recycled rows reuse the ViewHolder stored in the tag and skip findViewById; new rows
            // are inflated without a parent and tagged.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_photo,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = convertView.findViewById(R.id.photo);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Thumbnails use the same caching as the avatar: no memory cache, source data on disk,
            // and the snapshot placeholder while loading and on error.
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.snapshot_place_holder)
                    .placeholder(R.mipmap.snapshot_place_holder)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA);

            LogUtils.e("photo size:::" + photos.size());
            LogUtils.e("photo url:::" + photos.get(position));

            // Glide cancels any earlier request on a recycled ImageView, so a reused row ends up
            // showing this position's photo.
            Glide.with(mContext)
                    .load(photos.get(position))
                    .apply(options)
                    .into(viewHolder.imageView);

            return convertView;
        }

        /**
         * Holds the single ImageView of item_photo.
         */
        class ViewHolder {
            ImageView imageView;
        }
    }
}
