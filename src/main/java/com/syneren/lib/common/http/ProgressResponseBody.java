/*
 * Wraps an OkHttp response so that reading its body reports the running byte count to a listener.
 * Content type and length come from the wrapped response's body, and source() wraps that body's
 * source in a counting forwarder. Each call to source() builds a new counter starting at zero.
 */
package com.syneren.lib.common.http;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    private Response response;
    private long startOffset = 0;
    private ProgressListener progressListener;

    public ProgressResponseBody(Response response, long startOffset, ProgressListener progressListener) {
        this.response = response;
        this.progressListener = progressListener;
        this.startOffset = startOffset;

    }

    @Override
    public MediaType contentType() {
        return response.body().contentType();
    }

    @Override
    public long contentLength() {
        return response.body().contentLength();
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(new ForwardingSource(response.body().source()) {

            // Counts only bytes read through this one buffered source.
            private long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws java.io.IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead == -1? 0 : bytesRead;
                // Runs on every read, including the final one at end of stream, which adds 0 and
                // repeats the last total.
                if (progressListener != null) {
                    // The total is the wrapped body's contentLength(), which OkHttp reports as -1
                    // when the length is unknown.
                    progressListener.onProgress(totalBytesRead, ProgressResponseBody.this.contentLength());
                }
                return bytesRead;
            }
        });
    }
}
