package com.syneren.lib.common.data.http.progress;

import okhttp3.ac;
import okhttp3.v;

import okio.g;
import okio.i;
import okio.n;

public class ProgressResponseBody extends ac {

    private g bufferedSource;
    private ac body;
    private ProgressListener listener;

    public ProgressResponseBody(String tag, ac body) {
        this.body = body;
        // The listener is looked up once here, so it must be registered before this body is
        // created.
        listener = ProgressListeners.listeners.get(tag);
    }

    @Override
    public v a() {
        return body.a();
    }

    @Override
    public long b() {
        return body.b();
    }

    @Override
    public g c() {
        // The counting source is made once, so repeated calls share the same running total.
        if (bufferedSource == null) {
            bufferedSource = n.a(new ProgressSource(body.c()));
        }
        return bufferedSource;
    }

    private class ProgressSource extends i {
        int lastPercent;
        long totalRead = 0L;

        ProgressSource(okio.v delegate) {
            super(delegate);
        }

        @Override
        public long a(okio.e sink, long byteCount) {
            long bytesRead = super.a(sink, byteCount);
            long totalBytesRead = body.b();
            // At end of stream the total is set to the content length, so the last callback
            // reports 100.
            if (bytesRead == -1) {
                totalRead = totalBytesRead;
            } else {
                totalRead += bytesRead;
            }
            // Example: 500 of 2000 bytes read gives 25; float math keeps small reads from rounding
            // to 0 too early.
            int percent = (int) (100.0f * totalRead / totalBytesRead);
            // A callback is made only when the percent changes; since lastPercent starts at 0, 0%
            // is never reported.
            if (listener != null && percent != lastPercent) {
                listener.onProgress(percent);
            }
            // The listener is dropped once everything is read, so no callbacks follow completion.
            if (listener != null && totalRead == totalBytesRead) listener = null;
            lastPercent = percent;
            return bytesRead;
        }
    }

}
