/*
 * Abstract base binding for a row layout that keeps final references to four Guidelines, a close
 * ImageButton and five AutofitTextViews. It declares a RowModel and a Locale as bound variables.
 * Subclasses implement the two setters and the code that turns these variables into view contents.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import fi.synemex.solmioqs.models.RowModel;

import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public abstract class RowBinding2 extends ViewDataBinding {

    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    public final Guideline guidelineEnd;
    public final Guideline guidelineBottom;
    public final ImageButton closeButton;
    public final AutofitTextView titleView;
    public final AutofitTextView subtitleView;
    public final AutofitTextView valueView;
    public final AutofitTextView amountView;
    public final AutofitTextView totalView;

    /**
     * Bound variables, written by the subclass setters and read by its binding code.
     */
    protected RowModel row;
    protected Locale locale;

    protected RowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                          Guideline guidelineStart, Guideline guidelineTop,
                          Guideline guidelineEnd, Guideline guidelineBottom,
                          ImageButton closeButton, AutofitTextView titleView,
                          AutofitTextView subtitleView, AutofitTextView valueView,
                          AutofitTextView amountView, AutofitTextView totalView) {
        // Lets ViewDataBinding take the component, root and observable slot count first, then
        // stores each view passed in by the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.amountView = amountView;
        this.totalView = totalView;
    }

    public abstract void setRow(RowModel row);


    /**
     * Declared apart from setRow, so the locale and the row can each be set on their own.
     */
    public abstract void setLocale(Locale locale);

}
