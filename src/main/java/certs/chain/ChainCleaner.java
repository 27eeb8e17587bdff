/*
 * Defines an abstract step that cleans a certificate chain for a hostname. A static factory
 * obtains the concrete cleaner for a given trust manager from the current platform.
 */
package certs.chain;

import java.util.List;

import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import platform.Platform;

public abstract class ChainCleaner {
   public static final Factory factory = new Factory(null);

   /**
    * Takes and returns raw lists, so element types are not enforced by this signature.
    */
   public abstract List clean(List chain, String hostname);

   public static final class Factory {
      private Factory() {
      }

      public ChainCleaner cleanerFor(X509TrustManager trustManager) {
         Intrinsics.checkNotNullParameter(trustManager, "trustManager");
         return Platform.Companion.get().buildCertificateChainCleaner(trustManager);
      }

      public Factory(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
