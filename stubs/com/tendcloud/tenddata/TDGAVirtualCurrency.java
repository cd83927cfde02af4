/* Stand-in for TalkingData's charges: records in memory what it is told (see TalkingDataGA). */
package com.tendcloud.tenddata;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TDGAVirtualCurrency {

	public record Charge(String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {}

	/** Charge requests by order id. */
	public static final Map<String, Charge> requests = new HashMap<>();
	/** Order ids whose charge succeeded. */
	public static final Set<String> successes = new HashSet<>();

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		requests.put(orderId, new Charge(iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType));
	}

	public static void onChargeSuccess(String orderId) {
		successes.add(orderId);
	}
}
