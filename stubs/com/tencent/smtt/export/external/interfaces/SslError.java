// Stand-in for Tencent X5 / TBS SDK: an SSL error, handed on from android.net.http.SslError.
package com.tencent.smtt.export.external.interfaces;

import android.net.http.SslCertificate;

public interface SslError {
    int SSL_EXPIRED = 1;
    int SSL_UNTRUSTED = 3;
    int SSL_DATE_INVALID = 4;
    int SSL_INVALID = 5;

    SslCertificate getCertificate();

    int getPrimaryError();

    String getUrl();
}
