/*
 * A Runnable that shows the sign-in consent dialog using the title the caller supplies. Sign In
 * goes to SignInConsentOkListener and Cancel goes to SignInConsentCancelListener.
 */
package com.dorrovik.dodo.leeway;

import android.app.AlertDialog;

class SignInConsentDialog implements Runnable{
	
	final Dashboard dashboard;
	
	private final String title;
	
	SignInConsentDialog(Dashboard dashboard, String title) {
		this.dashboard = dashboard;
		this.title = title;
	}
	
	@Override
	public void run() {
		AlertDialog.Builder alert_box = new AlertDialog.Builder(dashboard);
		alert_box.setTitle(title)
				.setIcon(R.drawable.games2)
				.setMessage(R.string.login_consent_txt)
				.setPositiveButton(R.string.sign_in, new SignInConsentOkListener(this))
				.setNegativeButton(R.string.cancel, new SignInConsentCancelListener(this));
		alert_box.create().show();			
	}
	
}
