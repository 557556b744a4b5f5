/*
 * Processes an achievements result from Play Games. It first stores one boolean preference per
 * returned entry, then checks every AchievementRule against the player's stats. A rule fires when
 * its threshold is met and the preference keyed by its title string is not true. A fired rule's
 * title goes to the games call and its points add to a reward, which is shown in a dialog and
 * added as reserve lives.
 */
package com.dorrovik.dodo.leeway;

import android.app.AlertDialog;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.a;

class AchievementsUnlockCallback implements com.google.android.gms.common.api.aa {
  final Dashboard dashboard;

  AchievementsUnlockCallback(Dashboard dashboard) {
    this.dashboard = dashboard;
  }

  @Override
  public void a(com.google.android.gms.common.api.z result) {
    // The generic callback casts to the achievements result type, so any other result type passed
    // here throws ClassCastException.
    a((com.google.android.gms.games.achievement.d) result);
  }

  public void a(com.google.android.gms.games.achievement.d result) {
    // Unless result.a().f() is 0 and c() returns a buffer, nothing happens, and signInChecked is
    // left as it was.
    if (result != null
        && result.a().f() == 0
        && result.c() != null) {
      a buf = result.c();
      for (Achievement ach : buf) {
        // These keys are the same ones the rule loop reads by title string, so an entry stored as
        // true makes the matching rule skip.
        PreferenceStore.putBoolPref(ach.b(), ach.m() == 0, dashboard);
      }
      buf.c();
      int reward = 0;
      int rulesApplied = 0;
      Achievements achievements = new Achievements(dashboard);
      for (AchievementRule rule : achievements.achievements) {
        int highestLevel = PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, dashboard);
        if (rule.highestLevel) {
          if (highestLevel >= rule.levelRequired &&
              !PreferenceStore.getBoolPref(dashboard.getString(rule.titleRes), dashboard)) {
            com.google.android.gms.games.c.g.a(dashboard.d.b(), dashboard.getString(rule.titleRes));
            reward += rule.points;
            rulesApplied++;
          }
        } else {
          int livesSoFar = PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, dashboard);
          // Example: with livesRequired 50 and a RESERVE_LIVES stat of 60, the rule fires unless
          // its title preference is true, and its points join the reward.
          if (livesSoFar >= rule.livesRequired &&
              !PreferenceStore.getBoolPref(dashboard.getString(rule.titleRes), dashboard)) {
            com.google.android.gms.games.c.g.a(dashboard.d.b(), dashboard.getString(rule.titleRes));
            reward += rule.points;
            rulesApplied++;
          }
        }
      }
      // The dialog and the reward only appear when at least one rule fired. The message joins
      // three string parts around the fired count and the total points.
      if (rulesApplied > 0) {
        new AlertDialog.Builder(dashboard)
            .setTitle(R.string.achievements_unlocked_title)
            .setIcon(R.drawable.reward)
            .setMessage(dashboard.getString(R.string.achievements_unlocked_msg_1)
                + rulesApplied +
              dashboard.getString(R.string.achievements_unlocked_msg_2)
                + reward +
                dashboard.getString(R.string.achievements_unlocked_msg_3))
            .setPositiveButton(R.string.ok, null)
            .show();
        dashboard.addReserveLives(reward);
      }
      dashboard.signInChecked = false;
    }
  }
}
