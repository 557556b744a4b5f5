/*
 * Touch handler for the tutorial's show-me button. It advances HowToPlay.selectedIndex by one on
 * each touch passing g(), exactly like the OK button.
 */
package com.dorrovik.dodo.leeway;

class TutorialShowMeButton extends org.andengine.c.e.a_2 {
  final HowToPlay howToPlay;
  TutorialShowMeButton(HowToPlay howToPlay, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
      org.andengine.opengl.d.e pVertexBufferObjectManager) {
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    this.howToPlay = howToPlay;
  }

  @Override
  public boolean a(org.andengine.input.a.a_2 pTouchEvent, float pTouchAreaLocalX,
                               float pTouchAreaLocalY) {
    if (pTouchEvent.g()) {
      howToPlay.selectedIndex++;
    }
    return true;
  }
}
