/*
 * Hosts a TransactionHistoryFragment and handles bus events while resumed. Alerts show a dialog,
 * toast events show a toast, and ToastEvent is logged as an analytics event. onSaveInstanceState
 * moves the saved bundle into a RetainedStateFragment, and onCreate takes it back with
 * consumeState to rebuild the activity and recover the fragment. On every creation the page to
 * open is read from the intent and placed in the fragment's arguments before the fragment is
 * committed.
 */
package fi.synemex.solmioqs.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.base.BaseActivity;

import app.dialog.CardPaymentDialogFragment;

import com.squareup.otto.Subscribe;

import app.events.AlertEvent;
import app.events.ShowToastEvent;
import app.events.ToastEvent;

import app.fragments.RetainedStateFragment;
import app.fragments.TransactionHistoryFragment;

import app.receipt.MainThreadLogger;

import com.google.firebase.analytics.FirebaseAnalytics;

import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;

public class TransactionHistoryActivity extends BaseActivity implements CardPaymentDialogFragment.DismissListener {
	MainThreadLogger eventBus;

	private TransactionHistoryFragment historyFragment;

	@Override
	public void onDialogClosed(boolean wasCanceled) {

	}

	@Subscribe
	public void onAlertEvent(AlertEvent event) {
		// The application context supplies the strings and starts the login intent, while the
		// dialog itself is built with the activity.
		Context context = getApplicationContext();
		AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme)
				.setTitle(event.title)
				.setMessage(event.message)
				.setPositiveButton(context.getResources().getString(R.string.alertdialog_ok_button), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// For unauthorized alerts, OK restarts at login with a flag extra.
						// NEW_TASK together with CLEAR_TASK empties the task, so this screen
						// cannot be returned to; NEW_TASK is also needed when an application
						// context starts an activity.
						if (event.unauthorized) {
							Intent intent = new Intent(context, NewLoginActivity.class);
							intent.putExtra("_extras_unauthorized_request_detected", true);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							context.startActivity(intent);
						}

					}
				})
				.create();
		alertDialog.show();
		// The button exists only after show(), so its colour is set afterwards.
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.solmioSecondary));
	}

	public void onAlertEventHistoryActivity(AlertEvent event) {
		Context context = getApplicationContext();
		AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme)
				.setTitle(event.title)
				.setMessage(event.message)
				.setPositiveButton(context.getResources().getString(R.string.alertdialog_ok_button), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (event.unauthorized) {
							Intent intent = new Intent(context, NewLoginActivity.class);
							intent.putExtra("_extras_unauthorized_request_detected", true);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							context.startActivity(intent);
						}

					}
				})
				.create();
		alertDialog.show();
		alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.solmioSecondary));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate so the restored state reaches it; a null result is treated as
		// a fresh start.
		Bundle restoredState = RetainedStateFragment.getOrCreate(getFragmentManager()).consumeState();
		super.onCreate(restoredState);

		setContentView(R.layout.activity_transaction_history);
		getActivityComponent().inject(this);

		if (restoredState != null) {
			// getFragment may give null, which the check below covers by making a new empty
			// fragment.
			historyFragment = (TransactionHistoryFragment) getSupportFragmentManager().getFragment(restoredState, "fragment_transaction_history");
		} else {
			historyFragment = TransactionHistoryFragment.newInstance(new ArrayList<>());
		}

		if (historyFragment == null) {
			historyFragment = TransactionHistoryFragment.newInstance(new ArrayList<>());
		}

		// Defaults to page 0 when the intent carries no pageToOpen.
		int pageToOpen = getIntent().getIntExtra("pageToOpen", 0);
		Bundle bundle = new Bundle();
		bundle.putInt("pageToOpen", pageToOpen);
		historyFragment.setArguments(bundle);


		getSupportFragmentManager().beginTransaction()
				.replace(R.id.transaction_history_fragment_container, historyFragment)
				.commit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		eventBus.unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		eventBus.register(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written before the clone, so the copy moved to the retained fragment includes the
		// fragment reference.
		getSupportFragmentManager().putFragment(outState, "fragment_transaction_history", historyFragment);
		// state is kept in the retained fragment; the system receives an empty bundle
		Bundle bundle = (Bundle) outState.clone();
		RetainedStateFragment.getOrCreate(getFragmentManager()).addState(bundle);
		outState.clear();
	}

	@Subscribe
	public void onTemporaryTransactionCreated(ToastEvent event) {

		Bundle bundle = new Bundle();
		bundle.putString("event_name", "temporary_transaction_created");
		// Logs a fixed event name on every ToastEvent without reading the event's contents.
		FirebaseAnalytics.getInstance(this).logEvent("temporary_transaction_created", bundle);
	}

	@Subscribe
	public void onToastEvent(ShowToastEvent event) {
		// A resource id takes priority over text; with no id and empty text, no toast is shown.
		if (event.getTextResId() != null) {
			Toast.makeText(this, event.getTextResId(), event.getDuration()).show();
		} else if (!event.getText().isEmpty()) {
			Toast.makeText(this, event.getText(), event.getDuration()).show();
		}
	}
}
