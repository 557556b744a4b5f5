/*
 * Preference screen that shows a SettingsFragment as its whole content and can show a credits
 * dialog.
 */
package com.dorrovik.dodo.leeway;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceActivity;

@SuppressWarnings("deprecation")

public class GamePreferenceActivity extends PreferenceActivity {

    final void showCredits() {
    	    	
    	final String message = getString(R.string.prefs_credits);
    	
    	// The OK button has a null listener, so tapping it only dismisses the dialog.
    	new AlertDialog.Builder(this).setTitle(R.string.prefs_credits_title).setMessage(message).setIcon(R.drawable.thanks2).setPositiveButton(R.string.ok, null).show();
    }

	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //Display the fragment as the main content.        
        getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();  
    }
}
