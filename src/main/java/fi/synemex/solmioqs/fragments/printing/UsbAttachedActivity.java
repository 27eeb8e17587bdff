/*
 * Acts as a pass-through screen. When it is the base activity of the app's first task, it brings
 * MainActivity to the front and finishes itself on the next onResume; otherwise it finishes at
 * once. The launchedMain flag is saved with the instance state, so a recreated activity does not
 * launch MainActivity again.
 */
package fi.synemex.solmioqs.fragments.printing;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fi.synemex.solmioqs.activities.MainActivity;

import java.util.List;

public class UsbAttachedActivity extends AppCompatActivity {

    private static final String BUNDLE_KEY_SAVED_INSTANCE = "bundle_key_saved_instance";
    private boolean launchedMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The key is written on every save, so any restored state counts as launched, whatever
            // boolean was stored.
            launchedMain = savedInstanceState.containsKey(BUNDLE_KEY_SAVED_INSTANCE);
        }
        if (!launchedMain) {
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            // Takes the first of the app's tasks; the list is expected to hold at least one task.
            ActivityManager.AppTask task = appTasks.get(0);
            ComponentName baseIntentComponent = task.getTaskInfo().baseIntent.getComponent();
            String baseIntentComponentClassName = baseIntentComponent.getClassName();
            String componentClassName = getComponentName().getClassName();
            // Matches only when this activity started the task itself rather than being opened on
            // top of another screen.
            if (baseIntentComponentClassName.equals(componentClassName)) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                launchedMain = true;
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the launch in onCreate and closes this screen once MainActivity has been
        // started.
        if (launchedMain) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(BUNDLE_KEY_SAVED_INSTANCE, launchedMain);
    }
}
