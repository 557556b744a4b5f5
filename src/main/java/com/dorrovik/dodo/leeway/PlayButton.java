/*
 * Handles touches on the play button. When a free or reserve life is available, it spends one,
 * opens the main game activity and increments the TOTAL_ATTEMPTS stat. With no lives at all, it
 * starts the OutOfLives activity instead.
 */
package com.dorrovik.dodo.leeway;

import android.content.Intent;
import android.widget.Toast;

class PlayButton extends org.andengine.c.e.a_2 {
  final Dashboard dashboard;

  PlayButton(Dashboard dashboard, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
      org.andengine.opengl.d.e pVertexBufferObjectManager) {
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    this.dashboard = dashboard;
  }

  @Override
  public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX,
      float pTouchAreaLocalY) {
    if (pTouchEvent.g()) {
      dashboard.playButtonSound();
      if (dashboard.freeLives > 0 || dashboard.reserveLives > 0) {
        // Zero free lives here means a reserve life is about to be used. The toast warns about
        // this only if the RESERVE_LIFE_NOTIFY stat is on.
        if (dashboard.freeLives == 0
            && PreferenceStore.getBoolStat(PreferenceKey.RESERVE_LIFE_NOTIFY, dashboard)) {
          dashboard.showToastFor(dashboard.getString(R.string.playing_with_reserve_life),
              Toast.LENGTH_SHORT);
        }
        dashboard.consumeLife();
        dashboard.openMainActivity();
        // Example: a stored TOTAL_ATTEMPTS of 7 becomes 8. The count is bumped only on paths that
        // spend a life.
        int attempt = PreferenceStore.getIntStat(PreferenceKey.TOTAL_ATTEMPTS,
            dashboard);
        attempt++;
        PreferenceStore.putIntStat(PreferenceKey.TOTAL_ATTEMPTS, attempt,
            dashboard);
      } else {
        // No lives left.
        Intent intent = new Intent(dashboard, OutOfLives.class);
        dashboard.startActivity(intent);
        dashboard.applyScreenTransition();
      }
    }
    return true;
  }
}
