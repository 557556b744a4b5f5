/*
 * Handles touches on the leaderboards button. When the event's g() check holds, it plays the
 * button sound, then either asks for sign-in consent or submits scores and calls
 * openPlayServices(1).
 */
package com.dorrovik.dodo.leeway;

class LeaderboardsButton extends org.andengine.c.e.a_2 {
  final Dashboard dashboard;

  LeaderboardsButton(Dashboard dashboard, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
                     org.andengine.opengl.d.e pVertexBufferObjectManager) {
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    this.dashboard = dashboard;
  }

  @Override
  public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX,
                               float pTouchAreaLocalY) {
    if (pTouchEvent.g()) {
      dashboard.playButtonSound();
      if (PreferenceStore.getBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, dashboard)) {
        dashboard.showSignInConsent(dashboard.getString(R.string.leaderboards));
      } else {
        // Scores are submitted only on the signed-in path, and always before the leaderboards are
        // opened, so what is shown can include the latest results.
        dashboard.submitLeaderboardScores();
        dashboard.openPlayServices(1);
      }
    }
    return true;
  }
}
