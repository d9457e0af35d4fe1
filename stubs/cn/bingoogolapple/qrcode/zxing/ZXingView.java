// Stand-in for BGAQRCode-Android 1.2 zxing flavour (cn.bingoogolapple.qrcode.zxing.ZXingView), written from this project's callers.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/** ZXing 版扫描控件；识别已在 QRCodeView.decodeQRCode 里交给 ZXing。 */
public class ZXingView extends QRCodeView {
    public ZXingView(Context context) {
        super(context);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
