/*
 * Draws a 200×80 captcha bitmap from four random characters in dark colours with small vertical
 * jitter, then crosses it with three random lines. The shared instance keeps the text of the last
 * bitmap, so getCode must be read after createBitmap, and the next createBitmap overwrites it.
 */
package llbt.ccb.dxga.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.security.SecureRandom;

/**
 * 图形验证码：随机 4 位字母数字画成图片，getCode 取最近一次生成的码
 */
public class CodeUtils {

    private static final char[] CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ".toCharArray();
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LENGTH = 4;
    private static CodeUtils codeUtils;

    /**
     * The same SecureRandom picks the characters, colours, jitter and line ends.
     */
    private final SecureRandom random = new SecureRandom();
    private String code;

    public static CodeUtils getInstance() {
        if (codeUtils == null) {
            codeUtils = new CodeUtils();
        }
        return codeUtils;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS[random.nextInt(CHARS.length)]);
        }
        code = sb.toString();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        for (int i = 0; i < LENGTH; i++) {
            // Each channel stays below 150, so glyphs stay dark on the white background.
            paint.setColor(Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            paint.setFakeBoldText(random.nextBoolean());
            // Each glyph gets its own slot with integer division: x = 15 + i*170/4, giving 15, 57,
            // 100, 142. The baseline is 56 plus a value from -5 to 4, so it falls between 51 and
            // 60.
            canvas.drawText(String.valueOf(code.charAt(i)), 15 + i * (WIDTH - 30) / LENGTH,
                    HEIGHT * 0.7f + random.nextInt(10) - 5, paint);
        }
        for (int i = 0; i < 3; i++) {
            paint.setColor(Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255)));
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }
}
