/*
 * Verifies TLS hostnames by delegating to the platform default HttpsURLConnection verifier after
 * rejecting missing input.
 */
package com.yt.aispeed.net;

import com.yt.aispeed.utils.FileDownloader;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class SafeHostnameVerifier implements HostnameVerifier { public final int mode;
    public SafeHostnameVerifier(int mode) { this.mode = mode; }
    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        // The mode only decides whether FileDownloader's instance is touched, and both branches go
        // on to the same check.
        switch (this.mode) {
            case 0:
                break;
            default: {
                FileDownloader downloader = FileDownloader.INSTANCE;
                break;
            }
        }
        // A null hostname or session is rejected here rather than passed to the default verifier.
        if (str == null || sSLSession == null) {
            return false;
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}
