/*
 * Builds a one-row vlayout section from mine_item_one with the user's name, verification label,
 * avatar, points, a sign-in control and a background image shown only within a stored time window.
 * flesh stores a Uc10006ReponseBean and rebinds. onBindViewHolder combines that bean with login
 * state from UserInfoUtil, user data from MemoryData and image settings from
 * SharedPreferencesUtils. Clicks go through MyPort, which starts activities, calls MineFragment
 * for its tip and sign-in request, or reports tv_one and tv_two to the MineClickListener.
 * setOnMineClickListener must therefore be called before those two views are tapped.
 */
package llbt.ccb.dxga.ui.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Range;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.http.utils.user.UserInfoUtil;
import com.symetor.fintech.app.commons.ga.ui.mine.IntegrationActivity;
import com.symetor.fintech.app.commons.ga.ui.mine.MyMessageNotiActivity;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseRecyclerHolder;
import llbt.ccb.dxga.bean.http.request.Fsx04008RequestBean;
import llbt.ccb.dxga.bean.http.response.Uc10006ReponseBean;
import llbt.ccb.dxga.ui.mine.MineFragment;
import llbt.ccb.dxga.ui.mine.activity.PersonalSettingActivity;
import llbt.ccb.dxga.ui.mine.activity.SettingActivity;
import llbt.ccb.dxga.utils.CircleImageView;
import llbt.ccb.dxga.utils.SharedPreferencesUtils;

public class MineItemAdapter_one extends DelegateAdapter.Adapter<BaseRecyclerHolder> {

    /**
     * Codes passed to MineClickListener.onLicenseListener: LICENSECLICK for tv_one, ACCOUNTLICK
     * for tv_two.
     */
    public static final int LICENSECLICK = 1001;
    public static final int ACCOUNTLICK = 1002;

    protected LayoutInflater mInflater;
    private MineClickListener mineClickListener;
    public Activity mContext;
    private LayoutHelper mLayoutHelper;
    /**
     * Null until flesh is called. While it is null, binding shows the signed-out text, and the
     * head image and sign-in clicks stop early.
     */
    private Uc10006ReponseBean mBean;
    private MineFragment fragment;

    public MineItemAdapter_one(Activity context, MineFragment fragment, SingleLayoutHelper layoutHelper) {
        this.mLayoutHelper = layoutHelper;
        this.fragment = fragment;
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Passing null returns the row to the "未登录" (not logged in) display on the next bind.
     */
    public void flesh(Uc10006ReponseBean bean) {
        mBean = bean;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseRecyclerHolder holder = new BaseRecyclerHolder(mInflater.inflate(R.layout.mine_item_one,
                viewGroup, false));
        return holder;
    }


    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {

        // Every bind sets a new MyPort on each view; they all share one switch on the clicked
        // view's id, so the holder argument has no effect on routing.
        holder.getView(R.id.rl_headimg).setOnClickListener(new MyPort(holder));
        holder.getView(R.id.ll_scoring).setOnClickListener(new MyPort(holder));
        holder.getView(R.id.tv_one).setOnClickListener(new MyPort(holder));
        holder.getView(R.id.tv_two).setOnClickListener(new MyPort(holder));
        holder.getView(R.id.tv_there).setOnClickListener(new MyPort(holder));
        holder.getView(R.id.settings).setOnClickListener(new MyPort(holder));
        holder.getView(R.id.home_fun5).setOnClickListener(new MyPort(holder));
        holder.getView(R.id.checkin_layout).setOnClickListener(new MyPort(holder));

        TextView txt_user_name = holder.getTextView(R.id.txt_user_name);
        TextView txt_authen = holder.getTextView(R.id.txt_is_authen);
        TextView scoring_textview = holder.getTextView(R.id.scoring_textview);
        final ImageView flag = holder.getImageView(R.id.flag);

        final ImageView signinLayout = holder.getImageView(R.id.checkin_layout);
        final ImageView rlTopImage = holder.getImageView(R.id.rl_top_image);
        final TextView home_fun5 = holder.getTextView(R.id.home_fun5);

        // The image window is in epoch milliseconds; the 0L defaults mean that, when nothing is
        // stored, current is above the end time and the default header shows. Example: begin 1000,
        // end 2000, current 1500 loads the URL, while current 2500 falls back to bg_mine_header.
        String bottomImageUrl = (String) SharedPreferencesUtils.getParam(mContext, "BOTTOM_IMAGE_URL", "");
        Long bottomImageBeginTime = (Long) SharedPreferencesUtils.getParam(mContext, "BOTTOM_IMAGE_BEGIN_TIME", 0L);
        Long bottomImageEndTime = (Long) SharedPreferencesUtils.getParam(mContext, "BOTTOM_IMAGE_END_TIME", 0L);
        long current = System.currentTimeMillis();
        if(TextUtils.isEmpty(bottomImageUrl) || current < bottomImageBeginTime || current > bottomImageEndTime)
        {
            rlTopImage.setBackgroundResource(R.mipmap.bg_mine_header);
        }
        else
        {
            // Error and placeholder both use the default header, so a pending or failed load looks
            // the same as being outside the window; memory cache is skipped and only the source
            // data is cached on disk.
            RequestOptions options = new RequestOptions().error(R.mipmap.bg_mine_header).placeholder(R.mipmap.bg_mine_header).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA);
            // Both callbacks return false, so Glide still applies the placeholder, error drawable
            // or loaded image to the target itself.
            Glide.with(mContext).load(BaseRecyclerHolder.getGrilde(bottomImageUrl)).apply(options).listener(new  RequestListener<Drawable>(){
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    return false;
                }
            }).into(rlTopImage);
        }

        // Needs both a logged-in user and a bean from flesh; otherwise the else branch resets only
        // the name and the score.
        if (UserInfoUtil.isLogin() && mBean != null) {
            Uc10006ReponseBean.UserInfoBean bean = mBean.getUserInfo();
            // A non-null user name shows the masked name built by getName from MemoryData.
            // Otherwise the nickname, which must then be non-null, is cut to 10 characters plus
            // "...", so a 12-character nickname shows its first 10.
            if (bean.getUserName() != null) {
                txt_user_name.setText(getName());
            } else {

                String s = bean.getNickname();
                if (bean.getNickname().length() > 10) {
                    txt_user_name.setText(bean.getNickname().substring(0, 10) + "...");
                } else {
                    txt_user_name.setText(s);
                }
            }

            // Type 20 shows the flag with whichever image the view already has; other users get
            // staff_flag only when a relation user id is present, and otherwise the flag is
            // hidden.
            if (bean.getUser_Type() == 20) {
                flag.setVisibility(View.VISIBLE);

            } else {
                if (bean.getRelation_user_id() != null && !bean.getRelation_user_id().isEmpty()) {
                    flag.setVisibility(View.VISIBLE);
                    flag.setImageResource(R.mipmap.staff_flag);

                } else {
                    flag.setVisibility(View.GONE);


                }

            }

            CircleImageView circleImageView = (CircleImageView) holder.getView(R.id.HeadImg);
            RequestOptions options = new RequestOptions().error(R.mipmap.user_img).placeholder(R.mipmap.user_img);
            Glide.with(mContext).load(BaseRecyclerHolder.getGrilde(bean.getPicPath())).apply(options).into(circleImageView);
            // Codes RC03, RC04 and RC05 show "已认证" (verified); any other level, null included,
            // shows "未认证" (not verified).
            if (getIs_Auth(bean.getUserRealLvl()).equals("01")) {
                txt_authen.setText("已认证");
            } else {
                txt_authen.setText("未认证");
            }

           // A value of 0 enables both sign-in views with the "签到" (sign in) state, and 1 disables
           // them with "已签到" (signed in). Any other value leaves both views as they were, and
           // disabled views receive no clicks.
           final int isSign =  mBean.getIsSign();//0 未签到  1已签到

            if(isSign==0){

                signinLayout.setImageResource(R.mipmap.icon_checkin);
                signinLayout.setEnabled(true);
                Drawable drawable= mContext.getResources().getDrawable(R.mipmap.icon_checkin_false);
                // setCompoundDrawables uses the drawable's own bounds, so without setBounds the
                // top icon would have zero size and not appear.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                home_fun5.setCompoundDrawables(null,drawable,null,null);

                home_fun5.setEnabled(true);
                home_fun5.setText("签到");
            }else if(isSign == 1){

                signinLayout.setImageResource(R.mipmap.icon_checkin_already);
                signinLayout.setEnabled(false);
                Drawable drawable= mContext.getResources().getDrawable(R.mipmap.icon_checkin_true);
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                home_fun5.setCompoundDrawables(null,drawable,null,null);

                home_fun5.setEnabled(false);
                home_fun5.setText("已签到");

            }

            // String concatenation turns the points value into text for setText.
            scoring_textview.setText("" + bean.getCentNum());
        } else {

            // Only name and score are reset here; avatar, flag, label and sign-in views keep their
            // layout defaults or the previous bind.
            txt_user_name.setText("未登录");
            scoring_textview.setText("0");
        }

    }


    /**
     * Maps a real-name level to "01" for RC03, RC04 or RC05 and "00" for anything else. Null
     * becomes "" because a switch on a null String throws. Example: "RC04" gives "01", "RC02"
     * gives "00".
     */
    public String getIs_Auth(String is_auth) {
        String resule = "00";
        switch (is_auth == null ? "" : is_auth) {
            case "RC03":
                resule = "01";
                break;
            case "RC04":
                resule = "01";
                break;
            case "RC05":
                resule = "01";
                break;
        }
        return resule;
    }
    //企业名或个人名 名字
    public String  getName(){
        // Returns "" when MemoryData holds no user info.
        String name = "";
        if (MemoryData.getInstance() != null && MemoryData.getInstance().getUserInfo() != null) {



            String type =MemoryData.getInstance().getUserInfo().getAcctType();
            String names ="";

            // Account type "20" masks the corporate name; any other type masks the personal name.
            if ("20".equals(type)) {

                names = MemoryData.getInstance().getUserInfo().getCorpName();
            } else {
                names = MemoryData.getInstance().getUserInfo().getName();
            }
            // Verified users with a non-empty name get part of it replaced by "****". Lengths 2, 3
            // and 4 give "AB"→"****B", "ABC"→"A****C" and "ABCD"→"A****D". Longer corporate names
            // keep the first 4 characters ("ABCDEF"→"ABCD****"); longer personal names keep 2 at
            // each end ("ABCDE"→"AB****DE").
            if (getIs_Auth(MemoryData.getInstance().getUserInfo().getUserRealLvl()).equals("01")
                    && names != null && !"".equals(names)) {
                int len = names.length();
                Range<Integer> integerRange;
                switch (len) {
                    case 1:
                        return names;
                    case 2:
                        integerRange = new Range(0, 1);
                        break;
                    case 3:
                        integerRange = new Range(1, 2);
                        break;
                    case 4:
                        integerRange = new Range(1, 3);
                        break;
                    default:
                        if ("20".equals(type)) {
                            integerRange = new Range(4, len);
                        } else {
                            integerRange = new Range(2, len - 2);
                        }
                }
                StringBuffer nameStringBuffer = new StringBuffer(names);
                // StringBuffer.replace swaps characters from lower up to, but not including, upper
                // for the mask; every range above satisfies lower ≤ upper ≤ len.
                name = nameStringBuffer.replace(integerRange.getLower(), integerRange.getUpper(), "****").toString();
            }else{

                // Reached by unverified users, or by verified users whose chosen name is empty;
                // the latter get getName() as is, which may itself be empty.
                if (getIs_Auth(MemoryData.getInstance().getUserInfo().getUserRealLvl()).equals("01")) {
                    name = MemoryData.getInstance().getUserInfo().getName();
                } else {
                    name = phone();//手机号
                }

            }


        }
        return name;
    }


    /**
     * Masks the characters at indexes 3–6, so "13812345678" becomes "138****5678". The phone needs
     * at least 7 characters for substring, and user info must be present, which getName checks
     * before calling this.
     */
    public String phone(){  //手机号

        String phone = "";

        phone = MemoryData.getInstance().getUserInfo().getPhone();

        if (phone != null && !"".equals(phone)) {

            phone = phone.substring(0, 3) + "****" + phone.substring(7);

        } else {
            phone = "";
        }
        return phone;

    }


    @Override
    public int getItemCount() {
        // Always one row, whether or not data or login exists.
        return 1;
    }

    /**
     * Receives LICENSECLICK or ACCOUNTLICK when tv_one or tv_two is tapped.
     */
    public static interface MineClickListener {


        void onLicenseListener(int clickType);

    }

    /**
     * Routes clicks by view id; views that need a logged-in user call fragment.showTip instead
     * when nobody is logged in.
     */
    class MyPort implements View.OnClickListener {
        BaseRecyclerHolder holder;

        public MyPort(BaseRecyclerHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {

                switch (view.getId()) {

                case R.id.ll_scoring:
                    if (UserInfoUtil.isLogin()) {
                            mContext.startActivity( new Intent(mContext, IntegrationActivity.class));
                    } else {
                            fragment.showTip();
                    }
                    break;
                // Passes the bean's user info as the "data" extra, so this stops early if flesh
                // has not supplied a bean.
                case R.id.rl_headimg:

                    if (UserInfoUtil.isLogin()) {
                            if (mBean == null) break;
                            mContext.startActivity(  new Intent(mContext, PersonalSettingActivity.class).putExtra("data",mBean.getUserInfo()));
                    } else {
                        fragment.showTip();
                    }
                    break;
                case R.id.tv_one:


                        // No login check here; the listener must have been set through
                        // setOnMineClickListener.
                        mineClickListener.onLicenseListener(LICENSECLICK);


                    break;
                case R.id.tv_two:

                        mineClickListener.onLicenseListener(ACCOUNTLICK);

                    break;
                // Opens the message activity with no login check.
                case R.id.tv_there:
                        mContext.startActivity( new Intent(mContext,MyMessageNotiActivity.class));
                    break;
                case R.id.settings:

                    if (UserInfoUtil.isLogin()) {

                            mContext.startActivity(   new Intent(mContext, SettingActivity.class));
                    } else {
                        fragment.showTip();
                    }
                    break;

                    // Both sign-in views build the same request, integral code "sign" with the
                    // login account id as member id, and hand it to the fragment's
                    // chenkin().checkin.
                    case R.id.checkin_layout:

                        if (UserInfoUtil.isLogin()) {
                            if (mBean == null) break;

                            Fsx04008RequestBean requestBean = new Fsx04008RequestBean();

                            requestBean.setIntegral_code("sign");

                            requestBean.setMemberid(mBean.getUserInfo().getLoginAccountId());

                            fragment.chenkin().checkin(requestBean);

                        } else {
                            fragment.showTip();
                        }

                    break;

                    case R.id.home_fun5:

                        if (UserInfoUtil.isLogin()) {
                            if (mBean == null) break;

                            Fsx04008RequestBean requestBean = new Fsx04008RequestBean();

                            requestBean.setIntegral_code("sign");

                            requestBean.setMemberid(mBean.getUserInfo().getLoginAccountId());

                            fragment.chenkin().checkin(requestBean);

                        } else {
                            fragment.showTip();
                        }

                    break;
            }
        }
    }

    /**
     * Stores the single listener used for the tv_one and tv_two clicks; a later call replaces it.
     */
    public void setOnMineClickListener(MineClickListener mineClickListener) {
        this.mineClickListener = mineClickListener;
    }
}
