package fi.synemex.solmioqs.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import events.BarcodeScannedEvent;
import fi.solmiokassa.restaurant.R;
import fi.synemex.solmioqs.models.receipt.ReceiptItem;
import receipt.ReceiptComposeViewModel;

/** Main screen jobs, behind the licence: product matrix and grid pages, receipt, search, barcode. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {
    private StartSession session;

    @After
    public void tearDown() {
        if (session != null) session.close();
    }

    /** The first text of each cell of a product grid, in cell order. */
    static List<String> cellTexts(RecyclerView grid) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) texts.add(firstText(grid.getChildAt(i)));
        return texts;
    }

    static View cell(RecyclerView grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text.equals(firstText(grid.getChildAt(i)))) return grid.getChildAt(i);
        }
        throw new AssertionError("no cell " + text + " in " + cellTexts(grid));
    }

    private static String firstText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = firstText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    static List<String> lines(ReceiptComposeViewModel receipt) {
        List<String> out = new ArrayList<>();
        for (ReceiptItem item : receipt.getItems()) out.add(item.getQuantity().stripTrailingZeros().toPlainString() + " " + item.getDescription() + " " + item.getPrice());
        return out;
    }

    @Test
    public void matrixShowsKioskProductsTapsAndBarcodeFillReceipt() throws Exception {
        session = new StartSession(StartSession.DEVICE_UUID).login();
        MainActivity main = session.startMain().get();
        RecyclerView matrix = main.findViewById(R.id.product_matrix_recycler_view);
        assertEquals(List.of("Kahvi", "Pulla", "Limonadi"), cellTexts(matrix).subList(0, 3));

        cell(matrix, "Kahvi").performClick();
        cell(matrix, "Pulla").performClick();
        StartSession.idle(2);
        ReceiptComposeViewModel receipt = main.posViewModel.paymentHandler;
        assertEquals(List.of("1 Kahvi 3.20", "1 Korvapuusti 2.50"), lines(receipt));
        assertEquals("5.70", receipt.getTotalText().getValue());

        session.graph.mainThreadLogger().post(new BarcodeScannedEvent("6400000000031\r\n")); // as the reader hands it over
        StartSession.idle(2);
        assertEquals("1 Limonadi 0,33 l 3.90", lines(receipt).get(2));
        assertEquals("9.60", receipt.getTotalText().getValue());
        String shown = ViewDump.dump(main.findViewById(R.id.receipt_compose_view));
        assertTrue(shown, shown.contains("\"Limonadi 0,33 l\"") && shown.contains("\"9.60\""));
    }
}
