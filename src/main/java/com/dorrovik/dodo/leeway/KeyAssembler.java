/*
 * Builds a key string by joining five stored fragments, two of them read from ColorPalette and
 * ThemeUtil.
 */
package com.dorrovik.dodo.leeway;

public class KeyAssembler {
	private static String p1 = ColorPalette.secretPayload;
	private static String p2 = "1t25Y/TKl/0DzavtME889KUVunwQzHtblyCElxgQPJRcfriM9pa9bZlgEdI47FgfGQUFiVrQkgDk5K";
	private static String p3= ThemeUtil.encodedPayload;
	private static String p4 = "LxLi5fpS38sMnXnXn66xsf1QXVxjkOKVNNZ0VA4ycLnxzdsfBwjHM8xCOkZpE2HWBUuatIoMxhC82tehdZ8WgRc1Kz3x";
	private static String p5 = "BAQADIwADStCQ2uZTaOA+w55hUzXbgA9fD6RyVF4PmbYMcKWssN4Ft9D7SaaYX0dW";
	
	/**
	 * Assembles the key from its stored fragments.
	 */
	public static String buildKey(){
		// Each fragment is reversed or not, then has its doubled digit collapsed; a fragment
		// "ab99c" reverses to "c99ba" and then becomes "c9ba".
		String p1sub = new StringBuffer(p1).reverse().toString().replace("99", "9");
	    String p2sub = p2.replace("88", "8");
	    String p3sub = new StringBuffer(p3).reverse().toString().replace("77", "7");
	    String p4sub = p4.replace("66", "6");
	    String p5sub = new StringBuffer(p5).reverse().toString().replace("55", "5");
	    // The join order is fixed; changing it or any replace rule yields a different key.
	    String key = p1sub + p2sub + p3sub + p4sub + p5sub;
	    	      
	    return key;
	}
}
