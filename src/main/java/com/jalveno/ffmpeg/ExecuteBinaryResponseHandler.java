package com.jalveno.ffmpeg;

/**
 * No-op implementation of FFcommandExecuteResponseHandler; override only the callbacks you need.
 */
public class ExecuteBinaryResponseHandler implements FFcommandExecuteResponseHandler {

    /**
     * Every callback body is empty, so subclasses need not call super.
     */
    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onProgress(String message) {
    }

    @Override
    public void onFailure(String message) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
