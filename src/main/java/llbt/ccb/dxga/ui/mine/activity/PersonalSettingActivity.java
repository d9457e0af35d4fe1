/*
 * Shows the signed-in user's profile screen: a masked display name, user type, verification state,
 * nickname and avatar, built in initView from the "data" intent extra and the in-memory user
 * record. Changing the avatar runs a chain of callbacks. A picker result in onActivityResult feeds
 * uploadMultiFile, and the upload presenter answers through uploadImageSuccess. modifier then
 * binds the new image URL through the edit-user presenter, and success reloads the avatar and
 * posts "flesh" on EventBus. Nickname changes arrive either as a String on EventBus or as the
 * result of request code 4.
 */
package llbt.ccb.dxga.ui.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Range;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.ga.http.memory.MemoryData;
import com.symetor.fintech.app.commons.ga.utils.ImageDownloadUrlGenerateUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;
import llbt.ccb.dxga.bean.http.presenter.EditUserInfoPresenter;
import llbt.ccb.dxga.bean.http.presenter.ImageUpLoadPresenter;
import llbt.ccb.dxga.bean.http.request.Uc10101RequestBean;
import llbt.ccb.dxga.bean.http.response.ImageUpLoadResponseBean;
import llbt.ccb.dxga.bean.http.response.Uc10006ReponseBean;
import llbt.ccb.dxga.bean.http.viewinterface.IEditUserinfoView;
import llbt.ccb.dxga.bean.http.viewinterface.ImageUploadView;
import llbt.ccb.dxga.constant.IConstants;
import llbt.ccb.dxga.widget.utils.FileUtil;
import llbt.ccb.dxga.widget.utils.SelectPicUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalSettingActivity extends DxBaseActivity implements View.OnClickListener, ImageUploadView,
        IEditUserinfoView {

    private TextView txt_username;
    private TextView txt_user_type;
    private TextView txt_authentication_status;
    private ImageUpLoadPresenter upLoadPresenter;
    private RelativeLayout layout_nick;
    private RelativeLayout layout01;
    private TextView txt_nickname;
    private int i = 0;
    /**
     * User record passed by the caller as the "data" extra; initView dereferences it directly, so
     * the extra must be present and of this type.
     */
    private Uc10006ReponseBean.UserInfoBean bean;
    private EditUserInfoPresenter presenter;

    private ImageView img_head;
    private Bitmap head;//头像Bitmap
    /**
     * URL of the avatar being shown; set from the record at start, then replaced by modifier with
     * the uploaded image's URL so success can reload it.
     */
    private String head_url;//头像地址
    /**
     * Compressed local path of the last picked image, shown at once and then uploaded.
     */
    private String Imgpath;
    private static String path = "/sdcard/myHead/";//sd路径

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void initView() {
        bean = (Uc10006ReponseBean.UserInfoBean) getIntent().getSerializableExtra("data");
        layout01 =findViewById(R.id.layout01);
        layout01.setOnClickListener(this);
        img_head =findViewById(R.id.img_head);
        txt_nickname =findViewById(R.id.txt_nickname);
        txt_username =findViewById(R.id.txt_username);
        txt_user_type =findViewById(R.id.txt_user_type);
        txt_authentication_status =findViewById(R.id.txt_authentitication_status);
        layout_nick =findViewById(R.id.layout_nick);

        setTitle("个人中心");
        txt_username.setText(getName());
        // Verification comes from the record's real-name level, which getIs_Auth maps to "01" for
        // verified and "00" otherwise.
        if (getIs_Auth(bean.getUserRealLvl()).equals("01")) {
            txt_authentication_status.setText("已认证");
        } else {
            txt_authentication_status.setText("未认证");
        }
        // Type codes 10, 20 and 30 get the natural-person, legal-person and government-staff
        // labels; any other code falls back to natural person.
        if (bean.getUser_Type() == 10) {
            txt_user_type.setText("自然人");
        } else if (bean.getUser_Type() == 20) {
            txt_user_type.setText("法人");
        } else if (bean.getUser_Type() == 30) {
            txt_user_type.setText("政务人员");
        } else {
            txt_user_type.setText("自然人");
        }
        txt_nickname.setText(bean.getNickname());
        layout_nick.setOnClickListener(this);
        img_head.setOnClickListener(this);
        upLoadPresenter = new ImageUpLoadPresenter(this);
        presenter = new EditUserInfoPresenter(this);
        head_url = bean.getPicPath();
        sethead(head_url);
        // Registered here and unregistered in onDestroy; the subscribers below receive events only
        // in between.
        EventBus.getDefault().register(this);
    }

    /**
     * Loads url into img_head through getGrilde; the placeholder and the error image are both
     * user_img, so a missing or failing picture shows the default avatar.
     */
    private void sethead(String url) {
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.user_img)
                .placeholder(R.mipmap.user_img);
        Glide.with(this)
                .load(getGrilde(url))
                .apply(options)
                .into(img_head);
    }

    /**
     * Builds the displayed name from MemoryData: the corporate name when the account type is "20",
     * the personal name otherwise. A verified user with a non-empty name gets part of it replaced
     * by "****", and an unverified user sees the masked phone instead. With no in-memory user the
     * result is "".
     */
    public String getName() {
        String name = "";
        String type = "";
        if (MemoryData.getInstance() != null && MemoryData.getInstance().getUserInfo() != null) {
            type = MemoryData.getInstance().getUserInfo().getAcctType();
            if ("20".equals(type)) {
                name = MemoryData.getInstance().getUserInfo().getCorpName();
            } else {
                name = MemoryData.getInstance().getUserInfo().getName();
            }
            if (getIs_Auth(bean.getUserRealLvl()).equals("01") && name != null && !"".equals(name)) {
                int length = name.length();
                StringBuffer nameStringBuffer = new StringBuffer(name);
                Range range = null;
                // Masking by length, each span replaced by one "****": "AB" becomes "****B", "ABC"
                // becomes "A****C", "ABCD" becomes "A****D". Longer personal names keep two
                // characters at each end, so "ABCDEF" gives "AB****EF". Longer corporate names
                // keep only the first four, so a ten-character name gives those four plus "****".
                switch (length) {
                    case 1:
                        // a single character is shown unmasked
                        break;
                    case 2:
                        range = new Range(0, 1);
                        break;
                    case 3:
                        range = new Range(1, 2);
                        break;
                    case 4:
                        range = new Range(1, 3);
                        break;

                    default:
                        if ("20".equals(type)) {
                            range = new Range(4, length);
                        } else {
                            range = new Range(2, length - 2);
                        }
                        break;
                }
                if (range != null) {
                    // The Range bounds are unboxed for StringBuffer.replace, which takes a
                    // start-inclusive, end-exclusive span.
                    name = nameStringBuffer.replace((Integer) range.getLower(), (Integer) range.getUpper(), "****").toString();
                }
            } else {
                // Reached for unverified users or an empty name; a verified user with an empty
                // name gets the raw name back unchanged.
                if (getIs_Auth(bean.getUserRealLvl()).equals("01")) {
                    name = MemoryData.getInstance().getUserInfo().getName();
                } else {
                    name = phone();
                }
            }
        }
        return name;
    }

    /**
     * Keeps the first three characters and everything from index 7, so "13812345678" becomes
     * "138****5678"; a null or empty phone gives "".
     */
    public String phone() {
        String phone = MemoryData.getInstance().getUserInfo().getPhone();
        if (phone != null && !"".equals(phone)) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        } else {
            phone = "";
        }
        return phone;
    }

    /**
     * Real-name levels RC03, RC04 and RC05 count as verified ("01"); null and every other value
     * give "00".
     */
    public String getIs_Auth(String is_auth) {
        String resule = "";
        switch (is_auth == null ? "" : is_auth) {
            case "RC03":
            case "RC04":
            case "RC05":
                resule = "01";
                break;
            default:
                resule = "00";
                break;
        }
        return resule;
    }

    @Override
    public void finish() {
        // Every close through finish reports result code 1 to the opening activity, whichever way
        // the user leaves.
        setResult(1);
        super.finish();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout01:
                // Opens the picture-source dialog; the chosen picture comes back through
                // onActivityResult.
                SelectPicUtil.getInstance().showTypeDialog(this, "111");
                break;
            case R.id.img_head:
                // Previews the current avatar full-screen as a one-item list whose path and
                // compressed path are both head_url, opened at index 0.
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();
                localMedia.setCompressPath(head_url);
                localMedia.setCompressed(true);
                localMedia.setPath(head_url);
                selectList.add(localMedia);

                PictureSelector.create(PersonalSettingActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .openExternalPreview(0, selectList);
                break;
            case R.id.layout_nick:
                // Request code 4 matches the nickname case in onActivityResult.
                Intent intent = new Intent(this, UserNickNameActivity.class);
                startActivityForResult(intent, 4);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the registration made in initView so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(Uc10006ReponseBean bean) {
    }

    /**
     * A non-empty String posted on the bus, other than the "flesh" refresh event, is shown as the
     * nickname. UserNickNameActivity posts the new name this way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closePage(String bean) {
        if (!TextUtils.isEmpty(bean) && !"flesh".equals(bean)) {
            txt_nickname.setText(bean);
        }
    }

    /**
     * imgName is the stored-image name returned by the upload. It is turned into a download URL on
     * the image service, kept in head_url and sent as a "pic" binding. The presenter then reports
     * back through success or fail.
     */
    public void modifier(String imgName) {
        head_url = ImageDownloadUrlGenerateUtils.getInstance(IConstants.BASE_URL_COM.get("baseIp") + "/image-service/downloadImage?").
                generateDownloadUrl("GSP_PUBLIC", "IMAGE_APP_ID_PLACEHOLDER", imgName);
        Uc10101RequestBean requestBean = new Uc10101RequestBean();
        requestBean.setBindingType("pic");
        requestBean.setBindingVal(head_url);
        presenter.editeName(requestBean);
    }

    /**
     * Returns null for a null or empty url; otherwise returns a GlideUrl that adds a Referer and a
     * kAppId header to each request for that image.
     */
    public static GlideUrl getGrilde(String url) {
        return TextUtils.isEmpty(url) ? null : new GlideUrl(url, new Headers() {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> header = new HashMap<>();
                //添加请求头 referer 和 kAppId
                header.put("Referer", "https://zwfw.portal.example");
                header.put("kAppId", "APP_ID_PLACEHOLDER");
                return header;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK sees every result first, before this screen's own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request codes 1 and 909 are handled alike: the first picked item's compressed
                // path is shown right away, then uploaded. An exception from the upload is printed
                // and the local preview stays.
                case 1:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list != null) {
                        LocalMedia media = list.get(0);
                        Imgpath = media.getCompressPath();
                        Glide.with(this)
                                .load(Imgpath)
                                .into(img_head);
                        try {
                            uploadMultiFile(Imgpath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 909:// 照片回调
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (localMedias != null) {
                        LocalMedia media = localMedias.get(0);
                        Imgpath = media.getCompressPath();
                        Glide.with(this)
                                .load(Imgpath)
                                .into(img_head);

                        try {
                            uploadMultiFile(Imgpath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 4:
                    // The nickname screen returns its value under "nickName".
                    String nick = data.getStringExtra("nickName");
                    txt_nickname.setText(nick);
                    break;
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    ArrayList<LocalMedia> pathList = new ArrayList<>();
                    for (ImageItem image : images) {
                        LocalMedia media = new LocalMedia();
                        media.setCompressPath(image.path);
                        pathList.add(media);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only files that FileUtil.getFileType reports as jpg, png or bmp are uploaded, passed by path
     * to uploadPortrait; any other type gets a toast and no request.
     */
    private void uploadMultiFile(String imgPath) {
        List<File> files = new ArrayList<>();
        File file = new File(imgPath);
        String filetype = FileUtil.getFileType(imgPath);
        if ("jpg".equals(filetype) || "png".equals(filetype) || "bmp".equals(filetype)) {
            files.add(file);
            upLoadPresenter.uploadPortrait(imgPath);
        } else {
            ToastUtils.show(this, "您上传的文件格式不支持，请重试！", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void uploadImageSuccess(ImageUpLoadResponseBean result) {
        // Only the first name in the result list is bound; an empty list ends the chain and the
        // profile keeps its old picture.
        if (!result.getResult().isEmpty()) {
            modifier(result.getResult().get(0));
        }
    }

    @Override
    public void uploadImageFailure(String msg) {
    }

    /**
     * Called after the picture binding succeeds.
     */
    @Override
    public void success() {
        // head_url already holds the new URL from modifier, so this reloads the avatar from the
        // server; closePage(String) on this screen ignores the "flesh" post.
        sethead(head_url);
        EventBus.getDefault().post("flesh");
    }

    @Override
    public void fail() {

    }
}
