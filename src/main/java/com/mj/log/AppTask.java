/*
 * Sends one report to the stats server off the UI thread. doInBackground turns the type, info, the
 * item fields of the PayBean and the pay type into a query string, makes a GET to
 * PayConfig.statsUrl, and returns the first line of the answer, or null if anything fails.
 * onPostExecute then receives that line on the UI thread. Only for type 4 does it pass the line to
 * PayConfig.ChangePaySDK, so the channel changes on the main thread and not on the worker.
 */
package com.mj.log;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.mj.pay.PayBean;
import com.mj.pay.PayConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 向统计服务器上报的任务<br/>
 * type 1:支付成功 2:支付失败 3:激活 4:获取通道类型
 */
public class AppTask extends AsyncTask<String, Void, String> {
	private static final String TAG = "AppTask";

	private int type;
	private String info;
	/**
	 * payBean and payType may be null, and their fields are then left out of the query.
	 */
	private PayBean payBean;
	private String payType;

	public AppTask(Context context, int type) {
		this(context, type, null);
	}

	public AppTask(Context context, int type, String info) {
		this(context, type, info, null, null);
	}

	public AppTask(Context context, int type, String info, PayBean payBean,
			String payType) {
		this.type = type;
		this.info = info;
		this.payBean = payBean;
		this.payType = payType;
	}

	@Override
	protected String doInBackground(String... params) {
		// type always comes first, and each later field adds "&name=value"; for example, type 3
		// with info "mfsn_install" gives "type=3&info=mfsn_install".
		StringBuilder query = new StringBuilder("type=" + type);
		addParam(query, "info", info);
		if (payBean != null) {
			addParam(query, "payid", payBean.getPayID());
			addParam(query, "payname", payBean.getPayName());
			addParam(query, "payprice", payBean.getPayPrice());
			addParam(query, "paycode", payBean.getPayIDForReserved2());
		}
		addParam(query, "paytype", payType);
		if (type == 2) {
			// Only failure reports carry errortype, and it comes after paytype.
			addParam(query, "errortype", PayConfig.getErrorChargeType());
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(PayConfig.statsUrl + "?" + query)
					.openConnection();
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream(), "UTF-8"));
			// Only the first line is kept, which for type 4 is the channel token; an empty body
			// gives null.
			String answer = reader.readLine();
			reader.close();
			return answer;
		} catch (Exception e) {
			// Any failure, from a bad URL to a refused connection, is logged and not retried, and
			// for type 4 a null then reaches ChangePaySDK.
			Log.w(TAG, "report type " + type + " not sent: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (type == 4) {
			PayConfig.ChangePaySDK(result);
		}
	}

	private static void addParam(StringBuilder query, String name, String value) {
		// A null value leaves the field out rather than sending it empty, and an encoding failure
		// drops only that field.
		if (value != null) {
			try {
				query.append('&').append(name).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			} catch (Exception e) {
				Log.w(TAG, e);
			}
		}
	}
}
