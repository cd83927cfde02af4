/*
 * Robolectric tests of the static calls that AppActivity takes from the game: the exit dialog,
 * more games, player levels, item purchases, billing and the routing of billing results. Each test
 * starts the activity through AppActivityStartTest.launch, which sets the SIM operator and clears
 * the values read by nativeGot. It then calls a static method and drains the main looper where the
 * result only shows after that. Finally it checks what the billing and analytics stubs recorded
 * and what nativeGot returns. The stubs' record lists and paid flags are static, so they carry
 * over from one test to the next.
 */
package com.bravelin.xcmmd;

import static com.bravelin.xcmmd.AppActivityStartTest.CHINA_MOBILE;
import static com.bravelin.xcmmd.AppActivityStartTest.CHINA_TELECOM;
import static com.bravelin.xcmmd.AppActivityStartTest.CHINA_UNICOM;
import static com.bravelin.xcmmd.AppActivityStartTest.launch;
import static com.bravelin.xcmmd.AppActivityStartTest.nativeGot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.cmgame.billing.api.GameInterface;

import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TDGAVirtualCurrency.Charge;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unicom.dcLoader.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityJobsTest {

	/**
	 * Both billing stubs keep their paid flag in a static field, so it is reset here to stop a
	 * paying test from making a later test pay.
	 */
	@After
	public void unpaid() {
		GameInterface.setPaid(false);
		Utils.setPaid(false);
	}

	static void runMainLooper() {
		// Runs everything queued on the main looper; dialogs and billing results are only checked
		// after this has run.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Takes the latest dialog Robolectric has seen and asserts that it is showing, with exactly
	 * this title and message.
	 */
	static AlertDialog shownDialog(String title, String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	static void press(AlertDialog dialog, int button) {
		// The looper is drained after the click, so the button handler's effects are visible to
		// the assertions that follow.
		dialog.getButton(button).performClick();
		runMainLooper();
	}

	@Test
	public void exitDialogHandsTheValueToNativeOnlyWhenConfirmed() {
		launch(CHINA_MOBILE);
		AppActivity.testFunWithInt(7);
		runMainLooper();
		// The negative button declines, and because launch cleared the property, nativeGot stays
		// null.
		press(shownDialog("退出", "确认退出"), DialogInterface.BUTTON_NEGATIVE);
		assertNull(nativeGot("callCplusMethod"));

		AppActivity.testFunWithInt(7);
		runMainLooper();
		// The neutral button confirms, and the argument 7 reaches native as the string "7".
		press(shownDialog("退出", "确认退出"), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("7", nativeGot("callCplusMethod"));
	}

	@Test
	public void moreGamesShowsForTheRunningActivity() {
		AppActivity activity = launch(CHINA_UNICOM).get();
		AppActivity.moreGame(3);
		// Only the context is checked here; the argument 3 is not.
		assertSame(activity, GameInterface.moreGamesContext);
	}

	@Test
	public void levelsReachTheAccount() {
		launch(CHINA_MOBILE);
		AppActivity.setUserLevel(5);
		AppActivity.setMaxLevel(12);
		assertEquals(5, AppActivity.account.level);
		// setMaxLevel ends up in the account's age field, not a level field.
		assertEquals(12, AppActivity.account.age);
	}

	@Test
	public void itemPurchasesAreRecordedForKnownIdsOnly() {
		launch(CHINA_MOBILE);
		AppActivity.buyXNDJ(0);
		// Id 0 is recorded as one "1级蓝猫" at price 20, and id 29 as one "双人游戏" at price 0.
		assertEquals(new TDGAItem.Purchase("1级蓝猫", 1, 20), last());
		AppActivity.buyXNDJ(29);
		assertEquals(new TDGAItem.Purchase("双人游戏", 1, 0), last());

		// The purchases list is static and keeps entries from other tests, so the check compares
		// counts before and after instead of an absolute size; ids 30 and -1 add nothing.
		int recorded = TDGAItem.purchases.size();
		AppActivity.buyXNDJ(30);
		AppActivity.buyXNDJ(-1);
		assertEquals(recorded, TDGAItem.purchases.size());
	}

	static TDGAItem.Purchase last() {
		return TDGAItem.purchases.get(TDGAItem.purchases.size() - 1);
	}

	@Test
	public void chinaMobileBillingPaysOrReportsNotPaid() {
		AppActivity activity = launch(CHINA_MOBILE).get();
		GameInterface.setPaid(true);
		// With a China Mobile SIM, gift box 50 bills index "021", and the stub answers code 1
		// because setPaid(true) was called.
		AppActivity.buyGiftBox(50);
		runMainLooper();
		assertEquals("021", GameInterface.billingIndex);
		assertPaid(activity, new Charge("购买体力补满", 6.0, "CNY", 0, "应用宝"));

		GameInterface.setPaid(false);
		// Gift box 0 bills index "002", and the unpaid stub answers code 2.
		AppActivity.buyGiftBox(0);
		runMainLooper();
		assertEquals("002", GameInterface.billingIndex);
		assertNotPaid();
	}

	@Test
	public void unicomBillingPaysOrReportsNotPaid() {
		AppActivity activity = launch(CHINA_UNICOM).get();
		Utils.setPaid(true);
		// With a Unicom SIM, the same gift box 50 uses paycode "020" rather than China Mobile's
		// "021".
		AppActivity.buyGiftBox(50);
		runMainLooper();
		assertEquals("020", Utils.paycode);
		assertPaid(activity, new Charge("购买体力补满", 6.0, "CNY", 0, "应用宝"));

		Utils.setPaid(false);
		// Gift box 80 maps to Unicom paycode "013".
		AppActivity.buyGiftBox(80);
		runMainLooper();
		assertEquals("013", Utils.paycode);
		assertNotPaid();
	}

	static void assertPaid(AppActivity activity, Charge charge) {
		// A paid order's id starts with the device id; its charge is stored under that id, it is
		// marked as a success, and native buyIsOK receives "0".
		String order = AppActivity.TDGABuyId;
		assertTrue(order.startsWith(TalkingDataGA.getDeviceId(activity)));
		assertEquals(charge, TDGAVirtualCurrency.requests.get(order));
		assertTrue(TDGAVirtualCurrency.successes.contains(order));
		assertEquals("0", nativeGot("buyIsOK"));
	}

	/**
	 * A refused order leaves no charge request or success under the current TDGABuyId, and native
	 * buyIsOK receives "404".
	 */
	static void assertNotPaid() {
		assertFalse(TDGAVirtualCurrency.requests.containsKey(AppActivity.TDGABuyId));
		assertFalse(TDGAVirtualCurrency.successes.contains(AppActivity.TDGABuyId));
		assertEquals("404", nativeGot("buyIsOK"));
	}

	@Test
	public void otherSimShowsUnsupportedBillingAndReportsNotPaid() {
		// A Telecom SIM gives simID -1, so an error dialog appears instead of billing, and nothing
		// reaches native until its neutral button is pressed.
		launch(CHINA_TELECOM);
		AppActivity.buyGiftBox(0);
		runMainLooper();
		AlertDialog dialog = shownDialog("错误", "抱歉！暂不支持此类计费");
		assertNull(nativeGot("buyIsOK"));
		press(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("404", nativeGot("buyIsOK"));
	}

	@Test
	public void resultsReachTheScreenOfTheOrder() {
		launch(CHINA_MOBILE);
		// buyID 35 routes to buyIsOKInPause, 1404 to buyIsOKInCZLB, 4904 to buyIsOKInShop, and 30
		// to plain buyIsOK.
		assertRoutedTo("buyIsOKInPause", 35);
		assertRoutedTo("buyIsOKInCZLB", 1404);
		assertRoutedTo("buyIsOKInShop", 4904);
		assertRoutedTo("buyIsOK", 30);

		AppActivity.TDGABuyId = "order-1";
		// Only buyIsOK marks the current TDGABuyId as a success; buyIsNotOK leaves it unmarked.
		AppActivity.buyIsOK();
		assertTrue(TDGAVirtualCurrency.successes.contains("order-1"));
		AppActivity.TDGABuyId = "order-2";
		AppActivity.buyIsNotOK();
		assertFalse(TDGAVirtualCurrency.successes.contains("order-2"));
	}

	@Test
	public void resultRoutingEdges() {
		launch(CHINA_MOBILE);
		// Ids 1401 and 1408 still route to buyIsOKInCZLB, while their neighbours 1400 and 1409
		// fall back to buyIsOK, as do 4900 and 4909 around the shop ids 4901 to 4908.
		assertRoutedTo("buyIsOKInCZLB", 1401, 1408);
		assertRoutedTo("buyIsOKInShop", 4901, 4908);
		assertRoutedTo("buyIsOK", 1400, 1409, 4900, 4909);
	}

	/** buyIsOK() hands 0 and buyIsNotOK() 404 to the native method for each order id. */
	static void assertRoutedTo(String method, int... buyIds) {
		for (int buyId : buyIds) {
			AppActivity.buyID = buyId;
			AppActivity.buyIsOK();
			// Each value is read right after its own call, and the message names the method and id
			// so a failure shows which case broke.
			assertEquals(method + " " + buyId, "0", nativeGot(method));
			AppActivity.buyIsNotOK();
			assertEquals(method + " " + buyId, "404", nativeGot(method));
		}
	}
}
