package com.talralio.sdk.utils;

/**
 * Response listener for asynchronous tasks. This serves as a
 * cleaner way to asynchronously extract data from one thread
 * to another
 */
public interface AsyncTaskResponse {
    /**
     * On Response
     * Called when a thread completes that implements
     * AsyncTaskResponse
     * @param data
     */
    void onResponse(String data);
}
