package fi.synemex.solmioqs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.VideoView;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fi.solmiokassa.restaurant.R;

/**
 * The start commands of the README. loginScreen: the launcher (SplashActivity) with the backend
 * stand-in behind backend_base_url; the host plays the video to its end; the app idles at the
 * login screen, written to target/start/login-screen.txt. mainScreen: MainActivity behind the
 * licence, on the state a successful login leaves, with the terminal and printer stand-ins up;
 * written to target/start/main-screen.txt. Each screen is also drawn, at tablet size, to a PNG
 * beside its text (login-screen.png, main-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartRunTest {
    private StartSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    @Test
    public void loginScreen() throws Exception {
        session = new StartSession(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("a tablet stays landscape", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());
        VideoView video = splash.findViewById(R.id.videoView);
        shadowOf(video).getOnCompletionListener().onCompletion(null); // the media host: played to its end
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<NewLoginActivity> login = Robolectric.buildActivity(NewLoginActivity.class, next).setup();
        StartSession.idle(10);
        String screen = ViewDump.dump(login.get().getWindow().getDecorView());
        StartSession.write("login-screen.txt", screen);
        picture(login.get().getWindow().getDecorView(), "login-screen.png");
        assertTrue(screen, screen.contains("#login_button") && screen.contains("#login_password"));
    }

    @Test
    public void mainScreen() throws Exception {
        session = new StartSession(StartSession.DEVICE_UUID).login();
        ActivityController<MainActivity> main = session.startMain();
        String screen = ViewDump.dump(main.get().getWindow().getDecorView());
        StartSession.write("main-screen.txt", screen);
        picture(main.get().getWindow().getDecorView(), "main-screen.png");
        assertTrue(screen, screen.contains("\"Kassa 1\"") && screen.contains("#receipt_compose_view"));
    }

    /** The screen as the device would show it, in target/start. */
    private static void picture(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Path file = StartSession.write(name, "");
        try (OutputStream out = Files.newOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
