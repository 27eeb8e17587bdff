/*
 * Builds the side drawer's menu and routes taps on its rows. onCreateView checks whether the
 * signed-in user belongs to the "device-admin" group. It then fills menuItems with fixed entries,
 * optional admin and voucher entries and company-configured custom buttons, recording each entry's
 * shown text in buttonKeys. A tap is resolved by comparing the row's text with those recorded
 * texts. The result is posted as an event on the injected bus, shown by swapping another fragment
 * into the drawer container, or started as an activity, external app or URL. The
 * unverified-transactions row follows a database LiveData, and the bus is registered only between
 * onResume and onPause.
 */
package app.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import adapters.DrawerListAdapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.SideMenuBinding;
import app.receipt.MainThreadLogger;
import app.transaction.SolmioManager;

import app.events.CloseDrawerEvent;
import events.OpenAdminEvent;
import events.OpenHiluEvent;
import events.OpenPanttiEvent;
import events.OpenSettingsEvent;

import events.OpenVoucherEvent;
import app.events.ShowToastEvent;

import fi.synemex.solmioqs.activities.TransactionHistoryActivity;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.CustomDrawerButtonModel;
import fi.synemex.solmioqs.models.settings.CompanySettings;
import fi.synemex.solmioqs.models.solmio.UserGroup;
import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import app.drawer.DrawerItem;

public class DrawerMenuFragment extends InjectedFragment {
    /**
     * Both injected fields are filled in onAttach, before onCreateView reads session and onResume
     * registers on eventBus.
     */
    @Inject MainThreadLogger eventBus;
    @Inject SolmioManager session;

    private SideMenuBinding binding;

    /**
     * Shared with the adapter, so the list order is the on-screen order; updateUnverifiedItem
     * edits it in place and then notifies the adapter.
     */
    private ArrayList menuItems;
    /**
     * Clicks are resolved by value, so two entries with the same text are both handled by
     * whichever check in onDrawerItemClick comes first.
     */
    private HashMap buttonKeys; // containing identifiers as keys and menu text strings as values
    private DrawerListAdapter adapter;
    /**
     * One instance is kept for the fragment's view lifetime so that contains and remove in
     * updateUnverifiedItem can find it again.
     */
    private DrawerItem unverifiedItem;

    public DrawerMenuFragment() {
        // Required empty public constructor
    }

    /**
     * Runs on each LiveData change. A true value inserts the row at index 0 only when it is
     * absent, so repeated true values never duplicate it. A false value removes the row and clears
     * the adapter's highlight; either way the list is redrawn.
     */
    private void updateUnverifiedItem(Boolean hasUnverified) {

        if (hasUnverified) {
            if (!menuItems.contains(unverifiedItem)) {
                // This Unverified item should be in the list but we don't have it yet
                menuItems.add(0, unverifiedItem);
            }
        } else {
            // No unverified transactions: remove the unverifiedItem
            menuItems.remove(unverifiedItem);
            adapter.hideHighlight();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Differs from openHistory only by the pageToOpen extra, which selects the tab to open.
     */
    private void openUnverifiedHistory() {
        Intent intent = new Intent(getContext(), TransactionHistoryActivity.class);
        intent.putExtra("pageToOpen", 2); // Open Unverified Transactions tab
        startActivity(intent);
    }

    private void openHistory() {
        Intent intent = new Intent(getContext(), TransactionHistoryActivity.class);
        startActivity(intent);
    }

    /**
     * The arguments bundle stays empty; the fragment takes all its data from injected fields and
     * settings.
     */
    public static DrawerMenuFragment newInstance() {
        DrawerMenuFragment fragment = new DrawerMenuFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Injection must happen here, before onCreateView and onResume touch session and eventBus.
        fragmentComponent().inject(this);
    }

    /**
     * getLaunchIntentForPackage returns null when the package is missing or has no launcher entry,
     * which is reported with a toast instead of starting anything.
     */
    private void launchApp(String packageName) {
        PackageManager pm = requireActivity().getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            // Start the launch intent
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
        } else {
            // App is not installed or launch intent was not found
            eventBus.post(new ShowToastEvent(R.string.app_not_found_toast, 0));
        }
    }

    /**
     * An ACTION_MAIN intent with the given category resolves to the default app for that category,
     * for example Intent.CATEGORY_APP_CALCULATOR. resolveActivity returns null when nothing can
     * handle it, and that case shows a toast.
     */
    private void launchAppByCategory(String category) {
        PackageManager packageManager = requireActivity().getPackageManager();
        Intent appIntent = new Intent(Intent.ACTION_MAIN);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appIntent.addCategory(category);

        ComponentName componentName = appIntent.resolveActivity(packageManager);

        if (componentName != null) {
            startActivity(appIntent);
        } else {
            // No default app set for this category
            eventBus.post(new ShowToastEvent(R.string.app_not_found_toast, 0));
        }
    }

    /**
     * startActivity throws when no activity can view the URI; any exception is turned into a toast
     * rather than crashing the drawer.
     */
    private void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        try {
            startActivity(i);
        } catch (Exception e) {
            eventBus.post(new ShowToastEvent(R.string.URL_not_found_or_no_browser_toast, 0));
        }
    }

    /**
     * Checks run in a fixed order and the first match returns. The history, unverified, report and
     * settings keys are always put in onCreateView. The admin, voucher and power keys are guarded
     * with containsKey, and the hilu key is never added in onCreateView, so its branch matches
     * only if that key is present. The tapped row is identified by its displayed text, not by its
     * position.
     */
    private void onDrawerItemClick(View view) {
        TextView tv = view.findViewById(R.id.drawer_item_text);
        String itemText = (String) tv.getText();

        if (buttonKeys.get("unverified_button").equals(itemText)) {
            // CloseDrawerEvent is posted at once and the activity starts 150 ms later, so the
            // drawer begins closing before the new screen appears.
            new Handler().postDelayed(this::openUnverifiedHistory, 150);
            eventBus.post(new CloseDrawerEvent());
            return;
        }
        if (buttonKeys.get("history_button").equals(itemText)) {
            new Handler().postDelayed(this::openHistory, 150);
            eventBus.post(new CloseDrawerEvent());
            return;
        }

        // The day report and settings branches post no CloseDrawerEvent; the report replaces this
        // menu inside the still-open drawer.
        if(buttonKeys.get("day_report_button").equals(itemText)) {
            showDayReportFragment();
            return;
        }

        if(buttonKeys.get("settings_button").equals(itemText)) {
            eventBus.post(new OpenSettingsEvent());
            return;
        }

        if(buttonKeys.containsKey("hilu")) {
            if (buttonKeys.get("hilu").equals(itemText)) {
                eventBus.post(new CloseDrawerEvent());
                eventBus.post(new OpenHiluEvent());
                return;
            }
        }

        if (buttonKeys.containsKey("admin_button")) {
            if (buttonKeys.get("admin_button").equals(itemText)) {
                eventBus.post(new OpenAdminEvent());
                return;
            }
        }

        if (buttonKeys.containsKey("pantti_button")) {
            if (buttonKeys.get("pantti_button").equals(itemText)) {
                eventBus.post(new CloseDrawerEvent());
                eventBus.post(new OpenPanttiEvent());
                return;
            }
        }
        if (buttonKeys.containsKey("power_button")) {
            if (buttonKeys.get("power_button").equals(itemText)) {
                showPowerFragment();
                return;
            }
        }

        if (buttonKeys.containsKey("voucher_button")) {
            if (buttonKeys.get("voucher_button").equals(itemText)) {
                eventBus.post(new CloseDrawerEvent());
                eventBus.post(new OpenVoucherEvent());
                return;
            }
        }

        // Custom targets beginning with "http" (which covers https) open as URLs. Otherwise a
        // non-empty app category picks the category's default app, and only an empty category
        // treats the target as a package name.
        for(CustomDrawerButtonModel button : CompanySettings.customDrawerButtons) {
            if (button.getCustomButtonText().equals(itemText)) {
                String target = button.getCustomButtonTarget();
                if (target.startsWith("http")) {
                    openUrl(button.getCustomButtonTarget());
                } else {
                    String category = button.getCustomButtonAppCategory();
                    if (!category.isEmpty()) {
                        launchAppByCategory(category);
                    }
                    else {
                        launchApp(target);
                    }
                }
                // we assume our item name will be unique on the menu, so the first match is handled
                return;
            }
        }

        // Text that matches no entry just closes the drawer.
        eventBus.post(new CloseDrawerEvent());
    }



    /**
     * Replaces this menu with the power fragment in drawer_fragment_container using slide
     * animations; the transaction is not added to the back stack.
     */
    private void showPowerFragment() {

        Fragment powerFragment = DrawerPowerFragment.newInstance();

        getParentFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.enter_from_left,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                )
                .replace(R.id.drawer_fragment_container, powerFragment)
                .commit();
    }


    /**
     * Same swap as showPowerFragment, but with the day report fragment.
     */
    private void showDayReportFragment() {
        Fragment daySummaryFragment = DrawerReportFragment.newInstance();

        getParentFragmentManager()
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.enter_from_left,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right
                )
                .replace(R.id.drawer_fragment_container, daySummaryFragment)
                .commit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_drawer_menu, container, false);

        // Two passes: first find the id of the group named "device-admin", defaulting to -1, then
        // scan the user's group ids for it. Example: groups {3 "cashier", 7 "device-admin"} and
        // user groups [3, 7] give adminGroupID 7, so isAdmin is true.
        boolean isAdmin = false;
        String sAdmin = getResources().getString(R.string.menu_item_admin_database);
        if (session != null) {
            UserGroup[] userGroups = session.getUserGroups();
            if (userGroups != null) {
                int adminGroupID = -1;
                for(UserGroup ug : userGroups) {
                    if (ug.name.equals("device-admin")) {
                        adminGroupID = (int)ug.id;
                        break;
                    }
                }

                for (int i = 0; i < session.getUser().groups.length; i++) {
                    if (session.getUser().groups[i] == adminGroupID) {
                        isAdmin = true;
                        break;
                    }
                }
            }
        }

        Context c = getContext();
        this.menuItems = new ArrayList();
        buttonKeys = new HashMap();

        /* The unverified item comes first; it is removed again when there are no unverified transactions. */
        this.unverifiedItem = new DrawerItem(getString(R.string.unverified_transactions_title),
                c.getDrawable(R.drawable.ic_error_outline_24px), true);
        // Each built-in key maps to the same string that is shown on its row, which is what
        // onDrawerItemClick compares against.
        buttonKeys.put("unverified_button", getResources().getString(R.string.unverified_transactions_title));
        this.menuItems.add(this.unverifiedItem);

        // Then the actual order of items on the Drawer menu ---------------------------,
        buttonKeys.put("history_button", getResources().getString(R.string.menu_item_history));
        this.menuItems.add(new DrawerItem(getResources().getString(R.string.menu_item_history), c.getDrawable(R.drawable.ic_history_24px)));

        buttonKeys.put("day_report_button", getResources().getString(R.string.menu_item_day_report));
        this.menuItems.add(new DrawerItem(getResources().getString(R.string.menu_item_day_report), c.getDrawable(R.drawable.ic_receipt_24px)));

        buttonKeys.put("settings_button", getResources().getString(R.string.menu_item_setting));
        this.menuItems.add(new DrawerItem(getResources().getString(R.string.menu_item_setting), c.getDrawable(R.drawable.ic_settings_24px)));

        // The admin row appears only for users in the admin group. The voucher row appears only
        // when the configuration exists and enables the voucher scanner.
        if (isAdmin) {
            buttonKeys.put("admin_button", getResources().getString(R.string.menu_item_admin_database));
            this.menuItems.add(new DrawerItem(getResources().getString(R.string.menu_item_admin_database), c.getDrawable(R.drawable.ic_storage_24px)));
        }

        if (session.getConfiguration() != null && session.getConfiguration().allowVoucherScanner) {
            buttonKeys.put("voucher_button", getResources().getString(R.string.menu_item_voucher));
            this.menuItems.add(new DrawerItem(getResources().getString(R.string.menu_item_voucher), c.getDrawable(R.drawable.baseline_barcode_reader_24)));
        }

        buttonKeys.put("power_button", getResources().getString(R.string.menu_item_power));
        this.menuItems.add(new DrawerItem(getResources().getString(R.string.menu_item_power), c.getDrawable(R.drawable.ic_power_settings_new_24px)));

        // Custom buttons use their text as both key and value. Because the built-in checks run
        // first, a custom button whose text equals a built-in label is handled by the built-in
        // branch.
        List<CustomDrawerButtonModel> customButtons = CompanySettings.customDrawerButtons;
        if (customButtons != null) {
            for (CustomDrawerButtonModel button : customButtons) {
                buttonKeys.put(button.getCustomButtonText(), button.getCustomButtonText());
                this.menuItems.add(new DrawerItem(button.getCustomButtonText(), c.getDrawable(R.drawable.baseline_extension_24)));
            }
        }


        // The adapter receives the same menuItems list, so later in-place changes show after
        // notifyDataSetChanged.
        this.adapter = new DrawerListAdapter(c, menuItems, getActivity());

        this.binding.listView.setAdapter(this.adapter);
        this.binding.listView.setOnItemClickListener(new DrawerItemClickListener());

        // The observer is bound to the view lifecycle, so it stops with the view. LiveData
        // delivers its current value when the observer becomes active, which removes the initially
        // added unverified row right away if there are none.
        DatabaseHelper.getInstance(getContext().getApplicationContext()).hasUnverifiedTransactions.observe(getViewLifecycleOwner(), (Boolean hasUnverifiedTransactions) -> {
            updateUnverifiedItem(hasUnverifiedTransactions);
        });

        // Set merchant ID information.
        ConfigurationModel config = session.getConfiguration();
        // The merchant ID views become visible only for a configuration with a non-empty MID;
        // otherwise they keep their layout defaults.
        if (config != null && !config.paymentProcessorMID.isEmpty()) {
            this.binding.merchantIdView.setText(session.getConfiguration().paymentProcessorMID);
            this.binding.subtitleView.setVisibility(View.VISIBLE);
            this.binding.merchantIdView.setVisibility(View.VISIBLE);
        }

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregistering here, paired with registering in onResume, means bus events reach this
        // fragment only while it is in the foreground.
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on every return to the foreground before listening to the bus again.
        this.adapter.notifyDataSetChanged();
        eventBus.register(this);
    }

    /**
     * Forwards only the row view; onDrawerItemClick ignores position and id and reads the row's
     * text instead.
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            onDrawerItemClick(view);
        }
    }
}
