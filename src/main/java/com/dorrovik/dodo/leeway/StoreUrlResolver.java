package com.dorrovik.dodo.leeway;

import android.content.Context;

/**
 * This class provides functions required for translating the Id of the Store URL where the
 * user's downloaded version of the game is available.
 */
public class StoreUrlResolver {
	/**
	 * A function which returns the URL of the store where the app has been downloaded from,
	 * based on the Id of the store in which the app now resides.
	 * 
	 * @param context
	 * @return Url of the store, where the app has been downloaded from.
	 */
	public static String getStoreUrl(Context context){
		
		//The default store URL would be the facebook page
		String storeUrl = context.getString(R.string.facebook_page_url);
		
		// storeId is set in ThemeUtil; with its value 1 the first case is taken. Any id outside 1
		// to 4 keeps the default page URL set above.
		switch(ThemeUtil.storeId){
		case 1:
			storeUrl = context.getString(R.string.play_store_url);
			break;
		case 2:
			storeUrl = context.getString(R.string.samsung_store_url);
			break;
		case 3:
			storeUrl = context.getString(R.string.amazon_store_url);
			break;
		case 4:
			storeUrl = context.getString(R.string.slideme_store_url);
			break;
		default:
			break;
		}
		
		return storeUrl;
	}
}
