/*
 * Timer callback that refreshes the HUD and regenerates free lives up to a cap of 5. Regeneration
 * is measured from a timestamp string kept in preferences. It grants one life per full interval
 * since that stamp and then shows a countdown to the next life.
 */
package com.dorrovik.dodo.leeway;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.andengine.b.b.c.a;

class LifeRegenUpdateHandler implements a {
  final Dashboard dashboard;

  LifeRegenUpdateHandler(Dashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void a(org.andengine.b.b.c.b pTimerHandler) {
    dashboard.refreshHud();
    if (dashboard.freeLives < 5) {
      Date now = new Date();
      Date lastReduced = new Date();
      try {
        lastReduced = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(
              PreferenceStore.getStringStat(
              PreferenceKey.FREE_LIFE_LOST_TIME_STAMP, dashboard));
      } catch (ParseException e) {
        // If the stored stamp is missing or unreadable, it is reset to now. Because lastReduced
        // was created after now, elapsed comes out as 0 and the countdown shows 10 minutes.
        PreferenceStore.putStringStat(
            PreferenceKey.FREE_LIFE_LOST_TIME_STAMP, now.toString(), dashboard);
      }
      long elapsed = (now.getTime() - lastReduced.getTime()) / 1000;
      // One free life is regained every 600 seconds.
      while (elapsed > 600L &&
          dashboard.freeLives < 5) {
        dashboard.grantFreeLife();
        elapsed -= 600L;
        now = new Date();
        // The new stamp is now minus the leftover seconds, so partial progress toward the next
        // life carries over rather than being lost.
        now.setTime(now.getTime() - (elapsed * 1000));
        PreferenceStore.putStringStat(PreferenceKey.FREE_LIFE_LOST_TIME_STAMP, now.toString(),
            dashboard);
        dashboard.scheduleLifeNotification();
      }
      if (dashboard.freeLives < 5) {
        // This converts to time remaining. Continuing the example, 600 minus 100 gives 500
        // seconds, shown as 8 minutes and 20 seconds.
        elapsed = 600L - elapsed;
        long secs = elapsed % 60;
        long mins = elapsed / 60;
        dashboard.statusText.a(dashboard.getString(R.string.next_free_life_msg_prefix)
            + mins + dashboard.getString(R.string.mins)
            + secs + dashboard.getString(R.string.secs)
            + dashboard.getString(R.string.next_free_life_msg_suffix));
        dashboard.statusText.b(
            Dashboard.screenWidth/2 - dashboard.statusText.a_() / 2);
      } else {
        dashboard.statusText.a(" ");
      }
    } else {
      dashboard.statusText.a(" ");
    }
  }
}
