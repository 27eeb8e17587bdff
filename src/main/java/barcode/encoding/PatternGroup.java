package barcode.encoding;

import java.util.ArrayList;
import java.util.List;

/**
 * Copy of a list of patterns together with an int value and a flag. Equality and hash code
 * ignore the int value.
 */
final class PatternGroup {

  private final List patterns;
  private final int checksum;
  private final boolean endsWithGuard;

  PatternGroup(List patterns, int checksum, boolean endsWithGuard) {
    // The list is copied so later changes to the caller's list leave equality and hash unchanged.
    this.patterns = new ArrayList<>(patterns);
    this.checksum = checksum;
    this.endsWithGuard = endsWithGuard;
  }

  List getPatterns() {
    // Returns the held list itself, not a copy.
    return this.patterns;
  }

  int getChecksum() {
    return this.checksum;
  }

  boolean matchesPatterns(List patterns) {
    return this.patterns.equals(patterns);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof PatternGroup)) {
      return false;
    }

    PatternGroup group = (PatternGroup) obj;
    // The int value is left out, so groups that differ only there are equal and hash alike.
    return this.patterns.equals(group.getPatterns())
        && this.endsWithGuard == group.endsWithGuard;
  }

  @Override
  public int hashCode() {
    return this.patterns.hashCode() ^ Boolean.valueOf(this.endsWithGuard).hashCode();
  }

  @Override
  public String toString() {
    return "{ " + patterns + " }";
  }
}
