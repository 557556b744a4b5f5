/*
 * Touch handler that shares a challenge message. When g() on the event is true, it plays the click
 * sound and builds the text from challenge_friend_msg_1, the stored HIGHEST_LEVEL,
 * challenge_friend_msg_2 and the store URL. It then starts an ACTION_SEND plain-text intent with
 * that text and a subject. It always returns true.
 */
package com.dorrovik.dodo.leeway;

import android.content.Intent;

class ShareChallengeTouchHandler extends org.andengine.c.e.a_2 {

	final MainActivity activity;

	ShareChallengeTouchHandler(MainActivity activity, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.g()) {
			activity.playSound("click");

			// tell your friend to get a score as good as you
			String shareText = activity
					.getString(R.string.challenge_friend_msg_1)
					+ PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, activity)
					+ activity.getString(R.string.challenge_friend_msg_2)
					+ StoreUrlResolver.getStoreUrl(activity);

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.challenge_friend_msg_subject));
			sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
			// The intent is started directly, with no chooser wrapped around it.
			activity.startActivity(sendIntent);
		}
		return true;
	}
}
