/*
 * countCombinations ranks a sequence of run widths by adding, position by position, how many
 * sequences with the same total but a smaller width there exist, counted with binomial. It can
 * leave out sequences that have no width of 1, and it lowers the count for widths above a limit.
 */
package vision.counting;

/**
 * Combinatorial helpers for counting combinations of run widths.
 */
public abstract class Combinatorics {

    /**
     * Computes the binomial coefficient of numerator over denominator.
     */
    private static int binomial(int numerator, int denominator) {
        // alternative becomes the smaller of k and n-k. The first loop multiplies n down to the
        // larger one, dividing by 1, 2 and so on to keep the product small. For binomial(5, 2) the
        // result goes 5, then 20/2 = 10.
        int alternative = numerator - denominator;
        if (alternative > denominator) {
            int tempVar = alternative;
            alternative = denominator;
            denominator = tempVar;
        }
        int result = 1;
        int alternativeFactorial = 1;
        while (true) {
            if (!(numerator > denominator)) {
                break;
            }
            result *= numerator;
            if (alternativeFactorial <= alternative) {
                result /= alternativeFactorial++;
            }
            numerator--;
        }
        while (true) {
            if (!(alternativeFactorial <= alternative)) {
                return result;
            }
            result /= alternativeFactorial++;
        }
    }

    /**
     * @param candidateSymbols run widths
     * @param subtracted       width limit that the remaining widths are compared against
     * @return number of width combinations that come before the given one
     */
    public static int countCombinations(int[] candidateSymbols, int subtracted, boolean isMatching) {
        int remaining = 0;
        for (int width : candidateSymbols) {
            remaining += width;
        }
        int length = candidateSymbols.length;
        int index = 0;
        int combinationCount = 0;
        int blackRuns = 0;
        while (true) {
            int lastIndex = length - 1;
            if (index >= lastIndex) {
                return combinationCount;
            }
            // The bit stays set only while j is 1 and is cleared afterwards, so blackRuns marks
            // earlier positions whose width is 1.
            int bit = 1 << index;
            blackRuns |= bit;
            int j = 1;
            while (j < candidateSymbols[index]) {
                int sumSubtracted = remaining - j;
                int combinationSize = length - index;
                int chooseCount = combinationSize - 2;
                // Counts the ways to split sumSubtracted among the remaining combinationSize-1
                // positions, each at least 1.
                int combs = binomial(sumSubtracted - 1, chooseCount);
                // Removes splits where every remaining width is at least 2 when no width so far is
                // 1.
                if (isMatching && blackRuns == 0) {
                    int combsWithPixelHangingOff = combinationSize - 1;
                    if (sumSubtracted - combsWithPixelHangingOff >= combsWithPixelHangingOff) {
                        combs -= binomial(sumSubtracted - combinationSize, chooseCount);
                    }
                }

                if (combinationSize - 1 > 1) {
                    int excess = 0;

                    for (int rem = sumSubtracted - chooseCount; rem > subtracted; rem--) {
                        excess += binomial(sumSubtracted - rem - 1, combinationSize - 3);
                    }

                    combs -= excess * (lastIndex - index);
                } else if (sumSubtracted > subtracted) {
                    combs--;
                }

                combinationCount += combs;
                j++;
                blackRuns &= ~bit;
            }
            // Here j equals the actual width, so remaining drops by it. For {2,1} with a large
            // limit, j=1 counts one split and the result is 1.
            remaining -= j;
            index++;
        }
    }

}
