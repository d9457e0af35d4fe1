/*
 * Displays one entry of a found-items list and handles its like toggle and its expand/collapse
 * toggle. onFinishInflate finds the child views once, and setData then fills them from an Item.
 * The like flag, like count and isStretch flag are kept on that Item, and the click handlers
 * change them in place. A like change is applied to the view and the Item before the network call
 * and is reversed in onHttpFailure. On success an EventBus event is posted, chosen by the item's
 * conveniently type. The context is cast to Activity and to FindSomethingActivity, so the view
 * must live inside that activity.
 */
package llbt.ccb.dxga.ui.service.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.base.widget.dialog.BaseDialog;
import com.symetor.fintech.app.commons.base.widget.dialog.DialogFactory;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06006RequestBean;
import com.symetor.fintech.app.commons.ga.http.bean.request.GspFsx06012RequestBean;
import com.symetor.fintech.app.commons.ga.http.helper.GspFsxApiHelper;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.http.HttpCallback;
import com.symetor.framework.ui.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.ui.bean.FindSomethingZZangSuccess;
import llbt.ccb.dxga.ui.bean.Item;
import llbt.ccb.dxga.ui.bean.SomethingWaitForOwnerZZangSuccess;
import llbt.ccb.dxga.ccbs.apply.widget.MyGridView;
import llbt.ccb.dxga.ui.service.activity.FindSomethingActivity;

import org.greenrobot.eventbus.EventBus;

public class FindSomethingItemView extends LinearLayout implements View.OnClickListener {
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
     * Stored by setPosition and returned by getPosition; nothing else in this class reads it.
     */
    private int mPosition;

    /**
     * Used for Glide, resources, the preview and the activity casts; only the attribute-set
     * constructor assigns it.
     */
    private Context mContext;
    /**
     * Created on the first request start and reused by every later like or unlike request from
     * this view.
     */
    private BaseDialog mLoadingDialog;

    private final String[] tags = new String[]{"猫", "狗", "人", "钱包钥匙", "证件", "手机数码", "日用百货", "交通工具", "其他"};
    private final String[] tagsNos = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09"};


    public FindSomethingItemView(Context context) {
        super(context);

    }

    /**
     * Constructor used when the view is inflated from XML.
     */
    public FindSomethingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void setPosition(int pos) {
        this.mPosition = pos;
    }

    public int getPosition() {
        return mPosition;
    }


    @Override
    protected void onFinishInflate() {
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
        flowlayout = findViewById(R.id.flowlayout);
    }

    /**
     * Every branch sets both the text and the toggle visibility, so a reused view keeps nothing
     * from the item it showed before.
     */
    public void setData(Item data) {
        mData = data;
        // Both cases load the URL through getGrilde with the same placeholder, error image and
        // cache options.
        RequestOptions options = new RequestOptions().
                error(R.mipmap.avatar_holder).
                placeholder(R.mipmap.avatar_holder).
                skipMemoryCache(true).
                diskCacheStrategy(DiskCacheStrategy.DATA);
        LogUtils.e("avator:::" + data.getPortraitUrl());
        if (!TextUtils.isEmpty(data.getPortraitUrl())) {
            Glide.with(mContext).load(FindSomethingDistributeItemView.getGrilde(data.getPortraitUrl())).apply(options).into(mPortraitView);

        } else {
            Glide.with(mContext).load(FindSomethingDistributeItemView.getGrilde(data.getPortraitUrl())).apply(options).into(mPortraitView);
        }
        mUserNameView.setText(data.getNickName());
        mCreatedAtView.setText(data.getCreatedAt());
        String content;
        // Long text is shortened unless the item is already expanded. For example, 150 characters
        // with isStretch false shows the first 101 characters plus "..." and the expand label. An
        // expanded item shows the full text with the collapse label.
        if ((content = data.getContent()) != null) {
            if (!mData.isStretch) {
                if (content.length() > 100) {
                    String newContent = content.substring(0, 100 + 1);
                    newContent += "...";
                    mContentView.setText(newContent);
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
            // With null content the text view gets null and the toggle is hidden.
            mContentView.setText(data.getContent());
            mStretchView.setVisibility(GONE);
        }

        Resources resources = mContext.getResources();
        // The icon and count colour follow the like flag stored on the Item.
        if (data.getIsZzang()) {
            mZzangIcon.setImageResource(R.mipmap.zzang_checked);
            mZzangCount.setTextColor(resources.getColor(R.color.textBlue));
        } else {
            mZzangIcon.setImageResource(R.mipmap.zzang);
            mZzangCount.setTextColor(resources.getColor(R.color.middleGray));
        }
        mZzangCount.setText(String.valueOf(data.getZzangCount()));
        // Reads mData, so it must run after mData is assigned above.
        initPhotoView();

        mZzangView.setOnClickListener(this);

        mStretchView.setOnClickListener(this);

        String tagsStr = data.getCategory_id();
        // The tag row is shown only when the item has a non-empty category id.
        if (TextUtils.isEmpty(tagsStr)) {
            flowlayout.setVisibility(GONE);
        } else {
            flowlayout.setVisibility(VISIBLE);
        }

    }


    /**
     * Example: 104 dp at density 2.0 gives 208 px; the cast drops any fraction.
     */
    private int dp2px(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * getPhotos must not return null, because size() is called on it. Fewer than four photos get a
     * 104 dp grid and four or more get 200 dp.
     */
    private void initPhotoView() {
        final ArrayList<String> photos = mData.getPhotos();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        if (photos.size() < 4) {
            layoutParams.height = dp2px(104);
        } else {
            layoutParams.height = dp2px(200);
        }
        mPhotoGridView.setLayoutParams(layoutParams);
        PhotosAdapter photosAdapter = new PhotosAdapter(photos, mContext);
        mPhotoGridView.setAdapter(photosAdapter);
        // Always returns false for touches that fall outside any cell.
        mPhotoGridView.setOnTouchInvalidPositionListener(new MyGridView.OnTouchInvalidPositionListener() {
            @Override
            public boolean onTouchInvalidPosition(int motionEvent) {
                return false;
            }
        });

        // Tapping any cell previews the whole photo list, opened at the tapped index. Each URL is
        // used as both path and compress path and is marked compressed.
        mPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                for (String photo : photos) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setCompressPath(photo);
                    localMedia.setCompressed(true);
                    localMedia.setPath(photo);
                    selectList.add(localMedia);
                }
                // Throws ClassCastException if the context is not an Activity.
                PictureSelector.create((Activity) mContext)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(position, selectList);
            }
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        Resources resources = mContext.getResources();


        switch (id) {
            case R.id.zzang_view:
                // Unlike path. The icon, colour, flag and count change before the request so the
                // user sees the result at once.
                boolean isZzang = mData.getIsZzang();
                if (isZzang) {
                    mZzangIcon.setImageResource(R.mipmap.zzang);
                    mZzangCount.setTextColor(resources.getColor(R.color.middleGray));
                    mData.setIsZzang(false);
                    mData.setZzangCount(mData.getZzangCount() - 1);
                    mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                    // Built from the logged-in account id, the literal "00" and the item's id. It
                    // needs user info in MemoryData.
                    GspFsx06006RequestBean gspFsx06006RequestBean = new GspFsx06006RequestBean(MemoryData.getInstance().getUserInfo().getLoginAccountId(), "00", mData.getConvenientlyId());
                    GspFsxApiHelper.getInstance().gspFsx06006(9001, new HttpCallback() {
                        @Override
                        public void onHttpStart() {
                            // runOnUiThread makes sure show runs on the main thread, whatever
                            // thread calls back.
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
                            ToastUtils.show(getContext(), "取消点赞成功", Toast.LENGTH_SHORT);
                            // "01" posts FindSomethingZZangSuccess and "02" posts
                            // SomethingWaitForOwnerZZangSuccess; any other type posts no event.
                            if ("01".equals(mData.getConveniently_type())) {
                                EventBus.getDefault().post(new FindSomethingZZangSuccess("cancel_zzang"));
                            } else if ("02".equals(mData.getConveniently_type())) {
                                EventBus.getDefault().post(new SomethingWaitForOwnerZZangSuccess("cancel_zzang"));
                            }

                        }

                        @Override
                        public void onHttpFailure(int requestCode, String type) {
                            // The failure message from the callback is shown as is, then each
                            // optimistic change is reversed.
                            ToastUtils.show(getContext(), type, Toast.LENGTH_SHORT);
                            // Roll back the state changed before the request
                            mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                            // Uses the Resources fetched at the top of onClick.
                            mZzangCount.setTextColor(resources.getColor(R.color.textBlue));
                            mData.setIsZzang(true);
                            mData.setZzangCount(mData.getZzangCount() + 1);
                            mZzangCount.setText(String.valueOf(mData.getZzangCount()));
                        }

                        @Override
                        public void onHttpFinished(int requestCode) {
                            // Dismisses only if onHttpStart created the dialog.
                            if (mLoadingDialog != null) {
                                ((FindSomethingActivity) mContext).runOnUiThread(() -> mLoadingDialog.dismiss());
                            }
                        }
                    }, gspFsx06006RequestBean);
                } else {
                    // Like path, the mirror of the unlike path: +1 to the count and the checked
                    // icon before the request.
                    mZzangIcon.setImageResource(R.mipmap.zzang_checked);
                    mZzangCount.setTextColor(resources.getColor(R.color.textBlue));
                    mData.setIsZzang(true);
                    mData.setZzangCount(mData.getZzangCount() + 1);
                    mZzangCount.setText(String.valueOf(mData.getZzangCount()));

                    // Unlike the unlike request, this one also sends the user name, with the
                    // literal "01".
                    GspFsx06012RequestBean gspFsx06012RequestBean = new GspFsx06012RequestBean(MemoryData.getInstance().getUserInfo().getLoginAccountId(), "01", mData.getConvenientlyId(), MemoryData.getInstance().getUserInfo().getUserName());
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
                            ToastUtils.show(getContext(), "点赞成功", Toast.LENGTH_SHORT);
                            if ("01".equals(mData.getConveniently_type())) {
                                EventBus.getDefault().post(new FindSomethingZZangSuccess("zzang"));
                            } else if ("02".equals(mData.getConveniently_type())) {
                                EventBus.getDefault().post(new SomethingWaitForOwnerZZangSuccess("zzang"));
                            }

                        }

                        @Override
                        public void onHttpFailure(int requestCode, String type) {
                            // Reverses the optimistic like: unchecked icon, gray colour, flag
                            // false and count minus one.
                            ToastUtils.show(getContext(), type, Toast.LENGTH_SHORT);
                            // Roll back the state changed before the request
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
                    }, gspFsx06012RequestBean);
                }
                break;
            case R.id.stretch:
                boolean isExpanded;
                // The assignment keeps the old state, and the flag is flipped afterwards. The
                // substring relies on the toggle being visible only for content over 100
                // characters, which setData ensures.
                if (isExpanded = mData.isStretch) {
                    mStretchView.setText("展开");
                    String content = mData.getContent();
                    content = content.substring(0, 100 + 1);
                    content += "...";
                    mContentView.setText(content);
                } else {
                    mStretchView.setText("收起");
                    mContentView.setText(mData.getContent());

                }
                // Kept on the Item, so binding the same Item again restores this state.
                mData.isStretch = !isExpanded;
                break;

            default:
                break;

        }

    }

    /**
     * Shows one cell per photo URL; the position doubles as the item id.
     */
    class PhotosAdapter extends BaseAdapter {
        private ArrayList<String> photos;
        private Context mContext;

        class ViewHolder {
            ImageView imageView;

        }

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

            // Inflates a cell only when none is recycled. The ViewHolder in the tag saves the
            // findViewById on reuse.
            ViewHolder holder;
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_photo, null);
                holder = new ViewHolder();
                holder.imageView = convertView.findViewById(R.id.photo);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // Same caching as the avatar, but with the snapshot placeholder and error image.
            RequestOptions options = new RequestOptions().
                    error(R.mipmap.snapshot_place_holder).
                    placeholder(R.mipmap.snapshot_place_holder).
                    skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.DATA);
            LogUtils.e("photo size:::" + photos.size());
            LogUtils.e("photo url:::" + photos.get(position));

            // The URL goes through getGrilde before loading, as the avatar URL does.
            Glide.with(mContext).load(FindSomethingDistributeItemView.getGrilde(photos.get(position))).apply(options).into(holder.imageView);


            return convertView;
        }
    }
}
