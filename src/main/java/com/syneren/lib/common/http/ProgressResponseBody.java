package com.syneren.lib.common.http;

import okhttp3.ab;
import okhttp3.ac;
import okhttp3.v;

import okio.e;
import okio.g;
import okio.i;
import okio.n;

/**
 * Reports how many bytes have been read as the wrapped body is consumed.
 */
public class ProgressResponseBody extends ac {

    private ab response;
    private long startOffset = 0;
    private ProgressListener progressListener;

    public ProgressResponseBody(ab response, long startOffset, ProgressListener progressListener) {
        this.response = response;
        this.progressListener = progressListener;
        this.startOffset = startOffset;

    }

    @Override
    public v a() {
        return response.h().a();
    }

    @Override
    public long b() {
        return response.h().b();
    }

    @Override
    public g c() {
        // Each call wraps a fresh source, so the running count starts at zero for that source.
        return n.a(new i(response.h().c()) {

            private long totalBytesRead = 0L;

            @Override
            public long a(e sink, long byteCount) {
                long bytesRead = super.a(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead == -1? 0 : bytesRead;
                // The listener is optional; without one, reads still pass through unchanged.
                if (progressListener != null) {
                    // Fires on every read, including the final -1 read, so the last callback
                    // repeats the full count.
                    progressListener.onProgress(totalBytesRead, ProgressResponseBody.this.b());
                }
                return bytesRead;
            }
        });
    }
}
