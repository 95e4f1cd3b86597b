package com.syneren.lib.common.data.http.progress;

/**
 * 简单进度监听
 */
public abstract class SimpleProgressListener implements ProgressListener {

    /**
     * 进度变更回调
     *
     * @param totalRead 已读取总数
     * @param total     总数
     */
    public abstract void onProgressRange(int totalRead, int total);
}
