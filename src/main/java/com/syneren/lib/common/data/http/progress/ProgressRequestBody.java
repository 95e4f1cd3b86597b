/*
 * Wraps a request body so that the bytes written out are counted and reported as a percentage to
 * the ProgressListener registered under the tag. Length and content type come from the wrapped
 * body. The counting happens in a ForwardingSink placed between the wrapped body and the real
 * sink.
 */
package com.syneren.lib.common.data.http.progress;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    //真正的请求体
    private RequestBody body;
    private BufferedSink sink;
    private ProgressListener listener;

    public ProgressRequestBody(RequestBody body, String tag) {
        this.body = body;
        // The listener is looked up only here, so it must be registered with ProgressListeners
        // before this body is built. A tag with no listener gives null and no callbacks.
        listener = ProgressListeners.listeners.get(tag);
    }

    @Override
    public long contentLength() throws java.io.IOException {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws java.io.IOException {
        // A new wrapped sink is created for every write, so bytesWritten starts again at zero
        // for each write.
        this.sink = Okio.buffer(wrapSink(sink));
        body.writeTo(this.sink);
        // Flushing pushes bytes still held in the wrapping buffer through the counting sink to the
        // real sink.
        this.sink.flush();
    }

    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long totalLength = 0L;

            @Override
            public void write(okio.Buffer source, long byteCount) throws java.io.IOException {
                super.write(source, byteCount);
                // The length is read on the first write and kept.
                if (totalLength == 0) {
                    totalLength = ProgressRequestBody.this.contentLength();
                }
                bytesWritten += byteCount;
                //回调上传接口
                if (listener != null)
                    listener.onProgress((int) (100 * bytesWritten / totalLength));
            }
        };
    }


}
