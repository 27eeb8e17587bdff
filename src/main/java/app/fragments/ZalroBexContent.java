/*
 * Inner composable content of the clerk dialog. ZalroBexThemedContent wraps it under group key
 * -844200977. Each composition reads the fragment's view model through
 * ZalroBexFragment.getViewModel and builds fresh select and dismiss callbacks, both of which close
 * the fragment.
 */
package app.fragments;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.zalrobex.ZalroBexScreenKt;

import viewmodel.ClerkListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Renders ZalroBexScreen with the fragment's view model and the select and dismiss callbacks.
 */
final class ZalroBexContent extends Lambda implements Function2 {
    final ZalroBexFragment fragment;

    ZalroBexContent(ZalroBexFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    public final void renderContent(Composer composer, int changed) {
        ClerkListViewModel viewModel;
        // Same skip rule as ZalroBexThemedContent: mask 11 equal to 2 with a skipping composer
        // reuses the last output.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end events are emitted only while a Compose trace is in progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-844200977, changed, -1, "fi.synemex.solmioqs.fragments.ZalroBexFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ZalroBexFragment.kt:28)");
        }
        ClerkListViewModel viewModel2 = ZalroBexFragment.getViewModel(this.fragment);
        // A null view model, possible before onCreate has run, throws here before the screen is
        // reached.
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            viewModel = null;
        } else {
            viewModel = viewModel2;
        }
        ZalroBexScreenKt.ZalroBexScreen(viewModel, new ClerkSelectListener(this.fragment), new ClerkDismissListener(this.fragment), composer, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Function2 entry point that casts the composer and change flags, then returns Unit.
        renderContent((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
