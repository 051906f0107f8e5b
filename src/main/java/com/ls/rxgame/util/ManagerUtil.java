/*
 * Decides whether each kind of ad may show now, and which ad network constant or priority order to
 * use, by reading the shared RXmanager advertise model and static timestamps held in ConstantData.
 * The timing checks compare the current epoch second against a stored last-shown stamp plus an
 * interval. Several checks clear a first-call flag as they answer, so calling one check changes
 * what a later check returns. The type pickers map the model's adtype code to a network constant
 * and use the current time, modulo 2 or 3, to split traffic for mixed codes. The checkIs and
 * NotShow family return true when a placement should be suppressed, and goHomeActivity routes the
 * launch to the game entry.
 */
package com.ls.rxgame.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.ls.rxgame.common.ConstantData;
import com.ls.rxgame.httpservice.api.model.AdvertiseModel;
import com.ls.rxgame.manager.AdType;
import com.ls.rxgame.manager.RXmanager;
import com.ls.rxgame.manager.RewardManager;
import com.ls.rxgame.manager.SplashActivity;
import com.ls.rxlog.MyLog;

import java.util.Random;

public class ManagerUtil {
	/**
	 * Private first-call flag for isRewardDialog only; any true result there clears it. It is
	 * separate from ConstantData.isFrist, which the insert, banner and reward checks share.
	 */
	static boolean isFrist = true;

	/**
	 * The checks run in a fixed order: the first-call shortcut, the coin-game window, today's
	 * shown/closed flags, the closed-today window, then the plain interval, which a close today
	 * skips. Only the last two branches stamp showRewardDialogTime, so the earlier true results
	 * leave the interval anchored where it was.
	 */
	public static boolean isRewardDialog(Activity mContext) {

		int showtime = RXmanager.newInstance().advertiseModel.getShownumdata();
		MyLog.d("ManagerUtil isRewardDialog上一次时间戳-精确到秒---" + ConstantData.showRewardDialogTime);
		MyLog.d("ManagerUtil isRewardDialog这一次的时间戳-精确到秒---" + System.currentTimeMillis() / 1000);
		MyLog.d("ManagerUtil  isRewardDialog间隔时间---" + showtime);
		MyLog.d("ManagerUtil isRewardDialog距离下次广告弹出时间---" + (ConstantData.showRewardDialogTime + showtime - System.currentTimeMillis() / 1000));
		MyLog.d("ManagerUtil  isRewardDialog两次时间做比较---" + ((ConstantData.showRewardDialogTime + showtime) < (System.currentTimeMillis() / 1000)));
		// The floor of 40 seconds is applied after logging, so the logs show the raw configured
		// value while the checks below use at least 40; a configured 10 behaves as 40.
		if (showtime < 40) {
			showtime = 40;
		}
		// The first call made after the start guard returns true without reading the daily flags
		// or the interval, and it leaves showRewardDialogTime unchanged.
		if (isFrist && checkStartTime()) {
			MyLog.d("ManagerUtil  初次  并且时间大于60秒");
			isFrist = false;
			return true;
		}
		PreferenceUtil sp = PreferenceUtil.getInstance(mContext.getApplicationContext());
		// Both preference keys start with TimeUtils.getTodayTime(), so a new day reads different
		// entries than the day before.
		Boolean isShow = sp.getBooleanData(TimeUtils.getTodayTime() + ConstantData.TODAYSHOW);

		Boolean isClose = sp.getBooleanData(TimeUtils.getTodayTime());
		Random random = new Random();
		int randomInt = random.nextInt(3);
		// The multiplier is 2, 3 or 4, chosen again on every call; with showtime 40 and time 3,
		// the coin-game branch needs more than 120 seconds since the last stamp.
		int time = randomInt + 2;
		if (ConstantData.ISCOINGAME && (ConstantData.showRewardDialogTime + showtime * time < (System.currentTimeMillis() / 1000))&& checkStartTime()) {
			isFrist = false;
			return true;
		}

		// When both of today's flags are set, the method returns false from here on; only the
		// coin-game branch above can still return true.
		if (isShow && isClose) {
			return false;
		}
		// After a close today, the wait is five intervals; at the 40-second floor, that is more
		// than 200 seconds past the last stamp.
		if (isClose && (ConstantData.showRewardDialogTime + showtime * 5 < (System.currentTimeMillis() / 1000)) && checkStartTime()) {
			ConstantData.showRewardDialogTime = System.currentTimeMillis() / 1000;
			isFrist = false;
			return true;
		}
		// Normal path: with a stamp of 1000 and showtime 60, this returns true only once the
		// current second exceeds 1060, and it then moves the stamp to now.
		if (!isClose && (ConstantData.showRewardDialogTime + showtime) < (System.currentTimeMillis() / 1000) && checkStartTime()) {
			MyLog.d("ManagerUtil  isRewardDialog +showNumData)<System: ");
			ConstantData.showRewardDialogTime = System.currentTimeMillis() / 1000;
			isFrist = false;
			return true;
		}
		return false;

	}

	private static boolean checkStartTime() {

		// Every true result of isRewardDialog needs the current second to be more than 90 past
		// STARTGAMETIME. The long operand is promoted to double for this comparison.
		return (ConstantData.STARTGAMETIME + 90.0) < (System.currentTimeMillis() / 1000);
	}

	/**
	 * Fixed 120-second gap. Neither the flag nor showDialogNavTime is updated here, so the caller
	 * must stamp showDialogNavTime after showing.
	 */
	public static boolean isShowNav() {
		if (ConstantData.isFrist) {
			MyLog.d("ManagerUtil  isShowNav isFrist: ");
			return true;
		}
		if ((ConstantData.showDialogNavTime + 120) < (System.currentTimeMillis() / 1000)) {
			MyLog.d("ManagerUtil  isShowNav +showNumData)<System: ");
			return true;
		}
		return false;
	}

	/**
	 * The override checks run in order and return true before the interval is consulted. Unlike
	 * isRewardDialog, the server interval is used raw, with no 40-second floor.
	 */
	public static boolean isShowInsert() {
		int showtime = RXmanager.newInstance().advertiseModel.getShownumdata();
		MyLog.d("ManagerUtil isShowInsert上一次时间戳-精确到秒---" + ConstantData.showTime);
		MyLog.d("ManagerUtil isShowInsert这一次的时间戳-精确到秒---" + System.currentTimeMillis() / 1000);
		MyLog.d("ManagerUtil  isShowInsert间隔时间---" + showtime);
		MyLog.d("ManagerUtil  isShowInsert距离下次广告弹出时间---" + (ConstantData.showTime + showtime - System.currentTimeMillis() / 1000));
		MyLog.d("ManagerUtil  isShowInsert两次时间做比较---" + ((ConstantData.showTime + showtime) < (System.currentTimeMillis() / 1000)));
		MyLog.d("ManagerUtil  isShowInsert isFrist---" + ConstantData.isFrist);
		if (RewardManager.isRewardToInsert) {
			return true;
		}
		if (RXmanager.newInstance().advertiseModel.getChannelId().equals("wzdjtest1222")) {
			MyLog.d("测试渠道--");
			return true;
		}
		// When full-screen control is off, every call returns true at this point, so the interval
		// never applies.
		if (!ConstantData.isControlFull) {
			MyLog.d("ManagerUtil  isShowInsert isControlFull: " + ConstantData.isControlFull);
			return true;
		}
		// Consumes the shared ConstantData.isFrist. Whichever of isShowInsert or isShowReward runs
		// first takes the free pass, and the other falls through to its interval.
		if (ConstantData.isFrist) {
			MyLog.d("ManagerUtil  isShowInsert isFrist: ");
			ConstantData.isFrist = false;
			return true;
		}
		// showTime is not stamped here; the caller has to update it, or this stays true on every
		// call once the interval has elapsed.
		if ((ConstantData.showTime + showtime) < (System.currentTimeMillis() / 1000)) {
			MyLog.d("ManagerUtil  isShowInsert +showNumData)<System: ");
			return true;
		}
		return false;
	}

	public static boolean isShowBanner() {
		long showtime = ConstantData.BannerIntervalTime;
		MyLog.d("ManagerUtil isShowBanner上一次时间戳-精确到秒---" + ConstantData.showBannerTime);
		MyLog.d("ManagerUtil isShowBanner这一次的时间戳-精确到秒---" + System.currentTimeMillis() / 1000);
		MyLog.d("ManagerUtil  isShowBanner间隔时间---" + showtime);
		MyLog.d("ManagerUtil  isShowBanner距离下次广告弹出时间---" + (ConstantData.showBannerTime + showtime - System.currentTimeMillis() / 1000));
		MyLog.d("ManagerUtil  isShowBanner两次时间做比较---" + ((ConstantData.showBannerTime + showtime) < (System.currentTimeMillis() / 1000)));
		MyLog.d("ManagerUtil  isShowBanner isFrist---" + ConstantData.isFrist);
		// The first-call pass needs isControlFull to be false, and it does not clear isFrist, so
		// it can repeat until another check clears the flag.
		if (ConstantData.isFrist && !ConstantData.isControlFull) {
			return true;
		}
		if ((ConstantData.showBannerTime + showtime) < (System.currentTimeMillis() / 1000)) {
			return true;
		}

		return false;
	}

	public static boolean isShowReward() {
		MyLog.d("ManagerUtil isShowReward上一次时间戳-精确到秒---" + ConstantData.showRewardTime);
		MyLog.d("ManagerUtil isShowReward这一次的时间戳-精确到秒---" + System.currentTimeMillis() / 1000);
		MyLog.d("ManagerUtil  isShowReward间隔时间---" + ConstantData.RewardIntervalTime);
		MyLog.d("ManagerUtil  isShowReward距离下次广告弹出时间---" + (ConstantData.showRewardTime + ConstantData.RewardIntervalTime - System.currentTimeMillis() / 1000));
		MyLog.d("ManagerUtil  isShowReward两次时间做比较---" + ((ConstantData.showRewardTime + ConstantData.RewardIntervalTime) < (System.currentTimeMillis() / 1000)));
		MyLog.d("ManagerUtil  isShowReward isFrist---" + ConstantData.isFrist);
		// Remaining seconds until the next reward may show, stored before the checks; it goes
		// negative once the interval has passed and is meant for interValTimeStr.
		intervalTime = ConstantData.showRewardTime + ConstantData.RewardIntervalTime - System.currentTimeMillis() / 1000;
		if (ConstantData.isFrist) {
			MyLog.d("ManagerUtil  isShowInsert isFrist: ");
			ConstantData.isFrist = false;
			return true;
		}
		if ((ConstantData.showRewardTime + ConstantData.RewardIntervalTime) < (System.currentTimeMillis() / 1000)) {
			MyLog.d("ManagerUtil  isShowReward +showNumData)<System: ");
			return true;
		}
		return false;
	}

	public static long intervalTime = 0;

	/**
	 * Formats seconds as minutes and seconds, e.g. 125 gives "2分5秒" and 45 gives "45秒". A negative
	 * input such as -5 keeps min at 0 and yields "-5秒", because Java's remainder keeps the sign.
	 */
	public static String interValTimeStr(long time) {
		int min = 0;
		if (time / 60 > 0) {
			min = (int) (Math.floor(time / 60));
		}
		long second = time % 60;
		if (min > 0) {
			return min + "分" + second + "秒";
		} else {
			return second + "秒";
		}

	}

	/**
	 * Codes "c" and "g" are fixed. For "cg", GDT is chosen when the current second mod 3 is 1 (one
	 * second in three), otherwise CSJ; "gc" swaps the two. "o" alternates on odd and even seconds,
	 * and any other code behaves like "cg".
	 */
	public static String checkAdBannerType() {
		String type = RXmanager.newInstance().advertiseModel.getAdtype();

		if (type.equals("c")) {
			return ConstantData.SHOEBANNERCSJ; // 穿山甲
		} else if (type.equals("g")) {
			return ConstantData.SHOEBANNERGDT; // 广点通
		} else if (type.equals("cg")) {
			long r = System.currentTimeMillis() / 1000;// 时间戳
			if (r % 3 == 1) {
				return ConstantData.SHOEBANNERGDT;
			} else {
				return ConstantData.SHOEBANNERCSJ;
			}
		} else if (type.equals("gc")) {
			long r = System.currentTimeMillis() / 1000;// 时间戳
			if (r % 3 == 1) {
				return ConstantData.SHOEBANNERCSJ;
			} else {
				return ConstantData.SHOEBANNERGDT;
			}
		} else if (type.equals("o")) {
			long r = System.currentTimeMillis() / 1000;// 时间戳
			if (r % 2 == 1) {
				return ConstantData.SHOEBANNERCSJ;
			} else {
				return ConstantData.SHOEBANNERGDT;
			}
		} else {
			long r = System.currentTimeMillis() / 1000;// 时间戳
			if (r % 3 == 1) {
				return ConstantData.SHOEBANNERGDT;
			} else {
				return ConstantData.SHOEBANNERCSJ;
			}
		}

	}

	/**
	 * Same mapping as the banner picker, but the modulo uses milliseconds, so two calls within the
	 * same second can pick different networks.
	 */
	public static String checkAdInsertType() {
		String type = RXmanager.newInstance().advertiseModel.getAdtype();

		if (type.equals("c")) {
			return ConstantData.INSERTCSJ; // 穿山甲
		} else if (type.equals("g")) {
			return ConstantData.INSERTGDT; // 广点通
		} else if (type.equals("cg")) {
			long r = System.currentTimeMillis();// 时间戳
			if (r % 3 == 1) {
				return ConstantData.INSERTGDT;
			} else {
				return ConstantData.INSERTCSJ;
			}
		} else if (type.equals("gc")) {
			long r = System.currentTimeMillis();// 时间戳
			if (r % 3 == 1) {
				return ConstantData.INSERTCSJ;
			} else {
				return ConstantData.INSERTGDT;
			}
		} else if (type.equals("o")) {
			long r = System.currentTimeMillis();// 时间戳
			if (r % 2 == 1) {
				return ConstantData.INSERTCSJ;
			} else {
				return ConstantData.INSERTGDT;
			}
		} else {
			long r = System.currentTimeMillis();// 时间戳
			if (r % 3 == 1) {
				return ConstantData.INSERTGDT;
			} else {
				return ConstantData.INSERTCSJ;
			}
		}
	}

	public static String checkAdNativeType() {
		String type = RXmanager.newInstance().advertiseModel.getAdtype();

		if (type.equals("c")) {
			return ConstantData.NATIVECSJ; // 穿山甲
		} else if (type.equals("g")) {
			return ConstantData.NATIVEGDT; // 广点通
		} else if (type.equals("cg")) {
			long r = System.currentTimeMillis() / 1000;// 时间戳
			if (r % 3 == 1) {
				return ConstantData.NATIVEGDT;
			} else {
				return ConstantData.NATIVECSJ;
			}
		} else if (type.equals("gc")) {
			long r = System.currentTimeMillis() / 1000;// 时间戳
			if (r % 3 == 1) {
				return ConstantData.NATIVECSJ;
			} else {
				return ConstantData.NATIVEGDT;
			}
		} else if (type.equals("o")) {
			long r = System.currentTimeMillis() / 1000;// 时间戳
			if (r % 2 == 1) {
				return ConstantData.NATIVECSJ;
			} else {
				return ConstantData.NATIVEGDT;
			}
		} else {
			long r = System.currentTimeMillis() / 1000;// 时间戳
			if (r % 3 == 1) {
				return ConstantData.NATIVEGDT;
			} else {
				return ConstantData.NATIVECSJ;
			}
		}
	}

	/**
	 * TopOn mode means the adtype is exactly "t".
	 */
	public static boolean checkIsTopOn() {
		AdvertiseModel advertiseModel = RXmanager.newInstance().advertiseModel;
		return advertiseModel.getAdtype().equals("t");
	}

	/**
	 * True only for a non-null, non-empty tsplash value.
	 */
	public static boolean checkShowTopOnSplash() {
		AdvertiseModel advertiseModel = RXmanager.newInstance().advertiseModel;
		return advertiseModel.getTsplash() != null && advertiseModel.getTsplash().length() > 0;
	}

	public static String checkAdRewardType() {
		String type = RXmanager.newInstance().advertiseModel.getAdtype();

		if (type.equals("c")) {
			return ConstantData.REWARDCSJ; // 穿山甲
		} else if (type.equals("g")) {
			return ConstantData.REWARDGDT; // 广点通
		} else if (type.equals("cg")) {
			long r = System.currentTimeMillis();// 时间戳
			if (r % 3 == 1) {
				return ConstantData.REWARDGDT;
			} else {
				return ConstantData.REWARDCSJ;
			}
		} else if (type.equals("gc")) {
			long r = System.currentTimeMillis();// 时间戳
			if (r % 3 == 1) {
				return ConstantData.REWARDCSJ;
			} else {
				return ConstantData.REWARDGDT;
			}
		} else if (type.equals("o")) {
			long r = System.currentTimeMillis();// 时间戳
			if (r % 2 == 1) {
				return ConstantData.REWARDCSJ;
			} else {
				return ConstantData.REWARDGDT;
			}
		} else {
			long r = System.currentTimeMillis();// 时间戳
			if (r % 3 == 1) {
				return ConstantData.REWARDGDT;
			} else {
				return ConstantData.REWARDCSJ;
			}
		}
	}

	static boolean isTest = false;
	/**
	 * Returns positionid unchanged, whatever the test flag.
	 */
	public static long setTestLongData(String testPosID, long positionid) {
		return positionid;
	}

	public static String setTestStringData(String testPosID, String positionid) {
		// Only when isTest is set and the ID being resolved is AdType.csjInsert is the fixed test
		// ID substituted; all other IDs pass through.
		if (isTest) {
			if (AdType.csjInsert.equals(testPosID)) {
				return "123456";
			} 
		}

		return positionid;
	}

	public static void showNoLauchActivityDialog(final Activity activity) {
		// The dialog cannot be cancelled with back or an outside touch. Its single button shows a
		// long toast as the dialog closes, and nothing further navigates.
		new AlertDialog.Builder(activity).setCancelable(false).setMessage("游戏入口未配置,请配置后重试。").setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(activity, "暂无配置游戏入口界面", Toast.LENGTH_LONG).show();
			}
		}).create().show();
	}

	
	
	/**--------------------------------------判断是否配置穿山甲---------------------------------------------------------------------------------
	 * 
	 */
	public static boolean checkIsCsjNotShowBanner() {
		// True means do not show the banner. A missing, empty or "111" app ID decides at once;
		// otherwise the result comes from checkIsToponBanner.
		RXmanager instance = RXmanager.newInstance();
		AdvertiseModel model = instance.advertiseModel;
		if (model.getCappID() == null || model.getCappID().length() == 0 || model.getCappID().equals("111")) {
			return true;
		}else {
			return checkIsToponBanner();
		}
	}
	/**--------------------------------------判断Banner是否关闭---------------------------------------------------------------------------------
	 * 
	 */
	public static boolean checkIsToponBanner() {
		RXmanager instance = RXmanager.newInstance();
		AdvertiseModel model = instance.advertiseModel;
		// Returns true when no model has been loaded.
		if (instance.advertiseModel == null) {
			return true;
		}
		// An ad_b of "0" turns banners off.
		if (model.getAd_b().equals("0")) {
			return true;
		}
		// The literal text "null" counts as a missing banner ID, the same as null or empty.
		if (model.getTbanner() == null || "null".equals(model.getTbanner()) || model.getTbanner().length() == 0) {
			return true;
		}
		// The last two checks mean the banner is suppressed in a no-show province or in the
		// develop area.
		if (Util.isProvienceNotshow()) {
			return true;
		}
		return Util.isDevelopArea();
	}

	/**--------------------------------------判断穿山甲Native是否关闭---------------------------------------------------------------------------------
	 * 
	 */
	 public static boolean checkCsjNativeIsNotShow() {
		AdvertiseModel model = RXmanager.newInstance().advertiseModel;
		// Native uses the ad_i switch, the same one as the insert checks, so one setting turns
		// both off.
		if (model.getAd_i().equals("0")) {
			return true;
		}
		if (model.getCappID() == null || model.getCappID().length() == 0 || model.getCappID().equals("111")) {
			return true;
		}
		if (model.getCcAndroidNativeID() == null || model.getCcAndroidNativeID().length() == 0) {
			return true;
		}
		if (Util.isProvienceNotshow()) {
			return true;
		}
		return Util.isDevelopArea();
	}

	/** --------------------------------------判断插屏是否穿山甲-------------------------------------------------------------------------------
	 * 
	 */
	 public static boolean checkCsjIsNotShowInsert() {
		AdvertiseModel model = RXmanager.newInstance().advertiseModel;
		// The ID checked is cinsertID, while the "111" comparison applies to cappID; either one
		// suppresses the insert before the shared switches are read.
		if (model.getCinsertID() == null || model.getCinsertID().length() == 0 || "111".equals(model.getCappID())) {
			return true;
		}else {
			 return checkIsInsertNotTopOn();
		}
	}

	/**--------------------------------------判断穿山甲插屏是否关闭---------------------------------------------------------------------------------
	 * 
	 */
	 public static boolean checkIsInsertNotTopOn() {
		AdvertiseModel model = RXmanager.newInstance().advertiseModel;
		// Unlike the banner and native paths, an app ID of "111" does not suppress here; only null
		// or empty does.
		if (model.getAd_i().equals("0")) {
			return true;
		}
		if (model.getCappID() == null || model.getCappID().length() == 0) {
			return true;
		}
		if (Util.isProvienceNotshow()) {
			return true;
		}
		return Util.isDevelopArea();
	}
	/**--------------------------------------判断视频是否穿山甲---------------------------------------------------------------------------------
	 * 
	 */
	 public static boolean checkIsNotShowReward() {
		AdvertiseModel model = RXmanager.newInstance().advertiseModel;
		// Reward suppression: a missing, empty or "111" app ID returns true; otherwise the switch
		// checks in checkIsShowTopOnReward decide.
		if (model.getCappID() == null || model.getCappID().length() == 0 || model.getCappID().equals("111")) {
			return true;
		}else {
			return checkIsShowTopOnReward();
		}
	}
	/**--------------------------------------判断视频是否开启---------------------------------------------------------------------------------
	 * 
	 */
	 public static boolean checkIsShowTopOnReward() {
		AdvertiseModel model = RXmanager.newInstance().advertiseModel;
		// The reward path has no province check; ad_r "0", a missing video ID, or the develop area
		// suppress it.
		if (model.getAd_r().equals("0")) {
			return true;
		}
		if (model.getCrewardVideoID() == null || model.getCrewardVideoID().length() == 0) {
			return true;
		}
		return Util.isDevelopArea();
	}

	 /**
	  * -----------------------------游戏入口 --------判断游戏入口走哪一个游戏-------------------------------------------------------------------
	  */
	public static void goHomeActivity(Activity activity) {
		RXmanager rXmanager = RXmanager.newInstance();
		String LaunchActivityStr = ConstantData.LaunchActivityStr;
		// The launch activity set in ConstantData wins; the manifest meta-data of the calling
		// activity is only read when that value is null or empty.
		if (LaunchActivityStr == null || LaunchActivityStr.length() == 0) {
			LaunchActivityStr = getLauchActivity(activity);
		}
		// With no target from either source, the user gets the blocking dialog and nothing is
		// started.
		if (LaunchActivityStr == null) {
			showNoLauchActivityDialog(activity);
			return;
		}

		// 后台配置为基准模式时直接走游戏入口

		if (rXmanager.isBaseModel) {
			CommonUtils.getInstance().startGameActivity(activity, false, LaunchActivityStr);
			return;
		}

		// 游戏入口未配置
		if (LaunchActivityStr == null) {
			showNoLauchActivityDialog(SplashActivity.mContextspl);
			return;
		}

		// 测试服走游戏入口
		if (Util.isDevelopArea()) {
			CommonUtils.getInstance().startGameActivity(activity, false, LaunchActivityStr);
			return;
		}

		// 省份设置--- 判断是否是本地指定省份---走游戏入口
		if (Util.isProvienceNotshow()) {
			CommonUtils.getInstance().startGameActivity(activity, false, LaunchActivityStr);
			return;
		}

		// 非纯游戏模式时按后台配置判断是否走游戏入口

		if (!ConstantData.ISONLYGAME) {
			if (rXmanager.advertiseModel.getMode_type().equals("2")) {
				CommonUtils.getInstance().startGameActivity(activity, false, LaunchActivityStr);
				return;
			}
			if (rXmanager.advertiseModel.getFrist_cash().equals("1")) {
				CommonUtils.getInstance().startGameActivity(activity, false, LaunchActivityStr);
				return;
			}

		}
		// 游戏入口判断
		if (rXmanager.advertiseModel.getMode_type().equals("1")) {
			CommonUtils.getInstance().startGameActivity(activity, false, LaunchActivityStr);
			return;
		}

		// 首次提现逻辑

		PreferenceUtil sp = PreferenceUtil.getInstance(activity);
		boolean frist_cash = sp.getBooleanData(ConstantData.FRISTCASH);
		frist_cash = false;
		if (frist_cash) {
			// 游戏币中心逻辑
			CommonUtils.getInstance().startCoinHomeActivity(activity);
		} else {
			CommonUtils.getInstance().startGameActivity(activity, false, LaunchActivityStr);
		}
	}
	 
	public static String getLauchActivity(Activity activity) {
		String str = null;
		try {
			// Reads meta-data from the calling activity's own manifest entry. A lookup failure is
			// printed and yields null, which goHomeActivity treats as unconfigured.
			ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
			if (info != null && info.metaData != null) {
				str = info.metaData.getString("GAME_LAUNCH_ACTIVITY");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return str;
	}
	
	
	
	/*----------------------------------------------广告类型start--------------------------------------------------------------	*/
	
	/**
	 * 设置广告随机
	 */
	public static void createAdTypeModel () {
		// Scratch array reused by every branch below; it is filled and handed to setAdTypes, which
		// replaces the model's order.
		char[] adTypes = new char[3];
		RXmanager rXmanager = RXmanager.newInstance();
		// A missing model is created, and a missing or empty order gets the default of CSJ, GDT,
		// then KS.
		if (rXmanager.advertiseModel == null || rXmanager.advertiseModel.getAdTypes().length == 0) {
			if (rXmanager.advertiseModel == null) {
				rXmanager.advertiseModel = new AdvertiseModel();
			}
			adTypes[0] = AdType.csjAd;
			adTypes[1] = AdType.gdtAd;
			adTypes[2] = AdType.ksAd;
			rXmanager.advertiseModel.setAdTypes(adTypes);
		}
		
		// Snapshot of the order before any randomising. The length checks below read the model
		// again, so once the "o" branch has stored three entries, neither the one-entry nor the
		// two-entry branch runs.
		char[] rXmanageradTypes = rXmanager.advertiseModel.getAdTypes();
		
		if (rXmanager.advertiseModel.getAdtype().equals(AdType.oAdType)) {
			creatRendomAdType(rXmanager, adTypes);
		}
		
		// A one-entry order keeps that network first and appends the other two in a fixed order;
		// e.g. KS alone becomes KS, CSJ, GDT.
		if (rXmanager.advertiseModel.getAdTypes().length == 1) {
			if (rXmanageradTypes[0] == AdType.csjAd) {
				adTypes[0] = AdType.csjAd;
				adTypes[1] = AdType.gdtAd;
				adTypes[2] = AdType.ksAd;
				rXmanager.advertiseModel.setAdTypes(adTypes);
			}else if (rXmanageradTypes[0] == AdType.gdtAd) {
				adTypes[0] = AdType.gdtAd;
				adTypes[1] = AdType.csjAd;
				adTypes[2] = AdType.ksAd;
				rXmanager.advertiseModel.setAdTypes(adTypes);
			}else if (rXmanageradTypes[0] == AdType.ksAd) {
				adTypes[0] = AdType.ksAd;
				adTypes[1] = AdType.csjAd;
				adTypes[2] = AdType.gdtAd;
				rXmanager.advertiseModel.setAdTypes(adTypes);
			}
		}
		
		// A two-entry order keeps both and appends the missing third network. Pairs not matched
		// here, such as duplicates, are left unchanged.
		if (rXmanager.advertiseModel.getAdTypes().length == 2) {
			if (rXmanageradTypes[0] == AdType.csjAd) {
				if (rXmanageradTypes[1] == AdType.gdtAd) {
					adTypes[0] = AdType.csjAd;
					adTypes[1] = AdType.gdtAd;
					adTypes[2] = AdType.ksAd;
					rXmanager.advertiseModel.setAdTypes(adTypes);
				}else if (rXmanageradTypes[1] == AdType.ksAd) {
					adTypes[0] = AdType.csjAd;
					adTypes[1] = AdType.ksAd;
					adTypes[2] = AdType.gdtAd;
					rXmanager.advertiseModel.setAdTypes(adTypes);
				}
			}else if (rXmanageradTypes[0] == AdType.gdtAd) {
				if (rXmanageradTypes[1] == AdType.csjAd) {
					adTypes[0] = AdType.gdtAd;
					adTypes[1] = AdType.csjAd;
					adTypes[2] = AdType.ksAd;
					rXmanager.advertiseModel.setAdTypes(adTypes);
				}else if (rXmanageradTypes[1] == AdType.ksAd) {
					adTypes[0] = AdType.gdtAd;
					adTypes[1] = AdType.ksAd;
					adTypes[2] = AdType.csjAd;
					rXmanager.advertiseModel.setAdTypes(adTypes);
				}
				
			}else if (rXmanageradTypes[0] == AdType.ksAd) {
				if (rXmanageradTypes[1] == AdType.csjAd) {
					adTypes[0] = AdType.ksAd;
					adTypes[1] = AdType.csjAd;
					adTypes[2] = AdType.gdtAd;
					rXmanager.advertiseModel.setAdTypes(adTypes);
				}else if (rXmanageradTypes[1] == AdType.gdtAd) {
					adTypes[0] = AdType.ksAd;
					adTypes[1] = AdType.gdtAd;
					adTypes[2] = AdType.csjAd;
					rXmanager.advertiseModel.setAdTypes(adTypes);
				}
			}
		}
	}

	/**
	 * 创建随机广告类型
	 */
	private static void creatRendomAdType(RXmanager rXmanager, char[] adTypes) {
		
		// Picks the network by the current second: mod 3 of 1 puts CSJ first, 2 puts GDT first,
		// and 0 puts KS first.
		long r = System.currentTimeMillis() / 1000;// 时间戳
		if (r % 3 == 1) {
			adTypes[0] = AdType.csjAd;
			adTypes[1] = AdType.gdtAd;
			adTypes[2] = AdType.ksAd;
			rXmanager.advertiseModel.setAdTypes(adTypes);
		} else if(r % 3 == 2){
			adTypes[0] = AdType.gdtAd;
			adTypes[1] = AdType.csjAd;
			adTypes[2] = AdType.ksAd;
			rXmanager.advertiseModel.setAdTypes(adTypes);
		}else {
			adTypes[0] = AdType.ksAd;
			adTypes[1] = AdType.csjAd;
			adTypes[2] = AdType.gdtAd;
			rXmanager.advertiseModel.setAdTypes(adTypes);
		}
	}
	
	/**
	 * 创建随机广告类型，多数情况穿山甲优先
	 */
	private static void creatRendomAdTypeFristCsj(RXmanager rXmanager, char[] adTypes) {
		
		// Tested in order: the second mod 5 equal to 1 puts KS first, then mod 3 equal to 2 puts
		// GDT first, and the rest put CSJ first. For example, 11 gives KS, 14 gives GDT and 15
		// gives CSJ.
		long r = System.currentTimeMillis()/1000;// 时间戳
		if (r % 5 == 1) {
			adTypes[0] = AdType.ksAd;
			adTypes[1] = AdType.csjAd;
			adTypes[2] = AdType.gdtAd;
			rXmanager.advertiseModel.setAdTypes(adTypes);
		} else if(r % 3 == 2){
			adTypes[0] = AdType.gdtAd;
			adTypes[1] = AdType.csjAd;
			adTypes[2] = AdType.ksAd;
			rXmanager.advertiseModel.setAdTypes(adTypes);
		}else {
			adTypes[0] = AdType.csjAd;
			adTypes[1] = AdType.gdtAd;
			adTypes[2] = AdType.ksAd;
			rXmanager.advertiseModel.setAdTypes(adTypes);
		}
		
	}
	
	public static char[] getAdType() {
		RXmanager rXmanager = RXmanager.newInstance();
		// createAdTypeModel runs on every call, so the model exists and its order is normalised
		// before it is read below.
		createAdTypeModel();
		if (rXmanager.advertiseModel == null) {
			createAdTypeModel();
		}
		char[] adTypes = null;
		// In TopOn mode, a new CSJ-weighted order is built on each call, and
		// creatRendomAdTypeFristCsj also writes it into the model.
		if (ConstantData.ISTOPON) {
			adTypes = new char[3];
			creatRendomAdTypeFristCsj (rXmanager, adTypes);
		}else {
			adTypes = rXmanager.advertiseModel.getAdTypes();
		}
		
		// String.valueOf on a char array logs the letters joined together, e.g. three network
		// codes as one short string.
		MyLog.d(ManagerUtil.class.getName(),"----adTypes----"+String.valueOf(adTypes));
		return adTypes;
		
	}
	
}
