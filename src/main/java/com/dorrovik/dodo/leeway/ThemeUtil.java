package com.dorrovik.dodo.leeway;

import org.andengine.f.d.a;

/**
 * This class provides the store id, a key fragment and the color conversion used by the theme color palette
 */
public class ThemeUtil {
    /**
     * Read by StoreUrlResolver: 1 to 4 pick a store URL, and any other value falls back to the
     * default page URL.
     */
    static int storeId = 1;
    /**
     * One of the fragments KeyAssembler joins; there it is reversed and any "77" becomes "7".
     */
    static String encodedPayload = "ZbJLs0oowrEF9afeAzIWg3m8rYkV/gAznD+T6FXPUIqaUwhxDFPGW2cFxJpDfCGr8gM6tOrlDUvFq92WOJWD3WxeFrhdVPlAxTR";

	/**
	 * Function used for converting RGB color to OpenGL 'a' type.
	 * 
	 * @param r (color value in the range of 0 to 255)
	 * @param g (color value in the range of 0 to 255)
	 * @param b (color value in the range of 0 to 255)
	 * @return a as literal to be passed in OpenGL
	 */
	static a toColor(float r, float g, float b){
		// Divides each channel by 255 to give 0..1, e.g. 255 gives 1.0 and 51 gives 0.2.
		return new a(r/255, g/255, b/255);
	}
}
