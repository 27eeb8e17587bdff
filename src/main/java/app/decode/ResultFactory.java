package app.decode;

import com.google.zxing.FormatException;
import com.google.zxing.common.DecoderResult;

import java.lang.reflect.Method;

/**
 * Turns corrected MaxiCode message bytes and the mode into a DecoderResult: ZXing's own MaxiCode
 * bit stream parser, which ZXing keeps package-private, reached by reflection.
 */
final class ResultFactory {

    private ResultFactory() {
    }

    static DecoderResult create(byte[] bytes, int mode) throws FormatException {
        try {
            Class<?> parserClass = Class.forName("com.google.zxing.maxicode.decoder.DecodedBitStreamParser");
            Method decode = parserClass.getDeclaredMethod("decode", byte[].class, int.class);
            decode.setAccessible(true);
            return (DecoderResult) decode.invoke(null, bytes, mode);
        } catch (ReflectiveOperationException e) {
            throw FormatException.getFormatInstance();
        }
    }
}
