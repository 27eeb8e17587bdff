package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import fi.solmiokassa.restaurant.R;

/**
 * Helper class for customized themes {@link ContextThemeWrapper}.
 *
 */
public abstract class ThemeOverlayHelper {
    /**
     * The 2 attribute names that we support the specification of in style definitions.
     */
    private static final int[] themeAttrs = new int[]{
            android.R.attr.theme,
            R.attr.theme};

    /**
     * The attribute name that we support in style definitions which will be resolved
     * by {@link #createThemedContext}.
     */
    private static final int[] wrapperAttrs = new int[]{R.attr.themeWrapper};

    /**
     * Returns the view's theme, preferring android:theme and falling back to the second attribute
     * in themeAttrs. It returns 0 when neither is set.
     */
    private static int getThemeStyleId(Context context, AttributeSet attrs) {
        int themeId = 0;

        // Indexes 0 and 1 follow the order of themeAttrs, so reordering that array swaps which
        // attribute wins.
        TypedArray array = context.obtainStyledAttributes(attrs, themeAttrs);
            int theme = array.getResourceId(0, 0);
            int materialTheme = array.getResourceId(1, 0);
            // The values are copied into locals before recycle, because a TypedArray must not be
            // read after it is recycled.
            array.recycle();
            themeId = theme == 0 ? materialTheme : theme;

        return themeId;
    }

    /**
     * Resolves themeWrapper from attrs, then from defStyleAttr, then from defStyleRes. It returns
     * 0 when none of them supplies it.
     */
    private static int getWrapperStyleId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeId = 0;

        TypedArray array = context.obtainStyledAttributes(attrs, wrapperAttrs, defStyleAttr, defStyleRes);
            themeId = array.getResourceId(0, 0);
            array.recycle();

        return themeId;
    }

    /**
     * Examines the provided context and returns a themed context that is based on theme customizations.
     * If no theme wrapper is found, the original context is returned.
     *
     * @param context The context to inspect.
     * @param attrs The attributes from the view being constructed.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style resource
     *        that supplies default values for the view.
     * @param defStyleRes A resource identifier of a style resource that supplies default values for the view,
     *        used only if defStyleAttr is 0 or can not be found in the theme.
     * @return A themed context (based on theme customizations), or the original context if a wrapper was not found.
     */
    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeId = getWrapperStyleId(context, attrs, defStyleAttr, defStyleRes);

        // If we're not creating a themed context, exit early
        if (themeId == 0 || (context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeId)) {
            return context;
        }

        // Create new ContextThemeWrapper
        Context themedContext = new ContextThemeWrapper(context, themeId);

        // Check for a theme in the original context and apply it
        int used = getThemeStyleId(context, attrs);
        if (used != 0) {
            themedContext.getTheme().applyStyle(used, true);
        }
        return themedContext;
    }
}
