/*
 * OptionalModuleApi that reports exactly the Feature array given to its constructor. The array is
 * stored and returned by reference, without a copy.
 */
package app.mlkit;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;

public final class OptionalFeatureList implements OptionalModuleApi {
  public final Feature[] features;

  public OptionalFeatureList(Feature[] features) {
    this.features = features;
  }

  @Override
  public final Feature[] getOptionalFeatures() {
    Feature[] moduleFeatures = OptionalModuleFeatures.FEATURES;
    return this.features;
  }
}
