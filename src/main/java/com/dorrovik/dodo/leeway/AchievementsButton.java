/*
 * Handles touches on the achievements button. When the event's g() check holds, it plays the
 * button sound, then either asks for sign-in consent or calls openPlayServices(2). It reports
 * every touch as handled.
 */
package com.dorrovik.dodo.leeway;

class AchievementsButton extends org.andengine.c.e.a_2 {
  final Dashboard dashboard;

  AchievementsButton(Dashboard dashboard, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
                     org.andengine.opengl.d.e pVertexBufferObjectManager) {
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    this.dashboard = dashboard;
  }

  @Override
  public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX,
                               float pTouchAreaLocalY) {
    if (pTouchEvent.g()) {
      dashboard.playButtonSound();
      // An explicit sign-out sends the player to the consent prompt, labelled with the
      // achievements string. LeaderboardsButton passes 1 instead of 2 to the same openPlayServices
      // call.
      if (PreferenceStore.getBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, dashboard)) {
        dashboard.showSignInConsent(dashboard.getString(R.string.achievements));
      } else {
        dashboard.openPlayServices(2);
      }
    }
    return true;
  }
}
