/*
 * A paged grid of product buttons. Each page holds rows squared cells, which is 25 in tablet mode
 * and 9 otherwise. The products come in through Parceler-wrapped arguments and are replaced when a
 * ConfigurationModel event arrives on navigator. The adapter lays products out by their ordinal
 * for the current layout, fills gaps with empty buttons, and ends the last page with action
 * buttons. Each page is a ProductMatrixFragment. Navigation uses either numbered tabs or a page
 * indicator, chosen from SettingsPrefs. After each resume, the pager is rebuilt if the tablet or
 * tab setting has changed.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;

import app.databinding.PagerBinding;
import app.receipt.MainThreadLogger;
import app.receipt.SettingsPrefs;

import fi.synemex.solmioqs.fragments.ProductMatrixFragment;
import fi.synemex.solmioqs.models.ConfigurationModel;
import fi.synemex.solmioqs.models.KioskModel;
import fi.synemex.solmioqs.models.ProductModel;
import fi.synemex.solmioqs.models.solmio.Ordinal;
import fi.synemex.solmioqs.viewmodels.MatrixItemViewModel;
import fi.solmiokassa.restaurant.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class ProductMatrixPagerFragment extends InjectedFragment {

	public static ProductMatrixPagerFragment newInstance(List products) {
		ProductMatrixPagerFragment fragment = new ProductMatrixPagerFragment();
		Bundle args = new Bundle();
		// Parceler wraps the list so it can be stored in the Bundle; onCreate unwraps it under the
		// same key.
		args.putParcelable("arg_products", Parcels.wrap(products));
		fragment.setArguments(args);
		return fragment;
	}

	private List products;
	private ProductMatrixPagerAdapter pagerAdapter;
	private PagerBinding binding;
	MainThreadLogger navigator;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		fragmentComponent().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			Parcelable parcelable = getArguments().getParcelable("arg_products");
			// Without arguments, products stays null, and the adapter's buildMatrix treats null as
			// an empty list.
			products = (List) Parcels.unwrap(parcelable);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_matrix_pager, parent, false);

		// onCreate has already read products, so the first adapter is built from the arguments.
		setupPager();

		return binding.getRoot();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Guarded against null here; onResume calls register without a guard.
		if (navigator != null) {
			navigator.unregister(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Rebuild the pager shortly after resuming if the layout settings have changed.
		new Handler().postDelayed(() -> refreshPagerIfNeeded(), 500);
		navigator.register(this);
	}

	@Subscribe
	public void onConfigurationUpdated(ConfigurationModel configuration) {
		if (pagerAdapter == null) {
			return;
		}

		KioskModel kiosk = configuration.kiosk;
		if (kiosk != null && kiosk.products != null) {
			// A missing kiosk or product list is treated as no products, so the grid shrinks to
			// placeholders and the settings button.
			products = kiosk.products;
		} else {
			products = new ArrayList();
		}
		pagerAdapter.setItems(products);

		// Because getItemPosition returns POSITION_NONE, this call makes every page fragment be
		// recreated from the rebuilt items.
		pagerAdapter.notifyDataSetChanged();
		// Rebinding the indicator makes it pick up the new page count.
		binding.pageIndicator.setViewPager(binding.pager);
	}

	private void refreshPagerIfNeeded() {
		if (!isAdded()) {
			return;
		}

		// Compares the current layout with the stored settings. The cells per page for the current
		// mode are 5² = 25 in tablet mode and 3² = 9 otherwise, and they are checked against the
		// adapter's value. The tab mode is read from whether tabLayout is visible.
		boolean useTabletMode = SettingsPrefs.getUseInTabletMode(getContext());
		boolean currentModeIsTabs = binding.tabLayout.getVisibility() == View.VISIBLE;
		boolean newModeIsTabs = SettingsPrefs.getUseTabsInProductMatrix(getContext());
		boolean rebuildTabIndicator = currentModeIsTabs != newModeIsTabs;
		int rows = useTabletMode ? 5 : 3;
		int columns = (int) Math.pow(rows, 2.0);
		boolean rebuildPages = pagerAdapter.getColumns() != columns;
		if (rebuildPages || rebuildTabIndicator) {
			// The new adapter also replaces the field. setupPager then builds a fresh adapter
			// again and sets tab or indicator visibility for the new mode.
			ProductMatrixPagerAdapter pagerAdapter = this.pagerAdapter  = new ProductMatrixPagerAdapter(getContext(), getFragmentManager(), products);
			binding.pager.setAdapter(pagerAdapter);
			binding.pageIndicator.setViewPager(binding.pager);

			setupPager();
		}
	}

	private void setupPager() {
		pagerAdapter = new ProductMatrixPagerAdapter(getContext(), getFragmentManager(), products);
		binding.pager.setAdapter(pagerAdapter);

		// Both navigation views are hidden first, and only the one matching the setting is shown
		// again below.
		binding.pageIndicator.setVisibility(View.GONE);
		binding.tabLayout.setVisibility(View.GONE);

		boolean useTabsInProductMatrix = SettingsPrefs.getUseTabsInProductMatrix(getContext());
		if (useTabsInProductMatrix) {
			// setupWithViewPager creates one tab per page. The loop then sets each tab's text to
			// its 1-based page number; tabs returned as null are skipped.
			binding.tabLayout.setupWithViewPager(binding.pager);
			binding.tabLayout.setVisibility(View.VISIBLE);
			binding.pageIndicator.setVisibility(View.GONE);

			TabLayout tabLayout = binding.tabLayout;
			for (int tabIndex = 0, tabCount = tabLayout.getTabCount(); tabIndex < tabCount; tabIndex++) {
				TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
				if (tab == null) { continue; }
				tab.setText(String.valueOf(tabIndex + 1));
			}
		} else {
			binding.pageIndicator.setViewPager(binding.pager);
			binding.pageIndicator.setVisibility(View.VISIBLE);
			binding.tabLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Splits one flat list of MatrixItemViewModel cells into pages of columns cells each. The name
	 * columns is used for the cell count per page. Layout mode and page size are fixed when the
	 * adapter is built, so a mode change needs a new adapter.
	 */
	public static class ProductMatrixPagerAdapter extends FragmentStatePagerAdapter {

		private Context context;
		private List items;
		private int pageCount;
		private int columns;
		private boolean tabletLayout;
		private long counter = 0;

		public ProductMatrixPagerAdapter(Context context, FragmentManager manager, List products) {
			super(manager);
			this.context = context;
			this.tabletLayout = SettingsPrefs.getUseInTabletMode(context);
			int rows = this.tabletLayout ? 5 : 3;
			// For example, tablet mode gives rows 5, and pow(5, 2) = 25.0 is cast to 25 cells per
			// page.
			this.columns = (int) Math.pow(rows, 2.0);
			this.setItems(products);
		}

		/**
		 * Rebuilds the cell list and rounds the page count up. For example, 15 cells at 9 per page
		 * gives ceil(1.67) = 2 pages. The caller must call notifyDataSetChanged for the pager to
		 * show the change.
		 */
		public List setItems(List products) {
			buildMatrix(products);

			if (this.items == null || this.items.size() == 0) {
				this.pageCount = 0;
			} else {
				this.pageCount = (int) Math.ceil((double) this.items.size() / (double) this.columns);
			}

			return this.items;
		}

		private void buildMatrix(List products) {
			if (products == null) {
				products = new ArrayList<>();
			}

			boolean hasProducts = products.size() > 0;

			// Make a sparsely populated array (actually a map) with all ordinals set
			int maxOrdinal = 0;
			Map<Integer, ProductModel> buttons = new HashMap();
			// Only ordinals of the current layout's type count. A later product with the same
			// ordinal replaces an earlier one, and products whose ordinals are null are skipped.
			for (ProductModel product : (List<ProductModel>) products) {
				if (tabletLayout && product.ordinals != null) {
					for (Ordinal ord: product.ordinals) {
						if (ord.getOrdinalType() == Ordinal.OrdinalType.Tablet) {
							buttons.put(ord.ordinal, product);
							maxOrdinal = Math.max(maxOrdinal, ord.ordinal);
						}
					}
				} else if (!tabletLayout && product.ordinals != null) {
					for (Ordinal ord: product.ordinals) {
						if (ord.getOrdinalType() == Ordinal.OrdinalType.Phone) {
							buttons.put(ord.ordinal, product);
							maxOrdinal = Math.max(maxOrdinal, ord.ordinal);
						}
					}
				}
			}

			// Trailing buttons are DISCOUNT, CUSTOM and SETTINGS when there are products;
			// otherwise only SETTINGS is added.
			int controlPaneRows = hasProducts ? 3 : 1; // number of action buttons appended after the products
			// The number of cells filled on the last page after the slots 0..maxOrdinal, and 0
			// when that page is exactly full. maxOrdinal starts at 0, so slot 0 is always emitted.
			int usedColumns = (maxOrdinal + 1) % this.columns;
			this.items = new ArrayList();

			// Each slot up to the highest ordinal gets its product, or an empty NO_ACTION cell
			// where no product has that ordinal. Negative ordinals are never reached by this loop.
			for (int i = 0; i <= maxOrdinal; i++) {
				if (buttons.containsKey(i)) {
					ProductModel p = buttons.get(i);
					this.items.add(MatrixItemViewModel.newProduct(p));
				} else {
					this.items.add(MatrixItemViewModel.newActionButton(MatrixItemViewModel.ActionType.NO_ACTION));
				}
			}

			// Padding keeps the trailing buttons at the end of a page. For example, with 9 cells
			// and maxOrdinal 4, used is 5 and missing is 4. The do-while then adds 1 cell, and 6 +
			// 3 makes one full page.
			int missingColumns = columns - usedColumns;
			if (missingColumns > controlPaneRows) {
				do {
					this.items.add(MatrixItemViewModel.newActionButton(MatrixItemViewModel.ActionType.NO_ACTION));
				} while (--missingColumns > controlPaneRows);
			} else if (missingColumns < controlPaneRows) {
				// When too few cells are free, the rest of this page plus a new page up to the
				// buttons is filled. For example, with 9 cells and maxOrdinal 7, missing is 1, so
				// 9 - 3 + 1 = 7 cells are added, and 8 + 7 + 3 = 18 fills two pages. Equal counts
				// add nothing.
				int spacesLeft = (columns - controlPaneRows) + missingColumns;

				for (int i = 0; i < spacesLeft; ++i) {
					this.items.add(MatrixItemViewModel.newActionButton(MatrixItemViewModel.ActionType.NO_ACTION));
				}
			}

			if (hasProducts) {
				this.items.add(MatrixItemViewModel.newActionButton(MatrixItemViewModel.ActionType.DISCOUNT));
				this.items.add(MatrixItemViewModel.newActionButton(MatrixItemViewModel.ActionType.CUSTOM));
			}

			// Always added, so items is never empty after buildMatrix.
			this.items.add(MatrixItemViewModel.newActionButton(MatrixItemViewModel.ActionType.SETTINGS));
		}

		/**
		 * Returns cells columns*page up to the next page start, clipped to the list size. The
		 * slice is copied so the page fragment gets its own list instead of a view into items.
		 */
		private List pageItems(int page) {
			int start = this.columns * page;
			int end = start + this.columns;

			if (end > this.items.size()) {
				end = this.items.size();
			}

			return new ArrayList(this.items.subList(start, end));
		}

		private void advanceCounter(int offset) {
			this.counter += this.getCount() + offset;
		}

		@Override
		public int getCount() {
			return this.pageCount;
		}

		@Override
		public int getItemPosition(Object object) {
			// Treating every page as removed forces FragmentStatePagerAdapter to recreate pages
			// through getItem after each notifyDataSetChanged.
			return POSITION_NONE;
		}

		@Override
		public void notifyDataSetChanged() {
			advanceCounter(1);
			super.notifyDataSetChanged();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// 1-based titles; setupPager later overwrites the tab texts with the same numbers.
			return String.valueOf(position + 1);
		}

		@Override
		public Fragment getItem(int position) {
			// A new page fragment is built from this page's slice and the layout mode that was
			// fixed at construction.
			return ProductMatrixFragment.newInstance(pageItems(position), tabletLayout);
		}

		/**
		 * The cell count per page, which refreshPagerIfNeeded uses to detect a layout-mode change.
		 */
		public int getColumns() {
			return this.columns;
		}

	}

}
