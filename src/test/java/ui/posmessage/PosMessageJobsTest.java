/*
 * Robolectric test that seeds the logged-in session's configuration with one POS message, starts
 * the main activity and checks that the message dialog is open at start. It then clicks the
 * dialog's only list item and checks that message 5 is acknowledged and none is left
 * unacknowledged. Finally it starts the main screen again and checks that no dialog opens. setUp
 * builds a fresh session before each test and tearDown closes it afterwards.
 */
package ui.posmessage;

import static fi.synemex.solmioqs.ScreensSession.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import fi.synemex.solmioqs.ScreensSession;
import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.room.PosMessageAcknowledger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import standin.BackendStandIn;

/** POS messages from the configuration are shown at start until acknowledged (Room table PosMessageEntity). */
@RunWith(RobolectricTestRunner.class)
public class PosMessageJobsTest {
    private ScreensSession session;

    @Before
    public void setUp() throws Exception {
        // The lambda adds a pos_messages array with a single message to the seed's
        // pos_configuration_defaults. Its id 5 is the id later checked with isAcknowledged, and
        // the final assertion relies on show_always_on_start being false.
        session = ScreensSession.loggedIn(BackendStandIn.DEFAULT_TERMINAL_PORT, seed -> {
            JsonObject message = new JsonObject();
            message.addProperty("id", 5);
            message.addProperty("content_header", "Huoltokatko");
            message.addProperty("content_message", "Kassa päivitetään tänä yönä.");
            message.addProperty("show_always_on_start", false);
            JsonArray messages = new JsonArray();
            messages.add(message);
            seed.getAsJsonObject("pos_configuration_defaults").add("pos_messages", messages);
        });
    }

    @After
    public void tearDown() {
        session.close();
    }

    /**
     * Searches depth-first and pre-order from root, root included, visiting children by index.
     * Returns the first view of the given type, or null when the tree has none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void messageShownAtStartUntilAcknowledged() {
        ActivityController<MainActivity> main = session.startMain();
        // The cast throws if the fragment under this tag is not a PosMessageDialog, and the next
        // line throws if there is none, so either case fails the test.
        PosMessageDialog dialog = (PosMessageDialog) main.get().getSupportFragmentManager().findFragmentByTag("subFragmentOpen");
        View content = dialog.getDialog().getWindow().getDecorView();
        RecyclerView list = find(content, RecyclerView.class);
        // Measuring and laying out the list makes it create its item views; without this,
        // findViewHolderForAdapterPosition(0) below gives null. measure(0, 0) passes unspecified
        // specs, and layout then gives the list 1000 by 1000 pixels.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(PosMessageAcknowledger.isAcknowledged(5));
        assertFalse(PosMessageAcknowledger.hasUnacknowledged());
        main.pause().stop(); // not destroyed (see ServicesJobsTest)

        // the next start of the main screen shows no message
        ActivityController<MainActivity> again = session.startMain();
        assertNull(again.get().getSupportFragmentManager().findFragmentByTag("subFragmentOpen"));
    }
}
