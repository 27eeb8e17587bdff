/*
 * Shared OnFailureListener that logs a failed feature-availability check under the
 * OptionalModuleUtils tag, with the exception attached for its stack trace. It does not rethrow or
 * retry.
 */
package app.mlkit;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FeatureCheckFailureListener implements OnFailureListener {
  public static final FeatureCheckFailureListener instance = new FeatureCheckFailureListener();
  public final void onFailure(Exception exception) {
    Log.e("OptionalModuleUtils", "Failed to check feature availability", exception);
  }

  private FeatureCheckFailureListener() {}
}
