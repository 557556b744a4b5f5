/*
 * Handles touches on the out-of-lives button. When the event's g() check holds, it plays the
 * button sound and starts the OutOfLives activity from the dashboard.
 */
package com.dorrovik.dodo.leeway;

import android.content.Intent;

class OutOfLivesButton extends org.andengine.c.e.a_2 {
  final Dashboard dashboard;

  OutOfLivesButton(Dashboard dashboard, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
                   org.andengine.opengl.d.e pVertexBufferObjectManager) {
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    this.dashboard = dashboard;
  }

  @Override
  public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX,
                               float pTouchAreaLocalY) {
    if (pTouchEvent.g()) {
      dashboard.playButtonSound();
      Intent intent = new Intent(dashboard, OutOfLives.class);
      dashboard.startActivity(intent);
      // Called right after startActivity so the dashboard can apply its screen transition to this
      // launch.
      dashboard.applyScreenTransition();
    }
    return true;
  }
}
