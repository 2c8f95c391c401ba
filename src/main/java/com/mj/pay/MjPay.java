/*
 * Holds the game's catalogue of 18 purchasable items and routes each purchase to the MM payment
 * wrapper. The constructor builds the list and, unless PayConfig.ispay is set, sends a one-time
 * install report and creates the PayMm object. Pay(PayBean, ...) stores the chosen item in the
 * static CURRENTPAYBEAN, which PayMm and PayBase read later to place the order and report its
 * result. The lifecycle methods and Pay(int, ...) create the PayMm object on first use if the
 * constructor did not.
 */
package com.mj.pay;

import android.app.Activity;

import com.mj.log.AppTask;
import com.mj.log.AppUtils;

import java.util.ArrayList;

public class MjPay {

	/**
	 * Static, so it is shared by every MjPay instance; each Pay call replaces it, and the result
	 * callbacks report whichever item is stored at the time they run.
	 */
	public static PayBean CURRENTPAYBEAN;// 当前正要支付的bean

	private Activity gContext;
	/**
	 * Stays null when the constructor ran with PayConfig.ispay true; every method that uses it
	 * creates it first in that case.
	 */
	private PayMm paySDKMM;

	/**
	 * Holds payBean1 to payBean18 in that order, with payID "0" to "17", which is the order
	 * getPayBeanByPayID searches.
	 */
	public ArrayList<PayBean> payBeans = new ArrayList<PayBean>();

	public PayBean payBean1;
	public PayBean payBean2;
	public PayBean payBean3;
	public PayBean payBean4;
	public PayBean payBean5;
	public PayBean payBean6;
	public PayBean payBean7;
	public PayBean payBean8;
	public PayBean payBean9;
	public PayBean payBean10;

	public PayBean payBean11;
	public PayBean payBean12;
	public PayBean payBean13;
	public PayBean payBean14;
	public PayBean payBean15;

	public PayBean payBean16;
	public PayBean payBean17;
	public PayBean payBean18;

	public MjPay(Activity context) {
		this.gContext = context;
		// 初始化支付方式
		if (payBeans.isEmpty()) {
			// By the 8-argument constructor's order, "800" becomes payPrice, the descriptive text
			// becomes payIDForSKY, and the long numeric string becomes payIDForReserved2, which
			// PayMm.pay sends as the order code.
			payBean1 = new PayBean("0", "payID_bingxue","800" ,"立刻购买，清屏利器，暴风雪*5", "",
					"", "30000897573601", "");
			payBean2 = new PayBean("1", "payID_shikong", "800","立刻购买，炫目必杀，黑洞*5", "", "",
					"30000897573602", "");
			payBean3 = new PayBean("2", "payID_guangbo",  "800","立刻购买，最终奥义，魔能冲击*5", "",
					"", "30000897573603", "");
			payBean4 = new PayBean("3", "payID_chongji",  "800","立刻购买，通关就靠它，急速冲击*5",
					"", "", "30000897573604", "");

			payBean5 = new PayBean("4", "payID_Hero2", "1000","购买中国风小仙女，天外飞仙 ，一路过关",
					"", "", "30000897573605", "");
			payBean6 = new PayBean("5", "payID_Hero3",  "1200","购买撒旦之女，恶魔后裔，所向披靡",
					"", "", "30000897573606", "");
			payBean7 = new PayBean("6", "payID_pet1",  "800","购买宠物小恶魔，极恶小助手",
					"", "", "30000897573607", "");
			payBean8 = new PayBean("7", "payID_pet3", "1000","购买宠物玉兔，不只会卖萌", "",
					"", "30000897573608", "");
			payBean9 = new PayBean("8", "payID_pet2",  "1200","购买宠物冰龙，最强宠物就是它",
					"", "", "30000897573609", "");
			// /********关卡内********
			payBean10 = new PayBean("9", "payID_reLife",  "400","复活再战",
					"", "", "30000897573610", "");

			// /********地图********
			payBean11 = new PayBean("10", "payID_unLock",  "1000","开启全部关卡，获得穿越力量", "",
					"", "30000897573611", "");

			// /**********个人能力*******
			payBean12 = new PayBean("11", "payID_upLev",  "400","角色提升1级", "",
					"", "30000897573612", "12");
			// The eighth argument fills payIDForReserved3; payBean12 is the only item with a
			// non-empty value there.
			payBean13 = new PayBean("12", "payID_fullLev", "800","一劳永逸，一键满级", "",
					"", "30000897573613", "");

			payBean14 = new PayBean("13", "payID_libao", "1600","至尊豪礼，一次获得全部角色和宠物，想怎么玩就怎么玩",
					"", "", "30000897573614", "");
			// Items with payID "14" to "17" (payBean15 to payBean18) are reported as successful by
			// PayMm.pay without an MM order, so their Reserved2 codes are not used on that path.
			payBean15 = new PayBean("14", "payID_chouka", "1000","获取全部奖励", "", "",
					"30000897573605", "");
			payBean16 = new PayBean("15", "payID_jingli",  "800","完全停不下来，回满精力再接再励",
					"", "", "16", "");

			payBean17 = new PayBean("16", "payID_jingli", "10","1毛钱奖励", "", "", "17", "");
			payBean18 = new PayBean("17", "payID_jingli",  "10","1毛钱奖励", "", "", "17", "");
			payBeans.add(payBean1);
			payBeans.add(payBean2);
			payBeans.add(payBean3);
			payBeans.add(payBean4);
			payBeans.add(payBean5);
			payBeans.add(payBean6);
			payBeans.add(payBean7);
			payBeans.add(payBean8);
			payBeans.add(payBean9);
			payBeans.add(payBean10);
			payBeans.add(payBean11);
			payBeans.add(payBean12);
			payBeans.add(payBean13);
			payBeans.add(payBean14);
			payBeans.add(payBean15);
			payBeans.add(payBean16);
			payBeans.add(payBean17);
			payBeans.add(payBean18);
		}

		// When ispay is true, no install report is sent and no SDK object is created; Pay then
		// reports success at once.
		if (!PayConfig.ispay) {
			firstInstall();
			initPay();
		}
	}

	private void initPay() {

		switch (PayConfig.PayType) {
		case PayConfig.MM:
			paySDKMM = new PayMm(gContext);
			break;
		
		default:
			paySDKMM = new PayMm(gContext);
			break;
		}
	}
	

	/**
	 * Every purchase goes through here: the item is stored first, so PayMm.pay and PayResult can
	 * find it through CURRENTPAYBEAN.
	 */
	public void Pay(PayBean payBean, IPayListener iPayListener) {
		CURRENTPAYBEAN = payBean;
		if (!PayConfig.ispay) {

			Pay(PayConfig.PayType, iPayListener);
		} else {
			iPayListener.paySuccess(CURRENTPAYBEAN);
		}

	}

	/**
	 * pay一般都调用该pay方法
	 * 
	 * @param PayType
	 * @param iPayListener
	 */
	public void Pay(int PayType, IPayListener iPayListener) {
		// Both branches do the same thing, so any PayType value ends up in PayMm.
		switch (PayType) {
		case PayConfig.MM:
			if (paySDKMM == null) {
				paySDKMM = new PayMm(gContext);
			}
			paySDKMM.pay(iPayListener);
			break;
		
		default:
			if (paySDKMM == null) {
				paySDKMM = new PayMm(gContext);
			}
			paySDKMM.pay(iPayListener);
			break;
		}
	}

	/**
	 * 上报激活接口
	 */
	public void initInstall() {
		// Task type 3 with the tag "mfsn_install"; firstInstall only calls it when the stored flag
		// is false.
		AppTask mConnectNetTask = new AppTask(gContext,3,"mfsn_install");
		mConnectNetTask.execute("");

	}

	/**
	 * 判断是否是第一次安装
	 */
	private void firstInstall() {
		// Runs at most once per stored flag: after the report is started, the flag is written as
		// true, so later constructions skip it.
		AppUtils mAppUtils = new AppUtils(gContext);
		boolean firInstall = mAppUtils
				.getBooleanValueFromSp("first_install");
		if (!firInstall) {
			initInstall();
			mAppUtils.commit("first_install", true);
		}

	}

	/**
	 * 获取通道类型
	 */
	public void getPayType() {
		AppTask mPayTypeNetTask = new AppTask(gContext,4);
		mPayTypeNetTask.execute("");
	}
	
	/**
	 * Linear search that compares each payID string with String.valueOf(ID); for example ID 9
	 * gives "9" and returns payBean10. It returns null for IDs outside 0 to 17.
	 */
	public PayBean getPayBeanByPayID(int ID){
		for (int i = 0; i < payBeans.size(); i++) {
			 PayBean payBean =payBeans.get(i);
			 if (payBean.getPayID().equals(String.valueOf(ID))) {
				return payBean;
			}
		}
		return null;
	}

	/*
	 * 游戏生命周期接口
	 */
	public void payOnResume() {

		switch (PayConfig.PayType) {
		case PayConfig.MM:
			if (paySDKMM == null) {
				paySDKMM = new PayMm(gContext);
			}
			paySDKMM.payOnResume();
			break;
		
		default:
			if (paySDKMM == null) {
				paySDKMM = new PayMm(gContext);

			}
			paySDKMM.payOnResume();
			break;
		}
	}

	public void payOnPause() {

		switch (PayConfig.PayType) {
		case PayConfig.MM:
			if (paySDKMM == null) {
				paySDKMM = new PayMm(gContext);
			}
			paySDKMM.payOnPause();
			break;

		default:
			if (paySDKMM == null) {
				paySDKMM = new PayMm(gContext);
			}
			paySDKMM.payOnPause();
			break;
		}
	}

	/**
	 * Unlike pause and resume, this does not check PayType; it creates the wrapper if needed, then
	 * forwards the call.
	 */
	public void payOnDestroy() {
		if (paySDKMM == null) {
			paySDKMM = new PayMm(gContext);
		}
		paySDKMM.payOnDestroy();
	}

}
