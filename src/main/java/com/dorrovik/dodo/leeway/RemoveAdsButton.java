/*
 * Dashboard button that, when the event's g() returns true, plays the button sound and starts the
 * remove-ads purchase flow with request code 10001, its result going to the Dashboard's
 * purchaseListener.
 */
package com.dorrovik.dodo.leeway;

class RemoveAdsButton extends org.andengine.c.e.a_2 {

	final Dashboard dashboard;

	RemoveAdsButton(Dashboard dashboard, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.dashboard = dashboard;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(event.g()){
			this.dashboard.playButtonSound();
			// With no billing helper the tap only plays the sound.
			if(this.dashboard.iabUtil!=null)
				try{
					this.dashboard.iabUtil.launchPurchaseFlow(this.dashboard, dashboard.getString(R.string.sku_remove_ads), 10001, dashboard.purchaseListener, "to put user id here");
				} catch(IllegalStateException e){
					// When launching throws IllegalStateException the player is asked to retry and
					// the helper's endAsyncOperation is called.
					this.dashboard.showToastFor(dashboard.getString(R.string.please_retry_after_a_few_seconds),0);
					this.dashboard.iabUtil.endAsyncOperation();
				}
		}
		return true;
	}
}
