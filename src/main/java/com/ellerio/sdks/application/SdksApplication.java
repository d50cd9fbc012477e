/*
 * Holds state for the whole process: the latest location fix and city code, which LocationHelper
 * writes, and the ids of packets already announced, which HomeFragment fills and clears in
 * onDestroy.
 */
package com.ellerio.sdks.application;

import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.lidroid.xutils.util.LogUtils;

import java.util.HashSet;
import java.util.Set;

public class SdksApplication extends Application {

	public static String cityCode;
	public static AMapLocation lastLocation;
	public static Set<Long> notifiedPacketIds = new HashSet<Long>();
	@Override
	public void onCreate() {

		super.onCreate();

		// Turns off LogUtils output at all four levels when the process starts.
		LogUtils.allowI = false;
		LogUtils.allowD = false;
		LogUtils.allowE = false;
		LogUtils.allowV = false;
	}
}
