package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Google Play's purchase screen: it sells nothing and ends at once as not purchased
 * (RESULT_CANCELED, response "user cancelled").
 */
public class BuyScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED,
				new Intent().putExtra(BillingService.RESPONSE_CODE, BillingService.RESULT_USER_CANCELED));
		finish();
	}
}
