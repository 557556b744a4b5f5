// Stand-in for the AndEngine engine's font manager: a plain replacement that lets the game's code
// run under Robolectric; no GL drawing.
package org.andengine.opengl.a;

/** The activity's font manager (its r()); fonts only take it as an argument. */
public class FontManager {
}
