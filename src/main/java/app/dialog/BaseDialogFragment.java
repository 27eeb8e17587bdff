/*
 * Base for these dialogs: it builds a per-fragment injection component from the application's
 * component on first request and caches it. Subclasses call getComponent().inject(this) from
 * onAttach.
 */
package app.dialog;

import androidx.fragment.app.DialogFragment;

import app.di.AppComponent;
import app.di.FragmentComponent;
import app.di.FragmentComponent2;
import app.di.FragmentModule;

import fi.synemex.solmioqs.SolmioApplication;

public class BaseDialogFragment extends DialogFragment {
    private FragmentComponent2 component;

    private AppComponent getAppComponent() {
        // Needs an attached context, so it must not run before onAttach.
        return SolmioApplication.fromContext(getContext()).getAppComponent();
    }

    // Builds the injection component on first use
    protected FragmentComponent2 getComponent() {
        if (component == null) {
            component = FragmentComponent.newBuilder().applicationGraph(getAppComponent())
                    .fragmentModule(new FragmentModule(this))
                    .build();
        }
        return component;
    }
}
