/*
 * Helpers for app metadata and locale text. getAppVersion reads this package's versionCode through
 * the PackageManager and returns it as a string. localeTag uses the platform's toLanguageTag on
 * Lollipop and later; on older releases it builds the tag by hand, appending only the non-empty
 * parts.
 */
package app.mlkit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.common.util.PlatformVersion;

import java.util.Locale;

public abstract class CommonUtils {
  private static final GmsLogger logger = new GmsLogger("CommonUtils", "");

  public static String getAppVersion(Context context) {
    try {
      return String.valueOf(
          context.getPackageManager().getPackageInfo(context.getPackageName(), /* flags= */ 0).versionCode);

    } catch (PackageManager.NameNotFoundException e) {
      logger.e("CommonUtils", "Exception thrown when trying to get app version ".concat(e.toString()));
      // When the package lookup fails, callers get an empty string instead of an exception.
      return "";
    }
  }

  public static String localeTag(Locale locale) {
    if (PlatformVersion.isAtLeastLollipop()) {
      return locale.toLanguageTag();
    }
    // Example: a locale with language "fi", country "FI" and an empty variant becomes "fi-FI".
    StringBuilder sb = new StringBuilder(locale.getLanguage());
    if (!TextUtils.isEmpty(locale.getCountry())) {
      sb.append("-").append(locale.getCountry());
    }
    if (!TextUtils.isEmpty(locale.getVariant())) {
      sb.append("-").append(locale.getVariant());
    }
    return sb.toString();
  }
}
