/*
 * OptionalModuleApi whose getOptionalFeatures returns the same Feature array passed to the
 * constructor. No copy is made, so later changes to that array show through.
 */
package app.mlkit;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OptionalModuleApi;

public final class OptionalFeatureSet implements OptionalModuleApi {
  public final Feature[] features;

  public OptionalFeatureSet(Feature[] features) {
    this.features = features;
  }

  @Override
  public final Feature[] getOptionalFeatures() {
    Feature[] moduleFeatures = OptionalModuleFeatures.FEATURES;
    return this.features;
  }
}
