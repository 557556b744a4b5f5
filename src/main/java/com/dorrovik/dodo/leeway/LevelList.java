/*
 * Builds the level table once as GridPoint(dots, points) entries. dots runs from 2 to 31, and
 * points runs from dots-1 up to dots*(dots-1)/2, giving 4525 levels in all.
 */
package com.dorrovik.dodo.leeway;

import android.util.Log;

import java.util.ArrayList;

public class LevelList {
	ArrayList<GridPoint> levels;

	LevelList() {

		levels = new ArrayList<GridPoint>();

		for (int dots = 2; dots < 32; dots++) {

			// dots to points
			for (int points = dots - 1; points <= (((dots - 1) * dots) / 2); points++) {
				GridPoint level = new GridPoint(dots, points);
				levels.add(level);
			}
		}

		Log.w("cd", "Total levels in this version : " + (levels.size()));
	}

	/**
	 * One-based: level 1 is (2,1), levels 2 and 3 are (3,2) and (3,3), and level 4 is (4,3). Level
	 * 0, or any level above 4525, throws IndexOutOfBoundsException.
	 */
	public GridPoint getLevel(int whichLevel) {
		return levels.get(whichLevel - 1);
	}
}
