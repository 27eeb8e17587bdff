/*
 * Returns the caller's executor when one is given. Otherwise it falls back to the executor from
 * the injected ValueProvider, which is queried on every null call.
 */
package app.mlkit;

import app.inject.ValueProvider;

import java.util.concurrent.Executor;

public class ExecutorSelector {
  private final ValueProvider executorSupplier;

  public ExecutorSelector(ValueProvider executorSupplier) {
    this.executorSupplier = executorSupplier;
  }

  public Executor selectExecutor(Executor executorOrNull) {
    if (executorOrNull != null) {
      return executorOrNull;
    }

    return (Executor) executorSupplier.get();
  }
}
