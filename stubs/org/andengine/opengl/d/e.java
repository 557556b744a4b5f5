// Stand-in for the AndEngine engine's vertex-buffer-object manager: a plain replacement that lets
// the game's code run under Robolectric; no GL drawing.
package org.andengine.opengl.d;

/** The activity's vertex-buffer manager (its p()); shapes and texts only take it as an argument. */
public class e {
}
