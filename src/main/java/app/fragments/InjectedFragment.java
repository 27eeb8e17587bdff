/*
 * Base fragment that lazily builds one dependency component per instance from the application's
 * component and a module wrapping this fragment. The first fragmentComponent call needs an
 * attached context.
 */
package app.fragments;

import androidx.fragment.app.Fragment;

import app.di.AppComponent;
import app.di.FragmentComponent;
import app.di.FragmentComponent2;
import app.di.FragmentModule;
import fi.synemex.solmioqs.SolmioApplication;

public class InjectedFragment extends Fragment {
  private FragmentComponent2 component;

  private AppComponent appComponent() {
    return SolmioApplication.fromContext(getContext()).getAppComponent();
  }

  protected FragmentComponent2 fragmentComponent() {
    if(component == null) {
      component = FragmentComponent.newBuilder()
          .applicationGraph(appComponent())
          .fragmentModule(new FragmentModule(this))
          .build();
    }
    return component;
  }
}
