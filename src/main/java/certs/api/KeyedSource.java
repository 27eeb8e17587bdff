/*
 * Declares a keyed lookup that opens scopes and also serves as a callback.
 */
package certs.api;

import functions.Callback2;

public interface KeyedSource extends TransactionListener, Callback2 {
   Scope openScope();

   Object get(Object key);

   public interface Scope extends BaseScope, Callback2 {
   }
}
