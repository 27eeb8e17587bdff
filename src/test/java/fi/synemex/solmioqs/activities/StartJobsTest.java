package fi.synemex.solmioqs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.List;

import fi.synemex.solmioqs.models.login.PosDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fi.solmiokassa.restaurant.R;

/** Start jobs: splash, login and the licence check, first-install device linking. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private StartSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    @Test
    public void splashThenLoginWrongPasswordThenLicenceRefused() throws Exception {
        session = new StartSession(StartSession.DEVICE_UUID);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        VideoView video = splash.findViewById(R.id.videoView);
        // Robolectric plays no media, so the completion listener is called directly, as the end of
        // the video would call it.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class, next).setup().get();
        EditText user = login.findViewById(R.id.login_username), password = login.findViewById(R.id.login_password);
        TextView error = login.findViewById(R.id.login_error_text);
        user.setText("demo");
        password.setText("wrong");
        login.findViewById(R.id.login_button).performClick();
        // The login request finishes off the main thread; waitFor idles the looper until any error
        // text shows.
        StartSession.waitFor(() -> error.getText().length() > 0);
        assertEquals(login.getString(R.string.error_invalid_credentials), error.getText().toString());

        // Cleared so the next waitFor sees the second message rather than the first one left over.
        error.setText("");
        password.setText("demo1234");
        login.findViewById(R.id.login_button).performClick();
        StartSession.waitFor(() -> error.getText().length() > 0);
        assertEquals(login.getString(R.string.error_payment_required), error.getText().toString());
        // The licence was asked for with this installation's uuid, so the refusal came from the
        // licence step, not from the credentials.
        assertTrue(session.backend.requests().stream().anyMatch(r -> r.startsWith("POST /api/pos-configurations/license-reservation/")
                && r.contains("installation_uuid=" + StartSession.DEVICE_UUID)));
        assertNull("no way past the licence", shadowOf(login).getNextStartedActivity());
    }

    /**
     * First install. The stand-in refuses every licence with 402, so the 400 answer that sends the
     * login screen to the device picker never comes; the test then takes the step that answer
     * takes, NewLoginActivity's own fetchPosDevices, and goes on through the screens it shows.
     */
    @Test
    public void firstInstallListsUnlinkedDevicesAndLinksOne() throws Exception {
        String uuid = "11111111-2222-4333-8444-555555555555"; // this installation, linked to no device
        // Adds payment_terminal 21 to the second device in the seed's pos_devices array before the
        // backend starts.
        session = new StartSession(uuid, seed -> seed.getAsJsonArray("pos_devices").get(1).getAsJsonObject().addProperty("payment_terminal", 21));
        // Built before the login, so it hears that login.
        session.graph.solmioManager();
        session.graph.authManager().login("demo", "demo1234");
        StartSession.waitFor(() -> app.receipt.SettingsPrefs.getProfile(session.app) != null);
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // The activity logs in on its own; the error text appearing marks the refused licence.
        StartSession.waitFor(() -> ((TextView) login.findViewById(R.id.login_error_text)).getText().length() > 0); // auto-login: 402

        // The method is private, so it is reached by reflection with access turned on.
        Method fetchPosDevices = NewLoginActivity.class.getDeclaredMethod("fetchPosDevices");
        fetchPosDevices.setAccessible(true);
        fetchPosDevices.invoke(login);
        StartSession.waitFor(() -> login.findViewById(R.id.link_pos_existing_device_recycler) != null);
        RecyclerView devices = login.findViewById(R.id.link_pos_existing_device_recycler);
        // Two idle passes let the list bind and place its rows before their texts are read.
        StartSession.idle(2);
        assertEquals(List.of("Kassa 2"), MainScreenJobsTest.cellTexts(devices)); // Kassa 1 is linked elsewhere

        devices.getChildAt(0).performClick();
        StartSession.idle(2);
        assertEquals("Kassa 2", ((TextView) login.findViewById(R.id.device_info_device_name)).getText().toString());
        assertEquals("Demo Kahvila", ((TextView) login.findViewById(R.id.device_info_kiosk_name)).getText().toString());
        login.findViewById(R.id.device_info_link_device_button).performClick();
        // Two reservations in all: one from the auto-login, one after linking.
        StartSession.waitFor(() -> session.backend.requests().stream().filter(r -> r.startsWith("POST /api/pos-configurations/license-reservation/")).count() == 2);
        assertTrue(session.backend.requests().contains("POST /api/pos-devices/12/attach_with_iuuid/"));
        // blockingFirst waits for the backend's first list of devices.
        List<?> all = (List<?>) session.graph.solmioManager().fetchPosDevices().blockingFirst();
        PosDevice linked = (PosDevice) all.stream().filter(d -> ((PosDevice) d).id == 12).findFirst().get();
        assertEquals(uuid, linked.installation_uuid); // linked at the backend; the licence is asked for again
        // The spinner hidden means the refusal ended the wait.
        StartSession.waitFor(() -> login.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE); // refused (402): shown, no endless spinner
        assertEquals(login.getString(R.string.error_payment_required), ((TextView) login.findViewById(R.id.device_info_error_message)).getText().toString());
    }
}
