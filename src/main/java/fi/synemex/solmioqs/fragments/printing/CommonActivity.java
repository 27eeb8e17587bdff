/*
 * Acts as a generic host whose content and action bar come from intent extras: the layout resource
 * id, the title, whether the up button shows, and whether the screen needs the Bluetooth connect
 * permission. ExtraKeys gathers the string keys that callers, hosted fragments and dialogs use in
 * intents and results, so every side reads and writes the same names. Pressing the up button only
 * finishes the activity.
 */
package fi.synemex.solmioqs.fragments.printing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Host of the printer settings screens (printer search, printer, Bluetooth settings, cash
 * drawer): shows the layout named in its intent (EXTRAS.getLayoutKey()) under the given title, with
 * an up button when asked, and asks for the Bluetooth permission for the screens that need it.
 */
public class CommonActivity extends AppCompatActivity {

    /**
     * This is the only ExtraKeys instance, because the ExtraKeys constructor is private.
     */
    public static final ExtraKeys EXTRAS = new ExtraKeys();

    /**
     * This is the request code passed with the Bluetooth permission request.
     */
    private static final int REQUEST_BLUETOOTH = 1;

    /**
     * Names of the extras these screens pass in intents, arguments and results.
     */
    public static final class ExtraKeys {
        private ExtraKeys() {
        }

        public String getLayoutKey() {
            return "common_activity_layout";
        }

        public String getTitleKey() {
            return "common_activity_title";
        }

        public String getHomeEnabledKey() {
            return "common_activity_home_enabled";
        }

        public String getRequiresBluetoothKey() {
            return "common_activity_requires_bluetooth";
        }

        public String getSearchTypeKey() {
            return "common_activity_search_type";
        }

        public String getPrinterIndexKey() {
            return "common_activity_printer_index";
        }

        public String getPrinterIdExtraKey() {
            return "common_activity_printer_id";
        }

        public String getPortSettingsKey() {
            return "common_activity_port_settings";
        }

        public String getPortNameKey() {
            return "common_activity_port_name";
        }

        public String getModelIdKey() {
            return "common_activity_model_id";
        }

        public String getInterfacesKey() {
            return "common_activity_interfaces";
        }

        public String getDrawerStatusKey() {
            return "common_activity_drawer_status";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields 0, which is never a valid resource id, so in that case no content
        // view is set.
        int layout = getIntent().getIntExtra(EXTRAS.getLayoutKey(), 0);
        if (layout != 0) {
            setContentView(layout);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Without a title extra the title is set to null.
            actionBar.setTitle(getIntent().getStringExtra(EXTRAS.getTitleKey()));
            actionBar.setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra(EXTRAS.getHomeEnabledKey(), false));
        }

        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (API level S). On older
        // versions, or when the permission is already granted, the user is not prompted.
        if (getIntent().getBooleanExtra(EXTRAS.getRequiresBluetoothKey(), false)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_BLUETOOTH);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button. Finishing returns the user to whichever
        // screen started this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
