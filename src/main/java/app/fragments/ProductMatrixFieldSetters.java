/*
 * Static setter that stores a MainThreadLogger in ProductMatrixPagerFragment's navigator field.
 */
package app.fragments;

import app.receipt.MainThreadLogger;

public abstract class ProductMatrixFieldSetters {
	public static void setNavigator(ProductMatrixPagerFragment fragment, MainThreadLogger navigator) {
		fragment.navigator = navigator;
	}
}
