/*
 * Widens a signed byte to its unsigned int value; for example, byte -1 becomes 255.
 */
package escpos;

abstract class ByteUtils {

    static int toUnsigned(byte value) {
        return value & 0xFF;
    }

}
