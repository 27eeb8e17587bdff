/*
 * Checked exception carrying a message, which Kotlin's parameter check requires non-null.
 */
package exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsException extends Exception {
    public SettingsException(String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "message");
    }
}
