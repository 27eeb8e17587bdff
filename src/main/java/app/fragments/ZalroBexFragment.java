/*
 * Dialog fragment that shows the clerk list as Compose UI. onCreate fetches ClerkListViewModel
 * from the activity's ViewModelProvider, so the instance is shared across that activity scope.
 * onCreateView then hosts ZalroBexThemedContent in a ComposeView, and that content reaches the
 * view model through the static getViewModel.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BaseDialogFragment;

import viewmodel.ClerkListViewModel;

import kotlin.jvm.functions.Function2;

public final class ZalroBexFragment extends BaseDialogFragment {
    private ClerkListViewModel viewModel;

    /**
     * Static accessor used by ZalroBexContent. It returns null until onCreate has run.
     */
    public static final ClerkListViewModel getViewModel(ZalroBexFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // The view model must be set here, before composition, because ZalroBexContent throws when
        // getViewModel returns null.
        viewModel = new ViewModelProvider(activity)
                .get(ClerkListViewModel.class);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // Created with a null attribute set and default style 0, and it is the only view this
        // fragment returns.
        ComposeView composeView = new ComposeView(context, null, 0);
        // The group key must stay equal to the key passed to traceEventStart in
        // ZalroBexThemedContent.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-544373067, true, new ZalroBexThemedContent(this)));
        return composeView;
    }
}
