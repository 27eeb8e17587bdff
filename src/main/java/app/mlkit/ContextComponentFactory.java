/*
 * Shared InstanceFactory that builds a TerminalApi from the Context registered in the given
 * InstanceContainer. The private constructor leaves the static instance as the only object of this
 * class.
 */
package app.mlkit;

import android.content.Context;

import app.components.InstanceContainer;
import app.components.InstanceFactory;

public final class ContextComponentFactory implements InstanceFactory {
  public static final ContextComponentFactory instance = new ContextComponentFactory();
  @Override
  public final Object create(InstanceContainer container) {
    return new TerminalApi((Context) container.get(Context.class));
  }

  private ContextComponentFactory() {}
}
