/*
 * On Sign In, it calls f on the dashboard's d. It then clears the EXPLICIT_SIGN_OUT stat that
 * CloudSyncTask sets to true during sign-out.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class SignInConsentOkListener implements DialogInterface.OnClickListener {

	final SignInConsentDialog signInConsentDialog;
	
	SignInConsentOkListener (SignInConsentDialog signInConsentDialog) {
		this.signInConsentDialog = signInConsentDialog;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		signInConsentDialog.dashboard.d.f();
		PreferenceStore.putBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, false, signInConsentDialog.dashboard);			
	}
	
}
