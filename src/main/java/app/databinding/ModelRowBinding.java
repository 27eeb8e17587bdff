/*
 * Base for a row binding with three auto-fitting text views and a close button, all set once from
 * the constructor; the protected locale and model are not set here and are left for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.RowModel;

import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public abstract class ModelRowBinding extends ViewDataBinding {
	public final AutofitTextView nameText;

	public final AutofitTextView valueText;
	public final AutofitTextView quantityText;

	public final ImageButton closeButton;
	protected Locale locale;
	protected RowModel model;


	/**
	 * The priceText argument is stored as valueText, and closebutton as closeButton.
	 */
	protected ModelRowBinding(Object bindingComponent, View root, int localFieldCount,
									 ImageButton closebutton,
									 AutofitTextView nameText,
									 AutofitTextView priceText,
									 AutofitTextView quantityText){

		super(bindingComponent,root,localFieldCount);

		this.closeButton = closebutton;

		this.nameText = nameText;
		this.valueText = priceText;
		this.quantityText = quantityText;


	}
}
