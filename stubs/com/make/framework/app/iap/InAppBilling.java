// Replacement of the maker's framework: in-app billing that always answers unpaid
package com.make.framework.app.iap;

import com.make.framework.app.base.BaseActivity;
import com.wiyun.engine.nodes.Director;

import java.util.HashSet;

public class InAppBilling {
	/** The product that turns the ads off. */
	private static final String SKU_REMOVE_ADS = "remove_ads";

	private static InAppBilling instance;

	private String publicKey;
	/** Products the store reported as bought; there is no store here, so it stays empty. */
	private final HashSet<String> purchased = new HashSet<String>();

	public static InAppBilling getInstance() {
		if (instance == null) {
			instance = new InAppBilling();
		}
		return instance;
	}

	public void setPublicKey(String key) {
		publicKey = key;
	}

	/** Asks the store for earlier purchases: no store, so none is found and nothing is restored. */
	public void restore(boolean debug) {
		purchased.clear();
	}

	public boolean isPurchased(String sku) {
		return purchased.contains(sku);
	}

	public static boolean isShowADs() {
		return !getInstance().isPurchased(SKU_REMOVE_ADS);
	}

	/** The category's items come from the string-array R.array.<name> of the app. */
	public static Category getCategory(String name) {
		try {
			int id = BaseActivity.stringArrayClass.getField(name).getInt(null);
			return new Category(name, Director.getInstance().getContext().getResources().getStringArray(id));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("no string-array " + name, e);
		}
	}
}
