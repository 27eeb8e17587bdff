/*
 * Reports whether the current Android Configuration, read from a composition local, has a screen
 * width above 600dp.
 */
package ui.common;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import b1.Composer;
import b1.ComposerKt;

public abstract class UtilityKt {
    public static final boolean isLargeScreen(Composer composer, int changed) {
        composer.e(394321344);
        if (ComposerKt.M()) {
            ComposerKt.X(394321344, changed, -1, "com.example.app.ui.feature.common.isLargeScreen (Utility.kt:6)");
        }
        // Screens wider than 600dp count as large
        boolean largeScreen = ((Configuration) composer.K(AndroidCompositionLocals_androidKt.f())).screenWidthDp > 600;
        if (ComposerKt.M()) {
            ComposerKt.W();
        }
        composer.I();
        return largeScreen;
    }
}
