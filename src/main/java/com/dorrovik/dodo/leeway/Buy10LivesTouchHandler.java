package com.dorrovik.dodo.leeway;

import android.widget.Toast;

class Buy10LivesTouchHandler extends org.andengine.c.e.a_2 {

	final OutOfLives lives;

	Buy10LivesTouchHandler(OutOfLives lives, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.lives = lives;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.g()) {
			lives.playButtonSound();

			if (lives.billingHelper != null) {
				try {
					lives.billingHelper.launchPurchaseFlow(
							lives,
							lives.getString(R.string.sku_buy_10_lives),
							10010, lives.billingListener,
							"to put user id here");
				} catch (IllegalStateException ex) {
					lives.showMessage(
							lives.getString(R.string.please_retry_after_a_few_seconds),
							Toast.LENGTH_SHORT);

					lives.billingHelper.endAsyncOperation();
				}
			}
		}
		return true;
	}
}
