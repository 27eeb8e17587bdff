/*
 * Shows a refund screen bound through data binding to a RefundViewModel. onCreate gives the view
 * model its context, its fragment manager and the transaction id from the launching intent before
 * loading data. The complete and incomplete flags decide which menu items are visible, and a
 * callback attached from onStart to onStop rebuilds the menu when either flag changes. Back, the
 * up arrow and the cancel item all go through cancelRefund. Bus events arrive only while the
 * screen is resumed.
 */
package fi.synemex.solmioqs.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import app.base.BaseActivity;

import app.databinding.ScreenBinding;

import com.squareup.otto.Subscribe;

import app.events.CardPurchaseEvent;
import app.events.PaymentResultEvent;

import logging.Logger;

import app.receipt.MainThreadLogger;

import fi.synemex.solmioqs.viewmodels.RefundViewModel;
import fi.solmiokassa.restaurant.R;

public class RefundActivity extends BaseActivity {

	RefundViewModel viewModel;
	MainThreadLogger eventBus;

	private ScreenBinding binding;
	/**
	 * Shared by both flags: invalidateOptionsMenu makes the system call onPrepareOptionsMenu
	 * again, so item visibility follows the view model.
	 */
	private final Observable.OnPropertyChangedCallback paymentStateCallback = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(Observable sender, int propertyId) {
			RefundActivity.this.invalidateOptionsMenu();
		}
	};

	/**
	 * Cancels the refund if the ViewModel allows it; a completed refund is finished first.
	 */
	private void cancelRefund() {
		Logger.i("RefundActivity: onCancel() called");
		// When canProceed is false nothing happens, so back and cancel leave the screen open.
		if (viewModel.canProceed()) {
			if ((Boolean) viewModel.complete.get()) {
				viewModel.refundTransaction2();
			}
			viewModel.cancel2();
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		Logger.i("RefundActivity: onBackPressed()");
		cancelRefund();
	}

	@Subscribe
	public void onCardPaymentDialogClosingEvent(PaymentResultEvent event) {
		// Only a dialog that closed without completing cancels the refund; a completed result
		// changes nothing here.
		if (!event.completed) {
			Logger.i("RefundActivity: onCardPaymentDialogClosingEvent received");
			viewModel.cancel2();
		}
	}

	@Subscribe
	public void onCardPurchaseEvent(CardPurchaseEvent event) {
		throw new NullPointerException();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActivityComponent().inject(this);

		//Use DataBinding for Layout definitions
		binding = DataBindingUtil.setContentView(this, R.layout.activity_refund);
		viewModel.setContext(this);
		viewModel.setFragmentManager(getSupportFragmentManager());

		// Without extras no id is set. A bundle that lacks the key still calls setTransactionId,
		// with 0, which is getLong's default.
		if (getIntent().getExtras() != null) {
			viewModel.setTransactionId(getIntent().getExtras().getLong("extra_transaction_id"));
		}

		viewModel.loadData2();
		binding.setViewModel(viewModel);

		//add toolbar
		setSupportActionBar(binding.toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}
		Logger.i("RefundActivity: Activity Created");
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.refund, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
			case R.id.menu_item_cancel:
				Logger.i("RefundActivity: onOptionsItemSelected() --> cancel");
				cancelRefund();
				return true;
			case R.id.menu_item_finish:
				Logger.i("RefundActivity: onOptionsItemSelected() --> finish");
				// Finish refunds and closes without consulting canProceed, unlike cancel.
				viewModel.refundTransaction2();
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		eventBus.unregister(this);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		// Cancel shows only when neither flag is set, and finish shows only when complete is set.
		// For example, complete true shows finish alone, while incomplete true with complete false
		// hides both items.
		menu.findItem(R.id.menu_item_cancel).setVisible(!(Boolean) binding.getViewModel().complete.get() && !(Boolean) binding.getViewModel().incomplete.get());
		menu.findItem(R.id.menu_item_finish).setVisible((Boolean) binding.getViewModel().complete.get());
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		eventBus.register(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.i("RefundActivity: onStart() called");
		// Added here and removed in onStop in matching pairs, so a stopped activity keeps no
		// listener on the view model.
		binding.getViewModel().complete.addOnPropertyChangedCallback(paymentStateCallback);
		binding.getViewModel().incomplete.addOnPropertyChangedCallback(paymentStateCallback);
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.i("RefundActivity: onStop() called");
		binding.getViewModel().complete.removeOnPropertyChangedCallback(paymentStateCallback);
		binding.getViewModel().incomplete.removeOnPropertyChangedCallback(paymentStateCallback);
	}
}
