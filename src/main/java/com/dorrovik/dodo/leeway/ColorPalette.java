/*
 * Holds the game's colors as public mutable statics built by ThemeUtil.toColor, role aliases that
 * point at those same objects, and a string fragment that KeyAssembler reads first.
 */
package com.dorrovik.dodo.leeway;

import org.andengine.f.d.a;

/**
 * This class provides all theme color palette values used to build the color theme of this application
 */
public class ColorPalette {

	/**
	 * KeyAssembler uses this as fragment p1, so any edit changes the assembled key.
	 */
	public static String secretPayload = "0HXGlRiaDGsS3zSAyAEQACKgCBIIMA8QACOAAFEQAB0w99GikhqkgBNAjIBIIM";
	
	/**
	 * toColor divides each channel by 255: (4, 255, 50) gives about (0.016, 1.0, 0.196).
	 */
	public static a colorGreen = ThemeUtil.toColor(4, 255, 50);
	public static a colorRed = ThemeUtil.toColor(239, 24, 74);
	public static a colorYellow = ThemeUtil.toColor(255, 255, 25);
	public static a colorBrown = ThemeUtil.toColor(97, 72, 48);
	public static a colorNavy = ThemeUtil.toColor(11, 33, 55);
	public static a colorWhite = ThemeUtil.toColor(255, 255, 255);
	public static a colorOrange = ThemeUtil.toColor(247, 93, 52);
	public static a colorGray = ThemeUtil.toColor(96, 96, 96);
	public static a colorCoral = ThemeUtil.toColor(249, 100, 105);
	public static a colorBlue = ThemeUtil.toColor(76, 140, 167);
	public static a colorLightGreen = ThemeUtil.toColor(156, 219, 124);
	public static a colorPeach = ThemeUtil.toColor(255, 206, 116);
	/**
	 * Same object as colorPeach; reassigning colorPeach later does not move this alias.
	 */
	public static a colorDefaultPeach = ColorPalette.colorPeach;
	public static a colorIvory1 = ThemeUtil.toColor(255, 255, 240);
	public static a colorIvory2 = ThemeUtil.toColor(255, 255, 240);
	public static a colorOlive = ThemeUtil.toColor(123, 179, 26);
	public static a colorIvory3 = ThemeUtil.toColor(255, 255, 240);
	public static a colorIvory4 = ThemeUtil.toColor(255, 255, 240);
	public static a colorBronze = ThemeUtil.toColor(168, 141, 45);

	/**
	 * Roles the screens name: the play-field background and the title and status texts.
	 */
	public static a BACKGROUND = ColorPalette.colorIvory1;
	/**
	 * Statics initialise in textual order, so these aliases must stay below the colors they name
	 * or they would read null.
	 */
	public static a TITLE = ColorPalette.colorOrange;
	public static a titleColor = ColorPalette.TITLE;
	public static a TITLE_TEXT = ColorPalette.colorBlue;
	public static a STATUS = ColorPalette.colorNavy;
	
}
