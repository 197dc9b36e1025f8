package tls.certs

import java.security.cert.X509Certificate

/**
 * An index of trusted root certificates.
 */
interface TrustRootIndex {
  /**
   * Returns the trusted CA certificate that signed `cert`, or null if none is found.
   */
  fun findByIssuer(cert: X509Certificate): X509Certificate?
}
