/*
 * Builds its whole view in code: one selectable text view, wrapped in horizontal and then vertical
 * scrolling, showing what DatabaseHelper.getData returns as plain text. onCreate reads the cursor
 * once, so the view shows the table as it was when the screen opened.
 */
package fi.synemex.solmioqs.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;

/**
 * Admin view of the local database (drawer menu, group "device-admin"): the stored transaction
 * rows, one line per row with its column values.
 */
public class AndroidDatabaseManager extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView table = new TextView(this);
        table.setTextIsSelectable(true);
        table.setPadding(16, 16, 16, 16);
        table.setText(readTransactions());

        // The text sits inside a horizontal scroller inside a vertical one, so wide rows scroll
        // sideways and long tables scroll down.
        HorizontalScrollView horizontal = new HorizontalScrollView(this);
        horizontal.addView(table);
        ScrollView vertical = new ScrollView(this);
        vertical.addView(horizontal);
        setContentView(vertical);
    }

    private String readTransactions() {
        StringBuilder text = new StringBuilder();
        Cursor cursor = DatabaseHelper.getInstance(getApplicationContext()).getData();
        try {
            // The first line holds the column names joined by " | "; each later line is one row in
            // the same column order.
            text.append(String.join(" | ", cursor.getColumnNames())).append('\n');
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (i > 0) {
                        text.append(" | ");
                    }
                    // If getString yields null for an empty column, StringBuilder writes the four
                    // letters null in its place.
                    text.append(cursor.getString(i));
                }
                text.append('\n');
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return text.toString();
    }
}
