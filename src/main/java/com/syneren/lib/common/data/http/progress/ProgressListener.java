package com.syneren.lib.common.data.http.progress;

/**
 * 进度监听
 */
public interface ProgressListener {

    /**
     * 进度变更回调
     *
     * @param percent 当前进度百分比0~100
     */
    void onProgress(int percent);
}
