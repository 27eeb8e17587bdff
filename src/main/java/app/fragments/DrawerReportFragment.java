/*
 * A drawer pane offering report actions. The first two rows close the drawer and post Z and X
 * report print actions on navigator. The third row fetches an end-inventing report over a Retrofit
 * call and shows it in an InventoryDialogFragment. That third option is only listed when
 * CompanySettings.useSIEndInventing is set. The host activity is captured in onCreate so the
 * asynchronous callback can reach its fragment manager. Dependencies are injected in onAttach, and
 * the fragment listens on navigator only while resumed.
 */
package app.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import adapters.DrawerListAdapter;

import events.PrintXReportAction;
import events.PrintZReportAction;
import app.databinding.ReportViewsBinding;
import app.drawer.DrawerItem;
import app.events.CloseDrawerEvent;
import logging.Logger;
import app.receipt.MainThreadLogger;
import app.transaction.SolmioManager;

import fi.synemex.solmioqs.models.settings.CompanySettings;
import fi.synemex.solmioqs.models.si.SiEndInventingReportResponse;
import fi.solmiokassa.restaurant.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.inventory.InventoryDialogFragment;

public class DrawerReportFragment extends InjectedFragment {
	private class ReportItemClickListener implements AdapterView.OnItemClickListener  {
		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			onItemSelected(position);
		}
	}

	public static DrawerReportFragment newInstance() {
		DrawerReportFragment fragment = new DrawerReportFragment();
		return fragment;
	}

	/**
	 * Captured in onCreate so the Retrofit callback can show the dialog through the activity's
	 * fragment manager.
	 */
	private FragmentActivity parentActivity;

	MainThreadLogger navigator;
	SolmioManager session;

	/**
	 * Positions follow the order of R.array.report_options after any truncation done in
	 * onCreateView.
	 */
	private void onItemSelected(int position) {
		switch (position) {
			case 0: {
				navigator.post(new CloseDrawerEvent());
                // CloseDrawerEvent is posted before the print action, so subscribers receive the
                // drawer close first.
                navigator.post(new PrintZReportAction());
				break;
			}
			case 1: {
				navigator.post(new CloseDrawerEvent());
                navigator.post(new PrintXReportAction());
				break;
			}
			case 2: {
				// The request runs asynchronously through enqueue; the drawer is closed right
				// away, before any response arrives.
				Call<SiEndInventingReportResponse> call = session.fetchEndInventingReport();

				call.enqueue(new Callback<SiEndInventingReportResponse>() {
					@Override
					public void onResponse(Call<SiEndInventingReportResponse> call, Response<SiEndInventingReportResponse> response) {
						// A 2xx status with a null body goes to the error branch below.
						if (response.isSuccessful() && response.body() != null) {

							DialogFragment inventoryDialogFragment =
									InventoryDialogFragment.newInstance(response.body().data,
											response.body().data_products,
											CompanySettings.endInventingStartDay,
											CompanySettings.endInventingEndDay);

							if (parentActivity != null) {
								FragmentManager fm = parentActivity.getSupportFragmentManager();
								// If no fragment is found under the tag, show() adds and displays
								// the dialog. Otherwise the new dialog is added in an explicit
								// transaction under the same tag.
								Fragment prev = fm.findFragmentByTag("end_inventory_fragment_tag");
								if (prev == null) {
									inventoryDialogFragment.show(fm, "end_inventory_fragment_tag");
								} else {
									FragmentTransaction ft = fm.beginTransaction();
									ft.add(inventoryDialogFragment, "end_inventory_fragment_tag");
									ft.show(inventoryDialogFragment);
									ft.commit();
								}
							} else {
								// Without a captured activity, the dialog is shown through this
								// fragment's parent manager instead.
								DialogFragment dialogFragment = inventoryDialogFragment;
								dialogFragment.show(getParentFragmentManager(), "end_inventory_fragment_tag");
							}

							Logger.log(response.message());
						} else {
							// For example, a 500 response produces the text "500" after the error
							// string. The error body is read only for the log; if reading it
							// fails, error stays empty.
							String errorCode = String.valueOf(response.code());
							String error = "";

							if (response.errorBody() != null) {
								try {
									error = response.errorBody().string();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}

							Toast.makeText(getContext(), getResources().getText(R.string.error) + " " + errorCode, Toast.LENGTH_SHORT).show();

							Logger.e("DrawerReportFragment: fetchEndInventingReport error. Error code: %s   Error: %s", errorCode, error);
						}
					}

					@Override
					public void onFailure(Call<SiEndInventingReportResponse> call, Throwable t) {
						// Called for failures where no HTTP response was received, which the
						// onResponse branches cannot cover.
						Toast.makeText(getContext(), R.string.failed_to_fetch_data_error, Toast.LENGTH_SHORT).show();
						Logger.e("DrawerReportFragment: %s", t.getMessage());
					}
				});
				navigator.post(new CloseDrawerEvent());
				break;
			}

			default:
				navigator.post(new CloseDrawerEvent());
		}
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
		// getActivity is read before super.onCreate. The fragment is already attached at this
		// point, so this returns the host.
		parentActivity = getActivity();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		ReportViewsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_drawer_report, parent, false);

		String[] values = getResources().getStringArray(R.array.report_options);
		//Remove the last option "end inventing" if not included
		if (!CompanySettings.useSIEndInventing) {
            // Drops the final array entry. This relies on end-inventing being the last option; for
            // example, three options shrink to two, so position 2 can no longer be tapped.
            values = Arrays.copyOf(values, values.length - 1);
        }
		ArrayList menuItems = new ArrayList();
		TypedArray icons = getResources().obtainTypedArray(R.array.report_print_icons);
		// Icons are matched by index. A missing or invalid icon throws inside getDrawable, and the
		// label is then added with a null icon. requireContext throws if the fragment is detached.
		for (int i = 0; i < values.length; i++) {
			try {
				menuItems.add(new DrawerItem(values[i], requireContext().getDrawable(icons.getResourceId(i, -1))));
			} catch (Exception e) {
				Logger.e("DrawerReportFragment: %s", e.getMessage());
				menuItems.add(new DrawerItem(values[i], null));
			}
		}
		icons.recycle();

		DrawerListAdapter menuAdapter = new DrawerListAdapter(getContext(), menuItems, getActivity());
		binding.drawerList.setAdapter(menuAdapter);
		binding.drawerList.setOnItemClickListener(new ReportItemClickListener());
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
