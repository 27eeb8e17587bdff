/*
 * Gives preference screens the same lazy, per-instance component as InjectedFragment. The
 * component is built on the first fragmentComponent call and then reused, and building it requires
 * the fragment to be attached to a context.
 */
package app.fragments;

import androidx.preference.PreferenceFragmentCompat;

import app.di.AppComponent;
import app.di.FragmentComponent;
import app.di.FragmentComponent2;
import app.di.FragmentModule;
import fi.synemex.solmioqs.SolmioApplication;

public abstract class InjectedPreferenceFragment extends PreferenceFragmentCompat {
  private FragmentComponent2 component;

  private AppComponent appComponent() {
    return SolmioApplication.fromContext(getContext()).getAppComponent();
  }

  protected FragmentComponent2 fragmentComponent() {
    if (component == null) {
      component = FragmentComponent.newBuilder()
          .applicationGraph(appComponent())
          .fragmentModule(new FragmentModule(this))
          .build();
    }
    return component;
  }
}
