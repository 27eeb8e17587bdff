/*
 * Checked exception whose message must be non-null, enforced after calling super.
 */
package exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class StatusException extends Exception {
    public StatusException(String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "message");
    }
}
