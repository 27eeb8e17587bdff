package fi.synemex.solmioqs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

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
        StartSession.waitFor(() -> error.getText().length() > 0);
        assertEquals(login.getString(R.string.error_invalid_credentials), error.getText().toString());

        error.setText("");
        password.setText("demo1234");
        login.findViewById(R.id.login_button).performClick();
        StartSession.waitFor(() -> error.getText().length() > 0);
        assertEquals(login.getString(R.string.error_payment_required), error.getText().toString());
        assertTrue(session.backend.requests().stream().anyMatch(r -> r.startsWith("POST /api/pos-configurations/license-reservation/")
                && r.contains("installation_uuid=" + StartSession.DEVICE_UUID)));
        assertNull("no way past the licence", shadowOf(login).getNextStartedActivity());
    }
}
