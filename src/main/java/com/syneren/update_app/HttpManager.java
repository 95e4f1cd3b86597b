package com.syneren.update_app;

import java.io.File;
import java.util.Map;

/**
 * The network side of an update: the app supplies it (UpdateAppHttpUtil), UpdateAppManager calls it.
 */
public interface HttpManager {

    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    /**
     * Downloads url into the directory path under fileName.
     */
    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        void onBefore();

        /**
         * @param progress the part done, from 0 to 1
         * @param total    the size in bytes
         */
        void onProgress(float progress, long total);

        void onResponse(File file);

        void onError(String error);
    }
}
