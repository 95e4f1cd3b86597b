/*
 * Holds the SSL pieces that createHttpClient applies to a client: a hostname verifier, a socket
 * factory and a trust manager. The SslConfig fields are package-private, so only this package can
 * fill them.
 */
package com.syneren.lib.common.data.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

final public class SslUtils {

    static class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Passes each check to the platform's default HttpsURLConnection verifier.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    public static class SslConfig{
        TrustAllHostnameVerifier hostnameVerifier;
        SSLSocketFactory socketFactory;
        X509TrustManager trustManager;
    }

}
