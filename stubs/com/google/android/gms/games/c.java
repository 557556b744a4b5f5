/*
 * Stand-in for the games-service entry points: a plain replacement that lets the game's code run
 * under Robolectric. Saved games, unlocked achievements and best scores are kept in memory for
 * each account, for as long as the process lives. Calls for a client with no signed-in account
 * fail (saved games, loads) or do nothing (unlock, submit).
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Client;
import com.google.android.gms.common.api.Pending;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.snapshot.Snapshot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class c {

	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

	/** What the service holds for one account. */
	private static final class PlayerData {
		final Map<String, byte[]> snapshots = new HashMap<>();
		final Set<String> unlocked = new LinkedHashSet<>();
		final Map<String, Long> bestScores = new HashMap<>();
	}

	private static final Map<String, PlayerData> players = new HashMap<>();

	/** The data of the client's account, or null when no account is signed in. */
	private static PlayerData data(Client client) {
		String account = client.getAccountName();
		if (account == null) {
			return null;
		}
		return players.computeIfAbsent(account, name -> new PlayerData());
	}

	/** The signed-in account's id (its name), or null. */
	public static String b(Client client) {
		return client.getAccountName();
	}

	/** Signs the client out of the games service. */
	public static void c(Client client) {
		client.setAccountName(null);
	}

	/** Achievements. */
	public static final class g {

		private g() {
		}

		/** The intent for the achievements screen. */
		public static Intent a(Client client) {
			return new Intent(ACTION_SHOW_ACHIEVEMENTS);
		}

		/** Loads the account's unlocked achievements. */
		public static Pending a(Client client, boolean forceReload) {
			synchronized (players) {
				PlayerData data = data(client);
				if (data == null) {
					return new Pending(new AchievementsResult(Status.SIGN_IN_REQUIRED, null));
				}
				List<Achievement> list = new ArrayList<>();
				for (String id : data.unlocked) {
					list.add(new Achievement(id, Achievement.STATE_UNLOCKED));
				}
				return new Pending(new AchievementsResult(Status.SUCCESS,
						new com.google.android.gms.games.achievement.a(list)));
			}
		}

		/** Unlocks the achievement with this id. */
		public static void a(Client client, String id) {
			synchronized (players) {
				PlayerData data = data(client);
				if (data != null) {
					data.unlocked.add(id);
				}
			}
		}
	}

	/** Leaderboards. */
	public static final class j {

		private j() {
		}

		/** The intent for the leaderboards screen. */
		public static Intent a(Client client) {
			return new Intent(ACTION_SHOW_LEADERBOARDS);
		}

		/** Submits a score to the leaderboard with this id; the best one is kept. */
		public static void a(Client client, String id, long score) {
			synchronized (players) {
				PlayerData data = data(client);
				if (data != null) {
					data.bestScores.merge(id, score, Math::max);
				}
			}
		}
	}

	/** Saved games. */
	public static final class s {

		private s() {
		}

		/** Opens the saved game with this name, creating an empty one if asked to. */
		public static Pending a(Client client, String name, boolean createIfMissing) {
			synchronized (players) {
				PlayerData data = data(client);
				if (data == null) {
					return new Pending(new OpenResult(Status.SIGN_IN_REQUIRED, null));
				}
				byte[] bytes = data.snapshots.get(name);
				if (bytes == null) {
					if (!createIfMissing) {
						return new Pending(new OpenResult(Status.NOT_FOUND, null));
					}
					bytes = new byte[0];
					data.snapshots.put(name, bytes);
				}
				return new Pending(new OpenResult(Status.SUCCESS, new Snapshot(name, bytes)));
			}
		}

		/** Commits the saved game's written contents. */
		public static void a(Client client, Snapshot snapshot,
				com.google.android.gms.games.snapshot.d change) {
			synchronized (players) {
				PlayerData data = data(client);
				if (data != null) {
					data.snapshots.put(snapshot.getName(), snapshot.c().d());
				}
			}
		}
	}

	private static final class AchievementsResult implements com.google.android.gms.games.achievement.d {
		private final Status status;
		private final com.google.android.gms.games.achievement.a buffer;

		AchievementsResult(int code, com.google.android.gms.games.achievement.a buffer) {
			this.status = new Status(code);
			this.buffer = buffer;
		}

		@Override
		public Status a() {
			return status;
		}

		@Override
		public com.google.android.gms.games.achievement.a c() {
			return buffer;
		}
	}

	private static final class OpenResult implements com.google.android.gms.games.snapshot.k {
		private final Status status;
		private final Snapshot snapshot;

		OpenResult(int code, Snapshot snapshot) {
			this.status = new Status(code);
			this.snapshot = snapshot;
		}

		@Override
		public Status a() {
			return status;
		}

		@Override
		public Snapshot c() {
			return snapshot;
		}
	}
}
