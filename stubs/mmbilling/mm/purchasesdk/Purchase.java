/*
 * Stand-in for the MM billing SDK, which cannot be had here. It bills nothing and always
 * answers unpaid. Like the SDK, it answers on the main looper after the call has returned.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_UNPAID = 401;

	private static Purchase instance;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/**
	 * Ignores the app id and key in this stub, whereas the MM SDK uses them to identify the app
	 * for billing.
	 */
	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void order(Context context, String paycode, int count, String userData,
			boolean nextOrder, final OnPurchaseListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(ORDER_UNPAID, null);
			}
		});
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok";
		case ORDER_UNPAID:
			return "unpaid: billing stand-in";
		default:
			return "unknown code " + code;
		}
	}
}
