/*
 * Records microphone audio to a WAV file through one shared instance. startRecordAndFile opens the
 * recorder and starts a worker thread that copies raw 16-bit mono PCM at 16 kHz into record.pcm.
 * stopRecordAndFile clears the recording flag, waits for that thread, releases the recorder,
 * converts the PCM into record.wav and publishes its path in AudioFileFunc.paths. A repeated start
 * and a stop without a start both return at once.
 */
package com.symetor.fintech.app.commons.web;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.symetor.fintech.app.commons.chat.util.AudioRecoderUtils;
import com.symetor.fintech.app.commons.core.utils.log.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音：AudioRecord 录 PCM，停止后转为 wav，路径记在 AudioFileFunc.paths
 */
public class AudioRecordFunc {
    private static final int SAMPLE_RATE = 16000;
    private static AudioRecordFunc instance;
    private AudioRecord audioRecord;
    /**
     * Volatile because the worker thread reads it in its loop while the caller's thread clears it
     * in stopRecordAndFile.
     */
    private volatile boolean recording;
    private File pcmFile;
    private File wavFile;
    private Thread thread;

    public static synchronized AudioRecordFunc getInstance() {
        if (instance == null) {
            instance = new AudioRecordFunc();
        }
        return instance;
    }

    /**
     * 在 dir 下开始录音
     */
    public void startRecordAndFile(File dir) {
        if (recording) {
            return;
        }
        // If the device rejects this format, the returned size is an error code, and creating or
        // starting the recorder below fails. The catch then frees any half-built recorder, leaves
        // recording false and returns.
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
        } catch (Exception e) {
            LogUtils.e("AudioRecordFunc", "start failed: " + e.getMessage());
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
            return;
        }
        // The names are fixed, so each recording in the same dir overwrites the previous pcm and
        // wav files.
        pcmFile = new File(dir, "record.pcm");
        wavFile = new File(dir, "record.wav");
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The buffer is at least 1024 bytes, even when the reported minimum is smaller.
                byte[] buffer = new byte[Math.max(bufferSize, 1024)];
                try (FileOutputStream out = new FileOutputStream(pcmFile)) {
                    while (recording) {
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                } catch (IOException e) {
                    LogUtils.e("AudioRecordFunc", "write failed: " + e.getMessage());
                }
            }
        });
        thread.start();
    }

    /**
     * 停止录音并生成 wav
     */
    public void stopRecordAndFile() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            // Waiting here ensures the worker has left its read loop before stop and release, so
            // read is never called on a released recorder.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        // The conversion uses the same rate, one channel and 16 bits as the recording. If they
        // differed, the WAV header would not describe the data.
        AudioRecoderUtils.convertPcmToWav(pcmFile.getAbsolutePath(), wavFile.getAbsolutePath(), SAMPLE_RATE, 1, 16);
        AudioFileFunc.paths = wavFile.getAbsolutePath();
    }
}
