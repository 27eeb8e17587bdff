/*
 * Writes the 12-bit values of a list of PatternPair objects into a BitArray, most significant bit
 * first. The first pair contributes only its second value; later pairs contribute their first
 * value and, when present, their second.
 */
package barcode.encoding;

import java.util.List;

import wa.BitArray;

/** Packs the 12-bit values of a list of pairs into a bit array. */
abstract class BarcodeEncoder {

  static BitArray encode(List groups) {
    // Sizes the array in 12-bit values: 2n-1 because the first pair's first value is skipped,
    // minus one when the last pair has no second. For example, 3 pairs with the last second null
    // give 5-1 = 4 values, or 48 bits. The list must be non-empty.
    int count = groups.size() * 2 - 1;
    if (((PatternPair) groups.get(groups.size() - 1)).getSecond() == null) {
      count--;
    }

    BitArray output = new BitArray(count * 12);
    int offset = 0;

    int checksum = ((PatternPair) groups.get(0)).getSecond().getValue();
    // The mask walks from bit 11 down to bit 0, so only the low 12 bits of each value are written.
    for (int mask = 1 << 11; mask > 0; mask >>= 1) {
      if ((checksum & mask) != 0) {
        output.set(offset);
      }
      offset++;
    }

    for (int ix = 1; ix < groups.size(); ++ix) {
      PatternPair group = (PatternPair) groups.get(ix);
      checksum = group.getFirst().getValue();
      for (int mask = 1 << 11; mask > 0; mask >>= 1) {
        if ((checksum & mask) != 0) {
          output.set(offset);
        }
        offset++;
      }
      if (group.getSecond() != null) {
        checksum = group.getSecond().getValue();
        for (int mask = 1 << 11; mask > 0; mask >>= 1) {
          if ((checksum & mask) != 0) {
            output.set(offset);
          }
          offset++;
        }
      }
    }

    return output;
  }
}
