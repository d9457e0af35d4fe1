/*
 * Landscape camera screen that photographs one side of an ID card and returns the path of the
 * cropped image. onCreate sizes the YNCamera preview to a 16:9 box fitted to the screen's short
 * side and sizes a crop frame to the card's shape. It shows the front or back guide according to
 * the "type" extra. Tapping the preview focuses, the close button finishes, and the take button
 * calls takePhoto. takePhoto crops the frame's area from the full picture on a background thread,
 * saves it through CameraUtils, and returns the path under "result" with RESULT_OK.
 */
package llbt.ccb.dxga.ccbs.mine.activity.authen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.symetor.fintech.app.commons.ga.utils.CameraUtils;
import com.symetor.fintech.app.commons.ga.widget.camera.YNCamera;

import llbt.ccb.dxga.R;

public class YNCameraActivity extends Activity implements View.OnClickListener{
    private YNCamera ynCamera;
    private View containerView;
    private ImageView cropView;
    private View optionView;

    private int type;
    /**
     * Request code callers use when they start this screen for a result.
     */
    public static final int REQUEST_CODE = 0x13;
    public static final int TYPE_ID_CARD_FRONT = 0x01;//身份证正面
    public static final int TYPE_ID_CARD_BACK = 0x02;//身份证反面


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0, which matches neither card type, so no guide image is set.
        type = getIntent().getIntExtra("type", 0);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_yncamera);
        ynCamera = findViewById(R.id.camera_surface);
        containerView = findViewById(R.id.camera_crop_container);
        cropView = findViewById(R.id.camera_crop);
        optionView = findViewById(R.id.camera_option);

        // The preview height is the short screen side and its width follows 16:9. For example, a
        // 1080x1920 display gives 1080 and 1920.
        int smallSize = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        int largeSize = (int) (smallSize / 9f * 16);

        RelativeLayout.LayoutParams ynCameraParams = new RelativeLayout.LayoutParams(largeSize, smallSize);
        ynCameraParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ynCamera.setLayoutParams(ynCameraParams);

        // The frame takes 75% of the short side, and its width follows the 75:47 ratio. For
        // example, 1080 gives a height of 810 and a width of 810*75/47 = 1292.
        float height = (int) (smallSize * 0.75);

        int width = (int) (height * 75f / 47f);

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams cropParams = new LinearLayout.LayoutParams(width, (int) height);
        containerView.setLayoutParams(containerParams);
        cropView.setLayoutParams(cropParams);
        switch (type) {
            case TYPE_ID_CARD_FRONT:
                cropView.setImageResource(R.mipmap.img_id_front);
                break;
            case TYPE_ID_CARD_BACK:
                cropView.setImageResource(R.mipmap.img_id_back);
                break;
        }

        ynCamera.setOnClickListener(this);
        findViewById(R.id.camera_close).setOnClickListener(this);
        findViewById(R.id.camera_take).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_close:
                finish();
                break;
            case R.id.camera_surface:
                ynCamera.focus();
                break;
            case R.id.camera_take:
                takePhoto();
                break;
        }
    }

    private void takePhoto() {
        // Hides the buttons and disables the preview so no second capture or focus tap can start
        // while the photo is processed.
        optionView.setVisibility(View.GONE);
        ynCamera.setEnabled(false);
        ynCamera.takePhoto(new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, final Camera camera) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap bitmap = null;
                        // If the data is null or does not decode, nothing is saved or returned,
                        // and the screen stays open with the buttons hidden.
                        if (data != null) {
                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                            // Freezes the preview on the captured frame while cropping runs.
                            camera.stopPreview();
                        }
                        if (bitmap != null) {
                            // Converts the frame's position into fractions of the preview, then
                            // scales them to the picture's pixels. l is clamped at 0 in case the
                            // frame starts left of the preview. For example, fractions l = 0.16
                            // and r = 0.84 on a 4000-pixel-wide picture give x = 640 and a width
                            // of about 2720.
                            float l = Math.max(0, (containerView.getLeft() - ynCamera.getLeft()) / (float) ynCamera.getWidth());
                            float t = cropView.getTop() / (float) ynCamera.getHeight();
                            float r = (containerView.getRight() - ynCamera.getLeft()) / (float) ynCamera.getWidth();
                            float b = cropView.getBottom() / (float) ynCamera.getHeight();
                            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, (int)(l * bitmap.getWidth()), (int)(t * bitmap.getHeight()),(int) ((r - l) * bitmap.getWidth()),(int) ((b - t) * bitmap.getHeight()));
                            // Saves the crop first, so the path that getImgPath returns below
                            // points to the new image.
                            CameraUtils.saveBitmap(croppedBitmap);
                            // Both bitmaps are recycled once the file is written, because only the
                            // path is returned.
                            if (!bitmap.isRecycled())
                                bitmap.recycle();
                            if (!croppedBitmap.isRecycled())
                                croppedBitmap.recycle();

                            Intent intent = new Intent();
                            intent.putExtra("result", CameraUtils.getImgPath());
                            // Callers read the saved image path from the "result" extra in
                            // onActivityResult.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }).start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //当你在activity中强制设置为横屏了，那么请在退出页面的时候（onDestroy）还原为竖屏，否则该activity以外的界面都会被强制为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }



}
