/*
 * Builds the general settings screen, seeds its controls from SettingsPrefs and copies the user's
 * changes back into SettingsPrefs. onCreatePreferences loads the preference XML. It hides the grid
 * options when the kiosk configuration uses the 3d grid, and it wires the printer settings, about
 * and clear cache entries to open other fragments. onResume registers this fragment as a
 * shared-preferences listener and on the event bus, and onPause undoes both, so changes are
 * mirrored only while the screen is in front. onSharedPreferenceChanged compares the changed key
 * with each key resource and stores the new value, reading it with a per-key default.
 */
package fi.synemex.solmioqs.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import app.fragments.AboutFragment;
import app.fragments.InjectedPreferenceFragment;

import app.dialog.ClearCacheDialog;

import fi.solmiokassa.restaurant.R;

import app.dialogs.PrinterSettingsFragment;

import app.receipt.MainThreadLogger;
import app.receipt.SettingsPrefs;

public class SettingsFragment extends InjectedPreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Package-private so SettingsFragmentMembersInjector can fill it; injection runs in onAttach,
     * before onResume registers it.
     */
    MainThreadLogger eventBus;

    /**
     * Kept as a field so onSharedPreferenceChanged can refresh its summary when the style changes.
     */
    private ListPreference toolbarStylePreference;


    /**
     * Used as the bind listener for the favorites maximum, so its dialog offers a number keyboard.
     */
    private static void setNumericInputType(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Returning true tells the preference framework the click was handled.
     */
    private boolean onAboutClicked(Preference preference) {
        showAppVersion();
        return true;
    }

    private boolean onClearCacheClicked(Preference preference) {
        showClearCacheConfirmation();
        return true;
    }

    private void showAppVersion() {
        String versionName = "";

        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            // For example, versionName "2.1" with versionCode 41 gives "2.1 (41)"; if the package
            // lookup fails, the about page still opens without version text.
            versionName = String.format("%s (%s)", packageInfo.versionName, packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // Empty
        }

        // add keeps the preference list underneath the about page; the four animations are the
        // enter, exit, pop-enter and pop-exit slides.
        getParentFragmentManager()
            .beginTransaction()
            .setCustomAnimations(R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right)
            .add(R.id.preferences_fragment, AboutFragment.newInstance(versionName))
            .commit();
    }

    private void showClearCacheConfirmation() {
        ClearCacheDialog alert = ClearCacheDialog.newInstance();

        // replace swaps out any dialog already in the container, so repeated taps do not stack
        // confirmations.
        getParentFragmentManager()
            .beginTransaction()
            .replace(R.id.clear_cache_confirmation_container, alert)
            .commit();
    }

    /**
     * Added over the preference list in the same container as the about page, without animations.
     */
    private void openPrinterSettings() {
        getParentFragmentManager()
            .beginTransaction()
            .add(R.id.preferences_fragment, new PrinterSettingsFragment())
            .commit();
    }

    private boolean onPrinterSettingsClicked(Preference preference) {
        openPrinterSettings();
        return true;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences_general);

        // The 3d-grid flag comes from the app configuration rather than from this screen, so the
        // user cannot toggle it here.
        final boolean use3dGrid = SettingsPrefs.getConfiguration(getContext()).kiosk.use3dGrid;

        final Preference printerSettings = findPreference(getString(R.string.settings_printer_settings_key));
        if (printerSettings != null) {
            printerSettings.setOnPreferenceClickListener(this::onPrinterSettingsClicked);
        }

        if (use3dGrid) {
            final Preference largerGrid = findPreference(getString(R.string.settings_larger_grid_key));
            if (largerGrid != null) {
                largerGrid.setVisible(false);
            }

            final Preference useTabs = findPreference(getString(R.string.settings_use_tabs_key));
            if (useTabs != null) {
                useTabs.setVisible(false);
            }
        }

        // Unlike the lookups above, these four switches are used without a null check, so each key
        // must exist in the preference XML.
        final SwitchPreferenceCompat printingSwitch =
            (SwitchPreferenceCompat) findPreference(getString(R.string.settings_automatic_printing_key));
        printingSwitch.setChecked(SettingsPrefs.getAutomaticPrinting(getContext()));

        final SwitchPreferenceCompat printReceiptSwitch =
            (SwitchPreferenceCompat) findPreference(getString(R.string.settings_print_receipt_key));
        printReceiptSwitch.setChecked(SettingsPrefs.getPrintReceipt(getContext()));

        final SwitchPreferenceCompat orientationSwitch =
            (SwitchPreferenceCompat) findPreference(getString(R.string.settings_orientation_key));
        orientationSwitch.setChecked(SettingsPrefs.getOrientation(requireContext()));

        final SwitchPreferenceCompat reverseOrientationSwitch =
            (SwitchPreferenceCompat) findPreference(getString(R.string.settings_orientation_reverse_key));
        reverseOrientationSwitch.setChecked(SettingsPrefs.getReverseOrientation(requireContext()));

        final ListPreference soundBeep =
            (ListPreference) findPreference(getString(R.string.settings_transaction_complete_sound_key));
        final String option = SettingsPrefs.getOption(getContext());
        // An empty stored option leaves the list at the value it already holds.
        if (!option.equals("")) {
            soundBeep.setValue(option);
        }

        toolbarStylePreference =
            (ListPreference) findPreference(getString(R.string.settings_toolbar_style_key));
        // The stored style is shown both as the summary text and as the selected entry.
        final String toolbarStyle = SettingsPrefs.getToolbarStyle(requireContext());
        toolbarStylePreference.setSummary(toolbarStyle);
        if (toolbarStylePreference != null) {
            toolbarStylePreference.setValue(toolbarStyle);
        }

        final EditTextPreference clerksFavoritesMax = (EditTextPreference) findPreference(getString(R.string.settings_clerks_favorites_max_key));
        if (clerksFavoritesMax != null) {
            clerksFavoritesMax.setText(String.valueOf(SettingsPrefs.getClerksFavoritesMax(requireContext())));

            // The number keyboard only guides input; onSharedPreferenceChanged still guards the
            // parse.
            clerksFavoritesMax.setOnBindEditTextListener(SettingsFragment::setNumericInputType);
        }

        final Preference about = findPreference(getString(R.string.menu_item_about));
        if (about != null) {
            about.setOnPreferenceClickListener(this::onAboutClicked);
        }

        final Preference clearCache = findPreference(getString(R.string.settings_clear_cache_label));
        if (clearCache != null) {
            clearCache.setOnPreferenceClickListener(this::onClearCacheClicked);
        }

        final Preference merchantPasscode = findPreference(getString(R.string.settings_merchant_passcode_key));
        if (merchantPasscode != null) {
            // setDefaultValue only takes effect when the preference has no persisted value of its
            // own.
            merchantPasscode.setDefaultValue(SettingsPrefs.getMerchantPasscode(requireContext()));
        }

        final Preference kioskMode = findPreference(getString(R.string.settings_kiosk_mode_key));
        if (kioskMode != null) {
            kioskMode.setDefaultValue(SettingsPrefs.getUseInSelfServiceMode(requireContext()));
        }

        // These two receipt-line settings are read and written through SettingsPrefs methods that
        // take no Context.
        final TwoStatePreference bundleIdentical =
            (SwitchPreferenceCompat) findPreference(getString(R.string.settings_bundle_identical_products_key));
        if (bundleIdentical != null) {
            bundleIdentical.setChecked(SettingsPrefs.getUseIndividualReceiptLines());
        }

        final TwoStatePreference bundleLocal =
            (SwitchPreferenceCompat) findPreference(getString(R.string.settings_bundle_products_use_local_setting_key));
        if (bundleLocal != null) {
            bundleLocal.setChecked(SettingsPrefs.getUseIndividualReceiptLinesLocal());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        fragmentComponent().inject(this);
    }

    /**
     * Unregistering here pairs with the registration in onResume, so no callbacks arrive for this
     * fragment while it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();

        eventBus.unregister(this);
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

        eventBus.register(this);
    }

    /**
     * Each if compares the key independently, and each matching key is stored through its own
     * SettingsPrefs setter.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals(getString(R.string.settings_larger_grid_key))) {
            boolean boolXL = sharedPreferences.getBoolean(getString(R.string.settings_larger_grid_key), false);
            SettingsPrefs.setUseInTabletMode(getContext(), boolXL);
        }

        if (key.equals(getString(R.string.settings_automatic_printing_key))) {
            // Automatic printing and receipt printing default to true when the key is missing; the
            // other boolean keys default to false.
            boolean automaticPrinting = sharedPreferences.getBoolean(getString(R.string.settings_automatic_printing_key), true);
            SettingsPrefs.setAutomaticPrinting(getContext(), automaticPrinting);
        }

        if (key.equals(getString(R.string.settings_print_receipt_key))) {
            boolean printReceipt = sharedPreferences.getBoolean(getString(R.string.settings_print_receipt_key), true);
            SettingsPrefs.setPrintReceipt(getContext(), printReceipt);
        }

        if (key.equals(getString(R.string.settings_orientation_key))) {
            boolean orientation = sharedPreferences.getBoolean(getString(R.string.settings_orientation_key), false);
            SettingsPrefs.setOrientation(requireContext(), orientation);
        }

        if (key.equals(getString(R.string.settings_orientation_reverse_key))) {
            boolean reverseOrientation = sharedPreferences.getBoolean(getString(R.string.settings_orientation_reverse_key), false);
            SettingsPrefs.setReverseOrientation(requireContext(), reverseOrientation);
        }

        if (key.equals(getString(R.string.settings_toolbar_style_key))) {
            String toolbarStyle = sharedPreferences.getString(getString(R.string.settings_toolbar_style_key), getString(R.string.toolbar_style_modern));
            // The summary is updated with the stored text so the list shows the newly chosen style
            // at once.
            toolbarStylePreference.setSummary(toolbarStyle);
            SettingsPrefs.setToolbarStyle(requireContext(), toolbarStyle);
        }

        if (key.equals(getString(R.string.settings_use_tabs_key))) {
            boolean boolXL = sharedPreferences.getBoolean(getString(R.string.settings_use_tabs_key), false);
            SettingsPrefs.setUseTabsInProductMatrix(getContext(), boolXL);
        }

        if (key.equals(getString(R.string.settings_use_product_groups_key))) {
            boolean boolXL = sharedPreferences.getBoolean(getString(R.string.settings_use_product_groups_key), false);
            SettingsPrefs.setUseProductGroupsInReport(getContext(), boolXL);
        }

        if (key.equals(getString(R.string.settings_use_order_numbers_key))) {
            boolean boolXL = sharedPreferences.getBoolean(getString(R.string.settings_use_order_numbers_key), false);
            SettingsPrefs.setUseOrderNumbersInReceipts(getContext(), boolXL);
        }

        if (key.equals(getString(R.string.settings_transaction_complete_sound_key))) {
            // The stored sound option defaults to "None" when no value is present.
            String soundOption = sharedPreferences.getString(getString(R.string.settings_transaction_complete_sound_key), "None");
            SettingsPrefs.setOption(getContext(), soundOption);
        }

        if (key.equals(getString(R.string.settings_clerks_favorites_max_key))) {
            // For example, "12" saves a maximum of 12; "5" is used only when the key has no value.
            String maxStr = sharedPreferences.getString(getString(R.string.settings_clerks_favorites_max_key), "5");
            try {
                int max = Integer.parseInt(maxStr);
                SettingsPrefs.setClerksFavoritesMax(getContext(), max);
            } catch (NumberFormatException e) {
                // Empty or out-of-range text keeps the previously saved maximum.
            }
        }

        if (key.equals(getString(R.string.settings_merchant_passcode_key))) {
            // The passcode is stored exactly as typed, with no format check here.
            String candidate = sharedPreferences.getString(getString(R.string.settings_merchant_passcode_key), "");
            SettingsPrefs.setMerchantPasscode(requireContext(), candidate);
        }

        if (key.equals(getString(R.string.settings_kiosk_mode_key))) {
            boolean kioskMode = sharedPreferences.getBoolean(getString(R.string.settings_kiosk_mode_key), false);
            SettingsPrefs.setUseInSelfServiceMode(requireContext(), kioskMode);
        }

        if (key.equals(getString(R.string.settings_bundle_identical_products_key))) {
            final boolean value = sharedPreferences.getBoolean(getString(R.string.settings_bundle_identical_products_key), false);
            // The same switch value that the screen read through getUseIndividualReceiptLines is
            // written back here.
            SettingsPrefs.setUseIndividualReceiptLines(value);
        }

        if (key.equals(getString(R.string.settings_bundle_products_use_local_setting_key))) {
            final boolean value = sharedPreferences.getBoolean(getString(R.string.settings_bundle_products_use_local_setting_key), false);
            SettingsPrefs.setUseIndividualReceiptLinesLocal(value);
        }
    }
}
