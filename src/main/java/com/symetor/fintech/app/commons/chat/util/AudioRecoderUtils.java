/*
 * Chat helpers: timestamps in one fixed pattern, a 30-minute age check on those timestamps, a
 * record-audio permission check, and PCM-to-WAV conversion. The conversion writes a 44-byte header
 * followed by the raw samples, copied unchanged.
 */
package com.symetor.fintech.app.commons.chat.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天录音与时间工具
 */
public class AudioRecoderUtils {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 消息时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe;
        // Locale.US keeps the digits ASCII whatever the device locale.
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
    }

    /**
     * 消息时间距今是否超过 30 分钟；无法解析的时间算超过
     */
    public static boolean is30(String time) {
        try {
            long sent = new SimpleDateFormat(PATTERN, Locale.US).parse(time).getTime();
            // The age must be strictly more than 1,800,000 ms. A message sent at 10:00:00 and
            // checked at 10:31:00 gives 1,860,000 and true, while exactly 30 minutes gives false.
            // Both times use the default time zone.
            return System.currentTimeMillis() - sent > 30L * 60 * 1000;
        } catch (ParseException | NullPointerException e) {
            return true;
        }
    }

    public static boolean isHasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * PCM 加上 44 字节 wav 头另存为 wav；读写失败时返回 false
     */
    public static boolean convertPcmToWav(String pcmPath, String wavPath, int sampleRate, int channels, int bitsPerSample) {
        try (FileInputStream in = new FileInputStream(pcmPath); FileOutputStream out = new FileOutputStream(wavPath)) {
            // The data length is the size of the whole PCM file. For 16000 Hz mono 16-bit audio,
            // byteRate is 16000 × 1 × 16 / 8 = 32000.
            long dataLen = in.getChannel().size();
            int byteRate = sampleRate * channels * bitsPerSample / 8;
            out.write(wavHeader(dataLen, sampleRate, channels, byteRate, bitsPerSample));
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static byte[] wavHeader(long dataLen, int sampleRate, int channels, int byteRate, int bits) {
        // The RIFF size leaves out its own 8-byte id and size field, so it is 44 − 8 = 36 header
        // bytes plus the data.
        long riffLen = dataLen + 36;
        byte[] h = new byte[44];
        System.arraycopy("RIFF".getBytes(), 0, h, 0, 4);
        putInt(h, 4, (int) riffLen);
        System.arraycopy("WAVEfmt ".getBytes(), 0, h, 8, 8);
        putInt(h, 16, 16);
        // Audio format 1 means uncompressed PCM. This byte and those at 22, 32 and 34 are the low
        // halves of 2-byte fields; the high bytes stay 0 from the new array.
        h[20] = 1;
        h[22] = (byte) channels;
        putInt(h, 24, sampleRate);
        putInt(h, 28, byteRate);
        h[32] = (byte) (channels * bits / 8);
        h[34] = (byte) bits;
        System.arraycopy("data".getBytes(), 0, h, 36, 4);
        putInt(h, 40, (int) dataLen);
        return h;
    }

    /**
     * Writes little-endian, as WAV requires: 32000 (0x7D00) is written as the bytes 00 7D 00 00.
     */
    private static void putInt(byte[] b, int offset, int value) {
        b[offset] = (byte) value;
        b[offset + 1] = (byte) (value >> 8);
        b[offset + 2] = (byte) (value >> 16);
        b[offset + 3] = (byte) (value >> 24);
    }
}
