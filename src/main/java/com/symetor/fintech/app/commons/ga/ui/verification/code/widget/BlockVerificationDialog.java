/*
 * Dialog that runs a slider puzzle captcha. When created, it shows a placeholder image with the
 * slider locked and fetches the puzzle images from gsp/uc00035. Once they load, it unlocks the
 * slider and listens for drags. A finished drag sends the distance, the touch trace and the stored
 * capcode to gsp/uc00036. On success it reports code and token to OnResultsListener and closes
 * after 500 ms; on failure it loads a new puzzle. It also registers a tip listener through
 * PopWindowUtil, which shows text briefly.
 */
package com.symetor.fintech.app.commons.ga.ui.verification.code.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.symetor.fintech.app.commons.ga.http.constant.Hosts;
import com.symetor.fintech.app.commons.ga.http.constructor.GARequestConstructor;
import com.symetor.fintech.app.commons.ga.ui.R;
import com.symetor.fintech.app.commons.ga.ui.utils.ActivityUtils;
import com.symetor.fintech.app.commons.ga.ui.verification.code.model.TraceTouchEvent;
import com.symetor.fintech.app.commons.ga.ui.verification.code.model.VerificationCheckBody;
import com.symetor.fintech.app.commons.ga.ui.verification.code.model.VerificationRequestBody;
import com.symetor.fintech.app.commons.ga.ui.verification.code.network.BaseObserver;
import com.symetor.fintech.app.commons.ga.ui.verification.code.network.RetrofitUtils;
import com.symetor.fintech.app.commons.ga.ui.verification.code.utils.ImageUtil;
import com.symetor.fintech.app.commons.ga.ui.verification.code.utils.PopChangeListener;
import com.symetor.fintech.app.commons.ga.ui.verification.code.utils.PopWindowUtil;
import com.symetor.fintech.app.commons.ga.ui.verification.code.utils.RequestBodyHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 验证验证码对话框
 */
public class BlockVerificationDialog extends Dialog {


    /**
     * setSBUnMove is called with false at start and after a failed load, and with true only after
     * images load successfully.
     */
    private DragVerificationView dragView;

    private ImageView tvDelete, tvRefresh;
    private TextView block_tv_tips;
    /**
     * These four fields are overwritten by each successful load. The token holds the capcode,
     * which the next check must send back.
     */
    private String baseImageBase64;
    private String slideImageBase64;
    private String token;
    private String yHeight;
    /**
     * Created when the dialog is constructed and used for the 500 ms delayed tasks that hide the
     * tip and close the dialog.
     */
    private Handler handler = new Handler();

    /**
     * The host activity. It is passed to each BaseObserver and checked in dismissDialog before
     * dismissing.
     */
    private Activity mContext;

    /**
     * 构造函数
     */
    public BlockVerificationDialog(@NonNull Activity context) {

        // The base address ends in "/" so that appending "gsp/uc00035" or "gsp/uc00036" gives a
        // full URL.
        this(context, new GARequestConstructor.Builder(Hosts.getInstance().getBaseIp() + "/").build());
    }

    public BlockVerificationDialog(@NonNull Activity context, GARequestConstructor gaRequestConstructor) {
        super(context, R.style.dialog);
        mContext = context;
        this.gaRequestConstructor = gaRequestConstructor;

        // The layout is set here in the constructor, but views are looked up in onCreate.
        setContentView(R.layout.dialog_block_puzzle);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before loadCaptcha, because its callbacks use dragView.
        initView();

        loadCaptcha();

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });


        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloading replaces the images and token. The listener set by initEvent is set
                // again on success.
                loadCaptcha();
            }
        });
    }

    private void initView() {

        tvDelete = findViewById(R.id.verification_close);

        tvRefresh = findViewById(R.id.verification_refresh);

        dragView = findViewById(R.id.verification_body);

        block_tv_tips = findViewById(R.id.block_tv_tips);

        Bitmap defaultBitmap = ImageUtil.getBitmap(getContext(), R.drawable.bg_default);

        // The placeholder is used for both layers with a y offset of 0 until real images arrive.
        dragView.setUp(defaultBitmap, defaultBitmap, 0);
        dragView.setSBUnMove(false);
        PopWindowUtil.getInstance().toFinsh(newTipsListener(this));

    }

    /**
     * Static and holding only a WeakReference, so the listener kept in the PopWindowManager
     * singleton does not keep this dialog reachable. Once the dialog is collected, or when a
     * result is empty, the call does nothing. A non-empty result is shown and hidden again after
     * 500 ms.
     */
    private static PopChangeListener newTipsListener(BlockVerificationDialog dialog) {
        final WeakReference<BlockVerificationDialog> dialogRef = new WeakReference<>(dialog);
        return new PopChangeListener() {

            @Override
            public void getTokenResult(String result) {
                final BlockVerificationDialog d = dialogRef.get();
                if (d != null && !(TextUtils.isEmpty(result))) {
                    d.block_tv_tips.setVisibility(View.VISIBLE);
                    d.block_tv_tips.setText(result);
                    d.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            d.block_tv_tips.setVisibility(View.GONE);
                        }
                    }, 500);
                }
            }
        };
    }

    /**
     * 请求图片
     */
    private void loadCaptcha() {


        RetrofitUtils.getServerApi()
                .getAsync(gaRequestConstructor.getUri() + "gsp/uc00035", gaRequestConstructor.getHeaders(),
                RequestBodyHelper.getRequestBody(gaRequestConstructor))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VerificationRequestBody>(mContext, false) {
                    @Override
                    public void onSuccess(VerificationRequestBody data) {
                        baseImageBase64 = data.backImage;
                        slideImageBase64 = data.slidingImage;
                        token = data.capcode;
                        yHeight = data.yHeight;
                        // If yHeight is null or not numeric, parsing throws and h stays 0. For
                        // example, "42.5" gives 42.5f.
                        float h = 0;
                        try {
                            h = Float.parseFloat(yHeight);
                        }catch (Exception e){

                        }
                        dragView.setUp(ImageUtil.base64ToBitmap(baseImageBase64),
                                ImageUtil.base64ToBitmap(slideImageBase64), h);
                        dragView.setSBUnMove(true);
                        // The drag listener is first set here, so drags before a puzzle has loaded
                        // are not checked.
                        initEvent();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed load locks the slider, and the refresh button is the way to
                        // retry.
                        dragView.setSBUnMove(false);
                    }
                });

    }

    /**
     * Null or empty input gives a new empty list. Otherwise the list has one string per event, in
     * the same order.
     */
    public List<String> transferEventsToString(List<TraceTouchEvent> traceTouchEvents) {
        List<String> list;
        if (traceTouchEvents == null || traceTouchEvents.isEmpty()) {
            list = new ArrayList<>();
            return list;
        }
        list = new ArrayList<>(traceTouchEvents.size());

        for (TraceTouchEvent event : traceTouchEvents) {
            list.add(event.toTraceString());
        }

        return list;
    }

    private void checkCaptcha(double xpos, List<TraceTouchEvent> mtrace) {
        RetrofitUtils.getServerApi()
                .checkAsync(gaRequestConstructor.getUri() + "gsp/uc00036", gaRequestConstructor.getHeaders(),
                        RequestBodyHelper.getCheckRequestBody(gaRequestConstructor, token, xpos + "", transferEventsToString(mtrace)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VerificationCheckBody>(mContext, false) {
                    @Override
                    public void onSuccess(VerificationCheckBody data) {
                        // The listener is called right away, while the dialog closes 500 ms later
                        // so the success state stays visible.
                        dragView.ok();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                            }
                        }, 500);
                        if (mOnResultsListener != null) {
                            mOnResultsListener.onResultsClick(data.code, data.token);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed check shows the fail state and fetches a new puzzle, so the
                        // next drag uses a fresh capcode.
                        dragView.fail();
                        loadCaptcha();
                    }
                });

    }


    private void initEvent() {
        dragView.setDragListenner(new DragVerificationView.DragListenner() {
            @Override
            public void onDrag(double xpos, List<TraceTouchEvent> mtrace) {

                // Each finished drag leads to a server check with its distance and trace.
                checkCaptcha(xpos, mtrace);
            }
        });
    }


    /**
     * 宿主Activity仍存活时关闭对话框
     */
    public void dismissDialog() {
        // Dismisses only while the dialog is showing and ActivityUtils.isActivityAlive accepts the
        // host. Otherwise the call does nothing.
        if (isShowing() && ActivityUtils.isActivityAlive(mContext)) {
            BlockVerificationDialog.this.dismiss();
        }
    }

    private OnResultsListener mOnResultsListener;

    /**
     * Supplies the URI, headers and request bean for both calls. It is set once in the
     * constructor.
     */
    private final GARequestConstructor gaRequestConstructor;

    public void setOnResultsListener(OnResultsListener onResultsListener) {
        mOnResultsListener = onResultsListener;
    }

    /**
     * Receives the code and token from a successful check.
     */
    public interface OnResultsListener {
        /**
         * 点击验证
         */
        void onResultsClick(String code, String token);

    }
}
