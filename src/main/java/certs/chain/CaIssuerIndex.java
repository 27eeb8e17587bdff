/*
 * Indexes CA certificates by subject name so that a certificate's issuer can be found among them.
 * The constructor groups the given certificates into insertion-ordered sets keyed by subject.
 * Lookup takes the certificate's issuer name and fetches the set with that subject. It returns the
 * first member whose public key verifies the certificate's signature, or null. Equality and hash
 * code depend only on this grouping, so two indexes built from the same certificates compare
 * equal.
 */
package certs.chain;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.TrustRootIndex;
public final class CaIssuerIndex implements TrustRootIndex {
   // CA certificates grouped by their subject, i.e. by the issuer name they can sign for
   private final Map<X500Principal, Set<X509Certificate>> caCertsByIssuer;

   /**
    * Equal certificates collapse within a set, and an empty argument list gives an index whose
    * lookups always return null.
    */
   public CaIssuerIndex(X509Certificate... caCerts) {
      Intrinsics.checkNotNullParameter(caCerts, "caCerts");
      Map<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap<>();

      for (X509Certificate caCert : caCerts) {
         X500Principal subject = caCert.getSubjectX500Principal();
         Intrinsics.checkNotNullExpressionValue(subject, "caCert.subjectX500Principal");
         Set<X509Certificate> certs = certsBySubject.get(subject);
         if (certs == null) {
            certs = new LinkedHashSet<>();
            certsBySubject.put(subject, certs);
         }

         certs.add(caCert);
      }

      this.caCertsByIssuer = certsBySubject;
   }

   @Override
   public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
      Intrinsics.checkNotNullParameter(cert, "cert");
      X500Principal issuer = cert.getIssuerX500Principal();
      Set<X509Certificate> candidates = this.caCertsByIssuer.get(issuer);
      X509Certificate result = null;
      if (candidates != null) {
         // the first candidate whose public key verifies the certificate's signature is its issuer
         for (X509Certificate candidate : candidates) {
            boolean signedByCandidate;
            try {
               // verify throws on a key or signature mismatch; any exception, not only a signature
               // failure, just moves on to the next candidate.
               cert.verify(candidate.getPublicKey());
               signedByCandidate = true;
            } catch (Exception e) {
               signedByCandidate = false;
            }

            if (signedByCandidate) {
               result = candidate;
               break;
            }
         }
      }

      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         return other instanceof CaIssuerIndex && Intrinsics.areEqual(((CaIssuerIndex)other).caCertsByIssuer, this.caCertsByIssuer);
      }
   }

   @Override
   public int hashCode() {
      return this.caCertsByIssuer.hashCode();
   }
}
