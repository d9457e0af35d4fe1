/*
 * Renders one Item post as a list row: avatar, nickname, time, text that folds past 100
 * characters, a photo grid and a like toggle. onFinishInflate binds the child views, so setData
 * must run after inflation. setData copies the Item into those views and makes this view the click
 * listener for the like area and the fold toggle. Fold state and like state live on the shared
 * Item (isStretch, isZzang, zzangCount), so a recycled row that is bound again shows what the user
 * last chose. A like or unlike updates the screen and the Item first, then sends a POST; onFailure
 * reverts both, and onSuccess posts an EventBus event.
 */
package llbt.ccb.dxga.ccbs.interaction.util;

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
import com.symetor.fintech.app.commons.ga.widget.dialog.LoadingDialog;
import com.symetor.fintech.app.commons.ga.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.storage.utils.ObjectSaveToSP;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DataCenter;
import llbt.ccb.dxga.base.MyApplication;
import llbt.ccb.dxga.ccbs.interaction.entity.GoodLifeZZangSuccess;
import llbt.ccb.dxga.ccbs.interaction.entity.Item;
import llbt.ccb.dxga.ui.user.LoginActivity;
import llbt.ccb.dxga.third.chat.util.Utils;
import llbt.ccb.dxga.utils.CircleImageView;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class GoodLifeItemView extends LinearLayout implements View.OnClickListener{

    /**
     * Assigned only in the two-argument constructor, the one the framework calls when inflating
     * from XML; every Glide load, resource lookup, dp conversion and the photo preview goes
     * through it.
     */
    private Context mContext;
    //头像
    private CircleImageView mPortraitView;
    //昵称
    private TextView mUserNameView;
    //发表内容
    private TextView mContentView;
    //创建时间
    private TextView mCreatedAtView;
    //图片Gridview
    private GridView mPhotoGridView;
    //点赞
    private LinearLayout mZzangView;
    //赞图标
    private ImageView mZzangIcon;
    //赞数量
    private TextView mZzangCount;
    //展开
    private TextView mStretchView;

    /**
     * Only stored by setPosition and returned by getPosition; nothing else in this class reads it.
     */
    private int mPosition;

    /**
     * The Item last passed to setData; onClick changes its fields in place, so the caller's object
     * carries the new fold and like state.
     */
    private Item mData;

    public GoodLifeItemView(Context context) {
        super(context);
    }

    public GoodLifeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        // The child lookups below need the inflated children, so every field is null until this
        // has run; setData and onClick depend on it.
        super.onFinishInflate();

        mPortraitView = findViewById(R.id.portrait);
        mUserNameView = findViewById(R.id.nick_name);
        mContentView = findViewById(R.id.content);
        mCreatedAtView = findViewById(R.id.created_at);
        mPhotoGridView = findViewById(R.id.photo_gridview);
        mZzangView = findViewById(R.id.zzang_view);
        mZzangIcon = findViewById(R.id.zzang_icon);
        mZzangCount = findViewById(R.id.zzang_count);
        mStretchView = findViewById(R.id.stretch);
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

        // Skips the memory cache and keeps only source data on disk, so each bind decodes the
        // avatar again; the same holder image shows while loading and on error.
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

        // Fold rule: text over 100 characters gets a toggle. For 250 characters, folded shows the
        // first 101 plus "..." with 展开, and unfolded shows all 250 with 收起; 100 or fewer, or null,
        // shows the text as is and hides the toggle whatever isStretch holds.
        String content = item.getContent();
        if(content != null){
            // isStretch is read from the Item rather than the view, so a recycled row redraws the
            // state chosen for this Item.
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

        // Liked pairs the checked icon with a blue count, and not liked pairs the plain icon with
        // a gray count; onClick and both failure callbacks reuse these same pairs.
        Resources resources = mContext.getResources();
        if(item.getIsZzang()){
            mZzangIcon.setImageResource(R.mipmap.zzang_checked);
            mZzangCount.setTextColor(resources.getColor(R.color.textBlue));
        }else{
            mZzangIcon.setImageResource(R.mipmap.zzang);
            mZzangCount.setTextColor(resources.getColor(R.color.middleGray));
        }
        mZzangCount.setText(String.valueOf(item.getZzangCount()));

        // initPhotoView reads mData, so it must come after the assignment at the top of this
        // method.
        initPhotoView();

        // Set on every bind; each call replaces the earlier listener, so rebinding does not stack
        // handlers.
        mZzangView.setOnClickListener(this);

        mStretchView.setOnClickListener(this);

    }

    /**
     * Grid height follows the photo count: fewer than 4 gives 104dp, otherwise 200dp (3 photos
     * give 104dp, 5 give 200dp). getPhotos() is used without a null check, so the Item must carry
     * a list; an empty one gives 104dp and no cells. A new adapter is built on every bind.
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
        // A tap wraps every URL in a LocalMedia whose path and compressed path are both the URL,
        // marked compressed, and opens the whole list in PictureSelector's preview at the tapped
        // index; mContext is cast to Activity, so the row must be inflated with an Activity
        // context.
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
        // Only the fold toggle and the like area are handled; any other id falls through with no
        // effect.
        switch (v.getId()){
            case R.id.stretch:
                // Clicks can only come while the toggle is visible, which setData allows only for
                // content over 100 characters, so the 101-character cut below has enough text.
                if(mData.isStretch){//已展开 要收起
                    mStretchView.setText("展开");

                    String content = mData.getContent();
                    String text = content.substring(0, 101);
                    mContentView.setText(text.concat("..."));
                }else{//没有展开 要展开
                    mStretchView.setText("收起");

                    mContentView.setText(mData.getContent());
                }
                // Flipped after the text is set, so the next setData for this Item draws the same
                // state.
                mData.isStretch = !mData.isStretch;
                break;
            case R.id.zzang_view:
                Resources resources = mContext.getResources();
                // The screen changes before the request: a liked count of 7 becomes 6 and not
                // liked at once; if the call fails, onFailure puts back 7 and liked.
                if(mData.getIsZzang()){//已经点赞了 就要取消
                    mZzangIcon.setImageResource(R.mipmap.zzang);
                    mZzangCount.setTextColor(resources.getColor(R.color.middleGray));
                    mData.setIsZzang(false);
                    mData.setZzangCount(mData.getZzangCount()-1);
                    mZzangCount.setText(String.valueOf(mData.getZzangCount()));

                    //显示加载框
                    LoadingDialog.getInstance().showLoadingDialog(mContext);

                    //封装请求参数
                    JSONObject param = new JSONObject();
                    // txnCommCom holds fixed channel header values; txnBodyCom holds the current
                    // user id, del_flag "00" and the post's convenientlyId, while the like branch
                    // sends "01" and adds user_name.
                    JSONObject txnCommCom = new JSONObject();
                    JSONObject txnBodyCom = new JSONObject();
                    txnCommCom.put("tStsTraceId","110567890");
                    txnCommCom.put("txnIttChnlId","C001C000000001000000000");
                    txnCommCom.put("txnIttChnlCgyCode","AC02C001");
                    param.put("txnCommCom",txnCommCom);

                    txnBodyCom.put("user_id", DataCenter.getInstance().getBean().getUser_Id());
                    txnBodyCom.put("del_flag","00");
                    txnBodyCom.put("conveniently_id",mData.getConvenientlyId());
                    param.put("txnBodyCom",txnBodyCom);

                    // The login token is read from shared preferences under the same file and key
                    // name, cast to String, and passed to sendPost as the token along with the
                    // request JSON, the cancel URL and LoginActivity.class.
                    Object o = ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                    //取消赞
                    XHttpMangerUtil.sendPost(mContext, param.toJSONString(), (String) o, DataCenter.URL_CANCEL_ZANG, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // Each callback first refreshes MyApplication.isLogin from
                            // XHttpMangerUtil and closes the loading dialog opened before the
                            // request.
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            LogUtils.e("gl result:::"+result);
                            ToastUtils.show(getContext(),"取消点赞成功",Toast.LENGTH_SHORT);
                            // The Item was already updated before the call, so success only
                            // notifies EventBus subscribers with a "cancel_zzang" event.
                            EventBus.getDefault().post(new GoodLifeZZangSuccess("cancel_zzang"));
                        }

                        @Override
                        public void onFailure(String error) {
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            LoadingDialog.getInstance().dissMissLoadingDialog();

                            ToastUtils.show(getContext(),error,Toast.LENGTH_SHORT);

                            // Reverts the optimistic unlike: liked again, and the one taken off
                            // the count is added back; resources is captured from the enclosing
                            // case.
                            mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                            mZzangCount.setTextColor(resources.getColor(R.color.textBlue));
                            mData.setIsZzang(true);
                            mData.setZzangCount(mData.getZzangCount()+1);
                            mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                        }
                    });

                }else{//没有点赞 就要点赞
                    // Mirror of the unlike branch: liked state and count + 1 are shown before the
                    // request goes out.
                    mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                    mZzangCount.setTextColor(resources.getColor(R.color.textBlue));
                    mData.setIsZzang(true);
                    mData.setZzangCount(mData.getZzangCount()+1);
                    mZzangCount.setText(String.valueOf(mData.getZzangCount()));

                    //显示加载框
                    LoadingDialog.getInstance().showLoadingDialog(mContext);

                    //封装请求参数
                    JSONObject param = new JSONObject();
                    JSONObject txnCommCom = new JSONObject();
                    JSONObject txnBodyCom = new JSONObject();
                    txnCommCom.put("tStsTraceId","110000000000");
                    txnCommCom.put("txnIttChnlId","C001C000000001000000000");
                    txnCommCom.put("txnIttChnlCgyCode","AC02C001");
                    param.put("txnCommCom",txnCommCom);

                    // Both values are read from DataCenter's current bean at click time, not at
                    // bind time.
                    String user_id = DataCenter.getInstance().getBean().getUser_Id();
                    String user_name = DataCenter.getInstance().getBean().getUser_Name();
                    txnBodyCom.put("user_id", user_id);
                    txnBodyCom.put("user_name", user_name);
                    txnBodyCom.put("del_flag","01");
                    txnBodyCom.put("conveniently_id",mData.getConvenientlyId());
                    param.put("txnBodyCom",txnBodyCom);

                    Object o = ObjectSaveToSP.getObjectFromShare(getContext(), "Login_Token", "Login_Token");
                    XHttpMangerUtil.sendPost(mContext, param.toJSONString(), (String) o, DataCenter.URL_ZANG, LoginActivity.class, new XHttpMangerUtil.HttpManagerCallback() {
                        @Override
                        public void onSuccess(String result) {
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            LoadingDialog.getInstance().dissMissLoadingDialog();
                            LogUtils.e("gl result:::"+result);
                            ToastUtils.show(getContext(),"点赞成功",Toast.LENGTH_SHORT);
                            // Success posts a "zzang" event; the screen and the Item are already
                            // in the liked state.
                            EventBus.getDefault().post(new GoodLifeZZangSuccess("zzang"));
                        }

                        @Override
                        public void onFailure(String error) {
                            MyApplication.isLogin = XHttpMangerUtil.isLogin();
                            LoadingDialog.getInstance().dissMissLoadingDialog();

                            ToastUtils.show(getContext(),error,Toast.LENGTH_SHORT);

                            // Reverts the optimistic like: back to not liked with the one added
                            // removed.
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

    /**
     * 获取当前ITEM的位置
     * @return
     */
    public int getPosition(){
        return mPosition;
    }

    /**
     * Adapter over the list of photo URLs from one bind; the item id is simply the position.
     */
    class PhotosAdapter extends BaseAdapter{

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
            // A fresh cell is inflated and tagged with its holder only when there is no recycled
            // view; a recycled view gets its holder back from the tag, so lookup happens once per
            // cell.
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

            // A new load is started on every getView; Glide cancels any earlier request on the
            // same ImageView, so a recycled cell does not end up with the old URL's image.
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
