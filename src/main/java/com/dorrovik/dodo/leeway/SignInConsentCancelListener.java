/*
 * Cancel handler for the sign-in consent dialog. The player carries on without signing in, and no
 * saved flag changes.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class SignInConsentCancelListener implements DialogInterface.OnClickListener {

	final SignInConsentDialog signInConsentDialog;
	
	SignInConsentCancelListener(SignInConsentDialog signInConsentDialog) {
		this.signInConsentDialog = signInConsentDialog;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		//Proceed without Sign-In
	}
	
}
