/*
 * Returns a chain cleaner in one of two ways. For a trust manager it goes through s_2.a.get().b.
 * For explicit CA certificates it wraps them in a BasicCertificateChainCleaner over a
 * CaCertificateIndex.
 */
package tls.certs

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import zh.s_2

object CertificateChainCleaners {
  fun get(trustManager: X509TrustManager): CertificateChainCleaner {
    return s_2.a.get()
        .b(trustManager)
  }

  fun get(vararg caCerts: X509Certificate): CertificateChainCleaner {
    return BasicCertificateChainCleaner(CaCertificateIndex(*caCerts))
  }
}
