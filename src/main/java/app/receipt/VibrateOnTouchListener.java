/*
 * Gives a 75 ms vibration when a finger touches down on a view, if a Vibrator was supplied;
 * returning false lets the view still handle the touch, so clicks keep working.
 */
package app.receipt;

import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

public class VibrateOnTouchListener implements View.OnTouchListener {
  private final Vibrator vibrator;

  public VibrateOnTouchListener(Vibrator vibrator) {
    this.vibrator = vibrator;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN && vibrator != null) {
      vibrator.vibrate(75);
    }
    return false;
  }
}
