/*
 * Appends a chunk to a command list, skipping null input.
 */
package escpos;

import java.util.List;

abstract class ByteListAppender {

    static void addNonNull(List target, byte[] data) {
        if (data == null) {
            return;
        }
        target.add(data);
    }
}
