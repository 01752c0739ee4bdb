/*
 * Application subclass whose onCreate only calls the superclass and adds nothing.
 */
package in.co.brabevan.subway2;

import android.app.Application;

public class FreeRechargeApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		
	}
}
