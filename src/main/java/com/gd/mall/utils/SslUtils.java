/*
 * Builds a TLS socket factory and a combined trust manager and host-name verifier for HTTPS
 * clients. The factory's context is set up with a new SslTrustManager. That manager passes every
 * certificate check to the platform's default X509 trust manager, and verify passes host-name
 * checks to HttpsURLConnection's default verifier. A failure to set up TLS or to find a system
 * trust manager surfaces as an unchecked IllegalStateException.
 */
package com.gd.mall.utils;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS settings for an OkHttpClient: sslSocketFactory(getSslSocketFactory(), new SslTrustManager())
 * and hostnameVerifier(new SslTrustManager()). The trust manager checks certificates against the
 * system's trusted CAs and the host name with the platform's verifier.
 */
public class SslUtils {

    public static SSLSocketFactory getSslSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered. A null SecureRandom lets
            // the platform choose its default source.
            sslContext.init(null, new TrustManager[]{new SslTrustManager()}, null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("TLS is not available", e);
        }
    }

    public static class SslTrustManager implements X509TrustManager, HostnameVerifier {

        private final X509TrustManager systemTrustManager;

        public SslTrustManager() {
            // Each instance looks up the system trust manager once, so the constructor itself can
            // throw IllegalStateException.
            systemTrustManager = systemDefaultTrustManager();
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return systemTrustManager.getAcceptedIssuers();
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }

        private static X509TrustManager systemDefaultTrustManager() {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialising with a null KeyStore loads the platform's default set of trusted
                // CAs.
                factory.init((KeyStore) null);
                // The first X509TrustManager found is used. If the factory returns none, the loop
                // ends and the throw below runs.
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        return (X509TrustManager) trustManager;
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("no system trust manager", e);
            }
            throw new IllegalStateException("no system trust manager");
        }
    }
}
