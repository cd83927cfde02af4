/* Stand-in for TalkingData's item purchases: records in memory what it is told (see TalkingDataGA). */
package com.tendcloud.tenddata;

import java.util.ArrayList;
import java.util.List;

public class TDGAItem {

	public record Purchase(String item, int number, double price) {}

	public static final List<Purchase> purchases = new ArrayList<>();

	public static void onPurchase(String item, int number, double price) {
		purchases.add(new Purchase(item, number, price));
	}
}
