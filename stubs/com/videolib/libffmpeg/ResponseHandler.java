package com.videolib.libffmpeg;

/**
 * Stand-in for the ffmpeg wrapper library's response handler: the callbacks of one
 * FFmpegRunner.execute job, each a no-op until overridden; all but onStart arrive on the main
 * looper.
 */
public abstract class ResponseHandler {
    public void onStart() {
    }

    /** One line of ffmpeg's output. */
    public void onProgress(String line) {
    }

    public void onSuccess(String output) {
    }

    public void onFailure(String output) {
    }

    /** Last call of every job, after onSuccess or onFailure. */
    public void onFinish() {
    }
}
