/*
 * Plays voice messages through one static MediaPlayer that is reused. Starting a new clip resets
 * the player, which stops whatever was playing.
 */
package llbt.ccb.dxga.third.chat.util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 播放语音消息，同一时间只播一条
 */
public class MediaManager {

    private static MediaPlayer mMediaPlayer;

    /**
     * prepare runs synchronously, so the call waits until the file is ready. On an I/O or state
     * error the player is reset, nothing plays, and no exception reaches the caller.
     */
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // reset returns the player to the idle state that setDataSource requires; without it a
            // second call would throw IllegalStateException.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException | IllegalStateException e) {
            mMediaPlayer.reset();
        }
    }
}
