package com.dorrovik.dodo.leeway.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** One purchase as the billing service reports it: its JSON data and the signature over that data. */
public class Purchase {

	final String itemType;
	final String json;
	final String signature;
	private final String sku;

	public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
		this.itemType = itemType;
		this.json = jsonPurchaseInfo;
		this.signature = signature;
		this.sku = new JSONObject(jsonPurchaseInfo).getString("productId");
	}

	public String getSku() {
		return sku;
	}
}
