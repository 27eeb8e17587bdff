/*
 * Gets the raw codewords of a MaxiCode symbol from a BitMatrix by calling ZXing's package-private
 * parser through reflection. The constructor looks up the parser and makes it accessible once, and
 * readBytes then calls readCodewords on that same instance.
 */
package app.decode;

import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Reads the codewords of a MaxiCode symbol: ZXing's own MaxiCode bit matrix parser, which ZXing
 * keeps package-private, reached by reflection.
 */
final class BitstreamReader {
    private final Object parser;
    private final Method readCodewords;

    BitstreamReader(BitMatrix image) throws FormatException {
        try {
            Class<?> parserClass = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser");
            Constructor<?> constructor = parserClass.getDeclaredConstructor(BitMatrix.class);
            constructor.setAccessible(true);
            parser = constructor.newInstance(image);
            readCodewords = parserClass.getDeclaredMethod("readCodewords");
            readCodewords.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw FormatException.getFormatInstance();
        }
    }

    byte[] readBytes() throws FormatException {
        try {
            return (byte[]) readCodewords.invoke(parser);
        } catch (ReflectiveOperationException e) {
            throw FormatException.getFormatInstance();
        }
    }
}
