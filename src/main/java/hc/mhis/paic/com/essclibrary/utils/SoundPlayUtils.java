/*
 * Plays voice prompts through one static SoundPool. init creates the pool, register loads raw
 * resources under caller-chosen indexes, and play starts a prompt by index after stopping the
 * previous stream. Register only works after init, and releaseSoundPool clears everything, so init
 * and register must run again.
 */
package hc.mhis.paic.com.essclibrary.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * 人脸检测的语音提示。提示音按序号登记（register），play 时先停掉上一条；noSound 后不再出声。
 */
public class SoundPlayUtils {

    public static int lastSoundId;
    private static SoundPool soundPool;
    private static Context appContext;
    private static final SparseIntArray sounds = new SparseIntArray();
    private static boolean voiceOn = true;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (soundPool == null) {
            // The pool allows one stream at a time.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
    }

    /**
     * 把 raw 资源登记为第 index 条提示音
     */
    public static void register(int index, int rawRes) {
        if (soundPool != null) {
            // Loading is asynchronous, so a play right after register may stay silent until the
            // sound has loaded.
            sounds.put(index, soundPool.load(appContext, rawRes, 1));
        }
    }

    public static void play(int index) {
        int soundId = sounds.get(index);
        // sounds.get returns 0 for an unregistered index, which is treated like an unavailable
        // sound.
        if (soundPool == null || !voiceOn || soundId == 0) {
            return;
        }
        if (lastSoundId != 0) {
            soundPool.stop(lastSoundId);
        }
        // SoundPool.play returns 0 on failure, and the next play then skips the stop.
        lastSoundId = soundPool.play(soundId, 1, 1, 0, 0, 1);
    }

    public static void hfSound() {
        voiceOn = true;
    }

    /**
     * Stops the current prompt as well. Later play calls stay silent until hfSound is called.
     */
    public static void noSound() {
        voiceOn = false;
        if (soundPool != null && lastSoundId != 0) {
            soundPool.stop(lastSoundId);
        }
    }

    public static void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        sounds.clear();
        lastSoundId = 0;
    }
}
