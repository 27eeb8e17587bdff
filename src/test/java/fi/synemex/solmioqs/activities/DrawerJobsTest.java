/*
 * Checks the main screen's drawer menu: X and Z reports, end inventory, logout and the unverified
 * transactions entry. Most tests log in through StartSession, post one cash sale straight to the
 * backend with OkHttp, and start MainActivity. Drawer rows are found by depth-first search for the
 * first ListView under the drawer container and matched by their ViewDump text; a tap replaces the
 * list's rows, so the list is looked up again after each tap. Results are checked in the printer's
 * received bytes, in the backend's request log, in the intents the activity starts, and in the
 * stored token.
 */
package fi.synemex.solmioqs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.receipt.SettingsPrefs;
import fi.solmiokassa.restaurant.R;
import app.receipt.DateUtils;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;

/** The drawer menu on the main screen: X and Z reports, end inventory, logout. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {
    /**
     * Assigned inside each test, so tearDown must allow it to be null.
     */
    private StartSession session;

    @After
    public void tearDown() {
        // The real-animation flag is static, so the value set in the unverified test is reset here
        // before the next test.
        ShadowView.setUseRealViewAnimations(false);
        if (session != null) session.close();
    }

    /** A cash sale of Kahvi this device made a few seconds ago (reports end at the current second), as the backend holds it. */
    private void saleAtBackend(int receipt, String amount) throws Exception {
        // cashier_user 7 is the id the X report later filters by through cashier_user_id=7.
        String body = "{\"receipt_number\":" + receipt + ",\"date\":\"" + DateUtils.formatIsoUtc(new Date(System.currentTimeMillis() - 5000)) + "\",\"total_amount\":\"" + amount
                + "\",\"cashier_user\":7,\"receipt_items\":[{\"kiosk_product\":101,\"name\":\"Kahvi\",\"quantity\":\"1\",\"unit_price\":\"" + amount
                + "\",\"vat_rate\":\"14\"}],\"payments\":[{\"tender\":1,\"payment_amount\":\"" + amount + "\"}]}";
        // Sent straight to the backend as device 11 of kiosk 1, using the session's bearer token,
        // without going through the app.
        Request request = new Request.Builder().url(session.backend.baseUrl() + "api/kiosks/1/pos-devices/11/transaction_bundles/")
                .header("Authorization", "Bearer " + SettingsPrefs.getAccessToken(session.app).accessToken)
                .post(RequestBody.create(body, MediaType.parse("application/json"))).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            // 201 means the backend accepted the sale.
            assertEquals(201, r.code());
        }
    }

    /** Taps the drawer's list row that shows the text. */
    static void tapDrawerItem(MainActivity main, String text) {
        ListView list = findList(main.findViewById(R.id.drawer_fragment_container));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches the text in quotes within the row's dump, so only a view whose text is
            // exactly the given text counts.
            if (ViewDump.dump(list.getChildAt(i)).contains("\"" + text + "\"")) {
                // Passes the adapter's item id as well, as a real tap would.
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                StartSession.idle(3);
                return;
            }
        }
        // The failure message includes the whole list's dump, to show which rows were there.
        throw new AssertionError("no drawer item " + text + " in " + ViewDump.dump(list));
    }

    private static ListView findList(View v) {
        // Depth-first search; returns the first ListView found, or null if there is none.
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private String printed() {
        // The printer's raw output decoded as UTF-8, so the "€" and "ä" in the reports can be
        // matched.
        return new String(session.printer.received(), StandardCharsets.UTF_8);
    }

    private MainActivity mainAfterOneSale() throws Exception {
        // Each test that uses this gets its own session, which tearDown closes.
        session = new StartSession(StartSession.DEVICE_UUID).login();
        saleAtBackend(501, "3.20");
        return session.startMain().get();
    }

    private static ListView drawerList(MainActivity main) {
        // Looked up again because each tap changes which rows the drawer shows.
        return findList(main.findViewById(R.id.drawer_fragment_container));
    }

    @Test
    public void xAndZReportsPrintTheBackendSums() throws Exception {
        MainActivity main = mainAfterOneSale();
        tapDrawerItem(main, "Day report");
        ListView reports = drawerList(main); // Z report, X report, end inventory (R.array.report_options)
        // Row 1 is the X report, which is the cashier report filtered to one cashier.
        reports.performItemClick(reports.getChildAt(1), 1, 1);
        // Waits for "Salesperson" in the output before reading the rest of the report.
        StartSession.waitFor(() -> printed().contains("Salesperson"));
        // (?s) lets .* cross line breaks, so the fragments must appear in this order anywhere in
        // the output.
        assertTrue(printed(), printed().matches("(?s).*CASHIER REPORT.*All products.*Kahvi x 1 = 3\\.20€.*Käteinen = 3\\.20€.*Total = 3\\.20€.*"));
        assertTrue(session.backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/transactions/sum/") && r.contains("cashier_user_id=7")));

        // Cleared so the Z report check below sees only its own output.
        session.printer.clear();
        // Row 0 is the Z report, which sums the whole device without a cashier filter.
        reports.performItemClick(reports.getChildAt(0), 0, 0);
        StartSession.waitFor(() -> printed().contains("Salesperson"));
        assertTrue(printed(), printed().matches("(?s).*POS REPORT.*Kahvi x 1 = 3\\.20€.*Total = 3\\.20€.*"));
        assertTrue(session.backend.requests().stream().anyMatch(r -> r.startsWith("GET /api/transactions/sum") && !r.contains("cashier_user_id")));

        // Back in the open drawer leads from the report page to the menu again.
        ((DrawerLayout) main.findViewById(R.id.drawer_fragment_container).getParent()).openDrawer(GravityCompat.START, false);
        // With the drawer open, back should return from the report rows to the main menu.
        main.onBackPressed();
        StartSession.idle(3);
        // Fails with the list's dump if the menu's Power row is not shown again.
        tapDrawerItem(main, "Power");
    }

    @Test
    public void zReportPrintsAfterTheAccessTokenExpired() throws Exception {
        MainActivity main = mainAfterOneSale();
        tapDrawerItem(main, "Day report");
        // Expired after the report list is opened, so the token only fails on the sum request.
        session.backend.expireAccessTokens();
        // Only requests after this point are counted below.
        int before = session.backend.requests().size();
        ListView reports = drawerList(main);
        reports.performItemClick(reports.getChildAt(0), 0, 0);
        StartSession.waitFor(() -> printed().contains("Salesperson"));
        assertTrue(printed(), printed().matches("(?s).*POS REPORT.*Kahvi x 1 = 3\\.20€.*Total = 3\\.20€.*"));
        List<String> requests = session.backend.requests();
        List<String> sent = requests.subList(before, requests.size());
        // Exactly one token POST and exactly two sum GETs are expected among the new requests; the
        // message lists them.
        assertEquals(sent.toString(), 1, sent.stream().filter(r -> r.startsWith("POST /o/token/")).count());
        assertEquals(sent.toString(), 2, sent.stream().filter(r -> r.startsWith("GET /api/transactions/sum")).count());
    }

    @Test
    public void endInventoryShowsWhatWasSoldAndUsed() throws Exception {
        // The seed edit turns end inventory on for the company before login, so the drawer offers
        // it.
        session = new StartSession(StartSession.DEVICE_UUID, // the company's settings turn end inventory on
                seed -> seed.getAsJsonObject("company").addProperty("settings_str", "{\"end_inventing_in_use\": true}")).login();
        // A separate receipt number from the other tests' sales.
        saleAtBackend(502, "3.20");
        MainActivity main = session.startMain().get();
        tapDrawerItem(main, "Day report");
        tapDrawerItem(main, "End inventory report");
        StartSession.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("end_inventory_fragment_tag") != null);
        // More idling so the list rows are drawn before the view is dumped.
        StartSession.idle(3);
        String shown = ViewDump.dump(main.getSupportFragmentManager().findFragmentByTag("end_inventory_fragment_tag").requireView());
        // The match includes line breaks and indentation, so the Kahvi title must be directly
        // followed by an amount of "1".
        assertTrue(shown, shown.contains("#title_end_inventory_item \"Kahvi\"\n      AppCompatTextView #amount_end_inventory_item \"1\""));
        assertTrue(shown, shown.contains("#title_end_inventory_item \"Kahvipavut\"")); // the coffee beans the cup used
        // The report is also sent to the backend.
        assertTrue(session.backend.requests().contains("POST /api/kiosks/1/si_end_inventing_report/"));
    }

    @Test
    public void logoutReleasesTheLicenceAndReturnsToLogin() throws Exception {
        MainActivity main = mainAfterOneSale();
        tapDrawerItem(main, "Power");
        ListView power = drawerList(main); // logout, shut down (R.array.power_options)
        // Row 0 is logout; it asks for confirmation first.
        power.performItemClick(power.getChildAt(0), 0, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartSession.idle(8); // the logout runs 300 ms after OK
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen must clear the task, so back cannot return to the main screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The licence release is sent in the background, so the test polls the backend log for the
        // DELETE.
        StartSession.waitFor(() -> session.backend.requests().stream().anyMatch(r -> r.startsWith("DELETE /api/pos-configurations/license-reservation/")));
        // The access token is removed on logout.
        assertNull(SettingsPrefs.getAccessToken(session.app));
    }

    @Test
    public void unverifiedItemOpensTheUnverifiedTab() throws Exception {
        MainActivity main = mainAfterOneSale();
        // Drawn, as on a device: Robolectric's own runner never ends the unverified alert's self-restarting blink.
        ShadowView.setUseRealViewAnimations(true);
        DatabaseHelper db = DatabaseHelper.getInstance(main.getApplicationContext());
        // Adds receipt 503 straight to the local database, so a transaction exists for the
        // unverified check to find.
        db.addTransaction(1, 7, 1, 11, 503, 0, 0, 0, 0, null, false, false, false, false, "PR", "{}", DateUtils.formatIsoUtc(new Date()));
        // Refreshes the unverified state the drawer entry depends on.
        db.updateUnverifiedTransactions();
        StartSession.idle(1);
        tapDrawerItem(main, main.getString(R.string.unverified_transactions_title));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TransactionHistoryActivity.class.getName(), next.getComponent().getClassName());
        // Page 2 is the unverified tab; getIntExtra defaults to 0, so a missing extra fails.
        assertEquals(2, next.getIntExtra("pageToOpen", 0));
    }
}
