/*
 * Shows the name of a business licence PDF taken from the launching intent and lets the user open
 * it or download it. Both buttons ask the base activity for storage permissions with a request
 * code, and authorizationSuccessful branches on that code. Viewing first looks for name + ".PDF"
 * in the external storage root and opens it if it is there; otherwise it downloads it. downPdf
 * writes to that same path and hands the finished file to lookPdf, which sends an ACTION_VIEW
 * intent with a file Uri.
 */
package llbt.ccb.dxga.ui.service.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.symetor.fintech.app.commons.base.widget.toast.ToastUtils;
import com.symetor.fintech.app.commons.ga.ui.utils.updateapp.OkGoUpdateHttpUtil;
import com.vector.update_app.HttpManager;

import java.io.File;

import llbt.ccb.dxga.R;
import llbt.ccb.dxga.base.DxBaseActivity;

/**
 * 功能描述:查看或下载营业执照的pdf
 */
public class EleBuisinessLiceseSuccessctivity extends DxBaseActivity {
    /**
     * Both are filled from intent extras in initData; name also serves as the file's base name on
     * storage.
     */
    String name;
    String url;
    private TextView tv_pdf_name;
    private TextView tv_pdf_look;
    private TextView tv_pdf_download;
    /**
     * Extra keys that the launching screen must put into the intent for initData to read.
     */
    public static String PDF_NAME = "pdf_name";
    public static String PDF_URL = "pdf_url";

    /**
     * Request codes passed to accessPermissions and matched again in authorizationSuccessful.
     */
    private static final int LOOK_PDF = 1;//查看PDF
    private static final int DOWN_PDF = 2;//下载PDF

    @Override
    protected int getLayout() {
        return R.layout.activity_ele_buisiness_licese_successctivity;
    }

    @Override
    protected void initView() {
        // initViews must run first, because initData writes into tv_pdf_name.
        initViews();
        initData();
    }

    /**
     * 功能描述:初始化view
     */
    private void initViews() {
        setTitle(getString(R.string.elebusiness_label));
        tv_pdf_name = findViewById(R.id.tv_pdf_name);
        tv_pdf_look = findViewById(R.id.tv_pdf_look);
        tv_pdf_download = findViewById(R.id.tv_pdf_download);
    }

    /**
     * 功能描述:初始化数据
     */
    private void initData() {
        // The intent must carry extras; with none, getExtras returns null and the next line
        // throws.
        Bundle bundle = getIntent().getExtras();
        name = bundle.getString(PDF_NAME);
        url = bundle.getString(PDF_URL);
        tv_pdf_name.setText(name);

        tv_pdf_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons request the same read and write storage permissions and differ only
                // in request code.
                accessPermissions("获取储存权限", LOOK_PDF, new String[]
                        {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        });

        tv_pdf_download.setOnClickListener(v -> accessPermissions("获取储存权限", DOWN_PDF, new String[]
                {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}));
    }

    @Override
    protected void authorizationSuccessful(int requestCode) {
        switch (requestCode) {
            case LOOK_PDF://查看
                // If external storage is not mounted, a view request does nothing at all.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {   // 判断是否有SD卡
                    String path = Environment.getExternalStorageDirectory()
                            .getAbsolutePath() + File.separator;
                    // The upper-case ".PDF" suffix matches the name downPdf saves under, so an
                    // earlier download is reused; for example, name "abc" gives <storage
                    // root>/abc.PDF.
                    File file = new File(path + name + ".PDF");
                    if (file.exists()) {
                        lookPdf(path + name + ".PDF");
                    } else {
                        // With no local copy, this downloads the file and opens it once the
                        // download succeeds.
                        downPdf(url, name);
                    }
                }
                break;
            case DOWN_PDF://下载
                // Download runs only when the URL contains lower-case ".pdf"; a URL such as
                // "x.PDF" does nothing here.
                if (url != null && url.contains(".pdf")) {
                    downPdf(url, name);
                }
                break;
            default:
                break;
        }
        // The base handler is called after this screen's own handling, whatever the code.
        super.authorizationSuccessful(requestCode);
    }

    /**
     * Saves the URL to the external storage root as name + ".PDF" and opens it when done; when
     * storage is not mounted it returns without a callback.
     */
    private void downPdf(String url, String name) {
        // 判断是否有SD卡
        if (Environment.getExternalStorageState().equals
                (Environment.MEDIA_MOUNTED)) {

            String path = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator;

            OkGoUpdateHttpUtil okGoUpdateHttpUtil = new OkGoUpdateHttpUtil(this);

            okGoUpdateHttpUtil.download(url, path, name + ".PDF",
                    new HttpManager.FileCallback() {
                        @Override
                        public void onProgress(float progress, long total) {

                        }

                        @Override
                        public void onError(String error) {
                            // The loading dialog shown in onBefore is closed before the error
                            // toast is shown.
                            onHttpLoadingDialogDismiss();
                            ToastUtils.show(EleBuisinessLiceseSuccessctivity.this,
                                    getString(R.string.download_pdf_error), Toast.LENGTH_LONG);
                        }

                        @Override
                        public void onResponse(final File file) {
                            // On success the dialog is closed, then the saved file is opened by
                            // its path.
                            onHttpLoadingDialogDismiss();
                            lookPdf(file.toString());

                        }

                        @Override
                        public void onBefore() {
                            onHttpLoadingDialogShow();
                        }
                    });
        }
    }

    private void lookPdf(String path) {

        // Only paths that contain ".pdf" or ".PDF" are opened, so a mixed-case ".Pdf" is ignored.
        if (path != null && (path.contains(".pdf") || path.contains(".PDF"))) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // NEW_TASK lets the viewer start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(new File(path));
            intent.setDataAndType(uri, "application/pdf");
            startActivity(intent);
        }

    }
}
