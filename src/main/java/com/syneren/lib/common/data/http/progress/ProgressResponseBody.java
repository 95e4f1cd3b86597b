/*
 * Wraps a response body so that reading it reports download progress as a percentage to the
 * ProgressListener registered under the tag. The counting happens in a ForwardingSource placed
 * under one cached buffered source.
 */
package com.syneren.lib.common.data.http.progress;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class ProgressResponseBody extends ResponseBody {

    private BufferedSource bufferedSource;
    private ResponseBody body;
    private ProgressListener listener;

    public ProgressResponseBody(String tag, ResponseBody body) {
        this.body = body;
        listener = ProgressListeners.listeners.get(tag);
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Every call returns the same buffered source, so all reads share one progress count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(body.source()));
        }
        return bufferedSource;
    }

    private class ProgressSource extends ForwardingSource {
        int lastPercent;
        long totalRead = 0L;

        ProgressSource(okio.Source delegate) {
            super(delegate);
        }

        @Override
        public long read(okio.Buffer sink, long byteCount) throws java.io.IOException {
            long bytesRead = super.read(sink, byteCount);
            long totalBytesRead = body.contentLength();
            // End of stream, shown by -1, sets the count to the full length so a final value can
            // be reported.
            if (bytesRead == -1) {
                totalRead = totalBytesRead;
            } else {
                totalRead += bytesRead;
            }
            // A percentage is computed only when the length is known or at end of stream;
            // otherwise the last one is kept. Example: a length of 1000 read as 300, 300 and 400
            // reports 30, 60 and 100.
            int percent = totalBytesRead > 0 || bytesRead == -1
                    ? (int) (100.0f * totalRead / totalBytesRead) : lastPercent;
            // Only changes are reported, so repeated equal percentages give one callback.
            if (listener != null && percent != lastPercent) {
                listener.onProgress(percent);
            }
            // Once all bytes are counted the listener is dropped, so later reads, including the
            // end-of-stream read, report nothing more.
            if (listener != null && totalRead == totalBytesRead) listener = null;
            lastPercent = percent;
            return bytesRead;
        }
    }

}
