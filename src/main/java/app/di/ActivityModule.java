package app.di;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

/**
 * The activity-level objects of ActivityComponent: the activity as context and its fragment
 * manager.
 */
public class ActivityModule {

    private final AppCompatActivity activity;

    public ActivityModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    public Context provideContext() {
        return activity;
    }

    public FragmentManager provideFragmentManager() {
        return activity.getSupportFragmentManager();
    }
}
