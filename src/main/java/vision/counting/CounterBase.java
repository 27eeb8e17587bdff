/*
 * Keeps per-instance scratch arrays and static helpers for a one-dimensional reader subclass. The
 * getters return the arrays themselves, not copies, so a subclass fills and reuses the same
 * buffers on every call. evenCounts and oddCounts each hold half of the eight bucketCounts.
 * decrementLeast and incrementGreatest adjust one count by score, isValidRatio checks proportions,
 * and findBestMatch picks a pattern index.
 */
package vision.counting;

import com.google.zxing.NotFoundException;
import com.google.zxing.oned.OneDReader;

public abstract class CounterBase extends OneDReader {
    private final int[] runCounts = new int[4];
    private final int[] bucketCounts = new int[8];
    private final float[] scores = new float[4];
    private final float[] bestScores = new float[4];
    private final int[] evenCounts = new int[bucketCounts.length / 2];
    private final int[] oddCounts = new int[bucketCounts.length / 2];

    protected CounterBase() {
    }

    /**
     * Decrements the count whose score is the lowest.
     */
    protected static void decrementLeast(int[] counts, float[] scores) {
        // Only indices below counts.length are scanned, so scores must be at least that long; the
        // strict comparison sends ties to the lowest index.
        int iLeast = 0;
        float least = scores[iLeast];
        for (int i = 1; i < counts.length; i++) {
            if (scores[i] < least) {
                iLeast = i;
                least = scores[i];
            }
        }
        counts[iLeast]--;
    }

    /**
     * Increments the count whose score is the highest.
     */
    protected static void incrementGreatest(int[] counts, float[] scores) {
        // Ties likewise go to the lowest index.
        int iGreatest = 0;
        float greatest = scores[iGreatest];
        for (int i = 1; i < counts.length; i++) {
            if (scores[i] > greatest) {
                iGreatest = i;
                greatest = scores[i];
            }
        }
        counts[iGreatest]++;
    }

    /**
     * @return true if the first two lengths make up between 19/24 and 25/28 of the four lengths
     * and the longest length is less than ten times the shortest
     */
    protected static boolean isValidRatio(int[] moduleLengths) {
        // For {4, 4, 1, 1} the first two sum to 8 out of 10, giving 0.8, which is inside the
        // range, and 4 < 1 × 10, so the method returns true.
        int firstTwoSum = moduleLengths[0] + moduleLengths[1];
        float ratio = (float) firstTwoSum / (moduleLengths[2] + firstTwoSum + moduleLengths[3]);
        if (ratio >= 0.7916667F && ratio <= 0.89285713F) {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            for (int value : moduleLengths) {
                if (value > max) {
                    max = value;
                }
                if (value < min) {
                    min = value;
                }
            }
            if (max < min * 10) {
                return true;
            }
        }
        return false;
    }

    protected static int findBestMatch(int[] runCounts, int[][] flops) throws NotFoundException {
        for (int i = 0; i < flops.length; i++) {
            // Returns the first pattern under 0.2 average variance with 0.45 allowed per run, not
            // the closest one. If none matches, ZXing's shared NotFoundException is thrown.
            if (OneDReader.patternMatchVariance(runCounts, flops[i], 0.45F) < 0.2F) {
                return i;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    protected final int[] getBucketCounts() {
        return bucketCounts;
    }

    protected final int[] getRunCounts() {
        return runCounts;
    }

    protected final int[] getOddCounts() {
        return oddCounts;
    }

    protected final float[] getBestScores() {
        return bestScores;
    }


    protected final int[] getEvenCounts() {
        return evenCounts;
    }

    protected final float[] getScores() {
        return scores;
    }
}
