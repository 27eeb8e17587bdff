/*
 * Holds three two-argument composable values, built when the class is first used by i1.c_2.c
 * around the Lambda1Content, Lambda2Content and Lambda3Content singletons, under the same keys
 * those classes trace. Only the first two have getters.
 */
package ui.common;

import vg.p_2;

public final class SearchBarComposables {
    public static final SearchBarComposables INSTANCE = new SearchBarComposables();

    public static p_2 lambda1 = i1.c_2.c(915620893, false, Lambda1Content.INSTANCE);

    public static p_2 lambda2 = i1.c_2.c(-645639814, false, Lambda2Content.INSTANCE);

    public static p_2 lambda3 = i1.c_2.c(-1098457341, false, Lambda3Content.INSTANCE);

    public final p_2 getLambda1() {
        return lambda1;
    }

    public final p_2 getLambda2() {
        return lambda2;
    }
}
