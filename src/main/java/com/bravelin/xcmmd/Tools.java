package com.bravelin.xcmmd;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Tools {

	/**
	 * Reads the SIM operator (MCC+MNC) that TelephonyManager reports. Returns 0 for a China
	 * Mobile SIM, 1 for a China Unicom SIM and -1 for any other operator or no SIM.
	 */
	static public int getSimID(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telephonyManager.getSimOperator();
		// A switch on a null String throws NullPointerException, so null is handled first.
		if (operator == null) {
			return -1;
		}
		switch (operator) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return 0;
		case "46001":
		case "46006":
		case "46009":
			return 1;
		// An empty operator string, as with no SIM, also lands here.
		default:
			return -1;
		}
	}
}
