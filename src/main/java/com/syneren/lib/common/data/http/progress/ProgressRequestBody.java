package com.syneren.lib.common.data.http.progress;

import okhttp3.aa;
import okhttp3.v;

import okio.f;
import okio.h;
import okio.n;
import okio.t;

public class ProgressRequestBody extends aa {
    //真正的请求体
    private aa body;
    private f sink;
    private ProgressListener listener;

    public ProgressRequestBody(aa body, String tag) {
        this.body = body;
        // The listener is looked up once here, so it must be registered before this body is
        // created.
        listener = ProgressListeners.listeners.get(tag);
    }

    @Override
    public long a() {
        return body.a();
    }

    @Override
    public v b() {
        return body.b();
    }

    @Override
    public void a(f sink) {
        // The wrapped sink is created on the first write and reused later, so bytesWritten keeps
        // adding up across writes.
        if (this.sink == null) this.sink = n.a(wrapSink(sink));
        body.a(this.sink);
        // Flushes buffered bytes down to the wrapped sink, which is where they get counted.
        this.sink.flush();
    }

    private t wrapSink(t sink) {
        return new h(sink) {
            long bytesWritten = 0L;
            long totalLength = 0L;

            @Override
            public void a_(okio.e source, long byteCount) {
                super.a_(source, byteCount);
                // The content length is fetched lazily on the first write.
                if (totalLength == 0) {
                    totalLength = ProgressRequestBody.this.a();
                }
                // Example: a 4000-byte body with 1000 bytes written gives 100 * 1000 / 4000 = 25.
                bytesWritten += byteCount;
                //回调上传接口
                if (listener != null)
                    listener.onProgress((int) (100 * bytesWritten / totalLength));
            }
        };
    }


}
