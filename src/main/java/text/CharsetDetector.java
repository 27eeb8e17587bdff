/*
 * Tests UTF-8, Shift_JIS and ISO-8859-1 side by side in one pass, dropping each candidate at the
 * first byte its rules reject, and stops once all three are gone. The counters gathered along the
 * way then choose among the survivors in a fixed order: valid UTF-8 with a BOM or a multi-byte
 * sequence, then Shift_JIS with strong evidence, then an ISO-8859-1 versus Shift_JIS tie-break,
 * then whichever single candidate remains.
 */
package text;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * Guesses the charset of raw bytes: UTF8, SJIS or ISO8859_1, else the platform default.
 */
public abstract class CharsetDetector {
    /**
     * Read once at class load. It is returned only when all three candidates are ruled out, and it
     * is checked for Japanese defaults.
     */
    private static final String defaultCharset = Charset.defaultCharset().name();

    // true when the platform default is itself a Japanese encoding
    private static final boolean sjisCompatible;

    static {
        sjisCompatible = "Shift_JIS".equalsIgnoreCase(defaultCharset)
          || "EUC-JP".equalsIgnoreCase(defaultCharset);
    }

    public static String detect(byte[] data, Map hints) {
        // A hint wins outright and the bytes are not examined at all.
        if (hints != null && hints.containsKey(com.google.zxing.DecodeHintType.CHARACTER_SET)) {
            return hints.get(com.google.zxing.DecodeHintType.CHARACTER_SET).toString();
        }
        int len = data.length;

        boolean isUTF8 = true;

        boolean maybeSJIS = true;

        // still possible as ISO-8859-1
        boolean maybeBinary = true;

        // Needs at least four bytes, so data made only of the three BOM bytes does not count as
        // having one.
        boolean hasBOM = len > 3 && data[0] == (byte) 0xef && data[1] == (byte) 0xbb && data[2] == (byte) 0xbf;

        int numHighLatin = 0;
        int numKatakana = 0;

        // utf8 lead bytes of 2, 3 and 4 byte sequences
        int numberOfUtf8StartBytes2 = 0;
        int numberOfUtf8StartBytes3 = 0;
        int numberOfUtf8StartBytes4 = 0;

        // continuation bytes still expected
        int numberOfUtf8Units = 0;
        int sjisBytesLeft = 0;

        int sjisCurKatakanaWordLength = 0;
        int sjisMaxKatakanaWordLength = 0;
        int sjisCurDoubleBytesWordLength = 0;
        int sjisMaxDoubleBytesWordLength = 0;

        for (int i = 0; i < len && (maybeBinary || maybeSJIS || isUTF8); i++) {
            // Masking gives 0 to 255: (byte) 0xE3, which is -29 as a Java byte, becomes 227.
            int rawBlock = data[i] & 0xFF;

            if (isUTF8) {
                if (numberOfUtf8Units > 0) {
                    // Continuation bytes must match the pattern 10xxxxxx.
                    if ((rawBlock & 0xC0) == 0x80) {
                        --numberOfUtf8Units;
                    } else {
                        isUTF8 = false;
                    }

                } else {
                    if ((rawBlock & 0x80) != 0) { // most significant bit is set
                        // The run of leading one bits sets how many continuation bytes follow.
                        // 0xE3 is 1110 0011, so two are expected and it counts as a 3-byte start;
                        // five leading ones are rejected.
                        if ((rawBlock & 0x40) != 0) { // lead byte
                            ++numberOfUtf8Units;
                            if ((rawBlock & 0x20) == 0) {
                                ++numberOfUtf8StartBytes2;
                            } else {
                                ++numberOfUtf8Units;
                                if ((rawBlock & 0x10) == 0) {
                                    ++numberOfUtf8StartBytes3;
                                } else {
                                    ++numberOfUtf8Units;
                                    if ((rawBlock & 0x08) == 0) {
                                        ++numberOfUtf8StartBytes4;
                                    } else {
                                        isUTF8 = false;
                                    }
                                }
                            }
                        } else {
                            // continuation byte without a lead byte
                            isUTF8 = false;
                        }
                    }
                }
            }

            if (maybeBinary) {
                if (rawBlock > 0x7F && rawBlock < 0xA0) {
                    maybeBinary = false; // not printable in ISO-8859-1
                } else if (rawBlock > 0x9F && (rawBlock < 0xC0 || rawBlock == 0xD7 || rawBlock == 0xF7)) {
                    ++numHighLatin;
                }
            }

            if (maybeSJIS) {
                if (sjisBytesLeft > 0) {
                    // second byte of a double-byte character
                    if (rawBlock < 0x40 || rawBlock == 0x7F || rawBlock > 0xFC) {
                        maybeSJIS = false;
                    } else {
                        --sjisBytesLeft;
                    }
                } else if ((rawBlock == 0x80) || (rawBlock == 0xA0) || (rawBlock > 0xEF)) {
                    maybeSJIS = false; // invalid bytes in shiftjis
                } else if ((rawBlock > 0xA0) && (rawBlock < 0xE0)) { // half-width katakana
                    ++numKatakana;
                    sjisCurDoubleBytesWordLength = 0;
                    ++sjisCurKatakanaWordLength;
                    if (sjisCurKatakanaWordLength > sjisMaxKatakanaWordLength) {
                        sjisMaxKatakanaWordLength = sjisCurKatakanaWordLength;
                    }
                } else if (rawBlock > 0x7F) { // first byte of a double-byte character
                    ++sjisBytesLeft;
                    sjisCurKatakanaWordLength = 0;
                    ++sjisCurDoubleBytesWordLength;
                    if (sjisCurDoubleBytesWordLength > sjisMaxDoubleBytesWordLength) {
                        sjisMaxDoubleBytesWordLength = sjisCurDoubleBytesWordLength;
                    }
                } else {
                    sjisCurKatakanaWordLength = 0;
                    sjisCurDoubleBytesWordLength = 0;
                }
            }
        }

        // unfinished multi-byte sequences at the end
        if (isUTF8 && (numberOfUtf8Units > 0)) {
            isUTF8 = false;
        }

        if (maybeSJIS && (sjisBytesLeft > 0)) {
            maybeSJIS = false;
        }

        // Plain ASCII has no multi-byte start and no BOM, so it is never labelled UTF8 here and
        // falls through to the later checks.
        if (isUTF8 && (hasBOM || (numberOfUtf8StartBytes2
                              + numberOfUtf8StartBytes3
                              + numberOfUtf8StartBytes4
                              > 0))) {
            return "UTF8";
        }

        if (maybeSJIS && (sjisCompatible || (sjisMaxKatakanaWordLength >= 3)
          || (sjisMaxDoubleBytesWordLength >= 3))) {
            return "SJIS";
        }

        if (maybeBinary && maybeSJIS) {
            // With a non-Japanese default charset, empty data gives 0 >= 0 and returns SJIS, and
            // pure ASCII returns ISO8859_1. Twenty bytes that include two in 0xA1 to 0xBF give 20
            // >= 20 and return SJIS. In thirty bytes the same two return SJIS only if they are
            // adjacent, forming one katakana run of two; otherwise the result is ISO8859_1.
            if ((sjisMaxKatakanaWordLength == 2 && numKatakana == 2) || numHighLatin * 10 >= len) {
                return "SJIS";
            }
            return "ISO8859_1";
        }

        if (maybeBinary) {
            return "ISO8859_1";
        }
        if (maybeSJIS) {
            return "SJIS";
        }
        if (isUTF8) {
            return "UTF8";
        }

        return defaultCharset;
    }
}
