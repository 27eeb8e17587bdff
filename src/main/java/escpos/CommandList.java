/*
 * Static helpers that act on a list of command byte arrays; addNoOp appends one zero-length entry
 * to it.
 */
package escpos;

import java.util.List;

abstract class CommandList {

    static void reset(List<byte[]> list) {
    }

    static void finish(List<byte[]> list) {
    }

    static void addNoOp(List<byte[]> list) {
        list.add(new byte[] {});
    }

}
