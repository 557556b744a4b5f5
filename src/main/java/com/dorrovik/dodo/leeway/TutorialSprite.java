/*
 * An a_2 subclass tied to a HowToPlay screen. Its a_ override runs the superclass a_ with the GL
 * state and camera, then calls d() on that same GL state.
 */
package com.dorrovik.dodo.leeway;

class TutorialSprite extends org.andengine.c.e.a_2 {
  final HowToPlay howToPlay;

  TutorialSprite(HowToPlay howToPlay, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
      org.andengine.opengl.d.e pVertexBufferObjectManager) {
    super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
    this.howToPlay = howToPlay; 
  }

  @Override
  protected void a_(org.andengine.opengl.util.e pGLState, org.andengine.b.a.a_2 pCamera) {
    super.a_(pGLState, pCamera);
    pGLState.d();
  }
}
