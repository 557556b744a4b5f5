/*
 * This button, TutorialOkButton and TutorialShowMeButton each add one to HowToPlay's selectedIndex
 * on g(). The index is therefore a single shared step counter that moves by exactly one per such
 * touch, whichever of them is pressed.
 */
package com.dorrovik.dodo.leeway;

/**
 * Advances selectedIndex on g(); every touch returns true, whether or not it advanced.
 */
class TutorialPlayButton extends org.andengine.c.e.a_2 {
  final HowToPlay howToPlay;

  TutorialPlayButton(HowToPlay howToPlay, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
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
