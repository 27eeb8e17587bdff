/*
 * Checked exception; a null message fails Kotlin's parameter check after super.
 */
package exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiptException extends Exception {
    public ReceiptException(String msg) {
        super(msg);
        Intrinsics.checkNotNullParameter(msg, "message");
    }
}
