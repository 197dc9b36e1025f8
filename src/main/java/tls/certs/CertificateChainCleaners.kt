/*
 * Returns a chain cleaner in one of two ways. For a trust manager it asks OkHttp's current
 * Platform to build one. For explicit CA certificates it wraps them in OkHttp's
 * BasicCertificateChainCleaner over a CaCertificateIndex.
 */
package tls.certs

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.Platform
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.CertificateChainCleaner

object CertificateChainCleaners {
  fun get(trustManager: X509TrustManager): CertificateChainCleaner {
    return Platform.get()
        .buildCertificateChainCleaner(trustManager)
  }

  fun get(vararg caCerts: X509Certificate): CertificateChainCleaner {
    val index = CaCertificateIndex(*caCerts)
    return BasicCertificateChainCleaner(object : okhttp3.internal.tls.TrustRootIndex {
      override fun findByIssuerAndSignature(cert: X509Certificate) = index.findByIssuer(cert)
    })
  }
}
