// Stand-in for the AndEngine engine's texture manager: a plain replacement that lets the game's code
// run under Robolectric; no GL drawing.
package org.andengine.opengl.c;

/** The activity's texture manager (its q()); atlases only take it as an argument. */
public class TextureManager {
}
