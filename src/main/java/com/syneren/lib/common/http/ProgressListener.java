/*
 * Callbacks for the start, progress and outcome of a transfer.
 */
package com.syneren.lib.common.http;

public interface ProgressListener {
    void onStart(long total);
    void onProgress(long progress, long total);
    void onSuccess(String string);
    void onFailure(String msg);

}
