/*
 * Holds the views of a row layout: four guidelines, an image button and five auto-fitting text
 * views, plus a row model and a locale field. It leaves all binding logic to subclasses, which
 * must implement setRowModel and setLocale; both accept null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.RowModel;

import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public abstract class RowItemBinding extends ViewDataBinding {
    /**
     * Both fields are protected and never assigned here, so they stay null unless a subclass
     * writes them.
     */
    protected RowModel rowModel;
    protected Locale locale;

    @NonNull
    public final Guideline firstGuideline;

    @NonNull
    public final Guideline secondGuideline;

    @NonNull
    public final Guideline thirdGuideline;

    @NonNull
    public final Guideline fourthGuideline;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final AutofitTextView titleText;

    @NonNull
    public final AutofitTextView subtitleText;

    @NonNull
    public final AutofitTextView amountText;

    @NonNull
    public final AutofitTextView quantityText;

    @NonNull
    public final AutofitTextView totalText;

    /**
     * index goes to ViewDataBinding as the number of observed fields; each view is stored as
     * given, in this parameter order.
     */
    protected RowItemBinding(Object component, View root, int index, Guideline firstGuideline, Guideline secondGuideline, Guideline thirdGuideline, Guideline fourthGuideline, ImageButton actionButton, AutofitTextView titleText, AutofitTextView subtitleText, AutofitTextView amountText, AutofitTextView quantityText, AutofitTextView totalText) {
        super(component, root, index);
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.thirdGuideline = thirdGuideline;
        this.fourthGuideline = fourthGuideline;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.quantityText = quantityText;
        this.totalText = totalText;
    }

    /**
     * The parameter is nullable, so an implementation must accept null as a valid row model.
     */
    public abstract void setRowModel(@Nullable RowModel rowModel);

    public abstract void setLocale(@Nullable Locale locale);
}
