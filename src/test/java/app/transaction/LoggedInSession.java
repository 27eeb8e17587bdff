package app.transaction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;

import android.view.Choreographer;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.preference.PreferenceManager;

import app.receipt.SettingsPrefs;
import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.managers.SolmioService;
import fi.synemex.solmioqs.models.AccessTokenModel;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.solmio.AccessToken;
import fi.synemex.solmioqs.models.solmio.Configuration;
import fi.synemex.solmioqs.services.CptConnectionService;

import java.io.IOException;
import java.lang.reflect.Field;

import kotlin.coroutines.ContinuationInterceptor;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Stores what a successful login leaves in SettingsPrefs, fetched from the backend stand-in through
 * the app's SolmioService: the access token of the seeded user "demo", the configuration of POS
 * device 11 (found by its installation UUID) and the profile. The licence reservation is not made.
 */
public final class LoggedInSession {
    public static final String INSTALLATION_UUID = "00000000-0000-4000-8000-000000000011";

    private LoggedInSession() {
    }

    public static void store(Context context, String backendBaseUrl) throws IOException {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(RetrofitFactory.BACKEND_BASE_URL_KEY, backendBaseUrl)
                .putString("installation_uuid_key", INSTALLATION_UUID)
                .commit();
        String agent = SolmioManager.buildUserAgent(null, null, null);
        String app = SolmioManager.appVersionName(), os = SolmioManager.osVersionInfo(), model = SolmioManager.deviceModelName();
        AccessToken token = RetrofitFactory.createService(SolmioService.class)
                .accessToken(agent, app, os, model, "-1", "password", "demo", "demo1234").execute().body();
        AccessTokenModel tokenModel = new AccessTokenModel(token);
        SettingsPrefs.setAccessToken(context, tokenModel);
        SolmioService api = RetrofitFactory.createAuthService(SolmioService.class, tokenModel);
        Configuration configuration = api.configurations(agent, app, os, model, "-1", null, null, "", INSTALLATION_UUID)
                .execute().body().get(0);
        SettingsPrefs.setConfiguration(context, new ConfigurationModel(context, configuration));
        SettingsPrefs.setProfile(context, api.myProfile(agent, app, os, model, "-1").execute().body());
    }

    /**
     * Starts the main screen on the stored session. Robolectric hands a bound service's binder
     * only when told, so the terminal service's own binder is handed out first.
     */
    public static ActivityController<MainActivity> startMainActivity(Application app) {
        freshComposeFrames();
        CptConnectionService cpt = Robolectric.buildService(CptConnectionService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CptConnectionService.class), cpt.onBind(null));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Robolectric gives each test a new Choreographer and main looper queue, while Compose keeps the
     * main thread's dispatcher and frame clock from the first test in the JVM, whose frames and
     * posts then never come: screens stop recomposing. It gets this test's Choreographer and
     * nothing pending.
     */
    public static void freshComposeFrames() {
        try {
            AndroidUiDispatcher main = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
            Choreographer choreographer = Choreographer.getInstance();
            setField(main, "choreographer", choreographer);
            setField(main.getFrameClock(), "choreographer", choreographer);
            setField(main, "scheduledFrameDispatch", false);
            setField(main, "scheduledTrampolineDispatch", false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setField(Object target, String name, Object value) throws ReflectiveOperationException {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
