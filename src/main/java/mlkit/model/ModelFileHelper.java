/*
 * Holds a GmsLogger, three model path strings formatted once at class load, and the i_2 source
 * given to the constructor.
 */
package mlkit.model;

import com.google.android.gms.common.internal.GmsLogger;

import app.mlkit.i_2;

public class ModelFileHelper {
  private static final GmsLogger logger = new GmsLogger("ModelFileHelper", "");

  /**
   * Each format fills the %s, giving for example "com.google.mlkit.translate.models".
   */
  public static final String translateModelsPath = String.format("com.google.mlkit.%s.models", "translate");
  public static final String customModelsPath = String.format("com.google.mlkit.%s.models", "custom");
  static final String baseModelsPath = String.format("com.google.mlkit.%s.models", "base");
  private final i_2 source;

  public ModelFileHelper(i_2 source) {
    this.source = source;
  }
}
