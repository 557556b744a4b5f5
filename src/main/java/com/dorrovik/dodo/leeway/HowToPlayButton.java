/*
 * Handles touches on the how-to-play button. When the event's g() check holds, it plays the button
 * sound and calls the dashboard's openHowToPlay. It reports every touch as handled.
 */
package com.dorrovik.dodo.leeway;

class HowToPlayButton extends org.andengine.c.e.a_2 {
  final Dashboard dashboard;

  HowToPlayButton(Dashboard dashboard, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
               org.andengine.opengl.d.e pVertexBufferObjectManager) {
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    this.dashboard = dashboard;
  }

  @Override
  public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX,
                               float pTouchAreaLocalY) {
    if (pTouchEvent.g()) {
      dashboard.playButtonSound();
      dashboard.openHowToPlay();
    }
    return true;
  }
}
