/*
 * Stand-in for the contents of a games-service saved game: a plain replacement that lets the
 * game's code run under Robolectric. d() reads the bytes, a(bytes) replaces them; a commit stores
 * them.
 */
package com.google.android.gms.games.snapshot;

public class SnapshotContents {

	private byte[] data;

	SnapshotContents(byte[] data) {
		this.data = data.clone();
	}

	public byte[] d() {
		return data.clone();
	}

	public void a(byte[] bytes) {
		data = bytes.clone();
	}
}
