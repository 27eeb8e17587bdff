/*
 * Loads the saved printer settings list from default shared preferences as JSON, and writes the
 * whole list back whenever one entry is set. The list is read once in the constructor, so another
 * instance's later saves are not seen until a new store is created.
 */
package app.printer.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import printing.PrinterConfig;
import printing.SettingsJson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PrinterSettingsStore {
    public static final Companion companion = new Companion(null);

    public static final int MAX_PRINTERS = 8;
    private static final String PREF_KEY_SETTINGS_JSON = "pref_key_printer_settings_json";
    private static final String PREF_KEY_ALL_RECEIPTS =
            "pref_keye_allreceipts_settings";

    private final Context context;
    private List settingsList;
    private int selectedIndex;

    public PrinterSettingsStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.contains(PREF_KEY_SETTINGS_JSON)) {
            prefs.edit().remove(PREF_KEY_SETTINGS_JSON).apply();
        }
        SettingsJson.Companion companion = SettingsJson.companion;
        String jsonStr = prefs
                .getString(PREF_KEY_SETTINGS_JSON, "");
        if (jsonStr == null) {
            jsonStr = "";
        }
        settingsList = companion.parse(jsonStr);
        selectedIndex = prefs
                .getInt(PREF_KEY_ALL_RECEIPTS, 0);
    }

    public final PrinterConfig getFirstSettings() {
        if(settingsList.isEmpty()) return null;
        return (PrinterConfig) settingsList.get(0);
    }

    /**
     * Returns null for an empty list or an index past the end: with 2 entries, index 2 gives null
     * and index 1 gives the second entry.
     */
    public final PrinterConfig getSettings(int i) {
        if(settingsList.isEmpty() || settingsList.size()-1 < i)
            return null;
        return (PrinterConfig) settingsList.get(i);
    }

    /**
     * Returns the live list, so callers' changes alter this store's state but are saved only by a
     * later setSettings.
     */
    public final List getAllSettings() {
        return settingsList;
    }

    /**
     * An existing index is replaced in place, and an index equal to the size appends: with 2
     * entries, index 2 adds a third. A larger index makes List.add throw
     * IndexOutOfBoundsException.
     */
    public final void setSettings(int i, PrinterConfig config) {
        Intrinsics.checkNotNullParameter(config, "settings");
        if (i < settingsList.size()) {
            settingsList.remove(i);
        }
        settingsList.add(i, config);
        // The full list is reserialized and saved with apply, which updates memory at once and
        // writes to disk asynchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PREF_KEY_SETTINGS_JSON,
                        SettingsJson.companion.serialize(settingsList))
                .apply();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
