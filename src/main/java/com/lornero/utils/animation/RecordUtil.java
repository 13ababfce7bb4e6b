package com.lornero.utils.animation;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/** Records one AMR voice clip from the microphone into the given file. */
public class RecordUtil {

    private final String path;
    private MediaRecorder recorder;

    public RecordUtil(String path) {
        this.path = path;
    }

    public void start() throws IOException {
        new File(path).getParentFile().mkdirs();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // No permission or a busy microphone fails here; the caller drops the take.
            recorder.release();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    public void stop() throws IOException {
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            throw new IOException(e);
        } finally {
            recorder.release();
        }
    }

    /** Peak amplitude (0..32767) since the previous call. */
    public double getAmplitude() {
        return recorder.getMaxAmplitude();
    }
}
