/*
 * Checked exception whose constructor rejects a null message after passing it on.
 */
package exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionException extends Exception {
    public ConnectionException(String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "message");
    }
}
