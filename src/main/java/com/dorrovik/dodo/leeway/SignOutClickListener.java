/*
 * Dialog click listener that calls dashboard.sync with ExitAction.SIGNOUT and false when its
 * button is clicked.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class SignOutClickListener implements DialogInterface.OnClickListener {
  final Dashboard dashboard;
  SignOutClickListener(Dashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dashboard.sync(ExitAction.SIGNOUT, false);
  }
}
