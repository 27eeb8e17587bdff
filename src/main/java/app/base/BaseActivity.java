package app.base;

import androidx.appcompat.app.AppCompatActivity;

import app.di.ActivityComponent;
import app.di.ActivityInjector;
import app.di.ActivityModule;
import fi.synemex.solmioqs.SolmioApplication;

/**
 * Base activity whose fields are filled by the activity-scoped injection component. The component
 * is built on first use and kept for the activity's life.
 */
public class BaseActivity extends AppCompatActivity {
    private ActivityInjector activityComponent;

    protected ActivityInjector getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = ActivityComponent.newBuilder()
                    .activityModule(new ActivityModule(this))
                    .applicationGraph(SolmioApplication.fromContext(this).getAppComponent())
                    .build();
        }
        return activityComponent;
    }
}
