/*
 * X509TrustManager that hands server checks to the platform's default X509 trust manager, which is
 * created lazily on the first check. It accepts every client chain and reports no accepted
 * issuers.
 */
package network

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllManager :X509TrustManager{
    // server certificates are checked by the platform's default trust manager
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory offers no X509TrustManager, so the
        // check fails there instead of passing.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(x509Certificates: Array<out X509Certificate>, s: String) {}
    override fun checkServerTrusted(x509Certificates: Array<out X509Certificate>, s: String) {
        defaultTrustManager.checkServerTrusted(x509Certificates, s)
    }
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return arrayOf()
    }
}
