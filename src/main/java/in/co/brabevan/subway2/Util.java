/*
 * Wraps a Context to read the device identifier from TelephonyManager. getmainimei stores the
 * identifier in imei_main, while imei() returns it without storing it.
 */
package in.co.brabevan.subway2;

import android.content.Context;
import android.telephony.TelephonyManager;

public class Util {
	Context context;
	String serialnum = null;
	String imei_main;
	String imei;
	String device_imei;

	public Util(Context context) {
		this.context = context;
	}

	public void getmainimei() {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imei_main = telephonyManager.getDeviceId();
	}

	public String imei() {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

}
