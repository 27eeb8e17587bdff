package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog fragment that sets layout specs based on the screen size (90% of screen width and height
 * if the device has a wide screen, full screen width and height if it does not).
 */
@SuppressWarnings("deprecation")
public class ResponsiveDialogFragment extends BaseDialogFragment {

  private boolean wideScreen = false;

  public ResponsiveDialogFragment() {
    // Required empty public constructor
  }

  /**
   * Gets the height of the screen.
   *
   * @param activity the activity to query
   * @return the height of the screen
   */
  public static int getScreenHeight(Activity activity) {
    Point size = new Point();
    activity.getWindowManager().getDefaultDisplay().getSize(size);
    return size.y;
  }

  /**
   * Gets the width of the screen.
   *
   * @param activity the activity to query
   * @return the width of the screen
   */
  public static int getScreenWidth(Activity activity) {
    Point size = new Point();
    activity.getWindowManager().getDefaultDisplay().getSize(size);
    return size.x;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    if (dialog.getWindow() != null) {
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    // Touching outside does not dismiss any subclass dialog.
    dialog.setCanceledOnTouchOutside(false);

    if (getContext() != null) {
      Context context = getContext();
      Resources resources = context.getResources();
      DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      // Converts the width from pixels to dp. For example, 1920 px at density 2.0 is 960 dp, which
      // is above 720 and so counts as wide.
      float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

      if (dpWidth > 720) {
        wideScreen = true;
      } else {
        wideScreen = false;
      }
    }

    return dialog;
  }

  @Override
  public void onStart() {
    // super.onStart() shows the dialog, so the window size set after it is applied to the visible
    // window.
    super.onStart();
    Dialog dialog = getDialog();
    Activity activity = getActivity();

    if (dialog != null && activity != null) {
      if (getContext() != null) {
        Context context = getContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;

        if (dialog.getWindow() != null) {
          // Wide screens get 90% of the display size, so 1920×1200 becomes 1728×1080, truncated to
          // whole pixels.
          if (dpWidth > 720) {
            dialog.getWindow()
                .setLayout((int) (getScreenWidth(activity) * 0.9),
                    (int) (getScreenHeight(activity) * 0.9));
          } else {
            // Narrow screens get the full width, a match-parent height and a transparent window
            // background.
            dialog.getWindow().setLayout(getScreenWidth(activity),
                ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          }
        }
      }
    }
  }
} // end ResponsiveDialogFragment
