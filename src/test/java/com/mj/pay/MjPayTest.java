/*
 * Tests MjPay under Robolectric against a local HttpServer acting as the stats server. setUp
 * points PayConfig.statsUrl at that server, which records each report's query in a queue and
 * answers every request with "mm". Each test starts only after the first MjPay has sent its
 * activation report. nextReport waits up to ten seconds for each report because AppTask sends from
 * a background thread. Callbacks are recorded in results as "success id" or "info id", and
 * tearDown resets the static PayConfig fields that tests change, since those fields outlive each
 * test.
 */
package com.mj.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MjPayTest {
	private static final String BINGXUE_ERROR = "type=2&info=error&payid=0&payname=payID_bingxue"
			+ "&payprice=800&paycode=30000897573601&paytype=mm&errortype=mm";

	/**
	 * A blocking queue, because the server thread adds reports while the test thread waits on
	 * them.
	 */
	private final BlockingQueue<String> reports = new LinkedBlockingQueue<String>();
	private final List<String> results = new ArrayList<String>();
	private final IPayListener listener = new IPayListener() {
		@Override
		public void paySuccess(PayBean payBean) {
			results.add("success " + payBean.getPayID());
		}

		@Override
		public void payError(PayBean payBean, String info) {
			results.add(info + " " + payBean.getPayID());
		}
	};
	private HttpServer server;
	private Activity activity;
	private MjPay mjPay;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back to build statsUrl.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			reports.add(exchange.getRequestURI().getQuery());
			// For a type 4 query this body is the channel token, which serverAnswerSetsPayChannel
			// expects to become PayConfig.MM.
			byte[] body = "mm".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		PayConfig.statsUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		mjPay = new MjPay(activity);
		assertEquals("type=3&info=mfsn_install", nextReport());
	}

	@After
	public void tearDown() {
		server.stop(0);
		// These fields are static, so leaving them changed would leak into later tests.
		PayConfig.PayType = PayConfig.MM;
		PayConfig.ispay = false;
	}

	private String nextReport() throws InterruptedException {
		return reports.poll(10, TimeUnit.SECONDS);
	}

	/**
	 * Reads the private paySDKMM field by reflection so a test can call its billing callbacks
	 * directly.
	 */
	private PayMm channel() throws Exception {
		Field field = MjPay.class.getDeclaredField("paySDKMM");
		field.setAccessible(true);
		return (PayMm) field.get(mjPay);
	}

	@Test
	public void setUpReportsActivationOnlyOnFirstStart() throws Exception {
		new MjPay(activity);
		mjPay.getPayType();
		assertTrue(nextReport().startsWith("type=4"));
		mjPay.initInstall();
		assertEquals("type=3&info=mfsn_install", nextReport());
	}

	@Test
	public void mmBuyBeforeInitFinishedGivesNoCallbackThenFailsUnpaid() throws Exception {
		mjPay.Pay(mjPay.getPayBeanByPayID(0), listener);
		assertTrue(results.isEmpty());
		ShadowLooper.idleMainLooper();
		assertTrue(results.isEmpty());
		mjPay.Pay(mjPay.getPayBeanByPayID(0), listener);
		ShadowLooper.idleMainLooper();
		assertEquals("[error 0]", results.toString());
		assertEquals(BINGXUE_ERROR, nextReport());
	}

	@Test
	public void itemsWithoutMmSucceedAndAreReported() throws Exception {
		mjPay.Pay(mjPay.getPayBeanByPayID(14), listener);
		assertEquals("[success 14]", results.toString());
		assertEquals("type=1&info=success&payid=14&payname=payID_chouka&payprice=1000"
				+ "&paycode=30000897573605&paytype=mm", nextReport());
	}

	@Test
	public void paidMmAnswerNeedsOrderData() throws Exception {
		ShadowLooper.idleMainLooper();
		mjPay.Pay(mjPay.getPayBeanByPayID(0), listener);
		channel().onBillingFinish(1001, null);
		assertTrue(results.isEmpty());
		HashMap<String, String> order = new HashMap<String, String>();
		order.put("OrderId", "42");
		channel().onBillingFinish(1001, order);
		assertEquals("[success 0]", results.toString());
		assertTrue(nextReport().startsWith("type=1&info=success&payid=0&"));
	}

	@Test
	public void ispaySucceedsAtOnceWithoutChannel() throws Exception {
		// ispay is static and is set before construction so the new MjPay sees it.
		PayConfig.ispay = true;
		MjPay free = new MjPay(activity);
		free.Pay(free.getPayBeanByPayID(0), listener);
		assertEquals("[success 0]", results.toString());
	}

	@Test
	public void findsItemsByNumber() {
		assertEquals(18, mjPay.payBeans.size());
		assertEquals("payID_Hero2", mjPay.getPayBeanByPayID(4).getPayName());
		assertNull(mjPay.getPayBeanByPayID(99));
	}

	@Test
	public void serverAnswerSetsPayChannel() throws Exception {
		PayConfig.PayType = 5;
		mjPay.getPayType();
		assertEquals("type=4", nextReport());
		for (int i = 0; i < 100 && PayConfig.PayType != PayConfig.MM; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(PayConfig.MM, PayConfig.PayType);
		assertEquals("mm", PayConfig.getPayType());
	}

	@Test
	public void changePaySdkKeepsChannelOnEmptyOrUnknownToken() {
		PayConfig.PayType = 5;
		PayConfig.ChangePaySDK(null);
		PayConfig.ChangePaySDK("");
		PayConfig.ChangePaySDK("sky");
		assertEquals(5, PayConfig.PayType);
		PayConfig.ChangePaySDK("default");
		assertEquals(PayConfig.MM, PayConfig.PayType);
	}

	@Test
	public void lifecycleStartsMissingChannel() throws Exception {
		PayConfig.ispay = true;
		mjPay = new MjPay(activity);
		mjPay.payOnDestroy();
		assertNotNull(channel());
	}
}
