/*
 * Computes a modulo-10 check digit over the first count ASCII digits, weighting 3 and 1
 * alternately starting from the last digit, and returns it as an ASCII digit.
 */
package escpos;

abstract class CheckDigitCalculator {
    static byte computeCheckDigit(byte[] bytes, int count) {
        if(bytes.length < count) throw new IllegalStateException();

        int countuDigit = 0;

        for(int i = count - 1; i >= 0; i--) {
            if((i + (count - 1) % 2) % 2 == 0) { // weight 3 for digits at an even distance from the last one
                countuDigit += 3 * (bytes[i] - '0');
            } else {
                countuDigit += bytes[i] - '0';
            }
        }

        // For "123": 3*3 + 2*1 + 1*3 = 14, remainder 4, so the result is '6'; a sum ending in 0
        // gives '0'.
        int checkDigit = countuDigit % 10;
        if(checkDigit != 0) checkDigit = 10 - checkDigit;
        checkDigit += '0';

        return (byte)checkDigit;
    }
}
