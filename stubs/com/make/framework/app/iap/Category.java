// Replacement of the maker's framework: a purchasable category whose items are "free" or a product id
package com.make.framework.app.iap;

public class Category {
	private final String name;
	private final String[] items;

	Category(String name, String[] items) {
		this.name = name;
		this.items = items;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return items.length;
	}

	public boolean isFree(int i) {
		return "free".equals(items[i]) || InAppBilling.getInstance().isPurchased(items[i]);
	}
}
