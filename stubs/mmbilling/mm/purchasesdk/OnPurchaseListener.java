/*
 * Stand-in for the MM billing SDK, which cannot be had here: the callbacks PayMm receives.
 * Its Purchase always answers unpaid.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap data);

	void onQueryFinish(int code, HashMap data);

	void onUnsubscribeFinish(int code);

	void onBeforeApply();

	void onAfterApply();

	void onBeforeDownload();

	void onAfterDownload();
}
