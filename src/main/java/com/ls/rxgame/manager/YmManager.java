/*
 * Wraps the Umeng analytics library behind a lazily created singleton. initYmData starts the
 * library with the key and channel taken from RXmanager's advertise data, then stores "yes" under
 * YMCOUNT. The lifecycle methods forward page pause, resume and process-kill events to
 * MobclickAgent only when that stored flag reads "yes", so calls made before initialization on a
 * fresh install do nothing.
 */
package com.ls.rxgame.manager;

import com.ls.rxgame.util.PreferenceUtil;
import com.ls.rxlog.MyLog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class YmManager {
	/**
	 * Created on the first newInstance call and reused afterwards.
	 */
	private static  YmManager instance;

	public static YmManager newInstance() {
		if(instance==null) {
			instance = new YmManager();
		}
		return instance;
	}


	public void initYmData() {
		// The key and channel come from RXmanager's advertiseModel, which must already be loaded
		// when this runs.
		UMConfigure.init(RXmanager.application, RXmanager.newInstance().advertiseModel.getYmKey(),
				RXmanager.newInstance().advertiseModel.getChannelId(),
				UMConfigure.DEVICE_TYPE_PHONE,
				null);

		UMConfigure.setLogEnabled(true);

		//声明友盟统计页面生命周期（需要确保在所有界面的基类中调用了友盟统计框架内的页面统计接口，否则获取到的时长数据是小于或等于0的）
		MobclickAgent.onResume(RXmanager.application);
		PreferenceUtil sp = PreferenceUtil.getInstance(RXmanager.application);
		// Writing "yes" here is the switch that lets onPause, onResume and onDestroy forward to
		// MobclickAgent.
		sp.putStringData(PreferenceUtil.YMCOUNT,"yes");
		String ymcount = sp.getStringData(PreferenceUtil.YMCOUNT);
		MyLog.d("ymcount------"+ymcount);
		MyLog.d("友盟调用");
	}

	/*
	 * 调用页面开始接口
	 * */
	public void startPage(String sceneName){
		MobclickAgent.onPageStart(sceneName); //手动统计页面名称，必须调用此接口。
	}
	/*
	 * 调用页面结束接口
	 * */
	public void onPageEnd(String sceneName){
		MobclickAgent.onPageEnd(sceneName);
	}

	/**
	 * 页面的开始与结束，必须对应。
	 */
	public void onPause() {
		PreferenceUtil sp = PreferenceUtil.getInstance(RXmanager.application);
		// Returns quietly when preferences or the flag are missing, so nothing is forwarded before
		// initYmData.
		if(sp==null){
			return;
		}
		String ymcount = sp.getStringData(PreferenceUtil.YMCOUNT);
		if(ymcount==null){
			return;
		}
		MyLog.d("ymcount---onPause---"+ymcount);
		if(null!=ymcount&&ymcount.equals("yes")){
			MobclickAgent.onPause(RXmanager.application);
		}
	}
	public void onResume() {
		PreferenceUtil sp = PreferenceUtil.getInstance(RXmanager.application);
		if(sp==null){
			return;
		}
		String ymcount = sp.getStringData(PreferenceUtil.YMCOUNT);
		if(ymcount==null){
			return;
		}
		MyLog.d("ymcount---onResume---"+ymcount);
		if(null!=ymcount&&ymcount.equals("yes")){
			MobclickAgent.onResume(RXmanager.application);
		}
	}
	public void onDestroy() {
		PreferenceUtil sp = PreferenceUtil.getInstance(RXmanager.application);
		if(sp==null){
			return;
		}
		String ymcount = sp.getStringData(PreferenceUtil.YMCOUNT);
		if(ymcount==null){
			return;
		}
		MyLog.d("ymcount---onDestroy---"+ymcount);
		if(null!=ymcount&&ymcount.equals("yes")){
			MobclickAgent.onKillProcess(RXmanager.application);
		}
	}
}
