/*
 * Stand-in for a games-service achievement buffer: a plain replacement that lets the game's code
 * run under Robolectric. A list of achievements; c() releases it.
 */
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class a implements Iterable<Achievement> {

	private final List<Achievement> items;

	public a(List<Achievement> items) {
		this.items = new ArrayList<>(items);
	}

	@Override
	public Iterator<Achievement> iterator() {
		return items.iterator();
	}

	/** Releases the buffer; it is empty afterwards. */
	public void c() {
		items.clear();
	}
}
