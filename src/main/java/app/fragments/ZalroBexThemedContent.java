package app.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ComposableHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Wraps the clerk list screen in the app's composable host.
final class ZalroBexThemedContent extends Lambda implements Function2 {
    /**
     * Passed on to ZalroBexContent, which reads the fragment's view model at composition time.
     */
    final ZalroBexFragment fragment;

    ZalroBexThemedContent(ZalroBexFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    /**
     * Wraps ZalroBexContent in ComposableHost under its own group key.
     */
    public final void renderContent(Composer composer, int changed) {
        // When the composer is skipping and the changed flags under mask 11 equal 2, the previous
        // output is reused.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-544373067, changed, -1, "fi.synemex.solmioqs.fragments.ZalroBexFragment.onCreateView.<anonymous>.<anonymous> (ZalroBexFragment.kt:27)");
        }
        // The group key here must match the one in ZalroBexContent's traceEventStart.
        ComposableHostKt.ComposableHost(false, (Function2) ComposableLambdaKt.composableLambda(composer, -844200977, true, new ZalroBexContent(this.fragment)), composer, 48, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Function2 entry point. The second argument carries the changed flags as a Number.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        renderContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
