/*
 * Checks logging in, the licence check and the configuration behind it, using the app's DI graph
 * against BackendStandIn. A fresh backend and CoreSession are built before each test and torn down
 * after it. The first test listens on the graph's bus for AuthManager states and follows
 * SolmioManager until the profile and groups arrive. The second test drives NewLoginActivity's
 * real views, where the backend refuses the licence reservation. The third test uses CoreSession's
 * login and loadConfiguration helpers and checks what that configuration leaves behind:
 * preferences, the terminal provider and the database file.
 */
package app.transaction;

import static app.transaction.CoreSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.receipt.SettingsPrefs;

import com.squareup.otto.Subscribe;

import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.activities.NewLoginActivity;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.solmio.PaymentTerminalType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.BackendStandIn;

/** Login, the licence check and what lies behind it, through the classes the app's DI graph joins. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private BackendStandIn backend;
    private CoreSession app;

    @Before
    public void setUp() throws Exception {
        backend = new BackendStandIn(0);
        backend.start();
        // The session is built on this test's backend, so every call through app.graph and
        // app.context reaches it.
        app = new CoreSession(backend);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        // Called after the backend stops, so the next test's setUp starts from a new CoreSession.
        CoreSession.close();
    }

    /** Collects the AuthManager states posted on the app's bus. */
    public static class AuthStates {
        /**
         * Filled in the order the bus delivers states, so index 0 is the first state posted after
         * registering.
         */
        final List<AuthManager.AuthState> seen = new ArrayList<>();

        @Subscribe
        public void on(AuthManager.AuthState state) {
            seen.add(state);
        }
    }

    @Test
    public void loginStoresTokenAndFetchesProfileAndGroups_wrongPasswordIsInvalidCredentials() throws Exception {
        AuthStates states = new AuthStates();
        // Registered before any login, so the refusal's state cannot be posted before anyone is
        // listening.
        app.graph.mainThreadLogger().register(states);
        SolmioManager solmio = app.graph.solmioManager();

        app.graph.authManager().login("demo", "wrong");
        // await polls until at least one state has arrived; the test then reads only the first
        // one.
        await("login refusal", () -> !states.seen.isEmpty());
        assertEquals(AuthManager.AuthState.InvalidCredentials, states.seen.get(0));
        // A refused login must leave no access token in the preferences.
        assertNull(SettingsPrefs.getAccessToken(app.context));

        app.graph.authManager().login("demo", "demo1234");
        // Both conditions are polled together, so the asserts below do not read the groups before
        // SolmioManager has them.
        await("profile and groups", () -> states.seen.contains(AuthManager.AuthState.ValidToken)
                && solmio.getUserGroups() != null);
        assertNotNull(SettingsPrefs.getAccessToken(app.context));
        assertTrue(SettingsPrefs.getAccessToken(app.context).accessToken.length() > 0);
        assertEquals("demo", solmio.getProfile().user.username);
        // Two is the group count this backend returns for the "demo" user.
        assertEquals(2, solmio.getUserGroups().length);
    }

    @Test
    public void licenceRefusal402IsShownAndNothingPassesIt() throws Exception {
        // setup() takes the activity through create, start and resume, so its views can be found
        // and clicked.
        ActivityController<NewLoginActivity> controller = Robolectric.buildActivity(NewLoginActivity.class).setup();
        NewLoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.login_username)).setText("demo");
        ((EditText) activity.findViewById(R.id.login_password)).setText("demo1234");
        // The click runs the activity's own login path, including the licence reservation.
        activity.findViewById(R.id.login_button).performClick();

        TextView error = activity.findViewById(R.id.login_error_text);
        // Waits until the error view is both visible and non-empty, not just one of the two.
        await("licence refusal shown", () -> error.getVisibility() == View.VISIBLE && error.getText().length() > 0);
        assertEquals(activity.getString(R.string.error_payment_required), error.getText().toString());
        // Shows that the reservation POST was actually sent, so the refusal came from the backend.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("POST /api/pos-configurations/license-reservation/")));
        // Behind the licence nothing was fetched and the main screen was not started.
        assertTrue(backend.requests().stream().noneMatch(r -> r.startsWith("GET /api/pos-configurations/?")));
        // A refused licence starts no next activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No configuration is stored while the licence is refused.
        assertNull(SettingsPrefs.getConfiguration(app.context));
        // Ends the activity's lifecycle before tearDown stops the backend.
        controller.pause().stop().destroy();
    }

    @Test
    public void configurationBehindLicenceFillsKioskProductsAndOpensDatabase() throws Exception {
        app.login();
        ConfigurationModel configuration = app.loadConfiguration();

        // 11 is the id of the configuration in the backend's data.
        assertEquals(11, configuration.id);
        List<String> names = new ArrayList<>();
        for (ProductModel product : configuration.kiosk.products) names.add(product.name);
        // Compared as a List, so both the product names and their kiosk order must match.
        assertEquals(List.of("Kahvi", "Pulla", "Limonadi", "Irtomyynti"), names);
        assertEquals("EUR", configuration.currencyCode);
        // Stored for the next start, and heard by the terminal link through the bus.
        assertEquals(11, SettingsPrefs.getConfiguration(app.context).id);
        assertEquals(PaymentTerminalType.Provider.Poplatek, app.graph.cptConnectionManager().getProvider());
        // The local (SQLCipher) database opened with the kiosk's key.
        assertTrue(app.graph.solmioManager().getDatabaseHelper().isDatabaseKeyValid());
        // The database lives under the external files dir in a folder named by the first 8
        // characters of databaseKey; substring throws if the key is shorter.
        File db = new File(app.context.getExternalFilesDir(null), "solmio/restaurant/" + configuration.databaseKey.substring(0, 8) + "/SolmioPOS.db");
        // The path is the failure message, so a miss shows where the file was expected.
        assertTrue(db.getPath(), db.exists());
    }
}
