/*
 * Shows a blinking alert while the database reports unverified transactions. onCreateView observes
 * the shared flag for the view's lifetime, and onResume applies its current value again. A true
 * value cancels any pending hide and starts a fade loop that keeps restarting while alertVisible
 * is set. A false value schedules a hide half a second later on the main thread, which clears the
 * flag and so ends the loop.
 */
package app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;

import fi.synemex.solmioqs.models.sqlite.DatabaseHelper;
import fi.solmiokassa.restaurant.R;

public class LeftHandleFragment extends InjectedFragment {

  /**
   * Set in onCreateView; the hide runnables and the fade loop read this view and alertVisible on
   * the main thread.
   */
  View alertView;
  boolean alertVisible;
  /**
   * Main-looper handler, so delayed hides run on the UI thread; removeCallbacksAndMessages(null)
   * drops every pending hide.
   */
  private final Handler hideHandler = new Handler(Looper.getMainLooper());

  private void applyUnverifiedState(Boolean hasUnverified) {
    if (hasUnverified) {
      // Cancels a hide queued by an earlier false value, so a quick false-then-true keeps the
      // alert shown.
      hideHandler.removeCallbacksAndMessages(null);
      fadeAlert(alertView, 250);
      alertVisible = true;
      alertView.setVisibility(View.VISIBLE);
    } else {
      // Delayed by 500 ms; a true value arriving before then removes it.
      hideHandler.postDelayed(new HideAlertRunnable(this), 500);
    }
  }

  public static LeftHandleFragment newInstance() {
    return new LeftHandleFragment();
  }

  /**
   * One cycle lasts twice the given time: the fade-in runs from 0 to time, and the fade-out starts
   * at time. For example, 250 gives 250 ms in and 250 ms out. The listener restarts the same set
   * at each end until alertVisible is false.
   */
  public void fadeAlert(View view, int time) {

    Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
    fadeInAnimation.setInterpolator(new DecelerateInterpolator());
    fadeInAnimation.setDuration(time);

    Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
    fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
    fadeOutAnimation.setStartOffset(time);
    fadeOutAnimation.setDuration(time);
    AnimationSet animation = new AnimationSet(true);
    animation.addAnimation(fadeOutAnimation);
    animation.addAnimation(fadeInAnimation);

    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {}

      @Override
      public void onAnimationEnd(Animation animation) {
        if(alertVisible) {
          view.startAnimation(animation);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {}
    });

    if (view != null) {
      view.startAnimation(animation);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_left_handle, container, false);
    alertView = view.findViewById(R.id.main_left_handle_alert);

    DatabaseHelper.getInstance(requireActivity().getApplicationContext()).hasUnverifiedTransactions
        .observe(getViewLifecycleOwner(), hasUnverified -> applyUnverifiedState(hasUnverified));
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    if (getActivity() != null) {
      Context context = getActivity().getApplicationContext();
      if (context != null) {
        // Null means the flag has no value yet, and nothing changes here; the observer handles the
        // first value.
        Boolean hasUnverifiedTransactions = DatabaseHelper.getInstance(context).hasUnverifiedTransactions.getValue();
        if (hasUnverifiedTransactions != null) {
          if(hasUnverifiedTransactions) {
            fadeAlert(alertView, 250);
            alertView.setVisibility(View.VISIBLE);
            alertVisible = true;
          } else {
            // Same effect as HideAlertRunnable.
            hideHandler.postDelayed(new Runnable() {
              @Override
              public void run() {
                alertVisible = false;
                alertView.setVisibility(View.INVISIBLE);
              }
            }, 500);
          }
        }
      }
    }
  }
}
