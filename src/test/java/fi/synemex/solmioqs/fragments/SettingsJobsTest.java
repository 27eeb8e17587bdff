/*
 * Checks the settings screen under Robolectric with a logged-in session: setUp opens
 * SettingsActivity and finds its preference fragment, and each test drives one preference by key
 * through pref. The tests check the result where the app reads it: SettingsPrefs values, the
 * transaction rows in the local database, and the log uploads the session backend received.
 * tearDown closes the activity before the session.
 */
package fi.synemex.solmioqs.fragments;

import static fi.synemex.solmioqs.ScreensSession.idle;
import static fi.synemex.solmioqs.ScreensSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import app.fragments.AboutFragment;
import app.receipt.SettingsPrefs;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.ScreensSession;
import fi.synemex.solmioqs.activities.SettingsActivity;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Settings screen: preferences the app reads, clear cache, About and sending the logs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private ScreensSession session;
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;
    private SettingsFragment settings;

    @Before
    public void setUp() throws Exception {
        session = ScreensSession.loggedIn();
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        // The fragment comes from the activity's layout, so it exists as soon as setup() returns.
        settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.preferences_fragment);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        session.close();
    }

    private Preference pref(int key) {
        // Keys are string resources, so a test passes the resource id and gets the preference
        // registered under its text.
        return settings.findPreference(activity.getString(key));
    }

    @Test
    public void changedPreferencesReachSettingsPrefs() {
        assertTrue(SettingsPrefs.getPrintReceipt(activity));
        // The receipt preference starts on and one click turns it off; SettingsPrefs reads the
        // stored value at once.
        pref(R.string.settings_print_receipt_key).performClick();
        assertFalse(SettingsPrefs.getPrintReceipt(activity));

        ListPreference toolbarStyle = (ListPreference) pref(R.string.settings_toolbar_style_key);
        String other = toolbarStyle.getEntryValues()[1].toString();
        // setValue does not call the change listener, so the listener is called first with the new
        // value, as a user's pick would.
        toolbarStyle.callChangeListener(other);
        toolbarStyle.setValue(other);
        assertEquals(other, SettingsPrefs.getToolbarStyle(activity));
    }

    @Test
    public void clearCacheDeletesTheUnverifiedTransactions() {
        DatabaseHelper db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        // The row is stored with every flag false, so it is neither completed nor sent; the
        // history view for pos device 11 then holds just this one row.
        db.addTransaction(1, 7, 1, 11, 41, 0, 0, 0, 0, null, false, false, false, false, "PR",
                "{\"payments\":[],\"receipt_items\":[]}", "2025-01-01T10:00:00Z");
        assertEquals(1, db.getTransactionsToHistoryView(11).size());
        pref(R.string.settings_clear_cache_label).performClick();
        idle();
        // The clear-cache preference asks first, and only its accept button deletes the rows.
        activity.findViewById(R.id.clear_cache_accept).performClick();
        idle();
        assertEquals(0, db.getTransactionsToHistoryView(11).size());
    }

    @Test
    public void aboutShowsTheVersionAndSendsTheLogs() {
        pref(R.string.menu_item_about).performClick();
        idle();
        // The About screen is taken to be the last fragment added to the activity's manager.
        Fragment about = activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(about instanceof AboutFragment);
        TextView title = (TextView) ((ViewGroup) about.getView()).getChildAt(0); // the bound title
        assertTrue(title.getText().toString(), title.getText().toString().contains("1.0 (1)"));
        about.getView().findViewById(R.id.btnSendLogs).performClick();
        // Sending the logs is asynchronous, so the upload is awaited on the backend before its
        // company is checked.
        waitFor(() -> session.backend.logUploads().size() == 1);
        assertEquals("1", session.backend.logUploads().get(0).company());
    }
}
