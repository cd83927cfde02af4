/*
 * Robolectric tests of starting the application and AppActivity with a chosen SIM operator, plus
 * helpers that AppActivityJobsTest imports. launch sets the operator on the shadow
 * TelephonyManager and reruns the application's onCreate to recompute simID. It then clears the
 * cocos2dcpp system properties and runs the activity through setup. nativeGot reads those
 * properties back, so a null means that nothing was handed over since the launch.
 */
package com.bravelin.xcmmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import cn.cmgame.billing.api.GameInterface;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityStartTest {

	/**
	 * With Tools.getSimID, 46000 gives simID 0, 46001 gives 1, and 46003 gives -1.
	 */
	static final String CHINA_MOBILE = "46000";
	static final String CHINA_UNICOM = "46001";
	static final String CHINA_TELECOM = "46003";
	static final String[] NATIVE_METHODS = {"setSound", "callCplusMethod", "buyIsOK", "buyIsOKInPause",
			"buyIsOKInCZLB", "buyIsOKInShop"};

	/** Puts a SIM of the operator in the device, then starts the application and AppActivity. */
	static ActivityController<AppActivity> launch(String simOperator) {
		setSimOperator(simOperator);
		// The application already existed before the SIM was set, so onCreate runs again to
		// recompute CmgameApplication.simID for this operator.
		RuntimeEnvironment.getApplication().onCreate();
		for (String method : NATIVE_METHODS) {
			System.clearProperty("cocos2dcpp." + method);
		}
		// setup takes the activity through create, start, resume and becoming visible.
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	static void setSimOperator(String simOperator) {
		Application application = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator(simOperator);
	}

	/** The last value that the game's native half received through the method, or null. */
	static String nativeGot(String method) {
		return System.getProperty("cocos2dcpp." + method);
	}

	@After
	public void soundOn() {
		AppActivity.isSound = true;
	}

	@Test
	public void startsWithChinaMobileSim() {
		ActivityController<AppActivity> controller = launch(CHINA_MOBILE);
		AppActivity activity = controller.get();

		assertEquals(0, AppActivity.simID);
		assertSame(activity, AppActivity.instance);
		assertSame(activity, GameInterface.initializedActivity);
		assertEquals(AppActivity.TDGAChannelId, TalkingDataGA.channelId);
		assertEquals("1", nativeGot("setSound"));
		assertEquals(TalkingDataGA.getDeviceId(activity), AppActivity.account.accountId);
		assertEquals(TDGAAccount.AccountType.TYPE1, AppActivity.account.accountType);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(activity, TalkingDataGA.resumedActivity);

		// Pausing must clear the activity that TalkingDataGA saw resumed.
		controller.pause();
		assertNull(TalkingDataGA.resumedActivity);
	}

	@Test
	public void startsWithUnicomSimAndSoundOff() {
		AppActivity.isSound = false;
		AppActivity activity = launch(CHINA_UNICOM).get();

		assertEquals(1, AppActivity.simID);
		assertEquals(1, CmgameApplication.simID);
		// A Unicom SIM does not initialise China Mobile billing with this activity; since the
		// static field may still hold an earlier test's activity, the test checks for a different
		// object rather than null.
		assertNotSame(activity, GameInterface.initializedActivity);
		assertEquals("0", nativeGot("setSound"));
	}

	@Test
	public void simIdFollowsTheSimOperator() {
		Application application = RuntimeEnvironment.getApplication();
		// 46007 gives 0 and 46009 gives 1, while an empty string reaches the default case and null
		// returns early, both giving -1.
		String[] operators = {"46007", "46009", CHINA_TELECOM, "", null};
		int[] simIds = {0, 1, -1, -1, -1};
		for (int i = 0; i < operators.length; i++) {
			setSimOperator(operators[i]);
			assertEquals(operators[i], simIds[i], Tools.getSimID(application));
		}
	}
}
