/*
 * Stand-in for a games-service saved game: a plain replacement that lets the game's code run
 * under Robolectric. A named saved game whose contents c() can be read and written.
 */
package com.google.android.gms.games.snapshot;

public class Snapshot {

	private final String name;
	private final SnapshotContents contents;

	public Snapshot(String name, byte[] data) {
		this.name = name;
		this.contents = new SnapshotContents(data);
	}

	public String getName() {
		return name;
	}

	public SnapshotContents c() {
		return contents;
	}
}
