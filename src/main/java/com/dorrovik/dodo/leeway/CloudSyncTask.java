package com.dorrovik.dodo.leeway;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.games.snapshot.Snapshot;

import java.io.IOException;

class CloudSyncTask extends AsyncTask<Void, Void, Integer> {

	final Dashboard dashboard;

	private final boolean shouldSync;
	private final ExitAction action;
	private final ProgressDialog progressDialog;
	
	CloudSyncTask(Dashboard dashboard, boolean shouldSync, ExitAction action, ProgressDialog progressDialog) {
		this.dashboard = dashboard;
		this.shouldSync = shouldSync;
		this.action = action;
		this.progressDialog = progressDialog;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		return syncProgress(params);
	}

	protected Integer syncProgress(Void... params) {
		// Sync only if the user is logged in.
		 if(shouldSync && dashboard.d!=null && dashboard.d.c()) {
			// Try to update data on drive.
			GameProgress localGameProgress = new GameProgress();   
			GameProgress cloudGameProgress = new GameProgress();
			localGameProgress.pullSharedPreferenceValues(dashboard);			
			// Fetch the data from drive.
			com.google.android.gms.games.snapshot.k snapshotOpenResult = (com.google.android.gms.games.snapshot.k) com.google.android.gms.games.c.s.a(dashboard.d.b(),
					"LeewayProgress", true).b();
			if (snapshotOpenResult.a().e()) {
				Snapshot pSnapshot = snapshotOpenResult.c();
				/* An empty payload means drive holds no progress yet.
				 * Local progress is pushed to drive only if a level has been cleared locally.
				 */
				try {							
					dashboard.payloadBytes = pSnapshot.c().d();
					Log.w("cd", "@Jordan read Byte array Size = "+dashboard.payloadBytes.length);
					try {
						if(dashboard.payloadBytes.length > 0)
							cloudGameProgress.deserializeAndLoad(dashboard.payloadBytes); //Attempt to translate the drive payload into an in-memory Java object.
					} catch (ClassNotFoundException e) {					
						e.printStackTrace();
					}
					boolean pushLocalToDrive = false; 
					boolean pullDriveToLocal = false;
					if(dashboard.payloadBytes.length==0) { //Nothing stored on drive yet.
						if(localGameProgress.highestLevel==0) { //No local progress yet.					
							pushLocalToDrive = false;
							pullDriveToLocal = false;
							Log.w("cd","SYNC :: first install do nothing untill progress is made");
						} else if(localGameProgress.highestLevel > 0) { //Had made some progress before first login.
							pushLocalToDrive = true;
							pullDriveToLocal = false;
							Log.w("cd","SYNC :: first time logged in after install and has progressed - upload");
						}
					} else {
						if(localGameProgress.highestLevel==0) { //Reinstalled or cleared data after having made progress previously.							
							pushLocalToDrive = false;
							pullDriveToLocal = true;
							Log.w("cd","SYNC :: reinstalled or cleared app data - download");			
						} else if(localGameProgress.highestLevel>0 && localGameProgress.highestLevel < cloudGameProgress.highestLevel) { //Progressed on another device
							pushLocalToDrive = false;
							pullDriveToLocal = true;
							Log.w("cd","SYNC :: progressed on another device - download");
						} else if(localGameProgress.highestLevel>0 && localGameProgress.highestLevel > cloudGameProgress.highestLevel) { //Signed out after making some progress and signed back in.							
							pushLocalToDrive = true;
							pullDriveToLocal = false;
							Log.w("cd","SYNC :: progressed after signout and signing in again - upload");
						} else if(localGameProgress.highestLevel>0 && cloudGameProgress.highestLevel==-1) { //data on drive could not be deserialised though some already exists.							
							pushLocalToDrive = true;
							pullDriveToLocal = false;
							Log.w("cd","SYNC :: data on drive was not readable - upload and overwrite progress from local");
						}						
					}
					if(pushLocalToDrive) {				
						// Write the new meta data and contents.
						com.google.android.gms.games.snapshot.d metadataChange = new com.google.android.gms.games.snapshot.e()
							.a();
						pSnapshot.c().a(localGameProgress.serialize());
						com.google.android.gms.games.c.s.a(dashboard.d.b(),
							pSnapshot, metadataChange);
						Log.w("cd","SYNC :: Progress uploaded");
					} else if(pullDriveToLocal) {
						cloudGameProgress.pushSharedPreferenceValues(dashboard);
						Log.w("cd","SYNC :: Progress downloaded");
					}				
				} catch (IOException e) {
					Log.e("cd","Error while reading Snapshot.", e);
				}
			} else {				
				Log.e("cd", "Error while loading: " + snapshotOpenResult.a().f());
			}

			return snapshotOpenResult.a().f();
		} else {
			return -1;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		onSyncResult(result);
	}

	protected void onSyncResult(Integer result) {
		if(action == ExitAction.CONTINUE) {
			progressDialog.dismiss();
			dashboard.refreshHud();			
		} else if(action == ExitAction.EXIT) {
			progressDialog.dismiss();
			dashboard.finish();
			dashboard.applyScreenTransition();
		} else if(action == ExitAction.SIGNOUT) {
			if(dashboard.d.c()) {
				com.google.android.gms.games.c.c(dashboard.d.b());
				dashboard.d.signOut();
			}
			Achievements achievements = new Achievements(dashboard);
			achievements.resetAchievements();
			dashboard.syncInProgress = false;
			dashboard.showToastFor(dashboard.getString(R.string.signed_out_of_google), Toast.LENGTH_SHORT);
			PreferenceStore.putBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, true, dashboard);
			PreferenceStore.putBoolStat(PreferenceKey.REMOVE_ADS_PAID, false, dashboard);
			progressDialog.dismiss();
			dashboard.finish();
			dashboard.applyScreenTransition();
		}
	}	
	
}
