/*
 * Maps a list index to a key: invoke reads items.get(index) and applies keyFunction to it. Paired
 * with NullItemKey, every valid index yields null.
 */
package ui.bucket;

import java.util.List;

import vg.l;

import kotlin.jvm.internal.Lambda;
public final class ItemKeyLookup extends Lambda implements l {

  final l keyFunction;
  final List items;

  public ItemKeyLookup(l keyFunction, List items) {
    super(1);
    this.keyFunction = keyFunction;
    this.items = items;
  }

  public final Object itemAt(int index) {
    return this.keyFunction.invoke(this.items.get(index));
  }

  @Override
  public Object invoke(Object obj) {
    return itemAt(((Number) obj).intValue());
  }
}
