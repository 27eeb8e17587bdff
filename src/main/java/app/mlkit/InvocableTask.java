/*
 * TaskRunner variant whose subclasses also implement invoke, which takes a TransactionListener and
 * may throw TaskException.
 */
package app.mlkit;

import app.error.TaskException;

public abstract class InvocableTask extends TaskRunner {
  public abstract Object invoke(TransactionListener executor) throws TaskException;
}
