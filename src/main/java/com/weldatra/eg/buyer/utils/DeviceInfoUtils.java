/*
 * Static helpers that report the app version, device model, brand and OS release. They also store
 * a token in shared preferences through SPUtils and derive a 16-character key from a device id.
 */
package com.weldatra.eg.buyer.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceInfoUtils {
	private DeviceInfoUtils(){}

	public static String getDeviceMac() {
		return Installation.id(UIUtils.getContext());
	}

	/**
	 * 获取app版本
	 */
	public static String getAPKVersion() {
		String versionName = "";
		PackageManager packageManager = UIUtils.getContext().getPackageManager();
		try {
			// If the package lookup fails, the method returns "".
			PackageInfo packageInfo = packageManager.getPackageInfo(UIUtils.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}


	/**
	 * 获取app的MD5值
	 */
	public static String getAPKMD5() {
		return "YOUR_APK_MD5";
	}

	/**
	 * 获取手机型号
	 */
	public static String getDeviceInfo() {
		String mobel = Build.MODEL;
		System.out.println("手机型号:"+mobel);
		return mobel;
	}
	
	/**
	 * 手机品牌
	 */
	public static String getDeviceBrand() {
		String mobel = Build.BRAND;
		System.out.println("手机品牌:"+mobel);
		return mobel;
	}

	/**
	 * 获取系统的版本号
	 */
	public static String getSystemVersion() {
		String release = Build.VERSION.RELEASE;
		System.out.println("系统的版本号:"+release);
		return release;
	}
	/**
	 * 将Token保存在本地
	 */
	public static void saveTokenToDevice(String token) {
		// The token is stored under the "token" key, not the "Authentication" key that HttpRequest
		// reads for its request header.
		SPUtils.setString(UIUtils.getContext(), "token", token);
	}

	public static String getSecretKey(String deviceMac) {
		// Longer ids are cut to their first 16 characters. Shorter ones get RandomGenerator output
		// of the missing length appended, e.g. 6 characters for a 10-character id. A null id
		// throws NullPointerException.
		if (deviceMac.length() > 16) {
			deviceMac = deviceMac.substring(0, 16);
		} else {
			int outLength = 16 - deviceMac.length();
			if (outLength > 0) {
				String random = RandomGenerator.getRandomStringByLength(outLength);
				deviceMac += random;
			}
		}
		return deviceMac;
	}
}
