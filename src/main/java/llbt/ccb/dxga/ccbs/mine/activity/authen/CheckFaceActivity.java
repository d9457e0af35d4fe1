/*
 * Portrait face-recognition screen. It shows the ID card name passed in the "name" extra, plus a
 * guidance panel the user can reopen or dismiss. The next button requests camera and
 * external-storage permission and shows a toast if the user refuses. http compresses a face image
 * into a Base64 JPEG through bitmaptoString and posts it with AppData.user_id through mBsasep.
 * returnDataNew then parses the reply into ReFaceRecognitionBean and opens CheckResultActivity
 * with its url and msg.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authen;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symetor.fintech.app.commons.ga.utils.ReqPermissionUtil;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.BaseActivity;
import llbt.ccb.dxga.base.DataCenter;

public class CheckFaceActivity extends BaseActivity {
    private Button next;
    private LinearLayout remidview;
    private Button iknow;
    private TextView blueTextview;
    private TextView remindName;//身份证姓名；

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext =this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏
        setContentView(R.layout.check_face_layout);

        setTitle("人脸识别");
        initView();
    }

    private void initView() {
        remidview=(LinearLayout) findViewById(R.id.remidview);
        // The guidance panel starts visible; the blue text reopens it and the "iknow" button hides
        // it.
        remidview.setVisibility(View.VISIBLE);
        next = (Button) findViewById(R.id.bt_next);
        remindName=(TextView)findViewById(R.id.remindMessage);
        remindName.setText(getIntent().getStringExtra("name"));

        final CheckFaceActivity activity = this;
        // Uses request code 1 for both permissions together; the second Runnable runs when the
        // request is refused.
        next.setOnClickListener((v)->ReqPermissionUtil.requestPermission(activity,
                1,new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},new Runnable() {
                    @Override
                    public void run() {
                    }
                },new Runnable(){
                    @Override
                    public void run() {
                        activity.showShortToast("你拒绝了该权限，将无法正确使用该功能！");
                    }}));
        blueTextview=(TextView)findViewById(R.id.tv_ckpsgf);
        blueTextview.setOnClickListener((v)->remidview.setVisibility(View.VISIBLE));
        iknow=(Button)findViewById(R.id.iknow);
        iknow.setOnClickListener((v)->remidview.setVisibility(View.GONE));

    }


    /**
     * 人脸识别
     */
    private void http(byte[] bytetoString) {
        Map<String, Object> map = new HashMap<>();
        String bitmaptoString=bitmaptoString(bytetoString);
        // The user id comes from AppData, which CheckIdMessageActivity sets from its "memberid"
        // extra. It is null if that screen has not run first.
        map.put("Usr_ID", AppData.user_id);
        // Name, certificate type and certificate number are sent as the fixed literal "0001".
        map.put("Cst_Nm", "0001");
        map.put("Crdt_TpCd", "0001");
        map.put("Crdt_No", "0001");
        map.put("Image", bitmaptoString);//把人脸图片传到后台
        mBsasep.post(0, DataCenter.on("https://face-auth.example/face2001"), map);
    }

    @Override
    public void returnDataNew(int flag, Object obj) {
        super.returnDataNew(flag, obj);
        // The flag is not checked, so every response delivered to this activity is parsed as a
        // face-recognition result. It must be JSON that matches ReFaceRecognitionBean.
        ReFaceRecognitionBean result = mGson.fromJson(obj.toString(), new TypeToken<ReFaceRecognitionBean>(){}.getType());
        //请求成功返回结果
        startActivity(new Intent(this, CheckResultActivity.class).putExtra("url", result.getUrl()).putExtra("msg", result.getMsg()));

    }


    /**
     * 把图片字节压缩后转换成Base64字符串
     *
     * @param bytetoString 图片字节
     * @return Base64字符串
     */
    public String bitmaptoString(byte[] bytetoString) {
        String string = null;
        // The bytes must decode to an image; otherwise decodeByteArray returns null and the
        // compress call below fails.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytetoString, 0, bytetoString.length);
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        int options = 100;
        // The size test uses integer kilobytes, so anything up to 21503 bytes counts as 20 KB. The
        // quality drops from 100 down to 0 in steps of 10, then the loop stops even if the image
        // is still too large. For example: 50 KB at the first pass, then 100 again (50 KB), 90 (25
        // KB), 80 (18 KB), and the loop stops at quality 80.
        while (bStream.toByteArray().length/1024 > 20 && options >= 0) {  //循环判断压缩后图片是否大于20kb,大于继续压缩直到满足20kb
            bStream.reset();//重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, bStream);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        byte[] bytes = bStream.toByteArray();
        try {
            // NO_WRAP keeps the Base64 text on one line for the request field. If encoding fails,
            // the method returns null.
            string = new String(Base64.encode(bytes, Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The bitmap is recycled only after the last compression, because the loop may need it on
        // every pass.
        bitmap.recycle();
        return string;

    }



}
