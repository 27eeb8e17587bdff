/*
 * Zero-argument click action for the delete button: running A() calls the stored callback's A()
 * and returns z_2.a.
 */
package ui.bucket;

import jg.z_2;

import kotlin.jvm.internal.Lambda;
final class DeleteClick extends Lambda implements vg.a_2 {

  final vg.a_2 callback;

  DeleteClick(vg.a_2 callback) {
    super(0);
    this.callback = callback;
  }

  @Override
  public Object A() {
    onClick();
    return z_2.a;
  }

  public final void onClick() {
    this.callback.A();
  }
}
