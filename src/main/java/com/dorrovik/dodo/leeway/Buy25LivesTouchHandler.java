/*
 * Touch handler for the 25-lives button. When g() on the event is true, it plays the button sound
 * and, if billingHelper exists, starts a purchase flow for sku_buy_25_lives with request code
 * 10025. The result goes to purchaseListener. It returns true whether or not anything was
 * launched.
 */
package com.dorrovik.dodo.leeway;

import android.widget.Toast;

class Buy25LivesTouchHandler extends org.andengine.c.e.a_2 {

	final OutOfLives outOfLives;

	Buy25LivesTouchHandler(OutOfLives outOfLives, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.outOfLives = outOfLives;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.g()) {
			outOfLives.playButtonSound();

			if (outOfLives.billingHelper != null) {
				try {
					outOfLives.billingHelper.launchPurchaseFlow(
							outOfLives,
							outOfLives.getString(R.string.sku_buy_25_lives),
							10025, outOfLives.purchaseListener,
							"to put user id here");
				} catch (IllegalStateException ex) {
					// The helper threw IllegalStateException, so the user gets a short retry
					// message and endAsyncOperation() is called on that same helper.
					outOfLives.showMessage(
							outOfLives.getString(R.string.please_retry_after_a_few_seconds),
							Toast.LENGTH_SHORT);

					outOfLives.billingHelper.endAsyncOperation();
				}
			}
		}
		return true;
	}
}
