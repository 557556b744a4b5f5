/*
 * Dialog click listener whose onClick does nothing, so a click only triggers whatever the dialog
 * itself does.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
  final Dashboard dashboard;
  NoOpClickListener(Dashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Do nothing.
  }
}
