/*
 * A drawer pane that lists power options built from a string array and an icon array read in step
 * by index. Tapping the first row asks the user to confirm logout. Tapping the second asks to
 * confirm shutdown. Any other row posts a CloseDrawerEvent on navigator. A confirmed action runs
 * 300 ms later on the host, which must be a MainActivity, and the screen is unpinned first.
 * Dependencies are injected in onAttach, and the fragment is registered with navigator only
 * between onResume and onPause.
 */
package app.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import adapters.DrawerListAdapter;

import app.databinding.ListFragmentBinding;
import app.drawer.DrawerItem;
import app.events.CloseDrawerEvent;
import logging.Logger;
import app.receipt.MainThreadLogger;
import app.transaction.SolmioManager;

import fi.synemex.solmioqs.activities.MainActivity;
import fi.synemex.solmioqs.activities.NewLoginActivity;
import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;

public class DrawerPowerFragment extends InjectedFragment {

	/**
	 * Passes only the row position on; the meaning of each position is decided in onItemSelected.
	 */
	private class PowerItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			onItemSelected(position);
		}
	}

	public static DrawerPowerFragment newInstance() {
		DrawerPowerFragment fragment = new DrawerPowerFragment();
		return fragment;
	}

	/**
	 * Set by injection in onAttach; it is used for posting events and for registration in
	 * onResume/onPause, so it must be set before either runs.
	 */
	MainThreadLogger navigator;
	SolmioManager session;

	/**
	 * Rebuilt on every onCreateView and handed to the list adapter; its order matches the
	 * positions switched on in onItemSelected.
	 */
	private ArrayList menuItems;

	/**
	 * Positions follow the order of R.array.power_options, so reordering that array changes which
	 * action a row triggers.
	 */
	private void onItemSelected(int position) {
		switch (position) {
			case 0: {
				onLogoutSelected();
				break;
			}
			case 1: {
				onShutdownSelected();
				break;
			}
			default:
				navigator.post(new CloseDrawerEvent());
		}
	}

	private void onLogoutSelected() {
		showLogoutDialog(getContext());

	}

	/**
	 * The session is released before the login screen starts. NEW_TASK together with CLEAR_TASK
	 * removes the current task's activities, so pressing back cannot return to the logged-in
	 * screens.
	 */
	final void logout(Context context) {
		Logger.i("DrawerPowerFragment: Logout by user");

		session.releaseAndReset();

		Intent intent = new Intent(context, NewLoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	private void onShutdownSelected() {
		showShutdownDialog(getContext());
	}

	/**
	 * Cancel has a null listener, so it only dismisses the dialog. OK schedules the logout instead
	 * of running it at once.
	 */
	private void showLogoutDialog(final Context context) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		builder.setTitle(R.string.menu_logout_confirmation_title);
		builder.setMessage(R.string.menu_logout_confirmation_message);

		builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// A no-argument Handler binds to the looper of the thread running the click
				// callback. The 300 ms delay lets the dialog close before the activity is unpinned
				// and replaced.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Throws ClassCastException if the context passed in is not a
						// MainActivity, so this fragment must be hosted by that activity.
						MainActivity act = (MainActivity) context;
						act.unpinScreen();
						logout(context);
					}
				}, 300);
			}
		});

		builder.setNegativeButton(getString(android.R.string.cancel), null);
		builder.create().show();
	}

	/**
	 * Same flow as the logout dialog, but OK ends with exitApplication on the host instead of
	 * starting the login screen.
	 */
	private void showShutdownDialog(final Context context) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		builder.setTitle(R.string.menu_shutdown_confirmation_title);
		builder.setMessage(R.string.menu_shutdown_confirmation_message);

		builder.setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						MainActivity act = (MainActivity) context;
						act.unpinScreen();
						act.exitApplication();
					}
				}, 300);
			}
		});

		builder.setNegativeButton(getString(android.R.string.cancel), null);
		builder.create().show();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Injecting here fills navigator and session before onCreate, onCreateView and onResume
		// use them.
		fragmentComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// The binding type must match R.layout.fragment_drawer_power, since its itemList view
		// receives the adapter below.
		ListFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_drawer_power, parent, false);
		String[] values = getResources().getStringArray(R.array.power_options);
		menuItems = new ArrayList();
		TypedArray icons = getResources().obtainTypedArray(R.array.power_options_icons);
		// Each label gets the icon at the same index. A missing icon makes getResourceId return
		// -1, getDrawable then throws, and the catch adds the label with a null icon, so the list
		// always has one item per label.
		for (int i = 0; i < values.length; i++) {
			try {
				menuItems.add(new DrawerItem(values[i], getContext().getDrawable(icons.getResourceId(i, -1))));
			} catch (Exception e) {
				Logger.e("DrawerPowerFragment: %s", e.getMessage());
				menuItems.add(new DrawerItem(values[i], null));
			}
		}
		// The TypedArray is recycled once every icon id has been read; reading it after this point
		// is not allowed.
		icons.recycle();
		DrawerListAdapter menuAdapter = new DrawerListAdapter(getContext(), menuItems, getActivity());
		binding.itemList.setAdapter(menuAdapter);
		binding.itemList.setOnItemClickListener(new PowerItemClickListener());
		return binding.getRoot();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistering in onPause pairs with registering in onResume, so events are delivered
		// only while the fragment is resumed.
		navigator.unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		navigator.register(this);
	}

}
