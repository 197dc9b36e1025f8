/*
 * Groups CA certificates by subject name so that findByIssuer can look up candidates by a
 * certificate's issuer. It returns the first candidate whose public key verifies the certificate's
 * signature. Equality and hashing follow that map.
 */
package tls.certs

import java.security.cert.X509Certificate

/**
 * An in-memory collection of trusted CA certificates.
 */
class CaCertificateIndex(vararg caCerts: X509Certificate) : TrustRootIndex {
  /**
   * Duplicate certificates under one subject collapse into a single set entry.
   */
  val subjectToCaCerts = caCerts.groupBy { it.subjectX500Principal }
      .mapValues { it.value.toSet() }

  override fun findByIssuer(cert: X509Certificate): X509Certificate? {
    val issuer = cert.issuerX500Principal
    return subjectToCaCerts[issuer]?.firstNotNullOfOrNull {
      try {
        cert.verify(it.publicKey)
        it
      } catch (e: Exception) {
        null
      }
    }
  }

  override fun equals(other: Any?) = other === this ||
      other is CaCertificateIndex && other.subjectToCaCerts == subjectToCaCerts

  override fun hashCode() = subjectToCaCerts.hashCode()
}
