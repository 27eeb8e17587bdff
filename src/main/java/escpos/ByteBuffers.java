/*
 * Joins a list of byte-array chunks into one array, sizing it in a first pass and copying at a
 * running offset in a second.
 */
package escpos;

import java.util.List;

abstract class ByteBuffers {

    static int totalLength(List chunks) {
        int sum = 0;
        for (byte[] bs : (List<byte[]>) chunks) {
            sum += bs.length;
        }
        return sum;
    }

    /**
     * Elements are cast to byte[], so another element type throws ClassCastException; an empty
     * list gives a zero-length array.
     */
    static byte[] concatenate(List chunks) {
        byte[] result = new byte[totalLength(chunks)];
        int idx = 0;
        for (byte[] bs : (List<byte[]>) chunks) {
            System.arraycopy(bs, 0, result, idx, bs.length);
            idx += bs.length;
        }
        return result;
    }
}
