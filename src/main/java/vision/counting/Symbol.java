package vision.counting;

import com.google.zxing.ResultPoint;

/**
 * A matched pattern: its value, its run counts and the two points where it starts and ends on a row.
 */
public final class Symbol {

    private final ResultPoint[] points;
    private final int[] counts;
    private final int code;

    public Symbol(int code, int[] counts, int startX, int endX, int middleRow) {
        this.code = code;
        // Kept without copying, so later writes to the caller's array show through getCounts.
        this.counts = counts;
        this.points = new ResultPoint[]{
                new ResultPoint(startX, middleRow),
                new ResultPoint(endX, middleRow)
        };
    }

    public ResultPoint[] getPoints() {
        return points;
    }

    public int[] getCounts() {
        return counts;
    }

    public int getCode() {
        return code;
    }

    /**
     * Equality and hashCode use only code. Symbols with different counts or positions compare
     * equal if their codes match.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Symbol)) {
            return false;
        }
        Symbol o = (Symbol) other;
        return this.code == o.code;
    }

    @Override
    public int hashCode() {
        return code;
    }

}
