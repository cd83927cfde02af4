/*
 * Stand-in for TalkingData's game analytics SDK: a small replacement with no server behind it,
 * recording in memory what it is told. TDGAAccount, TDGAItem and TDGAVirtualCurrency beside it
 * are the same.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class TalkingDataGA {

	public static String appId;
	public static String channelId;
	public static Activity resumedActivity;

	public static void init(Context context, String id, String channel) {
		appId = id;
		channelId = channel;
	}

	/** An id made once for this device and kept in its preferences, so that it stays the same. */
	public static String getDeviceId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("tdga", Context.MODE_PRIVATE);
		String deviceId = preferences.getString("deviceId", null);
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString("deviceId", deviceId).apply();
		}
		return deviceId;
	}

	public static void onResume(Activity activity) {
		resumedActivity = activity;
	}

	public static void onPause(Activity activity) {
		resumedActivity = null;
	}
}
