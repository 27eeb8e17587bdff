/*
 * Declares a no-argument value source that also listens for transactions.
 */
package certs.api;

import functions.Function0;

public interface ValueSupplier extends TransactionListener, Function0 {
   Object get();
}
