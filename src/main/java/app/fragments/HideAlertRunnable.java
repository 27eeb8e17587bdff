/*
 * Hides a LeftHandleFragment's alert; clearing alertVisible stops the fade loop from restarting
 * when its current cycle ends.
 */
package app.fragments;

import android.view.View;

class HideAlertRunnable implements Runnable {
  final LeftHandleFragment handleFragment;
  HideAlertRunnable(LeftHandleFragment handleFragment) {
    this.handleFragment = handleFragment;
  }
  @Override
  public void run() {
    handleFragment.alertVisible = false;
    handleFragment.alertView.setVisibility(View.INVISIBLE);
  }
}
