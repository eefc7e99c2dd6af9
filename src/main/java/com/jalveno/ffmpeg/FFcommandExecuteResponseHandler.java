package com.jalveno.ffmpeg;

/** Callbacks of one FFmpeg command run: start, progress lines, success or failure, finish. */
public interface FFcommandExecuteResponseHandler {
    void onSuccess(String message);

    void onProgress(String message);

    void onFailure(String message);

    void onStart();

    void onFinish();
}
