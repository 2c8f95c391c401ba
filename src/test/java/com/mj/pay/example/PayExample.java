/*
 * A host Activity that wires MjPay into its lifecycle, buys the items named in the "items" system
 * property and prints each result. run builds and starts the activity, then idles the main looper
 * so the init callback arrives. It buys each listed number, idling after each purchase so posted
 * billing answers are delivered. It then gives background reports two seconds before pausing,
 * stopping and destroying the activity. Unknown item numbers are printed and skipped, while a
 * value that is not an integer makes parseInt throw.
 */
package com.mj.pay.example;

import android.app.Activity;
import android.os.Bundle;

import com.mj.pay.IPayListener;
import com.mj.pay.MjPay;
import com.mj.pay.PayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Example, no test: a game's Activity that embeds the pay module, run under Robolectric as the
 * host against the stats server of stubs/. The default test run leaves it out; run it with
 * mvn -q test -Dtest=PayExample -Ditems=0,14,99
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

	public static class GameActivity extends Activity implements IPayListener {
		private MjPay mjPay;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mjPay = new MjPay(this);
			// The channel query goes out right after construction, so its answer can set the
			// channel before the first purchase.
			mjPay.getPayType();
		}

		@Override
		protected void onResume() {
			super.onResume();
			mjPay.payOnResume();
		}

		@Override
		protected void onPause() {
			// payOnPause runs before super.onPause and payOnDestroy before super.onDestroy, while
			// payOnResume runs after super.onResume.
			mjPay.payOnPause();
			super.onPause();
		}

		@Override
		protected void onDestroy() {
			mjPay.payOnDestroy();
			super.onDestroy();
		}

		void buy(int payID) {
			PayBean payBean = mjPay.getPayBeanByPayID(payID);
			if (payBean == null) {
				System.out.println("item " + payID + " is unknown");
			} else {
				mjPay.Pay(payBean, this);
			}
		}

		@Override
		public void paySuccess(PayBean payBean) {
			System.out.println("paySuccess " + payBean.getPayName() + " " + payBean.getPayPrice());
		}

		@Override
		public void payError(PayBean payBean, String info) {
			System.out.println("payError " + info + " " + payBean.getPayName() + " "
					+ payBean.getPayPrice());
		}
	}

	@Test
	public void run() throws Exception {
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class)
				.setup();
		ShadowLooper.idleMainLooper();
		// The empty default gives one empty string, which the trim check skips, so no purchase is
		// made; with "0,14,99", 99 is printed as unknown.
		for (String item : System.getProperty("items", "").split(",")) {
			if (!item.trim().isEmpty()) {
				game.get().buy(Integer.parseInt(item.trim()));
				ShadowLooper.idleMainLooper();
			}
		}
		// the reports go out in the background: give them time to reach the server
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		game.pause().stop().destroy();
	}
}
