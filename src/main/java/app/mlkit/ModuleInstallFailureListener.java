/*
 * Shared OnFailureListener that logs a failed module-install request under the OptionalModuleUtils
 * tag, with the exception attached. It does not rethrow or retry.
 */
package app.mlkit;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class ModuleInstallFailureListener implements OnFailureListener {
  public static final ModuleInstallFailureListener instance = new ModuleInstallFailureListener();
  public final void onFailure(Exception exception) {
    Log.e("OptionalModuleUtils", "Failed to request modules install request", exception);
  }

  private ModuleInstallFailureListener() {}
}
