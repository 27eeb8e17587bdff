/*
 * Shared do-nothing move-to-bucket action. Bucket uses INSTANCE when bit 1024 of defaultMask is
 * set, and A() only returns z_2.a.
 */
package ui.bucket;

import jg.z_2;

import kotlin.jvm.internal.Lambda;
final class NoOpMoveToBucketClick extends Lambda implements vg.a_2 {

  public static final NoOpMoveToBucketClick INSTANCE = new NoOpMoveToBucketClick();

  NoOpMoveToBucketClick() {
    super(0);
  }

  @Override
  public Object A() {
    noOp();

    return z_2.a;
  }

  public final void noOp() {}
}
