/*
 * Checks TLS host names by delegating every call to z_2.a with the host name and session,
 * returning its boolean result unchanged.
 */
package net.ralmero;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import pelvarix.z_2;

public final class SslHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return z_2.a(hostname, session);
    }
}
