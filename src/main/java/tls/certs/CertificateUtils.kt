/*
 * Declares a singleton object with no members or state.
 */
package tls.certs

object CertificateUtils
