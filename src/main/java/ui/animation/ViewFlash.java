/*
 * Blinks a view by animating its alpha: a fade-in over duration ms, then a fade-out over another
 * duration ms, restarted from the end listener so the cycle repeats. The static disabled flag
 * turns every new flash into a no-op.
 */
package ui.animation;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

public abstract class ViewFlash {
    /**
     * Checked only when a flash starts; setting it does not stop a view that is already blinking.
     */
    public static boolean disabled = false;
    public static void flash(View view, int duration) {
        if (disabled) return;
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(duration);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // The offset starts the fade-out as the fade-in ends. With duration 200, alpha rises over
        // 0–200 ms and falls over 200–400 ms, and the set then ends and restarts.
        fadeOut.setStartOffset(duration);
        fadeOut.setDuration(duration);

        // true makes the children share the set's interpolator.
        AnimationSet animation = new AnimationSet(true);
        animation.addAnimation(fadeOut);
        animation.addAnimation(fadeIn);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restart the finished set so the view keeps blinking
                view.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (view != null) {
            view.startAnimation(animation);
        }
    }
    public static void cancelAnimation(View viewToAnimate) {
        viewToAnimate.clearAnimation();
    }
}
