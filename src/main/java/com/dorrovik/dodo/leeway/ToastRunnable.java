/*
 * Builds and shows a Toast with the stored text and duration each time run() is called, using the
 * dashboard as the context.
 */
package com.dorrovik.dodo.leeway;

import android.widget.Toast;

class ToastRunnable implements Runnable {
  final Dashboard dashboard;

  private final String text;
  private final int duration;

  ToastRunnable(Dashboard dashboard, String text, int duration) {
    this.dashboard = dashboard;

    this.text = text;
    this.duration = duration;
  }

  @Override
  public void run() {
    Toast toast = Toast.makeText(dashboard, text, duration);
    toast.show();
  }
}
