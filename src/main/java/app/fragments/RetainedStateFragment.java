/*
 * Headless retained fragment that carries a Bundle across activity recreation: callers add state,
 * which is merged, and later consume it once.
 */
package app.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;

public class RetainedStateFragment extends Fragment {

  private Bundle pendingState = null;

  public RetainedStateFragment() {
    setRetainInstance(true);
  }

  public static final RetainedStateFragment getOrCreate(FragmentManager fm) {
    RetainedStateFragment fragment = (RetainedStateFragment) fm.findFragmentByTag("SavedInstanceFragment");
    if (fragment == null) {
      fragment = new RetainedStateFragment();
      fm.beginTransaction().add(fragment, "SavedInstanceFragment").commit();
    }

    return fragment;
  }

  /**
   * Returns the held bundle and clears it, so a second call returns null.
   */
  public Bundle consumeState() {
    Bundle state = pendingState;
    pendingState = null;
    return state;
  }

  /**
   * The first bundle is stored as given, and later ones are copied into it, with later keys
   * overwriting earlier ones.
   */
  public RetainedStateFragment addState(Bundle state) {
    if (pendingState == null) {
      pendingState = state;
    } else {
      pendingState.putAll(state);
    }

    return this;
  }
}
