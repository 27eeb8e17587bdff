package app.di;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The fragment-level object of FragmentComponent: the fragment's context.
 */
public class FragmentModule {

    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    public Context provideContext() {
        return fragment.getContext();
    }
}
