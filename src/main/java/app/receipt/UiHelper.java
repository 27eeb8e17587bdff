/*
 * Stateless UI helpers: a Gson JSON syntax check, a blinking text-color animation, a rounded fill
 * drawable, a luminance test for dark colors and a one-button message dialog.
 */
package app.receipt;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

public abstract class UiHelper {

	/**
	 * A JsonParseException from the parser is swallowed and becomes false.
	 */
	public static boolean isValidJson(String json) {
        boolean valid = false;
        try {
        	JsonParser.parseString(json);
            valid = true;
        } catch (JsonParseException ignored) {
        }
        return valid;
    }

	/**
	 * Animates textColor from white to fully transparent and back. ArgbEvaluator blends each
	 * channel separately, where plain int steps would pass through unrelated colors. infinite is
	 * the repeat count, so ValueAnimator.INFINITE blinks without end.
	 */
	public static void animateTextColor(TextView view, int duration, int infinite) {
		ObjectAnimator animator = ObjectAnimator
				.ofInt(view, "textColor", Color.WHITE,
						Color.alpha(Color.TRANSPARENT), Color.WHITE);
		animator.setDuration(duration);
		animator.setEvaluator(new ArgbEvaluator());
		animator.setRepeatMode(ObjectAnimator.REVERSE);
		animator.setRepeatCount(infinite);
		animator.start();
	}

	public static GradientDrawable createRoundedBackground(Context context, float[] rounding, int fillColor) {

		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		// rounding needs eight values, an x and y radius for each corner in the order top-left,
		// top-right, bottom-right, bottom-left.
		gd.setCornerRadii(rounding);
		return gd;
	}

	// a color counts as dark when its relative luminance is below 0.7
	public static boolean isDarkColor(int color) {
		// Example: mid gray 0xFF808080 has luminance about 0.22 and counts as dark; white has 1.0
		// and does not.
		return ColorUtils.calculateLuminance(color) < 0.7;
	}

	public static void showAlert(Context context, String message) {
		final AlertDialog.Builder v = new AlertDialog.Builder(context);
		v.setMessage(message);
		// A null listener still closes the dialog on tap, because AlertDialog buttons dismiss it
		// by default.
		v.setPositiveButton(context.getString(android.R.string.ok), null);
		v.create().show();
	}
}
