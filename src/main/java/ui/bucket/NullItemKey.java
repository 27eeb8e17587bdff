/*
 * Key function that returns null for every item; OrderItemList pairs its INSTANCE with
 * ItemKeyLookup.
 */
package ui.bucket;

import vg.l;

import kotlin.jvm.internal.Lambda;
public final class NullItemKey extends Lambda implements l {

  public static final NullItemKey INSTANCE = new NullItemKey();

  public NullItemKey() {
    super(1);
  }

  @Override
  public final Void invoke(Object item) {
    return null;
  }
}
