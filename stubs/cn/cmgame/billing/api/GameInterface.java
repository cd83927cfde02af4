/*
 * Stand-in for China Mobile's billing SDK: no billing service behind it. It remembers what it
 * was asked and answers unpaid, unless a test's own call to setPaid(true) has set it to pay.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {

	public static Activity initializedActivity;
	public static Context moreGamesContext;
	public static String billingIndex;
	private static boolean paid;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object arg);
	}

	public static void initializeApp(Activity activity) {
		initializedActivity = activity;
	}

	public static void viewMoreGames(Context context) {
		moreGamesContext = context;
	}

	/** Answers resultCode 1 (paid) or 2 (not paid) through callback. */
	public static void doBilling(Context context, boolean useSms, boolean isRepeated, String index,
			String cpParam, IPayCallback callback) {
		billingIndex = index;
		// Answers at once; the real SDK first shows payment screens.
		callback.onResult(paid ? 1 : 2, index, null);
	}

	public static void setPaid(boolean pays) {
		paid = pays;
	}
}
