/*
 * Recovers the message bytes of a symbol. BitstreamReader turns the BitMatrix into codewords, and
 * Reed-Solomon correction over zxing's 64-element MaxiCode field repairs them in place. The
 * corrected data codewords then go to ResultFactory. The first twenty codewords are corrected
 * before anything else because the mode read from codeword 0 decides how the rest are split.
 */
package app.decode;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

public final class FrameDecoder {

    private final ReedSolomonDecoder correctionEngine;

    public FrameDecoder() {
        correctionEngine = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
    }

    /**
     * Corrects one block in place. With smarter 0 it takes all dataSize+ecSize codewords from pos;
     * with 1 or 2 it takes only the even or the odd offsets, which halves both counts.
     */
    private void decodeInterleaved(byte[] bytes, int pos, int dataSize, int ecSize, int smarter)
            throws ChecksumException {
        int subLength = 2;
        if (smarter == 0) {
            subLength = 1;
        }
        int totalLength = dataSize + ecSize;
        int[] data = new int[totalLength / subLength];
        for (int i = 0; i < totalLength; i++) {
            // Offset i lands in slot i/subLength, so with smarter 2 offset 5 fills slot 2; for
            // 84+40 codewords each half has 62 slots and 20 check symbols.
            if ((smarter == 0) || (i % 2 == smarter - 1)) {
                data[i / subLength] = bytes[i + pos] & 0xFF;
            }
        }

        try {
            correctionEngine.decode(data, ecSize / subLength);
        } catch (ReedSolomonException e) {
            throw ChecksumException.getChecksumInstance();
        }

        // Only data offsets are copied back; the check codewords in bytes keep their uncorrected
        // values.
        for (int i = 0; i < dataSize; i++) {
            if ((smarter == 0) || (i % 2 == smarter - 1)) {
                bytes[i + pos] = (byte) data[i / subLength];
            }
        }

    }

    public DecoderResult decode(BitMatrix image, java.util.Map hints)
            throws ChecksumException, FormatException {

        // Read the raw codewords
        BitstreamReader parser = new BitstreamReader(image);
        byte[] codewords = parser.readBytes();

        decodeInterleaved(codewords, 0, 10, 10, 0);

        // The mode is the low four bits of the already corrected first codeword, so 0x25 gives 5.
        int rsBlocks = codewords[0] & 0xF;

        byte[] messageByte;

        switch (rsBlocks) {
            case 2:
            case 3:
            case 4:
                decodeInterleaved(codewords, 20, 84, 40, 1);
                decodeInterleaved(codewords, 20, 84, 40, 2);
                messageByte = new byte[94];
                break;
            case 5:
                // The same 124 codewords split as 68 data and 56 check, 28 per half; the message
                // is 10 + 68 = 78 bytes.
                decodeInterleaved(codewords, 20, 68, 56, 1);
                decodeInterleaved(codewords, 20, 68, 56, 2);
                messageByte = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }

        System.arraycopy(codewords, 0, messageByte, 0, 10);
        System.arraycopy(codewords, 20, messageByte, 10, messageByte.length - 10);

        return ResultFactory.create(messageByte, rsBlocks);

    }
}
